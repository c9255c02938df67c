/*
 * Shows a platform ranking. Each row has a 1-based rank, a logo or the platform name, a grade, a
 * yearly rate and a withdraw time. Holders come from current_ranking_item and bindData fills them
 * from CurrentRankingResult.Bean. Each holder keeps one Glide target for its logo, so every bind
 * reuses or clears the same target. A tap calls the listener from setItemClickListener with the
 * bound bean and 0, so that listener must be set first.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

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
import com.velsanor.app.entity.CurrentRankingResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.ImageTextView;

public class CurrentRankingAdapter extends RecyclerHeaderFooterAdapter<CurrentRankingAdapter.ItemViewHolder, CurrentRankingResult.Bean> {
    //子条目点击监听
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public CurrentRankingAdapter(Context context) {
        super(context);
    }

    @Override
    public CurrentRankingAdapter.ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.current_ranking_item), this);
    }

    @Override
    public void onBindItemViewHolder(CurrentRankingAdapter.ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<CurrentRankingAdapter, CurrentRankingResult.Bean> implements View.OnClickListener {
        private CurrentRankingResult.Bean mEntity;

        public ItemViewHolder(View view, CurrentRankingAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            view1 = view.findViewById(R.id.view1);
            view2 = view.findViewById(R.id.view2);
            view3 = view.findViewById(R.id.view3);
            view4 = view.findViewById(R.id.view4);
            view5 = view.findViewById(R.id.view5);
        }

        private TextView view1;
        private ImageTextView view2;
        private TextView view3;
        private TextView view4;
        private TextView view5;
        /**
         * One target per holder. In Glide, loading into or clearing the same target replaces the
         * request already on it, so a recycled row cannot keep loading its previous entity's logo.
         */
        private final SimpleTarget<Bitmap> mLogoTarget = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                view2.setTopImageNoRounde(bitmap);
            }
        };

        @Override
        public void bindData(CurrentRankingResult.Bean entity, int position) {
            mEntity = entity;
            // Evaluated left to right as (position + 1) + "", so position 0 shows "1". The String
            // form stops setText from treating the int as a resource id.
            view1.setText(position + 1 + "");
            // Only an empty logoUrl selects the text fallback. The literal is on the left, so a
            // null logoUrl goes to the Glide branch instead.
            if ("".equals(entity.logoUrl)) {
                // Clearing the shared target cancels a logo load still pending from an earlier
                // bind, so a late bitmap cannot land on this text row.
                Glide.clear(mLogoTarget);
                view2.removeCompundDrawables();
                view2.setText(entity.platName);
                view2.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // Loads with myApplication.Instance as the Glide context. The bitmap arrives later
                // through mLogoTarget.
                final BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.logoUrl).asBitmap();
                bitmapRequest.into(mLogoTarget);
                // White background and empty text undo what the text fallback set if this holder
                // was last bound in that mode.
                view2.setBackgroundColor(Color.WHITE);
                view2.setText("");
            }
            view3.setText(entity.grade);
            view4.setText(entity.yearRate);
            view5.setText(entity.withdrawTime);
        }

        @Override
        public void onClick(View v) {
            // Sends the entity from the latest bindData with index 0.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }
}
