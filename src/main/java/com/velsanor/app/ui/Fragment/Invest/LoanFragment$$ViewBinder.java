/*
 * Connects the loan fragment's view fields and back button to its layout. bind looks up each
 * required view in source, casts it, and stores the pager and the indicator layout in the target's
 * fields. It also attaches a click listener that forwards back-button clicks to target.click.
 * unbind only nulls the two fields.
 */
package com.velsanor.app.ui.Fragment.Invest;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class LoanFragment$$ViewBinder<T extends LoanFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_page, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.home_page, "field 'vPager'");
        view = finder.findRequiredView(source, R.id.indication_layout, "field 'vPointLayout'");
        target.vPointLayout = finder.castView(view, R.id.indication_layout, "field 'vPointLayout'");
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        // The debouncing listener drops clicks that arrive in quick succession, so target.click
        // runs once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vPager = null;
        target.vPointLayout = null;
    }
}
