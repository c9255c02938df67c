/*
 * Displays CommunitySearchResult.DynamicEntity results through the library's LinearAdapter rather
 * than a RecyclerView adapter, with the same invest-group row layout. getViewHolder inflates a row
 * per position, bindData fills username, date, title and avatar, and a click reports the adapter
 * and the holder's mPosition to the inherited mListener.
 */
package com.velsanor.app.ui.Adapter.CommunitySearch.LinearAdapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunitySearchResult;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.ViewHolder;

public class DynamicLinearAdapter extends LinearAdapter<DynamicLinearAdapter.itemViewHolder, CommunitySearchResult.DynamicEntity> {
    public DynamicLinearAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder getViewHolder(int position) {
        // Every call inflates a fresh row and holder; the position argument is not used to choose
        // a layout.
        return new itemViewHolder(View.inflate(mContext, R.layout.search_invest_group_item, null),this);
    }

    public static final class itemViewHolder extends ViewHolder<DynamicLinearAdapter,CommunitySearchResult.DynamicEntity> implements View.OnClickListener {
        TextView vContent;
        TextView vTime;
        TextView vName;
        ImageView vImage;

        public itemViewHolder(View v,DynamicLinearAdapter adapter)
        {
            super(v,adapter);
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
            vName.setText(entity.getUsername());
            vTime.setText(entity.getPublishDate());
            vContent.setText(entity.getTitle());
            // The avatar arrives asynchronously from Glide after the text fields are set.
            Glide.with(mAdapter.mContext).load(entity.getUserHeader()).into(vImage);
        }

        @Override
        public void onClick(View v)
        {
            // Unlike the RecyclerView adapters, no entity is stored here: the listener receives
            // this adapter and the inherited mPosition instead.
            mAdapter.mListener.clickItem(mAdapter, mPosition);
        }
    }
}
