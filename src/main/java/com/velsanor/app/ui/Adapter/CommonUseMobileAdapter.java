/*
 * Shows frequently used transfer contacts as rows of real name and mobile number. Each holder
 * creates its own row view through the adapter's createView, keeps the entry it was last bound to,
 * and on a tap hands that entry and its adapter position to the ClickItemListener set with
 * setItemClickListener. A tap calls that listener directly, so it must be set before rows become
 * clickable.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.UsuallyTransferResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class CommonUseMobileAdapter extends RecyclerHeaderFooterAdapter<CommonUseMobileAdapter.itemViewHolder, UsuallyTransferResult.UserInfoBean>
{
    private ClickItemListener mItemClickListener;
    public void setItemClickListener(ClickItemListener itemClickListener)
    {
        mItemClickListener = itemClickListener;
    }

    public CommonUseMobileAdapter(Context context)
    {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // The holder takes only the adapter and inflates its own view, so parent and viewType are
        // not used here.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position)
    {
        holder.bindData(getItem(position),position);
    }

    static class itemViewHolder extends RecycleViewHolder<CommonUseMobileAdapter,UsuallyTransferResult.UserInfoBean> implements View.OnClickListener
    {
        TextView name;
        TextView mobile;
        public itemViewHolder(CommonUseMobileAdapter adapter)
        {
            // Inflates common_use_mobile_item through the adapter before the base constructor
            // stores it, so itemView is ready for the lines below.
            super(adapter.createView(R.layout.common_use_mobile_item),adapter);
            itemView.setOnClickListener(this);
            name = itemView.findViewById(R.id.name);
            mobile = itemView.findViewById(R.id.mobile);
        }

        private UsuallyTransferResult.UserInfoBean mEntity;
        @Override
        public void bindData(UsuallyTransferResult.UserInfoBean entity, int position)
        {
            // The base class receives the entry first, then the holder keeps its own copy for
            // onClick.
            super.bindData(entity, position);
            mEntity = entity;
            name.setText(entity.getRealname());
            mobile.setText(entity.getMobile());
        }

        @Override
        public void onClick(View v)
        {
            // Reports the entry last bound to this holder together with its current adapter
            // position.
            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}
