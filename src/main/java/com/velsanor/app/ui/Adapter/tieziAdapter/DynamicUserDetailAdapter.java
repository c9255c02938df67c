/*
 * Shows a user's page in a RecyclerView: one header with the user's details and their first
 * investment combination, followed by one row per dynamic entry showing a title and content. The
 * adapter builds the header holder once in its constructor and hands back that same instance
 * whenever the base adapter asks for a header, so setHeaderData, setCollectImg and setDingStatus
 * act on the views in the list. Clicks go out through two listeners set by the owner. Row taps and
 * the header's collect and jump taps go to the ClickItemListener. Share, comment and like taps go
 * to CommunityBottomToolCallBack, and header taps are ignored while that callback is unset.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.DynamicUserCenterResult;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.IconTextView;
import com.zennolio.library.view.view.ScaleImageView;
import com.zennolio.library.view.view.WeightGroup;

public class DynamicUserDetailAdapter extends RecyclerHeaderFooterAdapter<DynamicUserDetailAdapter.itemViewHolder, DynamicUserCenterResult.DynamicListEntity> {

    private final HeaderViewHolder mHeaderViewHolder;
    private final RecyclerView vRecyclerView;

    public DynamicUserDetailAdapter(Context context, RecyclerView recyclerView){
        super(context);
        // setHasHeader runs before the header holder is built so the base adapter reserves a
        // header slot.
        setHasHeader();
        vRecyclerView = recyclerView;
        // The header is inflated only here, so every header method below works on this one holder.
        mHeaderViewHolder = new HeaderViewHolder(createView(R.layout.dynamic_user_detail_header_layout),this);
    }

    public ClickItemListener mItemClickListener;
    public CommunityBottomToolCallBack mBottomToolCallback;

    public void setItemClickListener(ClickItemListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setCallback(CommunityBottomToolCallBack callback){
        this.mBottomToolCallback = callback;
    }

    /**
     * Shows the collect icon and sets its image; nothing in this adapter hides it again
     * afterwards.
     */
    public void setCollectImg(int resId){
        mHeaderViewHolder.vCollectUser.setVisibility(View.VISIBLE);
        mHeaderViewHolder.vCollectUser.setImageResource(resId);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each row gets a new holder that inflates its own layout; parent and viewType are not
        // used, so all rows share one layout.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // Returns the stored holder rather than building one, so the views the public setters
        // change are the ones attached to the list.
        return mHeaderViewHolder;
    }

    public void setHeaderData(DynamicUserCenterResult entity){
        mHeaderViewHolder.bindData(entity);
    }

    /**
     * Row holder for one dynamic entry; unlike the header, it looks up its two text views directly
     * instead of through annotations.
     */
    public static final class itemViewHolder extends RecycleViewHolder<DynamicUserDetailAdapter, DynamicUserCenterResult.DynamicListEntity> implements View.OnClickListener {

        TextView vTitle;
        TextView vContent;
        private DynamicUserCenterResult.DynamicListEntity currEntity;

        public itemViewHolder(DynamicUserDetailAdapter adapter) {
            super(adapter.createView(R.layout.dynamic_user_item),adapter);
            // The whole row is clickable and reports to the adapter's item listener in onClick.
            itemView.setOnClickListener(this);
            vTitle = itemView.findViewById(R.id.dynamic_item_title);
            vContent = itemView.findViewById(R.id.dynamic_item_content);
        }

        @Override
        public void bindData(DynamicUserCenterResult.DynamicListEntity entity, int position) {
            super.bindData(entity, position);
            // currEntity keeps the last bound entry, so a click on a reused holder reports the
            // entry it now shows.
            currEntity = entity;
            vTitle.setText(entity.getTitle());
            vContent.setText(entity.getContent());
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is read at click time, so it reflects list changes made after
            // bindData ran.
            mAdapter.mItemClickListener.clickItem(currEntity,getAdapterPosition());
        }
    }

    /**
     * Marks the header's like icon as selected; nothing here clears it again.
     */
    public void setDingStatus(){
        mHeaderViewHolder.vDingView.setSelected(true);
    }

    /**
     * Header actions pass these values to clickItem in place of a real position, always with a
     * null entity.
     */
    public static final int jumpInvestGroupPosition = 10000;
    public static final int COLLECT_POSITION = 10001;
    public static final class HeaderViewHolder extends HeaderFooterViewHolder implements View.OnClickListener{

        @Bind(R.id.user_image)
        ImageView vImage;
        @Bind(R.id.user_name)
        TextView vName;
        @Bind(R.id.user_level)
        ImageView vLevel;
        @Bind(R.id.user_year_rote)
        TextView vYearRote;
        @Bind(R.id.invest_group_title)
        TextView vTitle;
        @Bind(R.id.invest_group_content)
        TextView vContent;
        @Bind(R.id.community_item_shared_view)
        IconTextView vSharedView;
        @Bind(R.id.community_item_comment_view)
        IconTextView vCommentView;
        @Bind(R.id.community_item_ding_view)
        IconTextView vDingView;
        @Bind(R.id.image_layout)
        WeightGroup vImageLayout;
        @Bind(R.id.user_dynamic_empty)
        View vDynamicEmpty;
        @Bind(R.id.dynamic_detail_bg)
        View vBgView;
        @Bind(R.id.dynamic_detail_content)
        View vContentView;
        @Bind(R.id.collect_user)
        ImageView vCollectUser;

        /**
         * The back reference gives the header access to the adapter's listeners and context.
         */
        private final DynamicUserDetailAdapter mAdapter;
        private Rect mHeaderRect;
        private int mHeaderTop;
        private int mHeaderBottom;
        /**
         * Title size from the layout, captured once so it can be restored after the empty branch
         * switches the title to 14sp.
         */
        private final float mTitleTextSize;

        public HeaderViewHolder(View view,DynamicUserDetailAdapter adapter) {
            super(view);
            this.mAdapter = adapter;
            // Must run before vTitle is read below, because the fields are null until bound.
            ButterKnife.bind(this,itemView);
            mTitleTextSize = vTitle.getTextSize();
            itemView.setOnClickListener(this);
            // The like icon is disabled and made unclickable so taps on it reach the ding layout,
            // which is the view wired to clickBottomTool.
            vDingView.setEnabled(false);
            vDingView.setFocusable(false);
            vDingView.setClickable(false);
        }

        /**
         * First entry of the user's combination list, or null when the list is empty; the click
         * handlers below read it.
         */
        DynamicUserCenterResult.InvestCombinationEntity investGroupEntity;
        private DynamicUserCenterResult currEntity;
        public void bindData(DynamicUserCenterResult entity) {

            this.currEntity = entity;
            Glide.with(myApplication.Instance).load(entity.getUserHeader()).into(vImage);
            Glide.with(myApplication.Instance).load(entity.getLevel()).into(vLevel);
            vName.setText(entity.getUsername());
            Glide.with(myApplication.Instance).load(entity.getLevel()).into(vLevel);

            // The year rate arrives as text, and only the exact string "0.0%" hides the label; any
            // other value, including null, is shown after the prefix.
            if ("0.0%".equals(entity.getYearRate())) {
                vYearRote.setVisibility(View.GONE);
            } else {
                vYearRote.setText("年化:"+entity.getYearRate());
                vYearRote.setVisibility(View.VISIBLE);
            }

            // Only the first combination is shown. Each branch resets every view the other branch
            // changes (visibility, title size, title), because the same holder is bound again each
            // time.
            if (entity.getInvestCombinationList() != null && entity.getInvestCombinationList().size() > 0) {
                 investGroupEntity = entity.getInvestCombinationList().get(0);
                itemView.findViewById(R.id.bottom_tool_layout).setVisibility(View.VISIBLE);
                vContent.setVisibility(View.VISIBLE);
                // COMPLEX_UNIT_PX is needed because getTextSize returned pixels; setting the value
                // in SP would scale it a second time.
                vTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
                if(!TextUtils.isEmpty(investGroupEntity.getImgUrl())){
                    vImageLayout.setVisibility(View.VISIBLE);
                    vImageLayout.setColumn(1);
                    // A fresh image view replaces the old one after removeAllViews, so binding
                    // again does not stack images.
                    ScaleImageView iv = new ScaleImageView(mAdapter.mContext);
                    iv.setScale(0.5F);
                    // Width is the screen width less 30dp as converted by DIP2PX; for example, if
                    // DIP2PX turns 30 into 90 on a 1080px screen, the image is 990px wide.
                    int currWidth = Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(mAdapter.mContext, 30);
                    vImageLayout.removeAllViews();
                    vImageLayout.addView(iv, new LinearLayout.LayoutParams(currWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
                    Glide.with(myApplication.Instance).load(investGroupEntity.getImgUrl()).into(iv);
                }else{
                    vImageLayout.setVisibility(View.GONE);
                }
                vTitle.setText(investGroupEntity.getTitle());
                vContent.setText(investGroupEntity.getContent());
                // Concatenating with "" turns the counts into text; unlike InvestGroupAdapter, a
                // zero here is shown as "0" rather than as a label.
                vCommentView.setText(""+investGroupEntity.getCommentCount());
                vDingView.setText(""+investGroupEntity.getTopCount());
            } else {
                itemView.findViewById(R.id.bottom_tool_layout).setVisibility(View.GONE);
                vContent.setVisibility(View.GONE);
                vImageLayout.setVisibility(View.GONE);
                vTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                vTitle.setText("还没有发布过投资组合");
                // Cleared so the header tap and the bottom-tool handlers see null instead of a
                // combination from an earlier bind.
                investGroupEntity = null;
            }

            // The second argument is true when the user has dynamic entries, and
            // ViewUtils.hideView sets the empty view's visibility from it.
            ViewUtils.hideView(vDynamicEmpty,!EmptyUtils.isEmpty(entity.getDynamicList()));
        }

        /**
         * One handler serves all the header tool buttons and branches on the clicked view's id.
         * While no bottom-tool callback is set it does nothing, and that includes the collect and
         * jump cases, which report to the item listener instead.
         */
        @OnClick({ R.id.community_item_shared_view, R.id.community_item_comment_view, R.id.community_item_ding_layout,R.id.collect_user,R.id.invest_group_other })
        public void clickBottomTool(View view) {
            if (mAdapter.mBottomToolCallback != null) {
                switch (view.getId()) {
                    case R.id.community_item_shared_view:           //分享
                        mAdapter.mBottomToolCallback.sharedOperator(investGroupEntity,getAdapterPosition());
                        break;
                    case R.id.community_item_comment_view:          //评论
                        mAdapter.mBottomToolCallback.commentOperator(investGroupEntity,getAdapterPosition());
                        break;
                    case R.id.community_item_ding_layout:          //点赞
                        mAdapter.mBottomToolCallback.dingOperator(investGroupEntity,getAdapterPosition());
                        break;
                    case R.id.collect_user:          //收藏
                        // The collect and jump cases pass a null entity with a fixed position
                        // constant, so the listener has to check the position before it uses the
                        // entity.
                        mAdapter.mItemClickListener.clickItem(null,COLLECT_POSITION);
                        break;
                    case R.id.invest_group_other:          //跳转InvestGroup
                        mAdapter.mItemClickListener.clickItem(null,jumpInvestGroupPosition);
                        break;
                }
            }

        }

        @Override
        public void onClick(View v) {
            // A header tap opens the detail screen for the shown combination, passing its id under
            // "DynamicID"; with no combination the tap does nothing.
            if(investGroupEntity != null){
                Bundle bundle = new Bundle();
                bundle.putInt("DynamicID",investGroupEntity.getDynamicID());
                ActivityManager.StartActivity(DynamicDetailActivity.class,bundle);
            }
        }
    }
}
