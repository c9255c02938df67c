/*
 * Wires TransferMoney's views to its layout. bind looks up each view by id in source and casts
 * three of them into the target's account, submitBtn and vRecycler fields. It also routes clicks
 * from the submit, back, history and commonUseMobile views to the target's single onClick(View)
 * through debouncing listeners. unbind only nulls the three fields and leaves the listeners on the
 * views. bind must run before the fragment touches any of those fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class TransferMoney$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer.TransferMoney> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView demands that the id exists in the inflated layout, and the quoted text
    // names the field if it does not.
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    // The submit button both fills a field and gets a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    // The back, history and commonUseMobile views are not stored, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commonUseMobile, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null, the fragment's checks on account and submitBtn make its late callbacks
    // do nothing.
    target.account = null;
    target.submitBtn = null;
    target.vRecycler = null;
  }
}
