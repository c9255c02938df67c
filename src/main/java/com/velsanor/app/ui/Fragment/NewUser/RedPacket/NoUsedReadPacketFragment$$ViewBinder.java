/*
 * Binds the empty-state image and text fields and routes taps on both the back button and the
 * invalid-packets entry to the fragment's click(); unbind clears only the two view fields.
 */
package com.velsanor.app.ui.Fragment.NewUser.RedPacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.velsanor.app.R;

public class NoUsedReadPacketFragment$$ViewBinder<T extends NoUsedReadPacketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.empty_image, "field 'vEmptyImg'");
        target.vEmptyImg = (ImageView) finder.castView(view, R.id.empty_image, "field 'vEmptyImg'");
        view = finder.findRequiredView(source, R.id.empty_text, "field 'vEmptyText'");
        target.vEmptyText = (TextView) finder.castView(view, R.id.empty_text, "field 'vEmptyText'");
        // Both listeners call the same click(), which tells the two views apart by id.
        view = finder.findRequiredView(source, R.id.action_bar_back, "method 'click'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // A missing invalid_red_packet view makes binding fail with the "method 'click'"
        // description, just as for the back button.
        view = finder.findRequiredView(source, R.id.invalid_red_packet, "method 'click'");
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
