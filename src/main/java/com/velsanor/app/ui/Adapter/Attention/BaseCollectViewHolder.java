/*
 * Shared base for the collection-list holders, which binds title and collect time and routes
 * clicks. A tap on the whole row reports the entity and its position to the adapter listener. A
 * tap on the cancel view drops the entity from the adapter and reports it with
 * CollectAdapter.CANCEL_COLLECT.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.GetCollectListResult;
import com.zennolio.library.adapter.RecycleViewHolder;

public abstract class BaseCollectViewHolder extends RecycleViewHolder<CollectAdapter, GetCollectListResult.CollectBean> implements View.OnClickListener {
    TextView title, time;
    protected GetCollectListResult.CollectBean mEntity;
    View cancelCollect;

    public BaseCollectViewHolder(View itemView, CollectAdapter adapter) {
        super(itemView, adapter);
    }

    /**
     * Subclasses must call this from their constructor; otherwise title, time and cancelCollect
     * stay null and bindData fails.
     */
    protected void initView() {
        title = (TextView) itemView.findViewById(R.id.title);
        time = itemView.findViewById(R.id.time);
        cancelCollect = itemView.findViewById(R.id.cancel_collect);
        itemView.setOnClickListener(this);
        cancelCollect.setOnClickListener(this);
    }

    @Override
    public void bindData(GetCollectListResult.CollectBean entity, int position) {
        super.bindData(entity, position);
        mEntity = entity;
        title.setText(entity.getTitle());
        time.setText(entity.getCollectTime());
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        } else {
            // The entity is removed before the notification, and getAdapterPosition still returns
            // this row's old slot because the adapter has not yet processed the removal.
            mAdapter.remove(mEntity);
            mAdapter.notifyItemRemoved(getAdapterPosition());
            mAdapter.mItemClickListener.clickItem(mEntity, CollectAdapter.CANCEL_COLLECT);
        }
    }
}
