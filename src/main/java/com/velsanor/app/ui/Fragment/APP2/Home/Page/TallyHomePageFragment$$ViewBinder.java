/*
 * Connects the fragment's view fields to views looked up by id in its inflated layout, and sends
 * taps on five of those views to the fragment's click method. bind first lets the parent binder
 * fill the inherited fields and then resolves each id for this screen. unbind clears the same
 * fields, so the fragment code checks them for null once the view is gone.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Page;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.AccountFragment$$ViewBinder;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.HomeCategoryView;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;

public class TallyHomePageFragment$$ViewBinder<T extends TallyHomePageFragment> extends AccountFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first so the fields inherited from AccountFragment are set before
    // this screen's own views are looked up.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView converts the view to the declared field type.
    view = finder.findRequiredView(source, R.id.tally_home_recycler_id, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.tally_home_recycler_id, "field 'recycler'");
    view = finder.findRequiredView(source, R.id.tally_home_total_money, "field 'tvTotalMonty'");
    target.tvTotalMonty = finder.castView(view, R.id.tally_home_total_money, "field 'tvTotalMonty'");
    view = finder.findRequiredView(source, R.id.tally_home_detail_view, "field 'vDetail'");
    target.vDetail = finder.castView(view, R.id.tally_home_detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.invest_plat_count, "field 'tvInvestPlatCount'");
    target.tvInvestPlatCount = finder.castView(view, R.id.invest_plat_count, "field 'tvInvestPlatCount'");
    view = finder.findRequiredView(source, R.id.categoryLayout, "field 'vCategoryLayout'");
    target.vCategoryLayout = finder.castView(view, R.id.categoryLayout, "field 'vCategoryLayout'");
    view = finder.findRequiredView(source, R.id.tally_home_top_layout, "field 'vTopLayout'");
    // vTopLayout is declared as a plain View, so no cast is needed; vActionBar, vSearchLayout and
    // vRequestSearch are stored the same way.
    target.vTopLayout = view;
    view = finder.findRequiredView(source, R.id.tally_home_action_bar_layout, "field 'vActionBar' and method 'click'");
    target.vActionBar = view;
    // Every listener forwards the tapped view to target.click, which decides what to do by
    // switching on the view id. The debouncing base class filters out rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search_edit, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.home_search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.home_search_layout, "field 'vSearchLayout'");
    target.vSearchLayout = view;
    view = finder.findRequiredView(source, R.id.switch_content_pass_mode, "field 'vSwitchShowMode' and method 'click'");
    target.vSwitchShowMode = finder.castView(view, R.id.switch_content_pass_mode, "field 'vSwitchShowMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tally_home_header_bg, "field 'ivHeaderBg'");
    target.ivHeaderBg = finder.castView(view, R.id.tally_home_header_bg, "field 'ivHeaderBg'");
    view = finder.findRequiredView(source, R.id.tally_home_internal_progress, "field 'vRefreshIndicator'");
    target.vRefreshIndicator = finder.castView(view, R.id.tally_home_internal_progress, "field 'vRefreshIndicator'");
    view = finder.findRequiredView(source, R.id.home_request_search, "field 'vRequestSearch' and method 'click'");
    target.vRequestSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    target.vMsg = finder.castView(view, R.id.message_view, "field 'vMsg'");
    // setting_menu and home_cancel_search have no field on the fragment; they are looked up only
    // to attach the click listener.
    view = finder.findRequiredView(source, R.id.setting_menu, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_cancel_search, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls every field set in bind. The fragment's load callbacks test vCategoryLayout for null
    // and skip work after this runs.
    super.unbind(target);
    target.recycler = null;
    target.tvTotalMonty = null;
    target.vDetail = null;
    target.tvInvestPlatCount = null;
    target.vCategoryLayout = null;
    target.vTopLayout = null;
    target.vActionBar = null;
    target.etSearch = null;
    target.vSearchLayout = null;
    target.vSwitchShowMode = null;
    target.ivHeaderBg = null;
    target.vRefreshIndicator = null;
    target.vRequestSearch = null;
    target.vMsg = null;
  }
}
