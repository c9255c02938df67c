/*
 * Lists monthly invitation and investment figures in four text columns, with a striped background
 * that alternates by position. Rows register a click listener, but the handler does nothing.
 */
package com.velsanor.app.ui.Adapter.New2.Other;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.ShellInvestResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class ShellInvestAdapter extends RecyclerHeaderFooterAdapter<ShellInvestAdapter.ItemViewHolder, ShellInvestResult.FetchShellMonth> {
    public ClickItemListener mItemClickListener;
    /**
     * Two ARGB stripe colors: color2 is used on even positions and color1 on odd ones.
     */
    final int color1 = 0XFFFFF0D3;
    final int color2 = 0XFFFFF5E2;

    public ShellInvestAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(this.<View>createView(R.layout.shell_invests_item), this);
    }


    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<ShellInvestAdapter, ShellInvestResult.FetchShellMonth> implements View.OnClickListener {
        TextView text1, text2, text3, text4;
        private ShellInvestResult.FetchShellMonth mEntity;

        public ItemViewHolder(View view, ShellInvestAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            text1 = findView(R.id.text1);
            text2 = findView(R.id.text2);
            text3 = findView(R.id.text3);
            text4 = findView(R.id.text4);
        }

        @Override
        public void bindData(final ShellInvestResult.FetchShellMonth entity, int position) {
            // The background is set on every bind, because a recycled holder keeps the color from
            // its previous position. For example, position 0 gets color2, position 1 color1 and
            // position 2 color2 again.
            itemView.setBackgroundColor(position % 2 == 0 ? mAdapter.color2 : mAdapter.color1);
            text1.setText(entity.monthDate);
            text2.setText(entity.inviteCount);
            text3.setText(entity.investTotalMoney);
            text4.setText(entity.prizeMoney);
        }

        @Override
        public void onClick(View v) {
        }
    }
}
