/*
 * Connects a FundCycleStrategy to its inflated views. It stores four text views and two panels,
 * add_strategy and strategy_layout, on the target by resource id. Those two panels, together with
 * the back button, forward their clicks to the target's click method through debouncing listeners.
 * unbind clears all six fields again, but it leaves the click listeners attached to their views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class FundCycleStrategy$$ViewBinder<T extends FundCycleStrategy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cycle, "field 'tvCycle'");
    target.tvCycle = (TextView) finder.castView(view, R.id.cycle, "field 'tvCycle'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = (TextView) finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.status, "field 'tvStatus'");
    target.tvStatus = (TextView) finder.castView(view, R.id.status, "field 'tvStatus'");
    // This view is both a field and a click source: the fragment hides it or shows it, and paints
    // its background, through the same reference.
    view = finder.findRequiredView(source, R.id.add_strategy, "field 'addStrategy' and method 'click'");
    target.addStrategy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.strategy_layout, "field 'vStrategyLayout' and method 'click'");
    target.vStrategyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvCycle = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.tvStatus = null;
    target.addStrategy = null;
    target.vStrategyLayout = null;
  }
}
