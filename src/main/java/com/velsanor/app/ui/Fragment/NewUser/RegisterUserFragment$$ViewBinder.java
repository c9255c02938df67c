/*
 * Binds the registration screen's views onto a RegisterUserFragment. bind looks up each required
 * view in the source by id and casts it into the matching target field. Five of the views get a
 * debouncing click listener that forwards to the target's click method, which picks the action by
 * view id. unbind clears the five stored field references and leaves the listeners on the views.
 * Each description string names the field or method in the error ButterKnife raises when a
 * required view is missing from the layout.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.VerifyButton;

public class RegisterUserFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.NewUser.RegisterUserFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.yzm_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = finder.castView(view, R.id.yzm_code, "field 'tvVerifyCode'");
    // The verify-code button is both stored and clickable, so one lookup serves the field and the
    // listener.
    view = finder.findRequiredView(source, R.id.request_yzm, "field 'vVerifyBtn' and method 'click'");
    target.vVerifyBtn = finder.castView(view, R.id.request_yzm, "field 'vVerifyBtn'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a rapid double
    // tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user_agree_register, "field 'argeeBox'");
    target.argeeBox = finder.castView(view, R.id.register_user_agree_register, "field 'argeeBox'");
    view = finder.findRequiredView(source, R.id.register_submit, "field 'vSubmit' and method 'click'");
    target.vSubmit = finder.castView(view, R.id.register_submit, "field 'vSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back, protocol and voice-code views are only clickable; no field holds them, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_user_protocol, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.obtain_voice_verfity, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMobile = null;
    target.tvVerifyCode = null;
    target.vVerifyBtn = null;
    target.argeeBox = null;
    target.vSubmit = null;
  }
}
