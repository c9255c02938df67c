/*
 * Connects an AddRiskFragment to its layout. bind finds the level-name field, the remark field and
 * the color row, and casts each into the matching field of the target. The back and save buttons
 * get debouncing listeners that both call click, which tells them apart by view id.
 * findRequiredView fails if an id is missing from the layout. unbind clears only the three view
 * fields.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AddRiskFragment$$ViewBinder<T extends AddRiskFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.platfrom_level_name, "field 'vPlatLevelName'");
    target.vPlatLevelName = finder.castView(view, R.id.platfrom_level_name, "field 'vPlatLevelName'");
    view = finder.findRequiredView(source, R.id.remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.colorLayout, "field 'vColorLayout'");
    target.vColorLayout = finder.castView(view, R.id.colorLayout, "field 'vColorLayout'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vPlatLevelName = null;
    target.etRemark = null;
    target.vColorLayout = null;
  }
}
