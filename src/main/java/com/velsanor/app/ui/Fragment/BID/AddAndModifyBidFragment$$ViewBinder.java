/*
 * Connects the fragment's layout views to its fields and sends their clicks to its onClick, in the
 * style of ButterKnife binding code. bind looks up each of the nineteen views by resource id in
 * the source. It casts every view except the four plain-View fields to the field's declared type.
 * It also attaches a debouncing click listener to the five clickable ids. unbind sets the same
 * nineteen fields back to null, so bind must run before the fragment touches them.
 */
package com.velsanor.app.ui.Fragment.BID;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class AddAndModifyBidFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.BID.AddAndModifyBidFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when the layout lacks this id, and the description
    // string only appears in that error message.
    view = finder.findRequiredView(source, R.id.action_bar_back, "field 'vBack' and method 'onClick'");
    target.vBack = view;
    // The debouncing listener keeps rapid repeated taps from firing target.onClick several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All five listeners forward to the same target.onClick, which tells the clicked view
          // apart by comparing it with the bound fields.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'vName'");
    // castView converts the found view to the field's declared type, so a layout holding a
    // different widget type under this id fails here rather than later in the fragment.
    target.vName = finder.castView(view, R.id.name, "field 'vName'");
    view = finder.findRequiredView(source, R.id.platfrom_name, "field 'vPlatfromName'");
    target.vPlatfromName = finder.castView(view, R.id.platfrom_name, "field 'vPlatfromName'");
    // The seven check ids map in order onto vType1 through vType7, which the fragment reads and
    // sets as the bid-type flags.
    view = finder.findRequiredView(source, R.id.check1, "field 'vType1'");
    target.vType1 = finder.castView(view, R.id.check1, "field 'vType1'");
    view = finder.findRequiredView(source, R.id.check2, "field 'vType2'");
    target.vType2 = finder.castView(view, R.id.check2, "field 'vType2'");
    view = finder.findRequiredView(source, R.id.check3, "field 'vType3'");
    target.vType3 = finder.castView(view, R.id.check3, "field 'vType3'");
    view = finder.findRequiredView(source, R.id.check4, "field 'vType4'");
    target.vType4 = finder.castView(view, R.id.check4, "field 'vType4'");
    view = finder.findRequiredView(source, R.id.check5, "field 'vType5'");
    target.vType5 = finder.castView(view, R.id.check5, "field 'vType5'");
    view = finder.findRequiredView(source, R.id.check6, "field 'vType6'");
    target.vType6 = finder.castView(view, R.id.check6, "field 'vType6'");
    view = finder.findRequiredView(source, R.id.check7, "field 'vType7'");
    target.vType7 = finder.castView(view, R.id.check7, "field 'vType7'");
    view = finder.findRequiredView(source, R.id.limit_date, "field 'vLimitDate'");
    target.vLimitDate = finder.castView(view, R.id.limit_date, "field 'vLimitDate'");
    view = finder.findRequiredView(source, R.id.limit_progress, "field 'vLimitProgress'");
    target.vLimitProgress = finder.castView(view, R.id.limit_progress, "field 'vLimitProgress'");
    view = finder.findRequiredView(source, R.id.limit_rote, "field 'vLimitRote'");
    target.vLimitRote = finder.castView(view, R.id.limit_rote, "field 'vLimitRote'");
    view = finder.findRequiredView(source, R.id.min_limit_time, "field 'vLimitMinDate' and method 'onClick'");
    // vLimitMinDate is a TextView that also receives clicks, because tapping it opens the date
    // popup in the fragment.
    target.vLimitMinDate = finder.castView(view, R.id.min_limit_time, "field 'vLimitMinDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.max_limit_time, "field 'vLimitMaxDate' and method 'onClick'");
    target.vLimitMaxDate = finder.castView(view, R.id.max_limit_time, "field 'vLimitMaxDate'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rote, "field 'vRote'");
    target.vRote = finder.castView(view, R.id.rote, "field 'vRote'");
    view = finder.findRequiredView(source, R.id.progress, "field 'vProgress'");
    target.vProgress = finder.castView(view, R.id.progress, "field 'vProgress'");
    view = finder.findRequiredView(source, R.id.clear_option, "field 'vClearOption' and method 'onClick'");
    // vClearOption and vSave are declared as plain View, so no cast is needed before storing them.
    target.vClearOption = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.save, "field 'vSave' and method 'onClick'");
    target.vSave = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views themselves.
    target.vBack = null;
    target.vName = null;
    target.vPlatfromName = null;
    target.vType1 = null;
    target.vType2 = null;
    target.vType3 = null;
    target.vType4 = null;
    target.vType5 = null;
    target.vType6 = null;
    target.vType7 = null;
    target.vLimitDate = null;
    target.vLimitProgress = null;
    target.vLimitRote = null;
    target.vLimitMinDate = null;
    target.vLimitMaxDate = null;
    target.vRote = null;
    target.vProgress = null;
    target.vClearOption = null;
    target.vSave = null;
  }
}
