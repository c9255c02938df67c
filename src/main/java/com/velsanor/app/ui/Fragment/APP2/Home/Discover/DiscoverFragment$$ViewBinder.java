/*
 * Wires two view fields and seven click targets of the discover fragment from the inflated view.
 * All seven targets call the same click(View) with the tapped view, so the fragment dispatches on
 * its id. Each lookup is required and fails at bind time if the id is missing from the layout.
 * unbind clears only the two fields; the click listeners stay on their views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Discover;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.MessageView;

public class DiscoverFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vTop is assigned as a plain View with no cast.
    view = finder.findRequiredView(source, R.id.discover_top_layout, "field 'vTop'");
    target.vTop = view;
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    // castView checks that the view is a MessageView before assigning it.
    target.vMsg = finder.<MessageView>castView(view, R.id.message_view, "field 'vMsg'");
    view = finder.findRequiredView(source, R.id.menu1, "method 'click'");
    // The debouncing listener ignores further clicks until the pending one has been posted, so a
    // double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu2, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu3, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.menu4, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_plat_activity, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_load, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discover_guide, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Both fields are nulled, so the fragment must not use them after unbind.
    target.vTop = null;
    target.vMsg = null;
  }
}
