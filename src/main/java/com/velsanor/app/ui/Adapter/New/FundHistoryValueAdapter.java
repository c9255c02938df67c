/*
 * Lists a fund's historical net values, one row per publish date with the value and its change
 * percent. The percent is coloured by its leading sign with the same three-way rule as the other
 * fund lists. There is no header or footer, and the holder sets no click handling on its rows.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundHistoryValueResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class FundHistoryValueAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, FundHistoryValueResult.FundValue>
{
    public FundHistoryValueAdapter(Context context)
    {
        super(context);
    }
    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener)
    {
        mItemClickListener = listener;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return new ItemHolder(View.inflate(mContext, R.layout.fund_history_value_item, null),this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<FundHistoryValueAdapter, FundHistoryValueResult.FundValue>
    {
        TextView date;
        TextView value;
        TextView pencent;

        private FundHistoryValueResult.FundValue entity;

        public ItemHolder(View itemView, FundHistoryValueAdapter mAdapter)
        {
            super(itemView, mAdapter);
            ButterKnife.bind(this, itemView);

            // The three text views are looked up once, when the holder is created, and every later
            // bind reuses them.
            date = findView(R.id.date);
            value = findView(R.id.value);
            pencent = findView(R.id.pencent);
        }

        @Override
        public void bindData(FundHistoryValueResult.FundValue entity, int position)
        {
            super.bindData(entity, position);
            // The holder keeps the record it is currently showing, which changes each time it is
            // rebound to another row.
            this.entity = entity;
            date.setText(entity.publishDate);
            value.setText(entity.nav);
            pencent.setText(entity.changePercent);
            // The colour is set on every bind, so a recycled row never keeps the sign colour of
            // the record it showed before.
            pencent.setTextColor(getColor(entity.changePercent));
        }

        int getColor(String text)
        {
            // For example "+0.45%" gives the first colour, "-0.12%" the second, and "--" or
            // "0.00%" the third.
            return text.startsWith("+")? 0xFFD0402D : text.startsWith("-")? 0xFF17B03E : 0xFF5C6369;
        }
    }
}
