/*
 * Fills the view fields of PropsAdapter.itemViewHolder from a row view, and clears them again.
 * bind finds each view by id in source, casts it to the field's type and stores it on target;
 * rightLayout stays a plain View, so it is stored without a cast. The use_status_img view also
 * gets a DebouncingOnClickListener whose doClick forwards the tapped view to target.onClick.
 * unbind sets the same six fields back to null, so a holder kept after unbinding no longer points
 * at its views.
 */
package com.velsanor.app.ui.Adapter.Store;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class PropsAdapter$itemViewHolder$$ViewBinder<T extends PropsAdapter.itemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.propImage, "field 'propImage'");
    target.propImage = finder.castView(view, R.id.propImage, "field 'propImage'");
    view = finder.findRequiredView(source, R.id.propName, "field 'propName'");
    target.propName = finder.castView(view, R.id.propName, "field 'propName'");
    view = finder.findRequiredView(source, R.id.propInto, "field 'propInto'");
    target.propInto = finder.castView(view, R.id.propInto, "field 'propInto'");
    view = finder.findRequiredView(source, R.id.use_status_img, "field 'useStatusImg' and method 'onClick'");
    target.useStatusImg = finder.castView(view, R.id.use_status_img, "field 'useStatusImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.propTime, "field 'propTime'");
    target.propTime = finder.castView(view, R.id.propTime, "field 'propTime'");
    view = finder.findRequiredView(source, R.id.right_layout, "field 'rightLayout'");
    target.rightLayout = view;
  }

  @Override public void unbind(T target) {
    target.propImage = null;
    target.propName = null;
    target.propInto = null;
    target.useStatusImg = null;
    target.propTime = null;
    target.rightLayout = null;
  }
}
