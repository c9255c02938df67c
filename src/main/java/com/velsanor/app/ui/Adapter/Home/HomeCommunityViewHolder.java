/*
 * Base row holder for community posts. It binds the author, text, counters and rate shared by all
 * row types, and turns taps into calls on the adapter's listeners. The current entity is kept at
 * bind time so that click handlers, which run later, report the post and position the tap belongs
 * to.
 */
package com.velsanor.app.ui.Adapter.Home;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.IconTextView;

public class HomeCommunityViewHolder extends RecycleViewHolder<HomeCommunityAdapter, CommunityDynamicResult.DynamicEntity> {
    @SuppressWarnings("all")
    @Bind(R.id.user_image)
    ImageView vImage;
    @SuppressWarnings("all")
    @Bind(R.id.user_name)
    TextView vName;
    @SuppressWarnings("all")
    @Bind(R.id.tiezi_time)
    TextView vTime;
    @SuppressWarnings("all")
    @Bind(R.id.user_level_img)
    ImageView vLevel;
    @SuppressWarnings("all")
    @Bind(R.id.user_year_rote)
    TextView vYearRote;
    @SuppressWarnings("all")
    @Bind(R.id.tiezi_title)
    TextView vTitle;
    @SuppressWarnings("all")
    @Bind(R.id.tiezi_content)
    TextView vContent;
    @SuppressWarnings("all")
    @Bind(R.id.community_item_shared_view)
    IconTextView vSharedView;
    @SuppressWarnings("all")
    @Bind(R.id.community_item_comment_view)
    IconTextView vCommentView;
    @SuppressWarnings("all")
    @Bind(R.id.community_item_ding_view)
    IconTextView vDingView;

    /**
     * Set in bindData and read by all three click handlers.
     */
    CommunityDynamicResult.DynamicEntity currEntity;

    public HomeCommunityViewHolder(View itemView, HomeCommunityAdapter mAdapter) {
        super(itemView, mAdapter);
        // Fields must be bound before the ding counter is touched below, otherwise vDingView is
        // still null.
        ButterKnife.bind(this, itemView);
        // The counter is made inert so taps fall through to community_item_ding_layout, which
        // carries the ding click.
        vDingView.setEnabled(false);
        vDingView.setFocusable(false);
        vDingView.setClickable(false);
    }

    @CallSuper
    @Override
    public void bindData(CommunityDynamicResult.DynamicEntity item, int position) {
        // Stored first so click handlers see the post now shown, even after the holder has been
        // bound to another position.
        this.currEntity = item;
        Glide.with(myApplication.Instance).load(item.getUserHeader()).into(vImage);
        vName.setText(item.getUsername());
        vTime.setText(item.getPublishDate());
        vTitle.setText(item.getTitle());
        vContent.setText(item.getContent());
        vSharedView.setText(item.getBrowseNum());
        // Counts are joined to an empty string so setText receives text rather than an int, which
        // it would read as a string resource id.
        vCommentView.setText("" + item.getCommentCount());
        vDingView.setText("" + item.getTopCount());
        vDingView.setSelected(item.isSelfDing());
        Glide.with(myApplication.Instance).load(item.getLevel()).into(vLevel);
        // The rate line is hidden only for the exact text 0.0%; any other value, including null,
        // is shown after a prefix label.
        if("0.0%".equals(item.getYearRate())) {
            vYearRote.setVisibility(View.GONE);
        } else {
            vYearRote.setText("年化:" + item.getYearRate());
            vYearRote.setVisibility(View.VISIBLE);
        }

    }
    @OnClick(R.id.user_image)
    public void clickUserImage(View v){
        // The adapter context is cast to BaseAppCompatActivity, so the adapter must be built with
        // such an activity for this tap to work.
        ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) mAdapter.mContext, UserDynamicDetailFragment.newFragment(""+currEntity.getUserID()));
    }
    @OnClick(R.id.dynamic_root_layout)
    public void clickItem(View v){
        if(mAdapter.mItemClickListener != null) {
            mAdapter.mItemClickListener.clickItem(currEntity,getAdapterPosition());
        }
    }

    @OnClick({R.id.dynamic_root_layout, R.id.community_item_shared_view, R.id.community_item_comment_view, R.id.community_item_ding_layout})
    public void clickBottomTool(View view){
        if (mAdapter.mBottomToolCallback != null) {
            // Only the share, comment and ding ids have cases; the root layout id also reaches
            // here and matches none of them.
            switch (view.getId()){
                case R.id.community_item_shared_view:
                    mAdapter.mBottomToolCallback.sharedOperator(currEntity, getAdapterPosition());
                    break;
                case R.id.community_item_comment_view:
                    mAdapter.mBottomToolCallback.commentOperator(currEntity, getAdapterPosition());
                    break;
                case R.id.community_item_ding_layout:
                    mAdapter.mBottomToolCallback.dingOperator(currEntity, getAdapterPosition());
                    break;
            }
        }
    }
}
