/*
 * Binds the form views of addNationalDebtFragment: remark, channel, name, amount, rate, date,
 * repayment type and term. Each is cast to the EditText or TextView type its field declares.
 * Clicks on channel, date, repayment type, back and save all go to the fragment's single click
 * method, which switches on the view id. Back and save get a click listener but no field.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class addNationalDebtFragment$$ViewBinder<T extends addNationalDebtFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent, so every one of these ids must exist in the
        // fragment's layout.
        view = (View) finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
        target.etRemark = (EditText) finder.castView(view, R.id.remark, "field 'etRemark'");
        view = (View) finder.findRequiredView(source, R.id.buy_channel, "field 'tvChannel' and method 'click'");
        target.tvChannel = (TextView) finder.castView(view, R.id.buy_channel, "field 'tvChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
        // The money and rate views are cast to EditText despite their tv prefix. castView fails if
        // the layout declares another view type for these ids.
        target.tvMoney = (EditText) finder.castView(view, R.id.money, "field 'tvMoney'");
        view = (View) finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
        target.tvRate = (EditText) finder.castView(view, R.id.rate, "field 'tvRate'");
        view = (View) finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
        target.tvDate = (TextView) finder.castView(view, R.id.date, "field 'tvDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // The repayment-type view both fills a field and forwards clicks, so the fragment can open
        // its action sheet from it.
        view = (View) finder.findRequiredView(source, R.id.refund_type, "field 'tvRefundType' and method 'click'");
        target.tvRefundType = (TextView) finder.castView(view, R.id.refund_type, "field 'tvRefundType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.limit_date, "field 'tvLimitTime'");
        target.tvLimitTime = (TextView) finder.castView(view, R.id.limit_date, "field 'tvLimitTime'");
        // No field is assigned for back and save; only a listener is attached, so unbind has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the eight fields set in bind are nulled. Listeners stay on the views themselves.
        target.etRemark = null;
        target.tvChannel = null;
        target.tvName = null;
        target.tvMoney = null;
        target.tvRate = null;
        target.tvDate = null;
        target.tvRefundType = null;
        target.tvLimitTime = null;
    }
}
