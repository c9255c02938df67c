/*
 * Wires CalculResultFragment's list, title and info text views into its fields and routes the
 * action bar back button to its click method through a debouncing listener. Views are found by id
 * and cast to each field's type, and unbind nulls the three fields again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Calculator;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class CalculResultFragment$$ViewBinder<T extends CalculResultFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calcul_result_recycler, "field 'rv'");
    target.rv = finder.castView(view, R.id.calcul_result_recycler, "field 'rv'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTilte'");
    target.tvTilte = finder.castView(view, R.id.action_bar_title, "field 'tvTilte'");
    view = finder.findRequiredView(source, R.id.info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.info, "field 'tvInfo'");
    // The back button is looked up only to attach the listener; it is not kept in a field.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rv = null;
    target.tvTilte = null;
    target.tvInfo = null;
  }
}
