/*
 * Lists past stock holdings with name, code, total return and return rate. Both money values are
 * coloured by their sign, and taps on the row or on the rate go to mItemClickListener with code 0.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.StockHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class StockHistoryAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, StockHistoryResult.StockHistory> {
    public ClickItemListener mItemClickListener;
    /**
     * Must be called before the first tap, because onClick uses the listener without a check.
     */
    public void setItemClickListener(ClickItemListener listener) { mItemClickListener = listener; }

    public StockHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.stock_history_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<StockHistoryAdapter, StockHistoryResult.StockHistory> implements View.OnClickListener {
        TextView name, code, totalMoney, changePercent;
        public ItemHolder(View itemView, StockHistoryAdapter adapter) {
            super(itemView, adapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            name = findView(R.id.stock_name);
            code = findView(R.id.stock_code);
            totalMoney = findView(R.id.stock_money);
            changePercent = findView(R.id.changePercent);
            // The rate label gets its own listener, so a tap on it reports the same entity as a
            // tap on the row.
            changePercent.setOnClickListener(this);
        }

        private StockHistoryResult.StockHistory entity;
        @Override
        public void bindData(StockHistoryResult.StockHistory entity, int position) {
            super.bindData(entity, position);
            // Kept so onClick can report the entity this holder currently shows.
            this.entity = entity;

            name.setText(entity.name);
            code.setText(entity.code);
            totalMoney.setText(entity.totalReturn);//总收益
            totalMoney.setTextColor(getColor(entity.totalReturn));
            changePercent.setTextColor(getColor(entity.returnRate));//收益率
            changePercent.setText(entity.returnRate);
        }

        /**
         * Picks the colour from the leading sign of the formatted text: "+12.5" gives 0xFFD0402D,
         * "-3.1%" gives 0xFF17B03E, and anything else, such as "0.00", gives 0xFF5C6369. The value
         * must not be null.
         */
        int getColor(String value) {
            return value.startsWith("+") ? 0xFFD0402D : (value.startsWith("-") ? 0xFF17B03E : 0xFF5C6369);
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }
    }
}
