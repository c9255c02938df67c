/*
 * Attaches the list, the horizontal header scroll view and the three total text views of
 * MonthWiatRefundFragment's layout to its fields by id, and clears them in unbind. Every view is
 * required: findRequiredView fails with the quoted field description when an id is absent, and
 * castView converts the view to the field's type.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class MonthWiatRefundFragment$$ViewBinder<T extends MonthWiatRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    // The header scroll view is bound here so setViewData can pass it to the adapter.
    view = finder.findRequiredView(source, R.id.header_hscroll, "field 'vHeaderScroll'");
    target.vHeaderScroll = finder.castView(view, R.id.header_hscroll, "field 'vHeaderScroll'");
    view = finder.findRequiredView(source, R.id.wait_total_money, "field 'tvWaitTotal'");
    target.tvWaitTotal = finder.castView(view, R.id.wait_total_money, "field 'tvWaitTotal'");
    view = finder.findRequiredView(source, R.id.dueto_total_money, "field 'tvDuetoTotal'");
    target.tvDuetoTotal = finder.castView(view, R.id.dueto_total_money, "field 'tvDuetoTotal'");
    view = finder.findRequiredView(source, R.id.refund_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.refund_count, "field 'tvCount'");
  }

  @Override
  public void unbind(T target) {
    // Each field is reset to null so the fragment holds no views once its layout is gone.
    target.vRecycler = null;
    target.vHeaderScroll = null;
    target.tvWaitTotal = null;
    target.tvDuetoTotal = null;
    target.tvCount = null;
  }
}
