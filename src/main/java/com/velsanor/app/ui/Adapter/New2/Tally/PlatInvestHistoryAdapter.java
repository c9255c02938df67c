/*
 * Lists investment history entries, showing account, term, annual rate, a second rate and a
 * repayment-type label. The constructor loads two parallel string arrays from resources once.
 * getRefundTypeDesrc looks up the entity's repaymentType in the values array and returns the entry
 * at the same index of the keys array. Holders call that lookup through mAdapter during bind and
 * forward row taps to the adapter's ClickItemListener.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;

public class PlatInvestHistoryAdapter extends RecyclerHeaderFooterAdapter<PlatInvestHistoryAdapter.ItemViewHolder, PlatInvestHistoryResult.InvestHistoryEntity> {


    private ClickItemListener mItemClickListener;

    /**
     * Parallel arrays: index i of mValues pairs with index i of mKeys. Both resource arrays must
     * list their entries in the same order, and mKeys must be at least as long as mValues.
     */
    private final String[] mKeys;
    private final String[] mValues;

    public PlatInvestHistoryAdapter(Context context) {
        super(context);
        mValues = context.getResources().getStringArray(R.array.refund_way_values);
        mKeys = context.getResources().getStringArray(R.array.refund_way_keys);
    }

    public void setItemClickListener(ClickItemListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }


    /**
     * Linear scan that returns the key for the first matching value. It returns "" when nothing
     * matches or RefundType is null, since String.equals(null) is false. Example: with values
     * {"a","b"} and keys {"X","Y"}, "b" yields "Y".
     */
    String getRefundTypeDesrc(String RefundType) {
        String desrc = "";
        for (int i = 0, size = mValues.length; i < size; i++) {
            if (mValues[i].equals(RefundType)) {
                desrc = mKeys[i];
                break;
            }
        }
        return desrc;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.plat_invest_history_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<PlatInvestHistoryAdapter, PlatInvestHistoryResult.InvestHistoryEntity> implements View.OnClickListener {

        private PlatInvestHistoryResult.InvestHistoryEntity mEntity;

        TextView account;
        TextView limit;
        TextView yearRate;
        TextView price;
        TextView refundType;

        public ItemViewHolder(View view, PlatInvestHistoryAdapter adapter) {
            super(view, adapter);
            view.setOnClickListener(this);
            account = view.findViewById(R.id.account);
            limit = view.findViewById(R.id.limit);
            yearRate = view.findViewById(R.id.yearRate);
            price = view.findViewById(R.id.price);
            refundType = view.findViewById(R.id.refundType);

        }

        @Override
        public void bindData(PlatInvestHistoryResult.InvestHistoryEntity entity, int position) {
            mEntity = entity;
            // TextUtils.isEmpty treats both null and "" as empty, so either case shows "-".
            account.setText(TextUtils.isEmpty(entity.platAccount) ? "-" : entity.platAccount);
            // Plain string concatenation with no separator; a null field would show up as the text
            // "null".
            limit.setText(entity.limitTime + entity.getTimeType());
            yearRate.setText(entity.yearRate + "%");
            price.setText(entity.prizeRate + "%");
            // Shows an empty label when repaymentType is missing from the resource values.
            refundType.setText(mAdapter.getRefundTypeDesrc(entity.repaymentType));
        }

        @Override
        public void onClick(View view) {
            // Needs setItemClickListener to have been called first.
            mAdapter.mItemClickListener.clickItem(mEntity, getAdapterPosition());
        }

    }
}
