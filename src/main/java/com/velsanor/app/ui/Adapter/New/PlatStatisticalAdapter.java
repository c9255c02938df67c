/*
 * Adapter for a sticky-header list of invest records: a caller-supplied header view at position 0,
 * item rows built from InvestsBean, a cached footer with an image and message, and floating
 * category labels. handlerAppendSticky writes into the shared sticky SparseArray the adapter
 * position where each new groupDate begins. getStickyId and onBindStickyViewHolder both search
 * that array to find the group a position falls in. Row clicks go from ItemHolder to the listener
 * stored by setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatStatisticalInvestResult;
import com.velsanor.app.entity.PlatStatisticalInvestResult.InvestsBean;
import com.velsanor.app.helper.TallyHelper;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.view.simpleProgress;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.StickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

public class PlatStatisticalAdapter extends StickyRecyclerAdapter<RecycleViewHolder,PlatStatisticalInvestResult.InvestsBean>{
    private RecyclerHeaderFooterAdapter.HeaderFooterViewHolder mHeaderHolder;
    private RecyclerHeaderFooterAdapter.HeaderFooterViewHolder mFooterHolder;
    public ClickItemListener mItemClickListener;
    /**
     * Detaches headView from any current parent so it can be attached to the list, wraps it once,
     * and marks the adapter as having a header; onCreateHeaderViewHolder hands back this same
     * holder.
     */
    public PlatStatisticalAdapter(Context context, View headView){
        super(context);
        ViewUtils.removeSelfFromParent(headView);
        mHeaderHolder = new RecyclerHeaderFooterAdapter.HeaderFooterViewHolder(headView);
        setHasHeader();
    }

    @Override
    public RecyclerHeaderFooterAdapter.HeaderFooterViewHolder onCreateFooterViewHolder() {
        // Built lazily on first request and cached, so later calls reuse the same footer view.
        // Sizes are given in dp and converted to pixels, with a 100x82 icon above the text and
        // 66dp margins above and below.
        if (mFooterHolder==null){
            LinearLayout footView = new LinearLayout(mContext);
            footView.setBackgroundColor(0xFFFFFFFF);
            footView.setOrientation(LinearLayout.VERTICAL);
            footView.setGravity(Gravity.CENTER_HORIZONTAL);
            int iconW = ViewUtils.DIP2PX(mContext,100);
            int iconH = ViewUtils.DIP2PX(mContext,82);
            int margin = ViewUtils.DIP2PX(mContext,66);
            int leftRightPad = ViewUtils.DIP2PX(mContext,10);
            int textColor = 0xFF828282;
            int textSize = 15;
            final Resources res = mContext.getResources();
            ImageTextView textView = new ImageTextView(mContext);
            textView.setDrawableWidthHeight(iconW,iconH);
            textView.setTopImageNoRounde(BitmapFactory.decodeResource(res, R.mipmap.plat_statistical_empty_icon));
            textView.setText("暂无相关项目");
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            textView.setCompoundDrawablePadding(leftRightPad);
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.topMargin = margin;
            lParams.bottomMargin = margin;
            footView.addView(textView,lParams);
            mFooterHolder = new RecyclerHeaderFooterAdapter.HeaderFooterViewHolder(footView);
        }
        return mFooterHolder;
    }

    @Override
    public RecyclerHeaderFooterAdapter.HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderHolder;
    }
    public void setItemClickListener(ClickItemListener listener){
        mItemClickListener = listener;
    }
    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from the item layout with no parent, and the holder keeps this
        // adapter so its clicks can reach mItemClickListener.
        return new PlatStatisticalAdapter.ItemHolder(View.inflate(mContext, R.layout.plat_statistical_invest_item,null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position),position);
    }

    @Override
    public long getStickyId(int position) {
        // Position 0 (the header) and an empty category array both yield -1. Otherwise the first
        // category whose successor's start key exceeds position owns it, and the id is the
        // absolute hash of its name, so all rows of one group share an id. Example: keys {1:"A",
        // 4:"B"}; position 3 stops at i=0 since 4>3, giving "A"; position 5 finds no larger key
        // and falls through to the last entry, "B".
        long id = -1;
        if (1<=position){
            SparseArray<String> sticky = getStickyCategroy();
            int last = sticky.size()-1;
            if (last!=-1){
                // The loop stops one short of last because it compares against keyAt(i+1); this
                // relies on SparseArray keeping keys in ascending order.
                for (int i=0;last>i;i++){
                    if (sticky.keyAt(i+1)>position){
                        id = Math.abs(sticky.valueAt(i).hashCode());
                        break;
                    }
                }
                if (id==-1)
                    id = Math.abs(sticky.valueAt(last).hashCode());
            }
        }
        return id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent) {
        // Inflated with the application instance as context, not mContext.
        View view = View.inflate(myApplication.Instance,R.layout.select_platfrom_category_layout,null);
        // Anonymous subclass because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view){};
    }

    @Override
    public void onBindStickyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same search as getStickyId, but it writes the found group name into category_name; with
        // no categories recorded the label is left unchanged.
        SparseArray<String> sticky = getStickyCategroy();
        int last = sticky.size()-1;
        if (last!=-1) {
            for (int i = 0; last > i; i++) {
                if (sticky.keyAt(i+1)>position) {
                    ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(sticky.valueAt(i));
                    return;
                }
            }
            ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(sticky.valueAt(last));
        }
    }

    // Records a sticky category wherever the group date changes; positions are shifted by one for the header.
    @Override
    protected void handlerAppendSticky(List<PlatStatisticalInvestResult.InvestsBean> entitys) {
        // With no categories yet, the offset starts at 0. Otherwise the name of the last recorded
        // group carries over, so an appended batch that continues that group's date adds no
        // duplicate entry.
        int now = 0;
        String nowgroupName = "";
        SparseArray<String> sticky = getStickyCategroy();
        int size = sticky.size();
        if (size>0){
            // now is first used as the index of the last entry to read its name, then reset to the
            // list size as the base for the new items.
            now = sticky.size()-1;
            nowgroupName = sticky.valueAt(now);
            now = getList().size();
        }
        int appened = entitys.size();
        for (int i=0;appened>i;i++){
            InvestsBean tmp = entitys.get(i);
            if (!nowgroupName.equals(tmp.groupDate)){
                // Key is offset by one for the header. Example: getList() returning 10 with last
                // group "X", appending [X, Y, Y] records only key 12 for "Y".
                sticky.put(now+i+1,tmp.groupDate);
                nowgroupName = tmp.groupDate;
            }
        }
    }

    @Override
    protected int getViewTypeByPosition(int position) {
        // Position 0 always gets the fixed view type 66, keeping the header apart from whatever
        // types the base class assigns to other positions.
        return (position==0)?66:super.getViewTypeByPosition(position);
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * Row holder whose fields are filled by the generated binder; every row gets a white
     * background and is clickable as a whole.
     */
    public static class ItemHolder extends RecycleViewHolder<PlatStatisticalAdapter, InvestsBean> implements  View.OnClickListener{
        @Bind(R.id.plat_img) ImageTextView platImg;
        @Bind(R.id.money) TextView money;
        @Bind(R.id.lendDate) TextView leanDate;
        @Bind(R.id.yearRate)TextView yearRate;
        @Bind(R.id.limitDate)TextView limitDate;
        @Bind(R.id.refund_type)TextView refundType;
        @Bind(R.id.term) TextView term;
        @Bind(R.id.progress) simpleProgress progress;
        @Bind(R.id.status_img) ImageView vStatus;
        /**
         * Last non-null bean bound to this holder; used by onClick and to drop image loads that
         * finish after the holder was rebound.
         */
        private InvestsBean entity;
        public ItemHolder(View itemView, PlatStatisticalAdapter adapter) {
            super(itemView, adapter);
            itemView.setBackgroundColor(Color.WHITE);
            ButterKnife.bind(this,itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(InvestsBean data, int position) {
            super.bindData(data, position);
            // Null data leaves the row showing whatever it displayed before.
            if (data!=null){
                entity = data;
                // Without an icon URL the platform name is shown as text on a background drawable
                // in place of an image.
                if(TextUtils.isEmpty(data.platIco)){
                    platImg.removeCompundDrawables();
                    platImg.setText(data.platName);
                    platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
                }else {
                    // The icon loads asynchronously through Glide. Since holders are recycled, the
                    // callback sets the bitmap only if entity is still the same bean captured
                    // here, so a late load cannot overwrite another row's icon.
                    final InvestsBean bound = data;
                    BitmapTypeRequest<String> bRequest = Glide.with(myApplication.Instance).load(data.platIco).asBitmap();
                    SimpleTarget<Bitmap> simpleTarget = new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (entity == bound) {
                                platImg.setTopImageNoRounde(bitmap);
                            }
                        }
                    };
                    bRequest.into(simpleTarget);
                    platImg.setBackgroundColor(0xFFFFFFFF);
                    platImg.setText("");
                }
                money.setText(data.investMoney);
                leanDate.setText("日期:"+data.investDate);
                yearRate.setText("年化:"+data.yearRate);
                limitDate.setText("期限:"+data.limitTime);
                refundType.setText(data.platAccount);
                // Term shows current/total, and the progress bar is driven by the same two values.
                term.setText(data.currentTerm+"/" + data.totalTerm);
                progress.setProgress(data.currentTerm,data.totalTerm);
                String status = data.status;
                // An unbacked status hides the icon. Otherwise backed, transferred and every other
                // status each map to a different badge, checked in that order.
                if (TallyHelper.isUnBacked(status)){
                    vStatus.setVisibility(View.GONE);
                }else {
                    vStatus.setVisibility(View.VISIBLE);
                    if (TallyHelper.isBacked(status)){
                        vStatus.setBackgroundResource(R.mipmap.already_refund_icon);
                    }else if (TallyHelper.isTransfered(status)){
                        vStatus.setBackgroundResource(R.mipmap.invest_status_bot_icon);
                    }else {
                        vStatus.setBackgroundResource(R.mipmap.invest_status_bad_debt_icon);
                    }
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Passes the bound bean and a fixed 0 to the listener, so setItemClickListener must
            // have been called before any row is clicked.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }
    }
}
