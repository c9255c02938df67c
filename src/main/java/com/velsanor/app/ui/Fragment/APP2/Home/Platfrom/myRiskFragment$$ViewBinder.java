/*
 * Connects a myRiskFragment to its views: it looks up the recycler and the empty layout by id and
 * stores them in the target's fields. It also gives the back, add and sort buttons debounced click
 * listeners that all call target.click. unbind clears only the two view fields; the listeners stay
 * attached to their views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.EmptyLayout;

public class myRiskFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.myRiskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks this id, so the fragment's layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'vEmpty'");
    target.vEmpty = (EmptyLayout) finder.castView(view, R.id.empty_layout, "field 'vEmpty'");
    // All three buttons share one handler, and target.click tells them apart by view id.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_add, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_sort, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing these fields is what makes the fragment's own rv null checks treat the views as
    // gone.
    target.rv = null;
    target.vEmpty = null;
  }
}
