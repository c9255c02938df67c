/*
 * Adapts a growing list of coin history entries directly onto RecyclerView.Adapter, without the
 * header/footer base class. appendData adopts the first list it receives and appends later ones to
 * it, clear empties it, and a missing list counts as zero rows. None of these methods notify the
 * RecyclerView, so the caller must request a refresh after changing the data. Each row shows the
 * operation detail, time and a signed, coloured coin amount on a striped background.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.UserCoinListResult;
import com.zennolio.library.adapter.RecycleViewHolder;

import java.util.List;

public class IntegralHistoryAdapter extends RecyclerView.Adapter<IntegralHistoryAdapter.ItemViewHolder>
{
    private final Context mContext;

    public IntegralHistoryAdapter(Context context)
    {
        mContext = context;
    }

    public void appendData(List<UserCoinListResult.UserCoinEntity> list)
    {
        if (mList == null)
        {
            // The first list is kept by reference, not copied, so later appends and clear change
            // the caller's list; that list must therefore support addAll and clear.
            mList = list;
        }
        else
        {
            mList.addAll(list);
        }
    }

    public void clear()
    {
        // Clear keeps the same list object, so the next appendData adds to it instead of adopting
        // a new list.
        if (null != mList)
            mList.clear();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflated without a parent and handed to a holder that keeps this adapter as its
        // mAdapter.
        return new ItemViewHolder(View.inflate(mContext, R.layout.integral_history_item, null), this);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position)
    {
        // The position indexes mList directly because this adapter adds no header rows.
        holder.bindData(mList.get(position), position);
    }

    @Override
    public int getItemCount()
    {
        return mList == null ? 0 : mList.size();
    }

    private List<UserCoinListResult.UserCoinEntity> mList;

    public static class ItemViewHolder extends RecycleViewHolder<IntegralHistoryAdapter, UserCoinListResult.UserCoinEntity>
    {
        View rootLayout;
        TextView operatorType;
        TextView operatorTime;
        TextView operatorIntegral;

        public ItemViewHolder(View itemView, IntegralHistoryAdapter adapter)
        {
            super(itemView, adapter);
            rootLayout = itemView;
            operatorType = itemView.findViewById(R.id.operator_type);
            operatorTime = itemView.findViewById(R.id.operator_time);
            operatorIntegral = itemView.findViewById(R.id.operator_integral);
        }

        @Override
        public void bindData(UserCoinListResult.UserCoinEntity entity, int position)
        {
            // Even positions get opaque white 0xffffffff and odd positions 0xfffafafa, and every
            // bind repaints the row.
            if (position % 2 == 0)
            {
                rootLayout.setBackgroundColor(0xffffffff);
            }
            else
            {
                rootLayout.setBackgroundColor(0xfffafafa);
            }
            // Positive amounts get a "+" prefix and colour 0xFFF65E2F; zero and negative amounts
            // are shown as they are in 0xFF999999. For example, 10 shows "+10", -5 shows "-5", and
            // 0 shows "0".
            if (entity.getCoin() > 0)
            {
                operatorIntegral.setTextColor(0xFFF65E2F);
                operatorIntegral.setText("+" + entity.getCoin());
            }
            else
            {
                operatorIntegral.setText(""+entity.getCoin());
                operatorIntegral.setTextColor(0xFF999999);
            }
            operatorType.setText(entity.getOperateDetail());
            operatorTime.setText(entity.getOperateTime());
        }
    }
}
