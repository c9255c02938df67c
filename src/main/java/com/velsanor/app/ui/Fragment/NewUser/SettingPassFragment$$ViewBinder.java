/*
 * Binds the password-setting screen onto a SettingPassFragment. The title view and the two
 * password views are looked up by id and stored in their fields. The back and complete views get
 * debouncing click listeners that forward to the target's click method. unbind clears only the
 * three stored fields, because the clickable views have no field.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SettingPassFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.NewUser.SettingPassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.pass1, "field 'tvPass1'");
    target.tvPass1 = finder.castView(view, R.id.pass1, "field 'tvPass1'");
    view = finder.findRequiredView(source, R.id.pass2, "field 'tvPass2'");
    target.tvPass2 = finder.castView(view, R.id.pass2, "field 'tvPass2'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // Both listeners call the same click method, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_setting_pass, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvPass1 = null;
    target.tvPass2 = null;
  }
}
