/*
 * Lists IncreaseRateModelResult.Model rows from the curr_increase_rate_model_item layout and
 * reports taps to a listener. Each holder registers itself as the click listener of its row view
 * and keeps the model from its latest bind. On a tap it passes that model and its current adapter
 * position to the adapter's ClickItemListener. setItemClickListener has to be called before any
 * row can be tapped, because onClick reads the listener through mAdapter with no check.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.IncreaseRateModelResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class IncreaseRateModelAdapter extends RecyclerHeaderFooterAdapter<IncreaseRateModelAdapter.ItemViewHolder, IncreaseRateModelResult.Model> {


    /**
     * Assigned by setItemClickListener and read directly by ItemViewHolder.onClick through
     * mAdapter.
     */
    private ClickItemListener mItemClickListener;

    public IncreaseRateModelAdapter(Context context) {
        super(context);
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.curr_increase_rate_model_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<IncreaseRateModelAdapter, IncreaseRateModelResult.Model> implements View.OnClickListener{

        /**
         * Holds the model from the latest bindData, so a tap on a recycled row reports the item it
         * currently shows.
         */
        private IncreaseRateModelResult.Model mEntity;

        TextView text1;
        TextView text2;
        TextView text3;

        public ItemViewHolder(View view, IncreaseRateModelAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            text1 = view.findViewById(R.id.text1);
            text2 = view.findViewById(R.id.text2);
            text3 = view.findViewById(R.id.text3);

        }
        @Override
        public void bindData(IncreaseRateModelResult.Model entity, int position) {
            mEntity = entity;
            text1.setText(entity.termDays);
            text2.setText(entity.terms);
            text3.setText(entity.rateScope);

        }

        @Override
        public void onClick(View view)
        {
            // getAdapterPosition is read at click time, so it reflects where the row is now rather
            // than the position given to bindData.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }

    }
}
