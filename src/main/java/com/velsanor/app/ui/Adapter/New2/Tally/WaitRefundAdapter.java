/*
 * Lists platforms with pending refunds. Each row shows a platform icon or name, a row number, the
 * total refund, earned income and annual rate. When a bean has an icon URL, the holder loads it
 * through Glide as a bitmap into its own SimpleTarget, which draws it as the top image of the
 * ImageTextView. Without a URL, or when the load fails, the row shows the platform name on a
 * drawable background instead. The holder is both its row's click listener and Glide's
 * RequestListener, and a tap passes the last bound bean to the adapter's ClickItemListener.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.WaitRefundResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.ImageTextView;

public class WaitRefundAdapter extends RecyclerHeaderFooterAdapter<WaitRefundAdapter.ItemViewHolder, WaitRefundResult.PlatInfosBean> {


    /**
     * Assigned by setItemClickListener and read by ItemViewHolder.onClick through mAdapter; it
     * must be set before a row is tapped.
     */
    private ClickItemListener mItemClickListener;

    public WaitRefundAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.wait_refund_item), this);
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, final int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<WaitRefundAdapter, WaitRefundResult.PlatInfosBean> implements View.OnClickListener, RequestListener<String, Bitmap> {

        private ImageTextView platImg;

        private TextView money;

        private TextView rate;

        private TextView income;

        private TextView no;

        private WaitRefundResult.PlatInfosBean mEntity;

        /**
         * One target per holder. Glide clears any earlier request held by a target before starting
         * a new one into it, so a recycled row does not later receive the previous bean's icon.
         */
        private final SimpleTarget<Bitmap> iconTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Runs when the load into this target succeeds, placing the bitmap as the view's
                // top image.
                platImg.setTopImageNoRounde(bitmap);
            }
        };


        public ItemViewHolder(View view, WaitRefundAdapter adapter) {
            super(view, adapter);
            platImg = view.findViewById(R.id.plat_img);
            money = findView(R.id.money);
            rate = findView(R.id.yearRate);
            income = findView(R.id.income);
            no = findView(R.id.no);
            view.setOnClickListener(this);
        }

        @Override
        public void bindData(WaitRefundResult.PlatInfosBean entity, int position) {
            // A null bean leaves the row's views and mEntity as they were after the previous bind.
            if (entity != null) {
                mEntity = entity;
                if (StringUtils.isEmptyLD(entity.platIco)) {
                    // Cancels any pending icon load for this holder, so a late bitmap from an
                    // earlier bean cannot replace the name-only display.
                    Glide.clear(iconTarget);
                    platImg.removeCompundDrawables();
                    platImg.setText(entity.platName);
                    platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
                } else {
                    BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platIco).asBitmap();
                    // The listener only adds failure handling. Both callbacks return false, so
                    // Glide still notifies the target as usual, and the bitmap reaches
                    // iconTarget's onResourceReady.
                    bitmapRequest.listener(this);
                    bitmapRequest.into(iconTarget);

                    // The white background and empty text are set right away, before the bitmap
                    // arrives. If the load fails, onException restores the name and the drawable
                    // background.
                    platImg.setBackgroundColor(Color.WHITE);
                    platImg.setText("");
                }

                // Position is zero-based, so the first row is numbered 1.
                no.setText((position + 1) + "");
                money.setText(entity.totalRefund);
                income.setText(entity.earnedIncome);
                rate.setText(entity.yearRate);
            }
        }

        @Override
        public void onClick(View view) {
            // Always passes 0 as the position, so listeners have to identify the row by the bean
            // alone.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            platImg.removeCompundDrawables();
            platImg.setText(mEntity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
