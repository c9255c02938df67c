/*
 * Wires WalletFragment to its layout. bind looks up four display views by id and stores them in
 * the fragment's fields. It then attaches a click listener to nine more views, and every one of
 * them forwards to the fragment's single onClick, where the view id picks the action. unbind
 * clears the four stored fields. bind must run before the fragment touches those fields, and they
 * are null again after unbind.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.MessageView;

public class WalletFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Each lookup uses findRequiredView, which throws when
   * the id is absent, so a layout missing any of these thirteen ids fails here instead of leaving
   * a null field. The quoted text names the field or method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.balance_value, "field 'balanceValue'");
    // castView checks the found view against the field's type (TextView here, MessageView for
    // vMsg) and fails with the same description on a mismatch.
    target.balanceValue = (TextView) finder.castView(view, R.id.balance_value, "field 'balanceValue'");
    view = finder.findRequiredView(source, R.id.income_value, "field 'incomeValue'");
    target.incomeValue = (TextView) finder.castView(view, R.id.income_value, "field 'incomeValue'");
    view = finder.findRequiredView(source, R.id.freeze_money_value, "field 'freezeMoneyValue'");
    target.freezeMoneyValue = (TextView) finder.castView(view, R.id.freeze_money_value, "field 'freezeMoneyValue'");
    view = finder.findRequiredView(source, R.id.message_view, "field 'vMsg'");
    target.vMsg = (MessageView) finder.castView(view, R.id.message_view, "field 'vMsg'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_btn, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.withdraw_history, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.money_history, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_zfb, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.grade_pass, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invest_activity_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.red_packet_layout, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.switch_user, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the four view fields are cleared; the nine click listeners are left on their views.
   */
  @Override public void unbind(T target) {
    target.balanceValue = null;
    target.incomeValue = null;
    target.freezeMoneyValue = null;
    target.vMsg = null;
  }
}
