/*
 * Binds TodayRefundFragment's three view fields and five click handlers to an inflated layout.
 * bind looks up each view by id, with the finder failing if one is absent. It stores the detail
 * view cast to InvestDetailView, along with the multi-operation bar and the empty layout. It then
 * gives the back button, the edit-mode toggle, both bulk repayment buttons and the hide-edit
 * button debounced listeners that all forward to the target's click method.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class TodayRefundFragment$$ViewBinder<T extends TodayRefundFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is set on the view just fetched.
        View view;
        view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetailView'");
        target.vDetailView = finder.<InvestDetailView>castView(view, R.id.detail_view, "field 'vDetailView'");
        view = finder.findRequiredView(source, R.id.edit_layout, "field 'vMultiOperatorLayout'");
        target.vMultiOperatorLayout = view;
        view = finder.findRequiredView(source, R.id.today_empty_layout, "field 'vEmpty'");
        target.vEmpty = view;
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
    }

    /**
     * Only the three fields are cleared; the listeners stay on their views and keep a reference to
     * the target.
     */
    @Override
    public void unbind(T target) {
        target.vDetailView = null;
        target.vMultiOperatorLayout = null;
        target.vEmpty = null;
    }
}
