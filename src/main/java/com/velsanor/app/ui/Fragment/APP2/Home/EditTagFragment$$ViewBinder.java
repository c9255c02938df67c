/*
 * Wires the views of EditTagFragment to its fields and click handler when
 * SimpleFragment.onCreateView calls ButterKnife.bind, and releases them when onDestroyView calls
 * ButterKnife.unbind. Six color checks and the name TextView are stored in fields. The checks, the
 * back button and the save button all route their taps to the single click(View) method, which
 * tells them apart by view id.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.CheckView;

public class EditTagFragment$$ViewBinder<T extends EditTagFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view, and each lookup searches it by id; the steps for each check
   * are the same: find, cast into the field, then attach the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string is
    // used in that error to name the field and method involved.
    view = finder.findRequiredView(source, R.id.check1, "field 'vCheck1' and method 'click'");
    // castView converts the found View to the field's declared type, here CheckView; a layout
    // element of another type makes binding fail with the field named in the message.
    target.vCheck1 = finder.castView(view, R.id.check1, "field 'vCheck1'");
    // Debounced listener captures the final target; every bound view calls the same click(View),
    // so adding a check means adding its id to the switch's default branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check2, "field 'vCheck2' and method 'click'");
    target.vCheck2 = finder.castView(view, R.id.check2, "field 'vCheck2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check3, "field 'vCheck3' and method 'click'");
    target.vCheck3 = finder.castView(view, R.id.check3, "field 'vCheck3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check4, "field 'vCheck4' and method 'click'");
    target.vCheck4 = finder.castView(view, R.id.check4, "field 'vCheck4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check5, "field 'vCheck5' and method 'click'");
    target.vCheck5 = finder.castView(view, R.id.check5, "field 'vCheck5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.check6, "field 'vCheck6' and method 'click'");
    target.vCheck6 = finder.castView(view, R.id.check6, "field 'vCheck6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The name view gets a field but no click handler.
    view = finder.findRequiredView(source, R.id.name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.name, "field 'tvName'");
    // Back and save get a handler only, with no field, so they are not touched by unbind.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.save, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the seven bound fields are cleared; once vCheck1 is null, the fragment's loadSuccess and
   * loadFaile ignore late server replies.
   */
  @Override public void unbind(T target) {
    target.vCheck1 = null;
    target.vCheck2 = null;
    target.vCheck3 = null;
    target.vCheck4 = null;
    target.vCheck5 = null;
    target.vCheck6 = null;
    target.tvName = null;
  }
}
