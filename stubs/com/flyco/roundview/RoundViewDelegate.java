/*
 * Reads the rv_ attributes once through StubAttrs, then builds a state list of rounded shapes: a
 * pressed shape only when a press fill or stroke colour is set, and the default shape for every
 * other state. A half-height radius needs the view's height, so before layout it falls back to
 * rv_cornerRadius. A press text colour turns the text colour into a two-state list.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import standin.attrs.StubAttrs;

/**
 * Stand-in for FlycoRoundView's RoundViewDelegate (the library is not served by any
 * registry): draws a view's background as a rounded rectangle with an optional stroke, and
 * a second colour while it is pressed.
 *
 * Layout attributes (app namespace): rv_backgroundColor, rv_backgroundPressColor (color),
 * rv_cornerRadius, rv_strokeWidth (dimension), rv_strokeColor, rv_strokePressColor,
 * rv_textPressColor (color), rv_isRadiusHalfHeight, rv_isWidthHeightEqual (boolean).
 */
public class RoundViewDelegate {

    private final View mView;
    private int mBackgroundColor;
    private int mBackgroundPressColor;
    private int mCornerRadius;
    private int mStrokeWidth;
    private int mStrokeColor;
    private int mStrokePressColor;
    private int mTextPressColor;
    private boolean mRadiusHalfHeight;
    private boolean mWidthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        mView = view;
        StubAttrs a = new StubAttrs(context, attrs);
        mBackgroundColor = a.getColor("rv_backgroundColor", 0x00000000);
        mBackgroundPressColor = a.getColor("rv_backgroundPressColor", Integer.MAX_VALUE);
        mCornerRadius = a.getDimensionPixelSize("rv_cornerRadius", 0);
        mStrokeWidth = a.getDimensionPixelSize("rv_strokeWidth", 0);
        mStrokeColor = a.getColor("rv_strokeColor", 0x00000000);
        mStrokePressColor = a.getColor("rv_strokePressColor", Integer.MAX_VALUE);
        mTextPressColor = a.getColor("rv_textPressColor", Integer.MAX_VALUE);
        mRadiusHalfHeight = a.getBoolean("rv_isRadiusHalfHeight", false);
        mWidthHeightEqual = a.getBoolean("rv_isWidthHeightEqual", false);
    }

    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        mStrokeColor = strokeColor;
        setBgSelector();
    }

    public boolean isRadiusHalfHeight() {
        return mRadiusHalfHeight;
    }

    public boolean isWidthHeightEqual() {
        return mWidthHeightEqual;
    }

    private GradientDrawable shape(int fillColor, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(mRadiusHalfHeight && mView.getHeight() > 0 ? mView.getHeight() / 2f : mCornerRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, strokeColor);
        }
        return drawable;
    }

    /**
     * Builds the background: the pressed shape when a press colour is set, else the plain one.
     */
    public void setBgSelector() {
        boolean pressFill = mBackgroundPressColor != Integer.MAX_VALUE;
        boolean pressStroke = mStrokePressColor != Integer.MAX_VALUE;
        StateListDrawable bg = new StateListDrawable();
        if (pressFill || pressStroke) {
            bg.addState(new int[]{android.R.attr.state_pressed},
                    shape(pressFill ? mBackgroundPressColor : mBackgroundColor, pressStroke ? mStrokePressColor : mStrokeColor));
        }
        bg.addState(new int[]{}, shape(mBackgroundColor, mStrokeColor));
        mView.setBackground(bg);

        if (mView instanceof TextView && mTextPressColor != Integer.MAX_VALUE) {
            int normal = ((TextView) mView).getTextColors().getDefaultColor();
            ((TextView) mView).setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_pressed}, new int[]{}},
                    new int[]{mTextPressColor, normal}));
        }
    }
}
