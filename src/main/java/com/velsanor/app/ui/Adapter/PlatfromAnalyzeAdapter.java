/*
 * Shows one row of ten text columns per platform analysis entry inside a list whose columns scroll
 * sideways together. Each ViewHolder registers its row's horizontal scroll view with the shared
 * outer scroll view given to the constructor. fillData copies the entity's string fields straight
 * into the columns in a fixed order.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromAnalyzeResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class PlatfromAnalyzeAdapter extends ListAdapter<PlatfromAnalyzeAdapter.ViewHolder, PlatfromAnalyzeResult.PlatAnalyseEntity> {
    /**
     * The outer scroll view that every row's scroll view is attached to in InitView.
     */
    public final MyHScrollView mSuperScrollView;
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    /**
     * The list view is handed on to the base adapter, unlike PlatfromAdapter, which passes null.
     */
    public PlatfromAnalyzeAdapter(Context context, ListView lv, MyHScrollView superScrollView) {
        super(context, lv, null);
        mSuperScrollView = superScrollView;
    }

    @Override
    protected int getAdapterLayoutID() {
        return R.layout.invest_analyze_page3_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener) {
        this.mClickListener = listener;
    }

    public final static class ViewHolder extends BaseViewHolder {
        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;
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
        @ViewInject(id = R.id.textView8)
        TextView view8;
        @ViewInject(id = R.id.textView9)
        TextView view9;
        @ViewInject(id = R.id.textView10)
        TextView view10;

        /**
         * The entry bound by the last fillData call.
         */
        PlatfromAnalyzeResult.PlatAnalyseEntity mEntity;

        @Override
        public void fillData(int position) {
            super.fillData(position);

            mEntity = ((PlatfromAnalyzeAdapter) mAdapter).getItem(position);

            // Column order: name, online date, refunded total, refund percent, principal,
            // interest, earned interest, prize money, total earnings, then jiaQuanYearRate.
            view1.setText(mEntity.platName);
            view2.setText(mEntity.platOnlineDates);
            view3.setText(mEntity.totalRefundMoney);
            view4.setText(mEntity.refundPercent);
            view5.setText(mEntity.refundPrincipal);
            view6.setText(mEntity.refundInterest);
            view7.setText(mEntity.earnedInterest);
            view8.setText(mEntity.prizeMoney);
            view9.setText(mEntity.totalEarnMoney);
            view10.setText(mEntity.jiaQuanYearRate);
        }

        @Override
        public void loadImage(int position) {

        }

        @Override
        protected void InitView(View convertView) {
            // Makes the shared outer scroll view this row's parent and adds the row's scroll view
            // to its children.
            scrollView.setPrentView(((PlatfromAnalyzeAdapter) mAdapter).mSuperScrollView);
            ((PlatfromAnalyzeAdapter) mAdapter).mSuperScrollView.addChildScrollView(scrollView);
        }
    }
}
