/*
 * Binds the bank history add/modify fragment's fields and click handler to the views of its
 * inflated layout, using the ButterKnife view-binder contract. bind looks up each view by resource
 * id, casts it to the field's declared type and stores it on the target fragment. Clickable views
 * get a debouncing listener that forwards every tap to the fragment's single click(View) method,
 * which tells views apart by id. unbind clears the stored references so the fragment stops holding
 * views once they are released.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * One binder serves any subclass of the fragment, because every field and the click method are
 * reached through the generic target.
 */
public class AddAndModifyBankHistoryFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.AddAndModifyBankHistoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches. Each findRequiredView fails with the quoted
   * description when the id is absent, so a layout missing any listed view stops binding at that
   * point.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each value is stored or given a listener before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.manager_fee_option_layout, "field 'vManagerFeeOption'");
    target.vManagerFeeOption = finder.castView(view, R.id.manager_fee_option_layout, "field 'vManagerFeeOption'");
    view = finder.findRequiredView(source, R.id.refund_status_option_layout, "field 'vRefundStatusOption'");
    target.vRefundStatusOption = finder.castView(view, R.id.refund_status_option_layout, "field 'vRefundStatusOption'");
    // This view is both a field and a click source, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.operator_type, "field 'tvOperatorType' and method 'click'");
    target.tvOperatorType = finder.castView(view, R.id.operator_type, "field 'tvOperatorType'");
    // Debouncing drops a rapid second tap, so the fragment's popups and dialogs are not opened
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_name, "field 'tvPlatName' and method 'click'");
    target.tvPlatName = finder.castView(view, R.id.plat_name, "field 'tvPlatName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.plat_account, "field 'tvPlatAccount'");
    target.tvPlatAccount = finder.castView(view, R.id.plat_account, "field 'tvPlatAccount'");
    view = finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.time, "field 'tvTime' and method 'click'");
    target.tvTime = finder.castView(view, R.id.time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.manager_fee, "field 'tvManagerFee'");
    target.tvManagerFee = finder.castView(view, R.id.manager_fee, "field 'tvManagerFee'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    // The field is a plain View, so the result is assigned without castView.
    view = finder.findRequiredView(source, R.id.money_layout, "field 'vMoneyLayout'");
    target.vMoneyLayout = view;
    view = finder.findRequiredView(source, R.id.money_source, "field 'tvMoneySource' and method 'click'");
    target.tvMoneySource = finder.castView(view, R.id.money_source, "field 'tvMoneySource'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.status_layout, "field 'vStatusLayout'");
    target.vStatusLayout = view;
    view = finder.findRequiredView(source, R.id.manager_fee_layout, "field 'vManagerFeeLayout'");
    target.vManagerFeeLayout = view;
    view = finder.findRequiredView(source, R.id.manager_fee_unit, "field 'tvManagerFeeUnit'");
    target.tvManagerFeeUnit = finder.castView(view, R.id.manager_fee_unit, "field 'tvManagerFeeUnit'");
    view = finder.findRequiredView(source, R.id.refund_status_option1, "field 'tvRefundStatusOption1'");
    target.tvRefundStatusOption1 = finder.castView(view, R.id.refund_status_option1, "field 'tvRefundStatusOption1'");
    view = finder.findRequiredView(source, R.id.refund_status_option2, "field 'tvRefundStatusOption2'");
    target.tvRefundStatusOption2 = finder.castView(view, R.id.refund_status_option2, "field 'tvRefundStatusOption2'");
    // The back and save views have no field on the target; they are looked up only to attach the
    // click listener.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned. The listeners stay on the views, and each still holds
   * the target until those views are released.
   */
  @Override
  public void unbind(T target) {
    target.vManagerFeeOption = null;
    target.vRefundStatusOption = null;
    target.tvOperatorType = null;
    target.tvPlatName = null;
    target.tvPlatAccount = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvManagerFee = null;
    target.tvMoney = null;
    target.vMoneyLayout = null;
    target.tvMoneySource = null;
    target.tvRemark = null;
    target.tvTitle = null;
    target.vStatusLayout = null;
    target.vManagerFeeLayout = null;
    target.tvManagerFeeUnit = null;
    target.tvRefundStatusOption1 = null;
    target.tvRefundStatusOption2 = null;
  }
}
