/*
 * A TabLayout that draws a one-pixel line along its bottom edge from a drawable resource, after
 * the normal drawing. The drawable is loaded only in the two- and three-argument constructors; the
 * single-argument constructor leaves it null.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

import com.velsanor.app.R;

public class myTabLayout extends TabLayout {

    private Drawable mBottomDrawable;

    public myTabLayout(Context context) {
        super(context);
    }

    public myTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public myTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroup skips onDraw by default, so the bottom line would never be drawn without this.
        setWillNotDraw(false);
        mBottomDrawable = context.getResources().getDrawable(R.drawable.layout_divider_1px_bg);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.translate(0, getHeight() - 1);
        // Bounds are set on every draw so the line always spans the current width.
        mBottomDrawable.setBounds(0, 0, getWidth(), 1);
        mBottomDrawable.draw(canvas);
        canvas.restore();
    }
}
