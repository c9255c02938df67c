/*
 * Binds the settings fragment's layout views to its fields and click handler in the way
 * ButterKnife's generated view binders do. bind looks up each required view in source, casts it
 * into the matching field of target, and wraps the back and clear-cache views in debouncing
 * listeners that forward to target.onClick. unbind nulls the six view fields again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.FixedRecycler.FixedRecycler;
import com.zennolio.library.view.view.SelectLayout;
import com.zennolio.library.view.view.SwitchTextView;

public class TallySettingFragment$$ViewBinder<T extends TallySettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from source, so every view named here must
    // exist in the inflated layout. The trailing string only names the field or method in that
    // error.
    View view;
    view = finder.findRequiredView(source, R.id.selectLayout, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, R.id.selectLayout, "field 'selectLayout'");
    view = finder.findRequiredView(source, R.id.select_recycler, "field 'selectRecycler'");
    target.selectRecycler = finder.castView(view, R.id.select_recycler, "field 'selectRecycler'");
    view = finder.findRequiredView(source, R.id.item4_switch, "field 'switch4'");
    target.switch4 = finder.castView(view, R.id.item4_switch, "field 'switch4'");
    view = finder.findRequiredView(source, R.id.item3_switch, "field 'switch3'");
    target.switch3 = finder.castView(view, R.id.item3_switch, "field 'switch3'");
    view = finder.findRequiredView(source, R.id.item2_switch, "field 'switch2'");
    target.switch2 = finder.castView(view, R.id.item2_switch, "field 'switch2'");
    view = finder.findRequiredView(source, R.id.item1_switch, "field 'switch1'");
    target.switch1 = finder.castView(view, R.id.item1_switch, "field 'switch1'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so a quick double tap on back runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the view references stops the fragment from holding the old view tree once its view
    // is destroyed.
    target.selectLayout = null;
    target.selectRecycler = null;
    target.switch4 = null;
    target.switch3 = null;
    target.switch2 = null;
    target.switch1 = null;
  }
}
