/*
 * Connects an EditIncreaseRateFragment to its inflated views. It looks up the rate container and
 * the days input by resource id and stores them on the target. It then sends the clicks of five
 * buttons to the target's one click method. findRequiredView fails on an absent id, so every id
 * listed here must exist in the fragment's layout.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class EditIncreaseRateFragment$$ViewBinder<T extends EditIncreaseRateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rate_layout, "field 'vRateLayout'");
    target.vRateLayout = (FrameLayout) finder.castView(view, R.id.rate_layout, "field 'vRateLayout'");
    view = finder.findRequiredView(source, R.id.days, "field 'etDays'");
    target.etDays = (EditText) finder.castView(view, R.id.days, "field 'etDays'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // Every button gets its own debouncing listener, so taps that land in quick succession reach
    // click only once, and click tells the buttons apart by view id.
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
    view = finder.findRequiredView(source, R.id.add_month, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sub_month, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_model, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two view fields are cleared here; the click listeners set in bind stay attached to
    // their views.
    target.vRateLayout = null;
    target.etDays = null;
  }
}
