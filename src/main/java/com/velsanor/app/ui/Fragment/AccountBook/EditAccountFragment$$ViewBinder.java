/*
 * Connects EditAccountFragment to its inflated layout. bind finds each required view by id in the
 * source, casts it into the matching target field, and attaches a debouncing click listener to the
 * cover, back, delete, hide and save views. Each listener forwards to target.click, so every click
 * arrives at one method that tells views apart by id. unbind clears only the six view fields, and
 * the click listeners stay on the views. After unbind, tvTitle is null, which the fragment's
 * network callbacks check before they touch any view.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class EditAccountFragment$$ViewBinder<T extends com.velsanor.app.ui.Fragment.AccountBook.EditAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.selectLayout, "field 'vSelectLayout'");
    target.vSelectLayout = finder.castView(view, R.id.selectLayout, "field 'vSelectLayout'");
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.action_bar_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.account_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.account_name, "field 'etName'");
    // The cover is both stored as a field and made clickable, so one lookup serves both uses. The
    // description string names both uses for the error ButterKnife raises when the id is absent.
    view = finder.findRequiredView(source, R.id.cover, "field 'vCover' and method 'click'");
    target.vCover = finder.castView(view, R.id.cover, "field 'vCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_switch, "field 'vSwitch'");
    target.vSwitch = finder.castView(view, R.id.item_switch, "field 'vSwitch'");
    view = finder.findRequiredView(source, R.id.select_recycler, "field 'selectRecycler'");
    target.selectRecycler = finder.castView(view, R.id.select_recycler, "field 'selectRecycler'");
    // The back, delete, hide and save views are looked up only to receive listeners. No field
    // keeps them, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.del_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.hide_account, "method 'click'");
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

  @Override public void unbind(T target) {
    target.vSelectLayout = null;
    target.tvTitle = null;
    target.etName = null;
    target.vCover = null;
    target.vSwitch = null;
    target.selectRecycler = null;
  }
}
