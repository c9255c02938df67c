/*
 * Wires OtherLoginFragment to its layout. bind looks up each required view by id and fills ten
 * fields. The two page containers are assigned as plain View without a cast, and the other eight
 * are cast to the field's type. Five views forward taps to the fragment's single click method
 * through debouncing listeners: switch_page, forgetPass, request_yzm, action_bar_back and
 * login_submit. unbind nulls the ten fields.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class OtherLoginFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.NewUser.OtherLoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vPage1 and vPage2 are declared as View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.login_page1, "field 'vPage1'");
    target.vPage1 = view;
    view = finder.findRequiredView(source, R.id.login_page2, "field 'vPage2'");
    target.vPage2 = view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    // The same found view is stored in tvSwitchPage and then given the listener, because the local
    // variable still points to it.
    view = finder.findRequiredView(source, R.id.switch_page, "field 'tvSwitchPage' and method 'click'");
    target.tvSwitchPage = finder.castView(view, R.id.switch_page, "field 'tvSwitchPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // forgetPass is a field as well as a click target; the fragment changes its text and
    // visibility per page.
    view = finder.findRequiredView(source, R.id.forgetPass, "field 'tvForgetPass' and method 'click'");
    target.tvForgetPass = finder.castView(view, R.id.forgetPass, "field 'tvForgetPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.pass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.pass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.yzm_code, "field 'tvYzm'");
    target.tvYzm = finder.castView(view, R.id.yzm_code, "field 'tvYzm'");
    // The code-request button is kept as vVerifyBtn so the fragment can start its countdown, and
    // it also forwards taps.
    view = finder.findRequiredView(source, R.id.request_yzm, "field 'vVerifyBtn' and method 'click'");
    target.vVerifyBtn = finder.castView(view, R.id.request_yzm, "field 'vVerifyBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // Back and submit only forward taps and are not stored.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners stay on the views.
    target.vPage1 = null;
    target.vPage2 = null;
    target.tvTitle = null;
    target.tvSwitchPage = null;
    target.tvForgetPass = null;
    target.tvName = null;
    target.tvPass = null;
    target.tvMobile = null;
    target.tvYzm = null;
    target.vVerifyBtn = null;
  }
}
