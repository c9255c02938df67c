/*
 * Connects the views of a FundPage2Fragment to its fields and sends their clicks to its single
 * click method. bind looks up each view by resource id in the source and casts it into the
 * matching field on the target. For the fund, start date, end date, plan cycle, workday and save
 * views it also attaches a listener that calls target.click. unbind clears the ten fields that
 * bind set, so it should only run after bind.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class FundPage2Fragment$$ViewBinder<T extends FundPage2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, and the method where one is bound to the same view,
    // so a missing id in the layout can be traced to what required it.
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.select_fund, "field 'tvFund' and method 'click'");
    target.tvFund = finder.castView(view, R.id.select_fund, "field 'tvFund'");
    // Every clickable view gets the same kind of listener and calls the same click method, which
    // tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.start_date, "field 'tvStartDate' and method 'click'");
    target.tvStartDate = finder.castView(view, R.id.start_date, "field 'tvStartDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fund_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.fund_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.end_date, "field 'tvEndDate' and method 'click'");
    target.tvEndDate = finder.castView(view, R.id.end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.planCycle, "field 'tvPlanCycle' and method 'click'");
    target.tvPlanCycle = finder.castView(view, R.id.planCycle, "field 'tvPlanCycle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.workday, "field 'tvWorkDay' and method 'click'");
    target.tvWorkDay = finder.castView(view, R.id.workday, "field 'tvWorkDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // vLimitTypelayout is cast to TallyOptionLayout, so the rate_type_layout id must point to a
    // view of that type.
    view = finder.findRequiredView(source, R.id.rate_type_layout, "field 'vLimitTypelayout'");
    target.vLimitTypelayout = finder.castView(view, R.id.rate_type_layout, "field 'vLimitTypelayout'");
    // The save button is bound only for its click and has no field, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etRemark = null;
    target.tvFund = null;
    target.tvMoney = null;
    target.tvRate = null;
    target.tvStartDate = null;
    target.tvCode = null;
    target.tvEndDate = null;
    target.tvPlanCycle = null;
    target.tvWorkDay = null;
    target.vLimitTypelayout = null;
  }
}
