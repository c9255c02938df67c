/*
 * Binds the empty-state image and text of the share-activity list into the fragment's fields. Taps
 * on the back button go through a debouncing listener to the fragment's click handler. unbind
 * clears the two fields and leaves the listener in place.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class InvestActivityFragment$$ViewBinder<T extends InvestActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_image, "field 'vEmptyImg'");
        target.vEmptyImg = (ImageView) finder.castView(view, R.id.empty_image, "field 'vEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'vEmptyText'");
        target.vEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'vEmptyText'");
        // The back button has no field, so only its listener is set, and a missing id makes
        // findRequiredView throw.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.vEmptyImg = null;
        target.vEmptyText = null;
    }
}
