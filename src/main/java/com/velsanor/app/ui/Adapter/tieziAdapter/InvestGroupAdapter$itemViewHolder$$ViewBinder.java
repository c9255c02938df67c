/*
 * Binds the combination row holder's six view fields to views in its layout, and sends clicks on
 * share, comment and the ding layout to clickBottomTool, which branches on the view id. bind runs
 * when the holder's constructor calls ButterKnife.bind. unbind clears the field references but
 * leaves the listeners on the views.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.IconTextView;

public class InvestGroupAdapter$itemViewHolder$$ViewBinder<T extends InvestGroupAdapter.itemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invest_group_title, "field 'vTitle'");
    target.vTitle = (TextView) finder.castView(view, R.id.invest_group_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.invest_group_content, "field 'vContent'");
    target.vContent = (TextView) finder.castView(view, R.id.invest_group_content, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.invest_group_image, "field 'vImage'");
    target.vImage = (ImageView) finder.castView(view, R.id.invest_group_image, "field 'vImage'");
    // Share and comment are both stored and wired to clickBottomTool; findRequiredView fails with
    // the quoted description if either id is absent.
    view = finder.findRequiredView(source, R.id.community_item_shared_view, "field 'vSharedView' and method 'clickBottomTool'");
    target.vSharedView = (IconTextView) finder.castView(view, R.id.community_item_shared_view, "field 'vSharedView'");
    // The debouncing listener drops repeat taps that come before its reset runs, so a quick double
    // tap calls the handler once.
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
    // The ding icon is only stored; its taps are handled through the ding layout bound next, which
    // is kept in no field.
    view = finder.findRequiredView(source, R.id.community_item_ding_view, "field 'vDingView'");
    target.vDingView = (IconTextView) finder.castView(view, R.id.community_item_ding_view, "field 'vDingView'");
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
    target.vTitle = null;
    target.vContent = null;
    target.vImage = null;
    target.vSharedView = null;
    target.vCommentView = null;
    target.vDingView = null;
  }
}
