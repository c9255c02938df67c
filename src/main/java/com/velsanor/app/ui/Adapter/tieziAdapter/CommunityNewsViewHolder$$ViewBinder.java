/*
 * Fills the tag and title text fields of a CommunityNewsViewHolder from its view; findRequiredView
 * fails with the quoted description if either view is missing.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class CommunityNewsViewHolder$$ViewBinder<T extends CommunityNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tag, "field 'vTag'");
    target.vTag = (TextView) finder.castView(view, R.id.tag, "field 'vTag'");
    view = finder.findRequiredView(source, R.id.title, "field 'vTitle'");
    target.vTitle = (TextView) finder.castView(view, R.id.title, "field 'vTitle'");
  }

  /**
   * Clears both fields so the holder no longer refers to the views.
   */
  @Override
  public void unbind(T target) {
    target.vTag = null;
    target.vTitle = null;
  }
}
