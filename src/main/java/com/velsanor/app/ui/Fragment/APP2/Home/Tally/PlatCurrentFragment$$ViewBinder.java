/*
 * Wires PlatCurrentFragment's annotated fields to views found in the source by resource id, and
 * sends back-button taps to its click method. Each lookup goes through findRequiredView, whose
 * description string names the field or method when a view is missing. castView then gives the
 * field's declared type, while vActionBar stays a plain View and is assigned directly. unbind
 * nulls the five fields so the fragment keeps no view references once its layout is released.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class PlatCurrentFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatCurrentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    target.tvYesterdayIncome = finder.castView(view, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    // The back button has no field, only a listener; DebouncingOnClickListener suppresses rapid
    // repeat taps before forwarding to click.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvYesterdayIncome = null;
    target.tvTitle = null;
    target.vDetail = null;
    target.vRecycler = null;
    target.vActionBar = null;
  }
}
