/*
 * Binds each view field of the invest-row holder to its view in the inflated row and releases them
 * again. bind looks up every id in source through the finder, which requires the view to exist,
 * casts it to the field's declared type and assigns it to the target. unbind sets the same nine
 * fields to null. The holder's constructor triggers bind through ButterKnife.bind.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.simpleProgress;
import com.zennolio.library.view.view.ImageTextView;

public class PlatStatisticalAdapter$ItemHolder$$ViewBinder<T extends PlatStatisticalAdapter.ItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs an id with a description naming the target field, so a missing or wrongly
    // typed view reports which field failed. Note that leanDate is filled from the lendDate id.
    view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
    target.platImg = finder.<ImageTextView>castView(view, R.id.plat_img, "field 'platImg'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.<TextView>castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.lendDate, "field 'leanDate'");
    target.leanDate = finder.<TextView>castView(view, R.id.lendDate, "field 'leanDate'");
    view = finder.findRequiredView(source, R.id.yearRate, "field 'yearRate'");
    target.yearRate = finder.<TextView>castView(view, R.id.yearRate, "field 'yearRate'");
    view = finder.findRequiredView(source, R.id.limitDate, "field 'limitDate'");
    target.limitDate = finder.<TextView>castView(view, R.id.limitDate, "field 'limitDate'");
    view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
    target.refundType = finder.<TextView>castView(view, R.id.refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.<TextView>castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.<simpleProgress>castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.status_img, "field 'vStatus'");
    target.vStatus = finder.<ImageView>castView(view, R.id.status_img, "field 'vStatus'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the holder no longer references the row's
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
    target.vStatus = null;
  }
}
