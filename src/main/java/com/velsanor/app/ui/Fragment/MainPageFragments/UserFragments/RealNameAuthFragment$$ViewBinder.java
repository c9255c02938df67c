/*
 * Wires the real-name form's views into its fragment. bind looks up each required view by id in
 * the source, casts the matching ones into the target's fields, and attaches debounced click
 * listeners that all forward to the target's single onClick. unbind nulls the four view fields
 * again, so bind must run before the fields are used and unbind once the view is gone.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class RealNameAuthFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.RealNameAuthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.card_number, "field 'cardNumber'");
    target.cardNumber = finder.castView(view, R.id.card_number, "field 'cardNumber'");
    view = finder.findRequiredView(source, R.id.verfity_code, "field 'verfityCode'");
    target.verfityCode = finder.castView(view, R.id.verfity_code, "field 'verfityCode'");
    // The captcha image is both a field and a click source, so the same view is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.verfity_img, "field 'verfityImg' and method 'onClick'");
    target.verfityImg = finder.castView(view, R.id.verfity_img, "field 'verfityImg'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    // Back and submit are looked up only to attach listeners; no field keeps them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.cardNumber = null;
    target.verfityCode = null;
    target.verfityImg = null;
  }
}
