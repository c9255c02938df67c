/*
 * Connects PlatInvestHistoryFragment's six annotated fields to views in the source layout, looking
 * each up by resource id and casting it to the field's type. vEmptyLayout is kept as a plain View.
 * Two views forward taps to the fragment's click: the auto-popup switch, which is both a field and
 * a click target, and the back button, which is only a click target. Both listeners are
 * DebouncingOnClickListener, so rapid repeat taps are suppressed. unbind nulls all six fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class PlatInvestHistoryFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'vEmptyLayout'");
    target.vEmptyLayout = view;
    view = finder.findRequiredView(source, R.id.empty_image, "field 'ivEmpty'");
    target.ivEmpty = finder.castView(view, R.id.empty_image, "field 'ivEmpty'");
    view = finder.findRequiredView(source, R.id.empty_text, "field 'tvEmpty'");
    target.tvEmpty = finder.castView(view, R.id.empty_text, "field 'tvEmpty'");
    // The description names both the field and the method because this one view fills both roles.
    // The same view object is cast into the field and then receives the listener.
    view = finder.findRequiredView(source, R.id.auto_popup_template, "field 'autoPopupTemplate' and method 'click'");
    target.autoPopupTemplate = finder.castView(view, R.id.auto_popup_template, "field 'autoPopupTemplate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.rv = null;
    target.vEmptyLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.autoPopupTemplate = null;
  }
}
