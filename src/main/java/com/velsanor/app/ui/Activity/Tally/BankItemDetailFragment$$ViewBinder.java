/*
 * Finds each view the detail screen needs by resource ID inside the given source, casts it to the
 * declared field type and stores it on the target fragment, then sends clicks from five controls
 * to the fragment's single click method. bind must run after the fragment's layout exists, because
 * findRequiredView fails, naming the field in its message, when an ID is absent. unbind clears the
 * thirteen view fields so the fragment stops holding the old views. The click listeners stay on
 * the views themselves.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;

public class BankItemDetailFragment$$ViewBinder<T extends com.velsanor.app.ui.Activity.Tally.BankItemDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only appears in the error raised when the ID is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.info, "field 'mInfo'");
    target.mInfo = finder.<TextView>castView(view, R.id.info, "field 'mInfo'");
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'mActionBarLayout'");
    target.mActionBarLayout = finder.<RelativeLayout>castView(view, R.id.action_bar_layout, "field 'mActionBarLayout'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.<TextView>castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.detail_view, "field 'vDetail'");
    target.vDetail = finder.<InvestDetailView>castView(view, R.id.detail_view, "field 'vDetail'");
    view = finder.findRequiredView(source, R.id.date, "field 'mDate'");
    target.mDate = finder.<TextView>castView(view, R.id.date, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.product_name, "field 'mProductName'");
    target.mProductName = finder.<TextView>castView(view, R.id.product_name, "field 'mProductName'");
    // The product name row is stored as a plain View with no cast, matching its field type.
    view = finder.findRequiredView(source, R.id.product_name_layout, "field 'vProductNameLayout'");
    target.vProductNameLayout = view;
    view = finder.findRequiredView(source, R.id.limit, "field 'mLimit'");
    target.mLimit = finder.<TextView>castView(view, R.id.limit, "field 'mLimit'");
    view = finder.findRequiredView(source, R.id.number_of_days, "field 'mNumberOfDays'");
    target.mNumberOfDays = finder.<TextView>castView(view, R.id.number_of_days, "field 'mNumberOfDays'");
    view = finder.findRequiredView(source, R.id.remark, "field 'mRemark'");
    target.mRemark = finder.<TextView>castView(view, R.id.remark, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.status, "field 'mStatus'");
    target.mStatus = finder.<RoundTextView>castView(view, R.id.status, "field 'mStatus'");
    view = finder.findRequiredView(source, R.id.record_type_img, "field 'vTypeImg'");
    target.vTypeImg = finder.<ImageView>castView(view, R.id.record_type_img, "field 'vTypeImg'");
    // All five click IDs call the same target.click, which tells them apart by switching on the
    // view ID. DebouncingOnClickListener drops rapid repeat taps, so one quick double tap cannot
    // fire an action twice.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_layout, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_edit, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_delete, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The touch area gets its size and position later, in the fragment's setViewData.
    view = finder.findRequiredView(source, R.id.touch, "method 'click'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields set in bind are cleared; the plain state fields on the fragment are
    // left untouched.
    target.tvTitle = null;

    target.mInfo = null;

    target.mActionBarLayout = null;

    target.mTotalMoney = null;

    target.vDetail = null;

    target.mDate = null;

    target.mProductName = null;

    target.vProductNameLayout = null;

    target.mLimit = null;

    target.mNumberOfDays = null;

    target.mRemark = null;

    target.mStatus = null;

    target.vTypeImg = null;
  }
}
