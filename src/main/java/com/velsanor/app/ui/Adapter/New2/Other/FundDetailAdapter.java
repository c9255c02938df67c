/*
 * Lists platform entries, with no header, in a RecyclerView. Each row shows either the platform
 * name as text, when the entity has no logo URL, or a Glide-loaded logo; below it are limit time,
 * year rate and invest money. A row click passes the last bound entity to mItemClickListener with
 * 0.
 */
package com.velsanor.app.ui.Adapter.New2.Other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlansResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.ImageTextView;

public class FundDetailAdapter extends RecyclerHeaderFooterAdapter<FundDetailAdapter.ItemViewHolder, PlansResult.PlatBean> {
    /**
     * Must be assigned before any row is clicked, because onClick calls it directly.
     */
    public ClickItemListener mItemClickListener;

    public FundDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(this.<View>createView(R.layout.fund_detail_item), this);
    }


    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<FundDetailAdapter, PlansResult.PlatBean> implements View.OnClickListener {
        ImageTextView platImg;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        private PlansResult.PlatBean mEntity;

        public ItemViewHolder(View view, FundDetailAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            platImg = findView(R.id.plat_img);
            tv1 = findView(R.id.text1);
            tv2 = findView(R.id.text2);
            tv3 = findView(R.id.text3);
        }

        @Override
        public void bindData(final PlansResult.PlatBean entity, int position) {
            mEntity = entity;
            // Each branch resets what the other branch sets: drawables, text and background. A
            // recycled holder that switches between an entity with a logo and one without
            // therefore shows nothing left over from the previous entity.
            if (StringUtils.isEmptyLD(entity.platLogo)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // The application instance is used as the Glide context, so the load follows the
                // application lifecycle rather than a screen's.
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platLogo).asBitmap();
                // A new target is created on every bind, so earlier loads for this holder are not
                // cancelled; the check inside drops a result once the holder has been bound to
                // another entity.
                bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // This is a reference comparison. If the holder is rebound to entity B
                        // while entity A's logo is still loading, A's bitmap arrives with mEntity
                        // == B and is ignored.
                        if (mEntity != entity) {
                            return;
                        }
                        platImg.setTopImageNoRounde(bitmap);
                    }
                });
                platImg.setBackgroundColor(Color.WHITE);
                platImg.setText("");
            }
            tv1.setText(entity.limitTime);
            tv2.setText(entity.yearRate);
            tv3.setText(entity.investMoney);

        }

        @Override
        public void onClick(View v) {
            // mEntity is the entity from the most recent bindData call on this holder.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
