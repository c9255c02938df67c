/*
 * Connects the settings fragment to its layout by finding the four switch views and the back and
 * clear-cache buttons in the source, and releases the switch fields on unbind. bind must run
 * before the fragment touches any switch. Each findRequiredView call fails when the id is missing
 * from the layout, and the quoted text names the member in that error.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.SwitchView;

public class TallySettingFragment$$ViewBinder<T extends TallySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView turns the found View into the field's type, SwitchView, so the assignment needs no
    // explicit cast.
    view = finder.findRequiredView(source, R.id.item1_switch, "field 'vSwitch1'");
    target.vSwitch1 = finder.castView(view, R.id.item1_switch, "field 'vSwitch1'");
    view = finder.findRequiredView(source, R.id.item2_switch, "field 'vSwitch2'");
    target.vSwitch2 = finder.castView(view, R.id.item2_switch, "field 'vSwitch2'");
    view = finder.findRequiredView(source, R.id.item3_switch, "field 'vSwitch3'");
    target.vSwitch3 = finder.castView(view, R.id.item3_switch, "field 'vSwitch3'");
    view = finder.findRequiredView(source, R.id.item4_switch, "field 'vSwitch4'");
    target.vSwitch4 = finder.castView(view, R.id.item4_switch, "field 'vSwitch4'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    // The debouncing listener drops a second click that arrives before the first has finished, so
    // one tap calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the four switch fields are cleared here; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.vSwitch1 = null;
    target.vSwitch2 = null;
    target.vSwitch3 = null;
    target.vSwitch4 = null;
  }
}
