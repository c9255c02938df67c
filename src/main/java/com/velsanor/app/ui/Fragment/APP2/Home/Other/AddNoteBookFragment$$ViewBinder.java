/*
 * Connects an AddNoteBookFragment to its layout. bind looks up the platform, date, time and
 * content text views by id and stores them in the fragment's fields. It also attaches click
 * handlers to the platform, date, time, back and submit views, and each handler forwards to the
 * fragment's single click method. bind must run before the fragment touches those fields, and
 * unbind clears them again.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

// Generated code from Butter Knife. Do not modify!
public class AddNoteBookFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.APP2.Home.Other.AddNoteBookFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that failure message.
    view = (View) finder.findRequiredView(source, R.id.platfrom, "field 'tvPlat' and method 'click'");
    target.tvPlat = (TextView) finder.castView(view, R.id.platfrom, "field 'tvPlat'");
    // DebouncingOnClickListener drops taps that arrive right after one already handled, so a
    // double tap runs click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.date, "field 'tvDate' and method 'click'");
    target.tvDate = (TextView) finder.castView(view, R.id.date, "field 'tvDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.time, "field 'tvTime' and method 'click'");
    target.tvTime = (TextView) finder.castView(view, R.id.time, "field 'tvTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.content, "field 'tvContent'");
    // The back and submit views get only a listener and no field.
    view = (View) finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.submit, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are nulled; the listeners set in bind stay on the views.
    target.tvPlat = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
