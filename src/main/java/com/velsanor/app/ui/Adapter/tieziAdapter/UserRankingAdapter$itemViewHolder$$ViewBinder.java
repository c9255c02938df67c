/*
 * Fills the five view fields of a ranking row holder from its layout and later clears them. bind
 * looks up each id in the source view, fails if the id is missing, casts the view to the field's
 * type and stores it. unbind sets every field back to null.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class UserRankingAdapter$itemViewHolder$$ViewBinder<T extends com.velsanor.app.ui.Adapter.tieziAdapter.UserRankingAdapter.itemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup carries the field name in its message, so a row layout that lacks one of these
    // ids is reported against that field.
    view = finder.findRequiredView(source, R.id.ranking_no, "field 'vNo'");
    target.vNo = finder.castView(view, R.id.ranking_no, "field 'vNo'");
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.user_image, "field 'vImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
    target.vName = finder.castView(view, R.id.user_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'vLevel'");
    target.vLevel = finder.castView(view, R.id.user_level, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.tieizi_count, "field 'vTieziCount'");
    target.vTieziCount = finder.castView(view, R.id.tieizi_count, "field 'vTieziCount'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding only drops the holder's references; the views themselves are left as they are.
    target.vNo = null;
    target.vImage = null;
    target.vName = null;
    target.vLevel = null;
    target.vTieziCount = null;
  }
}
