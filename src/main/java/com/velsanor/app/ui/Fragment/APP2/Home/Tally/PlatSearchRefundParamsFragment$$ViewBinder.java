/*
 * Binds the search-parameter views of PlatSearchRefundParamsFragment and routes their clicks back
 * into the fragment. bind looks up each required view by id, stores the five text views in the
 * fragment's fields and attaches a debouncing click listener to the six clickable views; each
 * listener calls the fragment's single click(View) method. unbind clears those same five fields so
 * that the fragment drops its references to the inflated views. The account field gets no
 * listener, and the back and submit buttons get a listener but no field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class PlatSearchRefundParamsFragment$$ViewBinder<T extends PlatSearchRefundParamsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted description is
    // what appears in that error message. The same view is then cast to the field type and given a
    // listener, so one lookup serves both the field and the click.
    view = finder.findRequiredView(source, R.id.select_refund_type, "field 'tvSelectRefundType' and method 'click'");
    target.tvSelectRefundType = finder.castView(view, R.id.select_refund_type, "field 'tvSelectRefundType'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_start_time, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = finder.castView(view, R.id.search_start_time, "field 'tvStartTime'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_end_time, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = finder.castView(view, R.id.search_end_time, "field 'tvEndTime'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.select_platfrom, "field 'tvSelectPlat' and method 'click'");
    target.tvSelectPlat = finder.castView(view, R.id.select_platfrom, "field 'tvSelectPlat'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The account view is only stored, not made clickable, because the fragment reads its text
    // when the search is submitted.
    view = finder.findRequiredView(source, R.id.search_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.search_account, "field 'tvAccount'");
    // The back and submit buttons are never stored in fields, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields assigned in bind are nulled here; the listeners stay attached to the views
    // themselves.
    target.tvSelectRefundType = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectPlat = null;
    target.tvAccount = null;
  }
}
