/*
 * Lists monthly refund rows, each showing amounts already due and amounts still waiting in a
 * horizontal scroll view. Each ViewHolder inflates month_wait_refund_item, looks up eight text
 * views and the scroll view, and registers the scroll view with the adapter through addScrollView.
 * bindData fills the columns from the item at the given position: month, due total, due principal,
 * due income, waiting total, waiting principal, waiting income and refund count. It then calls
 * updateScrollX. onClick passes the last bound entity to the listener given to
 * setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewMonthWaitRefundResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHScrollAdapter;
import com.zennolio.library.view.view.ObservableHorizontalScrollView;

public class MonthWaitRefundAdapter extends RecyclerHScrollAdapter<MonthWaitRefundAdapter.ViewHolder, NewMonthWaitRefundResult.Bean> {
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent argument is unused; the row is inflated with no root, like the other
        // scrolling adapters.
        return new ViewHolder(View.inflate(mContext, R.layout.month_wait_refund_item, null), this);
    }

    public MonthWaitRefundAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        NewMonthWaitRefundResult.Bean entity = getItem(position);
        holder.bindData(entity, position);
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
        mClickListener = listener;
    }

    public static final class ViewHolder extends RecycleViewHolder<MonthWaitRefundAdapter, NewMonthWaitRefundResult.Bean> implements View.OnClickListener {
        NewMonthWaitRefundResult.Bean mEntity;
        TextView view1;
        TextView view2;
        TextView view3;
        TextView view4;
        TextView view5;
        TextView view6;
        TextView view7;
        TextView view8;
        ObservableHorizontalScrollView scrollView;

        public ViewHolder(View itemView, MonthWaitRefundAdapter adapter) {
            super(itemView, adapter);
            view1 = findView(R.id.textView1);
            view2 = findView(R.id.textView2);
            view3 = findView(R.id.textView3);
            view4 = findView(R.id.textView4);
            view5 = findView(R.id.textView5);
            view6 = findView(R.id.textView6);
            view7 = findView(R.id.textView7);
            view8 = findView(R.id.textView8);
            // The scroll view id here is horizontalScrollView1, unlike R.id.scroll in the analysis
            // row.
            scrollView = findView(R.id.horizontalScrollView1);

            // Registered through mAdapter, the base holder's adapter field, which is read only
            // after the super call above.
            mAdapter.addScrollView(scrollView);
        }

        @Override
        public void bindData(NewMonthWaitRefundResult.Bean entity, int position) {
            // The entity argument is ignored; the item is read again from the adapter at this
            // position, which is the same object onBindItemViewHolder passed in.
            mEntity = mAdapter.getItem(position);
            view1.setText(mEntity.monthDate);
            view2.setText(mEntity.duetoTotalMoney);
            view3.setText(mEntity.duetoPricipal);
            view4.setText(mEntity.duetoIncome);
            view5.setText(mEntity.waitTotalMoney);
            view6.setText(mEntity.waitPricipal);
            view7.setText(mEntity.waitIncome);
            view8.setText(mEntity.refundCount);

            // Runs on every bind, since a recycled holder keeps the scroll view it had for its
            // previous row.
            scrollView.updateScrollX();
        }

        @Override
        public void onClick(View v) {
            mAdapter.mClickListener.clickItem(mEntity);
        }
    }
}
