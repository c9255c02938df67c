/*
 * ButterKnife view binder for AddBankCardFragment. bind looks up each required view in source and
 * assigns the bank, last-number and alias fields on the target. It routes clicks on the bank
 * selector, back button and save button to target.click through debouncing listeners. unbind
 * clears the three fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AddBankCardFragment$$ViewBinder<T extends AddBankCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description if the id is absent from the layout, so
    // fragment_add_bank_card must contain every id bound here.
    view = finder.findRequiredView(source, R.id.select_bank, "field 'tvBank' and method 'click'");
    target.tvBank = finder.castView(view, R.id.select_bank, "field 'tvBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_last_number, "field 'tvLastNumber'");
    target.tvLastNumber = finder.castView(view, R.id.card_last_number, "field 'tvLastNumber'");
    view = finder.findRequiredView(source, R.id.alias, "field 'tvAlias'");
    target.tvAlias = finder.castView(view, R.id.alias, "field 'tvAlias'");
    // Back and save only need click handling, so they are looked up but not stored on the target.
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
   * Only the fields are nulled; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvBank = null;
    target.tvLastNumber = null;
    target.tvAlias = null;
  }
}
