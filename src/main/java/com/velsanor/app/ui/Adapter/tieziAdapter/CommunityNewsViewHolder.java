/*
 * Shows one header news row. The constructor binds the tag and title views and makes the whole row
 * its own click target. bindData writes the entry's type and title after the base class call, and
 * a tap forwards the held entry and position to the adapter's listener.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityTopResult;
import com.zennolio.library.adapter.ViewHolder;

public class CommunityNewsViewHolder extends ViewHolder<CommunityNewsAdapter, CommunityTopResult.CommunityNewsEntity> implements View.OnClickListener {
    @Bind(R.id.tag)
    TextView vTag;
    @Bind(R.id.title)
    TextView vTitle;

    public CommunityNewsViewHolder(View v, CommunityNewsAdapter adapter) {
        super(v, adapter);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindData(CommunityTopResult.CommunityNewsEntity communityNewsEntity, int position) {
        super.bindData(communityNewsEntity, position);
        vTag.setText(communityNewsEntity.getType());
        vTitle.setText(communityNewsEntity.getTitle());
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener must be set through setItemClickListener before a tap, since it
        // is used without a null check.
        mAdapter.mItemClickListener.clickItem(mData, mPosition);
    }
}
