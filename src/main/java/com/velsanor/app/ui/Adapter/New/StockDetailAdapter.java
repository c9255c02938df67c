/*
 * Shows a stock's trade records below a fixed header, one swipeable row per trade, and reports
 * taps to mItemClickListener. The header view is wrapped once in the constructor and returned by
 * every onCreateHeaderViewHolder call. Each ItemHolder keeps the trade it last bound so its click
 * handler can pass it on.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.velsanor.app.R;
import com.velsanor.app.entity.StockDetailResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class StockDetailAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, StockDetailResult.StockTrade> {
    /**
     * Must be set before any row or delete button is tapped, because onClick calls it without a
     * check.
     */
    public ClickItemListener mItemClickListener;
    public boolean showPercent;
    private final HeaderFooterViewHolder mHeader;

    public StockDetailAdapter(Context context, View header) {
        super(context);
        mHeader = new HeaderFooterViewHolder(header);
        setHasHeader();
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeader;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.stock_detail_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<StockDetailAdapter, StockDetailResult.StockTrade> implements View.OnClickListener {
        TextView date, type;
        TextView money, count, totalMoney;
        View delete;
        SwipeHorizontalMenuLayout root;

        public ItemHolder(View itemView, StockDetailAdapter adapter) {
            super(itemView, adapter);
            // The item layout's root must be a SwipeHorizontalMenuLayout, or this cast throws.
            root = (SwipeHorizontalMenuLayout)itemView;
            itemView.setOnClickListener(this);
            date = findView(R.id.date);
            type = findView(R.id.type);
            totalMoney = findView(R.id.total_money);
            money = findView(R.id.stock_money);
            count = findView(R.id.stock_count);

            delete = findView(R.id.content_delete);
            delete.setOnClickListener(this);
        }

        private StockDetailResult.StockTrade entity;
        @Override
        public void bindData(StockDetailResult.StockTrade entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            date.setText(entity.tradeDate);
            // Only the exact value "BUY" shows 买入; any other type, including null, shows 卖出.
            type.setText("BUY".equals(entity.type) ? "买入" : "卖出");
            money.setText(entity.price);
            count.setText(entity.amount);
            totalMoney.setText(entity.totalPrice);
        }

        @Override
        public void onClick(View v) {
            // The delete button sits in the swipe menu: tapping it closes the menu and reports the
            // trade with -1, while a tap on the row reports it with 0.
            if (v == delete) {
                root.smoothCloseMenu();
                mAdapter.mItemClickListener.clickItem(entity, -1);
            } else {
                mAdapter.mItemClickListener.clickItem(entity, 0);
            }
        }
    }
}
