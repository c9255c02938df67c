/*
 * Binds the fragment's fields and click handler to views in its inflated layout using ButterKnife.
 * bind looks up each required id, casts the view into the matching target field, gives four views
 * debounced listeners that all call target.click, and finally builds two four-element arrays.
 * unbind clears the field references, so the fragment must treat its views as gone after it runs.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * T is the fragment type, so every field it assigns must be visible to code in this package.
 */
public class FetchShellPlanFragment$$ViewBinder<T extends FetchShellPlanFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // missing, so every listed id must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.activity_rule, "field 'tvRule'");
    target.tvRule = finder.castView(view, R.id.activity_rule, "field 'tvRule'");
    view = finder.findRequiredView(source, R.id.level_hint, "field 'tvLevelHint'");
    target.tvLevelHint = finder.castView(view, R.id.level_hint, "field 'tvLevelHint'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.frient_invest_layout, "field 'vFrientInvestLayout'");
    target.vFrientInvestLayout = finder.castView(view, R.id.frient_invest_layout, "field 'vFrientInvestLayout'");
    view = finder.findRequiredView(source, R.id.shell_level_layout, "field 'vShellLevelLayout'");
    target.vShellLevelLayout = finder.castView(view, R.id.shell_level_layout, "field 'vShellLevelLayout'");
    view = finder.findRequiredView(source, R.id.invent_frient_empty_layout, "field 'vEmpty'");
    target.vEmpty = finder.castView(view, R.id.invent_frient_empty_layout, "field 'vEmpty'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    target.vMsg = finder.castView(view, R.id.message_view, "field 'vMsg'");
    // All four clickable ids route to the same click method, which tells them apart by view id;
    // the debouncing listener ignores a rapid repeat click.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.other_invest, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shared_menu_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Arrays are built in id order level1..level4, so index i holds level i+1; the fragment
    // indexes both arrays by levelIndex and by position in the level list.
    target.vUserLevelFlags = ButterKnife.Finder.arrayOf(finder.<View>findRequiredView(source, R.id.user_shell_level1, "field 'vUserLevelFlags'"), finder.<View>findRequiredView(source, R.id.user_shell_level2, "field 'vUserLevelFlags'"), finder.<View>findRequiredView(source, R.id.user_shell_level3, "field 'vUserLevelFlags'"), finder.<View>findRequiredView(source, R.id.user_shell_level4, "field 'vUserLevelFlags'"));
    target.tvLevelDesrcs = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.level1_desrc, "field 'tvLevelDesrcs'"), finder.<TextView>findRequiredView(source, R.id.level2_desrc, "field 'tvLevelDesrcs'"), finder.<TextView>findRequiredView(source, R.id.level3_desrc, "field 'tvLevelDesrcs'"), finder.<TextView>findRequiredView(source, R.id.level4_desrc, "field 'tvLevelDesrcs'"));
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared, and the listeners stay on the views; the fragment
    // checks vEmpty for null to detect this unbound state.
    target.tvRule = null;
    target.tvLevelHint = null;
    target.tvName = null;
    target.vFrientInvestLayout = null;
    target.vShellLevelLayout = null;
    target.vEmpty = null;
    target.vMsg = null;
    target.vUserLevelFlags = null;
    target.tvLevelDesrcs = null;
  }
}
