/*
 * Shows investment activity rows with a platform image loaded from a URL, a labelled amount, a
 * labelled date and a message whose visibility depends on whether the activity has timed out. Each
 * holder owns two SpannableStringBuilders that start as fixed labels; every bind trims them back
 * to the label and appends the new value, so no builder is rebuilt per bind. Tapping a row
 * forwards the bound entity and its position to the adapter's ClickItemListener, unless the entity
 * has timed out.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.InvestActivityResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.GlideUtils;
import com.zennolio.library.utils.ViewUtils;

public class InvestActivityAdapter extends RecyclerHeaderFooterAdapter<InvestActivityAdapter.itemViewHolder, InvestActivityResult.ActivityInvestBean>{


    /**
     * onClick reads this field without a null check, so it must be set before a row that is not
     * timed out is tapped.
     */
    public void setItemClickListener(ClickItemListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    private ClickItemListener mItemClickListener;
    public InvestActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static class itemViewHolder extends RecycleViewHolder<InvestActivityAdapter, InvestActivityResult.ActivityInvestBean> implements View.OnClickListener {
        ImageView ivIcon;
        TextView money;
        TextView date;
        TextView vDesrc;
        public itemViewHolder(InvestActivityAdapter adapter) {
            super(adapter.createView(R.layout.invest_activity_item_layout),adapter);
            ivIcon = findView(R.id.plat_img);
            money = findView(R.id.money);
            date = findView(R.id.date);
            vDesrc = findView(R.id.desrc);
            // Both labels are exactly five characters long, and bindData's fixed index 5 depends
            // on that; changing a label's length means changing that index too.
            moneySP = new SpannableStringBuilder("投资金额:");
            dateSP = new SpannableStringBuilder("投资时间:");
            // The whole row is the click target.
            itemView.setOnClickListener(this);
        }
        private InvestActivityResult.ActivityInvestBean mEntity;
        SpannableStringBuilder moneySP;
        SpannableStringBuilder dateSP;
        @Override
        public void bindData(InvestActivityResult.ActivityInvestBean entity, int position) {
            super.bindData(entity, position);
            mEntity = entity;
            // Whether the message is shown is driven by isTimeOut(); the text is set whichever way
            // it goes.
            ViewUtils.hideView(vDesrc,entity.isTimeOut());
            vDesrc.setText(mEntity.message);
            GlideUtils.setNetBackground(mAdapter.mContext, entity.platUrl, ivIcon);
            // keep the 5-character label prefix, replace the value after it
            if (moneySP.length()> 5){
                // After an earlier bind of amount "1000" the builder is label plus "1000", length
                // 9; delete(5, 9) leaves only the label. On the first bind the length is 5 and
                // nothing is deleted.
                moneySP.delete(5,moneySP.length());
            }
            moneySP.append(entity.investMoney);
            // Colours only the value, from index 5 to the end; for label plus "1000" that is the
            // range 5 to 9. The date builder gets no span.
            moneySP.setSpan(new ForegroundColorSpan(0xfff65e2f),5,moneySP.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (dateSP.length() > 5){
                dateSP.delete(5,dateSP.length());
            }
            dateSP.append(entity.investDate);
            money.setText(moneySP);
            date.setText(dateSP);
        }

        @Override
        public void onClick(View v) {
            // Timed-out entries ignore taps entirely.
            if (!mEntity.isTimeOut())
                mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }
}
