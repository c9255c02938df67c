/*
 * Shows a list of followed users, where each row has an avatar, a display name with a badge bitmap
 * loaded from the entry's credit-level URL, a fan count, a follow time and a follow/unfollow
 * button. The adapter creates one holder type and hands each item to its bindData. The holder
 * keeps the bound entity so that clicks can report it to the adapter's ClickItemListener. That
 * listener must be set before any row is tapped.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.AttentionListResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class AttentionAdapter extends RecyclerHeaderFooterAdapter<AttentionAdapter.itemViewHolder,AttentionListResult.AttentionsBean> {
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    public AttentionAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    static class itemViewHolder extends RecycleViewHolder<AttentionAdapter,AttentionListResult.AttentionsBean> implements View.OnClickListener{
        CircleImageView userImage;
        TextView createTime,fansCount;
        EditTextExtension userName;
        ImageTextView attentionInfo;
        private AttentionListResult.AttentionsBean mEntity;
        private SimpleTarget<Bitmap> mBadgeTarget;
        /**
         * Field initializers run right after the super constructor returns, so this lookup sees
         * the inflated row before the constructor body attaches the click listener.
         */
        View clickView = findView(R.id.click_view);

        public itemViewHolder(AttentionAdapter adapter) {
            super(adapter.createView(R.layout.attention_item),adapter);
            clickView.setOnClickListener(this);
            userImage = itemView.findViewById(R.id.user_image);
            createTime = itemView.findViewById(R.id.user_create_time);
            fansCount = itemView.findViewById(R.id.fans_count);
            userName = itemView.findViewById(R.id.user_name);
            attentionInfo = itemView.findViewById(R.id.attention_info);
            attentionInfo.setOnClickListener(this);
        }

        @Override
        public void bindData(AttentionListResult.AttentionsBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            Glide.with(myApplication.Instance)
                    .load(entity.getUserHeader())
                    .into(userImage);
            userName.setText(entity.getShowname());
            // Clearing the previous badge request keeps a late bitmap meant for an earlier row
            // from landing on this recycled holder's name view.
            if (mBadgeTarget != null) {
                Glide.clear(mBadgeTarget);
            }
            BitmapTypeRequest<String> request = Glide.with(mAdapter.mContext).load(entity.getCreditLevel()).asBitmap();
            mBadgeTarget = request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    userName.setRightImage(resource);
                }
            });
            fansCount.setText("粉丝("+entity.getFansNum()+")");
            createTime.setText(entity.getGzTime());
            // Both branches set the icon and text because holders are recycled. When cancelCollect
            // is true the row offers "加关注" with the add icon, and when it is false it offers
            // "取消关注" with no drawables.
            if(entity.cancelCollect){
                attentionInfo.setLeftImage(R.mipmap.add_collect_icon);
                attentionInfo.setText("加关注");
            }else{
                attentionInfo.removeCompundDrawables();
                attentionInfo.setText("取消关注");
            }

        }

        @Override
        public void onClick(View v) {
                // A tap on the toggle flips the flag, rebinds the row so the button changes, and
                // then reports -1 instead of a position so the listener can tell a toggle from a
                // row tap. Every other click reports the adapter position.
                if(attentionInfo ==v){
                    mEntity.cancelCollect = !mEntity.cancelCollect;
                    mAdapter.notifyItemChanged(getAdapterPosition());
                    mAdapter.mItemClickListener.clickItem(mEntity,-1);
                }else{
                    mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
                }

        }
    }
}
