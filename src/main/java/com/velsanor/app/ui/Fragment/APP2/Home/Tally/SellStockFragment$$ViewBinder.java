/*
 * Wires the sell-stock screen's views into the fragment. bind looks up each required view by id
 * from source, casts it into the target's matching field, and gives the date, back and save views
 * debounced click listeners that all call target.click, which tells them apart by id. unbind
 * clears the six view fields so the fragment stops holding the views after teardown.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SellStockFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.SellStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    // One lookup serves twice here: the date view is stored as tvDate and also made clickable.
    view = (View) finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
    target.tvDate = (TextView) finder.castView(view, R.id.date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.count, "field 'tvCount'");
    target.tvCount = (EditText) finder.castView(view, R.id.count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = (EditText) finder.castView(view, R.id.money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.remark, "field 'tvRemark'");
    target.tvRemark = (TextView) finder.castView(view, R.id.remark, "field 'tvRemark'");
    view = (View) finder.findRequiredView(source, R.id.stock_code, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.stock_code, "field 'tvCode'");
    // Back and save are only clickable, so no field holds them and unbind has nothing to clear for
    // them.
    view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvDate = null;
    target.tvCount = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.tvCode = null;
  }
}
