/*
 * Connects WithdrawFragment's fields to its layout. Each required view is looked up in source by
 * id, cast to its field type and stored on the target. Five clickable views get a debouncing
 * listener that forwards to the one shared target.onClick. unbind nulls the six stored view fields
 * once the fragment's view goes away.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.EditTextExtension;

// Generated code from Butter Knife. Do not modify!
public class WithdrawFragment$$ViewBinder<T extends WithdrawFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is
    // missing from the layout, so a renamed id fails loudly at bind time.
    view = (View) finder.findRequiredView(source, R.id.withdraw_money, "field 'vWithdrawMoney'");
    target.vWithdrawMoney = (EditText) finder.castView(view, R.id.withdraw_money, "field 'vWithdrawMoney'");
    view = (View) finder.findRequiredView(source, R.id.trade_pass, "field 'vTradePass'");
    target.vTradePass = (EditTextExtension) finder.castView(view, R.id.trade_pass, "field 'vTradePass'");
    // commit_request is kept as a plain View with no cast, and it is also one of the views that
    // route clicks to onClick.
    view = (View) finder.findRequiredView(source, R.id.commit_request, "field 'vComminRequest' and method 'onClick'");
    target.vComminRequest = view;
    // The debouncing listener drops a click that comes right after another, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.balance, "field 'vBanlance'");
    target.vBanlance = (TextView) finder.castView(view, R.id.balance, "field 'vBanlance'");
    view = (View) finder.findRequiredView(source, R.id.poundage, "field 'vPoundage'");
    target.vPoundage = (TextView) finder.castView(view, R.id.poundage, "field 'vPoundage'");
    view = (View) finder.findRequiredView(source, R.id.alipay, "field 'vAliPay'");
    target.vAliPay = (EditTextExtension) finder.castView(view, R.id.alipay, "field 'vAliPay'");
    // These four ids get only a listener and no field, so unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.allWithdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.forgetPass, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * The fragment's async callbacks check these fields for null, so nulling them here stops late
   * replies from touching dead views.
   */
  @Override public void unbind(T target) {
    target.vWithdrawMoney = null;
    target.vTradePass = null;
    target.vComminRequest = null;
    target.vBanlance = null;
    target.vPoundage = null;
    target.vAliPay = null;
  }
}
