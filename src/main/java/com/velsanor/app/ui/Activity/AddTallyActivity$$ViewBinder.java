/*
 * Connects AddTallyActivity's annotated fields and click methods to views in its layout, as
 * ButterKnife's generated binder for that class. bind looks up each id in the source, casts the
 * view to the field's type and stores it on the target, then attaches listeners that call the
 * target's click methods; unbind clears the same fields.
 */
package com.velsanor.app.ui.Activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;
import com.zennolio.library.view.view.SegmentView;

public class AddTallyActivity$$ViewBinder<T extends com.velsanor.app.ui.Activity.AddTallyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails, reporting its description string, when the id is absent, so
   * every id here must exist in the activity's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.segment_view, "field 'vSegmentView'");
    target.vSegmentView = finder.<SegmentView>castView(view, R.id.segment_view, "field 'vSegmentView'");
    view = finder.findRequiredView(source, R.id.add_tally_history, "field 'vHistory' and method 'clickAddTallyHistory'");
    target.vHistory = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap runs
    // clickAddTallyHistory once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickAddTallyHistory();
      }
    });
    view = finder.findRequiredView(source, R.id.right_menu, "field 'vRightMenu'");
    target.vRightMenu = finder.<TextView>castView(view, R.id.right_menu, "field 'vRightMenu'");
    view = finder.findRequiredView(source, R.id.side_layout, "field 'vSideLayout' and method 'clickFlowLayout'");
    target.vSideLayout = finder.<RelativeLayout>castView(view, R.id.side_layout, "field 'vSideLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickFlowLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_tool_layout, "field 'vBottomToolView'");
    target.vBottomToolView = finder.<ViewStub>castView(view, R.id.bottom_tool_layout, "field 'vBottomToolView'");
    // The back button is bound only to a click method and has no field, so it is looked up but
    // never stored.
    view = finder.findRequiredView(source, R.id.action_bar_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.clickBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.vSegmentView = null;
    target.vHistory = null;
    target.vRightMenu = null;
    target.vSideLayout = null;
    target.vBottomToolView = null;
  }
}
