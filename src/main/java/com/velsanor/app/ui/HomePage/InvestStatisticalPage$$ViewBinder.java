/*
 * Connects InvestStatisticalPage to its layout. bind looks up each required view by id in source,
 * casts it to the type of the matching field and assigns it to target. Six ids also get a
 * debounced click listener, and each of those listeners forwards the clicked view to target.click,
 * which then switches on the view's id. unbind clears the 25 view fields that bind assigned, so
 * the page holds no view references after it is unbound. bind has to run before the page reads any
 * of these fields, and unbind only resets fields; it leaves the click listeners attached to their
 * views.
 */
package com.velsanor.app.ui.HomePage;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

/**
 * The type parameter lets this binder serve InvestStatisticalPage and any subclass of it, since it
 * only touches fields and the click method that the base class declares.
 */
public class InvestStatisticalPage$$ViewBinder<T extends InvestStatisticalPage> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom, finding and then casting each view. findRequiredView fails at once with an
   * exception when an id is missing from source, and the description string goes into that
   * message. A layout that lacks any one of these ids therefore stops the binding before any later
   * field is set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single local view, so every find must be followed by its cast or
    // listener before the next find replaces it.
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
    // This id is both a field and a click source, so the view is cast into the field first and
    // then gets its listener below.
    view = finder.findRequiredView(source, R.id.invest_statistical_year, "field 'tvInvestStatisticalYear' and method 'click'");
    target.tvInvestStatisticalYear = finder.castView(view, R.id.invest_statistical_year, "field 'tvInvestStatisticalYear'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a later
    // main-thread post. This keeps a quick double tap from calling click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_analyze_year_rate, "field 'tvInvestAnalyzeYearRate'");
    target.tvInvestAnalyzeYearRate = finder.castView(view, R.id.invest_analyze_year_rate, "field 'tvInvestAnalyzeYearRate'");
    view = finder.findRequiredView(source, R.id.month_invest_total_money, "field 'tvMonthInvestTotalMoney'");
    target.tvMonthInvestTotalMoney = finder.castView(view, R.id.month_invest_total_money, "field 'tvMonthInvestTotalMoney'");
    view = finder.findRequiredView(source, R.id.invest_statistical_root_layout, "field 'vContentLayout'");
    // No cast is needed here because the target field is declared as a plain View. The same holds
    // for vGuideLayout and vShared.
    target.vContentLayout = view;
    view = finder.findRequiredView(source, R.id.guide_layout, "field 'vGuideLayout'");
    target.vGuideLayout = view;
    view = finder.findRequiredView(source, R.id.invest_statistical_bg, "field 'vBg'");
    target.vBg = finder.castView(view, R.id.invest_statistical_bg, "field 'vBg'");
    view = finder.findRequiredView(source, R.id.shared, "field 'vShared' and method 'click'");
    target.vShared = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These four ids have no field on the page; they are looked up only to attach the click
    // listener.
    view = finder.findRequiredView(source, R.id.jumpWaitRefund, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.jumpMonthWaitRefund, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_btn, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Sets to null exactly the fields assigned in bind, in the same order apart from the click-only
   * ids, which never had a field.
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
