/*
 * Binds the tally screen's layout views to the activity's package-visible fields and routes nine
 * of them to the activity's single click(View) handler. bind runs in a fixed pattern per view:
 * look up the required view by id, cast it to the field's type, and where a click handler is
 * declared, attach a debouncing listener that forwards the view. unbind clears every field bind
 * assigned, so the activity stops holding the views. The description strings are used by
 * ButterKnife to name the field or method when a required view is missing.
 */
package com.velsanor.app.ui.Activity.App2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class CurrentTallyActivity$$ViewBinder<T extends com.velsanor.app.ui.Activity.App2.CurrentTallyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids fails here instead of
   * leaving a null field behind. The views must already exist, which the activity ensures by
   * inflating its header stub before binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.increase_rate_option, "field 'vIncreaseRateOption'");
    target.vIncreaseRateOption = finder.castView(view, R.id.increase_rate_option, "field 'vIncreaseRateOption'");
    view = finder.findRequiredView(source, R.id.money_edit, "field 'etMoney'");
    target.etMoney = finder.castView(view, R.id.money_edit, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.rate_edit, "field 'etRate'");
    target.etRate = finder.castView(view, R.id.rate_edit, "field 'etRate'");
    view = finder.findRequiredView(source, R.id.invest_user_name, "field 'etInvestUserName'");
    target.etInvestUserName = finder.castView(view, R.id.invest_user_name, "field 'etInvestUserName'");
    // tvDate is both a field and a click target, so the same view reference is reused for the cast
    // and for the listener; the next assignment to view must wait until the listener is set.
    view = finder.findRequiredView(source, R.id.tally_date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.tally_date, "field 'tvDate'");
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap on a control such as
    // save reaches click only once per frame.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.income_type, "field 'tvIncomeType' and method 'click'");
    target.tvIncomeType = finder.castView(view, R.id.income_type, "field 'tvIncomeType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    // Plain View fields need no cast, so the found view is assigned directly.
    view = finder.findRequiredView(source, R.id.rate_layout, "field 'vRateLayout'");
    target.vRateLayout = view;
    view = finder.findRequiredView(source, R.id.is360, "field 'vYear360' and method 'click'");
    target.vYear360 = finder.castView(view, R.id.is360, "field 'vYear360'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_platfrom, "field 'tvPlatName' and method 'click'");
    target.tvPlatName = finder.castView(view, R.id.select_platfrom, "field 'tvPlatName'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.interest_date_layout, "field 'vInterestDateLayout'");
    target.vInterestDateLayout = view;
    view = finder.findRequiredView(source, R.id.add_start_interest_day, "field 'vAddInterestDay'");
    target.vAddInterestDay = finder.castView(view, R.id.add_start_interest_day, "field 'vAddInterestDay'");
    view = finder.findRequiredView(source, R.id.interest_date, "field 'tvInterestDate' and method 'click'");
    target.tvInterestDate = finder.castView(view, R.id.interest_date, "field 'tvInterestDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.increase_rate, "field 'vIncreaseRate'");
    target.vIncreaseRate = finder.castView(view, R.id.increase_rate, "field 'vIncreaseRate'");
    view = finder.findRequiredView(source, R.id.base_rate_layout, "field 'vBaseRateLayout'");
    target.vBaseRateLayout = view;
    view = finder.findRequiredView(source, R.id.increase_rate_layout, "field 'vIncreaseRateLayout' and method 'click'");
    target.vIncreaseRateLayout = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // These last three ids are click targets only: no field stores them, and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.addStartInterestLayout, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls the sixteen fields bind assigned; the activity's loadSuccess treats a null tvIncomeType
   * as the sign that this has run.
   */
  @Override public void unbind(T target) {
    target.vIncreaseRateOption = null;
    target.etMoney = null;
    target.etRate = null;
    target.etInvestUserName = null;
    target.tvDate = null;
    target.tvIncomeType = null;
    target.etRemark = null;
    target.vRateLayout = null;
    target.vYear360 = null;
    target.tvPlatName = null;
    target.vInterestDateLayout = null;
    target.vAddInterestDay = null;
    target.tvInterestDate = null;
    target.vIncreaseRate = null;
    target.vBaseRateLayout = null;
    target.vIncreaseRateLayout = null;
  }
}
