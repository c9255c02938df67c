/*
 * Connects the fragment's annotated view fields to views in its inflated layout and sends clicks
 * on five views to the fragment's single click(View) method. bind looks up each view by id through
 * the finder, casts it where the field has a specific type, and attaches a debouncing listener
 * where a click is bound. unbind clears the seven view fields so the fragment no longer holds
 * views after teardown. bind must run before the fragment reads any of these fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class CurrentRecordFragment$$ViewBinder<T extends CurrentRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup, so each listener is attached to the view found just
    // before it.
    View view;
    // findRequiredView fails with the description string when the id is missing from the layout,
    // which names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.current_yesterday_income, "field 'tvYesterdayIncome'");
    target.tvYesterdayIncome = finder.castView(view, R.id.current_yesterday_income, "field 'tvYesterdayIncome'");
    view = finder.findRequiredView(source, R.id.record_info, "field 'tvInfo' and method 'click'");
    target.tvInfo = finder.castView(view, R.id.record_info, "field 'tvInfo'");
    // A DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so a double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_record_action_bar_layout, "field 'vActionBar' and method 'click'");
    // The field is a plain View, so no cast is needed.
    target.vActionBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_home_detail_view, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.current_home_detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.current_switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = finder.castView(view, R.id.current_switch_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_record_top_layout, "field 'vTopLayout'");
    target.vTopLayout = view;
    view = finder.findRequiredView(source, R.id.current_record_internal_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = finder.castView(view, R.id.current_record_internal_progress, "field 'vRefreshIndicator'");
    // This view is looked up only to attach its listener, and no field keeps it.
    view = finder.findRequiredView(source, R.id.add_current_tally_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    target.tvYesterdayIncome = null;
    target.tvInfo = null;
    target.vActionBar = null;
    target.vDetail = null;
    target.vSwitchShowMode = null;
    target.vTopLayout = null;
    target.vRefreshIndicator = null;
  }
}
