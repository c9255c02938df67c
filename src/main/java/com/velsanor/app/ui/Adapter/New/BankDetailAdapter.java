/*
 * Lists a bank's regular deposits under one header, one row per BankRegularBean. Each row shows
 * principal, interest and end date tinted by the deposit's status, a status text colored from the
 * bean, and a project-type badge whose outline and text share typeColor. Tapping a row hands the
 * bean to the shared ClickItemListener with code 0, so the listener must be set before rows can be
 * tapped.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankDepositDetailResult.BankRegularBean;
import com.velsanor.app.helper.ColorHelper;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

public class BankDetailAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, BankRegularBean> {
    public static class ItemHolder extends RecycleViewHolder<BankDetailAdapter, BankRegularBean> implements View.OnClickListener {
        TextView view1;
        RoundTextView view2;
        TextView view3;
        TextView view4;

        TextView value1;
        TextView value2;
        TextView value3;

        public ItemHolder(View itemView, BankDetailAdapter adapter) {
            super(itemView, adapter);
            itemView.setOnClickListener(this);
            view1 = itemView.findViewById(R.id.text1);
            view2 = itemView.findViewById(R.id.text2);
            view3 = itemView.findViewById(R.id.text3);
            view4 = itemView.findViewById(R.id.text4);

            value1 = itemView.findViewById(R.id.value1);
            value2 = itemView.findViewById(R.id.value2);
            value3 = itemView.findViewById(R.id.value3);
        }

        private BankRegularBean entity;

        @Override
        public void bindData(BankRegularBean entity, int position) {
            super.bindData(entity, position);
            this.entity = entity;
            value1.setText(entity.principal);
            value2.setText(entity.interest);
            value3.setText(entity.endDate);
            // SAVING rows use the dark color and FINISHED rows the gray one; any other status
            // leaves the three values in their current colors.
            if("SAVING".equals(entity.status)){
                value1.setTextColor(mAdapter.blackColor);
                value2.setTextColor(mAdapter.blackColor);
                value3.setTextColor(mAdapter.blackColor);
            }else if("FINISHED".equals(entity.status)){
                value1.setTextColor(mAdapter.grayColor);
                value2.setTextColor(mAdapter.grayColor);
                value3.setTextColor(mAdapter.grayColor);
            }

            // The status and badge colors come from strings in the bean through ColorHelper, not
            // from the fixed ints below.
            view4.setTextColor(ColorHelper.getColorByString(entity.color));
            view4.setText(entity.statusShow);
            int color = ColorHelper.getColorByString(entity.typeColor);
            view2.setText(entity.projectTypeShow);
            // The badge's outline is set through the RoundTextView delegate and matches its text
            // color.
            view2.getDelegate().setStrokeColor(color);
            view2.setTextColor(color);
        }

        @Override
        public void onClick(View v) {
            mAdapter.mItemClickListener.clickItem(entity, 0);
        }
    }

    public ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener listener) {
        mItemClickListener = listener;
    }

    public BankDetailAdapter(Context context, View view) {
        super(context);
        ViewUtils.removeSelfFromParent(view);
        // The header view is wrapped once, and each onCreateHeaderViewHolder call returns this
        // same holder.
        mHeaderHolder = new HeaderFooterViewHolder(view);
        setHasHeader();
    }

    private final HeaderFooterViewHolder mHeaderHolder;

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        return mHeaderHolder;
    }

    @Override
    public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(mContext, R.layout.bank_detail_item, null), this);
    }

    @Override
    public void onBindItemViewHolder(RecycleViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    /**
     * Opaque ARGB text colors for the value fields: gray for FINISHED deposits, dark for SAVING
     * ones.
     */
    int grayColor = 0xff999999;
    int blackColor = 0xff3A3A3A;
}
