/*
 * Connects the fragment's layout views to its fields and click handler; ButterKnife.bind(this,
 * mRootView) in the fragment runs it. bind finds each view in source by resource id, casts it to
 * the field's type and stores it on target. Eight of the views also get a listener that passes the
 * click to target.onClick, which then switches on the view id. unbind only sets the fields back to
 * null, so the fragment must not use them after that without a null check.
 */
package com.velsanor.app.ui.Fragment.Invest;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.MessageView;

public class PlatActivityFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.Invest.PlatActivityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails on a missing id rather than returning null. The quoted text names the
   * field or method that needed the view and appears in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.swiperefresh_id, "field 'vRefresh'");
    target.vRefresh = finder.castView(view, R.id.swiperefresh_id, "field 'vRefresh'");
    view = finder.findRequiredView(source, R.id.my_wallet, "field 'tvWallet' and method 'onClick'");
    target.tvWallet = finder.castView(view, R.id.my_wallet, "field 'tvWallet'");
    // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
    // being handled, so a quick double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invite_frient, "field 'tvInviteFrient' and method 'onClick'");
    target.tvInviteFrient = finder.castView(view, R.id.invite_frient, "field 'tvInviteFrient'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.active_user, "field 'tvActiveUser' and method 'onClick'");
    target.tvActiveUser = finder.castView(view, R.id.active_user, "field 'tvActiveUser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shibei_plan, "field 'tvBaseIssue' and method 'onClick'");
    target.tvBaseIssue = finder.castView(view, R.id.shibei_plan, "field 'tvBaseIssue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    target.vMsg = finder.castView(view, R.id.message_view, "field 'vMsg'");
    // Back, both banners and the base-issue row get a listener but no field of their own. The two
    // banners are stored together in an array below.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.banner2, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_issue, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The banners are looked up again and stored in this order, so ivBanners[0] shows banner bean
    // 0 and ivBanners[1] shows bean 1 in platActivitySuccess and onClick.
    target.ivBanners = ButterKnife.Finder.arrayOf(
    finder.<ImageView>findRequiredView(source, R.id.banner1, "field 'ivBanners'"), 
    finder.<ImageView>findRequiredView(source, R.id.banner2, "field 'ivBanners'"));
  }

  /**
   * The click listeners stay on the views, and only target's references are cleared. The
   * fragment's null checks on vRecycler, vRefresh and tvWallet depend on this clearing.
   */
  @Override public void unbind(T target) {
    target.vRecycler = null;
    target.vRefresh = null;
    target.tvWallet = null;
    target.tvInviteFrient = null;
    target.tvActiveUser = null;
    target.tvBaseIssue = null;
    target.vMsg = null;
    target.ivBanners = null;
  }
}
