/*
 * Connects HomeAddAccountBookFragment to its layout. bind finds both recyclers and the
 * select-account overlay by id and stores them in the target. It gives the overlay, add and
 * settings views debouncing listeners, and all of them call target.click. unbind clears the three
 * fields, while the listeners stay on the views.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class HomeAddAccountBookFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.AccountBook.HomeAddAccountBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.recycler_id1, "field 'vRecycler1'");
    target.vRecycler1 = finder.castView(view, R.id.recycler_id1, "field 'vRecycler1'");
    view = finder.findRequiredView(source, R.id.select_account_layout, "field 'vSelectAccountLayout' and method 'click'");
    // The overlay is kept as a plain View, so no cast is needed. It is also clickable, which lets
    // a tap on it hide it.
    target.vSelectAccountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.setting_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.vRecycler1 = null;
    target.vSelectAccountLayout = null;
  }
}
