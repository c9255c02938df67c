/*
 * Lists collected items in two layouts chosen per item. getViewTypeByPosition returns 1 for news
 * items and 2 otherwise, and onCreateItemViewHolder maps 1 to a news holder and anything else to
 * the text holder. News rows load their picture with Glide as a background. Both holder types get
 * their shared fields and click handling from BaseCollectViewHolder, which reads
 * mItemClickListener directly.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.GetCollectListResult;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class CollectAdapter extends RecyclerHeaderFooterAdapter<BaseCollectViewHolder, GetCollectListResult.CollectBean> {
    ClickItemListener mItemClickListener;
    /**
     * Sent to the listener in place of a position when the user cancels a collection, so that
     * callback can tell it apart from an ordinary row tap.
     */
    public static final int CANCEL_COLLECT = 10000;
    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public CollectAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseCollectViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return new NewsViewHolder(this);
        else
            return new DymaicViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(BaseCollectViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        return getItem(position).isNewsType() ? 1 : 2;
    }

    static class NewsViewHolder extends BaseCollectViewHolder {

        /**
         * Initialized right after the super constructor, so itemView is already the inflated
         * collect_news_item layout.
         */
        ImageView image = itemView.findViewById(R.id.news_image);

        SimpleTarget<Bitmap> mImageTarget;

        public NewsViewHolder(CollectAdapter adapter) {
            super(adapter.createView(R.layout.collect_news_item), adapter);
            initView();
        }


        @Override
        public void bindData(GetCollectListResult.CollectBean entity, int position) {
            super.bindData(entity, position);
            // Cancelling the old request and clearing the background stop a recycled row from
            // showing the previous item's picture while the new one loads. Nothing is drawn until
            // onResourceReady fires.
            if (mImageTarget != null)
                Glide.clear(mImageTarget);
            image.setBackgroundDrawable(null);
            BitmapTypeRequest<String> request = Glide.with(mAdapter.mContext).load(entity.getImgUrl()).asBitmap();
            mImageTarget = request.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    image.setBackgroundDrawable(new BitmapDrawable(resource));
                }
            });
        }
    }

    /**
     * Text-only collection row, used for every item that isNewsType rejects, with the content text
     * under the shared title and time.
     */
    static class DymaicViewHolder extends BaseCollectViewHolder {

        TextView content;

        public DymaicViewHolder(CollectAdapter adapter) {
            super(adapter.createView(R.layout.collect_item), adapter);
            content = (TextView) itemView.findViewById(R.id.content);
            initView();
        }

        @Override
        public void bindData(GetCollectListResult.CollectBean entity, int position) {
            super.bindData(entity, position);
            content.setText(entity.getContent());
        }
    }
}
