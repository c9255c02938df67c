/*
 * Binds the single cover image of the one-image community row: the parent binder first wires the
 * shared header, text and toolbar views, then the image is looked up by id and stored in vImage.
 */
package com.velsanor.app.ui.Adapter.Home;

import android.view.View;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class HomeCommunityAdapter$ViewHolderType1$$ViewBinder<T extends HomeCommunityAdapter.ViewHolderType1> extends HomeCommunityViewHolder$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.dynamic_image, "field 'vImage'");
        target.vImage = finder.castView(view, R.id.dynamic_image, "field 'vImage'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.vImage = null;
    }
}
