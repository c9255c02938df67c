/*
 * Connects the eight @Bind fields of WaitRefundDetailAdapter.ItemHolder to views found by id in
 * the row layout. bind fills the fields, unbind sets each one back to null, and ButterKnife.bind
 * in the holder's constructor is what triggers bind.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class WaitRefundDetailAdapter$ItemHolder$$ViewBinder<T extends WaitRefundDetailAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = finder.castView(view, R.id.plat_img, "field 'platImg'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.principal, "field 'principal'");
    target.principal = finder.castView(view, R.id.principal, "field 'principal'");
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.already_refund_img, "field 'ivAlredayRefund'");
    target.ivAlredayRefund = finder.castView(view, R.id.already_refund_img, "field 'ivAlredayRefund'");
  }

  @Override
  public void unbind(T target) {
    target.platImg = null;
    target.money = null;
    target.principal = null;
    target.income = null;
    target.name = null;
    target.refundType = null;
    target.term = null;
    target.ivAlredayRefund = null;
  }
}
