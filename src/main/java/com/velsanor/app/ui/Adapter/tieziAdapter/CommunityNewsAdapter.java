/*
 * Feeds the header's news entries to a LinearAdapter. Each position gets a new
 * CommunityNewsViewHolder inflated from the news item layout, and those holders read the click
 * listener stored here when a row is tapped.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityTopResult;
import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class CommunityNewsAdapter extends LinearAdapter<CommunityNewsViewHolder, CommunityTopResult.CommunityNewsEntity>{
    public ClickItemListener mItemClickListener;

    public CommunityNewsAdapter(Context context) {
        super(context);
    }

    @Override
    public CommunityNewsViewHolder getViewHolder(int position) {
        return new CommunityNewsViewHolder(View.inflate(mContext, R.layout.community_news_item, null),this);
    }

    @Override
    public int getViewHolderKey(int position) {
        // The key for a position is the entry's investor dynamic ID, so entries sharing that ID
        // share a key.
        return getItemData(position).getInvestorDynamicID();
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }
}
