/*
 * Connects a SelectPlatfromFragment to its layout. bind looks up each required view in the source
 * by id and casts it into the matching field on the target. It also routes clicks from the back
 * button, the custom-platform entry and the search-cancel button to the target's click method
 * through a debouncing listener. unbind nulls the six view fields again so the fragment no longer
 * holds views once its view is gone.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class SelectPlatfromFragment$$ViewBinder<T extends SelectPlatfromFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted string names the
    // field in that failure message.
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
    // Stored as a plain View with no cast, because the field is declared as View.
    target.vSearchInsideLayout = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // The debouncing listener drops a click that arrives too soon after the previous one, so a
    // quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.custom_platfrom, "method 'click'");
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

  /**
   * Only the fields are cleared; the click listeners stay on the views being discarded.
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
