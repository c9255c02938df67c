/*
 * Connects the fragment's view fields and click handler to its inflated layout, then detaches them
 * again. bind looks up each view by resource ID, casts it, assigns it to the matching field on the
 * target, and routes both clickable views to the single click method, which tells them apart by
 * view ID. unbind clears the same fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;

public class BankNationalDebtFragment$$ViewBinder<T extends BankNationalDebtFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the ID, so
    // every bound view must exist in the layout.
    view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    target.tvYesterdayIncome = (TextView) finder.castView(view, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = (BaseScaleHeaderRecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail'");
    target.vDetail = (InvestDetailView) finder.castView(view, R.id.detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    // The action bar layout is kept as a plain View, so no cast is needed.
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // back or add fires click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_tally, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the five fields are cleared here; the two click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.tvYesterdayIncome = null;
    target.tvTitle = null;
    target.vRecycler = null;
    target.vDetail = null;
    target.vActionBar = null;
  }
}
