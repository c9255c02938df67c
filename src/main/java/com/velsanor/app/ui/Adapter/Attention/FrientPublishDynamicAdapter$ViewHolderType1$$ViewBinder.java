/*
 * Binds the single-image dynamic holder: the parent binder first fills the shared fields, then
 * dynamic_image is looked up and assigned to vImage, failing if the layout lacks it.
 */
package com.velsanor.app.ui.Adapter.Attention;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ScaleImageView;

public class FrientPublishDynamicAdapter$ViewHolderType1$$ViewBinder<T extends FrientPublishDynamicAdapter.ViewHolderType1> extends FrientPublishDynamicViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'vImage'");
    target.vImage = finder.castView(view, R.id.dynamic_image, "field 'vImage'");
  }

  @Override
  public void unbind(T target) {
    // The parent clears the shared fields, then this binder clears vImage.
    super.unbind(target);

    target.vImage = null;
  }
}
