/*
 * Lists CommunitySearchResult.NewsEntity results in the library's LinearAdapter, each row showing
 * a title and an image from search_news_item. getViewHolder inflates one row per call, bindData
 * sets the title and starts a Glide load of getImagePaths into the ScaleImageView, and a click
 * passes the adapter and mPosition to mListener.
 */
package com.velsanor.app.ui.Adapter.CommunitySearch.LinearAdapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.ViewHolder;
import com.zennolio.library.view.view.ScaleImageView;

public class NewsLinearAdapter extends LinearAdapter<NewsLinearAdapter.itemViewHolder, CommunitySearchResult.NewsEntity> {

    public NewsLinearAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder getViewHolder(int position) {
        return new itemViewHolder(View.inflate(mContext, R.layout.search_news_item, null), this);
    }

    public static final class itemViewHolder extends ViewHolder<NewsLinearAdapter, CommunitySearchResult.NewsEntity> implements View.OnClickListener {
        TextView vTitle;
        ScaleImageView vImage;

        public itemViewHolder(View v, NewsLinearAdapter adapter) {
            super(v, adapter);
            vTitle = v.findViewById(R.id.news_title);
            vImage = v.findViewById(R.id.news_image);
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.NewsEntity newsEntity, int position) {
            super.bindData(newsEntity, position);
            vTitle.setText(newsEntity.getTitle());
            // Whatever getImagePaths returns is handed straight to Glide as the load source, and
            // the image is filled in asynchronously.
            Glide.with(mAdapter.mContext).load(newsEntity.getImagePaths()).into(vImage);
        }

        @Override
        public void onClick(View v) {
            // Only the adapter and position are reported; the news entity itself is not kept by
            // this holder.
            mAdapter.mListener.clickItem(mAdapter, mPosition);
        }
    }
}
