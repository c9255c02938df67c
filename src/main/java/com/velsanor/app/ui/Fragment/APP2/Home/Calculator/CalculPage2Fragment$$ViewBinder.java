/*
 * Wires CalculPage2Fragment's eight views into its fields and sends clicks on the two option
 * layouts to its click method through debouncing listeners. Each view is found by resource id and
 * cast to the field's declared type. The quoted text names the field or method in the error raised
 * when a required view is missing. bind must run on an inflated view tree, and unbind clears the
 * same eight fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class CalculPage2Fragment$$ViewBinder<T extends CalculPage2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is filled in two steps: findRequiredView locates the view in source, then
    // castView converts it to the field's type, reusing the same id and description for error
    // reporting.
    view = finder.findRequiredView(source, R.id.fee_refund_check1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.fee_refund_check1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.fee_refund_check2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.fee_refund_check2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.money, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.repaymentDate, "field 'etRepaymentDate'");
    target.etRepaymentDate = finder.castView(view, R.id.repaymentDate, "field 'etRepaymentDate'");
    view = finder.findRequiredView(source, R.id.term, "field 'etTerm'");
    target.etTerm = finder.castView(view, R.id.term, "field 'etTerm'");
    view = finder.findRequiredView(source, R.id.rate, "field 'etRate'");
    target.etRate = finder.castView(view, R.id.rate, "field 'etRate'");
    view = finder.findRequiredView(source, R.id.factorage, "field 'tvFactorage'");
    target.tvFactorage = finder.castView(view, R.id.factorage, "field 'tvFactorage'");
    view = finder.findRequiredView(source, R.id.yearRate, "field 'tvYearRate'");
    target.tvYearRate = finder.castView(view, R.id.yearRate, "field 'tvYearRate'");
    // Both option layouts share one click handler; the fragment tells them apart by view id. The
    // check boxes themselves are not wired here.
    view = finder.findRequiredView(source, R.id.checkLayout1, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.checkLayout2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are nulled; the click listeners stay on the views, which go away with the
   * layout.
   */
  @Override public void unbind(T target) {
    target.cb1 = null;
    target.cb2 = null;
    target.etMoney = null;
    target.etRepaymentDate = null;
    target.etTerm = null;
    target.etRate = null;
    target.tvFactorage = null;
    target.tvYearRate = null;
  }
}
