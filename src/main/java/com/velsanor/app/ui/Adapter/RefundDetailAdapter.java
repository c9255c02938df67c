/*
 * Lists the refund records of one item, one row per term, in a load-more recycler adapter. Each
 * row has six columns: term, date, total, principal, interest and a status badge. Records that are
 * not yet paid back use dark text and a blue badge; all others are greyed out. A row tap passes
 * that holder's bound record to the inherited click listener.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.RecordDetailResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;

public class RefundDetailAdapter extends BaseLoadMoreRecyclerAdapter<RecordDetailResult.RefundRecordListEntity, RefundDetailAdapter.viewHolder> {

    /**
     * Used only to inflate row layouts.
     */
    private final Context mContext;

    public RefundDetailAdapter(Context context) {
        mContext = context;
    }

    @Override
    public viewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view.
        View view = View.inflate(mContext, R.layout.refund_detail_layout_item, null);
        final viewHolder viewHolder = new viewHolder(view);
        // The listener is attached once per holder and reads viewHolder.mEntity at tap time, so it
        // always reports the record from the latest bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefundDetailAdapter.this.mClickListener.clickItem(viewHolder.mEntity);
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(viewHolder holder, int position) {
        holder.setViewData(getItem(position), position);
    }

    /**
     * A refresh needs no handling in this adapter.
     */
    @Override
    public void onRefresh() {

    }

    public final static class viewHolder extends RecyclerView.ViewHolder {
        TextView view1;
        TextView view2;
        TextView view3;
        TextView view4;
        TextView view5;
        TextView view6;
        private RecordDetailResult.RefundRecordListEntity mEntity;

        public viewHolder(View itemView) {
            super(itemView);

            view1 = itemView.findViewById(R.id.textView1);
            view2 = itemView.findViewById(R.id.textView2);
            view3 = itemView.findViewById(R.id.textView3);
            view4 = itemView.findViewById(R.id.textView4);
            view5 = itemView.findViewById(R.id.textView5);
            view6 = itemView.findViewById(R.id.textView6);
        }

        /**
         * Every color and the badge background are set in both branches, so a recycled holder
         * never keeps the previous record's look.
         */
        public void setViewData(RecordDetailResult.RefundRecordListEntity entity, int position) {
            this.mEntity = entity;
            // Unpaid record: 0xff3a3a3a text for five columns, and 0xff2883e9 text on the unpaid
            // badge background.
            if (mEntity.isUnBacked()) {
                view1.setTextColor(0xff3a3a3a);
                view2.setTextColor(0xff3a3a3a);
                view3.setTextColor(0xff3a3a3a);
                view4.setTextColor(0xff3a3a3a);
                view5.setTextColor(0xff3a3a3a);
                view6.setBackgroundResource(R.drawable.un_backed_status_btn_10dp_bg);
                view6.setTextColor(0xff2883e9);
            } else {
                // Paid record: all six columns use darkgray, with the paid badge background.
                view1.setTextColor(darkgray);
                view2.setTextColor(darkgray);
                view3.setTextColor(darkgray);
                view4.setTextColor(darkgray);
                view5.setTextColor(darkgray);
                view6.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
                view6.setTextColor(darkgray);
            }
            view1.setText(mEntity.getCurrentTerm());
            view2.setText(mEntity.getReturnDate());
            view3.setText(mEntity.getTotalRealMoney());
            view4.setText(mEntity.getPrincipal());
            view5.setText(mEntity.getInterest());
            view6.setText(mEntity.getStatusDesrc());

        }

        /**
         * The grey (0xff999999) used for every column of a paid record.
         */
        private static final int darkgray = 0xff999999;
    }
}
