/*
 * Connects SearchRefundParamsFragment's annotated fields to the views of its layout and sends
 * every listed tap to the fragment's single click(View) handler. bind looks up each id in source
 * through the Finder, casts the view to the field's type and stores it on the target. Views that
 * are also click targets get a DebouncingOnClickListener that calls target.click with the tapped
 * view. unbind only sets the view fields back to null; the listeners set in bind stay on the
 * views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class SearchRefundParamsFragment$$ViewBinder<T extends SearchRefundParamsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout without any of these ids fails here with the
   * quoted description instead of leaving a null field. The one local view variable is reused for
   * each lookup in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The refund type panel is stored as a plain View with no cast, because the fragment only
    // animates it and checks its visibility.
    view = finder.findRequiredView(source, R.id.refundTypeLayout, "field 'vRefundType'");
    target.vRefundType = view;
    // A view that is both a field and a click target is cast first and then given its listener.
    // castView names the field in its report if the view's type does not match.
    view = finder.findRequiredView(source, R.id.select_refund_type, "field 'tvSelectRefundType' and method 'click'");
    target.tvSelectRefundType = finder.castView(view, R.id.select_refund_type, "field 'tvSelectRefundType'");
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a quick double tap runs click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The five checkboxes are bound as fields only. Taps reach them through their row layouts,
    // which are bound below, and the fragment learns of their state changes through its own
    // checked-change listener.
    view = finder.findRequiredView(source, R.id.refundTypeCheck1, "field 'cb1'");
    target.cb1 = finder.castView(view, R.id.refundTypeCheck1, "field 'cb1'");
    view = finder.findRequiredView(source, R.id.refundTypeCheck2, "field 'cb2'");
    target.cb2 = finder.castView(view, R.id.refundTypeCheck2, "field 'cb2'");
    view = finder.findRequiredView(source, R.id.refundTypeCheck3, "field 'cb3'");
    target.cb3 = finder.castView(view, R.id.refundTypeCheck3, "field 'cb3'");
    view = finder.findRequiredView(source, R.id.refundTypeCheck4, "field 'cb4'");
    target.cb4 = finder.castView(view, R.id.refundTypeCheck4, "field 'cb4'");
    view = finder.findRequiredView(source, R.id.refundTypeCheck5, "field 'cb5'");
    target.cb5 = finder.castView(view, R.id.refundTypeCheck5, "field 'cb5'");
    view = finder.findRequiredView(source, R.id.search_start_time, "field 'tvStartTime' and method 'click'");
    target.tvStartTime = finder.castView(view, R.id.search_start_time, "field 'tvStartTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_end_time, "field 'tvEndTime' and method 'click'");
    target.tvEndTime = finder.castView(view, R.id.search_end_time, "field 'tvEndTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.select_platfrom, "field 'tvSelectPlat' and method 'click'");
    target.tvSelectPlat = finder.castView(view, R.id.select_platfrom, "field 'tvSelectPlat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Account, remark and the two money fields are only read as text and get no click listener
    // here.
    view = finder.findRequiredView(source, R.id.search_account, "field 'tvAccount'");
    target.tvAccount = finder.castView(view, R.id.search_account, "field 'tvAccount'");
    view = finder.findRequiredView(source, R.id.remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.min_money, "field 'tvMinMoney'");
    target.tvMinMoney = finder.castView(view, R.id.min_money, "field 'tvMinMoney'");
    view = finder.findRequiredView(source, R.id.max_money, "field 'tvMaxMoney'");
    target.tvMaxMoney = finder.castView(view, R.id.max_money, "field 'tvMaxMoney'");
    // These ids have no field, only the click route, so their description names just the method.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Each row layout forwards to click, where the matching checkbox is toggled.
    view = finder.findRequiredView(source, R.id.refundTypeCheck1Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refundTypeCheck2Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refundTypeCheck3Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refundTypeCheck4Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refundTypeCheck5Layout, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // complete closes the type panel, cancel clears every type choice, and submit posts the search
    // and closes the page.
    view = finder.findRequiredView(source, R.id.complete, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancel, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears all fourteen view fields. The fragment's animation-end callback checks vRefundType for
   * null because this may run before the animation finishes.
   */
  @Override public void unbind(T target) {
    target.vRefundType = null;
    target.tvSelectRefundType = null;
    target.cb1 = null;
    target.cb2 = null;
    target.cb3 = null;
    target.cb4 = null;
    target.cb5 = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSelectPlat = null;
    target.tvAccount = null;
    target.tvRemark = null;
    target.tvMinMoney = null;
    target.tvMaxMoney = null;
  }
}
