/*
 * Binds a comment row holder. Each required view is found by id, cast and stored on the target.
 * The user image, delete view and reply view all send clicks through debouncing listeners to the
 * holder's clickCommentTool, which chooses the action by the clicked view's id. The reply view
 * gets only a listener and no field, so unbind nulls the eight fields that bind assigned.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.Emoticon.EmoticonTextView;

public class DynamicCommentAdapter$itemViewHolder$$ViewBinder<T extends DynamicCommentAdapter.itemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, because this view is stored and also
    // wired for clicks.
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage' and method 'clickCommentTool'");
    target.vImage = (ImageView) finder.castView(view, R.id.user_image, "field 'vImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
    target.vName = (TextView) finder.castView(view, R.id.user_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.tiezi_time, "field 'vTime'");
    target.vTime = (TextView) finder.castView(view, R.id.tiezi_time, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.user_level_img, "field 'vLevel'");
    target.vLevel = (ImageView) finder.castView(view, R.id.user_level_img, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.user_year_rote, "field 'vYearRote'");
    target.vYearRote = (TextView) finder.castView(view, R.id.user_year_rote, "field 'vYearRote'");
    view = finder.findRequiredView(source, R.id.dynamic_delete, "field 'vDelete' and method 'clickCommentTool'");
    // vDelete is a plain View, so no cast is needed; whether it shows is decided later by the
    // holder's bindData.
    target.vDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.comment_content, "field 'vContent'");
    target.vContent = (EmoticonTextView) finder.castView(view, R.id.comment_content, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.user_floor_number, "field 'vFloor'");
    target.vFloor = (TextView) finder.castView(view, R.id.user_floor_number, "field 'vFloor'");
    // Only the method is named because the holder has no field for reply_comment; the view is used
    // just as a click source.
    view = finder.findRequiredView(source, R.id.reply_comment, "method 'clickCommentTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCommentTool(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.vImage = null;
    target.vName = null;
    target.vTime = null;
    target.vLevel = null;
    target.vYearRote = null;
    target.vDelete = null;
    target.vContent = null;
    target.vFloor = null;
  }
}
