/*
 * Shows current stock positions between a header and a footer supplied by the caller, with six
 * text columns per row, and forwards row taps to mItemClickListener with code 0. The constructor
 * wraps both views once and enables the header and footer. The base adapter then asks for them
 * through onCreateHeaderViewHolder and onCreateFooterViewHolder, which return those same holders
 * on every call.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.StockResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class StockRecordAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, StockResult.Stock> {
    public ClickItemListener mItemClickListener;
    public void setItemClickListener(ClickItemListener listener) { mItemClickListener = listener; }

    private HeaderFooterViewHolder mFooter, mHeaderHolder;

    public StockRecordAdapter(Context context, View header, View footer) {
        super(context);

        // A view can have only one parent, so the header and footer are detached from any layout
        // they were inflated into before the RecyclerView adds them.
        ViewUtils.removeSelfFromParent(header);
        mHeaderHolder = new HeaderFooterViewHolder(header);

        ViewUtils.removeSelfFromParent(footer);
        mFooter = new HeaderFooterViewHolder(footer);

        setHasHeader();
        setHasFooter();
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderHolder;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.stock_item, null), this);
    }

    @Override
    public HeaderFooterViewHolder onCreateFooterViewHolder() {
        return mFooter;
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<StockRecordAdapter, StockResult.Stock> implements View.OnClickListener {
        TextView tv1, tv2, tv3, tv4, tv5, tv6;
        public ItemHolder(View itemView, StockRecordAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            tv1 = findView(R.id.text1);
            tv2 = findView(R.id.text2);
            tv3 = findView(R.id.text3);
            tv4 = findView(R.id.text4);
            tv5 = findView(R.id.text5);
            tv6 = findView(R.id.text6);
        }

        private StockResult.Stock entity;
        @Override
        public void bindData(StockResult.Stock entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            // Columns in order are name, marketValue, price, currentPrice, sgTotalFloat and
            // sgTotalFloatRate; the last two are coloured by their sign.
            tv1.setText(entity.name);
            tv2.setText(entity.marketValue);
            tv3.setText(entity.price);
            tv4.setText(entity.currentPrice);
            tv5.setText(entity.sgTotalFloat);
            tv5.setTextColor(getColor(entity.sgTotalFloat));
            tv6.setTextColor(getColor(entity.sgTotalFloatRate));
            tv6.setText(entity.sgTotalFloatRate);
        }

        @Override
        public void onClick(View v) {
            // Requires setItemClickListener to have been called; the listener gets the entity
            // stored by the last bindData.
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }

        /**
         * Uses the same sign rule as the history list: a leading "+" gives 0xFFD0402D, a leading
         * "-" gives 0xFF17B03E, and anything else gives 0xFF5C6369. For example, "+1,200.00" gives
         * 0xFFD0402D.
         */
        int getColor(String value) {
            return value.startsWith("+") ? 0xFFD0402D : (value.startsWith("-") ? 0xFF17B03E : 0xFF5C6369);
        }
    }
}
