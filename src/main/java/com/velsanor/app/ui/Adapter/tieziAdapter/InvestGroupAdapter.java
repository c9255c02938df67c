/*
 * Lists investment combinations, one row each with a title, content, an image and share, comment
 * and like controls. The owner sets a CommunityBottomToolCallBack, which receives share, comment
 * and like taps together with the row's entity and position, and it can also set a
 * ClickItemListener. Each holder keeps the entity from its last bind, so a click reports what the
 * row shows at that moment.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.MoreInvestGroupResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.IconTextView;

public class InvestGroupAdapter extends RecyclerHeaderFooterAdapter<InvestGroupAdapter.itemViewHolder, MoreInvestGroupResult.InvestCombinationEntity> {

    public InvestGroupAdapter(Context context){
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout; parent and viewType are not used.
        return new itemViewHolder(createView(R.layout.more_investgroup_item),this);
    }

    public ClickItemListener mItemClickListener;
    public CommunityBottomToolCallBack mBottomToolCallback;

    public void setItemClickListener(ClickItemListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public void setCallback(CommunityBottomToolCallBack callback){
        this.mBottomToolCallback = callback;
    }


    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    public static final class itemViewHolder extends RecycleViewHolder<InvestGroupAdapter, MoreInvestGroupResult.InvestCombinationEntity> implements View.OnClickListener {

        @Bind(R.id.invest_group_title)
        TextView vTitle;
        @Bind(R.id.invest_group_content)
        TextView vContent;
        @Bind(R.id.invest_group_image)
        ImageView vImage;
        @Bind(R.id.community_item_shared_view)
        IconTextView vSharedView;
        @Bind(R.id.community_item_comment_view)
        IconTextView vCommentView;
        @Bind(R.id.community_item_ding_view)
        IconTextView vDingView;

        MoreInvestGroupResult.InvestCombinationEntity mEntity;

        public itemViewHolder(View itemView, InvestGroupAdapter adapter) {
            super(itemView, adapter);
            // A tap anywhere else on the row goes to onClick below.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);

            // The like icon is disabled and made unclickable so its taps reach the ding layout,
            // which carries the listener.
            vDingView.setEnabled(false);
            vDingView.setFocusable(false);
            vDingView.setClickable(false);
        }

        @Override
        public void bindData(MoreInvestGroupResult.InvestCombinationEntity entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            vTitle.setText(entity.getTitle());
            vContent.setText(entity.getContent());
            Glide.with(myApplication.Instance).load(entity.getImgUrl()).into(vImage);
            // The entity's selfDing sets the like icon's selected look on every bind, so a reused
            // row does not keep the previous entry's state.
            vDingView.setSelected(entity.selfDing);

            // Counts above zero are shown as numbers and anything else shows a label: a count of 3
            // shows "3", while 0 shows "评论".
            if (mEntity.getCommentCount() > 0)
                vCommentView.setText(mEntity.getCommentCount() + "");
            else
                vCommentView.setText("评论");

            if (mEntity.getTopCount() > 0)
                vDingView.setText(mEntity.getTopCount() + "");
            else
                vDingView.setText("点赞");

        }

        /**
         * Same id switch as the header handler; nothing happens while no bottom-tool callback is
         * set.
         */
        @OnClick({R.id.community_item_shared_view, R.id.community_item_comment_view, R.id.community_item_ding_layout})
        public void clickBottomTool(View view) {
            if (mAdapter.mBottomToolCallback != null) {
                switch (view.getId()) {
                    case R.id.community_item_shared_view:           //分享
                        mAdapter.mBottomToolCallback.sharedOperator(mEntity, getAdapterPosition());
                        break;
                    case R.id.community_item_comment_view:          //评论
                        mAdapter.mBottomToolCallback.commentOperator(mEntity, getAdapterPosition());
                        break;
                    case R.id.community_item_ding_layout:          //点赞
                        mAdapter.mBottomToolCallback.dingOperator(mEntity, getAdapterPosition());
                        break;
                    default: //跳入详情
                        mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
                        break;
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (mAdapter.mBottomToolCallback != null)
                mAdapter.mBottomToolCallback.commentOperator(mEntity,getAdapterPosition());
        }
    }

}
