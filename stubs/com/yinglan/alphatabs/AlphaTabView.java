package com.yinglan.alphatabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import standin.attrs.StubAttrs;

/**
 * Stand-in for AlphaTabs' AlphaTabView (the library is not served by any registry): one tab
 * of an AlphaTabsIndicator, an icon above a title. The selected icon and colour fade in over
 * the normal ones as the tab's alpha goes from 0 (not selected) to 1 (selected).
 *
 * Layout attributes (app namespace): tabIconNormal, tabIconSelected (reference), tabText
 * (string), tabTextSize (dimension), textColorNormal, textColorSelected (color),
 * paddingTexwithIcon (dimension).
 */
public class AlphaTabView extends TextView {

    private Drawable mIconNormal;
    private Drawable mIconSelected;
    private int mTextColorNormal;
    private int mTextColorSelected;

    public AlphaTabView(Context context) {
        this(context, null);
    }

    public AlphaTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphaTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StubAttrs a = new StubAttrs(context, attrs);
        mIconNormal = a.getDrawable("tabIconNormal");
        mIconSelected = a.getDrawable("tabIconSelected");
        String text = a.getString("tabText");
        if (text != null) {
            setText(text);
        }
        int textSize = a.getDimensionPixelSize("tabTextSize", 0);
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        mTextColorNormal = a.getColor("textColorNormal", Color.GRAY);
        mTextColorSelected = a.getColor("textColorSelected", Color.rgb(0xF6, 0x5E, 0x2F));
        setCompoundDrawablePadding(a.getDimensionPixelSize("paddingTexwithIcon", 0));
        setGravity(Gravity.CENTER);
        setIconAlpha(0f);
    }

    /**
     * 0 shows the normal icon and colour, 1 the selected ones; values between blend them.
     */
    public void setIconAlpha(float alpha) {
        int selectedAlpha = Math.round(255 * alpha);
        Drawable icon = null;
        if (mIconNormal != null && mIconSelected != null) {
            Drawable normal = mIconNormal.mutate();
            Drawable selected = mIconSelected.mutate();
            normal.setAlpha(255 - selectedAlpha);
            selected.setAlpha(selectedAlpha);
            icon = new LayerDrawable(new Drawable[]{normal, selected});
        } else if (mIconNormal != null || mIconSelected != null) {
            icon = mIconNormal != null ? mIconNormal : mIconSelected;
        }
        setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        setTextColor(blend(mTextColorNormal, mTextColorSelected, alpha));
    }

    private static int blend(int from, int to, float fraction) {
        int a = Math.round(Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }
}
