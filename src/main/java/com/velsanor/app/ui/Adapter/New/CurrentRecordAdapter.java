/*
 * Shows one row per platform in a RecyclerView, with a header and a footer that offers adding a
 * tally entry. The constructor detaches and wraps the header. It then waits for the first pre-draw
 * of the RecyclerView's parent to size the footer to the height the header leaves free. The footer
 * is built lazily and cached, and its button opens login or CurrentTallyActivity depending on
 * whether a User entity exists. Rows load the platform icon with Glide and fall back to the
 * platform name when there is no icon or the load fails; totalMoney chooses between two text
 * layouts.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.CurrentRecordResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Activity.App2.CurrentTallyActivity;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

public class CurrentRecordAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, CurrentRecordResult.CurrentsBean> {
    /**
     * Both stay null when the constructor returns early. The footer holder is created on demand by
     * onCreateFooterViewHolder.
     */
    private RecyclerHeaderFooterAdapter.HeaderFooterViewHolder mHeaderHolder, mFooter;
    public ClickItemListener mItemClickListener;


    public CurrentRecordAdapter(Context context, View recyclerParent, View view) {
        super(context);
        // If either view is null, no header is set up and no footer sizing is scheduled.
        if (recyclerParent == null || view == null) return;
        ViewUtils.removeSelfFromParent(view);
        mHeaderHolder = new HeaderFooterViewHolder(view);
        setHasHeader();
        //Footer 填满 RecyclerView 父布局中 Header 以外的高度
        recyclerParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the sizing runs only once, on the first
                // frame.
                recyclerParent.getViewTreeObserver().removeOnPreDrawListener(this);
                // Height left below the header. For example, a parent measured at 1600 px with a
                // 600 px header gives a 1000 px footer.
                FooterViewHeight = recyclerParent.getMeasuredHeight() - view.getMeasuredHeight();
                if (hasFooter) {
                    if (mFooter == null) return false;
                    mFooter.itemView.getLayoutParams().height = FooterViewHeight;
                    // The footer may already be laid out at its old height, so the data set is
                    // refreshed to lay it out again.
                    notifyDataSetChanged();
                }
                // Returning false cancels this draw pass, so the next frame is drawn with the new
                // sizes.
                return false;
            }
        });
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderHolder;
    }

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.current_record_item, null), this);
    }

    /**
     * Written by the pre-draw listener and 0 until then. A footer created before that starts at
     * height 0, and the listener resizes it later.
     */
    int FooterViewHeight;

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        // The footer is created once and reused, so the pre-draw listener and later calls all act
        // on the same view.
        if (mFooter == null) {
            View view = View.inflate(mContext, R.layout.add_tally_view_holder, null);
            ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, FooterViewHeight);
            view.setLayoutParams(params);
            view.findViewById(R.id.add_tally).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mContext must be a BaseAppCompatActivity for either cast to succeed.
                    if (EntityFactory.getEntity(User.class) == null) {
                        UserHelper.openLogin((BaseAppCompatActivity) mContext);
                    } else {
                        ((BaseAppCompatActivity) mContext).startActivity(CurrentTallyActivity.class);
                    }
                }
            });
            mFooter = new HeaderFooterViewHolder(view);
        }
        return mFooter;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<CurrentRecordAdapter, CurrentRecordResult.CurrentsBean> implements View.OnClickListener, RequestListener<String, Bitmap> {
        @Bind(R.id.plat_img) ImageTextView platImg;
        @Bind(R.id.money) TextView money;
        @Bind(R.id.rateTable) TextView rateTable;
        @Bind(R.id.yesterdayIncome) TextView yesterdayIncome;
        private CurrentRecordResult.CurrentsBean entity;
        private SimpleTarget<Bitmap> iconTarget;

        public ItemHolder(View itemView, CurrentRecordAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(CurrentRecordResult.CurrentsBean entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            // Cancels any load started for the row this holder showed before, so a late bitmap
            // cannot land on the reused row.
            if (iconTarget != null) {
                Glide.clear(iconTarget);
                iconTarget = null;
            }
            // With no icon URL, the platform name is shown as text on the platform background
            // instead of an image.
            if (TextUtils.isEmpty(entity.platIco)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance)
                        .load(entity.platIco)
                        .asBitmap();
                bitmapRequest.listener(this);
                iconTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(bitmap);
                    }
                };
                bitmapRequest.into(iconTarget);
                // White background behind the icon. If the load fails, onException restores the
                // text fallback.
                platImg.setBackgroundColor(0xFFFFFFFF);
            }
            // A non-empty totalMoney shows amount and share, with an orange yesterday figure.
            // Otherwise the row shows earned income and annual rate, with a grey figure.
            if (!TextUtils.isEmpty(entity.totalMoney)) {
                money.setText("金额:" + entity.totalMoney);
                rateTable.setText("占比:" + entity.percent);
                yesterdayIncome.setText(entity.ydInterest);
                yesterdayIncome.setTextColor(0xFFF65E2F);
            } else {
                money.setText("已赚:" + entity.income);
                rateTable.setText("年化:" + entity.totalYearRate);
                yesterdayIncome.setText(entity.ydInterest);
                yesterdayIncome.setTextColor(0xFF999999);
            }
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // Returning false lets Glide go on and notify the target of the failure as usual.
            if (platImg == null || entity == null) return false;
            platImg.removeCompundDrawables();
            platImg.setText(entity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

            // Returning false lets the bitmap reach iconTarget, which sets it on platImg.
            return false;
        }
    }
}
