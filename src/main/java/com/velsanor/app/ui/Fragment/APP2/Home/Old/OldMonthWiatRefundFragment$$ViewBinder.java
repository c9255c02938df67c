/*
 * Extends the parent fragment's binder. bind first binds everything the parent binds, then adds a
 * back-button listener that calls the fragment's click method. unbind leaves all clearing to the
 * parent.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Old;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.MonthWiatRefundFragment$$ViewBinder;

public class OldMonthWiatRefundFragment$$ViewBinder<T extends OldMonthWiatRefundFragment> extends MonthWiatRefundFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent's lookups run first, so the layout must also hold every view the parent binder
    // needs.
    super.bind(finder, target, source);

    View view;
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
    super.unbind(target);
  }
}
