/*
 * Builds a RecyclerView list, under one fixed header, that mixes two kinds of row chosen by the
 * runtime type of each item: platform activity entries and loan entries. getViewTypeByPosition
 * maps the item class to a view type, onCreateItemViewHolder builds the matching holder, and
 * onBindItemViewHolder passes the item to that holder's bindData. Both holders report taps through
 * the shared ClickItemListener, whose second argument is an action code rather than a list
 * position, so the listener must be set before rows can be tapped. Loan images come from Picasso
 * and activity row images from Glide.
 */
package com.velsanor.app.ui.Adapter.Invest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatActivityResult.Loan;
import com.velsanor.app.entity.PlatActivityResult.PlatActivityBean;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

public class PlatActivityAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, Object> {
    /**
     * Action code handed to the click listener when the shell icon of an activity row is tapped;
     * other taps pass 0.
     */
    public static final int FetchShellPosition = -1;
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    ArrayMap<String, ForegroundColorSpan> colorCache = new ArrayMap<>(3);

    ForegroundColorSpan blackColor = new ForegroundColorSpan(0xFF4F4F4F);
    ForegroundColorSpan grayColor = new ForegroundColorSpan(0xFF999999);

    /**
     * The header view is passed through ViewUtils.removeSelfFromParent and wrapped once here;
     * onCreateHeaderViewHolder hands back this same holder each time, so the header is reused
     * rather than re-created.
     */
    public PlatActivityAdapter(Context context, View header) {
        super(context);
        ViewUtils.removeSelfFromParent(header);
        mHeader = new HeaderFooterViewHolder(header);
        setHasHeader();
    }


