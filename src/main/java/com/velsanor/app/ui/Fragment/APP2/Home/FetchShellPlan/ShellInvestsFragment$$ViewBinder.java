/*
 * Connects the two amount text views to the fragment's fields and routes back-bar taps to its
 * click method, using a listener that ignores quick repeat taps. unbind clears only the two view
 * fields; the click listener stays on the view.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class ShellInvestsFragment$$ViewBinder<T extends ShellInvestsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails with the quoted description if the layout lacks the id. The
        // fragment's layout must therefore hold both amount views and the back button.
        view = finder.findRequiredView(source, R.id.total_money, "field 'vTotalMoney'");
        target.vTotalMoney = finder.castView(view, R.id.total_money, "field 'vTotalMoney'");
        view = finder.findRequiredView(source, R.id.month_money, "field 'vMonthMoney'");
        target.vMonthMoney = finder.castView(view, R.id.month_money, "field 'vMonthMoney'");
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vTotalMoney = null;
        target.vMonthMoney = null;
    }
}
