/*
 * Binds the account list container in SwitchUserragment's layout to vUserList and sends taps on
 * both the back button and the add-account button to the one click method, which tells them apart
 * by view id.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SwitchUserragment$$ViewBinder<T extends SwitchUserragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_list_layout, "field 'vUserList'");
    target.vUserList = finder.castView(view, R.id.user_list_layout, "field 'vUserList'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This is a separate listener that also calls click, with its own view passed in so click can
    // match the id.
    view = finder.findRequiredView(source, R.id.add_user, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // vUserList is the only bound field, so it is the only one cleared.
    target.vUserList = null;
  }
}
