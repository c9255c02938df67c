/*
 * Binds SelectDateFragment's start date, end date and platform views from its layout. Taps on
 * them, on the back button and on submit all go to the fragment's click(View). Every lookup is
 * required, so a layout missing one of these ids fails in bind. unbind clears only the three view
 * fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SelectDateFragment$$ViewBinder<T extends SelectDateFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field view is cast to TextView and also given a debouncing listener, which drops a
    // repeat tap that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.start_date, "field 'tvStartDate' and method 'click'");
    target.tvStartDate = finder.castView(view, R.id.start_date, "field 'tvStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_date, "field 'tvEndDate' and method 'click'");
    target.tvEndDate = finder.castView(view, R.id.end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_name, "field 'tvPlatName' and method 'click'");
    target.tvPlatName = finder.castView(view, R.id.plat_name, "field 'tvPlatName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and submit are click targets only, with no field.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tvPlatName = null;
  }
}
