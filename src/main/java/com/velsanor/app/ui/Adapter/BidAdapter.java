/*
 * Lists bid entries, each row showing a platform logo, name, description and an on/off switch,
 * plus a swipe-out delete view. Holders reach their adapter through mAdapter for three outlets.
 * Switch changes go to the statusChangeListener, the delete view goes to the deleteListener, and
 * other row taps go to the base class's callItemClick. Both listeners are installed with setters
 * after construction, and the switch handler updates the entity's status before notifying.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.BidResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.view.view.SwipeItemLayout;
import com.zennolio.library.view.view.SwitchView;

public class BidAdapter extends RecyclerHeaderFooterAdapter<BidAdapter.ItemViewHolder, BidResult.BidEntity>
{
    public BidAdapter(Context context)
    {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated through the base class's createView; the holder looks up its child views once,
        // in its constructor.
        return new ItemViewHolder(createView(R.layout.bid_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<BidAdapter, BidResult.BidEntity> implements SwitchView.OnSwitchStateChangeListener,View.OnClickListener
    {
        ImageView   vPlatfromImage;
        TextView    vBidInfos;
        TextView    vName;
        TextView    vHintDesrc;
        SwitchView  vSwitchView;
        View vDeleteView;
        public ItemViewHolder(View itemView, BidAdapter bidAdapter)
        {
            super(itemView, bidAdapter);

            // One click handler serves both the delete view and the whole row; onClick tells them
            // apart by comparing the clicked view with vDeleteView.
            vDeleteView =findView(R.id.smMenuViewRight);
            vDeleteView.setOnClickListener(this);
            vPlatfromImage = findView(R.id.image);
            vName = findView(R.id.title);
            vBidInfos = findView(R.id.bid_infos);
            vHintDesrc = findView(R.id.hint_desrc);
            vSwitchView = findView(R.id.switch_view);
            vSwitchView.setOnSwitchStateChangeListener(this);

            itemView.setOnClickListener(this);
        }

        private BidResult.BidEntity mEntity;
        @Override
        public void bindData(BidResult.BidEntity entity, int position)
        {
            // Kept for the later switch and click callbacks, so they act on the entry bound most
            // recently to this recycled holder.
            mEntity = entity;

            Glide.with(mAdapter.mContext).load(entity.getPlatLogo()).into(vPlatfromImage);

            vName.setText(entity.getName());
            vBidInfos.setText(entity.getDescription());
            // Both the switch and the hint are set on every bind, so a reused row never shows the
            // previous entry's state; when the entry is off, the hint shows fixed text instead of
            // getStatusDescript.
            if (entity.isOn())
            {
                vSwitchView.setOn(true);
                vHintDesrc.setText(entity.getStatusDescript());
            }
            else
            {
                vSwitchView.setOn(false);
                vHintDesrc.setText("未开启");
            }
        }

        @Override
        public void onSwitchStateChange(SwitchView view, boolean isOn)
        {
            // Uses the same hint rule as bindData, so the text matches the new switch state
            // immediately.
            if (isOn)
            {
                vHintDesrc.setText(mEntity.getStatusDescript());
            }
            else
            {
                vHintDesrc.setText("未开启");
            }
            // The entity's status is written as "ON" or "OFF" before the listener runs, so the
            // listener receives the already-updated entity.
            mEntity.setStatus(isOn ? "ON" : "OFF");
            mAdapter.mListener.switchStatus(mEntity,getAdapterPosition());
        }

        @Override
        public void onClick(View v)
        {
            if( v == vDeleteView)
            {
                // Delete reports getAdapterPosition, while a row tap below reports
                // getLayoutPosition.
                mAdapter.mDeleteListener.deleteItem(mEntity,getAdapterPosition());
            }
            else
            {
                mAdapter.callItemClick(getLayoutPosition());
            }
        }
    }

    /**
     * Implemented by the owner to learn when a row's switch changes; it receives the entry, with
     * its status already updated, and its adapter position.
     */
    public interface statusChangeListener
    {
        public void switchStatus(BidResult.BidEntity bidEntity, int position);
    }

    /**
     * Implemented by the owner to learn which entry's delete view was tapped, and at which adapter
     * position.
     */
    public interface deleteListener
    {
        public void deleteItem(BidResult.BidEntity bidEntity, int position);
    }

    private statusChangeListener mListener;
    public void setItemStatusChangeListener(statusChangeListener listener)
    {
        mListener = listener;
    }

    private deleteListener mDeleteListener;
    public void setDeleteListener(deleteListener listener)
    {
        mDeleteListener = listener;
    }

    private SwipeItemLayout currOpenView;
}
