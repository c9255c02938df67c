/*
 * Menu popup whose content column gets a size in dp and one text row per proportion. A tap on a
 * row goes to MenuItemClickListener.clickMenuItem, and a tap on the root goes to clickOnther. The
 * popup never dismisses itself here, so the listener decides when to close. The overlay position
 * is corrected once, on the first frame.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

/**
 * Menu drawn as one background over stacked hit areas; each area shows its word and reports its index.
 */
public class SimpleMenuPopup extends BasePopup implements android.view.View.OnClickListener {

    LinearLayout vContentView;
    private MenuItemClickListener mClickListener;

    public SimpleMenuPopup(Context mContext) {
        super(mContext);
        getRootView().setOnClickListener(this);
        vContentView = findView(R.id.popup_content_layout);
        // On the first frame, if the inflated layout starts below the top of the screen, its
        // offset is subtracted from the content's top margin so that the margin counts from the
        // screen top; a layout at y = 72 turns a 200 px margin into 128.
        mLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                mLayout.getLocationOnScreen(location);
                if (location[1] > 0) {
                    // The cast requires the content's parent in the layout file to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)vContentView.getLayoutParams();
                    params.topMargin -= location[1];
                    vContentView.setLayoutParams(params);
                }
                return false;
            }
        });
    }


    /**
     * Holds the view built by getContextView. The constructor registers its pre-draw callback on
     * this view, so getContextView must have run by then.
     */
    View mLayout;
    @Override
    public View getContextView() {
        mLayout = View.inflate(mContext, R.layout.community_menu_layout_popup, null);
        mLayout.setOnClickListener(this);
        return mLayout;
    }

    /**
     * words must have at least as many entries as proportions, or the loop fails on words[i].
     */
    public void setInfos(float w, float h, float[] proportions, String... words) {
        Context context = mContext;
        // density is the display density as a float, so w and h are scaled by the exact factor.
        final float density = context.getResources().getDisplayMetrics().density;
        ViewGroup.LayoutParams params = vContentView.getLayoutParams();
        // The cast truncates: w = 100.3 at density 1.5 gives 150.45, stored as 150 px.
        params.width = (int) (w * density);
        params.height = (int) (h * density);
        // Each proportion is a share of the content height, e.g. 300 px with {0.5, 0.5} gives two
        // 150 px areas tagged 0 and 1, showing words[0] and words[1]. Each call appends to the
        // existing children.
        for (int i = 0, size = proportions.length; size > i; i++) {
            TextView view = new TextView(context);
            view.setText(words[i]);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColor(R.color.black_text));
            view.setTextSize(14);
            view.setTag(i);
            view.setOnClickListener(this);
            vContentView.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) (params.height * proportions[i])));
        }
        vContentView.requestLayout();
    }

    public void setBackgroundId(int resId) {
        DrawableUtils.setBackground(vContentView, resId);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap is ignored, including taps on the root.
        if (mClickListener != null) {
            if (v == getRootView())
                mClickListener.clickOnther();
            else {
                Object tag = v.getTag();
                if (tag != null) {
                    // Tags set in setInfos are Integers, so their text parses back to the row
                    // index. A view with a null tag reports nothing, and a non-numeric tag is
                    // dropped by the empty catch.
                    try {
                        int type = Integer.valueOf(tag.toString());
                        mClickListener.clickMenuItem(type);
                    } catch (NumberFormatException e) {

                    }
                }
            }
        }
    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {
        mClickListener = listener;
    }

    public interface MenuItemClickListener {
        void clickMenuItem(int type);
        void clickOnther();
    }
}
