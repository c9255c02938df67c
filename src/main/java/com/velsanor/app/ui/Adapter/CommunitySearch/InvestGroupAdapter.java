/*
 * Renders CommunitySearchResult.InvestCombinationEntity search results as RecyclerView rows built
 * from the search_invest_group_item layout. onCreateItemViewHolder inflates the row and creates an
 * itemViewHolder, onBindItemViewHolder passes getItem(position) to bindData, and bindData writes
 * username, publish date and title into text views and starts a Glide load of the avatar. Clicks
 * are forwarded with the bound entity to mItemClickListener, so setItemClickListener has to run
 * before the user can tap a row.
 */
package com.velsanor.app.ui.Adapter.CommunitySearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class InvestGroupAdapter extends RecyclerHeaderFooterAdapter<InvestGroupAdapter.itemViewHolder, CommunitySearchResult.InvestCombinationEntity>
{

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // A null parent leaves the root layout attributes of the inflated XML unused.
        return new itemViewHolder(View.inflate(mContext, R.layout.search_invest_group_item, null), this);
    }

    public InvestGroupAdapter(Context context)
    {
        super(context);
    }

    public static final class itemViewHolder extends RecycleViewHolder<InvestGroupAdapter, CommunitySearchResult.InvestCombinationEntity> implements View.OnClickListener
    {
        /**
         * Updated in bindData so that onClick always passes the entity shown right now, not one
         * from an earlier binding of this reused holder.
         */
        CommunitySearchResult.InvestCombinationEntity currEntity;
        TextView vContent;
        TextView vTime;
        TextView vName;
        ImageView vImage;

        public itemViewHolder(View v, InvestGroupAdapter adapter)
        {
            super(v, adapter);
            vContent = v.findViewById(R.id.invest_group_content);
            vTime = v.findViewById(R.id.tiezi_time);
            vName = v.findViewById(R.id.user_name);
            vImage = v.findViewById(R.id.user_image);
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.InvestCombinationEntity entity, int position)
        {
            super.bindData(entity, position);
            currEntity = entity;
            vName.setText(entity.getUsername());
            vTime.setText(entity.getPublishDate());
            vContent.setText(entity.getTitle());
            // Glide loads asynchronously, so the avatar appears after bindData returns.
            Glide.with(mAdapter.mContext).load(entity.getUserHeader()).into(vImage);
        }

        @Override
        public void onClick(View v)
        {
            // getAdapterPosition reflects the holder's position when tapped and is -1
            // (NO_POSITION) if the holder is no longer bound.
            mAdapter.mItemClickListener.clickItem(currEntity, getAdapterPosition());
        }
    }


    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener l)
    {
        mItemClickListener = l;
    }
}
