/*
 * Shows CommunitySearchResult.NewsEntity search results as RecyclerView rows with a title and an
 * image. onCreateItemViewHolder inflates search_news_item and wraps it in itemViewHolder,
 * onBindItemViewHolder feeds getItem(position) into bindData, and bindData sets the title,
 * remembers the entity and asks Glide to load the image from getImagePaths. A tapped row calls
 * mItemClickListener with that entity and its current adapter position, so the listener has to be
 * set first.
 */
package com.velsanor.app.ui.Adapter.CommunitySearch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.ScaleImageView;

public class NewsAdapter extends RecyclerHeaderFooterAdapter<NewsAdapter.itemViewHolder, CommunitySearchResult.NewsEntity> {

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // With a null parent, the root layout attributes in the XML are ignored for the new row.
        return new itemViewHolder(View.inflate(mContext, R.layout.search_news_item, null), this);
    }

    public NewsAdapter(Context context)
    {
        super(context);
    }

    public static final class itemViewHolder extends RecycleViewHolder<NewsAdapter, CommunitySearchResult.NewsEntity> implements View.OnClickListener {
        /**
         * Kept so clicks report the entity this recycled holder was most recently bound to.
         */
        CommunitySearchResult.NewsEntity currEntity;
        TextView vTitle;
        ScaleImageView vImage;

        public itemViewHolder(View v, NewsAdapter adapter) {
            super(v, adapter);
            vTitle = v.findViewById(R.id.news_title);
            vImage = v.findViewById(R.id.news_image);
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.NewsEntity newsEntity, int position)
        {
            super.bindData(newsEntity, position);
            currEntity = newsEntity;
            vTitle.setText(newsEntity.getTitle());
            // The image load runs asynchronously and targets the ScaleImageView found in the
            // constructor.
            Glide.with(mAdapter.mContext).load(newsEntity.getImagePaths()).into(vImage);
        }

        @Override
        public void onClick(View v)
        {
            // The position comes from getAdapterPosition at click time and is -1 when the holder
            // is detached from the adapter.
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
