/*
 * Wires the fragment's empty-state image and text fields, and its back-button click, to views
 * found in the given source; unbind nulls only the two view fields.
 */
package com.velsanor.app.ui.Fragment.NewUser.RedPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class InvalidReadPacketFragment$$ViewBinder<T extends InvalidReadPacketFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup fails with the quoted field or method description if the id is absent
     * from the layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_image, "field 'vEmptyImg'");
        target.vEmptyImg = (ImageView) finder.castView(view, R.id.empty_image, "field 'vEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'vEmptyText'");
        target.vEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'vEmptyText'");
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        // The debounced listener forwards the tapped view to click(), whose switch on the view id
        // chooses the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.vEmptyImg = null;
        target.vEmptyText = null;
    }
}
