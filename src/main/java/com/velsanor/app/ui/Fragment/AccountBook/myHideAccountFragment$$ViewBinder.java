/*
 * Binds myHideAccountFragment's recycler field and sends clicks from the back button and the
 * restore entry to target.click. unbind clears vRecycler, which the fragment's load callbacks
 * check before touching the view.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class myHideAccountFragment$$ViewBinder<T extends myHideAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Both listeners call the same click method, which branches on the view id.
    view = finder.findRequiredView(source, R.id.restore_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.vRecycler = null;
  }
}
