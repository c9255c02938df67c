/*
 * Connects the transfer-entry layout to EditTransferInfo: bind looks up eight required views by
 * id, stores seven in fields (the submit button as a plain View without a cast), and sends clicks
 * on submit and back to the fragment's onClick; unbind clears the seven fields.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.EditTextExtension;

public class EditTransferInfo$$ViewBinder<T extends EditTransferInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    // The description names both the field and the method, so a missing submit_btn id is reported
    // as breaking both.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'summitBtn' and method 'onClick'");
    target.summitBtn = view;
    // Debouncing means a rapid double tap on submit reaches onClick only once, so it opens the
    // confirmation popup once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.transfer_money, "field 'transferMoney'");
    target.transferMoney = finder.castView(view, R.id.transfer_money, "field 'transferMoney'");
    view = finder.findRequiredView(source, R.id.trade_pass, "field 'tradePass'");
    target.tradePass = finder.castView(view, R.id.trade_pass, "field 'tradePass'");
    view = finder.findRequiredView(source, R.id.poundage, "field 'poundage'");
    target.poundage = finder.castView(view, R.id.poundage, "field 'poundage'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The listeners set in bind, and the text watchers the fragment adds to transferMoney and
   * tradePass, stay attached to the views after the fields are nulled.
   */
  @Override public void unbind(T target) {
    target.image = null;
    target.name = null;
    target.mobile = null;
    target.summitBtn = null;
    target.transferMoney = null;
    target.tradePass = null;
    target.poundage = null;
  }
}
