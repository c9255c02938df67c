/*
 * Wires the four row views of the refund list item into an ItemHolder: bind looks up each id in
 * the source view, fails with the field name if it is absent, and casts the view to the field's
 * type. unbind clears the same four fields so the holder stops referring to the views.
 */
package com.velsanor.app.ui.Adapter.New;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.zennolio.library.view.view.ImageTextView;

public class PlatStatitRefundAdapter$ItemHolder$$ViewBinder<T extends com.velsanor.app.ui.Adapter.New.PlatStatitRefundAdapter.ItemHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.plat_img, "field 'platImg'");
        target.platImg = finder.<ImageTextView>castView(view, R.id.plat_img, "field 'platImg'");
        view = finder.findRequiredView(source, R.id.left_text, "field 'tvLeft'");
        target.tvLeft = finder.<TextView>castView(view, R.id.left_text, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.right_text, "field 'tvRight'");
        target.tvRight = finder.<TextView>castView(view, R.id.right_text, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.already_refund_img, "field 'ivAlredayRefund'");
        target.ivAlredayRefund = finder.<ImageView>castView(view, R.id.already_refund_img, "field 'ivAlredayRefund'");
    }

    /**
     * Clears exactly the fields set in bind, so a field added to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.platImg = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivAlredayRefund = null;
    }
}
