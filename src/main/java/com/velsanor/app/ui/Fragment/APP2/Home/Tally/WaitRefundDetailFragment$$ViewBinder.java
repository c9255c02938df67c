/*
 * Binds the fragment's three view fields and sends taps on six views to its click method, using
 * ButterKnife's finder to look up each view in the source by id. Every lookup is a required one,
 * so bind only succeeds once the layout holding all nine ids is inflated. Each listener is
 * ButterKnife's debouncing listener, which drops taps that come in right after one already
 * handled. unbind clears only the three fields and leaves the listeners on their views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.RefundDetailTopLayout;

public class WaitRefundDetailFragment$$ViewBinder<T extends WaitRefundDetailFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edit_layout, "field 'vMultiOperatorLayout'");
        target.vMultiOperatorLayout = view;
        view = finder.findRequiredView(source, R.id.refund_detail_top_layout, "field 'vTopLayuot'");
        // castView checks the found view against RefundDetailTopLayout and reports the field
        // description if the type does not match.
        target.vTopLayuot = (RefundDetailTopLayout) finder.castView(view, R.id.refund_detail_top_layout, "field 'vTopLayuot'");
        view = finder.findRequiredView(source, R.id.wait_refund_empty_layout, "field 'vEmpty'");
        target.vEmpty = view;
        // All six listeners pass on the tapped view unchanged, so click tells the buttons apart by
        // view id alone.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_mode_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_repayment, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.hide_edit_layout, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.all_no_repayment, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.action_bar_search, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    /**
     * Only the fields are nulled, which is why the fragment null-checks vEmpty and vRecyclerView
     * in its async callbacks.
     */
    @Override
    public void unbind(T target) {
        target.vMultiOperatorLayout = null;
        target.vTopLayuot = null;
        target.vEmpty = null;
    }
}
