/*
 * Binds the views of a FundDetailFragment layout to its fields and wires the action-bar back
 * button to its click method, then clears those fields on unbind. Each lookup uses
 * findRequiredView, so a layout without one of these ids makes binding fail instead of leaving a
 * null field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.VerticalSortView;

public class FundDetailFragment$$ViewBinder<T extends FundDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetailView'");
    target.vDetailView = finder.castView(view, R.id.detail_view, "field 'vDetailView'");
    view = finder.findRequiredView(source, R.id.fund_sort1, "field 'vSort1'");
    target.vSort1 = finder.castView(view, R.id.fund_sort1, "field 'vSort1'");
    view = finder.findRequiredView(source, R.id.fund_sort2, "field 'vSort2'");
    target.vSort2 = finder.castView(view, R.id.fund_sort2, "field 'vSort2'");
    view = finder.findRequiredView(source, R.id.fund_sort3, "field 'vSort3'");
    target.vSort3 = finder.castView(view, R.id.fund_sort3, "field 'vSort3'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.operator_plat_layout, "field 'vPlatLayout'");
    target.vPlatLayout = finder.castView(view, R.id.operator_plat_layout, "field 'vPlatLayout'");
    // The back button gets no field; only a listener is attached, and it forwards to target.click
    // so the fragment's switch on the view id decides what happens.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the next frame, so a double
    // tap cannot call click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vDetailView = null;
    target.vSort1 = null;
    target.vSort2 = null;
    target.vSort3 = null;
    target.vRecyclerView = null;
    target.vPlatLayout = null;
  }
}
