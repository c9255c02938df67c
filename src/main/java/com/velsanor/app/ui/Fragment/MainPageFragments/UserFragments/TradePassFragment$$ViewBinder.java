/*
 * Binds TradePassFragment's views and clicks. bind stores pass1, pass2 and submitBtn in the
 * target's fields. submit_btn, action_bar_back and submit all send taps to the one onClick method,
 * which tells them apart by id. unbind clears only the three stored fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class TradePassFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description when the id is absent, so the layout must contain all
    // five ids.
    view = finder.findRequiredView(source, R.id.pass1, "field 'pass1'");
    target.pass1 = finder.castView(view, R.id.pass1, "field 'pass1'");
    view = finder.findRequiredView(source, R.id.pass2, "field 'pass2'");
    target.pass2 = finder.castView(view, R.id.pass2, "field 'pass2'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.pass1 = null;
    target.pass2 = null;
    target.submitBtn = null;
  }
}
