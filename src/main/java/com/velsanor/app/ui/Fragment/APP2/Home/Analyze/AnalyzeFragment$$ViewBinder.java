/*
 * Looks up the views AnalyzeFragment needs in the source, stores them in its fields and sends
 * clicks on the search, switch-data and back views to its single click method. Each
 * findRequiredView call carries a description string that ButterKnife puts into its error when the
 * view is missing. unbind clears the four stored fields, so the fragment no longer holds views
 * once its layout is gone.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Analyze;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AnalyzeFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'vTab'");
    target.vTab = finder.castView(view, R.id.tabs, "field 'vTab'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.analyze_search, "field 'vSearch' and method 'click'");
    // vSearch is declared as a plain View, so it is stored without the cast the other fields get.
    target.vSearch = view;
    // A debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_data, "field 'vSwitchData' and method 'click'");
    target.vSwitchData = finder.castView(view, R.id.switch_data, "field 'vSwitchData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The back view is bound only for its click and never stored, so unbind has nothing to clear
    // for it.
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
    target.vTab = null;
    target.tvTitle = null;
    target.vSearch = null;
    target.vSwitchData = null;
  }
}
