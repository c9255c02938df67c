package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for KPSwitch's KPSwitchPanelLinearLayout (the library is not served by any
 * registry): the panel (emoji pages and the like) that takes the soft keyboard's place.
 * It gives way when the keyboard shows, and unless told to ignore it takes the keyboard's
 * last height, so that switching between the two does not make the screen jump.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {

    private boolean mIgnoreRecommendHeight;

    public KPSwitchPanelLinearLayout(Context context) {
        this(context, null);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True keeps the panel's own height instead of the keyboard's.
     */
    public void setIgnoreRecommendHeight(boolean ignoreRecommendHeight) {
        mIgnoreRecommendHeight = ignoreRecommendHeight;
    }

    /**
     * Told by KeyboardUtil when the keyboard shows or hides, with its height.
     */
    public void onKeyboardShowing(boolean showing, int keyboardHeight) {
        if (showing) {
            setVisibility(GONE);
            if (!mIgnoreRecommendHeight && keyboardHeight > 0) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null && params.height != keyboardHeight) {
                    params.height = keyboardHeight;
                    setLayoutParams(params);
                }
            }
        }
    }
}
