/*
 * Connects myAccountFragment's ten view fields and its one click handler to the inflated layout.
 * bind looks up each id in source through the finder, casts the view where the field is narrower
 * than View, and stores it on the target. Five views send their clicks to the single target.click,
 * which tells them apart by id: the user image, the edit label, back, the hidden-books entry and
 * the settings entry. unbind nulls the same ten fields, and the fragment's load callbacks test
 * vRecycler for null to spot a torn-down view.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class myAccountFragment$$ViewBinder<T extends myAccountFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind when the id is absent from the layout, so every id listed
    // here must exist in fragment_my_account.
    view = finder.findRequiredView(source, R.id.root_scroll, "field 'vScroll'");
    target.vScroll = finder.castView(view, R.id.root_scroll, "field 'vScroll'");
    view = finder.findRequiredView(source, R.id.user_img, "field 'vImg' and method 'click'");
    target.vImg = finder.castView(view, R.id.user_img, "field 'vImg'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap triggers click
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_layout, "field 'vActionBar'");
    // Stored as a plain View with no cast; the fragment only sets its background drawable.
    target.vActionBar = view;
    view = finder.findRequiredView(source, R.id.user_level, "field 'vLevel'");
    target.vLevel = finder.castView(view, R.id.user_level, "field 'vLevel'");
    view = finder.findRequiredView(source, R.id.user_img_layout, "field 'vUserImgLayout'");
    target.vUserImgLayout = view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.user_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.hide_count, "field 'tvHideCount'");
    target.tvHideCount = finder.castView(view, R.id.hide_count, "field 'tvHideCount'");
    view = finder.findRequiredView(source, R.id.to_edit, "field 'tvEdit' and method 'click'");
    target.tvEdit = finder.castView(view, R.id.to_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_name_layout, "field 'vAlphaLayout'");
    target.vAlphaLayout = view;
    // Back, hidden-books and settings get a listener but no field, because the fragment reaches
    // them only through click.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_hide_account, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_setting, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; loadSuccess and loadFaile stop early once vRecycler is null here.
   */
  @Override public void unbind(T target) {
    target.vScroll = null;
    target.vImg = null;
    target.vActionBar = null;
    target.vLevel = null;
    target.vUserImgLayout = null;
    target.vRecycler = null;
    target.tvName = null;
    target.tvHideCount = null;
    target.tvEdit = null;
    target.vAlphaLayout = null;
  }
}
