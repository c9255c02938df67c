/*
 * Wires BuyStockFragment's views to its fields and its click handler. The finder looks up each id
 * in source and requires the view to exist; the view is then cast to the field's type and stored
 * on the target. The date label, the back button and the save button get debounced listeners that
 * forward to target.click, which tells them apart by view id. unbind nulls only the fields; the
 * listeners stay on the views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BuyStockFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.BuyStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    //noinspection ConstantConditions
    target.tvTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    // One lookup serves both the field and the click listener, so tapping the date label reaches
    // click.
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
    target.tvDate = (TextView) finder.castView(view, R.id.date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The count and price views are cast to EditText because the fragment reads their input and
    // watches their focus.
    view = finder.findRequiredView(source, R.id.count, "field 'tvCount'");
    //noinspection ConstantConditions
    target.tvCount = (EditText) finder.castView(view, R.id.count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    //noinspection ConstantConditions
    target.tvMoney = (EditText) finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.remark, "field 'tvRemark'");
    //noinspection ConstantConditions
    target.tvRemark = (TextView) finder.castView(view, R.id.remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.stock_code, "field 'tvCode'");
    //noinspection ConstantConditions
    target.tvCode = (TextView) finder.castView(view, R.id.stock_code, "field 'tvCode'");
    // Back and save have no field; only their clicks are routed.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.tvCode = null;
  }
}
