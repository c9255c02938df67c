/*
 * Image view whose measured size follows a ratio instead of its drawable. The height is the width
 * times mScale, or, when byHeight is set, the view is a square taken from the height. When mScale
 * is -1 the normal ImageView measuring is used. The constructor reads these values from XML
 * attributes and can also load a background resource through Glide, which arrives later and is set
 * once ready.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.zennolio.library.R;

public class ScaleImageView extends ImageView {

    /**
     * Height-to-width ratio; -1 is the attribute default and means plain ImageView measuring.
     */
    private float mScale;
    boolean mByHeight;
    /**
     * When nonzero, this replaces the width from the parent spec; it is read only in onMeasure, so
     * it takes effect on the next measure pass.
     */
    int mCustomWidth;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        mScale=typedArray.getFloat(R.styleable.ScaleImageView_scale, -1);
        int bgResId=typedArray.getResourceId(R.styleable.ScaleImageView_backgroundId,-1);
        // The load is asynchronous, so the background can appear after the first draw.
        if (bgResId!=-1)
            Glide.with(context).load(bgResId).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // setBackground needs API 16; older devices use the deprecated setter.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                        setBackground(glideDrawable);
                    } else {
                        setBackgroundDrawable(glideDrawable);
                    }
                }
            });
        mByHeight=typedArray.getBoolean(R.styleable.ScaleImageView_byHeight,false);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (mScale != -1) {
            int w, h;
            if (mByHeight) {
                h = MeasureSpec.getSize(heightMeasureSpec);
                // Both sides take the height, so mScale is not applied in this branch.
                w = h;
            } else {
                if (mCustomWidth != 0) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(mCustomWidth, MeasureSpec.EXACTLY);
                }

                w = MeasureSpec.getSize(widthMeasureSpec);
                // Example: width 300 and scale 0.5 give a height of 150; the cast drops any
                // fraction.
                h = (int) (w * mScale);
            }

            setMeasuredDimension(w, h);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setCustomWidth(int customWidth) {
        this.mCustomWidth = customWidth;
    }

    public void setScale(float scale) {
        mScale = scale;
        invalidate();
    }
}
