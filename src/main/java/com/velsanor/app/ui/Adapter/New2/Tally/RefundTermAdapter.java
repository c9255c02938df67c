/*
 * Shows a header followed by one row per refund record of an investment, using the
 * refund_detail_term_item layout. The constructor wraps the given header view in a
 * HeaderViewHolder and turns the header on, and onCreateHeaderViewHolder returns that same holder.
 * Each row's amount column is principal plus deducted cash, parsed from text that may contain
 * thousands separators. Rows are styled by isUnBacked, and taps go to the ClickItemListener set
 * through setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.InvestDetailResult;
import com.velsanor.app.util.NumberFormatUtil;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;

public class RefundTermAdapter extends RecyclerHeaderFooterAdapter<RefundTermAdapter.ItemViewHolder, InvestDetailResult.RefundRecordBean> {

    private ClickItemListener mItemClickListener;

    public RefundTermAdapter(Context context, View header) {
        super(context);
        // The header is used as given, without detaching it from a parent, so the caller must pass
        // a view that is not already in a layout, since an Android view can have only one parent.
        mHeader = new HeaderViewHolder(header);
        setHasHeader();
    }

    public void setItemClickListener(ClickItemListener itemListne) {
        mItemClickListener = itemListne;
    }

    private HeaderViewHolder mHeader;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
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

    public class HeaderViewHolder extends RecyclerHeaderFooterAdapter.HeaderFooterViewHolder {

        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    public static class ItemViewHolder extends RecycleViewHolder<RefundTermAdapter, InvestDetailResult.RefundRecordBean> implements View.OnClickListener {

        TextView tv1, tv2, tv3, tv4, tv5;

        private InvestDetailResult.RefundRecordBean mEntity;

        public ItemViewHolder(View view, RefundTermAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);

            tv1 = view.findViewById(R.id.value1);
            tv2 = view.findViewById(R.id.value2);
            tv3 = view.findViewById(R.id.value3);
            tv4 = view.findViewById(R.id.value4);
            tv5 = view.findViewById(R.id.value5);

        }

        @Override
        public void bindData(InvestDetailResult.RefundRecordBean entity, int position) {
            // Each amount falls back to 0 on its own, so one empty or malformed field does not
            // stop the other from being shown.
            double pricipal, deductCash;
            try {
                pricipal = StringUtils.isEmptyLD(entity.pricipal) ? 0 : Double.valueOf(entity.pricipal.replace(",", ""));
            } catch (NumberFormatException e) {
                pricipal = 0;
            }
            try {
                deductCash = StringUtils.isEmptyLD(entity.deductCash) ? 0 : Double.valueOf(entity.deductCash.replace(",", ""));
            } catch (NumberFormatException e) {
                deductCash = 0;
            }
            // Example: pricipal "1,000.00" and deductCash "20" give 1020.0, which
            // NumberFormatUtil.format then renders.
            double sum = pricipal + deductCash;
            // A zero sum, including the case where both fields are empty, skips NumberFormatUtil
            // and shows the literal "0.00".
            if (sum == 0) {
                tv2.setText("0.00");
            } else {
                tv2.setText(NumberFormatUtil.format(sum));
            }

            mEntity = entity;
            tv1.setText(entity.returnDate);
            tv3.setText(entity.totalIncome);
            tv4.setText(entity.term);
            tv5.setText(entity.refundStatus);

            // Each branch sets all five text colours and the tv5 background, because a recycled
            // holder keeps the styling of its previous bind.
            if (entity.isUnBacked()) {
                int textColor1 = 0XFF3A3A3A;
                tv1.setTextColor(textColor1);
                tv2.setTextColor(textColor1);
                tv3.setTextColor(textColor1);
                tv4.setTextColor(textColor1);
                tv5.setTextColor(0XFFFFFFFF);
                tv5.setBackgroundResource(R.drawable.refund_stauts1_bg);
            } else {
                int textColor2 = 0XFF999999;
                tv1.setTextColor(textColor2);
                tv2.setTextColor(textColor2);
                tv3.setTextColor(textColor2);
                tv4.setTextColor(textColor2);
                tv5.setTextColor(textColor2);
                // A colour of 0 is fully transparent and clears the status drawable from an
                // earlier unpaid bind.
                tv5.setBackgroundColor(0);
            }

        }

        @Override
        public void onClick(View view) {
            // Needs setItemClickListener to have been called first; the record passed is the one
            // from the latest bind.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }

    }
}
