/*
 * Wires the eight shared views of a dynamic row into FrientPublishDynamicViewHolder fields by
 * resource ID. ButterKnife.bind runs bind, where findRequiredView fails if an ID is missing from
 * the inflated layout and castView converts each view to its field's type. unbind nulls every
 * field. The subtype binders call this bind first and then add their own field.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.IconTextView;

public class FrientPublishDynamicViewHolder$$ViewBinder<T extends FrientPublishDynamicViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {

    View view;
    // Each pair looks up one ID and then casts it; the quoted text names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.user_image, "field 'vImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
    target.vName = finder.castView(view, R.id.user_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.dynamic_time, "field 'vTime'");
    target.vTime = finder.castView(view, R.id.dynamic_time, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.user_level_img, "field 'vLevel'");
    target.vLevel = finder.castView(view, R.id.user_level_img, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.dynamic_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.dynamic_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'vContent'");
    target.vContent = finder.castView(view, R.id.dynamic_content, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.community_item_comment_view, "field 'vCommentView'");
    target.vCommentView = finder.castView(view, R.id.community_item_comment_view, "field 'vCommentView'");
    view = finder.findRequiredView(source, R.id.community_item_ding_view, "field 'vDingView'");
    target.vDingView = finder.castView(view, R.id.community_item_ding_view, "field 'vDingView'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the eight fields that bind set, in the same order.
    target.vImage = null;
    target.vName = null;
    target.vTime = null;
    target.vLevel = null;
    target.vTitle = null;
    target.vContent = null;
    target.vCommentView = null;
    target.vDingView = null;
  }
}
