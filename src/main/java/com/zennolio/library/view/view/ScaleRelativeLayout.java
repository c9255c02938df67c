/*
 * Makes the layout's height follow its width by a factor read from the heightScale attribute, then
 * lets RelativeLayout measure its children against that height.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zennolio.library.R;

/**
 * 按宽高比确定高度的 RelativeLayout：设置了 scale（高/宽）时高度 = 宽度 × scale
 */
public class ScaleRelativeLayout extends RelativeLayout {

    private float mScale;

    public ScaleRelativeLayout(Context context) {
        this(context, null);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ScaleRelativeLayout);
        // The default of 0 leaves measuring to RelativeLayout unchanged.
        mScale = ta.getFloat(R.styleable.ScaleRelativeLayout_heightScale, 0);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mScale > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Replaces whatever height was asked for; e.g. width 1080 and scale 0.5 give an exact
            // height of 540.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width * mScale), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
