/*
 * Fills the four @Bind fields of CurrentRecordAdapter.ItemHolder, which are the platform image
 * view and three TextViews, by id from the row view, and clears them in unbind. Each lookup uses
 * findRequiredView, so a layout missing plat_img, money, rateTable or yesterdayIncome fails the
 * bind. castView also checks that each view fits its field's type.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class CurrentRecordAdapter$ItemHolder$$ViewBinder<T extends CurrentRecordAdapter.ItemHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = finder.castView(view, R.id.plat_img, "field 'platImg'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.rateTable, "field 'rateTable'");
    target.rateTable = finder.castView(view, R.id.rateTable, "field 'rateTable'");
    view = finder.findRequiredView(source, R.id.yesterdayIncome, "field 'yesterdayIncome'");
    target.yesterdayIncome = finder.castView(view, R.id.yesterdayIncome, "field 'yesterdayIncome'");
  }

  @Override public void unbind(T target) {
    target.platImg = null;
    target.money = null;
    target.rateTable = null;
    target.yesterdayIncome = null;
  }
}
