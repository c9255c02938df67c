/*
 * Lists red packets that are no longer usable, each row showing amount, effective date,
 * description, a new-user marker and a status image. The status image tells expired packets apart
 * from used ones. The adapter keeps a ClickItemListener that each holder's onClick calls with the
 * last bound entity and its adapter position.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.RedPacketResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class InvalidRedPacketAdapter extends RecyclerHeaderFooterAdapter<InvalidRedPacketAdapter.itemViewHolder, RedPacketResult.RedPacketsBean> {

    /**
     * Read by every holder's onClick without a null check, so it must be set before any onClick
     * runs.
     */
    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private ClickItemListener mItemClickListener;

    public InvalidRedPacketAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The holder inflates its own row layout through the adapter, so parent and viewType are
        // not needed here.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static class itemViewHolder extends RecycleViewHolder<InvalidRedPacketAdapter,RedPacketResult.RedPacketsBean> implements View.OnClickListener {
        TextView money;
        TextView date;
        TextView desrc;
        ImageView ivStatus;
        private final View isNewUser;

        public itemViewHolder(InvalidRedPacketAdapter adapter) {
            super(adapter.createView(R.layout.used_red_packet_item_layout),adapter);
            money = findView(R.id.money);
            date = (TextView) findView(R.id.use_date);
            desrc = findView(R.id.activity_desrc);
            isNewUser =  findView(R.id.isNewUser);
            ivStatus = findView(R.id.status_img);
        }
        /**
         * Entity from the most recent bindData, kept so onClick can report the item this row
         * currently shows.
         */
        private RedPacketResult.RedPacketsBean mEntity;

        @Override
        public void bindData(RedPacketResult.RedPacketsBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            money.setText(entity.redMoney);
            date.setText(entity.effectDate);
            desrc.setText(entity.descript);
            // The new-user marker's visibility follows entity.isNewUser().
            ViewUtils.showView(isNewUser,entity.isNewUser());
            // isOutTime() picks the expired image; any other packet in this list gets the used
            // image.
            ivStatus.setBackgroundResource(entity.isOutTime() ? R.mipmap.red_packet_expire_status_img : R.mipmap.red_packet_used_status_img);
        }

        @Override
        public void onClick(View v) {
            // Passes the listener the stored entity and getAdapterPosition(), which can differ
            // from the position given to bindData if the list changed since binding.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }
    }
}
