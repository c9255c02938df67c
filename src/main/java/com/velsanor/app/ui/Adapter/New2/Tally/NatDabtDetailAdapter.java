/*
 * Shows a header view followed by repayment term rows of NatDebtDetailResult.Bean, using the
 * refund_detail_term_item layout. The constructor detaches the given header from any current
 * parent, wraps it in a HeaderViewHolder and turns the header on. onCreateHeaderViewHolder then
 * returns that single holder. Each row shows date, principal, interest, term and status name,
 * coloured by whether the status equals "UN_BACKED", and row taps go to the adapter's
 * ClickItemListener.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NatDebtDetailResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class NatDabtDetailAdapter extends RecyclerHeaderFooterAdapter<NatDabtDetailAdapter.ItemViewHolder,NatDebtDetailResult.Bean>{

    public boolean isAheadRefund;
    private ClickItemListener mItemClickListener;

    public NatDabtDetailAdapter(Context context, View header)
    {
        super(context);
        // An Android view can have only one parent, so the header is removed from any layout it
        // already sits in before the RecyclerView attaches it.
        ViewUtils.removeSelfFromParent(header);
        // The header holder is built once here; mHeader is declared further down but is still set
        // at this point.
        mHeader = new HeaderViewHolder(header);
        setHasHeader();
    }

    public void setItemClickListener(ClickItemListener itemListne)
    {
        mItemClickListener = itemListne;
    }

    private HeaderViewHolder mHeader;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // Returns the holder built in the constructor instead of inflating a new header each time.
        return mHeader;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.refund_detail_term_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public class HeaderViewHolder extends RecyclerHeaderFooterAdapter.HeaderFooterViewHolder{

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemViewHolder extends RecycleViewHolder<NatDabtDetailAdapter,NatDebtDetailResult.Bean> implements View.OnClickListener{

        TextView tv1,tv2,tv3,tv4,tv5;

        private NatDebtDetailResult.Bean mEntity;

        public ItemViewHolder(View view, NatDabtDetailAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);

            tv1 = view.findViewById(R.id.value1);
            tv2 = view.findViewById(R.id.value2);
            tv3 = view.findViewById(R.id.value3);
            tv4 = view.findViewById(R.id.value4);
            tv5 = view.findViewById(R.id.value5);

        }
        @Override
        public void bindData(NatDebtDetailResult.Bean entity, int position) {
            mEntity = entity;
            tv1.setText(entity.returnDate);
            tv2.setText(entity.pricipal);
            tv3.setText(entity.interest);
            tv4.setText(entity.term);
            tv5.setText(entity.statusName);

            // textColor is set in both branches and then applied to the four non-status columns,
            // so those cells share one colour per row.
            int textColor;
            //status UN_BACKED：未还

            if("UN_BACKED".equals(entity.status)){
                // Both branches set the text colour and the background of tv5, because a recycled
                // holder keeps the styling of its previous bind.
                tv5.setTextColor(0XFFFFFFFF);
                tv5.setBackgroundResource(R.drawable.nat_debt_stauts_bg);
                textColor = 0XFF3A3A3A;
            }else{
                // A colour of 0 is fully transparent, which clears the drawable set when the row
                // was last bound as unpaid.
                tv5.setBackgroundColor(0);
                tv5.setTextColor(0XFF999999);
                textColor = 0XFF999999;
            }
            tv1.setTextColor(textColor);
            tv2.setTextColor(textColor);
            tv3.setTextColor(textColor);
            tv4.setTextColor(textColor);

        }

        @Override
        public void onClick(View view)
        {
            // Needs setItemClickListener to have been called first; the bean passed is the one
            // from the latest bind.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }

    }
}
