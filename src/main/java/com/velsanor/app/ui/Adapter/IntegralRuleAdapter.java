/*
 * Shows a table of rule entries in a RecyclerView, one row per entity with three text columns for
 * the operation, the gained value and the description. A header row built from the same item
 * layout carries fixed column titles. Data rows alternate between two background colours by
 * position.
 */
package com.velsanor.app.ui.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.CoinRuleListResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class IntegralRuleAdapter extends RecyclerHeaderFooterAdapter<IntegralRuleAdapter.ItemViewHolder, CoinRuleListResult.CoinRuleEntity> {
    public IntegralRuleAdapter(Context context) {
        super(context);
        // Requests a header row; its holder is built in onCreateHeaderViewHolder rather than from
        // an entity.
        setHasHeader();
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.integral_rule_item), this);
    }

    @Override
    public HeaderFooterViewHolder onCreateHeaderViewHolder() {
        // The header inflates the same three-column item layout as the data rows, so titles sit in
        // the same text1/text2/text3 slots. It gets a darker tint than either row stripe.
        View header = createView(R.layout.integral_rule_item);
        TextView text1 = header.findViewById(R.id.text1);
        TextView text2 = header.findViewById(R.id.text2);
        TextView text3 = header.findViewById(R.id.text3);
        text1.setText("操作");
        text2.setText("成长值/雷币");
        text3.setText("说明");
        header.setBackgroundColor(0xffdee4e3);
        return new HeaderFooterViewHolder(header);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }

    public static class ItemViewHolder extends RecycleViewHolder<IntegralRuleAdapter,CoinRuleListResult.CoinRuleEntity>{
        TextView text1;
        TextView text2;
        TextView text3;
        View rootLayout;
        public ItemViewHolder(View itemView,IntegralRuleAdapter adapter) {
            super(itemView,adapter);
            rootLayout = itemView;
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            text3 = itemView.findViewById(R.id.text3);
        }

        @Override
        public void bindData(CoinRuleListResult.CoinRuleEntity entity, int position) {
            // Zebra striping by position parity: position 0 gets white, 1 gets 0xfffafafa, 2 white
            // again.
            if (position % 2 == 0){
                rootLayout.setBackgroundColor(0xffffffff);
            }else{
                rootLayout.setBackgroundColor(0xfffafafa);
            }
            text1.setText(entity.getOperate());
            text2.setText(entity.getGainCoins());
            text3.setText(entity.getRuleDescribe());
        }
    }
}
