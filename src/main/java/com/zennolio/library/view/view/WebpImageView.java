/*
 * Loads drawable resources through Glide, either as the image content or as the background.
 * setWebpImageID makes the view itself the Glide target. setWebpBackgroundID keeps its own target
 * in a field so that it can clear the previous background load.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class WebpImageView extends ImageView {

    /**
     * Holds the most recent background target, which is cleared before the next background load.
     */
    private SimpleTarget<GlideDrawable> mBackgroundTarget;


    public WebpImageView(Context context) {
        super(context);
    }

    public WebpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebpImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebpImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setWebpImageID(int resId) {
        // The view is the target, so Glide puts the loaded drawable into the view as its image.
        Glide.with(getContext()).load(resId).into(this);
    }

    public void setWebpBackgroundID(int resId) {
        DrawableTypeRequest<Integer> res = Glide.with(getContext())
                .load(resId);
        // A background cannot be a direct Glide target, so a SimpleTarget sets it. This target is
        // not tied to the view, so the earlier background load is cleared before a new one starts.
        if (mBackgroundTarget != null) {
            Glide.clear(mBackgroundTarget);
        }
        mBackgroundTarget = res.into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // Called once the resource has loaded, replacing the current background with it.
                setBackgroundDrawable(resource);
            }
        });
    }


}
