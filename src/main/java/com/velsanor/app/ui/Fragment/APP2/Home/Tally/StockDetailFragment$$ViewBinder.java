/*
 * Wires a stock detail fragment's views for ButterKnife. bind looks up each view in the source by
 * resource id and stores five of them in the target's fields. It also gives seven views a
 * debouncing click listener, and every listener forwards to the target's single click method.
 * unbind nulls the same five fields, so the target must not touch them before bind or after
 * unbind.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import com.velsanor.app.R;

public class StockDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.StockDetailFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.stock_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.stock_code, "field 'tvCode'");
    // detail_view1 needs both a field and a click handler, so the same looked-up view is cast into
    // the field and then given the listener.
    view = finder.findRequiredView(source, R.id.detail_view1, "field 'vDetail1' and method 'click'");
    target.vDetail1 = finder.castView(view, R.id.detail_view1, "field 'vDetail1'");
    // The debouncing listener drops rapid repeat taps before they reach target.click.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.detail_view2, "field 'vDetail2' and method 'click'");
    target.vDetail2 = finder.castView(view, R.id.detail_view2, "field 'vDetail2'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    // The back, buy, sell, delete and touch views are bound only for clicks; the target keeps no
    // field for them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buy, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sell, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.touch, "method 'click'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields assigned in bind are cleared; the click listeners remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tvTotalMoney = null;
    target.tvTitle = null;
    target.tvCode = null;
    target.vDetail1 = null;
    target.vDetail2 = null;
  }
}
