/*
 * Lists RefundRecordBean rows in a RecyclerView split into sticky-headed groups by refundDateType,
 * with an edit mode in which taps toggle a row's check instead of opening it. handlerAppendSticky
 * writes into the SparseArray from getStickyCategroy the list position where each group starts,
 * along with its label. getStickyId and onBindStickyViewHolder read that array to find the group
 * that covers a position. ItemHolder fills each row, loads the platform logo through Glide or
 * falls back to the platform name as text, and marks records whose status counts as repaid.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.velsanor.app.entity.TodayRefundResult.RefundRecordBean;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.EditRecycleViewHolder;
import com.zennolio.library.adapter.EditStickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ChangeDataStatus;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

public class TodayWaitRefundAdapter extends EditStickyRecyclerAdapter<TodayWaitRefundAdapter.ItemHolder, RefundRecordBean> {

    /**
     * ItemHolder.onClick reads this outside edit mode, so set it through setItemClickListener
     * before rows can be tapped.
     */
    public ClickItemListener mItemClickListener;
    public ChangeDataStatus changeDataListener;

    public void setChangeDataStatusListener(ChangeDataStatus<? extends RefundRecordBean> changeDataListener) {
        this.changeDataListener = changeDataListener;
    }

    public TodayWaitRefundAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.today_refund_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(TodayWaitRefundAdapter.ItemHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    /**
     * Extends the group map for a batch of new rows: keys are list positions, values are labels,
     * and a key is added only where the label changes. Once groups exist, new rows are numbered
     * from getList().size(); otherwise they are numbered from 0. Example: groups {0:A, 3:B}, a
     * list of 5 and a batch [B, B, C] continue group B, then put 7:C.
     */
    @Override
    protected void handlerAppendSticky(List<RefundRecordBean> list) {
        String lastCategory = "";
        int lastPosition = 0;
        int maxPositon, i;
        SparseArray<String> categorys = getStickyCategroy();
        int size = categorys.size();
        if (size > 0) {
            maxPositon = size - 1;
            lastCategory = categorys.valueAt(maxPositon);
            lastPosition = getList().size();
        }
        size = list.size();
        RefundRecordBean bean;
        for (i = 0; size > i; i++) {
            bean = list.get(i);
            // Only a change of label adds a key, so rows must arrive ordered by refundDateType for
            // each group to stay in one run under one header.
            if (!lastCategory.equals(bean.refundDateType)) {
                categorys.put(lastPosition + i, bean.refundDateType);
                lastCategory = bean.refundDateType;
            }
        }
    }

    /**
     * 获取Sticky的Id
     */
    @Override
    public long getStickyId(int position) {
        // SparseArray keys are kept ascending, so the loop stops at the first following key beyond
        // the position and returns the group before it. Example: with keys {0, 3, 7}, position 5
        // gives the group at 3, and position 8 falls through to the last group. Rows of one group
        // share the absolute hash of its label as their id, and -1 means there are no groups.
        SparseArray<String> categorys = getStickyCategroy();
        int size = categorys.size() - 1;
        if (size != -1) {
            for (int i = 0; size > i; i++) {
                if (categorys.keyAt(i + 1) > position) {
                    return Math.abs(categorys.valueAt(i).hashCode());
                }
            }
            return Math.abs(categorys.valueAt(size).hashCode());
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent) {
        // Uses the application context and a light grey fill. The anonymous subclass is needed
        // because RecyclerView.ViewHolder is abstract.
        View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
        view.setBackgroundColor(0xfff5f5f5);
        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * 绑定Sticky的分类名
     */
    @Override
    public void onBindStickyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same lookup as getStickyId, so the label drawn matches the header id. With no
        // groups, the text is left unchanged.
        SparseArray<String> categorys = getStickyCategroy();
        int size = categorys.size() - 1;
        if (size != -1) {
            for (int i = 0; size > i; i++) {
                if (categorys.keyAt(i + 1) > position) {
                    ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(i));
                    return;
                }
            }
            ((TextView) holder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(size));

            return;
        }
    }

    public static class ItemHolder extends EditRecycleViewHolder<TodayWaitRefundAdapter, RefundRecordBean> implements View.OnClickListener, RequestListener<String, Bitmap> {
        private RefundRecordBean mEntity;
        private SimpleTarget<Bitmap> mLogoTarget;

        @Bind(R.id.plat_img) ImageTextView platImg;
        @Bind(R.id.money) TextView money;
        @Bind(R.id.principal) TextView principal;
        @Bind(R.id.income) TextView income;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.refund_type) TextView refundType;
        @Bind(R.id.term) TextView term;
        @Bind(R.id.already_refund_img) ImageView ivAlredayRefund;

        public ItemHolder(View itemView, TodayWaitRefundAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            // This adapter only ever shows the repaid icon, so the image is set once here and
            // bindData only toggles the icon's visibility.
            ivAlredayRefund.setBackgroundResource(R.mipmap.already_refund_icon);
        }

        @Override
        protected int getSelectBgColor() {
            return 0xffe9f0fa;
        }

        @Override
        public void bindData(RefundRecordBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            // Cancels the logo load started for the record this holder showed before, so a late
            // bitmap cannot land on the new row.
            if (mLogoTarget != null) {
                Glide.clear(mLogoTarget);
            }
            // With no logo URL, the platform name is drawn as text on select_platfrom_image_bg;
            // onException applies the same fallback when a load fails.
            if (StringUtils.isEmptyLD(entity.platLogoUrl)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platLogoUrl).asBitmap();
                bitmapRequest.listener(this);
                // The loaded bitmap becomes the view's top image. The white background and cleared
                // text replace any fallback left over from an earlier row.
                mLogoTarget = bitmapRequest.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(bitmap);
                    }
                });
                platImg.setBackgroundColor(0xffffffff);
                platImg.setText("");
            }
            // Field names differ from what the fields show: money shows the pricipal value,
            // principal shows totalIncome, and name shows the ¥ amount totalWait.
            money.setText("本金:" + entity.pricipal);
            principal.setText("收益:" + entity.totalIncome);
            income.setText(entity.refundSchedule);
            name.setText("¥" + entity.totalWait);
            refundType.setText(entity.platAccount);
            term.setText("收款日" + entity.returnDate);
            String status = entity.status;
            // A record counts as repaid when its status equals one of these four strings. Repaid
            // rows get the icon and a grey amount; other rows hide the icon and use orange-red.
            boolean isBacked = status.equals("提前") || status.equals("AheadRefund") || status.equals("已还") || status.equals("BACKED");


            ViewUtils.showView(ivAlredayRefund, isBacked);
            name.setTextColor(isBacked ? 0xff999999 : 0xfff65e2f);
        }

        @Override
        public void onClick(View v) {
            // In edit mode a tap toggles the row's check; otherwise the record goes to
            // mItemClickListener with 0.
            if (mAdapter.isEditMode()) {
                switchCheck();
            } else {
                mAdapter.mItemClickListener.clickItem(mEntity, 0);
            }
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            platImg.removeCompundDrawables();
            platImg.setText(mEntity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            // Returning false lets Glide go on with its usual failure handling after the text
            // fallback is drawn.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
