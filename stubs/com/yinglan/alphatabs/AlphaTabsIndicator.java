package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Stand-in for AlphaTabs' AlphaTabsIndicator (the library is not served by any registry): a
 * bottom tab bar whose children (AlphaTabView, as the layout places them) are the tabs.
 * Tapping a tab asks the listener whether the page may change; if so that tab becomes the
 * selected one and the listener is told.
 */
public class AlphaTabsIndicator extends LinearLayout {

    private OnTabChangedListner mListener;
    private int mCurrentIndex;
    private boolean mTabsBound;

    public AlphaTabsIndicator(Context context) {
        this(context, null);
    }

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindTabs();
    }

    private void bindTabs() {
        if (mTabsBound) {
            return;
        }
        mTabsBound = true;
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && !mListener.canChangePage(index)) {
                        return;
                    }
                    selectTab(index);
                    if (mListener != null) {
                        mListener.onTabSelected(index);
                    }
                }
            });
        }
        selectTab(mCurrentIndex);
    }

    private void selectTab(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setSelected(i == index);
            if (child instanceof AlphaTabView) {
                ((AlphaTabView) child).setIconAlpha(i == index ? 1f : 0f);
            }
        }
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        mListener = listener;
    }

    public AlphaTabView getTabView(int index) {
        bindTabs();
        return (AlphaTabView) getChildAt(index);
    }
}
