/*
 * Finds the start-month label, the end-month label and the recycler by id and stores them in the
 * target fragment. Clicks on both labels, the back button and the search button all go to the
 * fragment's single click(View) through debouncing listeners. unbind nulls only the three fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class MonthAnalyzeFragment$$ViewBinder<T extends MonthAnalyzeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.startTime, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = finder.castView(view, R.id.startTime, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Start and end labels get the same click method; the fragment tells them apart by view id.
    view = finder.findRequiredView(source, R.id.endTime, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = finder.castView(view, R.id.endTime, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The search button gets only a listener, so no field refers to it.
    view = finder.findRequiredView(source, R.id.month_analyze_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.vRecycler = null;
  }
}