    private final HeaderFooterViewHolder mHeader;


    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        // Only the two typed holders are bound; a holder of the fallback type keeps its inflated
        // layout unchanged.
        Object obj = getItem(position);
        if (holder instanceof itemViewHolder) {
            holder.bindData(obj, position);
        } else if (holder instanceof LoanViewHolder) {
            holder.bindData(obj, position);
        }
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        // The item's class decides the row type: PlatActivityBean gives 1, Loan gives 2 and
        // anything else gives 0, and onCreateItemViewHolder must use the same numbers.
        Object obj = getItem(position);
        if (obj instanceof PlatActivityBean) {
            return 1;
        } else if (obj instanceof Loan) {
            return 2;
        }
        return 0;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new itemViewHolder(this);
        } else if (viewType == 2) {
            return new LoanViewHolder(this);
        }
        // Type 0 gets a generic holder over category_layout that onBindItemViewHolder never binds.
        return new RecycleViewHolder<PlatActivityAdapter, Object>(View.inflate(mContext, R.layout.category_layout, null), this);
    }


    /**
     * Row for a Loan item: a description text plus an image that is downloaded and set as the
     * image view's background.
     */
    static class LoanViewHolder extends RecycleViewHolder<PlatActivityAdapter, Loan> implements View.OnClickListener {
        TextView name;
        ImageView img;

        public LoanViewHolder(PlatActivityAdapter adapter) {
            super(adapter.createView(R.layout.loan_item), adapter);
            itemView.setOnClickListener(this);
            name = findView(R.id.loan_desrc);
            img = findView(R.id.loan_img);

        }

        private Loan mEntity;

        @Override
        public void bindData(Loan entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            // Rewrites the entity itself, so each '#' becomes a line break and a text like a#b
            // shows as two lines; later binds of the same entity find no '#' and skip the replace.
            if (entity.describe.contains("#")) {
                entity.describe = entity.describe.replace("#", "\n");
            }
            name.setText(entity.describe);
            RequestCreator creator = Picasso.with(mAdapter.mContext).load(entity.imgUrl);

            // The loaded bitmap goes in as a background, not as the image content; the failure and
            // placeholder callbacks do nothing, so the view keeps whatever background it already
            // had.
            com.squareup.picasso.Target target = new com.squareup.picasso.Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    DrawableUtils.setBackground(img, new BitmapDrawable(bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            creator.into(target);
        }

        @Override
        public void onClick(View v) {
            // Loan taps always pass 0 as the action code along with the bound Loan.
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }
    }

    /**
     * Row for a PlatActivityBean: rate, prize and term texts, an optional corner label, the
     * platform logo, a safety grade image and, for warning states, a two-line notice that replaces
     * the prize area.
     */
    static class itemViewHolder extends RecycleViewHolder<PlatActivityAdapter, PlatActivityBean>
            implements View.OnClickListener {
        TextView text1;
        TextView text2;
        TextView tvAddFlag;
        TextView tvPrize;
        ImageView ivShell;
        TextView text3;
        TextView text4;
        TextView table1;
        TextView table3;
        TextView table4;
        ImageView gradleImg;
        ImageTextView platImg;
        View item2Layout;
        View item4Layout;
        TextView label;

        public itemViewHolder(PlatActivityAdapter adapter) {
            super(adapter.createView(R.layout.plat_activity_item), adapter);
            itemView.setOnClickListener(this);
            text1 = findView(R.id.text1);
            text2 = findView(R.id.prize_desrc);
            tvAddFlag = findView(R.id.add_flag);
            tvPrize = findView(R.id.prize_text);
            ivShell = findView(R.id.shell_img);
            text3 = findView(R.id.text3);
            text4 = findView(R.id.text4);
            table1 = findView(R.id.table1);
            table3 = findView(R.id.table3);
            table4 = findView(R.id.table4);
            gradleImg = findView(R.id.gradle_bg);
            platImg = findView(R.id.plat_img);
            item2Layout = findView(R.id.item2Layout);
            item4Layout = findView(R.id.item4Layout);
            label = findView(R.id.label);
            // The shell icon shares the row's click handler; onClick tells the two apart by
            // comparing the view.
            ivShell.setOnClickListener(this);
        }

        private PlatActivityBean mEntity;

        @Override
        public void bindData(PlatActivityBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            // Warning statuses show item4Layout instead of item2Layout and fill it from
            // activityTsText split at line breaks: with two lines, text4 gets the first and table4
            // the second, both in activityTsColor with Color.BLACK passed as the fallback; with
            // one line, table4 is emptied and its color is left as before.
            if ("ONLINE_WARN".equals(entity.activityStatus) || "OFFLINE_WARN".equals(entity.activityStatus)) {
                String[] tsTexts = entity.activityTsText.split("\\n");
                if (tsTexts != null && tsTexts.length > 0) {
                    int color = ColorHelper.getColorByString(entity.activityTsColor, Color.BLACK);
                    text4.setTextColor(color);
                    text4.setText(tsTexts[0]);
                    if (tsTexts.length > 1) {
                        table4.setText(tsTexts[1]);
                        table4.setTextColor(color);
                    } else {
                        table4.setText("");
                    }
                }
                item4Layout.setVisibility(View.VISIBLE);
                item2Layout.setVisibility(View.GONE);
            } else {
                // Otherwise the shell icon and add flag appear only for items in the shell plan,
                // and both the prize text and the add flag take yearRateColor.
                item4Layout.setVisibility(View.GONE);
                item2Layout.setVisibility(View.VISIBLE);
                if (entity.joinShellPlan) {
                    ivShell.setVisibility(View.VISIBLE);
                    tvAddFlag.setVisibility(View.VISIBLE);
                    Glide.with(mAdapter.mContext).load(entity.shellPic).into(ivShell);
                } else {
                    ivShell.setVisibility(View.GONE);
                    tvAddFlag.setVisibility(View.GONE);
                }
                int yearColor = ColorHelper.getColorByString(entity.yearRateColor, Color.BLACK);
                tvPrize.setTextColor(yearColor);
                tvAddFlag.setTextColor(yearColor);
            }
            // These texts are set on both branches, so a recycled holder never shows values from
            // an earlier item.
            text1.setText(entity.yearRate);
            table1.setText(entity.incomeDescript);

            tvPrize.setText(entity.prizeIncome);
            text2.setText(entity.prizeDescript);
            text3.setText(entity.investLimitTime);
            table3.setText(entity.investLimitDescript);
            // Visibility is set on each path because holders are reused; a non-empty label gets
            // white text on labelColor, turned 45 degrees.
            if (StringUtils.isEmptyLD(entity.labelText)) {
                label.setVisibility(View.GONE);
            } else {
                label.setVisibility(View.VISIBLE);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(ColorHelper.getColorByString(entity.labelColor));
                label.setText(entity.labelText);
                label.setRotation(45);
            }

            // Without a logo URL the compound drawables are removed and a selector background is
            // used; with one, Glide loads a bitmap through the application-wide context, hands it
            // to setTopImageNoRounde and sets a white background.
            if (StringUtils.isEmptyLD(entity.platLogoUrl)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platLogoUrl);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                BitmapTypeRequest<String> request = Glide.with(myApplication.Instance).load(entity.platLogoUrl)
                        .asBitmap();

                request.into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(resource);
                    }
                });
                platImg.setBackgroundColor(Color.WHITE);
            }

            // The grade image is shown and loaded only when safeGradePic is not empty.
            if (StringUtils.isEmptyLD(entity.safeGradePic)) {
                gradleImg.setVisibility(View.GONE);
            } else {
                gradleImg.setVisibility(View.VISIBLE);
                Glide.with(mAdapter.mContext).load(entity.safeGradePic).into(gradleImg);
            }
        }

        @Override
        public void onClick(View v) {
            // A tap on ivShell sends FetchShellPosition (-1) and any other tap on the row sends 0,
            // together with the bound bean.
            mAdapter.mItemClickListener.clickItem(mEntity, ivShell == v ? FetchShellPosition : 0);
        }

    }

}
