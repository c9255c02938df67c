/*
 * Binds the views of the fragment's inflated layout to its fields and sends their clicks to it.
 * bind looks up each id in source through the Finder, casts the view to the field's declared type
 * and stores it on target. It then gives six clickable views a debounced listener, and each of
 * them forwards to target.click. unbind clears the view fields again, so the fragment keeps no
 * references to a view tree it has dropped.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;

/**
 * The type is generic over T, so a subclass of the fragment can reuse this binding. Every field it
 * writes must be visible from this package, so none can be private.
 */
public class CurrentIncreaseRateDetailFragment$$ViewBinder<T extends CurrentIncreaseRateDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in source,
    // so every id here must exist in the layout. castView uses the same description if the view
    // does not match the field's type.
    view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    target.tvYesterdayIncome = finder.castView(view, R.id.yesterdayIncome, "field 'tvYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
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
    view = finder.findRequiredView(source, R.id.view7, "field 'tvValue7'");
    target.tvValue7 = finder.castView(view, R.id.view7, "field 'tvValue7'");
    view = finder.findRequiredView(source, R.id.money_value, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money_value, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.total_income_value, "field 'tvTotalIncome'");
    target.tvTotalIncome = finder.castView(view, R.id.total_income_value, "field 'tvTotalIncome'");
    view = finder.findRequiredView(source, R.id.roll_in_value, "field 'tvRollIn'");
    target.tvRollIn = finder.castView(view, R.id.roll_in_value, "field 'tvRollIn'");
    view = finder.findRequiredView(source, R.id.roll_out_value, "field 'tvRollOut'");
    target.tvRollOut = finder.castView(view, R.id.roll_out_value, "field 'tvRollOut'");
    // The action bar layout is kept as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    // All six listeners are DebouncingOnClickListener instances, which ignore further clicks until
    // they re-enable on the next main-thread pass. A double tap therefore reaches click only once
    // and cannot, for instance, open two popups or send two delete requests.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rollOutBtn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_income, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.change_money, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_mode_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the sixteen view fields are cleared; the click listeners attached in bind are left in
   * place.
   */
  @Override public void unbind(T target) {
    target.tvYesterdayIncome = null;
    target.tvTitle = null;
    target.vRecycler = null;
    target.tvTable1 = null;
    target.tvValue1 = null;
    target.tvValue2 = null;
    target.tvValue3 = null;
    target.tvValue4 = null;
    target.tvValue5 = null;
    target.tvValue6 = null;
    target.tvValue7 = null;
    target.tvMoney = null;
    target.tvTotalIncome = null;
    target.tvRollIn = null;
    target.tvRollOut = null;
    target.vActionBar = null;
  }
}
