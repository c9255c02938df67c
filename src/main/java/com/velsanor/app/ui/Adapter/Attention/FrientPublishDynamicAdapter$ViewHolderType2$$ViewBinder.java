/*
 * Binds the grid dynamic holder: after the parent binder fills the shared fields,
 * grid_image_layout is looked up and assigned to vNineGridLayout, failing if it is missing from
 * the layout.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.NineGridLayout.NineGridLayout;

public class FrientPublishDynamicAdapter$ViewHolderType2$$ViewBinder<T extends FrientPublishDynamicAdapter.ViewHolderType2> extends FrientPublishDynamicViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.grid_image_layout, "field 'vNineGridLayout'");
    target.vNineGridLayout = finder.castView(view, R.id.grid_image_layout, "field 'vNineGridLayout'");
  }

  @Override
  public void unbind(T target) {
    // The parent clears the shared fields before vNineGridLayout is nulled.
    super.unbind(target);

    target.vNineGridLayout = null;
  }
}
