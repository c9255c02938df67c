/*
 * Connects a BankDepositFragment instance to the views of its inflated layout through ButterKnife,
 * after the parent AccountFragment binder has bound the inherited fields. bind looks up each
 * required view by id and stores it in the matching field, casting it where the field has a
 * narrower type. It also routes taps on six of the views to the fragment's single click(View)
 * method. unbind clears the same fields so the fragment no longer holds references to those views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class BankDepositFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.BankDepositFragment> extends com.velsanor.app.ui.Fragment.AccountFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent bindings run first, so fields declared in AccountFragment are set before the
    // fragment's own ones.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // and castView fails if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.bank_deposit_count, "field 'tvDepositCount'");
    target.tvDepositCount = finder.castView(view, R.id.bank_deposit_count, "field 'tvDepositCount'");
    view = finder.findRequiredView(source, R.id.bank_deposit_action_bar_layout, "field 'vActionBar' and method 'click'");
    target.vActionBar = view;
    // Every listener here forwards to target.click, which switches on the view id; the debouncing
    // listener drops extra taps that arrive in quick succession.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bank_deposit_detail_view, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.bank_deposit_detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.bank_deposit_switch_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = finder.castView(view, R.id.bank_deposit_switch_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.bank_deposit_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = finder.castView(view, R.id.bank_deposit_progress, "field 'vRefreshIndicator'");
    view = finder.findRequiredView(source, R.id.open_edit, "field 'vOpenEdit' and method 'click'");
    target.vOpenEdit = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.complete_edit, "field 'vComplete' and method 'click'");
    target.vComplete = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.top_layout, "field 'vTopLayout'");
    target.vTopLayout = view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecyclerView'");
    target.vRecyclerView = finder.castView(view, R.id.recycler_id, "field 'vRecyclerView'");
    view = finder.findRequiredView(source, R.id.bank_hint, "field 'tvBankHint'");
    target.tvBankHint = finder.castView(view, R.id.bank_hint, "field 'tvBankHint'");
    // This view and the next one are only wired for clicks, so no field is set and unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.add_bank_deposit_tally, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.to_add_bank_card, "method 'click'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.click(p0
          );
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Once these are null the fragment holds no view references; code that runs after unbind sees
    // null, which onAnimationUpdate checks for.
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
