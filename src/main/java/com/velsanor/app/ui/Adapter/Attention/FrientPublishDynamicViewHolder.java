/*
 * Base holder for every dynamic row. It binds the shared views with ButterKnife, fills the avatar,
 * name, time, title, content, comment and like counts and the level image from the entity, and
 * sends a tap anywhere on the row to the adapter's item listener with the entity and its adapter
 * position. Subclasses must call super.bindData so that currEntity and these fields are set.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.view.view.IconTextView;

public class FrientPublishDynamicViewHolder extends RecycleViewHolder<FrientPublishDynamicAdapter, CommunityDynamicResult.DynamicEntity>
        implements View.OnClickListener{

    @Bind(R.id.user_image)
    ImageView vImage;

    @Bind(R.id.user_name)
    TextView vName;

    @Bind(R.id.dynamic_time)
    TextView vTime;

    @Bind(R.id.user_level_img)
    ImageView vLevel;

    @Bind(R.id.dynamic_title)
    TextView vTitle;

    @Bind(R.id.dynamic_content)
    TextView vContent;

    @Bind(R.id.community_item_comment_view)
    IconTextView vCommentView;

    @Bind(R.id.community_item_ding_view)
    IconTextView vDingView;

    public FrientPublishDynamicViewHolder(View itemView, FrientPublishDynamicAdapter adapter) {
        super(itemView, adapter);
        // This must run before any @Bind field is used; the like view setup below depends on it,
        // and so do subclass constructors such as ViewHolderType2, which uses vNineGridLayout
        // right after super.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // The like view is turned off for input, so it only shows the count and the selected
        // state.
        vDingView.setEnabled(false);
        vDingView.setFocusable(false);
        vDingView.setClickable(false);
    }

    /**
     * Replaced on every bind, so onClick reports the entity now shown rather than the one shown
     * when the holder was created.
     */
    CommunityDynamicResult.DynamicEntity currEntity;
    @CallSuper
    @Override
    public void bindData(CommunityDynamicResult.DynamicEntity entity, int position) {
        currEntity = entity;
        Glide.with(myApplication.Instance).load(entity.getUserHeader()).into(vImage);
        vName.setText(entity.getUsername());
        vTime.setText(entity.getPublishDate());
        vTitle.setText(entity.getTitle());
        vContent.setText(entity.getContent());
        // Prefixing "" turns the count into a String, so setText gets text and not, for an int
        // count, a resource ID.
        vCommentView.setText("" + entity.getCommentCount());
        vDingView.setText("" + entity.getTopCount());
        vDingView.setSelected(entity.isSelfDing());

        // getLevel is the Glide load model for the level image, loaded through the application
        // context.
        Glide.with(myApplication.Instance).load(entity.getLevel()).into(vLevel);
    }

    @Override
    public void onClick(View v) {
        mAdapter.mItemClickListener.clickItem(currEntity,getAdapterPosition());
    }
}
