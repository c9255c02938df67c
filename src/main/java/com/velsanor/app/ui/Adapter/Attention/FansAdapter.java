/*
 * Shows a list of fan entries in a RecyclerView, using one row layout for every item. The adapter
 * passes each item to itemViewHolder.bindData, which fills the avatar, name, credit badge, time,
 * fan count and a follow toggle. Both row taps and follow taps go back to the one
 * ClickItemListener given to setItemClickListener, so it must be set before the first tap.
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
import com.velsanor.app.entity.FansListResult;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FansAdapter extends RecyclerHeaderFooterAdapter<FansAdapter.itemViewHolder,FansListResult.FansBean>{

    /**
     * Gets row taps with the adapter position and follow taps with -1, so the receiver can tell
     * the two apart.
     */
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener = itemClickListener;

    }

    public FansAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The same holder serves every view type; the layout is inflated by the adapter's
        // createView rather than from parent.
        return new itemViewHolder(this);
    }

    static class itemViewHolder extends RecycleViewHolder<FansAdapter,FansListResult.FansBean> implements View.OnClickListener {
        CircleImageView userImage;
        TextView createTime;
        TextView fansCount;
        EditTextExtension userName;
        ImageTextView attentionInfo;

        private FansListResult.FansBean mEntity;
        /**
         * Each holder keeps one Glide target, so loading a new badge into it replaces the previous
         * request when the row is recycled.
         */
        private final SimpleTarget<Bitmap> mBadgeTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                userName.setRightImage(resource);
            }
        };
        /**
         * Field initializers run after the super constructor has stored the item view, so findView
         * can resolve click_view before the constructor body attaches the listener.
         */
        View clickView = findView(R.id.click_view);

        public itemViewHolder(FansAdapter adapter) {
            super(adapter.createView(R.layout.attention_item), adapter);
            // The click view and attentionInfo share this holder as their listener; onClick tells
            // them apart by identity.
            clickView.setOnClickListener(this);
            userImage = itemView.findViewById(R.id.user_image);
            createTime = itemView.findViewById(R.id.user_create_time);
            fansCount = itemView.findViewById(R.id.fans_count);
            userName = itemView.findViewById(R.id.user_name);
            attentionInfo = itemView.findViewById(R.id.attention_info);
            attentionInfo.setOnClickListener(this);
        }

        @Override
        public void bindData(FansListResult.FansBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            Glide.with(myApplication.Instance).load(entity.getUserHeader()).into(userImage);
            userName.setText(entity.getShowname());
            // getCreditLevel is the Glide load model for the badge, and asBitmap makes the result
            // fit SimpleTarget<Bitmap>; the bitmap becomes the name field's right image.
            BitmapTypeRequest<String> request = Glide.with(mAdapter.mContext)
                    .load(entity.getCreditLevel()).asBitmap();
            request.into(mBadgeTarget);
            createTime.setText(entity.getBgzTime());
            // For example, a getFansNum of 12 shows 粉丝(12).
            fansCount.setText("粉丝("+entity.getFansNum()+")");
            // A value of 0 shows the add icon and label; any other value shows the
            // already-followed icon and label.
            if (entity.getAttentionEachOther()==0){
                attentionInfo.setLeftImage(R.mipmap.fans_add_collect_icon);
                attentionInfo.setText("加关注");
            }else{
                attentionInfo.setLeftImage(R.mipmap.fans_already_collect_icon);
                attentionInfo.setText("已关注");
            }
        }

        @Override
        public void onClick(View v) {
            // On a follow tap it logs the fixed event code "114", asks for a rebind of this row,
            // reports the entity with position -1, and then flips the flag, so 0 becomes 1 and any
            // nonzero value becomes 0.
            if (attentionInfo==v){
                analyzeUtil.analyze(mAdapter.mContext,"114");
                mAdapter.notifyItemChanged(getAdapterPosition());
                mAdapter.mItemClickListener.clickItem(mEntity,-1);
                mEntity.setAttentionEachOther(mEntity.getAttentionEachOther()==0?1:0);
            }else{
                // Any other click reports the entity with its current adapter position.
                mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
            }
        }
    }
}
