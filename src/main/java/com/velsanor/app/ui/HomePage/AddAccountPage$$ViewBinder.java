/*
 * Wires an AddAccountPage to its layout by finding views by id in a source, storing them in the
 * page's package-visible fields, and attaching debounced click listeners that forward to the
 * page's click method. bind must run before the page touches these fields, and unbind sets them
 * back to null.
 */
package com.velsanor.app.ui.HomePage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AddAccountPage$$ViewBinder<T extends AddAccountPage> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so binding fails when the layout lacks the id, rather than leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.recycler_id1, "field 'vRecycler1'");
    target.vRecycler1 = finder.castView(view, R.id.recycler_id1, "field 'vRecycler1'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'vRefresh'");
    target.vRefresh = finder.castView(view, R.id.refresh, "field 'vRefresh'");
    view = finder.findRequiredView(source, R.id.select_account_layout, "field 'vSelectAccountLayout' and method 'click'");
    target.vSelectAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The add button only gets a listener and is never stored, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.add_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.vRecycler1 = null;
    target.vRefresh = null;
    target.vSelectAccountLayout = null;
  }
}
