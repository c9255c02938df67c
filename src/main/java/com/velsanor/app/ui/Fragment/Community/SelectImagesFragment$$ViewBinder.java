/*
 * Binds SelectImagesFragment's vRecycler field and attaches click handlers to the back and save
 * views, both routed to click.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SelectImagesFragment$$ViewBinder<T extends SelectImagesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    // Both buttons use DebouncingOnClickListener, which ignores taps that arrive right after
    // another one.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.vRecycler = null;
  }
}
