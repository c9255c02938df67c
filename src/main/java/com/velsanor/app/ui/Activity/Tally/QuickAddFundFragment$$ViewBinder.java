/*
 * Connects the quick-add fund screen's views to the fragment. bind looks up each required view by
 * id in the source, casts it into the matching fragment field and attaches debouncing click
 * listeners. The fund selector and the save button both forward taps to the fragment's single
 * click method, which tells them apart by view id. unbind clears the fields again, so it must run
 * after bind and before the views are discarded.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;

public class QuickAddFundFragment$$ViewBinder<T extends QuickAddFundFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description if the id is absent from the layout, so
     * every id listed here must exist in the inflated view. castView checks that the view has the
     * field's declared type.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.remark, "field 'etRemark'");
        view = (View) finder.findRequiredView(source, R.id.select_fund, "field 'tvFund' and method 'click'");
        target.tvFund = (TextView) finder.castView(view, R.id.select_fund, "field 'tvFund'");
        // The debouncing wrapper drops taps that arrive before the previous one has been handled,
        // which keeps a quick double tap from opening two selectors.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
        target.tvMoney = (EditText) finder.castView(view, R.id.money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.count, "field 'tvCount'");
        target.tvCount = (EditText) finder.castView(view, R.id.count, "field 'tvCount'");
        view = (View) finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
        view = (View) finder.findRequiredView(source, R.id.value, "field 'tvValue'");
        target.tvValue = (TextView) finder.castView(view, R.id.value, "field 'tvValue'");
        view = (View) finder.findRequiredView(source, R.id.result_date, "field 'tvResultDate'");
        target.tvResultDate = (TextView) finder.castView(view, R.id.result_date, "field 'tvResultDate'");
        view = (View) finder.findRequiredView(source, R.id.rate_type_layout, "field 'vLimitTypelayout'");
        target.vLimitTypelayout = (TallyOptionLayout) finder.castView(view, R.id.rate_type_layout, "field 'vLimitTypelayout'");
        // The save button has no field: it is found only so its tap can be routed to click, and it
        // is left untouched in unbind.
        view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    /**
     * Nulls the same eight fields that bind filled. The click listeners stay attached to the
     * views, but only the views hold them.
     */
    @Override public void unbind(T target) {
        QuickAddFundFragment target$$Access = (QuickAddFundFragment) target;
        target$$Access.etRemark = null;
        target$$Access.tvFund = null;
        target$$Access.tvMoney = null;
        target$$Access.tvCount = null;
        target$$Access.tvTotalMoney = null;
        target$$Access.tvValue = null;
        target$$Access.tvResultDate = null;
        target$$Access.vLimitTypelayout = null;
    }
}
