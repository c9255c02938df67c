/*
 * Looks up the fragment's list, two sort headers, update-time label, share button and back button
 * in the layout, stores all but the back button in the fragment's fields, and sends clicks on the
 * four clickable views to its single click(View) handler. unbind clears the stored fields again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.VerticalSortView;

public class CurrentRankingFragment$$ViewBinder<T extends CurrentRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so every one of these ids must exist in the
    // layout the fragment inflates.
    view = finder.findRequiredView(source, R.id.current_ranking_recycler, "field 'rv'");
    target.rv = finder.castView(view, R.id.current_ranking_recycler, "field 'rv'");
    view = finder.findRequiredView(source, R.id.orderByGrade, "field 'vSort1' and method 'click'");
    target.vSort1 = finder.castView(view, R.id.orderByGrade, "field 'vSort1'");
    // The debouncing listener ignores a tap arriving right after another, so a quick double tap
    // does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderByRate, "field 'vSort2' and method 'click'");
    target.vSort2 = finder.castView(view, R.id.orderByRate, "field 'vSort2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_ranking_time, "field 'tvUpdateTime'");
    target.tvUpdateTime = finder.castView(view, R.id.current_ranking_time, "field 'tvUpdateTime'");
    view = finder.findRequiredView(source, R.id.shared, "field 'vShared' and method 'click'");
    target.vShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back button has no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // With vSort1 null, loadSuccess can tell that the views are gone and drop late replies.
    target.rv = null;
    target.vSort1 = null;
    target.vSort2 = null;
    target.tvUpdateTime = null;
    target.vShared = null;
  }
}
