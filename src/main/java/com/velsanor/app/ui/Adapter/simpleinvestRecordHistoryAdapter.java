package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.zennolio.library.adapter.AbsBaseAdapter;

import java.util.List;

/**
 * The user's earlier records on one platform; a tapped row fills the add form with its values.
 * Each row reads account, year rate, term and repayment way, the last by its shown name.
 */
public class simpleinvestRecordHistoryAdapter extends AbsBaseAdapter<PlatInvestHistoryResult.InvestHistoryEntity> {

    private final String[] mRefundKeys, mRefundValues;

    public simpleinvestRecordHistoryAdapter(Context context, ListView lv, List<PlatInvestHistoryResult.InvestHistoryEntity> data) {
        super(context, lv, data);
        mRefundKeys = context.getResources().getStringArray(R.array.refund_way_keys);
        mRefundValues = context.getResources().getStringArray(R.array.refund_way_values);
    }

    /**
     * The shown name of a repayment way sent by the server; an unknown one is shown as it is.
     */
    private String refundName(String value) {
        for (int i = 0; i < mRefundValues.length && i < mRefundKeys.length; i++) {
            if (mRefundValues[i].equals(value)) {
                return mRefundKeys[i];
            }
        }
        return value == null ? "" : value;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.simple_text_item, null);
        }
        PlatInvestHistoryResult.InvestHistoryEntity entity = getItem(position);
        String account = entity.platAccount == null ? "" : entity.platAccount + "  ";
        ((TextView) convertView.findViewById(R.id.text)).setText(account + entity.yearRate + "%  "
                + entity.limitTime + entity.getTimeType() + "  " + refundName(entity.repaymentType));
        handlerItemBg(position, convertView);
        return convertView;
    }
}
