/*
 * Fills a ranking table of WdtyEntity rows from wdty_listview_item, with eight text columns per
 * row inside a horizontal MyHScrollView. The outer MyHScrollView given to the constructor is
 * shared by all rows. Each holder, on creation, points its row scroll view at it with
 * setPrentView, calls setRecyclerChildView and passes the row view to addChildScrollView. Binding
 * copies rank, name, grade, score, invest, borrowMoney, liquidity and changduiQuality into view1
 * through view8, in that order.
 */
package com.velsanor.app.ui.Adapter.PlatGradeAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.WdtyEntity;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class wdtyPlatGradeAdapter extends RecyclerHeaderFooterAdapter<wdtyPlatGradeAdapter.itemViewHolder, WdtyEntity> {
    /**
     * Set once in the constructor and read by every holder constructor, so a null here makes
     * creating the first row throw.
     */
    MyHScrollView mSuperScrollView;

    public wdtyPlatGradeAdapter(Context context, MyHScrollView scrollView) {
        super(context);
        mSuperScrollView = scrollView;
    }


    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this, createView(R.layout.wdty_listview_item));
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);

    }

    public static class itemViewHolder extends RecycleViewHolder<wdtyPlatGradeAdapter, WdtyEntity> {
        TextView view1;
        TextView view2;
        TextView view3;
        TextView view4;
        TextView view5;
        TextView view6;
        TextView view7;
        TextView view8;
        private final MyHScrollView scrollView;

        public itemViewHolder(wdtyPlatGradeAdapter adapter, View itemView) {
            super(itemView, adapter);
            view1 = itemView.findViewById(R.id.view1);
            view2 = itemView.findViewById(R.id.view2);
            view3 = itemView.findViewById(R.id.view3);
            view4 = itemView.findViewById(R.id.view4);
            view5 = itemView.findViewById(R.id.view5);
            view6 = itemView.findViewById(R.id.view6);
            view7 = itemView.findViewById(R.id.view7);
            view8 = itemView.findViewById(R.id.view8);
            // The cast assumes horizontalScrollView1 in the row layout is a MyHScrollView; any
            // other view type there fails with ClassCastException when the holder is built.
            scrollView = (MyHScrollView) itemView.findViewById(R.id.horizontalScrollView1);
            scrollView.setPrentView(mAdapter.mSuperScrollView);
            scrollView.setRecyclerChildView();
            mAdapter.mSuperScrollView.addChildScrollView(scrollView);

        }

        @Override
        public void bindData(WdtyEntity entity, int position) {
            // Column order is fixed by the view1 to view8 ids, so moving a column means changing
            // the layout and these lines together.
            view1.setText(entity.rankNo);
            view2.setText(entity.platName);
            view3.setText(entity.grade);
            view4.setText(entity.score);
            view5.setText(entity.invest);
            view6.setText(entity.borrowMoney);
            view7.setText(entity.liquidity);
            view8.setText(entity.changduiQuality);
        }
    }
}
