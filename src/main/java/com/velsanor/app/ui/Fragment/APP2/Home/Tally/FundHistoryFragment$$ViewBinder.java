/*
 * Binds FundHistoryFragment's sort view to its field. It also gives the back button and the sort
 * row debounced click listeners, and both call the fragment's click method, which tells them apart
 * by view id. Only vSort is stored, so unbind clears just that field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.SortView;

public class FundHistoryFragment$$ViewBinder<T extends FundHistoryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sort, "field 'vSort'");
        target.vSort = finder.castView(view, R.id.sort, "field 'vSort'");
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sort_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vSort = null;
    }
}
