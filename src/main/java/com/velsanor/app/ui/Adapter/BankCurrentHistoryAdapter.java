/*
 * Shows current-account history entries in a RecyclerView, where each row has a swipe menu with a
 * delete action. onCreateViewHolder is overridden directly and inflates every row, and
 * getItemCount counts only list entries. When delete is tapped, the holder passes its last bound
 * entry to the public mItemClickListener with the DeletePosition marker, then closes the swipe
 * menu.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankCurHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class BankCurrentHistoryAdapter
extends RecyclerHeaderFooterAdapter<BankCurrentHistoryAdapter.ItemViewHolder, BankCurHistoryResult.Bean>
{
    /**
     * Passed as the second argument of clickItem when delete is tapped, so that argument is a
     * marker and not a row index.
     */
    public static final int DeletePosition = 1000;
    public BankCurrentHistoryAdapter(Context context)
    {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated with no parent. The holder casts this layout's root to
        // SwipeHorizontalMenuLayout, so the root of bank_curr_history_item must be of that type.
        return new ItemViewHolder(View.inflate(mContext,R.layout.bank_curr_history_item,null),this);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
    {
        return null;
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position)
    {
        holder.bindData(getItem(position),position);
    }

    @Override
    public int getItemCount()
    {
        // A list that was never set counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Public and assigned by the owner; the holder reads it directly on every delete tap.
     */
    public ClickItemListener mItemClickListener;

    public static class ItemViewHolder extends RecycleViewHolder<BankCurrentHistoryAdapter,BankCurHistoryResult.Bean> implements View.OnClickListener
    {
        SwipeHorizontalMenuLayout root;
        TextView operatorType;
        TextView operatorTime;
        TextView operatorIntegral;

        public ItemViewHolder(View itemView,BankCurrentHistoryAdapter adapter)
        {
            super(itemView,adapter);
            root = (SwipeHorizontalMenuLayout)itemView;
            operatorType = itemView.findViewById(R.id.operator_type);
            operatorTime = itemView.findViewById(R.id.operator_time);
            operatorIntegral = itemView.findViewById(R.id.operator_integral);
            // Only the delete view in the menu gets a click handler, so tapping the row content
            // itself triggers nothing here.
            findView(R.id.content_delete).setOnClickListener(this);
        }

        private BankCurHistoryResult.Bean entity;
        @Override
        public void bindData(BankCurHistoryResult.Bean entity, int position)
        {
            // Stored so the delete tap, which comes later, reports the entry currently bound to
            // this recycled holder.
            this.entity = entity;
            operatorType.setText(entity.currentType);
            operatorTime.setText(entity.currentTime);
            // The colour depends only on the first character: "+50" gets 0xff1CA615, while "-20",
            // "50" or "" get 0xffFF1E00. currentMoney must not be null here.
            operatorIntegral.setTextColor(entity.currentMoney.startsWith("+") ? 0xff1CA615 : 0xffFF1E00);
            operatorIntegral.setText(entity.currentMoney);
        }

        @Override
        public void onClick(View v)
        {
            mAdapter.mItemClickListener.clickItem(entity,DeletePosition);
            // Closes the menu after the listener is told, so the row slides back whatever the
            // listener does with the entry.
            root.smoothCloseMenu();
        }
    }
}
