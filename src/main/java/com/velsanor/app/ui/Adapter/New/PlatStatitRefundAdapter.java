/*
 * Backs a sticky-header RecyclerView list of pending refunds grouped by return date.
 * handlerAppendSticky records, in the base class's sparse array, the adapter position where each
 * new date begins, and getStickyId and onBindStickyViewHolder both search that array to find a
 * position's date group. ItemHolder fills each row with logo or name, amounts, term, account,
 * remark and a status image. Taps toggle selection in edit mode and otherwise go to the listener
 * set by setItemClickListener, while the footer is built once as an empty-state view.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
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
import com.velsanor.app.entity.PlatStatiRefundResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.EditRecycleViewHolder;
import com.zennolio.library.adapter.EditStickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

/*
数据统计页面，待回款适配
 */
public class PlatStatitRefundAdapter extends EditStickyRecyclerAdapter<PlatStatitRefundAdapter.ItemHolder,
        PlatStatiRefundResult.RefundBean>{
    /**
     * Receives taps made outside edit mode, and must be set before such a tap because onClick
     * calls it without a check.
     */
    public ClickItemListener mItemClickListener;
    private HeaderFooterViewHolder mFooterHolder;

    /**
     * One span of each kind is shared by every row: the amount line is drawn 1.3 times larger and,
     * for unpaid entries, in orange.
     */
    RelativeSizeSpan enlargeSp = new RelativeSizeSpan(1.3f);
    ForegroundColorSpan orangeSp = new ForegroundColorSpan(0xFFF65E2F);

    public PlatStatitRefundAdapter(Context context){
        super(context);
    }
    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public PlatStatitRefundAdapter.ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new PlatStatitRefundAdapter.ItemHolder(View.inflate(mContext, R.layout.plat_stati_refund_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(PlatStatitRefundAdapter.ItemHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    @Override
    protected void handlerAppendSticky(List<PlatStatiRefundResult.RefundBean> list) {
        String lastCategory ="";
        int lastPosition= 0;
        SparseArray<String> categorys = getStickyCategroy();
        int size = categorys.size();
        // When groups already exist, keys for the new beans are offset by the current getList()
        // size, and a first bean whose date matches the last recorded group continues that group
        // instead of adding a key.
        if(size>0){
            lastCategory = categorys.valueAt(size -1);
            lastPosition = getList().size();
        }
        // A header takes adapter position 0, so every key shifts by one; e.g. with a header and no
        // prior groups, dates A, A, B give keys 1 and 3.
        if(isHasHeader()) lastPosition++;
        for (int i = 0, size1 = list.size(); size1 > i ; i++) {
            PlatStatiRefundResult.RefundBean bean = list.get(i);
            if(!lastCategory.equals(bean.returnDate)){
                categorys.put(lastPosition + i, bean.returnDate);
                lastCategory = bean.returnDate;
            }
        }
    }

    /**
     * Keys are ascending start positions, so the first later key greater than position ends group
     * i. E.g. with keys {0:A, 5:B, 9:C}, position 7 stops at key 9 and returns the hash of B,
     * while position 12 falls through to C. The id is the absolute hash of the date text, so rows
     * with the same date share one header. With no groups it returns -1.
     */
    @Override
    public long getStickyId(int position) {
        SparseArray<String> categorys = getStickyCategroy();
        int count = categorys.size() -1;
        if(count!=-1){
            for (int i = 0; count > i ; i++) {
                if(categorys.keyAt(i+1) > position){
                    return Math.abs(categorys.valueAt(i).hashCode());
                }
            }
            return Math.abs(categorys.valueAt(count).hashCode());
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent) {
        View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
        view.setBackgroundColor(0xFFF5F5F5);
        return new RecyclerView.ViewHolder(view) {};
    }

    /**
     * Uses the same search as getStickyId to put the group's date into the header; with no groups
     * the header text is left as it was.
     */
    @Override
    public void onBindStickyViewHolder(RecyclerView.ViewHolder holder, int position) {
        SparseArray<String> categorys = getStickyCategroy();
        int count = categorys.size() -1;
        if(count!=-1){
            for (int i = 0; count > i ; i++) {
                if(categorys.keyAt(i+1) > position){
                    ((TextView)holder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(i));
                    return;
                }
            }
            ((TextView)holder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(count));
        }
    }

    /**
     * Built on the first call, with the same holder returned afterwards: a 100x82 dp image above
     * gray 15 sp text, 10 dp apart, with a 66 dp margin above and below.
     */
    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        if (mFooterHolder == null) {
            LinearLayout emptyLayout = new LinearLayout(mContext);
            emptyLayout.setBackgroundColor(0xffffffff);
            emptyLayout.setOrientation(LinearLayout.VERTICAL);
            emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            ImageTextView text = new ImageTextView(mContext);
            int imageW = ViewUtils.DIP2PX(mContext, 100);
            int imageH= ViewUtils.DIP2PX(mContext, 82);
            final int margin = ViewUtils.DIP2PX(mContext, 66);
            final int padding = ViewUtils.DIP2PX(mContext, 10);
            int color = 0xFF828282;
            int textSize = 15;

            Resources resources = mContext.getResources();
            text.setDrawableWidthHeight(imageW , imageH);

            text.setTopImageNoRounde(BitmapFactory.decodeResource(resources, R.mipmap.plat_statistical_empty_icon));
            text.setText("暂无相关项目");
            text.setGravity(Gravity.CENTER_HORIZONTAL);
            text.setCompoundDrawablePadding(padding);
            text.setTextColor(color);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

            ViewGroup.MarginLayoutParams margins = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            margins.setMargins(0, margin, 0, margin);
            emptyLayout.addView(text, margins);

            mFooterHolder = new HeaderFooterViewHolder(emptyLayout);
        }
        return mFooterHolder;
    }

    public static class HeaderViewHolder extends HeaderFooterViewHolder{
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class ItemHolder extends EditRecycleViewHolder<PlatStatitRefundAdapter, PlatStatiRefundResult.RefundBean> implements View.OnClickListener{
        @Bind(R.id.plat_img) ImageTextView platImg;
        @Bind(R.id.left_text) TextView tvLeft;
        @Bind(R.id.right_text) TextView tvRight;
        @Bind(R.id.already_refund_img) ImageView ivAlredayRefund;

        /**
         * Cleared and refilled on every bindData, so one builder per holder serves every row it
         * shows.
         */
        SpannableStringBuilder spLeft = new SpannableStringBuilder();
        SpannableStringBuilder spRight = new SpannableStringBuilder();

        public ItemHolder(View itemView, PlatStatitRefundAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(PlatStatiRefundResult.RefundBean entity, int position) {
            super.bindData(entity, position);

            // Without an icon URL the platform name is shown as text on the placeholder
            // background. With one, the text is cleared and the bitmap arrives later from Glide.
            if(StringUtils.isEmptyLD(entity.platIco)){
                platImg.removeCompundDrawables();
                platImg.setText(entity.platName);
                platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
            }else{
                final PlatStatiRefundResult.RefundBean boundEntity = entity;
                BitmapTypeRequest<String> bitmapRequest = Glide.with(myApplication.Instance).load(entity.platIco).asBitmap();
                bitmapRequest.into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Glide delivers the bitmap asynchronously; if currEntity no longer refers
                        // to this entity, such as after the holder was rebound, the late bitmap is
                        // dropped so it does not appear on the wrong row.
                        if (currEntity != boundEntity) return;
                        platImg.setTopImageNoRounde(bitmap);
                    }
                });
                platImg.setText("");
                platImg.setBackgroundColor(0xffffffff);
            }
            boolean isUNBacked = entity.isUnBacked();

            spLeft.delete(0, spLeft.length());
            spLeft.append("本金:").append(entity.principal).append("\n");
            spLeft.append("收益:").append(entity.interest).append("\n");
            spLeft.append("第"+entity.currentTerm+"期/共" + entity.totalTerm+"期");
            tvLeft.setText(spLeft);

            spRight.delete(0, spRight.length());
            spRight.append("¥").append(entity.totalRealMoney).append("\n");
            // The spans are set before the account and remark are appended, so only the amount
            // line, including its newline, is enlarged and coloured.
            spRight.setSpan(mAdapter.enlargeSp,0, spRight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isUNBacked) spRight.setSpan(mAdapter.orangeSp,0, spRight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spRight.append(entity.platAccount).append("\n");
            String remark = entity.remark;
            // Remarks longer than 18 characters are cut to 17 plus an ellipsis: a 25-character
            // remark shows its first 17 characters and "...", while one of exactly 18 is kept
            // whole.
            spRight.append(remark.length() > 18 ? remark.substring(0,17)+"..." : remark);
            tvRight.setText(spRight);

            // Unpaid rows show no status image. Paid rows show the transferred image when
            // isTransfered() is true and the refunded image otherwise.
            if (isUNBacked) {
                ivAlredayRefund.setVisibility(View.GONE);
            } else {
                if (entity.isTransfered()) {
                    ivAlredayRefund.setVisibility(View.VISIBLE);
                    ivAlredayRefund.setBackgroundResource(R.mipmap.big_record_transfered_status_bg);
                } else {
                    ivAlredayRefund.setVisibility(View.VISIBLE);
                    ivAlredayRefund.setBackgroundResource(R.mipmap.already_refund_icon);
                }
            }
        }

        @Override
        protected int getSelectBgColor() {  return 0xFFE9F0FA;  }

        @Override
        public void onClick(View v) {
            // In edit mode a tap toggles the row's selection instead of opening it; otherwise the
            // bound entity goes to the listener with 0.
            if(mAdapter.isEditMode()){
                switchCheck();
            }else{
                mAdapter.mItemClickListener.clickItem(currEntity, 0);
            }
        }
    }
}
