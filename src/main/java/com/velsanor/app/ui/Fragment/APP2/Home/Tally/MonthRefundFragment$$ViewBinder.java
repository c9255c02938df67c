/*
 * Connects a MonthRefundFragment to its layout. bind looks up eleven views by id, stores them in
 * the fragment's fields, and casts each one whose field has a narrower type; it also hooks eight
 * views to the fragment's single click method. unbind clears the same eleven fields. Every lookup
 * is required, so a layout missing any of these ids stops binding at that id instead of leaving a
 * field null.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.view.HackyViewPager;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;

/**
 * Generic over T, so a subclass of MonthRefundFragment is bound by the same code.
 */
public class MonthRefundFragment$$ViewBinder<T extends MonthRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is absent from
    // the layout.
    view = finder.findRequiredView(source, R.id.month_viewpager, "field 'vpDate'");
    target.vpDate = (HackyViewPager) finder.castView(view, R.id.month_viewpager, "field 'vpDate'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvActionBarTitle'");
    target.tvActionBarTitle = (TextView) finder.castView(view, R.id.action_bar_title, "field 'tvActionBarTitle'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetailView'");
    target.vDetailView = (InvestDetailView) finder.castView(view, R.id.detail_view, "field 'vDetailView'");
    view = finder.findRequiredView(source, R.id.edit_layout, "field 'vMultiOperatorLayout'");
    // The edit and month-info layouts are only shown and hidden, so they stay plain View fields
    // and need no cast.
    target.vMultiOperatorLayout = view;
    view = finder.findRequiredView(source, R.id.month_info_layout, "field 'vMonthInfoLayout'");
    target.vMonthInfoLayout = view;
    // One lookup serves both the field and the click listener, and the description names both uses
    // for the error message.
    view = finder.findRequiredView(source, R.id.pre_month_, "field 'tvPreMonth' and method 'click'");
    target.tvPreMonth = (TextView) finder.castView(view, R.id.pre_month_, "field 'tvPreMonth'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap reaches click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_month_, "field 'tvNextMonth' and method 'click'");
    target.tvNextMonth = (TextView) finder.castView(view, R.id.next_month_, "field 'tvNextMonth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.curr_month, "field 'tvCurrMonth'");
    target.tvCurrMonth = (TextView) finder.castView(view, R.id.curr_month, "field 'tvCurrMonth'");
    view = finder.findRequiredView(source, R.id.wait_refund, "field 'tvWaitRefund'");
    target.tvWaitRefund = (TextView) finder.castView(view, R.id.wait_refund, "field 'tvWaitRefund'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'vTabLayout'");
    target.vTabLayout = (SimpleTabLayout) finder.castView(view, R.id.tabLayout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.already_refund, "field 'tvAlreadyRefund'");
    target.tvAlreadyRefund = (TextView) finder.castView(view, R.id.already_refund, "field 'tvAlreadyRefund'");
    // The views from here on are bound only for clicks and have no field, so unbind has nothing to
    // clear for them.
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
    view = finder.findRequiredView(source, R.id.all_repayment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hide_edit_layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.all_no_repayment, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.control_calendar, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the field references are dropped; the listeners set in bind are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.vpDate = null;
    target.tvActionBarTitle = null;
    target.vDetailView = null;
    target.vMultiOperatorLayout = null;
    target.vMonthInfoLayout = null;
    target.tvPreMonth = null;
    target.tvNextMonth = null;
    target.tvCurrMonth = null;
    target.tvWaitRefund = null;
    target.vTabLayout = null;
    target.tvAlreadyRefund = null;
  }
}
