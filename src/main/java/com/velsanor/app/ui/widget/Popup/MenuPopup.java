/*
 * Builds a dropdown menu of text rows from MenuItem arrays and reports taps to a
 * MenuItemClickListener. Rows are rebuilt on every showPopup(view, items) call. A one-pixel gray
 * line separates neighbouring rows. Before the first frame is drawn, the menu content is moved up
 * by the layout's vertical offset on screen. A tap on the background calls clickOnther, and a tap
 * on a row calls clickMenuItem with that row's item. The popup does not dismiss itself, so the
 * listener has to do it.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsanor.app.R;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;
import com.zennolio.library.view.view.IconTextView;

public class MenuPopup extends BasePopup implements View.OnClickListener {

    /**
     * Optional; while it is null, every click is ignored.
     */
    private MenuItemClickListener mClickListener;
    /**
     * Set by getContextView. It must already be non-null when the constructor registers the
     * pre-draw listener on it.
     */
    View mLayout;
    LinearLayout vContentView;

    public MenuPopup(Context mContext) {
        super(mContext);
        getRootView().setOnClickListener(this);
        vContentView = findView(R.id.popup_content_layout);
        // One-shot adjustment: the listener removes itself first, so it runs on the first pre-draw
        // only.
        mLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                mLayout.getLocationOnScreen(location);
                // If the layout starts below the screen top, for example 48 px down, the content's
                // top margin is reduced by 48 to shift it up by the same amount.
                if (location[1] > 0) {
                    // The cast assumes the content view sits inside a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vContentView.getLayoutParams();
                    layoutParams.topMargin -= location[1];
                    vContentView.setLayoutParams(layoutParams);
                }
                // False cancels this draw pass, so the next frame is drawn with the new margin.
                return false;
            }
        });
    }

    @Override
    public View getContextView() {
        mLayout = View.inflate(mContext, R.layout.menu_layout_popup, null);
        return mLayout;
    }

    public void showPopup(View view, MenuItem[] items) {
        // Rows are built before the base show, so the popup appears with the new items already in
        // place.
        handlerItems(items);
        showPopup(view);
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    /**
     * Clears the old rows first, so repeated calls replace the menu rather than append to it. Each
     * row gets a 20 dp icon size, 16 dp horizontal padding and 10 dp vertical padding, and carries
     * its MenuItem as its tag for onClick. An empty array leaves the menu blank.
     */
    public void handlerItems(MenuItem[] items) {
        int length = items.length;
        int size = ViewUtils.DIP2PX(mContext, 20);
        int padding = ViewUtils.DIP2PX(mContext, 16);
        int vpadding = ViewUtils.DIP2PX(mContext, 10);
        vContentView.removeAllViews();
        for (int i = 0; i < length; i++) {
            MenuItem item = items[i];
            IconTextView text = new IconTextView(mContext);
            text.setOnClickListener(this);
            text.setTag(item);
            text.setText(item.mTilte);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setTextColor(0xff3a3a3a);
            text.setPadding(padding, vpadding, padding, vpadding);
            text.settingView(size, size, 0, padding, 0, item.mID);
            LinearLayout.LayoutParams lineLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            vContentView.addView(text, lineLayoutParams);

            // A divider is added after every row except the last. For example, 3 items give 3 rows
            // and 2 lines.
            if (i != length - 1) {
                LinearLayout.LayoutParams lineViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                View lineView = new View(mContext);
                lineView.setBackgroundColor(0xffCCCCCC);
                vContentView.addView(lineView, lineViewParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (mClickListener != null) {
            if (v == getRootView()) {
                mClickListener.clickOnther();
            } else {
                MenuItem item = (MenuItem) v.getTag();
                // Views that carry no MenuItem tag are ignored.
                if (item != null) {
                    mClickListener.clickMenuItem(item);
                }
            }
        }
    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface MenuItemClickListener {
        void clickOnther();

        void clickMenuItem(MenuItem item);
    }
}
