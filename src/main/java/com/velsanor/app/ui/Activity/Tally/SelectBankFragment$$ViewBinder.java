/*
 * Binds the bank picker's views into its fields and sends three clickable views to its click
 * method, each through a debouncing listener. unbind clears the six view fields again.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SelectBankFragment$$ViewBinder<T extends com.velsanor.app.ui.Activity.Tally.SelectBankFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, so every id listed here must
    // exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.category_name, "field 'vCategoryName'");
    target.vCategoryName = finder.castView(view, R.id.category_name, "field 'vCategoryName'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.search_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.sticky_category, "field 'tvStickyCategory'");
    target.tvStickyCategory = finder.castView(view, R.id.sticky_category, "field 'tvStickyCategory'");
    view = finder.findRequiredView(source, R.id.search_inside_layout, "field 'vSearchInsideLayout'");
    // Stored without a cast because the field is typed as a plain View.
    target.vSearchInsideLayout = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // The three listeners are separate instances but all call the same click(View), which
    // dispatches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_platfrom, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_plat_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.vCategoryName = null;
    target.etSearch = null;
    target.tvHint = null;
    target.tvStickyCategory = null;
    target.vSearchInsideLayout = null;
  }
}
