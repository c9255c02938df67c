/*
 * Connects BankCurrentHistoryFragment's views to its field and click handler. bind looks up the
 * required detail view and stores it in vDetail. It then gives each of the back, touch1 and touch2
 * views a debounced click listener that forwards to target.click. unbind clears only vDetail,
 * because the three click views are never kept in fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class BankCurrentHistoryFragment$$ViewBinder<T extends BankCurrentHistoryFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is missing from the
        // layout, so a layout without any of these four ids cannot be bound.
        view = (View) finder.findRequiredView(source, R.id.detail_view, "field 'vDetail'");
        target.vDetail = (InvestDetailView) finder.castView(view, R.id.detail_view, "field 'vDetail'");
        // The single view variable is reused for each lookup; after it receives its listener, only
        // the listener keeps a reference to it.
        view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.touch1, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.touch2, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only vDetail is cleared, because it is the one field this binder assigns.
        target.vDetail = null;
    }
}
