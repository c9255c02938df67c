/*
 * Attaches the views of a TallyPage1 to its fields and its click method through ButterKnife's
 * Finder. bind looks up each resource id in the source, casts the view to the field's type and
 * stores it on the target. Views tied to the click method also get a DebouncingOnClickListener
 * that forwards to target.click, so one method receives every tap and tells them apart by view id.
 * unbind clears the same fields. bind must run before TallyPage1 reads any of these fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.zennolio.library.view.view.SwitchTextView;

/**
 * The type parameter is bound to TallyPage1, and the binder is in the same package, so it can
 * write the page's package-private fields directly.
 */
public class TallyPage1$$ViewBinder<T extends com.velsanor.app.ui.Activity.Tally.TallyPage1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and holds each found view between the find and the
    // cast.
    View view;
    // The description string names the field in the error ButterKnife raises when this id is
    // missing from the layout, so a layout without a required view fails at bind time rather than
    // later.
    view = (View) finder.findRequiredView(source, R.id.rate_option_layout, "field 'rateOptionLayout'");
    // castView checks that the view has the field's declared type before it is assigned, so a
    // layout that uses another widget class for this id fails here.
    target.rateOptionLayout = (TallyOptionLayout) finder.castView(view, R.id.rate_option_layout, "field 'rateOptionLayout'");
    view = (View) finder.findRequiredView(source, R.id.refund_status_option_layout, "field 'refundStatusLayout'");
    target.refundStatusLayout = (TallyOptionLayout) finder.castView(view, R.id.refund_status_option_layout, "field 'refundStatusLayout'");
    view = (View) finder.findRequiredView(source, R.id.limit_option_layout, "field 'limitOptionLayout'");
    target.limitOptionLayout = (TallyOptionLayout) finder.castView(view, R.id.limit_option_layout, "field 'limitOptionLayout'");
    view = (View) finder.findRequiredView(source, R.id.money_edit, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.money_edit, "field 'etMoney'");
    view = (View) finder.findRequiredView(source, R.id.rate_edit, "field 'etRate'");
    target.etRate = (EditText) finder.castView(view, R.id.rate_edit, "field 'etRate'");
    view = (View) finder.findRequiredView(source, R.id.invest_award_edit, "field 'etInvestAward'");
    target.etInvestAward = (EditText) finder.castView(view, R.id.invest_award_edit, "field 'etInvestAward'");
    view = (View) finder.findRequiredView(source, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
    target.etInvestManagerFee = (EditText) finder.castView(view, R.id.invest_manager_fee, "field 'etInvestManagerFee'");
    view = (View) finder.findRequiredView(source, R.id.cashBack, "field 'etCashBack'");
    target.etCashBack = (EditText) finder.castView(view, R.id.cashBack, "field 'etCashBack'");
    view = (View) finder.findRequiredView(source, R.id.deductCash, "field 'etDeductCash'");
    target.etDeductCash = (EditText) finder.castView(view, R.id.deductCash, "field 'etDeductCash'");
    view = (View) finder.findRequiredView(source, R.id.invest_user_name, "field 'etInvestUserName'");
    target.etInvestUserName = (EditText) finder.castView(view, R.id.invest_user_name, "field 'etInvestUserName'");
    view = (View) finder.findRequiredView(source, R.id.limit_date, "field 'etLimitDate'");
    target.etLimitDate = (EditText) finder.castView(view, R.id.limit_date, "field 'etLimitDate'");
    // This id carries both a field and the click method, so the view is stored on the target and
    // also given a listener.
    view = (View) finder.findRequiredView(source, R.id.tally_date, "field 'tvTallyDate' and method 'click'");
    target.tvTallyDate = (TextView) finder.castView(view, R.id.tally_date, "field 'tvTallyDate'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // The debouncing listener drops clicks that arrive before it re-enables itself, so a quick
        // double tap reaches click only once.
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on so that click can switch on its id.
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.refund_type, "field 'tvRefundType' and method 'click'");
    target.tvRefundType = (TextView) finder.castView(view, R.id.refund_type, "field 'tvRefundType'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The three SwitchTextView fields hold selected states that save sends to the server.
    view = (View) finder.findRequiredView(source, R.id.is360, "field 'vYear360'");
    target.vYear360 = (SwitchTextView) finder.castView(view, R.id.is360, "field 'vYear360'");
    view = (View) finder.findRequiredView(source, R.id.is30, "field 'vMonth30'");
    target.vMonth30 = (SwitchTextView) finder.castView(view, R.id.is30, "field 'vMonth30'");
    view = (View) finder.findRequiredView(source, R.id.add_start_interest_day, "field 'vAddInterestDay'");
    target.vAddInterestDay = (SwitchTextView) finder.castView(view, R.id.add_start_interest_day, "field 'vAddInterestDay'");
    view = (View) finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.remark, "field 'etRemark'");
    view = (View) finder.findRequiredView(source, R.id.select_platfrom, "field 'tvPlatName' and method 'click'");
    target.tvPlatName = (TextView) finder.castView(view, R.id.select_platfrom, "field 'tvPlatName'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The field's type is plain View, so the found view is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.interest_date_layout, "field 'vInterestDateLayout'");
    target.vInterestDateLayout = view;
    view = (View) finder.findRequiredView(source, R.id.interest_date, "field 'tvInterestDate' and method 'click'");
    target.tvInterestDate = (TextView) finder.castView(view, R.id.interest_date, "field 'tvInterestDate'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.day_other_layout, "field 'vDayOtherLayout'");
    target.vDayOtherLayout = view;
    view = (View) finder.findRequiredView(source, R.id.month_refund_day, "field 'etMonthRefundDay'");
    target.etMonthRefundDay = (EditText) finder.castView(view, R.id.month_refund_day, "field 'etMonthRefundDay'");
    view = (View) finder.findRequiredView(source, R.id.end_date, "field 'tvEndDate' and method 'click'");
    target.tvEndDate = (TextView) finder.castView(view, R.id.end_date, "field 'tvEndDate'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // This id is bound only for the click method and has no field, so no reference to it is kept.
    view = (View) finder.findRequiredView(source, R.id.is360Layout, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // The resource name is used exactly as the layout spells it.
    view = (View) finder.findRequiredView(source, R.id.is30Layot, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Review and save both reach click, which picks between them by id.
    view = (View) finder.findRequiredView(source, R.id.review, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Save goes through the same click method as review, with isSave set from the id.
    view = (View) finder.findRequiredView(source, R.id.save, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    // Tapping this row makes click toggle the interest-date row.
    view = (View) finder.findRequiredView(source, R.id.addStartInterestLayout, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the target's references are cleared; the click listeners stay attached to the views
    // themselves.
    target.rateOptionLayout = null;
    target.refundStatusLayout = null;
    target.limitOptionLayout = null;
    target.etMoney = null;
    target.etRate = null;
    target.etInvestAward = null;
    target.etInvestManagerFee = null;
    target.etCashBack = null;
    target.etDeductCash = null;
    target.etInvestUserName = null;
    target.etLimitDate = null;
    target.tvTallyDate = null;
    target.tvRefundType = null;
    target.vYear360 = null;
    target.vMonth30 = null;
    target.vAddInterestDay = null;
    target.etRemark = null;
    target.tvPlatName = null;
    target.vInterestDateLayout = null;
    target.tvInterestDate = null;
    target.vDayOtherLayout = null;
    target.etMonthRefundDay = null;
    // The last of the 23 fields written in bind; the method-only views have no field to clear.
    target.tvEndDate = null;
  }
}
