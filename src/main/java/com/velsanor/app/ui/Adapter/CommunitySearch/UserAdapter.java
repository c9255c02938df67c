/*
 * Shows CommunitySearchResult.UserInfoEntity results as single-line RecyclerView rows whose text
 * is the user name and whose left drawable is the avatar. The constructor converts sizes once,
 * onCreateItemViewHolder builds each row in code from those sizes, and bindData cancels any
 * pending avatar load for the holder before starting a new one. Clicks go to mItemClickListener
 * with the bound entity, so setItemClickListener must be called before rows are tapped.
 */
package com.velsanor.app.ui.Adapter.CommunitySearch;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.entity.CommunitySearchResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

/**
 * 用户查询适配器
 */
public class UserAdapter extends RecyclerHeaderFooterAdapter<UserAdapter.itemViewHolder, CommunitySearchResult.UserInfoEntity>
{

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // No XML layout is involved: the row is an ImageTextView styled entirely here.
        ImageTextView view = new ImageTextView(mContext);
        view.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // ARGB: an opaque dark grey for the text, and later opaque white for the background.
        view.setTextColor(0xFF4F4F4F);
        view.setSingleLine();
        // Together with setSingleLine, a long user name is cut off with a trailing ellipsis
        // instead of wrapping.
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setCompoundDrawablePadding(mImageTextPadding);
        // Left and vertical padding come from the constructor's values; right padding is zero.
        view.setPadding(mImageTextPadding, mTopBottomPadding, 0, mTopBottomPadding);
        view.setBackgroundColor(0xFFFFFFFF);
        return new itemViewHolder(view, this);
    }

    public UserAdapter(Context context)
    {
        super(context);
        // Passed through ViewUtils.DIP2PX with 64, 16 and 10, then used by every row; the avatar
        // width is applied to both sides, giving a square image.
        mUserImageWidth = ViewUtils.DIP2PX(context, 64);
        mImageTextPadding = ViewUtils.DIP2PX(context, 16);
        mTopBottomPadding = ViewUtils.DIP2PX(context, 10);
    }

    public static final class itemViewHolder extends RecycleViewHolder<UserAdapter, CommunitySearchResult.UserInfoEntity> implements View.OnClickListener
    {
        CommunitySearchResult.UserInfoEntity currEntity;
        /**
         * Holds the current avatar request so the next bind can cancel it.
         */
        SimpleTarget<Bitmap> mAvatarTarget;

        public itemViewHolder(View v, UserAdapter adapter)
        {
            super(v, adapter);
            v.setOnClickListener(this);
        }

        @Override
        public void bindData(CommunitySearchResult.UserInfoEntity entity, int position)
        {
            super.bindData(entity, position);
            currEntity = entity;
            ((ImageTextView) itemView).setText(entity.getUserName());
            // Cancelling the earlier request stops a slow avatar for the previous user from
            // landing on this recycled row; the drawables are then cleared so the old avatar is
            // not shown while the new one loads.
            if (mAvatarTarget != null)
            {
                Glide.clear(mAvatarTarget);
            }
            ((ImageTextView) itemView).setCompoundDrawables(null, null, null, null);
            // The avatar is requested as a Bitmap because it is placed as a compound drawable, not
            // in an ImageView.
            BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(mAdapter.mContext).load(entity.getUserHeader()).asBitmap();
            mAvatarTarget = bitmapTypeRequest.into(new SimpleTarget<Bitmap>()
            {
                // Runs only if the load finishes and was not cleared, and sets a square left image
                // sized by mUserImageWidth.
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation)
                {
                    ((ImageTextView) itemView).setLeftImage(resource, mAdapter.mUserImageWidth, mAdapter.mUserImageWidth);
                }
            });
        }

        @Override
        public void onClick(View v)
        {
            mAdapter.mItemClickListener.clickItem(currEntity, getAdapterPosition());
        }
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    /**
     * Private, yet readable from the nested holder, since Java lets nested classes access the
     * enclosing class's private members.
     */
    private final int mUserImageWidth;
    private final int mImageTextPadding;
    private final int mTopBottomPadding;

    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener l)
    {
        mItemClickListener = l;
    }
}
