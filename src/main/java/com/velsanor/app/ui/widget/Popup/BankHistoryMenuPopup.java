/*
 * Shows a three-entry menu popup whose clicks go to a MenuItemClickListener. A background click
 * calls clickOnther, and menu1 to menu3 call clickMenuItem with 1 to 3. The popup never dismisses
 * itself. On the first pre-draw, the content is moved up by the inflated layout's on-screen top
 * offset.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velsanor.app.R;
import com.zennolio.library.view.popup.BasePopup;

public class BankHistoryMenuPopup extends BasePopup implements View.OnClickListener {
    public interface MenuItemClickListener {
        void clickOnther();

        void clickMenuItem(int index);
    }

    private MenuItemClickListener mClickListener;

    View mLayout;

    public BankHistoryMenuPopup(Context mContext) {
        super(mContext);
        getRootView().setOnClickListener(this);
        vContentView = findView(R.id.popup_content_layout);
        // mLayout is assigned only in getContextView, so it must already be set here. The listener
        // removes itself so the adjustment runs only once.
        mLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                mLayout.getLocationOnScreen(location);
                // An offset of 60 with a top margin of 100 leaves a margin of 40. The cast
                // requires the content's parent to be a RelativeLayout.
                if (location[1] > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) vContentView.getLayoutParams();
                    layoutParams.topMargin = layoutParams.topMargin - location[1];
                    vContentView.setLayoutParams(layoutParams);
                }
                // Returning false cancels this drawing pass, so the next pass draws with the new
                // margin.
                return false;
            }
        });

        findView(R.id.menu1).setOnClickListener(this);
        findView(R.id.menu2).setOnClickListener(this);
        findView(R.id.menu3).setOnClickListener(this);
    }

    LinearLayout vContentView;

    @Override
    public View getContextView() {
        mLayout = View.inflate(mContext, R.layout.community_menu_layout_popup, null);
        mLayout.setOnClickListener(this);
        return mLayout;
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks do nothing.
        if (mClickListener != null) {
            if (v == getRootView()) {
                mClickListener.clickOnther();
            } else {
                switch (v.getId()) {
                    case R.id.menu1:
                        mClickListener.clickMenuItem(1);
                        break;
                    case R.id.menu2:
                        mClickListener.clickMenuItem(2);
                        break;
                    case R.id.menu3:
                        mClickListener.clickMenuItem(3);
                        break;
                }
            }
        }
    }

    public void setMenuItemClickListener(MenuItemClickListener listener) {
        mClickListener = listener;
    }

}
