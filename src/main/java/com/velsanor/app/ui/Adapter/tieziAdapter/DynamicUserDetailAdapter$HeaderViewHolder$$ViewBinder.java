/*
 * Binds the header holder's view fields to views found in the header layout, and sends clicks on
 * five of those views to clickBottomTool, which picks the action by view id. bind has to run
 * before the holder reads any field, and the holder's constructor triggers it through
 * ButterKnife.bind. unbind clears the fourteen field references set here but leaves the click
 * listeners on the views.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.IconTextView;
import com.zennolio.library.view.view.WeightGroup;

public class DynamicUserDetailAdapter$HeaderViewHolder$$ViewBinder<T extends DynamicUserDetailAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One view variable is reused for every lookup, so each listener below attaches to the view
    // found just before it.
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so
    // every id listed here must exist in the header layout.
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage'");
    target.vImage = (ImageView) finder.castView(view, R.id.user_image, "field 'vImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'vName'");
    target.vName = (TextView) finder.castView(view, R.id.user_name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'vLevel'");
    target.vLevel = (ImageView) finder.castView(view, R.id.user_level, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.user_year_rote, "field 'vYearRote'");
    target.vYearRote = (TextView) finder.castView(view, R.id.user_year_rote, "field 'vYearRote'");
    view = finder.findRequiredView(source, R.id.invest_group_title, "field 'vTitle'");
    target.vTitle = (TextView) finder.castView(view, R.id.invest_group_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.invest_group_content, "field 'vContent'");
    target.vContent = (TextView) finder.castView(view, R.id.invest_group_content, "field 'vContent'");
    // The share view is both stored and made clickable; its listener and all the others below
    // forward to the same clickBottomTool, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.community_item_shared_view, "field 'vSharedView' and method 'clickBottomTool'");
    target.vSharedView = (IconTextView) finder.castView(view, R.id.community_item_shared_view, "field 'vSharedView'");
    // DebouncingOnClickListener drops repeat clicks that arrive before its pending reset runs, so
    // a quick double tap fires the callback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBottomTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_item_comment_view, "field 'vCommentView' and method 'clickBottomTool'");
    target.vCommentView = (IconTextView) finder.castView(view, R.id.community_item_comment_view, "field 'vCommentView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBottomTool(p0);
      }
    });
    // The ding icon is only stored; taps on it are handled through the surrounding ding layout,
    // which is wired further down.
    view = finder.findRequiredView(source, R.id.community_item_ding_view, "field 'vDingView'");
    target.vDingView = (IconTextView) finder.castView(view, R.id.community_item_ding_view, "field 'vDingView'");
    view = finder.findRequiredView(source, R.id.image_layout, "field 'vImageLayout'");
    target.vImageLayout = (WeightGroup) finder.castView(view, R.id.image_layout, "field 'vImageLayout'");
    // These three fields are plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.user_dynamic_empty, "field 'vDynamicEmpty'");
    target.vDynamicEmpty = view;
    view = finder.findRequiredView(source, R.id.dynamic_detail_bg, "field 'vBgView'");
    target.vBgView = view;
    view = finder.findRequiredView(source, R.id.dynamic_detail_content, "field 'vContentView'");
    target.vContentView = view;
    view = finder.findRequiredView(source, R.id.collect_user, "field 'vCollectUser' and method 'clickBottomTool'");
    target.vCollectUser = (ImageView) finder.castView(view, R.id.collect_user, "field 'vCollectUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBottomTool(p0);
      }
    });
    // The invest_group_other view and the ding layout get listeners but are not kept in any field.
    view = finder.findRequiredView(source, R.id.invest_group_other, "method 'clickBottomTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBottomTool(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.community_item_ding_layout, "method 'clickBottomTool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBottomTool(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the references lets the holder drop its views; the listeners set in bind stay
    // attached to them.
    target.vImage = null;
    target.vName = null;
    target.vLevel = null;
    target.vYearRote = null;
    target.vTitle = null;
    target.vContent = null;
    target.vSharedView = null;
    target.vCommentView = null;
    target.vDingView = null;
    target.vImageLayout = null;
    target.vDynamicEmpty = null;
    target.vBgView = null;
    target.vContentView = null;
    target.vCollectUser = null;
  }
}
