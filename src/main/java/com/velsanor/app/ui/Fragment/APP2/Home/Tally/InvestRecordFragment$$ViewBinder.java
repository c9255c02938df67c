/*
 * Wires the investment-record screen's views into its fragment. bind looks up the top summary
 * layout and the empty-state view as required views and stores them on the target. It then gives
 * the back and search buttons debounced listeners that both forward to the target's click method,
 * which switches on the view id. unbind clears only the two fields; the listeners stay on their
 * views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.RefundDetailTopLayout;

public class InvestRecordFragment$$ViewBinder<T extends InvestRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_detail_top_layout, "field 'vTopLayuot'");
    target.vTopLayuot = finder.castView(view, R.id.refund_detail_top_layout, "field 'vTopLayuot'");
    view = finder.findRequiredView(source, R.id.invest_record_empty_layout, "field 'vEmpty'");
    target.vEmpty = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vTopLayuot = null;
    target.vEmpty = null;
  }
}
