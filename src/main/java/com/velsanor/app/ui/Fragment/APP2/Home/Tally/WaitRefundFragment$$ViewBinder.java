/*
 * Connects WaitRefundFragment's empty-state image and text fields to the views with the matching
 * ids in the inflated layout, using ButterKnife's Finder, and clears them again on unbind.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;

public class WaitRefundFragment$$ViewBinder<T extends WaitRefundFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.empty_image, "field 'vEmptyImg'");
        target.vEmptyImg = finder.castView(view, R.id.empty_image, "field 'vEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'vEmptyText'");
        target.vEmptyText = finder.castView(view, R.id.empty_text, "field 'vEmptyText'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after unbind is what lets WaitRefundFragment's late callbacks detect
        // a destroyed view, as loadFaile does with its vEmptyText null check.
        target.vEmptyImg = null;
        target.vEmptyText = null;
    }
}
