/*
 * Connects NationalDebtDetailFragment to its inflated layout through ButterKnife. bind looks up
 * each view by resource id inside source and stores it in the matching package-visible field of
 * the target. It also routes four clickable ids to the target's click method. unbind clears those
 * same fields, so bind must run after the layout exists and before the fragment reads any of them.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class NationalDebtDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.NationalDebtDetailFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes binding fail
   * with an error naming the field or method from the description string, instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    // castView converts the found View to the field's declared type, such as TextView here or
    // InvestDetailView for vDetail.
    target.tvYesterdayIncome = finder.castView(view, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
    // vActionBar and vRefundStatus are declared as plain View, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.table1, "field 'tvTable1'");
    target.tvTable1 = finder.castView(view, R.id.table1, "field 'tvTable1'");
    view = finder.findRequiredView(source, R.id.view1, "field 'tvValue1'");
    target.tvValue1 = finder.castView(view, R.id.view1, "field 'tvValue1'");
    view = finder.findRequiredView(source, R.id.view2, "field 'tvValue2'");
    target.tvValue2 = finder.castView(view, R.id.view2, "field 'tvValue2'");
    view = finder.findRequiredView(source, R.id.view3, "field 'tvValue3'");
    target.tvValue3 = finder.castView(view, R.id.view3, "field 'tvValue3'");
    view = finder.findRequiredView(source, R.id.view4, "field 'tvValue4'");
    target.tvValue4 = finder.castView(view, R.id.view4, "field 'tvValue4'");
    view = finder.findRequiredView(source, R.id.view5, "field 'tvValue5'");
    target.tvValue5 = finder.castView(view, R.id.view5, "field 'tvValue5'");
    view = finder.findRequiredView(source, R.id.view6, "field 'tvValue6'");
    target.tvValue6 = finder.castView(view, R.id.view6, "field 'tvValue6'");
    view = finder.findRequiredView(source, R.id.refund_status_bg, "field 'vRefundStatus'");
    target.vRefundStatus = view;
    // The back, delete, modify-record and refund views all share target.click, which tells them
    // apart by view id. DebouncingOnClickListener drops taps that arrive while a previous click is
    // still being handled, so a quick double tap does not run click twice.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_record, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.refund, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls the same set of fields that bind fills. The fragment checks vRecycler for null before
   * touching views, so replies arriving after this are ignored.
   */
  @Override public void unbind(T target) {
    target.tvYesterdayIncome = null;
    target.tvTitle = null;
    target.vRecycler = null;
    target.vDetail = null;
    target.vActionBar = null;
    target.tvTable1 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;
    target.tvValue5 = null;
    target.tvValue6 = null;
    target.vRefundStatus = null;
  }
}
