/*
 * Presents CommunitySearchResult.InvestCombinationEntity results in the library's LinearAdapter
 * using the search_invest_group_item row. getViewHolder builds a holder around a newly inflated
 * row, bindData copies username, publish date and title into the row and asks Glide for the user
 * avatar, and onClick hands the adapter plus the holder's mPosition to the inherited mListener.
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

public class InvestGroupLinearAdapter extends LinearAdapter<InvestGroupLinearAdapter.itemViewHolder, CommunitySearchResult.InvestCombinationEntity>
{

    public InvestGroupLinearAdapter(Context context)
    {
        super(context);
    }

    @Override
    public itemViewHolder getViewHolder(int position)
    {
        // A new row is inflated on each request; the position parameter does not influence it.
        return new itemViewHolder(View.inflate(mContext, R.layout.search_invest_group_item, null),this);
    }

    public static final class itemViewHolder extends ViewHolder<InvestGroupLinearAdapter,CommunitySearchResult.InvestCombinationEntity> implements View.OnClickListener
    {
        TextView vContent;
        TextView vTime;
        TextView vName;
        ImageView vImage;

        public itemViewHolder(View v,InvestGroupLinearAdapter adapter)
        {
            super(v,adapter);
            vContent = v.findViewById(R.id.invest_group_content);
            vTime = v.findViewById(R.id.tiezi_time);
            vName = v.findViewById(R.id.user_name);
            vImage = v.findViewById(R.id.user_image);
            // The whole row is the click target, not just one of its child views.
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.InvestCombinationEntity entity, int position)
        {
            super.bindData(entity, position);
            vName.setText(entity.getUsername());
            vTime.setText(entity.getPublishDate());
            vContent.setText(entity.getTitle());
            Glide.with(mAdapter.mContext).load(entity.getUserHeader()).into(vImage);
        }

        @Override
        public void onClick(View v)
        {
            // The listener gets the adapter and position rather than the entity, since this holder
            // keeps no reference to the bound item.
            mAdapter.mListener.clickItem(mAdapter, mPosition);
        }
    }
}
