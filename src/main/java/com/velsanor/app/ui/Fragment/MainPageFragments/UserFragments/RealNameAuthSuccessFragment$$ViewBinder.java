/*
 * Binds the success page's name and account fields and forwards back-button clicks, debounced, to
 * onClick; unbind clears the two fields again.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class RealNameAuthSuccessFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.RealNameAuthSuccessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    // Back is looked up only for its listener; it has no field.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.account = null;
  }
}
