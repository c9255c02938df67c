/*
 * Binds SelectFundFragment's views and its click handler to views found in source by id. bind
 * fills the five view fields and sends taps on the back and cancel-search buttons to target.click.
 * unbind clears those fields, so bind must run before the fragment reads them.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class SelectFundFragment$$ViewBinder<T extends com.velsanor.app.ui.Activity.Tally.SelectFundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails with the quoted description when the id is missing from
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.search_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.search_inside_layout, "field 'vSearchInsideLayout'");
    target.vSearchInsideLayout = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a quick double tap on back runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_plat_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay on their views.
    target.vRecycler = null;
    target.etSearch = null;
    target.tvHint = null;
    target.vActionBar = null;
    target.vSearchInsideLayout = null;
  }
}
