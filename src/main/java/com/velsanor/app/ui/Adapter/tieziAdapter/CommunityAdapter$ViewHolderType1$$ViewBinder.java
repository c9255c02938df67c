/*
 * Binds a one-image post row. The parent binder runs first for the shared views, then the
 * dynamic_image view is stored in vImage; unbind runs the parent's unbind and then clears vImage.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ScaleImageView;

public class CommunityAdapter$ViewHolderType1$$ViewBinder<T extends CommunityAdapter.ViewHolderType1> extends BaseCommunityViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.dynamic_image, "field 'vImage'");
    target.vImage = (ScaleImageView) finder.castView(view, R.id.dynamic_image, "field 'vImage'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.vImage = null;
  }
}
