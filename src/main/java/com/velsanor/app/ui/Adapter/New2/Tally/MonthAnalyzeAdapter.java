/*
 * Renders monthly analysis rows, each with a month label and three labelled values built as styled
 * text. Each holder keeps three SpannableStringBuilders that start with fixed prefixes. Every bind
 * trims them back to the prefix, appends the bean's investMoney, dueIncome and yearRate, and
 * colours only the appended part. The colour spans belong to the adapter and are shared by all
 * rows, while the builders are reused across binds of the same holder.
 */
package com.velsanor.app.ui.Adapter.New2.Tally;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewMonthAnalyzeResult;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;

public class MonthAnalyzeAdapter extends RecyclerHeaderFooterAdapter<MonthAnalyzeAdapter.ItemViewHolder, NewMonthAnalyzeResult.MonthAnslysesBean> {


    /**
     * Read by every holder through mAdapter. orangeSpan is applied only to the money value, and
     * blackSpan to the income and rate values.
     */
    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFFF9125);
    ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);


    public MonthAnalyzeAdapter(Context context) {
        super(context);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createView(R.layout.month_analyze_item), this);
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }


    public static class ItemViewHolder extends RecycleViewHolder<MonthAnalyzeAdapter, NewMonthAnalyzeResult.MonthAnslysesBean> implements View.OnClickListener {

        private TextView month = findView(R.id.month);

        private TextView money = findView(R.id.money);

        private TextView interest = findView(R.id.interest);

        private TextView rate = findView(R.id.rate);

        /**
         * The money and income prefixes are 5 characters each, four characters plus a space, which
         * is why bindData trims and spans from index 5. The rate prefix is 3 characters, hence
         * index 3.
         */
        SpannableStringBuilder spMoney = new SpannableStringBuilder("投标总额 ");
        SpannableStringBuilder spInterest = new SpannableStringBuilder("当月收益 ");
        SpannableStringBuilder spRate = new SpannableStringBuilder("年化 ");


        public ItemViewHolder(View view, MonthAnalyzeAdapter adapter) {
            super(view, adapter);
        }

        @Override
        public void bindData(NewMonthAnalyzeResult.MonthAnslysesBean entity, int position) {
            month.setText(entity.time);

            // drop the values appended by the previous bind, keeping only the prefixes
            if (spMoney.length() > 5 || spInterest.length() > 5 || spRate.length() > 3) {
                // Example: if the previous bind appended "1000", spMoney has length 9, and
                // delete(5, 9) leaves only the 5-character prefix before the new value is
                // appended.
                spMoney.delete(5, spMoney.length());
                spInterest.delete(5, spInterest.length());
                spRate.delete(3, spRate.length());
            }

            spMoney.append(entity.investMoney);
            spInterest.append(entity.dueIncome);
            spRate.append(entity.yearRate);
            // The span runs from the end of the prefix to the end of the text, so only the value
            // is coloured. Setting a span object that is already attached to this builder moves it
            // to the new range rather than adding a second copy.
            spMoney.setSpan(mAdapter.orangeSpan, 5, spMoney.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spInterest.setSpan(mAdapter.blackSpan, 5, spInterest.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spRate.setSpan(mAdapter.blackSpan, 3, spRate.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            money.setText(spMoney);
            interest.setText(spInterest);
            rate.setText(spRate);

        }

        @Override
        public void onClick(View v) {

        }
    }
}
