/*
 * Binds SelectStockFragment's recycler, search box, hint and layout fields to their views by id,
 * and routes back and cancel-search taps to the fragment's click method. findRequiredView fails if
 * an id is missing, and unbind clears only the view fields.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class SelectStockFragment$$ViewBinder<T extends SelectStockFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    // castView converts the found view to the field's declared type; the quoted string names the
    // field in the error raised if the lookup or cast fails.
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.search_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.search_inside_layout, "field 'vSearchInsideLayout'");
    // Plain View fields need no cast, so the found view is assigned directly.
    target.vSearchInsideLayout = view;
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // The debouncing listener drops rapid repeated taps before calling click, which tells the two
    // buttons apart by view id.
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
    // Only the field references are cleared; the click listeners set in bind stay attached to
    // their views.
    target.vRecycler = null;
    target.etSearch = null;
    target.tvHint = null;
    target.vSearchInsideLayout = null;
    target.vActionBar = null;
  }
}
