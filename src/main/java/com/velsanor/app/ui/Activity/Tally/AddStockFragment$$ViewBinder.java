/*
 * ButterKnife view binder for AddStockFragment. bind finds each required view in source and fills
 * the stock, count, money, date and remark fields on the target. It attaches debouncing click
 * listeners to the stock selector, date, back and save views, and each of these listeners calls
 * target.click with the tapped view. unbind nulls the five fields but leaves the listeners in
 * place.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AddStockFragment$$ViewBinder<T extends AddStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The stock selector is both a field and a click target, so one lookup serves both; the
    // description names each use for the error message.
    view = finder.findRequiredView(source, R.id.select_stock, "field 'tvStock' and method 'click'");
    target.tvStock = finder.castView(view, R.id.select_stock, "field 'tvStock'");
    // DebouncingOnClickListener drops rapid repeat clicks before they reach click, which limits
    // how often pickers and the dialog open.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.stock_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.stock_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    // Like the stock selector, the date view is stored and also opens the date dialog through
    // click.
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // remark is field-only; its text is read in save and sent as the remark.
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    // Back and save are click-only, so they are looked up but not stored.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * The listeners stay on their views; only the target's references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvStock = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvDate = null;
    target.etRemark = null;
  }
}
