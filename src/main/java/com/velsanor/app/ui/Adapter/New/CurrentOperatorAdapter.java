/*
 * Lists transfer operations below a header in a RecyclerView. The header view is wrapped once in
 * the constructor and returned for every header request. Each row is inflated from its own layout,
 * bound through ButterKnife, then coloured and labelled in bindData from its operation type. Row
 * taps go to the listener set with setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.CurrentDetailResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class CurrentOperatorAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, CurrentDetailResult.DatasBean> {
    public ClickItemListener mItemClickListener;
    private final HeaderFooterViewHolder mHeader;

    public CurrentOperatorAdapter(Context context, View header) {
        super(context);
        mHeader = new HeaderFooterViewHolder(header);
        setHasHeader();
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.current_operator_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<CurrentOperatorAdapter, CurrentDetailResult.DatasBean> implements View.OnClickListener {
        /**
         * Filled by ButterKnife.bind in the constructor, so these fields are ready by the time
         * bindData runs.
         */
        @Bind(R.id.money) TextView money;
        @Bind(R.id.operatorDate) TextView date;
        @Bind(R.id.operatorType) TextView type;
        private CurrentDetailResult.DatasBean entity;

        public ItemHolder(View itemView, CurrentOperatorAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(CurrentDetailResult.DatasBean entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            money.setText(entity.money);
            date.setText(entity.operateTime);
            String mType;
            // Every branch sets both colours, because a reused holder still carries the previous
            // row's colours. WITHDRAW shows green and CLOSEOUT grey.
            if ("WITHDRAW".equals(entity.operateType)) {//转出
                type.setTextColor(0xFF20B031);
                money.setTextColor(0xFF20B031);

                mType = "转出";
            } else if ("CLOSEOUT".equals(entity.operateType)) {//平账
                type.setTextColor(0xFF4F4F4F);
                money.setTextColor(0xFF4F4F4F);
                mType = "平账";
            } else {
                type.setTextColor(0xFFFF6716);
                money.setTextColor(0xFFFF6716);
                mType = "转入";
            }

            type.setText(mType);
        }

        @Override
        public void onClick(View v) {
            // Reports the bound bean with index 0. The listener has to be set before a row is
            // tapped.
            mAdapter.mItemClickListener.clickItem(entity, 0);

        }
    }
}
