/*
 * Binds a three-image post row after the base binder has run. It keeps the views in id order, so
 * vImages index 0 to 2 matches dynamic_image1 to 3, which the row's width setup and image loop
 * index directly. unbind clears the array after the base unbind.
 */
package com.velsanor.app.ui.Adapter.tieziAdapter;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ScaleImageView;

public class CommunityAdapter$ViewHolderType2$$ViewBinder<T extends CommunityAdapter.ViewHolderType2> extends BaseCommunityViewHolder$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);
    target.vImages = ButterKnife.Finder.arrayOf((ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image1, "field 'vImages'"), (ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image2, "field 'vImages'"), (ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image3, "field 'vImages'"));
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.vImages = null;
  }
}
