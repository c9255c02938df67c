/*
 * Copies views from the inflated layout into the fields of a BankPage2 by resource id and routes
 * taps on the bank selector, the start date and the save button to its single click method. bind
 * has to run before the fragment reads any of these fields, and after unbind they read null again.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;

public class BankPage2$$ViewBinder<T extends BankPage2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // text is what that error names.
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.select_bank, "field 'tvBank' and method 'click'");
    target.tvBank = finder.castView(view, R.id.select_bank, "field 'tvBank'");
    // DebouncingOnClickListener ignores further taps on debounced views until the current one has
    // been handled, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_last_number, "field 'tvLastNumber'");
    target.tvLastNumber = finder.castView(view, R.id.card_last_number, "field 'tvLastNumber'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.start_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.limit_date, "field 'tvLimitTime'");
    target.tvLimitTime = finder.castView(view, R.id.limit_date, "field 'tvLimitTime'");
    view = finder.findRequiredView(source, R.id.limit_date_layout, "field 'vLimitTypelayout'");
    target.vLimitTypelayout = finder.castView(view, R.id.limit_date_layout, "field 'vLimitTypelayout'");
    // The save button is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etRemark = null;
    target.tvBank = null;
    target.tvLastNumber = null;
    target.tvMoney = null;
    target.tvRate = null;
    target.tvDate = null;
    target.tvLimitTime = null;
    target.vLimitTypelayout = null;
  }
}
