/*
 * Binds the title, the two amount text views and the tab layout of
 * PlatStatisticalWaitRefundFragment, and sends back-button clicks through a debouncing listener to
 * the fragment's click method. unbind nulls the four stored fields. The fragment's callbacks test
 * vTabLayout for null, so a null there means the views are gone.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;

public class PlatStatisticalWaitRefundFragment$$ViewBinder<T extends PlatStatisticalWaitRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.wait_refund, "field 'tvWaitRefund'");
    target.tvWaitRefund = finder.castView(view, R.id.wait_refund, "field 'tvWaitRefund'");
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'vTabLayout'");
    target.vTabLayout = finder.castView(view, R.id.tabLayout, "field 'vTabLayout'");
    view = finder.findRequiredView(source, R.id.already_refund, "field 'tvAlreadyRefund'");
    target.tvAlreadyRefund = finder.castView(view, R.id.already_refund, "field 'tvAlreadyRefund'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvWaitRefund = null;
    target.vTabLayout = null;
    target.tvAlreadyRefund = null;
  }
}
