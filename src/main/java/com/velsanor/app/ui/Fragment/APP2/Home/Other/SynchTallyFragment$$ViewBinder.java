/*
 * Connects a SynchTallyFragment to its inflated layout. bind finds the list view and stores it in
 * rv, and gives the back and delete buttons debouncing listeners that both forward to the
 * fragment's click method. unbind releases rv again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SynchTallyFragment$$ViewBinder<T extends SynchTallyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only rv is cleared here; the click listeners stay attached to their views.
    target.rv = null;
  }
}
