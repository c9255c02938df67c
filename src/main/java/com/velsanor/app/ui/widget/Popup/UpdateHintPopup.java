/*
 * Shows an update notice whose content background is an image loaded with Glide, and closes when
 * the close button is tapped.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.zennolio.library.view.popup.BasePopup;

public class UpdateHintPopup extends BasePopup implements View.OnClickListener {
    public UpdateHintPopup(Context mContext) {
        super(mContext);

        findView(R.id.close).setOnClickListener(this);

        DrawableRequestBuilder<Integer> request = Glide.with(mContext)
                .load(R.mipmap.update_content_img);

        // Memory and disk caching are both turned off, so the image is decoded anew each time this
        // popup is constructed.
        request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);

        // The drawable is applied to the content layout when Glide delivers it, asynchronously
        // after construction.
        request.into(new SimpleTarget<GlideDrawable>() {
                         @Override
                         public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                             findView(R.id.popup_content_layout)
                                     .setBackgroundDrawable(resource);
                         }
                     }
        );

    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.update_layout, null);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public int getBgColor() {
        // Dims the backdrop with black at alpha 0x99 (153 of 255, about 60%).
        return 0x99000000;
    }

    @Override
    public void onClick(View v) {
        // Only the close button is wired to this listener.
        dismiss();
    }
}
