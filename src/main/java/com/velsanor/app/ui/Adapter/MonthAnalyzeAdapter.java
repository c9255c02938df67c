/*
 * Lists monthly investment analysis rows whose columns sit in a horizontal scroll view. Each
 * ViewHolder inflates invest_analyze_page2_item, looks up seven text views and the scroll view,
 * and registers the scroll view with the adapter through addScrollView. bindData writes the
 * entity's month, total invested, earned interest, prize money, average earned, this-month money
 * and rate strings into the seven columns in that order. It then calls updateScrollX on the row's
 * scroll view. onClick passes the last bound entity to the listener given to setItemClickListener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.MonthAnalyzeResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHScrollAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.ObservableHorizontalScrollView;

public class MonthAnalyzeAdapter extends RecyclerHScrollAdapter<MonthAnalyzeAdapter.ViewHolder, MonthAnalyzeResult.MonthAnalyzeEntity> {
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    public MonthAnalyzeAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the parent argument goes unused and the layout's root
        // carries no layout params from the RecyclerView at this point.
        return new ViewHolder(View.inflate(mContext, R.layout.invest_analyze_page2_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(ViewHolder holder, int position) {
        MonthAnalyzeResult.MonthAnalyzeEntity entity = getItem(position);
        holder.bindData(entity, position);
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
        mClickListener = listener;
    }

    public static final class ViewHolder extends RecycleViewHolder<MonthAnalyzeAdapter, MonthAnalyzeResult.MonthAnalyzeEntity> implements View.OnClickListener {
        MonthAnalyzeResult.MonthAnalyzeEntity mEntity;
        /**
         * The constructor also assigns every annotated field through findView, so these fields are
         * filled whether or not the annotations are processed.
         */
        @ViewInject(id = R.id.textView1)
        TextView view1;
        @ViewInject(id = R.id.textView2)
        TextView view2;
        @ViewInject(id = R.id.textView3)
        TextView view3;
        @ViewInject(id = R.id.textView4)
        TextView view4;
        @ViewInject(id = R.id.textView5)
        TextView view5;
        @ViewInject(id = R.id.textView6)
        TextView view6;
        @ViewInject(id = R.id.textView7)
        TextView view7;
        ObservableHorizontalScrollView scrollView;

        public ViewHolder(View itemView, MonthAnalyzeAdapter adapter) {
            super(itemView, adapter);
            view1 = findView(R.id.textView1);
            view2 = findView(R.id.textView2);
            view3 = findView(R.id.textView3);
            view4 = findView(R.id.textView4);
            view5 = findView(R.id.textView5);
            view6 = findView(R.id.textView6);
            view7 = findView(R.id.textView7);
            // The scroll view comes from R.id.scroll; the companion adapter for waiting refunds
            // uses a different id, so the two layouts are not interchangeable.
            scrollView = findView(R.id.scroll);
            // Called once per created holder, so the adapter gains one scroll view for each
            // holder, not for each item; a recycled holder keeps its single registration.
            adapter.addScrollView(scrollView);
        }

        @Override
        public void bindData(MonthAnalyzeResult.MonthAnalyzeEntity entity, int position){
            // Kept so onClick reports the entity from the most recent bind.
            mEntity = entity;
            view1.setText(entity.monthTime);
            view2.setText(entity.totalInvestMoney);
            view3.setText(entity.earnedInterest);
            view4.setText(entity.totalPrizeMoney);
            view5.setText(entity.avgEarnedMoney);
            view6.setText(entity.thisMonthMoney);
            view7.setText(entity.jiaQuanYearRate);

            // Called on every bind because a recycled holder brings along the scroll view it had
            // for its previous row.
            scrollView.updateScrollX();
        }

        @Override
        public void onClick(View v) {
            mAdapter.mClickListener.clickItem(mEntity);
        }
    }
}
