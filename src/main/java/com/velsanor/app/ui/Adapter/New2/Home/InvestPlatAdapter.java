/*
 * Shows invested platforms with a fixed header and a footer that acts as the empty-data view. The
 * footer offers an add-bookkeeping button, or a no-match hint in search style. The constructor
 * detaches the header from its old parent and inflates the footer. It then waits for the first
 * pre-draw of recyclerParent to set the footer height to 160 dp, and setHasFooter and
 * handlerEmptyStyle reapply that height later. Rows bind InvestPlatInfoResult.Info and load the
 * logo with Glide. When there is no logo or the load fails, they fall back to the platform name on
 * a placeholder.
 */
package com.velsanor.app.ui.Adapter.New2.Home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.InvestPlatInfoResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.lang.ref.WeakReference;

public class InvestPlatAdapter extends RecyclerHeaderFooterAdapter<InvestPlatAdapter.ItemViewHolder, InvestPlatInfoResult.Info> {
    /**
     * True while the footer shows the search no-match text. handlerEmptyStyle sets it and
     * setHasFooter reads it.
     */
    private boolean mEmptySearchStyle;
    //子条目点击监听
    private ClickItemListener mItemClickListener;
    /**
     * Footer height in pixels. It stays 0 until the first pre-draw sets it to 160 dp.
     */
    int maxFooterViewHeight;
    /**
     * Weak reference to the header view passed to the constructor. setHasFooter stops early once
     * it has been collected.
     */
    private final WeakReference<View> mRecyclerParentPeference;
    private final HeaderFooterViewHolder mHeader;
    private HeaderFooterViewHolder mFooter;
    public InvestPlatAdapter(final Context context, final View recyclerParent, View header) {
        super(context);
        mRecyclerParentPeference = new WeakReference<View>(header);
        // A view can have only one parent, so the header must be detached before the RecyclerView
        // adds it. Otherwise Android throws IllegalStateException.
        ViewUtils.removeSelfFromParent(header);
        mHeader = new HeaderFooterViewHolder(header);
        setHasHeader();
        View view = View.inflate(mContext, R.layout.add_tally_view_holder, null);
        // The footer starts at MATCH_PARENT height. onPreDraw and setHasFooter later replace that
        // with maxFooterViewHeight.
        ViewGroup.LayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        view.findViewById(R.id.add_tally).setOnClickListener(new View.OnClickListener() {
            //跳转到添加交易
            @Override
            public void onClick(View v) {
                // The user is looked up at tap time, so a login made after the adapter was built
                // is seen here.
                User user = EntityFactory.getEntity(User.class);
                if (null == user) {
                    // Casts mContext to BaseAppCompatActivity. The adapter must be built with such
                    // an activity, or this throws ClassCastException.
                    UserHelper.openLogin((BaseAppCompatActivity) mContext);
                } else {
                    analyzeUtil.analyze(mContext, "199");
                    TallyPageAct.start(TallyPageAct.class, 0);
                }
            }
        });
        mFooter = new HeaderFooterViewHolder(view);
        // Runs once at the first pre-draw, when recyclerParent has been laid out, to fix the
        // footer height.
        recyclerParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so it runs only once, even though notifyDataSetChanged below
                // causes more draws.
                recyclerParent.getViewTreeObserver().removeOnPreDrawListener(this);
                maxFooterViewHeight = ViewUtils.DIP2PX(mContext,160);
                // hasFooter comes from the base adapter. If the footer is not shown yet,
                // setHasFooter applies the height later instead.
                if(hasFooter){
                    mFooter.itemView.getLayoutParams().height = maxFooterViewHeight;
                    notifyDataSetChanged();
                }
                // Returning false cancels this one draw pass. The next pass uses the new footer
                // height.
                return false;
            }
        });
    }

    @Override
    public void setHasFooter() {
        super.setHasFooter();
        if(mEmptySearchStyle){
            View view  = mHeader.itemView;
            View praent = mRecyclerParentPeference.get();
            // Stops if the weakly held header is gone or the header holder has no view.
            if(view == null || praent == null) return;
            mFooter.itemView.getLayoutParams().height = maxFooterViewHeight;
            notifyDataSetChanged();
        }
        else if(maxFooterViewHeight>0){
            ViewGroup.LayoutParams params = mFooter.itemView.getLayoutParams();
            if(params.height == ViewGroup.LayoutParams.MATCH_PARENT){
                mFooter.itemView.getLayoutParams().height = maxFooterViewHeight;
            }
        }
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // Returns the same holder built in the constructor every time rather than creating a new
        // one.
        return mHeader;
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return mFooter;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.invest_plat_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    /**
     * 处理空的空数据展示 是搜索还是 默认的 click事件
     */
    public void handlerEmptyStyle(boolean searchStyle) {
        // No-op when the style is unchanged. This also skips the height write below on repeated
        // calls.
        if (searchStyle == mEmptySearchStyle) return;
        if (mFooter != null) {
            if (searchStyle) {
                mFooter.itemView.findViewById(R.id.add_tally).setVisibility(View.GONE);
                ((TextView)mFooter.itemView.findViewById(R.id.emptyHint)).setText("暂无符合条件的数据!");
            } else {
                ((TextView)mFooter.itemView.findViewById(R.id.emptyHint)).setText("亲,您还没有记过账哦!");
                mFooter.itemView.findViewById(R.id.add_tally).setVisibility(View.VISIBLE);
            }
            // Writes the height on the layout params without requesting a layout, so it takes
            // effect at the next layout pass.
            mFooter.itemView.getLayoutParams().height = maxFooterViewHeight;
        }
        // Stored last so the early return compares against the style actually applied.
        mEmptySearchStyle = searchStyle;
    }

    public static class ItemViewHolder extends RecycleViewHolder<InvestPlatAdapter, InvestPlatInfoResult.Info> implements View.OnClickListener, RequestListener<String, Bitmap> {
        private InvestPlatInfoResult.Info mEntity;

        public ItemViewHolder(View view, InvestPlatAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            platImg = view.findViewById(R.id.plat_img);
            tvMoney = view.findViewById(R.id.money);
            tvPrincipal = view.findViewById(R.id.principal);
            tvRate = view.findViewById(R.id.rate);
            tvIncome = view.findViewById(R.id.income);
        }
        private ImageTextView platImg;
        private TextView tvMoney;
        private TextView tvPrincipal;
        private TextView tvRate;
        private TextView tvIncome;

        @Override
        public void bindData(InvestPlatInfoResult.Info entity, int position) {
            mEntity = entity;
            tvPrincipal.setText("本金:" + entity.totalPricipal);
            tvIncome.setText("收益:" + entity.totalInterest);
            tvRate.setText("年化:" + entity.yearRate);
            tvMoney.setText( entity.totalWaitRefund);
            // "-" marks a platform without a logo, so the name is shown as text on the placeholder
            // background.
            if (entity.myplatLogo.equals("-")) {
                platImg.removeCompundDrawables();
                platImg.setText( entity.platname);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                // Captured so the async callback can tell whether this holder still shows the same
                // logo.
                final String logo = entity.myplatLogo;
                final BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.myplatLogo).asBitmap();
                // The holder is its own RequestListener, so onException can switch to the text
                // fallback.
                bitmapRequest.listener(this);
                bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Drops bitmaps that are out of date. Example: a holder bound to A and
                        // rebound to B before A's logo arrives now has B's URL in mEntity, so A's
                        // bitmap is ignored.
                        if (mEntity != null && logo.equals(mEntity.myplatLogo)) {
                            platImg.setTopImageNoRounde(bitmap);
                        }
                    }
                });
                // White background and empty text replace the placeholder right away, before the
                // bitmap arrives.
                platImg.setBackgroundColor(Color.WHITE);
                platImg.setText("");
            }

        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(mEntity, 0);
        }

        //异常
        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            // On a failed load, model is the URL that failed. The fallback is applied only if it
            // still matches the bound entity's logo.
            if (platImg != null && mEntity != null && model != null && model.equals(mEntity.myplatLogo)) {
                platImg.removeCompundDrawables();
                platImg.setText( mEntity.platname);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            }
            // Returning false lets Glide go on with its default failure handling for the target.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            // Returning false lets the bitmap go on to the SimpleTarget given in bindData.
            return false;
        }
    }
}
