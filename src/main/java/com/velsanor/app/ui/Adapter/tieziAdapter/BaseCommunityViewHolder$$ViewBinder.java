/*
 * ButterKnife binder for BaseCommunityViewHolder. bind looks up each annotated view by id inside
 * the item view, assigns it to the holder's field and attaches click listeners that call the
 * holder's handler methods; unbind clears those fields. findRequiredView throws an exception when
 * an id is missing from the layout, so every view listed here must exist in each row layout that
 * uses this holder.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class BaseCommunityViewHolder$$ViewBinder<T extends BaseCommunityViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage' and method 'clickUserImage'");
    target.vImage = finder.castView(view, R.id.user_image, "field 'vImage'");
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables it
    // after the first one, so quick double taps fire the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickUserImage(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
    target.vName = finder.castView(view, R.id.user_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.tiezi_time, "field 'vTime'");
    target.vTime = finder.castView(view, R.id.tiezi_time, "field 'vTime'");
    view = finder.findRequiredView(source, R.id.user_level_img, "field 'vLevel'");
    target.vLevel = finder.castView(view, R.id.user_level_img, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.user_year_rote, "field 'vYearRote'");
    target.vYearRote = finder.castView(view, R.id.user_year_rote, "field 'vYearRote'");
    view = finder.findRequiredView(source, R.id.tiezi_title, "field 'vTitle'");
    target.vTitle = finder.castView(view, R.id.tiezi_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.tiezi_content, "field 'vContent'");
    target.vContent = finder.castView(view, R.id.tiezi_content, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.community_item_shared_view, "field 'vSharedView' and method 'clickBottomTool'");
    target.vSharedView = finder.castView(view, R.id.community_item_shared_view, "field 'vSharedView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_item_comment_view, "field 'vCommentView' and method 'clickBottomTool'");
    target.vCommentView = finder.castView(view, R.id.community_item_comment_view, "field 'vCommentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_item_ding_view, "field 'vDingView'");
    target.vDingView = finder.castView(view, R.id.community_item_ding_view, "field 'vDingView'");
    // The root row runs clickItem first and then clickBottomTool. The root id has no case in
    // clickBottomTool's switch, so only clickItem acts on this tap.
    view = finder.findRequiredView(source, R.id.dynamic_root_layout, "method 'clickItem' and method 'clickBottomTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickItem(p0);
        target.clickBottomTool(p0);
      }
    });
    // The holder's constructor makes the ding view itself unclickable, so taps on the like area
    // reach this layout's listener and are routed to clickBottomTool.
    view = finder.findRequiredView(source, R.id.community_item_ding_layout, "method 'clickBottomTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBottomTool(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.vImage = null;
    target.vName = null;
    target.vTime = null;
    target.vLevel = null;
    target.vYearRote = null;
    target.vTitle = null;
    target.vContent = null;
    target.vSharedView = null;
    target.vCommentView = null;
    target.vDingView = null;
  }
}
