/*
 * Copies the five views a BankPage3 uses from its layout by resource id and sends taps on the bank
 * selector, the start date and save to one click method. unbind nulls those fields again, so they
 * are only usable between the two calls.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BankPage3$$ViewBinder<T extends BankPage3> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description passed with each id is what findRequiredView names in the exception it
    // throws when that view is missing.
    view = finder.findRequiredView(source, R.id.select_bank, "field 'tvBank' and method 'click'");
    target.tvBank = finder.castView(view, R.id.select_bank, "field 'tvBank'");
    // Debouncing drops taps that arrive before the previous one has been handled, so one quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_last_number, "field 'tvLastNumber'");
    target.tvLastNumber = finder.castView(view, R.id.card_last_number, "field 'tvLastNumber'");
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.start_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    // Save is bound only for its click listener and has no field to clear later.
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the fields in the order bind set them and leaves the listeners on the views.
   */
  @Override public void unbind(T target) {
    target.tvBank = null;
    target.tvLastNumber = null;
    target.etRemark = null;
    target.tvDate = null;
    target.tvMoney = null;
  }
}
