/*
 * Connects a CalculPage1Fragment's view fields and its click handler to the views of an inflated
 * layout. bind looks up each required view by id in source through the ButterKnife Finder, casts
 * it to the field's declared type and stores it on target. Five of the views also get a debouncing
 * listener that forwards to target.click. unbind sets back to null every field that bind filled,
 * so it belongs after bind, once the views are no longer used.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * Typed on T so the same binder serves CalculPage1Fragment and its subclasses, writing their
 * package-visible fields directly from this package.
 */
public class CalculPage1Fragment$$ViewBinder<T extends CalculPage1Fragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds twenty fields and five click targets; all five listeners call the same target.click with
   * the clicked view, which tells them apart by id.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn until it is cast into a field or given a
    // listener.
    View view;
    // The quoted text names the field, and the method where one is bound, so a view missing from
    // the layout is reported by what depended on it.
    view = finder.findRequiredView(source, R.id.is360, "field 'vYear360'");
    target.vYear360 = finder.castView(view, R.id.is360, "field 'vYear360'");
    view = finder.findRequiredView(source, R.id.is30, "field 'vMonth30'");
    target.vMonth30 = finder.castView(view, R.id.is30, "field 'vMonth30'");
    // This view is both a field and a click target, so the listener goes on the same looked-up
    // view right after the cast.
    view = finder.findRequiredView(source, R.id.refund_type, "field 'tvRefundType' and method 'click'");
    target.tvRefundType = finder.castView(view, R.id.refund_type, "field 'tvRefundType'");
    // DebouncingOnClickListener ignores repeat clicks arriving in quick succession, so a double
    // tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rate_option_layout, "field 'rateOptionLayout'");
    target.rateOptionLayout = finder.castView(view, R.id.rate_option_layout, "field 'rateOptionLayout'");
    view = finder.findRequiredView(source, R.id.limit_option_layout, "field 'limitOptionLayout'");
    target.limitOptionLayout = finder.castView(view, R.id.limit_option_layout, "field 'limitOptionLayout'");
    // The day-other layout is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.day_other_layout, "field 'vDayOtherLayout'");
    target.vDayOtherLayout = view;
    view = finder.findRequiredView(source, R.id.predictIncome, "field 'tvPredictIncome'");
    target.tvPredictIncome = finder.castView(view, R.id.predictIncome, "field 'tvPredictIncome'");
    view = finder.findRequiredView(source, R.id.showRate1, "field 'tvShowRate1'");
    target.tvShowRate1 = finder.castView(view, R.id.showRate1, "field 'tvShowRate1'");
    view = finder.findRequiredView(source, R.id.showRate2, "field 'tvShowRate2'");
    target.tvShowRate2 = finder.castView(view, R.id.showRate2, "field 'tvShowRate2'");
    view = finder.findRequiredView(source, R.id.showRate3, "field 'tvShowRate3'");
    target.tvShowRate3 = finder.castView(view, R.id.showRate3, "field 'tvShowRate3'");
    view = finder.findRequiredView(source, R.id.showRate4, "field 'tvShowRate4'");
    target.tvShowRate4 = finder.castView(view, R.id.showRate4, "field 'tvShowRate4'");
    view = finder.findRequiredView(source, R.id.money_edit, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.money_edit, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.rate_edit, "field 'etRate'");
    target.etRate = finder.castView(view, R.id.rate_edit, "field 'etRate'");
    view = finder.findRequiredView(source, R.id.invest_award_edit, "field 'etInvestAward'");
    target.etInvestAward = finder.castView(view, R.id.invest_award_edit, "field 'etInvestAward'");
    view = finder.findRequiredView(source, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
    target.etInvestManagerFee = finder.castView(view, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
    view = finder.findRequiredView(source, R.id.cashBack, "field 'etCashBack'");
    target.etCashBack = finder.castView(view, R.id.cashBack, "field 'etCashBack'");
    view = finder.findRequiredView(source, R.id.deductCash, "field 'etDeductCash'");
    target.etDeductCash = finder.castView(view, R.id.deductCash, "field 'etDeductCash'");
    view = finder.findRequiredView(source, R.id.limit_date, "field 'etLimitDate'");
    target.etLimitDate = finder.castView(view, R.id.limit_date, "field 'etLimitDate'");
    view = finder.findRequiredView(source, R.id.month_refund_day, "field 'etMonthRefundDay'");
    target.etMonthRefundDay = finder.castView(view, R.id.month_refund_day, "field 'etMonthRefundDay'");
    // The end-date and tally-date views both route to click, which opens one shared date dialog
    // for whichever was tapped.
    view = finder.findRequiredView(source, R.id.end_date, "field 'tvEndDate' and method 'click'");
    target.tvEndDate = finder.castView(view, R.id.end_date, "field 'tvEndDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tally_date, "field 'tvTallyDate' and method 'click'");
    target.tvTallyDate = finder.castView(view, R.id.tally_date, "field 'tvTallyDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two row layouts below are bound only for clicks; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.is360Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.is30Layot, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears every field bind assigned, in the same order; the fragment's null checks on vYear360
   * and etMoney then see the views as gone and skip their work.
   */
  @Override
  public void unbind(T target) {
    target.vYear360 = null;
    target.vMonth30 = null;
    target.tvRefundType = null;
    target.rateOptionLayout = null;
    target.limitOptionLayout = null;
    target.vDayOtherLayout = null;
    target.tvPredictIncome = null;
    target.tvShowRate1 = null;
    target.tvShowRate2 = null;
    target.tvShowRate3 = null;
    target.tvShowRate4 = null;
    target.etMoney = null;
    target.etRate = null;
    target.etInvestAward = null;
    target.etInvestManagerFee = null;
    target.etCashBack = null;
    target.etDeductCash = null;
    target.etLimitDate = null;
    target.etMonthRefundDay = null;
    target.tvEndDate = null;
    target.tvTallyDate = null;
  }
}
