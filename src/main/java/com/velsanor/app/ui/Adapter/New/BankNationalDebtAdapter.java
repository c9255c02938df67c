/*
 * Shows national-debt beans as rows in a RecyclerView below one fixed header, using the library's
 * header/footer adapter. The constructor detaches the supplied header view and wraps it once, so
 * onCreateHeaderViewHolder hands back that same holder on every call. Each item holder inflates
 * its own row, bindData fills it from four string fields of the bean, and a tap on a row goes to
 * the listener set with setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.BankNatDebtResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class BankNationalDebtAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder,BankNatDebtResult.Bean> {
    private final RecyclerHeaderFooterAdapter.HeaderFooterViewHolder mHeaderHolder;
    public ClickItemListener mItemClickListener;

    public BankNationalDebtAdapter(Context context, View header) {
        super(context);
        // Detached first, because Android will not add a view that still has a parent to the
        // RecyclerView as the header.
        ViewUtils.removeSelfFromParent(header);
        setHasHeader();
        mHeaderHolder = new HeaderFooterViewHolder(header);
    }
    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderHolder;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.bank_national_debt_item,null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    public static class ItemHolder extends RecycleViewHolder<BankNationalDebtAdapter,BankNatDebtResult.Bean> implements View.OnClickListener {
        TextView text1,text2,text3,text4;
        private BankNatDebtResult.Bean entity;
        public ItemHolder(View itemView,BankNationalDebtAdapter adapter) {
            super(itemView,adapter);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
            text1= findView(R.id.value1);
            text2= findView(R.id.value2);
            text3= findView(R.id.value3);
            text4= findView(R.id.value4);
        }

        @Override
        public void bindData(BankNatDebtResult.Bean entity, int position) {
            super.bindData(entity, position);
            // Kept so that onClick reports the bean this reused holder is showing now.
            this.entity=entity;
            text1.setText(entity.natDebtName);
            text2.setText(entity.totalMoney);
            text3.setText(entity.yearRate);
            text4.setText(entity.returnDate);
        }

        @Override
        public void onClick(View v) {
            // Passes the bound bean with a fixed index of 0, not the row position. The listener
            // has to be set before any row is tapped.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }
    }
}
