/*
 * Binds the SimpleTabLayout in AttentionFragment's layout to vTab and routes taps on the back
 * button to click, with unbind clearing vTab.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AttentionFragment$$ViewBinder<T extends AttentionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.attention_tabs, "field 'vTab'");
    target.vTab = finder.castView(view, R.id.attention_tabs, "field 'vTab'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // A DebouncingOnClickListener drops a tap that follows another too closely, so finish is not
    // requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vTab = null;
  }
}
