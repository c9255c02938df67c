/*
 * Finds the view with id point_indicator in the source, fails if it is missing, and stores it cast
 * into the target's vIndicator; unbind sets that field back to null.
 */
package com.velsanor.app.ui.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.indicator.PointIndicator;

public class HomePagerFragment$$ViewBinder<T extends HomePagerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.point_indicator, "field 'vIndicator'");
    target.vIndicator = finder.castView(view, R.id.point_indicator, "field 'vIndicator'");
  }

  @Override public void unbind(T target) {
    target.vIndicator = null;
  }
}
