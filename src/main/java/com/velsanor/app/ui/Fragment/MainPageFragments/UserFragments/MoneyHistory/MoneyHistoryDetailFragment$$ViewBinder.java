/*
 * Connects the money-history detail layout to its fragment: bind looks up six required views by
 * id, casts five into the matching fields, and sends clicks on the back and submit views to the
 * fragment's onClick; unbind later clears the five fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.MoneyHistory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.EditTextExtension;

public class MoneyHistoryDetailFragment$$ViewBinder<T extends MoneyHistoryDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a layout that drops one of these ids breaks binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.history_type, "field 'historyType'");
    target.historyType = finder.castView(view, R.id.history_type, "field 'historyType'");
    view = finder.findRequiredView(source, R.id.history_money, "field 'historyMoney'");
    target.historyMoney = finder.castView(view, R.id.history_money, "field 'historyMoney'");
    view = finder.findRequiredView(source, R.id.history_time, "field 'historyTime'");
    target.historyTime = finder.castView(view, R.id.history_time, "field 'historyTime'");
    view = finder.findRequiredView(source, R.id.history_balance, "field 'historyBalance'");
    target.historyBalance = finder.castView(view, R.id.history_balance, "field 'historyBalance'");
    view = finder.findRequiredView(source, R.id.history_remark, "field 'historyRemark'");
    target.historyRemark = finder.castView(view, R.id.history_remark, "field 'historyRemark'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared and the click listeners stay on the views; the fragment checks
   * historyBalance for null to tell that unbinding has happened.
   */
  @Override public void unbind(T target) {
    target.historyType = null;
    target.historyMoney = null;
    target.historyTime = null;
    target.historyBalance = null;
    target.historyRemark = null;
  }
}
