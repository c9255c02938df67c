/*
 * A ListView adapter for investment records, filling each row with platform, account, date,
 * amount, interest, term, current period, refund date, rate and remark. A coloured bar on the left
 * encodes the record's repayment status. Every row's horizontal scroll view is registered with the
 * MyHScrollView passed to the constructor, which the holders reach through mAdapter. A row click
 * saves the row's position in the adapter's clickItem and hands the entity to the listener from
 * setItemClickListener. Holder views are bound by id through @ViewInject annotations.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.InvestRecord_Result;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.BaseViewHolder;
import com.zennolio.library.adapter.ListAdapter;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.view.view.HListView.MyHScrollView;

public class InvestRecordAdapter extends ListAdapter<InvestRecordAdapter.ViewHolder, InvestRecord_Result.InvestRecordListEntity> {

    /**
     * The parent every row's scroll view is linked to in InitView; it is public so holders can
     * reach it through mAdapter.
     */
    public final MyHScrollView mSuperScrollView;

    /**
     * onClick calls this without a null check, so it must be set before any row is tapped.
     */
    private BaseLoadMoreRecyclerAdapter.clickListener mClickListener;

    @Override
    protected int getAdapterLayoutID() {
        // Row layout; it must contain every id named by the holder's @ViewInject fields.
        return R.layout.invest_record_item;
    }

    public void setItemClickListener(BaseLoadMoreRecyclerAdapter.clickListener listener){
        mClickListener = listener;
    }

    public InvestRecordAdapter(Context context, ListView lv, MyHScrollView mHScrollView) {
        super(context, lv, null);
        mSuperScrollView = mHScrollView;
    }

    public static final class ViewHolder extends BaseViewHolder implements View.OnClickListener {
        private InvestRecord_Result.InvestRecordListEntity mEntity;
        @ViewInject(id = R.id.view_left_layout) View viewLeftLayout;
        @ViewInject(id = R.id.view1) TextView view1;
        @ViewInject(id = R.id.view2) TextView view2;
        @ViewInject(id = R.id.view11) TextView view11;
        @ViewInject(id = R.id.view3) TextView view3;
        @ViewInject(id = R.id.view4) TextView view4;
        @ViewInject(id = R.id.view5) TextView view5;
        @ViewInject(id = R.id.view6) TextView view6;
        @ViewInject(id = R.id.view7) TextView view7;
        @ViewInject(id = R.id.view8) TextView view8;
        @ViewInject(id = R.id.view9) TextView view9;

        @ViewInject(id = R.id.horizontalScrollView1) MyHScrollView scrollView;
        String[] keys,values;
        String[] wayKeys,wayValues;


        @Override
        public void loadImage(int position) {

        }

        @Override
        public void fillData(int position) {
            super.fillData(position);
            // The cast is needed because mAdapter is typed as the base adapter.
            InvestRecord_Result.InvestRecordListEntity entity = (InvestRecord_Result.InvestRecordListEntity) mAdapter.getItem(position);
            mEntity = entity;
            // A platform account of "-" hides the account view instead of showing the dash.
            if ("-".equals(entity.getPlatAccount())){
                view11.setVisibility(View.GONE);
            }else{
                view11.setVisibility(View.VISIBLE);
                view11.setText(entity.getPlatAccount());

            }
            view1.setText(entity.getPlatName());
            view2.setText(entity.getInvestDate());
            view3.setText(entity.getInvestMoney());
            view4.setText(entity.getRealInterest());
            InvestRecord_Result.InvestRecordListEntity.AppUpdateInvestRecordEntity entity1 = entity.getAppUpdateInvestRecord();
            // The term shows as a months suffix for limit type "M" (limitTime 3 becomes "3个月") and
            // as a days suffix for any other value except "-" (90 becomes "90天"). For "-", a
            // CURRENT record shows the demand-deposit label and anything else shows "-". entity1,
            // its limit type and its status must be non-null, since equals is called on them
            // directly.
            if (entity1.getLimitType().equals("-")){
                if ("CURRENT".equals(entity.getInvestRecordType())){
                    view5.setText("活期");
                }else{
                    view5.setText("-");
                }
            }else if (entity1.getLimitType().equals("M")){
                view5.setText(entity1.getLimitTime() + "个月");
            }else{
                view5.setText(entity1.getLimitTime() + "天");
            }
            view6.setText(entity.getCurrentTerm());
            view7.setText(entity.getRecentRefundDate());
            view8.setText(entity.getYearRate());
            view9.setText(entity.getRemark());
            // 设置左边条
            if (entity1.getStatus().equals("UN_BACKED"))
            viewLeftLayout.setBackgroundResource(R.drawable.orange_transparency_line);
            else if (entity1.getStatus().equals("BACKED")){
            viewLeftLayout.setBackgroundResource(R.drawable.blue_transparency_line);
            }
            else if (entity1.getStatus().equals("BAD_DEBTS")){
                // BAD_DEBTS and any unrecognised status both get the purple bar; only UN_BACKED
                // (orange) and BACKED (blue) differ.
                viewLeftLayout.setBackgroundResource(R.drawable.purple_transparency_line);
            }
            else{
                viewLeftLayout.setBackgroundResource(R.drawable.purple_transparency_line);
            }
            // Setting a background drawable can replace the view's padding with the drawable's
            // own, so the left padding is forced back to the constant while the other three sides
            // keep their current values.
            viewLeftLayout.setPadding(Constant.Setting.PaddingLeft12dp, viewLeftLayout.getPaddingTop(), viewLeftLayout.getPaddingRight(), viewLeftLayout.getPaddingBottom());
        }

        @Override
        protected void InitView(View view) {
            // Links the row's scroll view to the shared parent in both directions: the child is
            // told its parent, and the parent adds the child to its own set.
            scrollView.setPrentView(((InvestRecordAdapter) mAdapter).mSuperScrollView);
            ((InvestRecordAdapter) mAdapter).mSuperScrollView.addChildScrollView(scrollView);
            view.setOnClickListener(this);
            // keys is null only on this holder's first InitView, so the four string arrays are
            // read from resources once per holder.
            if (keys == null){
                Resources resources = view.getContext().getResources();
                keys =  resources.getStringArray(R.array.small_refund_status_keys);
                values = resources.getStringArray(R.array.refund_status_values);
                wayKeys =  resources.getStringArray(R.array.refund_way_keys);
                wayValues = resources.getStringArray(R.array.refund_way_values);
            }
        }

        @Override
        public void onClick(View v) {
            // Stores currPosition in the adapter's clickItem before notifying the listener, which
            // receives only the entity and not the position.
            mAdapter.clickItem = currPosition;
            ((InvestRecordAdapter) mAdapter).mClickListener.clickItem(mEntity);
        }
    }
}
