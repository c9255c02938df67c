/*
 * Shows an investment note timeline in which each row holds an operate time and content text. Only
 * the first row's line view gets a 16dp top margin, so the timeline starts below the top edge;
 * every other row uses 0. Rows register a click listener, but the handler does nothing.
 */
package com.velsanor.app.ui.Adapter.New2.Other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundInvestNoteResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class FundPlatInvestNoteAdapter extends RecyclerHeaderFooterAdapter<FundPlatInvestNoteAdapter.ItemViewHolder, FundInvestNoteResult.InvestNotebook> {
    public ClickItemListener mItemClickListener;

    public FundPlatInvestNoteAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(this.<View>createView(R.layout.fund_plat_notebook_item), this);
    }


    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<FundPlatInvestNoteAdapter, FundInvestNoteResult.InvestNotebook> implements View.OnClickListener {
        View line;
        TextView date;
        TextView content;
        private FundInvestNoteResult.InvestNotebook mEntity;

        public ItemViewHolder(View view, FundPlatInvestNoteAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            line = findView(R.id.line);
            date = findView(R.id.date);
            content = findView(R.id.content);
        }

        @Override
        public void bindData(final FundInvestNoteResult.InvestNotebook entity, int position) {
            // Both branches assign the margin because holders are recycled. A holder bound at
            // position 0 and later reused at position 5 would otherwise keep the 16dp margin.
            if (position == 0) {
                // This cast requires the line's parent to provide MarginLayoutParams; any other
                // layout params type throws ClassCastException.
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
                layoutParams1.topMargin = ViewUtils.DIP2PX(line.getContext(), 16);
                // Changing a field of the existing params object does not by itself trigger a new
                // layout, so requestLayout() is called.
                line.requestLayout();
            } else {
                ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) line.getLayoutParams();
                layoutParams1.topMargin = 0;
                line.requestLayout();
            }
            date.setText(entity.operateTime);
            content.setText(entity.content);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
