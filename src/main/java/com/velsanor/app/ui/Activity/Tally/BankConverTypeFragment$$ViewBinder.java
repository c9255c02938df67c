/*
 * Connects a BankConverTypeFragment to its layout. bind looks up each required view in source by
 * resource id, casts it into the matching fragment field, and sends clicks on the start date, back
 * and save views to the fragment's click method through debouncing listeners. unbind later clears
 * the view fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;

public class BankConverTypeFragment$$ViewBinder<T extends BankConverTypeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id listed here must exist in the inflated layout, including the back button that comes
    // from the header stub.
    view = (View) finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.remark, "field 'etRemark'");
    view = (View) finder.findRequiredView(source, R.id.select_bank, "field 'tvBank'");
    target.tvBank = (TextView) finder.castView(view, R.id.select_bank, "field 'tvBank'");
    view = (View) finder.findRequiredView(source, R.id.card_last_number, "field 'tvLastNumber'");
    target.tvLastNumber = (TextView) finder.castView(view, R.id.card_last_number, "field 'tvLastNumber'");
    view = (View) finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = (EditText) finder.castView(view, R.id.money, "field 'tvMoney'");
    view = (View) finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
    target.tvRate = (EditText) finder.castView(view, R.id.rate, "field 'tvRate'");
    // The start date view is both stored as a field and made clickable, so its lookup description
    // names both uses.
    view = (View) finder.findRequiredView(source, R.id.start_date, "field 'tvDate' and method 'click'");
    target.tvDate = (TextView) finder.castView(view, R.id.start_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.limit_date, "field 'tvLimitTime'");
    target.tvLimitTime = (EditText) finder.castView(view, R.id.limit_date, "field 'tvLimitTime'");
    view = (View) finder.findRequiredView(source, R.id.limit_date_layout, "field 'vLimitTypelayout'");
    target.vLimitTypelayout = (TallyOptionLayout) finder.castView(view, R.id.limit_date_layout, "field 'vLimitTypelayout'");
    // The back and save views are bound for clicks only and get no fragment field.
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
   * Only the eight view fields are cleared. The click listeners stay on their views.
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
