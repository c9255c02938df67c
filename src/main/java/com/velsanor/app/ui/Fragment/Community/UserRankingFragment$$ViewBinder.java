/*
 * Binds UserRankingFragment's pager and tab layout from the inflated view and wires the back
 * button to its click method through a debouncing listener; unbind clears just the two view
 * fields.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class UserRankingFragment$$ViewBinder<T extends UserRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vPager'");
    target.vPager = finder.castView(view, R.id.viewpager, "field 'vPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.tabs, "field 'vTabLayout'");
    // The back button isn't stored on the target; it is looked up only to attach the listener.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vPager = null;
    target.vTabLayout = null;
  }
}
