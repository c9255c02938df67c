/*
 * Binds StockRecordFragment's view field and click handlers to an inflated layout. bind fetches
 * each required view by id and casts the sort view into the target's vSort field. It gives the
 * back button and the sort row debounced listeners that both forward to the target's click method,
 * and unbind clears only the field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.SortView;

public class StockRecordFragment$$ViewBinder<T extends StockRecordFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.sort, "field 'vSort'");
        target.vSort = finder.<SortView>castView(view, R.id.sort, "field 'vSort'");
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.sort_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Listeners set in bind stay attached to their views; only the view reference is dropped.
     */
    @Override
    public void unbind(T target) {
        target.vSort = null;
    }
}
