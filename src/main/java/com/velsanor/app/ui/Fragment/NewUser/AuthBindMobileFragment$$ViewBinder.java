/*
 * ButterKnife binder for AuthBindMobileFragment. It assigns the mobile field, the code field and
 * the verify button, and routes four clickable ids to the fragment's single click method: verify
 * button, back, voice verification and submit. That method tells the ids apart by switching on the
 * view id. Each click goes through a DebouncingOnClickListener, which drops further clicks until
 * the current one has been handled. unbind clears the three fields but not the listeners.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.VerifyButton;

public class AuthBindMobileFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.NewUser.AuthBindMobileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile, "field 'tvMobile'");
    target.tvMobile = (TextView) finder.castView(view, R.id.mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.yzm_code, "field 'tvVerifyCode'");
    target.tvVerifyCode = (TextView) finder.castView(view, R.id.yzm_code, "field 'tvVerifyCode'");
    // The verify button is both a field and a click target, so one lookup serves both the
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.request_yzm, "field 'vVerifyBtn' and method 'click'");
    target.vVerifyBtn = (VerifyButton) finder.castView(view, R.id.request_yzm, "field 'vVerifyBtn'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // Back, voice verification and submit have no fields; each lookup only attaches the shared
    // click handler.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.obtain_voice_verfity, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Only the three view fields are released; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvMobile = null;
    target.tvVerifyCode = null;
    target.vVerifyBtn = null;
  }
}
