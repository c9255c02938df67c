/*
 * Lists funds with their name, code, total profit and change percent, and colours both figures by
 * their leading sign. There is no header or footer. The caller registers a ClickItemListener
 * through setItemClickListener, and both the whole row and the percent text pass the bound Fund to
 * it.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class FundHistoryAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, FundHistoryResult.Fund>
{
    public FundHistoryAdapter(Context context)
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
        return new ItemHolder(View.inflate(mContext, R.layout.fund_history_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemHolder extends RecycleViewHolder<FundHistoryAdapter, FundHistoryResult.Fund> implements View.OnClickListener
    {
        TextView name;
        TextView code;
        TextView totalMoney;
        TextView changePercent;

        private FundHistoryResult.Fund entity;

        public ItemHolder(View itemView, FundHistoryAdapter mAdapter)
        {
            super(itemView, mAdapter);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
            name = findView(R.id.name);
            code = findView(R.id.code);
            totalMoney = findView(R.id.money);
            changePercent = findView(R.id.changePercent);

            // The percent text gets the same listener, so a tap on it reports the row just as a
            // tap anywhere else on the row does.
            changePercent.setOnClickListener(this);
        }

        @Override
        public void bindData(FundHistoryResult.Fund entity, int position)
        {
            super.bindData(entity, position);

            this.entity = entity;
            this.name.setText(entity.fundName);
            this.code.setText(entity.fundCode);
            this.totalMoney.setText(entity.totalProfit);
            // Both figures use one sign rule, so a gain and a loss show different colours
            // whichever column they are in.
            totalMoney.setTextColor(getColor(entity.totalProfit));

            changePercent.setTextColor(getColor(entity.prftAndLsPCT));
            changePercent.setText(entity.prftAndLsPCT);
        }

        int getColor(String text)
        {
            // Only the first character counts: "+3.20" gets the first colour, "-1.05" the second,
            // and "0.00" or any unsigned text the third.
            return text.startsWith("+")? 0xFFD0402D : text.startsWith("-")? 0xFF17B03E : 0xFF5C6369;
        }

        @Override
        public void onClick(View v)
        {
            // The bound Fund is reported with a fixed position of 0.
            mAdapter.mItemClickListener.clickItem(entity,0);
        }
    }
}
