/*
 * Connects the page's annotated fields to the views in its layout and sends clicks back to the
 * page. bind looks up each view by id, casts it to the field's type and stores it on the target.
 * Five views, one of which has no field, get a debouncing click listener that calls target.click
 * with the clicked view. unbind clears the ten fields that bind set, but it leaves the listeners
 * on the views.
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

public class BankDepositPage$$ViewBinder<T extends com.velsanor.app.ui.HomePage.BankDepositPage> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout.
    // castView fails with it if the view is not of the field's type, so a broken layout names the
    // field that needs it.
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_count, "field 'tvDepositCount'");
    target.tvDepositCount = (TextView) finder.castView(view, R.id.bank_deposit_count, "field 'tvDepositCount'");
    // A plain View field needs no cast, so the found view is stored directly.
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_action_bar_layout, "field 'vActionBar' and method 'click'");
    target.vActionBar = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled it, so a quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_detail_view, "field 'vDetail'");
    target.vDetail = (InvestDetailView) finder.castView(view, R.id.bank_deposit_detail_view, "field 'vDetail'");
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = (TextView) finder.castView(view, R.id.bank_deposit_switch_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bank_deposit_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = (ProgressBar) finder.castView(view, R.id.bank_deposit_progress, "field 'vRefreshIndicator'");
    view = (View) finder.findRequiredView(source, R.id.open_edit, "field 'vOpenEdit' and method 'click'");
    target.vOpenEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.complete_edit, "field 'vComplete' and method 'click'");
    target.vComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
    target.vTopLayout = view;
    view = (View) finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = (ScaleHeaderRecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.bank_hint, "field 'tvBankHint'");
    target.tvBankHint = (TextView) finder.castView(view, R.id.bank_hint, "field 'tvBankHint'");
    // This view has only a click handler, so no field is stored and unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.to_add_bank_card, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, so the page no longer holds references to the views.
   */
  @Override
  public void unbind(T target) {
    target.tvDepositCount = null;
    target.vActionBar = null;
    target.vDetail = null;
    target.vSwitchShowMode = null;
    target.vRefreshIndicator = null;
    target.vOpenEdit = null;
    target.vComplete = null;
    target.vTopLayout = null;
    target.vRecyclerView = null;
    target.tvBankHint = null;
  }
}
