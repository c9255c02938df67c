/*
 * Connects the item holder's view fields to the row layout. bind looks up each view by its layout
 * id in source, casts it to the field's type and assigns it, and unbind sets the same fields back
 * to null. bind must run before the holder reads any field, and findRequiredView fails with the
 * quoted field name when an id is missing.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.CirclePointView;
import com.velsanor.app.ui.widget.view.simpleProgress;
import com.zennolio.library.view.view.ImageTextView;

public class InvestRecordAdapter$ItemHolder$$ViewBinder<T extends InvestRecordAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = finder.castView(view, R.id.plat_img, "field 'platImg'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    // The lendDate id fills the field named leanDate, and the quoted name is the one a
    // missing-view error reports.
    view = finder.findRequiredView(source, R.id.lendDate, "field 'leanDate'");
    target.leanDate = finder.castView(view, R.id.lendDate, "field 'leanDate'");
    view = finder.findRequiredView(source, R.id.yearRate, "field 'yearRate'");
    target.yearRate = finder.castView(view, R.id.yearRate, "field 'yearRate'");
    view = finder.findRequiredView(source, R.id.limitDate, "field 'limitDate'");
    target.limitDate = finder.castView(view, R.id.limitDate, "field 'limitDate'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    // vStar is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.star, "field 'vStar'");
    target.vStar = view;
    view = finder.findRequiredView(source, R.id.color_view, "field 'vColor'");
    target.vColor = finder.castView(view, R.id.color_view, "field 'vColor'");
  }

  /**
   * Clears the ten fields that bind set, so the holder no longer holds references to the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.platImg = null;
    target.money = null;
    target.leanDate = null;
    target.yearRate = null;
    target.limitDate = null;
    target.refundType = null;
    target.term = null;
    target.progress = null;
    target.vStar = null;
    target.vColor = null;
  }
}
