/*
 * Finds each required view in the layout by id and casts it into the matching field of the target
 * fragment. Clicks on the date field, the back button and the submit button are all routed through
 * debouncing listeners to the fragment's one click(View) method, which switches on the view id.
 * bind must run before the fragment reads any bound field. unbind only nulls the fields and leaves
 * the listeners on the views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class ModifyRefundFragment$$ViewBinder<T extends ModifyRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.principal, "field 'tvPrincipal'");
    target.tvPrincipal = finder.castView(view, R.id.principal, "field 'tvPrincipal'");
    view = finder.findRequiredView(source, R.id.interest, "field 'tvInterest'");
    target.tvInterest = finder.castView(view, R.id.interest, "field 'tvInterest'");
    view = finder.findRequiredView(source, R.id.money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.moneyAward, "field 'tvMoneyAward'");
    target.tvMoneyAward = finder.castView(view, R.id.moneyAward, "field 'tvMoneyAward'");
    view = finder.findRequiredView(source, R.id.plat_name, "field 'tvPlatName'");
    target.tvPlatName = finder.castView(view, R.id.plat_name, "field 'tvPlatName'");
    // The date view is looked up once and used twice: it is stored in tvDate and it also gets a
    // click listener.
    view = finder.findRequiredView(source, R.id.wait_refund_date, "field 'tvDate' and method 'click'");
    target.tvDate = finder.castView(view, R.id.wait_refund_date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Back and submit get only a listener and no field, so the fragment never holds a reference to
    // them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvPrincipal = null;
    target.tvInterest = null;
    target.tvMoney = null;
    target.tvMoneyAward = null;
    target.tvPlatName = null;
    target.tvDate = null;
  }
}
