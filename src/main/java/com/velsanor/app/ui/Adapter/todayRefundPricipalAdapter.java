/*
 * Binds refund records into ListView rows through an edit-mode adapter. Each row's horizontal
 * scroll view is registered with the shared MyHScrollView given to the constructor. InitView runs
 * once per holder: it loads the status key/value string arrays and links the scroll views.
 * fillData and setViewData run for each bind and set texts, the status label, colours by status
 * and a left strip by due day. A row click stores the position on the adapter and forwards the
 * entity, except for rows whose term is "0/0".
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.EditModeAdapter;
import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.HListView.MyHScrollView;

import java.util.List;

/**
 * 本金待收Adapter
 */
public class todayRefundPricipalAdapter extends EditModeAdapter<todayRefundPricipalAdapter.viewHolder, todayRefundRecordResult.TodayRefundlistEntity> {

    private final Context mContext;
    /**
     * Public so that each holder can link its own row scroll view to this shared one in InitView.
     */
    public final MyHScrollView mSuperScrollView;
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    public todayRefundPricipalAdapter(Context context, ListView list, List<todayRefundRecordResult.TodayRefundlistEntity> datas, MyHScrollView scroll) {
        super(context, list, datas);
        mSuperScrollView = scroll;
        mContext = context;
    }

    @Override
    protected int getAdapterLayoutID() {
        return R.layout.today_refund_pricipal_fragment_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    public static final class viewHolder extends EditViewHolder<todayRefundRecordResult.TodayRefundlistEntity, todayRefundPricipalAdapter>
            implements View.OnClickListener {

        @ViewInject(id = R.id.view1)
        TextView view1;

        @ViewInject(id = R.id.view_left_layout)
        View viewLeftLayout;

        @ViewInject(id = R.id.view2)
        TextView view2;

        @ViewInject(id = R.id.view3)
        TextView view3;
        @ViewInject(id = R.id.view4)
        TextView view4;
        @ViewInject(id = R.id.view5)
        TextView view5;

        @ViewInject(id = R.id.view6)
        TextView view6;

        @ViewInject(id = R.id.view7)
        TextView view7;

        @ViewInject(id = R.id.view11)
        TextView view11;

        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;

        @Override
        public void setViewData(todayRefundRecordResult.TodayRefundlistEntity data) {
            super.setViewData(data);
            scrollView.updateScroll();
            // "-" marks a record with no platform account, and then the account line is hidden
            // rather than shown as a dash.
            if ("-".equals(data.getPlatAccount())) {
                view11.setVisibility(View.GONE);
            } else {
                view11.setVisibility(View.VISIBLE);
                view11.setText(data.getPlatAccount());
            }
            view1.setText(data.getPlatName());
            view2.setText(data.getReturnDetailDate());
            view3.setText(data.getTotalRealMoney());
            view5.setText(data.getPrincipal());
            view4.setText(data.getInterest());
            // A term of "0/0" is shown with the fixed label "活期" instead of the raw fraction.
            if ("0/0".equals(data.getCurrentTerm()))
                view6.setText("活期");
            else
                view6.setText(data.getCurrentTerm());
            // Unless the row is an early refund, a status found in values shows the keys entry at
            // the same index; an unknown status shows an empty label.
            int status = getStatus(data.getStatus());
            if (data.isAheadRefund())
                view7.setText("提前");
            else
                view7.setText(status >= 0 ? keys[status] : "");
            // Every status other than UN_BACKED gets the muted grey scheme, and UN_BACKED gets the
            // emphasized colours. Each branch sets every text view because rows are recycled.
            if (!"UN_BACKED".equals(data.getStatus())) {
                view3.setTextColor(0xff3a3a3a);
                view7.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
                view7.setTextColor(0xff999999);
                view1.setTextColor(0xff999999);
                view2.setTextColor(0xff999999);
                view3.setTextColor(0xff999999);
                view4.setTextColor(0xff999999);
                view5.setTextColor(0xff999999);
                view6.setTextColor(0xff999999);
                view11.setTextColor(0xff999999);

            } else {
                view3.setTextColor(0xffea6128);
                view7.setBackgroundResource(R.drawable.un_backed_status_btn_10dp_bg);
                view7.setTextColor(0xff2883e9);
                view1.setTextColor(0xff3a3a3a);
                view2.setTextColor(0xff3a3a3a);
                view11.setTextColor(0xff3a3a3a);
                view3.setTextColor(0xfff65e2f);
                view4.setTextColor(0xff3a3a3a);
                view5.setTextColor(0xff3a3a3a);
                view6.setTextColor(0xff3a3a3a);
            }
            // The left strip colour marks whether the record is due today, tomorrow or later.
            if (data.isToday())
                viewLeftLayout.setBackgroundResource(R.drawable.orange_transparency_line);
            else if (data.isTomorrow())
                viewLeftLayout.setBackgroundResource(R.drawable.blue_transparency_line);
            else
                viewLeftLayout.setBackgroundResource(R.drawable.purple_transparency_line);
            // Setting a background resource can replace a view's padding with the drawable's own,
            // so the left padding is reapplied here while the other three sides keep their current
            // values.
            viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp, viewLeftLayout.getPaddingTop(), viewLeftLayout.getPaddingRight(), viewLeftLayout.getPaddingBottom());
        }

        String[] keys;
        String[] values;

        /**
         * Scans from the end, so the last matching index wins. For example, values {"A","B"} with
         * status "B" returns 1. A null or unknown status returns -1. values must already be loaded
         * by InitView.
         */
        int getStatus(String status) {
            for (int i = values.length - 1; i >= 0; i--) {
                if (values[i].equals(status))
                    return i;
            }
            return -1;
        }

        @Override
        public void fillData(int position) {
            super.fillData(position);
            // The item is fetched from the adapter by position, so the holder always binds the
            // adapter's current data for that slot.
            todayRefundRecordResult.TodayRefundlistEntity data = mAdapter.getItem(position);
            setViewData(data);
        }

        @Override
        public void loadImage(int position) {

        }

        @Override
        protected void InitView(View rootView) {
            super.InitView(rootView);
            scrollView.setPrentView(mAdapter.mSuperScrollView);
            mAdapter.mSuperScrollView.addChildScrollView(scrollView);
            rootView.setOnClickListener(this);
            // The arrays are loaded once per holder. keys[i] is the label for values[i], so both
            // arrays must have matching order and length.
            if (keys == null) {
                Resources rs = rootView.getContext().getResources();
                keys = rs.getStringArray(R.array.small_refund_status_keys);
                values = rs.getStringArray(R.array.refund_status_values);
            }
        }

        @Override
        public void onClick(View v) {
            // The position is stored even for "0/0" rows, although only other rows reach the click
            // listener.
            mAdapter.clickItem = currPosition;
            if (!"0/0".equals(currEntity.getCurrentTerm()))
                mAdapter.mClickListener.clickItem(currEntity);
        }

    }
}
