/*
 * Connects a HomePageFragment to its inflated layout. bind looks up each required view by id in
 * source through the Finder and casts it where the target field has a narrower type. It stores the
 * view on the fragment and attaches debouncing click listeners that all call the fragment's single
 * click(View) method. unbind nulls the eight stored view fields. bind must run before any of those
 * fields are read.
 */
package com.velsanor.app.ui.Fragment.Main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class HomePageFragment$$ViewBinder<T extends HomePageFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.tabs, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.tabs, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.inside_tabs, "field 'vInsideTabLayout'");
    target.vInsideTabLayout = finder.castView(view, R.id.inside_tabs, "field 'vInsideTabLayout'");
    view = finder.findRequiredView(source, R.id.publish_dynamic, "field 'vPublishDynamic' and method 'click'");
    target.vPublishDynamic = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_dynamic, "field 'vRefreshDynamic' and method 'click'");
    target.vRefreshDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.has_msg_view, "field 'vHasMsg'");
    target.vHasMsg = view;
    view = finder.findRequiredView(source, R.id.home_page, "field 'vpBanner'");
    target.vpBanner = finder.castView(view, R.id.home_page, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.home_page_layout, "field 'vPointLayout'");
    target.vPointLayout = finder.castView(view, R.id.home_page_layout, "field 'vPointLayout'");
    view = finder.findRequiredView(source, R.id.hot_msg_layout, "field 'vHotMsgLayout'");
    target.vHotMsgLayout = finder.castView(view, R.id.hot_msg_layout, "field 'vHotMsgLayout'");
    // The search, menu and message views are bound only for their click listener; no field keeps
    // them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.home_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_home_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_msg, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls only the fields assigned in bind; the click listeners set on the views are left in
   * place.
   */
  @Override
  public void unbind(T target) {
    target.vTabLayout = null;
    target.vInsideTabLayout = null;
    target.vPublishDynamic = null;
    target.vRefreshDynamic = null;
    target.vHasMsg = null;
    target.vpBanner = null;
    target.vPointLayout = null;
    target.vHotMsgLayout = null;
  }
}
