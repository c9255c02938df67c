/*
 * Shows account money history entries in a list that can also hold header and footer rows, one row
 * per AccountLogDetailBean. The adapter creates an itemViewHolder that builds a money_history_item
 * row and finds its four text views. Each bind copies the entity's amount, amount detail, operate
 * time and operate status into the row and keeps the entity. A tap passes that kept entity and the
 * holder's current adapter position to the listener given to setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.getAccountMoneyHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class MoneyHistoryAdapter extends RecyclerHeaderFooterAdapter<MoneyHistoryAdapter.itemViewHolder, getAccountMoneyHistoryResult.AccountLogDetailBean> {
    /**
     * Read from the holder at tap time, so it must be set before any row is tapped.
     */
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    public MoneyHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static class itemViewHolder extends RecycleViewHolder<MoneyHistoryAdapter, getAccountMoneyHistoryResult.AccountLogDetailBean> implements View.OnClickListener{
        TextView balance;
        TextView money;
        TextView time;
        TextView status;

        private getAccountMoneyHistoryResult.AccountLogDetailBean mEntity;
        public itemViewHolder(MoneyHistoryAdapter adapter) {
            // The click listener is attached once per holder here, so a rebind only replaces
            // mEntity and the texts.
            super(adapter.createView(R.layout.money_history_item), adapter);
            itemView.setOnClickListener(this);
            balance = itemView.findViewById(R.id.balance);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }

        @Override
        public void bindData(getAccountMoneyHistoryResult.AccountLogDetailBean entity, int position) {
            super.bindData(entity, position);
            // Kept so onClick reports the entity from the most recent bind, not the one from when
            // the holder was created.
            mEntity = entity;
            money.setText(entity.getAmount());
            balance.setText(entity.getAmountDetail());
            time.setText(entity.getOperateTime());
            status.setText(entity.getOperateStatus());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the row's position at tap time, which can differ from the
            // position passed to bindData once the list has changed.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }
    }
}
