/*
 * Wires NewRegisterFragment to the views of its inflated layout. bind finds each required view by
 * resource id and stores four of them in the fragment's fields, and it routes clicks on five views
 * to the fragment's single click method. unbind clears those four fields. bind has to run after
 * the layout exists, because each lookup is required and reports an error naming the field or
 * method when its id is absent.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class NewRegisterFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.NewUser.NewRegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the error if the view is missing. The same local view
    // variable is reused for every lookup, so each listener below attaches to the view found just
    // before it.
    view = finder.findRequiredView(source, R.id.pass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.pass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.yzm_code, "field 'tvYzm'");
    target.tvYzm = finder.castView(view, R.id.yzm_code, "field 'tvYzm'");
    // request_yzm is both a field and a click target, so the view is cast into vVerifyBtn and also
    // gets a listener that calls click.
    view = finder.findRequiredView(source, R.id.request_yzm, "field 'vVerifyBtn' and method 'click'");
    target.vVerifyBtn = finder.castView(view, R.id.request_yzm, "field 'vVerifyBtn'");
    // The debouncing listener suppresses rapid repeated taps before forwarding to target.click,
    // which tells the views apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    // The back, register, voice and protocol views only get listeners and are not kept in fields.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.register, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.request_voice, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    view = finder.findRequiredView(source, R.id.protocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    target.tvPass = null;
    target.tvMobile = null;
    target.tvYzm = null;
    target.vVerifyBtn = null;
  }
}
