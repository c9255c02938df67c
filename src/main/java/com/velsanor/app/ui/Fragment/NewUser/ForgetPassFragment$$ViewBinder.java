/*
 * Connects the forgot-password screen's layout to its fragment. bind looks up each required view
 * by id under source, and casts the three referenced ones into the fragment's fields. Taps on four
 * ids go through debouncing listeners to the fragment's single click handler. unbind clears only
 * the three fields, and the listeners stay on the views.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.VerifyButton;

public class ForgetPassFragment$$ViewBinder<T extends ForgetPassFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field in
        // that error. A layout missing one of these ids therefore fails at bind time rather than
        // later.
        view = finder.findRequiredView(source, R.id.mobile, "field 'tvMobile'");
        target.tvMobile = (TextView) finder.castView(view, R.id.mobile, "field 'tvMobile'");
        view = finder.findRequiredView(source, R.id.yzm_code, "field 'tvVerifyCode'");
        target.tvVerifyCode = (TextView) finder.castView(view, R.id.yzm_code, "field 'tvVerifyCode'");
        view = finder.findRequiredView(source, R.id.request_yzm, "field 'vVerifyBtn' and method 'click'");
        target.vVerifyBtn = (VerifyButton) finder.castView(view, R.id.request_yzm, "field 'vVerifyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Back, voice code and next have no field, only a listener, and click tells them apart by
        // view id.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.obtain_voice_verfity, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.forgetPassNext, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tvMobile = null;
        target.tvVerifyCode = null;
        target.vVerifyBtn = null;
    }
}
