/*
 * Lists WaitRefundDetailBean rows under sticky headers grouped by returnDate, using the same
 * edit-mode taps and group lookup as TodayWaitRefundAdapter. handlerAppendSticky records where
 * each returnDate run begins in the category SparseArray, and getStickyId and
 * onBindStickyViewHolder map a position to its run. ItemHolder fills a row, loads platIco through
 * Glide with a text fallback, and picks a status icon from the bean's isUnBacked, isBacked,
 * isBadDebts and isTransfered checks.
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
import com.velsanor.app.entity.WaitRefundDetailResult.WaitRefundDetailBean;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.EditRecycleViewHolder;
import com.zennolio.library.adapter.EditStickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

/**
 * 待收金额详情
 */
public class WaitRefundDetailAdapter extends EditStickyRecyclerAdapter<WaitRefundDetailAdapter.ItemHolder, WaitRefundDetailBean> {

    /**
     * Assign it through setItemClickListener before a row is tapped outside edit mode, since
     * onClick calls it directly.
     */
    public ClickItemListener mItemClickListener;

    public WaitRefundDetailAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.new_wait_refund_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(ItemHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    /**
     * Once any group exists, new rows are keyed from getList().size(), and a key is stored only
     * where returnDate differs from the previous row's. Example: groups {0:D1}, a list of 4 and a
     * batch [D1, D2, D2] add 5:D2.
     */
    @Override
    protected void handlerAppendSticky(List<WaitRefundDetailBean> list) {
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
        WaitRefundDetailBean bean;
        for (i = 0; size > i; i++) {
            bean = list.get(i);
            if (!lastCategory.equals(bean.returnDate)) {
                categorys.put(lastPosition + i, bean.returnDate);
                lastCategory = bean.returnDate;
            }
        }
    }

    /**
     * 获取Sticky的Id
     */
    @Override
    public long getStickyId(int position) {
        // Returns the group whose key is the last one not above the position. Example: with keys
        // {0, 5}, position 4 gives the first group and position 9 falls through to the last. Equal
        // labels give equal ids through the absolute hash, and -1 means there are no groups.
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
        // Each header is built from the application context with a light grey fill and wrapped in
        // an anonymous holder, since RecyclerView.ViewHolder is abstract.
        View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
        view.setBackgroundColor(0xfff5f5f5);
        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * 绑定Sticky的分类名
     */
    @Override
    public void onBindStickyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses getStickyId's lookup, so the label shown matches the header id. Nothing is set when
        // no group exists.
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

    public static class ItemHolder extends EditRecycleViewHolder<WaitRefundDetailAdapter, WaitRefundDetailBean> implements View.OnClickListener, RequestListener<String, Bitmap> {
        private WaitRefundDetailBean mEntity;
        private SimpleTarget<Bitmap> mLogoTarget;

        @Bind(R.id.plat_img) ImageTextView platImg;
        @Bind(R.id.money) TextView money;
        @Bind(R.id.principal) TextView principal;
        @Bind(R.id.income) TextView income;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.refund_type) TextView refundType;
        @Bind(R.id.term) TextView term;
        @Bind(R.id.already_refund_img) ImageView ivAlredayRefund;

        /**
         * The status icon varies per record, so it is chosen in bindData rather than set once
         * here.
         */
        public ItemHolder(View itemView, WaitRefundDetailAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        protected int getSelectBgColor() {
            return 0xffe9f0fa;
        }

        @Override
        public void bindData(WaitRefundDetailBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            // Cancels the load started for the previous record and drops the reference, so a stale
            // bitmap cannot overwrite this row.
            if (mLogoTarget != null) {
                Glide.clear(mLogoTarget);
                mLogoTarget = null;
            }
            // With no platIco, the platform name is shown as text on select_platfrom_image_bg, the
            // same fallback onException uses when the load fails.
            if (StringUtils.isEmptyLD(entity.platIco)) {
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            } else {
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platIco).asBitmap();
                bitmapRequest.listener(this);
                // Assigning the target inside the call keeps the reference that the next bindData
                // clears. On success the bitmap becomes the view's top image.
                bitmapRequest.into(mLogoTarget = new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        platImg.setTopImageNoRounde(bitmap);
                    }
                });
                platImg.setBackgroundColor(0xffffffff);
                platImg.setText("");
            }
            // The money view shows principal and the principal view shows interest, each after its
            // label; name shows the ¥ amount totalRealMoney.
            money.setText("本金:" + entity.principal);
            principal.setText("收益:" + entity.interest);
            income.setText(entity.refundSchedule);
            name.setText("¥" + entity.totalRealMoney);
            String platAccount = entity.platAccount;
            // Strings longer than 15 characters are cut to their first 14 plus "...". For example,
            // a 20-character account shows 14 characters and the ellipsis, while one of exactly 15
            // is shown whole.
            refundType.setText(platAccount.length() > 15 ? platAccount.substring(0, 14) + "..." : platAccount);
            String remark = entity.remark;
            // remark follows the same 15-character rule as the account.
            term.setText(remark.length() > 15 ? remark.substring(0, 14) + "..." : remark);
            // Unrepaid rows hide the icon and keep the amount orange-red. All other rows grey the
            // amount and show an icon picked by isBacked, then isBadDebts, then isTransfered.
            if(entity.isUnBacked()){
                ivAlredayRefund.setVisibility(View.GONE);
                name.setTextColor(0xfff65e2f);
            } else {
                name.setTextColor(0xff999999);
                ivAlredayRefund.setVisibility(View.VISIBLE);
                if (entity.isBacked()) {
                    ivAlredayRefund.setBackgroundResource(R.mipmap.already_refund_icon);//已还
                } else if (entity.isBadDebts()) {
                    ivAlredayRefund.setBackgroundResource(R.mipmap.invest_status_bad_debt_icon);//坏账
                } else if (entity.isTransfered()) {
                    ivAlredayRefund.setBackgroundResource(R.mipmap.invest_status_bot_icon);//债转
                }
            }
        }

        @Override
        public void onClick(View v) {
            // Edit mode toggles the check; otherwise the base holder's currEntity, not mEntity,
            // goes to the listener with 0.
            if (mAdapter.isEditMode()) {
                switchCheck();
            } else {
                mAdapter.mItemClickListener.clickItem(currEntity, 0);
            }
        }

        @Override
        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
            platImg.removeCompundDrawables();
            platImg.setText(mEntity.platName);
            platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            // Returning false keeps Glide's normal failure handling after the text fallback is
            // applied.
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
            return false;
        }
    }
}
