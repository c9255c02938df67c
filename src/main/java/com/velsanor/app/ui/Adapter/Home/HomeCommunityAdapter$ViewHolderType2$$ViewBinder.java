/*
 * Binds the three thumbnails of the three-image community row into one array, after the parent
 * binder has wired the shared views.
 */
package com.velsanor.app.ui.Adapter.Home;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ScaleImageView;

public class HomeCommunityAdapter$ViewHolderType2$$ViewBinder<T extends HomeCommunityAdapter.ViewHolderType2> extends HomeCommunityViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // Array order follows the ids 1, 2, 3, and the holder relies on this when it fills
        // vImages[i] from the i-th image path.
        target.vImages = ButterKnife.Finder.arrayOf(new ScaleImageView[]{
                (ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image1, "field 'vImages'"),
                (ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image2, "field 'vImages'"),
                (ScaleImageView) finder.findRequiredView(source, R.id.dynamic_image3, "field 'vImages'")});
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.vImages = null;
    }
}
