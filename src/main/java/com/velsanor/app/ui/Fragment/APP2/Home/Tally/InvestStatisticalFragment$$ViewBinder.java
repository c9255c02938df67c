/*
 * Connects the investment statistics fragment's fields to views in its layout and sends clicks
 * back to it. bind looks up each required view by resource id in source through the Finder, casts
 * it to the field's declared type where needed and stores it on the target. Seven ids get a
 * DebouncingOnClickListener that forwards to target.click, so one method handles every click by
 * switching on the view id. unbind nulls each field that bind assigned and leaves the listeners on
 * the views, so it belongs after bind, once the views are no longer used.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class InvestStatisticalFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestStatisticalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted text names what the lookup is for and goes into the library's error message when an
   * id is not found in source, so every id used here must exist in the inflated layout or binding
   * stops at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two calls: findRequiredView locates the view, and castView converts it to
    // the field's type using the same id and description for its error text.
    view = finder.findRequiredView(source, R.id.user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tallyDayCount, "field 'tvTallyDayCount'");
    target.tvTallyDayCount = finder.castView(view, R.id.tallyDayCount, "field 'tvTallyDayCount'");
    view = finder.findRequiredView(source, R.id.optionLayout1, "field 'vOptionLayout1'");
    target.vOptionLayout1 = finder.castView(view, R.id.optionLayout1, "field 'vOptionLayout1'");
    view = finder.findRequiredView(source, R.id.plat_invest_web_view, "field 'wvPlat'");
    target.wvPlat = finder.castView(view, R.id.plat_invest_web_view, "field 'wvPlat'");
    view = finder.findRequiredView(source, R.id.scale_invest_web_view, "field 'wvScale'");
    target.wvScale = finder.castView(view, R.id.scale_invest_web_view, "field 'wvScale'");
    view = finder.findRequiredView(source, R.id.pie_statistical, "field 'vPieStatistical'");
    target.vPieStatistical = finder.castView(view, R.id.pie_statistical, "field 'vPieStatistical'");
    view = finder.findRequiredView(source, R.id.detail_view1, "field 'vDetail1'");
    target.vDetail1 = finder.castView(view, R.id.detail_view1, "field 'vDetail1'");
    view = finder.findRequiredView(source, R.id.detail_view2, "field 'vDetail2'");
    target.vDetail2 = finder.castView(view, R.id.detail_view2, "field 'vDetail2'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'vScroll'");
    target.vScroll = finder.castView(view, R.id.scroll_layout, "field 'vScroll'");
    view = finder.findRequiredView(source, R.id.invest_statistical_refresh, "field 'vRefreshLayout'");
    target.vRefreshLayout = finder.castView(view, R.id.invest_statistical_refresh, "field 'vRefreshLayout'");
    view = finder.findRequiredView(source, R.id.invest_statistical_coordinate, "field 'vCoord1'");
    target.vCoord1 = finder.castView(view, R.id.invest_statistical_coordinate, "field 'vCoord1'");
    view = finder.findRequiredView(source, R.id.month_coordinate, "field 'vCoord2'");
    target.vCoord2 = finder.castView(view, R.id.month_coordinate, "field 'vCoord2'");
    view = finder.findRequiredView(source, R.id.month_coordinate2, "field 'vCoord4'");
    target.vCoord4 = finder.castView(view, R.id.month_coordinate2, "field 'vCoord4'");
    view = finder.findRequiredView(source, R.id.month_wait_coordinate, "field 'vCoord3'");
    target.vCoord3 = finder.castView(view, R.id.month_wait_coordinate, "field 'vCoord3'");
    view = finder.findRequiredView(source, R.id.invest_statistical, "field 'vYearHistogram'");
    target.vYearHistogram = finder.castView(view, R.id.invest_statistical, "field 'vYearHistogram'");
    view = finder.findRequiredView(source, R.id.invest_statistical32, "field 'vDay32Histogram'");
    target.vDay32Histogram = finder.castView(view, R.id.invest_statistical32, "field 'vDay32Histogram'");
    view = finder.findRequiredView(source, R.id.invest_statistical_month_wait, "field 'vDay12Histogram'");
    target.vDay12Histogram = finder.castView(view, R.id.invest_statistical_month_wait, "field 'vDay12Histogram'");
    // This view both fills a field and receives a click listener, so its description names the
    // field and the method 'click' together.
    view = finder.findRequiredView(source, R.id.invest_statistical_year, "field 'tvInvestStatisticalYear' and method 'click'");
    target.tvInvestStatisticalYear = finder.castView(view, R.id.invest_statistical_year, "field 'tvInvestStatisticalYear'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on the year label reaches click once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // p0 is the clicked view; click reads its id to pick the action, so the same forwarding
          // body works for every id.
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.invest_analyze_year_rate, "field 'tvInvestAnalyzeYearRate'");
    target.tvInvestAnalyzeYearRate = finder.castView(view, R.id.invest_analyze_year_rate, "field 'tvInvestAnalyzeYearRate'");
    view = finder.findRequiredView(source, R.id.month_invest_total_money, "field 'tvMonthInvestTotalMoney'");
    target.tvMonthInvestTotalMoney = finder.castView(view, R.id.month_invest_total_money, "field 'tvMonthInvestTotalMoney'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.invest_statistical_root_layout, "field 'vContentLayout'");
    target.vContentLayout = view;
    view = finder.findRequiredView(source, R.id.guide_layout, "field 'vGuideLayout'");
    target.vGuideLayout = view;
    view = finder.findRequiredView(source, R.id.invest_statistical_bg, "field 'vBg'");
    target.vBg = finder.castView(view, R.id.invest_statistical_bg, "field 'vBg'");
    // The share button is kept as a field because the fragment hides and shows it around sharing,
    // and it also gets the shared click listener.
    view = finder.findRequiredView(source, R.id.shared, "field 'vShared' and method 'click'");
    target.vShared = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // From here on the ids have no field: only a listener is attached, and the local reference is
    // overwritten by the next lookup.
    view = finder.findRequiredView(source, R.id.jumpWaitRefund, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.jumpMonthWaitRefund, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
    // The back button is the last id bound; its click also goes to target.click, which closes the
    // screen for this id.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.click(p0);
        }
      });
  }

  /**
   * Nulls the 25 fields in the same set bind filled, so the fragment stops holding those views;
   * the five click-only ids had no field and need nothing here.
   */
  @Override public void unbind(T target) {
    target.ivUserImage = null;
    target.tvUserName = null;
    target.tvTallyDayCount = null;
    target.vOptionLayout1 = null;
    target.wvPlat = null;
    target.wvScale = null;
    target.vPieStatistical = null;
    target.vDetail1 = null;
    target.vDetail2 = null;
    target.vScroll = null;
    target.vRefreshLayout = null;
    target.vCoord1 = null;
    target.vCoord2 = null;
    target.vCoord4 = null;
    target.vCoord3 = null;
    target.vYearHistogram = null;
    target.vDay32Histogram = null;
    target.vDay12Histogram = null;
    target.tvInvestStatisticalYear = null;
    target.tvInvestAnalyzeYearRate = null;
    target.tvMonthInvestTotalMoney = null;
    target.vContentLayout = null;
    target.vGuideLayout = null;
    target.vBg = null;
    target.vShared = null;
  }
}
