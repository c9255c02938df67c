/*
 * Builds repayment-schedule rows for either a credit-card instalment plan or a loan, chosen once
 * by the isReviewCard flag. The constructor turns dip sizes into pixels and works out two left
 * margins from the screen width. Each ItemViewHolder applies those margins and sets up an
 * InvestDetailView with a fixed list of labelled columns. bindData then casts each item to
 * CalculCardResult or CalculInvestResult, as the same flag says, and fills the columns by index,
 * so the column order in the holder and in bindData has to agree.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CalculCardResult;
import com.velsanor.app.entity.CalculInvestResult;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

public class CalculReviewAdapter extends RecyclerHeaderFooterAdapter<CalculReviewAdapter.ItemViewHolder, Object>{
    /**
     * Pixel sizes. Values use the same size as the table text.
     */
    float tableSize, titleSize, valueSize;
    int tableColor;/**
     * 判断是信用卡分期账单显示项还是借款项
     */
    private final boolean isReviewCard;
    /**
     * Set once here and read by each ItemViewHolder. The detail block sits further right in loan
     * mode (34 dip) than in card mode (24 dip).
     */
    private final int detailMarginLeft, textMarginLeft;

    public CalculReviewAdapter(Context context, boolean isReviewCard) {
        super(context);
        this.isReviewCard = isReviewCard;
        tableSize = ViewUtils.DIP2PX(context,13);
        titleSize = ViewUtils.DIP2PX(context,11);
        valueSize = tableSize;
        tableColor = 0xFF808080;
        detailMarginLeft = ViewUtils.DIP2PX(context, isReviewCard ? 24 : 34);

        Paint p = new Paint();
        p.setTextSize(tableSize);
        // Width of the first card-mode column label at table text size. This width is used in both
        // modes.
        float tw = p.measureText("应还总额");
        float aw = Constant.Setting.mScreenWidth - detailMarginLeft;
        ///需要调整到适合的边距
        textMarginLeft = (int) (((isReviewCard ? 0.34f : 0.28f) * aw - tw) * 0.5f) + ViewUtils.DIP2PX(context, 14);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.calcul_review_item), this, tableSize, valueSize, titleSize, tableColor);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<CalculReviewAdapter, Object> {
        private InvestDetailView detailView;
        private TextView term, month, week;

        public ItemViewHolder(View view, CalculReviewAdapter adapter, float tableSize, float valueSize, float titleSize, int tableColor) {
            super(view, adapter);
            // The margins are written straight into the layout params while the holder is being
            // created, so the first layout already uses them.
            ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) findView(R.id.detailLayout).getLayoutParams();
            mp.leftMargin = adapter.detailMarginLeft;
            term = findView(R.id.term);
            mp = (ViewGroup.MarginLayoutParams) term.getLayoutParams();
            mp.leftMargin = adapter.textMarginLeft;
            month = view.findViewById(R.id.month);
            week = view.findViewById(R.id.week);
            detailView = view.findViewById(R.id.detail);
            detailView.setValueSize(valueSize);
            detailView.setTableSize(tableSize);
            detailView.setTableColor(tableColor);
            detailView.drawReverse();
            detailView.setHeight(0, 0.3f);
            List<DetailItem> items = detailView.getItems();
            // Columns are added in display order, and their third arguments sum to 1: 0.34 + 0.33
            // + 0.33 in card mode, and 0.28 + 0.25 + 0.25 + 0.22 in loan mode. bindData writes
            // values by these same indices.
            if (adapter.isReviewCard) {
                DetailItem info = new DetailItem("应还总额", 0xFFFF801A, 0.34f);
                items.add(info);
                info = new DetailItem("应还本金", 0xFF4F4F4F, 0.33f);
                items.add(info);
                info = new DetailItem("应还手续费", 0xFF4F4F4F, 0.33f);
                items.add(info);
            } else {
                DetailItem info = new DetailItem("实收总额", 0xFFFF801A, 0.28f);
                items.add(info);
                info = new DetailItem("应收本金", 0xFF4F4F4F, 0.25f);
                items.add(info);
                info = new DetailItem("应收利息", 0xFF4F4F4F, 0.25f);
                items.add(info);
                info = new DetailItem("管理费", 0xFF4F4F4F, 0.22f);
                items.add(info);
            }
        }

        @Override
        public void bindData(Object entity, int position) {
            // An item of the other result type would fail this cast, so the list contents must
            // match the flag given to the constructor.
            if (mAdapter.isReviewCard) {
                CalculCardResult bean = (CalculCardResult) entity;
                List<DetailItem> items = detailView.getItems();
                items.get(0).setValue(bean.total);
                items.get(1).setValue(bean.principal);
                items.get(2).setValue(bean.fee);
                //init term
                term.setText("期数 " + bean.term);
                // The day is drawn at twice the size of the month after it. For example, day "05"
                // and month "Mar" give "05 Mar" with "05" enlarged. A null day throws at length().
                SpannableString sp = new SpannableString(bean.day + " " + bean.month);
                sp.setSpan(new RelativeSizeSpan(2f), 0, bean.day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                month.setText(sp);
                week.setText(bean.week);
            } else {
                CalculInvestResult bean = (CalculInvestResult) entity;
                List<DetailItem> items = detailView.getItems();
                items.get(0).setValue(bean.realTotalMoney);
                items.get(1).setValue(bean.principal);
                items.get(2).setValue(bean.dueInterest);
                items.get(3).setValue(bean.manageFee);
                //init term

                term.setText("期数 " + bean.currentTerm);
                SpannableString sp = new SpannableString(bean.day + " " + bean.month);
                sp.setSpan(new RelativeSizeSpan(2f), 0, bean.day.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                month.setText(sp);
                week.setText(bean.week);
            }
        }

    }

}
