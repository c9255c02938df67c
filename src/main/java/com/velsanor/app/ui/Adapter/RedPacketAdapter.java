/*
 * Lists red packet entries in a recycler adapter whose base class handles header and footer rows.
 * Each holder inflates red_packet_item_layout through the adapter. On bind, it writes the amount,
 * date and description and toggles a new-user marker. onClick passes the bound entry and the
 * holder's current adapter position to the listener set with setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.RedPacketResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class RedPacketAdapter extends RecyclerHeaderFooterAdapter<RedPacketAdapter.itemViewHolder, RedPacketResult.RedPacketsBean> {
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        this.mItemClickListener = listener;
    }

    public RedPacketAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own layout through the adapter, so the parent and view type are
        // not used here.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static class itemViewHolder extends RecycleViewHolder<RedPacketAdapter, RedPacketResult.RedPacketsBean> implements View.OnClickListener {
        /**
         * These initializers run after the constructor's super call has handed the inflated layout
         * to the base class, so findView can look up children in it.
         */
        TextView money = findView(R.id.money);
        TextView date = findView(R.id.use_date);
        TextView desrc = findView(R.id.activity_desrc);
        View isNewUser = findView(R.id.isNewUser);

        public itemViewHolder(RedPacketAdapter adapter) {
            super(adapter.createView(R.layout.red_packet_item_layout), adapter);
        }

        private RedPacketResult.RedPacketsBean mEntity;

        @Override
        public void bindData(RedPacketResult.RedPacketsBean entity, int position) {
            // The base bind runs first, then the entry is kept for onClick.
            super.bindData(entity, position);
            this.mEntity = entity;
            money.setText(entity.redMoney);
            date.setText(entity.effectDate);
            desrc.setText(entity.descript);
            // The new-user marker's visibility follows entity.isNewUser() on every bind, so a
            // recycled holder does not keep the previous entry's state.
            ViewUtils.showView(isNewUser, entity.isNewUser());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition gives the holder's current position at tap time rather than the
            // position it was bound at.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }
    }
}
