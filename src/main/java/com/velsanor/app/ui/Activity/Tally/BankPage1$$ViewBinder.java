/*
 * Connects a BankPage1 instance to its inflated layout. bind looks up each required view by id in
 * the source, casts it to the type of the matching field and stores it on the target. The bank
 * selector, the start date and the save button also get click listeners that all forward to
 * target.click. unbind is the counterpart and clears the view fields once the layout is no longer
 * needed.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BankPage1$$ViewBinder<T extends BankPage1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is absent, so
        // every id listed here must exist in the page layout.
        view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.select_bank, "field 'tvBank' and method 'click'");
        target.tvBank = finder.castView(view, R.id.select_bank, "field 'tvBank'");
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one, so a rapid double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_last_number, "field 'tvLastNumber'");
        target.tvLastNumber = finder.castView(view, R.id.card_last_number, "field 'tvLastNumber'");
        view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
        view = finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
        target.tvRate = finder.castView(view, R.id.rate, "field 'tvRate'");
        view = finder.findRequiredView(source, R.id.start_date, "field 'tvDate' and method 'click'");
        target.tvDate = finder.castView(view, R.id.start_date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.limit_date, "field 'tvLimitTime'");
        target.tvLimitTime = finder.castView(view, R.id.limit_date, "field 'tvLimitTime'");
        view = finder.findRequiredView(source, R.id.product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.limit_date_layout, "field 'vLimitTypelayout'");
        target.vLimitTypelayout = finder.castView(view, R.id.limit_date_layout, "field 'vLimitTypelayout'");
        // The save button has no field on the target; it is looked up only to attach the click
        // handler, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.etRemark = null;
        target.tvBank = null;
        target.tvLastNumber = null;
        target.tvMoney = null;
        target.tvRate = null;
        target.tvDate = null;
        target.tvLimitTime = null;
        target.tvProductName = null;
        target.vLimitTypelayout = null;
    }
}
