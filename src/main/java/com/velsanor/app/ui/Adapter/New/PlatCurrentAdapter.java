/*
 * Lists PlatCurrentsBean entries under a fixed header in a RecyclerView and forwards row clicks to
 * a listener. Each row holder gets its views through ButterKnife. On binding, it shows the
 * platform icon, loaded asynchronously with Glide, or the platform name as text when there is no
 * icon. It then fills in amounts, dates, rate and a refund marker. The holder remembers the entity
 * it last bound: the Glide callback uses it to drop bitmaps that arrive after the holder was
 * rebound, and onClick reports it to mItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatCurrentResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

public class PlatCurrentAdapter extends RecyclerHeaderFooterAdapter<PlatCurrentAdapter.ItemHolder, PlatCurrentResult.PlatCurrentsBean> {

    private final HeaderFooterViewHolder mHeader;

    public PlatCurrentAdapter(Context context, View header) {
        super(context);
        // The header view is wrapped once, without being detached first, and the same holder is
        // returned for every header request, so the caller passes a view that has no parent.
        mHeader = new HeaderFooterViewHolder(header);
        setHasHeader();
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener l) {
        this.mItemClickListener = l;
    }


    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.plat_current_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(ItemHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<PlatCurrentAdapter, PlatCurrentResult.PlatCurrentsBean>
            implements View.OnClickListener {
        @Bind(R.id.plat_img)
        ImageTextView platImg;
        @Bind(R.id.money)
        TextView money;
        @Bind(R.id.leanDate)
        TextView leanDate;
        @Bind(R.id.refundType)
        TextView refundType;
        @Bind(R.id.yesterdayIncome)
        TextView yesterdayIncome;
        @Bind(R.id.yearRate)
        TextView yearRate;
        @Bind(R.id.already_refund_img)
        ImageView ivAlredayRefund;

        private PlatCurrentResult.PlatCurrentsBean mEntity;

        public ItemHolder(View itemView, PlatCurrentAdapter adapter) {
            super(itemView, adapter);
            // The @Bind fields are filled from itemView before the click listener is set, so all
            // views exist by the time bindData runs.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(PlatCurrentResult.PlatCurrentsBean entity, int position) {
            super.bindData(entity, position);

            mEntity = entity;

            // Holders are recycled, so each branch resets what the other sets: the text branch
            // removes icon drawables left from a previous row, and the icon branch clears leftover
            // name text and replaces the background.
            if (StringUtils.isEmptyLD(entity.platIco)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // Example: a holder bound to entity A starts loading A's icon, is recycled and
                // rebound to B. When A's bitmap arrives, mEntity is B, the comparison fails, and
                // the bitmap is discarded instead of appearing on B's row.
                final PlatCurrentResult.PlatCurrentsBean boundEntity = entity;
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platIco)
                        .asBitmap();
                bitmapRequest.into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (mEntity == boundEntity) {
                            platImg.setTopImageNoRounde(bitmap);
                        }
                    }
                });

                // These run right after the load starts, before the bitmap arrives, so the row
                // shows white with no text until onResourceReady sets the image.
                platImg.setBackgroundColor(Color.WHITE);
                platImg.setText("");
            }
            money.setText(entity.totalMoney);
            // Lend date and yearly rate get a fixed text label in front of the raw value; the
            // other fields are shown as received.
            leanDate.setText("借出:" + entity.lendDate);
            refundType.setText(entity.platAccount);

            yesterdayIncome.setText(entity.ydInterest);
            yearRate.setText("年化:" + entity.yearRate);
            // The refund marker is passed isBackedStatus on every bind, whatever its value, so its
            // visibility is set afresh for each entity.
            ViewUtils.showView(ivAlredayRefund, entity.isBackedStatus());
        }

        @Override
        public void onClick(View v) {
            // Only the row view registers this listener, so row clicks pass the check; the entity
            // reported is the last one bound, with 0 as the second argument.
            if (v == itemView) {
                mAdapter.mItemClickListener.clickItem(mEntity, 0);
            }
        }
    }
}
