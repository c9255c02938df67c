/*
 * Connects RefundDetailActivity's view fields to views in its inflated layout and wires up click
 * handling. bind looks up each id through the Finder, casts the view to the field's type and
 * assigns it. Six ids (edit_tag, guide, operator_star, action_bar_back, edit_mode_layout,
 * action_bar_delete) get a debouncing listener that forwards to target.click, so one method
 * handles every click by checking the view id. unbind clears the same fields. The activity must
 * call bind, through ButterKnife.bind in setViewData, before it touches any bound field.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.ui.widget.view.RectView;
import com.velsanor.app.ui.widget.view.simpleProgress;

/**
 * The bound T extends RefundDetailActivity, so the target may be a subclass. Its package-private
 * fields stay reachable because this class is in the same package.
 */
public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView throws rather than returning null, so
    // a layout that lacks any of these ids fails here at bind time instead of later with a null
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'tvTotalMoney'");
    target.tvTotalMoney = finder.castView(view, R.id.total_money, "field 'tvTotalMoney'");
    view = finder.findRequiredView(source, R.id.refund_trem, "field 'tvRefundTerm'");
    target.tvRefundTerm = finder.castView(view, R.id.refund_trem, "field 'tvRefundTerm'");
    view = finder.findRequiredView(source, R.id.year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.refund_progress, "field 'vProgress'");
    target.vProgress = finder.castView(view, R.id.refund_progress, "field 'vProgress'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both uses of the id.
    view = finder.findRequiredView(source, R.id.edit_tag, "field 'vEditTag' and method 'click'");
    target.vEditTag = finder.castView(view, R.id.edit_tag, "field 'vEditTag'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap does not run click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_hint_text, "field 'tvStarHintText'");
    target.tvStarHintText = finder.castView(view, R.id.star_hint_text, "field 'tvStarHintText'");
    view = finder.findRequiredView(source, R.id.header, "field 'vHeader'");
    // vHeader is declared as a plain View, so it needs no cast.
    target.vHeader = view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'rv'");
    target.rv = finder.castView(view, R.id.recycler_id, "field 'rv'");
    view = finder.findRequiredView(source, R.id.refund_status_bg, "field 'ivRefundStatus'");
    target.ivRefundStatus = finder.castView(view, R.id.refund_status_bg, "field 'ivRefundStatus'");
    view = finder.findRequiredView(source, R.id.guide, "field 'vGuide' and method 'click'");
    target.vGuide = finder.castView(view, R.id.guide, "field 'vGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operator_star, "field 'vOperatorStar' and method 'click'");
    target.vOperatorStar = finder.castView(view, R.id.operator_star, "field 'vOperatorStar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.star_hint_layout, "field 'vStarHintLayout'");
    target.vStarHintLayout = view;
    // These three ids only need a click handler, so the views are looked up but not stored in any
    // field.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_mode_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_delete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The order of the ids here fixes the tvs indices: text1..text12 become 0..11 and
    // invest_refund_type becomes 12. loadSuccess fills its values array in the same order, so
    // reordering the ids shifts every value into the wrong view.
    target.tvs = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.text1, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text2, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text3, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text4, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text5, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text6, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text7, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text8, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text9, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text10, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text11, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.text12, "field 'tvs'"), (TextView) finder.findRequiredView(source, R.id.invest_refund_type, "field 'tvs'"));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    // RefundDetailActivity treats a null tvYear as a sign that unbind has run and drops late
    // responses.
    target.tvTitle = null;
    target.tvTotalMoney = null;
    target.tvRefundTerm = null;
    target.tvYear = null;
    target.vProgress = null;
    target.vEditTag = null;
    target.tvStarHintText = null;
    target.vHeader = null;
    target.rv = null;
    target.ivRefundStatus = null;
    target.vGuide = null;
    target.vOperatorStar = null;
    target.vStarHintLayout = null;
    target.tvs = null;
  }
}
