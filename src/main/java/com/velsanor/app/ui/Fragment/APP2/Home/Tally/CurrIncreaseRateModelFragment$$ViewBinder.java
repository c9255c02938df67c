/*
 * Binds the five view fields of CurrIncreaseRateModelFragment and its back-button click handler by
 * resource id, and clears those fields again on unbind. Each lookup goes through findRequiredView,
 * so the layout must contain every listed id.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import com.velsanor.app.R;

public class CurrIncreaseRateModelFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrIncreaseRateModelFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'vEmptyLayout'");
    // vEmptyLayout is declared as a plain View, so it is assigned without castView.
    target.vEmptyLayout = view;
    view = finder.findRequiredView(source, R.id.empty_image, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.empty_image, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.empty_text, "field 'tvEmpty'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // ButterKnife's debouncing listener ignores rapid repeated taps, so the back action runs once
    // per burst.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays attached to
   * the back view.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.rv = null;
    target.vEmptyLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
  }
}
