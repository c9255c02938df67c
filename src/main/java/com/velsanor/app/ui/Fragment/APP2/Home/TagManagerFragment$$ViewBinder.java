/*
 * Binds TagManagerFragment's layout. It assigns the required recycler view to vRecycler and routes
 * clicks on the back button and both add-tag controls to the fragment's click method through
 * debouncing listeners. unbind clears only vRecycler.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class TagManagerFragment$$ViewBinder<T extends TagManagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_tag, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_tag_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
  }
}
