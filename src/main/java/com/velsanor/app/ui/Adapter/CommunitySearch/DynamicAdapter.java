/*
 * Shows CommunitySearchResult.DynamicEntity search results as RecyclerView rows, using the same
 * row layout and view ids as the invest-group adapter. onCreateItemViewHolder inflates a row and
 * wraps it in itemViewHolder. onBindItemViewHolder takes the entity for a position and hands it to
 * bindData, which fills the name, time, title and avatar. A tap on a row goes to the listener
 * stored by setItemClickListener, which must be set before any row is clicked because onClick
 * calls it without a null check.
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

public class DynamicAdapter extends RecyclerHeaderFooterAdapter<DynamicAdapter.itemViewHolder, CommunitySearchResult.DynamicEntity>
{

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with a null parent means the layout's root width and height attributes are not
        // applied to the row.
        return new itemViewHolder(View.inflate(mContext, R.layout.search_invest_group_item, null), this);
    }

    public DynamicAdapter(Context context)
    {
        super(context);
    }

    public static final class itemViewHolder extends RecycleViewHolder<DynamicAdapter, CommunitySearchResult.DynamicEntity> implements View.OnClickListener
    {
        /**
         * Reset on every bind, so a click on this recycled holder reports the entity it currently
         * shows.
         */
        CommunitySearchResult.DynamicEntity currEntity;
        TextView vContent;
        TextView vTime;
        TextView vName;
        ImageView vImage;

        public itemViewHolder(View v, DynamicAdapter adapter)
        {
            super(v, adapter);
            vContent = v.findViewById(R.id.invest_group_content);
            vTime = v.findViewById(R.id.tiezi_time);
            vName = v.findViewById(R.id.user_name);
            vImage = v.findViewById(R.id.user_image);
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.DynamicEntity entity, int position)
        {
            super.bindData(entity, position);
            currEntity = entity;
            vName.setText(entity.getUsername());
            vTime.setText(entity.getPublishDate());
            vContent.setText(entity.getTitle());
            Glide.with(mAdapter.mContext).load(entity.getUserHeader()).into(vImage);
        }

        @Override
        public void onClick(View v)
        {
            // The position is read at click time, so it can differ from the one bindData received
            // if items moved, and it is RecyclerView.NO_POSITION (-1) once the holder is unbound.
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
