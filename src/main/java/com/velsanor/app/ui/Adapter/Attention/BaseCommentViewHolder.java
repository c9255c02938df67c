/*
 * Shared base for comment-list holders. Avatar, user name and level badge come from adapter-wide
 * fields, so every row shows the same author. Only the comment time and emoticon-rendered content
 * come from each entity. Row taps go to the adapter listener with the entity and position.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.GetCommectListResult;
import com.velsanor.app.ui.widget.Emoticon.EmoticonTextView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.view.view.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseCommentViewHolder extends RecycleViewHolder<myCommentAdapter, GetCommectListResult.CommentBean> implements View.OnClickListener{
    CircleImageView userImage;
    TextView createTime;
    ImageTextView userName;
    protected GetCommectListResult.CommentBean mEntity;
    EmoticonTextView commentContent;

    public BaseCommentViewHolder(View itemView, myCommentAdapter adapter) {
        super(itemView, adapter);
    }
    /**
     * Subclasses must call this before binding; it wires the row click and looks up every view
     * that bindData writes to.
     */
    void initBaseView(){
        itemView.setOnClickListener(this);
        userImage = itemView.findViewById(R.id.user_image);
        createTime = itemView.findViewById(R.id.comment_time);
        userName = itemView.findViewById(R.id.user_name);
        commentContent = itemView.findViewById(R.id.comment_content);
    }
    @Override
    public void bindData(GetCommectListResult.CommentBean entity, int position) {
        super.bindData(entity, position);
        mEntity = entity;
        // mUserImg, mUserName and mLevelImg are read on each bind, so they should be set on the
        // adapter before rows are bound.
        userImage.setImageBitmap(mAdapter.mUserImg);
        userName.setText(mAdapter.mUserName);
        userName.setRightImageNoRounde(mAdapter.mLevelImg);
        createTime.setText(entity.getCommentTime());

        commentContent.setEmoticonText(entity.getContent());
    }
    @Override
    public void onClick(View v) {
        mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
    }
}
