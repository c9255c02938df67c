/*
 * Binds OtherFragment to its layout. bind finds the required app_version view, casts it to
 * TextView and stores it in tvVersion. It then attaches debouncing click listeners to five views,
 * each forwarding the clicked view to the fragment's single click method, which tells them apart
 * by id. unbind clears only tvVersion.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is missing, so all six ids must exist
    // in the bound layout.
    view = finder.findRequiredView(source, R.id.app_version, "field 'tvVersion'");
    target.tvVersion = (TextView) finder.castView(view, R.id.app_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // The debouncing listener drops repeat taps that arrive before the next frame, so a double tap
    // does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check_version_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.synch_tally_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvVersion = null;
  }
}
