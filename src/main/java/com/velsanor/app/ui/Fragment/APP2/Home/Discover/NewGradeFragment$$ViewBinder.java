/*
 * Connects a NewGradeFragment to its inflated layout. bind looks up each required id in the
 * source, casts it where the field has a specific widget type, and stores it in the fragment's
 * field. It also wires the four clickable ids to the fragment's click method through debouncing
 * listeners. unbind later clears the nine view fields, so fragment code that runs after unbind
 * must check them for null.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.VerticalSortView;
import com.velsanor.app.ui.widget.view.myRefreshLayout;

public class NewGradeFragment$$ViewBinder<T extends NewGradeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted description when the id is absent from the
   * layout, so the layout and the fragment must stay in step. castView fails the same way on a
   * type mismatch.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gradle_search_layout, "field 'vSearchLayout'");
    target.vSearchLayout = view;
    view = finder.findRequiredView(source, R.id.gradle_search, "field 'vSearch' and method 'click'");
    target.vSearch = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // quick double tap reaches click once. Every listener here forwards the clicked view, so click
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gradle_search_edit, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.gradle_search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.grade_sort1, "field 'vSort1'");
    target.vSort1 = (VerticalSortView) finder.castView(view, R.id.grade_sort1, "field 'vSort1'");
    view = finder.findRequiredView(source, R.id.grade_sort2, "field 'vSort2'");
    target.vSort2 = (VerticalSortView) finder.castView(view, R.id.grade_sort2, "field 'vSort2'");
    view = finder.findRequiredView(source, R.id.grade_sort3, "field 'vSort3'");
    target.vSort3 = (VerticalSortView) finder.castView(view, R.id.grade_sort3, "field 'vSort3'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'vRefresh'");
    target.vRefresh = (myRefreshLayout) finder.castView(view, R.id.refresh, "field 'vRefresh'");
    view = finder.findRequiredView(source, R.id.shared, "field 'vShared' and method 'click'");
    target.vShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and cancel ids only need a listener, so no field is assigned.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.vSearchLayout = null;
    target.vSearch = null;
    target.etSearch = null;
    target.rv = null;
    target.vSort1 = null;
    target.vSort2 = null;
    target.vSort3 = null;
    target.vRefresh = null;
    target.vShared = null;
  }
}
