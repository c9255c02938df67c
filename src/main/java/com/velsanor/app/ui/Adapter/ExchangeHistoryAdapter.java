/*
 * Renders prize exchange records as striped rows of prize name, deal status, exchange date and
 * coin amount. The adapter only creates and binds holders. All formatting happens in
 * ItemViewHolder.bindData, which picks the row background from position parity and the status
 * colour from the entity's isHandler flag. Rows have no click handling.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class ExchangeHistoryAdapter extends RecyclerHeaderFooterAdapter<ExchangeHistoryAdapter.ItemViewHolder, PrizeExchangListResult.PrizeExchangeEntity> 
{
    public ExchangeHistoryAdapter(Context context)
    {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        // Created through the base class's createView; the holder finds its four text views once,
        // in its constructor.
        return new ItemViewHolder(createView(R.layout.exchange_history_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position)
    {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<ExchangeHistoryAdapter, PrizeExchangListResult.PrizeExchangeEntity>
    {

        View rootLayout;
        TextView text1;
        TextView text2;
        TextView text3;
        TextView text4;

        public ItemViewHolder(View itemView, ExchangeHistoryAdapter adapter)
        {
            super(itemView, adapter);
            rootLayout = itemView;
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
            text4 = itemView.findViewById(R.id.text4);
        }

        @Override
        public void bindData(PrizeExchangListResult.PrizeExchangeEntity entity, int position)
        {
            // Stripes alternate by position: even positions (0, 2, 4) get opaque white 0xffffffff,
            // and odd positions (1, 3) get 0xfffafafa. Both branches set a colour, so a recycled
            // row is always repainted.
            if (position % 2 == 0)
            {
                rootLayout.setBackgroundColor(0xffffffff);
            }
            else
            {
                rootLayout.setBackgroundColor(0xfffafafa);
            }
            text1.setText(entity.getPrizeName());
            text2.setText(entity.getDealStatus());
            text3.setText(entity.getExchangeDate());
            // Concatenating with an empty string turns the coin value into its text form before it
            // is shown.
            text4.setText(""+entity.getExchangCoin());

            // isHandler true colours the status text 0xFFF65E2F, and false colours it 0xFF999999;
            // both branches set it, so a reused row does not keep the old colour.
            if (entity.isHandler())
            {
                text2.setTextColor(0xFFF65E2F);
            }
            else
            {
                text2.setTextColor(0xFF999999);
            }
        }
    }
}
