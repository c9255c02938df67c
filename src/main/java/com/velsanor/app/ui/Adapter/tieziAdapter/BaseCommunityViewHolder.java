/*
 * Binds the parts that every community dynamic row shares and routes taps on them. These are the
 * author avatar, name, time, level badge, yearly rate, title, content and the share, comment and
 * like counters. ButterKnife fills the fields in the constructor. bindData then records the entity
 * in currEntity, which each click handler reads to report the tapped entity and its adapter
 * position to the CommunityAdapter's listeners.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult.DynamicEntity;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.IconTextView;

/**
 * 社区每一项基类，公共部分处理
 */
public class BaseCommunityViewHolder  extends RecycleViewHolder<CommunityAdapter,DynamicEntity> {
    @Bind(R.id.user_image)
    ImageView vImage;

    @Bind(R.id.user_name)
    TextView vName;

    @Bind(R.id.tiezi_time)
    TextView vTime;

    @Bind(R.id.user_level_img)
    ImageView vLevel;

    @Bind(R.id.user_year_rote)
    TextView vYearRote;

    @Bind(R.id.tiezi_title)
    TextView vTitle;

    @Bind(R.id.tiezi_content)
    TextView vContent;

    @Bind(R.id.community_item_shared_view)
    IconTextView vSharedView;

    @Bind(R.id.community_item_comment_view)
    IconTextView vCommentView;

    @Bind(R.id.community_item_ding_view)
    IconTextView vDingView;

    /**
     * The entity bound most recently. Click handlers use it, so a tap reports whatever bindData
     * last set.
     */
    DynamicEntity currEntity;

    public BaseCommunityViewHolder(View itemView, CommunityAdapter adapter) {
        super(itemView, adapter);
        ButterKnife.bind(this,itemView);
        // Making the like counter inert lets taps fall through to community_item_ding_layout, the
        // id that clickBottomTool turns into a like callback.
        vDingView.setEnabled(false);
        vDingView.setFocusable(false);
        vDingView.setClickable(false);
    }

    /**
     * Subclasses must call this from their own bindData, so the shared views and currEntity stay
     * filled in.
     */
    @CallSuper
    @Override
    public void bindData(DynamicEntity entity, int position) {
        currEntity=entity;
        Glide.with(myApplication.Instance).load(entity.getUserHeader())
                .into(vImage);
        vName.setText(entity.getUsername());
        vTime.setText(entity.getPublishDate());
        vTitle.setText(entity.getTitle());
        vContent.setText(entity.getContent());
        // A positive count is shown as a number, so 5 gives "5"; zero or a negative count shows
        // the fixed label instead.
        if(entity.getCommentCount()>0){
            vCommentView.setText(entity.getCommentCount()+"");
        }else {
            vCommentView.setText("评论");
        }

        if(entity.getTopCount()>0){
            vDingView.setText(entity.getTopCount()+"");
        }else {
            vDingView.setText("点赞");
        }
        vDingView.setSelected(entity.isSelfDing());

        Glide.with(myApplication.Instance).load(entity.getLevel())
                .into(vLevel);

        // Only the exact string "0.0%" hides the rate. Any other value, such as "0.00%", is shown
        // after the prefix label.
        if("0.0%".equals(entity.getYearRate())){
            vYearRote.setVisibility(View.GONE);
        }else {
            vYearRote.setText("收益率"+entity.getYearRate());
            vYearRote.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.user_image)
    public void clickUserImage(View view){
        // The adapter's context is cast to BaseAppCompatActivity, so the adapter must be built
        // with such an activity or this tap throws.
        ActivityManager.OpenFragmentLeft((BaseAppCompatActivity)mAdapter.mContext, UserDynamicDetailFragment.newFragment(currEntity.getUserID()+""));
    }

    @OnClick(R.id.dynamic_root_layout)
    public void clickItem(View view){
        // The position from getAdapterPosition is passed as it is. RecyclerView reports it as
        // NO_POSITION while the row's layout is pending.
        if(mAdapter.mItemClickListener!=null){
            mAdapter.mItemClickListener.clickItem(currEntity,getAdapterPosition());
        }
    }


    @OnClick({R.id.dynamic_root_layout, R.id.community_item_shared_view,R.id.community_item_comment_view,R.id.community_item_ding_layout})
    public void clickBottomTool(View view){
        if(mAdapter.mBottomToolCallback!=null){
           int id= view.getId();
            switch (id){

                case R.id.community_item_shared_view:
                    //分享回调
                    mAdapter.mBottomToolCallback.sharedOperator(currEntity,getAdapterPosition());
                    break;
                case R.id.community_item_comment_view:
                    //评论回调
                    mAdapter.mBottomToolCallback.commentOperator(currEntity,getAdapterPosition());
                    break;
                case R.id.community_item_ding_layout:
                    //点赞回调
                    mAdapter.mBottomToolCallback.dingOperator(currEntity,getAdapterPosition());
                    break;
            }
        }
    }



}
