/*
 * Lists refund records in an edit-mode ListView, one row per TodayRefundlistEntity, with each
 * row's horizontal scroll view registered with one shared MyHScrollView. Each viewHolder loads two
 * status string arrays in InitView. fillData then takes the entity for its position, and
 * setViewData writes the platform, account, date, money and term texts and the status label. It
 * also picks a colour scheme by whether the status is UN_BACKED. Clicks record the position in the
 * adapter but reach the listener only for rows whose term is not "0/0".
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

public class monthRefundPricipalAdapter extends EditModeAdapter<monthRefundPricipalAdapter.viewHolder, todayRefundRecordResult.TodayRefundlistEntity> {

    public final MyHScrollView mSuperScrollView;
    /**
     * onClick calls this for rows whose term is not "0/0", so it must be set before such a row is
     * clicked.
     */
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;
    private final Context mContext;


    public monthRefundPricipalAdapter(Context context, ListView listView, List<todayRefundRecordResult.TodayRefundlistEntity> list, MyHScrollView superScrollView) {
        super(context,listView,list);
        this.mSuperScrollView = superScrollView;
        mContext=context;
    }

    @Override
    protected int getAdapterLayoutID() {
        return R.layout.today_refund_pricipal_fragment_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener clickListener) {
        mClickListener = clickListener;
    }

    public final static class viewHolder extends EditViewHolder<todayRefundRecordResult.TodayRefundlistEntity, monthRefundPricipalAdapter> implements View.OnClickListener  {

        @ViewInject(id = R.id.view1)
        TextView view1;

        @ViewInject(id = R.id.view11)
        TextView view11;

        @ViewInject(id = R.id.view_left_layout)
        View viewLeftLayout;
        // 派息日期
        @ViewInject(id = R.id.view2)
        TextView view2;
        // 已收利息 应收金额
        @ViewInject(id = R.id.view3)
        TextView  view3;
        @ViewInject(id = R.id.view4)
        TextView view4;
        // 已收本金占比 已收本金
        @ViewInject(id = R.id.view5)
        TextView view5;
        @ViewInject(id = R.id.view6)
        TextView view6;
        // 投标状态 还款状态待收
        @ViewInject(id = R.id.view7)
        TextView view7;


        @ViewInject(id = R.id.horizontalScrollView1)
        MyHScrollView scrollView;



        /**
         * These are per holder and are loaded in InitView from small_refund_status_keys and
         * refund_status_values. getStatus returns an index into values that setViewData then reads
         * from keys, so keys must be at least as long as values.
         */
        String[] keys;
        String[] values;

        @Override
        public void setViewData(todayRefundRecordResult.TodayRefundlistEntity entity) {
            super.setViewData(entity);

            // An account of exactly "-" hides the account line. Any other value, including null,
            // keeps it visible.
            if("-".equals(entity.getPlatAccount()))
                view11.setVisibility(View.GONE);
            else {
                view11.setVisibility(View.VISIBLE);
                view11.setText(entity.getPlatAccount());
            }
            view1.setText(entity.getPlatName());

            view2.setText(entity.getReturnDate());
            // 已收利息 应收金额
            view3.setText(entity.getTotalRealMoney());
            // 已收本金占比
            view5.setText(entity.getPrincipal());
            // 未还利息
            view4.setText(entity.getInterest());


            // A term of exactly "0/0" shows "活期" instead of the term, and the same value stops
            // onClick from calling the listener.
            if("0/0".equals(entity.getCurrentTerm())){
                view6.setText("活期");
            }
            else
                view6.setText(entity.getCurrentTerm());

            // Unless isAheadRefund is true, the status is looked up in values and the index is then
            // used into keys; a status absent from values shows an empty label.
            int index=getStatus(entity.getStatus());
            // A refund ahead of time shows "提前" whatever its status, though the status lookup
            // above still runs first.
            if(entity.isAheadRefund())
                view7.setText("提前");
            else
                view7.setText(index>=0?keys[index]:"");
            // The colour scheme depends only on the status code. Any status other than UN_BACKED,
            // including null, takes the grey scheme, and UN_BACKED takes the highlighted one.
            if(!"UN_BACKED".equals(entity.getStatus())){
                view3.setTextColor(0xFF3A3A3A);
                view7.setBackgroundResource(R.drawable.backed_status_btn_10dp_bg);
                view7.setTextColor(0xFF999999);
                view1.setTextColor(0xFF999999);
                view2.setTextColor(0xFF999999);
                // view3 is coloured twice in each branch, and the later call is the one that
                // shows.
                view3.setTextColor(0xFF999999);
                view4.setTextColor(0xFF999999);
                view5.setTextColor(0xFF999999);
                view6.setTextColor(0xFF999999);
                view11.setTextColor(0xFF999999);
                viewLeftLayout.setBackgroundResource(R.drawable.deepblue_transparency_line);
            }
            else {
                viewLeftLayout.setBackgroundResource(R.drawable.orange_transparency_line);
                view3.setTextColor(0xFFEA6128);
                view7.setBackgroundResource(R.drawable.un_backed_status_btn_10dp_bg);
                view7.setTextColor(0xFF2883E9);
                view1.setTextColor(0xFF3A3A3A);
                view2.setTextColor(0xFF3A3A3A);
                view3.setTextColor(0xFFF65E2F);
                view4.setTextColor(0xFF3A3A3A);
                view5.setTextColor(0xFF3A3A3A);
                view6.setTextColor(0xFF3A3A3A);
                view11.setTextColor(0xFF3A3A3A);
            }
            // Setting a background resource can replace the view's padding with the drawable's own
            // padding. So the left padding is put back to Constant.Setting.PaddingLeft12dp, and
            // the other sides keep whatever they now are.
            viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp,viewLeftLayout.getPaddingTop(),viewLeftLayout.getPaddingRight(),viewLeftLayout.getPaddingBottom());
        }

        int getStatus(String str){
            int index=-1;
            // The scan runs from the end, so a status listed more than once resolves to its last
            // index, e.g. values {A, B, A} with "A" gives 2. No match, including null, gives -1.
            for (int i = values.length-1; i >=0; --i) {
                if(values[i].equals(str))
                {
                    index=i;
                    break;
                }
            }
            return index;
        }


        @Override
        public void fillData(int position) {
            super.fillData(position);
            // currEntity is set before binding, so onClick uses the entity at the row's latest
            // position.
            currEntity = mAdapter.getItem(position);
            setViewData(currEntity);
        }


        @Override
        public void loadImage(int position) {
        }

        @Override
        protected void InitView(View view) {
            super.InitView(view);
            view.setOnClickListener(this);
            scrollView.setPrentView(mAdapter.mSuperScrollView);
            mAdapter.mSuperScrollView.addChildScrollView(scrollView);
            // The null check makes the resource lookup run only on a holder's first InitView.
            if(keys==null){
                Resources resources=view.getContext().getResources();
                keys=resources.getStringArray(R.array.small_refund_status_keys);
                values=resources.getStringArray(R.array.refund_status_values);
            }
        }


        @Override
        public void onClick(View v) {
            // clickItem is updated on every click, including "0/0" rows that never reach the
            // listener.
            mAdapter.clickItem=currPosition;

            if(!"0/0".equals(currEntity.getCurrentTerm()))
               mAdapter.mClickListener.clickItem(currEntity);
        }
    }
}
