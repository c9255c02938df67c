/*
 * Binds a list of withdrawal records into a header/footer recycler list, one row per
 * getWithdrawResult.WithdrawBean. The adapter creates an itemViewHolder for each row, and the
 * holder inflates withdraw_record_item once. bindData then fills the account, amount, time and
 * status texts and picks the amount colour from the status string. A tap on a row goes back
 * through the adapter's listener with the bound bean and its adapter position, so
 * setItemClickListener must be called before rows can be clicked.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.getWithdrawResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.view.FlowView;

public class WithdrawRecordAdapter extends RecyclerHeaderFooterAdapter<WithdrawRecordAdapter.itemViewHolder,getWithdrawResult.WithdrawBean>{

    /**
     * Every holder reads this through mAdapter. It is null until setItemClickListener runs.
     */
    private ClickItemListener mItemClickListener;

    public void setItemClickListener(ClickItemListener itemClickListener){
        mItemClickListener=itemClickListener;
    }

    public WithdrawRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public itemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The view type is not used: every row comes from the same layout, which is inflated
        // inside the holder constructor.
        return new itemViewHolder(this);
    }

    @Override
    public void onBindItemViewHolder(itemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    static class itemViewHolder extends RecycleViewHolder<WithdrawRecordAdapter,getWithdrawResult.WithdrawBean> implements View.OnClickListener {

        TextView name;
        /**
         * 提现金额
         */
        TextView money;
        FlowView flowView;
        /**
         * 操作时间
         */
        TextView time;
        TextView status;
        private getWithdrawResult.WithdrawBean mEntity;

        public itemViewHolder(WithdrawRecordAdapter adapter){
            super(adapter.createView(R.layout.withdraw_record_item),adapter);
            // The click listener is attached once per holder. onClick reads mEntity, so it always
            // reports the bean from the latest bindData.
            itemView.setOnClickListener(this);

            this.name=((TextView)itemView.findViewById(R.id.record_name));
            this.money=((TextView)itemView.findViewById(R.id.record_money));
            this.flowView=((FlowView)itemView.findViewById(R.id.flowview));
            this.time=((TextView)itemView.findViewById(R.id.record_time));
            this.status=((TextView)itemView.findViewById(R.id.record_status));
        }
        @Override
        public void bindData(getWithdrawResult.WithdrawBean entity, int currPosition) {
            super.bindData(entity, currPosition);
            mEntity=entity;
            String statusStr=entity.getDealStatus();

            money.setText(entity.getWithdrawMoney());
            // Account type and account are joined with one space, e.g. type A and account 123 show
            // as "A 123".
            name.setText(entity.getAccountType() + " " + entity.getAccount());
            time.setText(entity.getOperateTime());
            status.setText(statusStr);
            // The amount colour follows the exact status text: "处理中" and "提现成功" each get their own
            // colour. Any other status, including null, gets the third colour.
            if("处理中".equals(statusStr)){
                money.setTextColor(0xFF24A912);
            }
            else if("提现成功".equals(statusStr)){
                money.setTextColor(0xFF4F4F4F);
            }
            else{
                money.setTextColor(0xFFFF5200);
            }
        }

        @Override
        public void onClick(View v) {

            mAdapter.mItemClickListener.clickItem(mEntity,getAdapterPosition());
        }
    }

}
