/*
 * Connects FundPageAct's action bar to vActionBar and sends clicks on the back and history views
 * to its click method. Both views are required, so each must exist in the layout when bind runs,
 * even though the activity later removes the history view. unbind clears only vActionBar.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class FundPageAct$$ViewBinder<T extends FundPageAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = finder.castView(view, R.id.action_bar_layout, "field 'vActionBar'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The history view is bound only for its click and has no field.
    view = finder.findRequiredView(source, R.id.tally_history, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vActionBar = null;
  }
}
