/*
 * Connects BankDepositPageAct's back view and action bar layout to its fields, and routes
 * debounced clicks on the back view to click. unbind sets both fields to null.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BankDepositPageAct$$ViewBinder<T extends BankDepositPageAct>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup serves both the vBack field and the click listener, because the back view is
        // used both ways.
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "field 'vBack' and method 'click'");
        target.vBack = (TextView) finder.castView(view, R.id.action_bar_back, "field 'vBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
        target.vActionBar = (FrameLayout) finder.castView(view, R.id.action_bar_layout, "field 'vActionBar'");
    }

    @Override
    public void unbind(T target) {
        target.vBack = null;
        target.vActionBar = null;
    }
}
