/*
 * Shows transfer-history entries, with each row filled from a TransferDetailBean: operation type,
 * recipient info, amount, time and status. RecyclerHeaderFooterAdapter holds the entries and
 * supplies getItem and createView. A tap on a row sends its entry and adapter position to the
 * listener given through setItemClickListener, which must be called before any row is tapped.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TransferHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class TransferHistoryAdapter extends RecyclerHeaderFooterAdapter<TransferHistoryAdapter.itemViewHolder, TransferHistoryResult.TransferDetailBean> {
    /**
     * Private, yet the nested holder reads it through mAdapter, which Java allows within the same
     * top-level class.
     */
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    public TransferHistoryAdapter(Context context) {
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

    static class itemViewHolder extends RecycleViewHolder<TransferHistoryAdapter, TransferHistoryResult.TransferDetailBean> implements View.OnClickListener {
        TextView type,info, money, time, status;
        private TransferHistoryResult.TransferDetailBean mEntity;

        public itemViewHolder(TransferHistoryAdapter adapter) {
            // The holder inflates its own layout through the adapter's createView, so
            // onCreateItemViewHolder needs neither the parent nor the view type.
            super(adapter.createView(R.layout.transfer_history_item),adapter);
            itemView.setOnClickListener(this);

            type = itemView.findViewById(R.id.operatorType);
            info = itemView.findViewById(R.id.info);
            money = itemView.findViewById(R.id.money);
            time = itemView.findViewById(R.id.time);
            status = itemView.findViewById(R.id.status);
        }

        @Override
        public void bindData(TransferHistoryResult.TransferDetailBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;

            // Each getter's value goes straight into setText with no formatting.
            info.setText(entity.getToUserInfo());
            money.setText(entity.getAmount());
            time.setText(entity.getTransferTime());
            status.setText(entity.getTransferStatus());
            type.setText(entity.getOperateType());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION (-1) if the row is tapped while a layout
            // update is pending.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}
