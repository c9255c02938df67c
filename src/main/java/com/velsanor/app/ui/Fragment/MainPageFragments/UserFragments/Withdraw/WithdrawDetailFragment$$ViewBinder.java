/*
 * Wires WithdrawDetailFragment's views to its layout. bind finds each view by id in source and
 * casts it into one of eight fields: two TextViews, an ImageView and five EditTextExtension
 * fields. It sends clicks on the back and submit views to the target's onClick(View) through
 * debouncing listeners. unbind sets those eight fields to null and leaves the listeners in place.
 * The fragment calls bind from setViewData and unbind from onDestroyView.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class WithdrawDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so a layout lacking any of these ids makes bind fail.
    view = finder.findRequiredView(source, R.id.hint, "field 'vHint'");
    target.vHint = finder.castView(view, R.id.hint, "field 'vHint'");
    view = finder.findRequiredView(source, R.id.status, "field 'vStatus'");
    target.vStatus = finder.castView(view, R.id.status, "field 'vStatus'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'vStatusImg'");
    target.vStatusImg = finder.castView(view, R.id.status_img, "field 'vStatusImg'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // castView infers the target type from the field, here EditTextExtension.
    view = finder.findRequiredView(source, R.id.alipay_account, "field 'alipayAccount'");
    target.alipayAccount = finder.castView(view, R.id.alipay_account, "field 'alipayAccount'");
    view = finder.findRequiredView(source, R.id.withdraw_money, "field 'withdrawMoney'");
    target.withdrawMoney = finder.castView(view, R.id.withdraw_money, "field 'withdrawMoney'");
    view = finder.findRequiredView(source, R.id.poundage, "field 'poundage'");
    target.poundage = finder.castView(view, R.id.poundage, "field 'poundage'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    // The back and submit views only get listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After this, vStatus is null, and the fragment's getWithdrawDetailSuccess skips late replies
    // because of it.
    target.vHint = null;
    target.vStatus = null;
    target.vStatusImg = null;
    target.time = null;
    target.alipayAccount = null;
    target.withdrawMoney = null;
    target.poundage = null;
    target.remark = null;
  }
}
