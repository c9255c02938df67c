/*
 * Binds NationalDebtPage's view fields and click handler to the views found by id in the given
 * source. bind looks up each view, casts it to the field's type where the field needs one, and
 * attaches debounced listeners that forward taps to target.click. unbind clears the fields again.
 */
package com.velsanor.app.ui.HomePage;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;

public class NationalDebtPage$$ViewBinder<T extends NationalDebtPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id fails here at bind time; the quoted description
   * names the field or method that needed it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    target.vActionBar = view;
    // One view can both fill a field and get a listener; the debouncing listener drops a quick
    // second tap before it reaches click.
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail' and method 'click'");
    target.vDetail = finder.castView(view, R.id.detail_view, "field 'vDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = finder.castView(view, R.id.switch_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
    target.vTopLayout = view;
    view = finder.findRequiredView(source, R.id.internal_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = finder.castView(view, R.id.internal_progress, "field 'vRefreshIndicator'");
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    // to_history and add_national_debt have no field, so only their click listeners are attached.
    view = finder.findRequiredView(source, R.id.to_history, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_national_debt, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls the same seven fields bind filled, so the page drops its view references; the click
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvTotalMoney = null;
    target.vActionBar = null;
    target.vDetail = null;
    target.vSwitchShowMode = null;
    target.vTopLayout = null;
    target.vRefreshIndicator = null;
    target.vRecyclerView = null;
  }
}
