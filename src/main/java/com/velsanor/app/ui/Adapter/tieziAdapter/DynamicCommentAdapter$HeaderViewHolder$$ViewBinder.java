/*
 * Binds the post header holder to its layout. bind finds each required view by id, casts it to the
 * field's type and stores it on the target. It wires the user image, attention icon, invest-group
 * image and refresh image to the target's userManagerOperator through debouncing click listeners.
 * unbind clears the same twelve fields so the holder no longer references the views. Each lookup
 * carries a description string, which ButterKnife uses to name the field or method in the
 * exception it throws when a required view is missing or has the wrong type.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.NineGridLayout.NineGridLayout;
import com.zennolio.library.view.view.ScaleImageView;

public class DynamicCommentAdapter$HeaderViewHolder$$ViewBinder<T extends DynamicCommentAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is both a field and a click source, so the listener is attached to the
    // looked-up view right after the cast succeeds.
    view = finder.findRequiredView(source, R.id.user_image, "field 'vImage' and method 'userManagerOperator'");
    target.vImage = (ImageView) finder.castView(view, R.id.user_image, "field 'vImage'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a rapid double tap
    // calls userManagerOperator only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userManagerOperator(p0);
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
    view = finder.findRequiredView(source, R.id.dynamic_title, "field 'vTitle'");
    target.vTitle = (TextView) finder.castView(view, R.id.dynamic_title, "field 'vTitle'");
    view = finder.findRequiredView(source, R.id.community_detail_dynamic_content, "field 'vContent'");
    target.vContent = (WebView) finder.castView(view, R.id.community_detail_dynamic_content, "field 'vContent'");
    view = finder.findRequiredView(source, R.id.grid_image_layout, "field 'vImageLayout'");
    target.vImageLayout = (NineGridLayout) finder.castView(view, R.id.grid_image_layout, "field 'vImageLayout'");
    view = finder.findRequiredView(source, R.id.dynamic_detail_comment_table, "field 'vCommentTable'");
    // vCommentTable and vRefreshInvestImg are declared as plain View, so they are assigned
    // directly without castView.
    target.vCommentTable = view;
    view = finder.findRequiredView(source, R.id.attention_info, "field 'attentionInfo' and method 'userManagerOperator'");
    target.attentionInfo = (ImageView) finder.castView(view, R.id.attention_info, "field 'attentionInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userManagerOperator(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.investGroupImg, "field 'vInvestGroupImg' and method 'userManagerOperator'");
    target.vInvestGroupImg = (ScaleImageView) finder.castView(view, R.id.investGroupImg, "field 'vInvestGroupImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userManagerOperator(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_invest_img, "field 'vRefreshInvestImg' and method 'userManagerOperator'");
    target.vRefreshInvestImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userManagerOperator(p0);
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
    target.vTitle = null;
    target.vContent = null;
    target.vImageLayout = null;
    target.vCommentTable = null;
    target.attentionInfo = null;
    target.vInvestGroupImg = null;
    target.vRefreshInvestImg = null;
  }
}
