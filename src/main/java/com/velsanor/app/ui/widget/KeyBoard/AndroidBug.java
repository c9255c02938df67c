package com.velsanor.app.ui.widget.KeyBoard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 全屏或透明状态栏的页面里, adjustResize 不会随软键盘缩小布局. 这里监听可见区域的变化,
 * 软键盘弹出时把页面内容的高度改为可见区域的高度, 收起时恢复.
 */
public class AndroidBug {

    public static void assistActivity(Activity activity) {
        new AndroidBug(activity);
    }

    private final ViewGroup mContentFrame;
    private View mChildOfContent;
    private int usableHeightPrevious;
    private int originalHeight;
    private final Rect mRect = new Rect();

    private AndroidBug(Activity activity) {
        mContentFrame = activity.findViewById(android.R.id.content);
        mContentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        // The content view may be set after this helper is attached, so it is looked up each time.
        if (mContentFrame.getChildCount() == 0) return;
        View child = mContentFrame.getChildAt(0);
        if (child != mChildOfContent) {
            mChildOfContent = child;
            usableHeightPrevious = 0;
            originalHeight = child.getLayoutParams().height;
        }
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow == usableHeightPrevious || usableHeightNow <= 0) return;
        int frameHeight = mContentFrame.getRootView().getHeight();
        int heightDifference = frameHeight - usableHeightNow;
        ViewGroup.LayoutParams params = mChildOfContent.getLayoutParams();
        if (heightDifference > frameHeight / 4) {
            // 软键盘弹出
            params.height = frameHeight - heightDifference;
        } else {
            params.height = originalHeight;
        }
        mChildOfContent.requestLayout();
        usableHeightPrevious = usableHeightNow;
    }

    private int computeUsableHeight() {
        mChildOfContent.getWindowVisibleDisplayFrame(mRect);
        // The status bar is drawn over in these pages, so the visible area counts from the top.
        return mRect.bottom;
    }
}
