/*
 * Binds FundDetailFragment's views and click handling. bind looks up each required view in source
 * by resource id, casts five of them into the fragment's fields, and gives nine views a debouncing
 * listener. Every listener forwards to the fragment's single click(View), which then branches on
 * the view id. unbind clears only the five fields and leaves the listeners on the views. bind must
 * run before the fragment reads any of those fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class FundDetailFragment$$ViewBinder<T extends FundDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step overwrites it before attaching the next
    // listener.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that failure.
    view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.stock_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.stock_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.detail_view1, "field 'vDetail1' and method 'click'");
    target.vDetail1 = finder.castView(view, R.id.detail_view1, "field 'vDetail1'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_view2, "field 'vDetail2' and method 'click'");
    target.vDetail2 = finder.castView(view, R.id.detail_view2, "field 'vDetail2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The views from here on are not kept in fields; they only need to route taps to click.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sell, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fund_history, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.touch, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_strategy, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled, so the fragment stops referencing the views; the click
   * listeners set in bind are not removed.
   */
  @Override
  public void unbind(T target) {
    target.tvTotalMoney = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.vDetail1 = null;
    target.vDetail2 = null;
  }
}
