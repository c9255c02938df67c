/*
 * Binds a NoteBookFragment to its layout. bind finds five required views and stores them in the
 * fragment's fields, casting a view where its field has a narrower type. It then attaches
 * debouncing click listeners to three views, and each one forwards to the fragment's single click
 * method. unbind clears only the five fields and leaves the listeners on their views.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Other;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class NoteBookFragment$$ViewBinder<T extends NoteBookFragment>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.search_edit, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.search_edit, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.search_hint, "field 'tvHint'");
    target.tvHint = (ImageTextView) finder.castView(view, R.id.search_hint, "field 'tvHint'");
    view = finder.findRequiredView(source, R.id.emptyLayout1, "field 'emptyLayout1'");
    // The empty-state fields are typed as plain View, so no cast is needed.
    target.emptyLayout1 = view;
    view = finder.findRequiredView(source, R.id.emptyLayout2, "field 'emptyLayout2'");
    target.emptyLayout2 = view;
    view = finder.findRequiredView(source, R.id.recycler_id, "field 'vRecycler'");
    target.vRecycler = (RecyclerView) finder.castView(view, R.id.recycler_id, "field 'vRecycler'");
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
    // DebouncingOnClickListener ignores repeat taps that arrive before the next frame. target is
    // final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_note_book, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.open_note_book, "method 'click'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
    target.tvHint = null;
    target.emptyLayout1 = null;
    target.emptyLayout2 = null;
    target.vRecycler = null;
  }
}
