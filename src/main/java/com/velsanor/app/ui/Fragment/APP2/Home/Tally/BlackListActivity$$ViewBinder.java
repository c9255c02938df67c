/*
 * Wires BlackListActivity's views to its fields and its click handler. bind asks the finder for
 * each id in source, and the finder requires the view to exist. Where the field has a narrower
 * type the view is cast, and then it is stored on the target. The share button and the action-bar
 * back button both get debounced listeners that forward to target.click. unbind clears only the
 * view fields, so a target that checks its fields for null treats itself as torn down.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class BlackListActivity$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.BlackListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the finder's error message when the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'tvHint'");
    target.tvHint = (ImageTextView) finder.castView(view, R.id.search_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.black_list_info, "field 'tvInfo'");
    target.tvInfo = (ImageTextView) finder.castView(view, R.id.black_list_info, "field 'tvInfo'");
    // vRootLayout and vEmpty are plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.content_layout, "field 'vRootLayout'");
    target.vRootLayout = view;
    view = finder.findRequiredView(source, R.id.panel_root, "field 'vPanelRoot'");
    target.vPanelRoot = (KPSwitchPanelLinearLayout) finder.castView(view, R.id.panel_root, "field 'vPanelRoot'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'vEmpty'");
    target.vEmpty = view;
    view = finder.findRequiredView(source, R.id.shared, "field 'vShared' and method 'click'");
    target.vShared = view;
    // Debouncing filters rapid repeat taps before they reach target.click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    // The back button is kept in no field; only its click is routed.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Listeners set in bind stay on the views; only the references the target holds are dropped.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvHint = null;
    target.vRecycler = null;
    target.tvInfo = null;
    target.vRootLayout = null;
    target.vPanelRoot = null;
    target.vEmpty = null;
    target.vShared = null;
  }
}
