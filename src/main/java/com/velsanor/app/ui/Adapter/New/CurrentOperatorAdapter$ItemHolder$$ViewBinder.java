/*
 * Fills the three @Bind TextView fields of CurrentOperatorAdapter.ItemHolder by id from the row
 * view, and sets them back to null in unbind. findRequiredView fails the bind when an id is
 * absent, so the row layout must contain money, operatorDate and operatorType.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class CurrentOperatorAdapter$ItemHolder$$ViewBinder<T extends CurrentOperatorAdapter.ItemHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.operatorDate, "field 'date'");
    target.date = finder.castView(view, R.id.operatorDate, "field 'date'");
    view = finder.findRequiredView(source, R.id.operatorType, "field 'type'");
    target.type = finder.castView(view, R.id.operatorType, "field 'type'");
  }

  @Override public void unbind(T target) {
    target.money = null;
    target.date = null;
    target.type = null;
  }
}
