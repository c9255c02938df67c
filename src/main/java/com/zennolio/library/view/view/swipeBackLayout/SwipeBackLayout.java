/*
 * Wraps a page's content so that dragging it from an enabled screen edge slides it away and then
 * closes the page. It is attached either to an activity, by moving the window's content under it,
 * or to a fragment's view. ViewDragHelper reads touches from the two touch overrides and reports
 * back through DragCallback, which records the edge and the drag fraction. On release the content
 * settles open or closed; computeScroll runs that settle each frame and closes the page once a
 * closing settle ends.
 */
package com.zennolio.library.view.view.swipeBackLayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zennolio.library.base.BasePagerFragment;

/**
 * 滑动返回布局：从屏幕边缘拖动内容，超过一定距离（或快速滑动）后关闭当前页面（Activity 或 Fragment），
 * 拖动时内容下方画一层随距离变淡的遮罩
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int EDGE_RIGHT = ViewDragHelper.EDGE_RIGHT;
    public static final int EDGE_BOTTOM = ViewDragHelper.EDGE_BOTTOM;
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT | EDGE_BOTTOM;

    //超过该比例时松手即关闭页面
    private static final float SCROLL_THRESHOLD = 0.3f;
    /**
     * Black with an alpha byte of 0x99 (153). drawChild scales that alpha down as the drag
     * proceeds.
     */
    private static final int SCRIM_COLOR = 0x99000000;

    private final ViewDragHelper mDragHelper;
    private View mContentView;
    private Activity mActivity;
    private BasePagerFragment mFragment;
    private int mEdgeFlag = EDGE_LEFT;
    /**
     * The single edge the current drag began from; it selects the clamping, the scrim strip and
     * the release rule.
     */
    private int mTrackingEdge;
    /**
     * Drag distance as a fraction of the content's width or height, from 0 to 1.
     */
    private float mScrollPercent;
    /**
     * Set on release when the content is settling to the closed position, and read once the settle
     * finishes.
     */
    private boolean mFinishing;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        // A release at less than 400dp per second reaches onViewReleased as zero velocity, so the
        // distance threshold decides.
        mDragHelper.setMinVelocity(400 * getResources().getDisplayMetrics().density);
        setEdgeTrackingEnabled(EDGE_LEFT);
    }

    /**
     * 设置可以开始滑动的边缘：EDGE_LEFT、EDGE_RIGHT、EDGE_BOTTOM 或它们的组合
     */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlag = edgeFlags;
        mDragHelper.setEdgeTrackingEnabled(edgeFlags);
    }

    /**
     * 把 Activity 的内容放到本布局中，滑动返回时 finish 该 Activity
     */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // A repeat call returns here, so the layout is never nested inside itself.
        if (decorChild == this) return;
        // The decor's first child moves under this layout, and this layout takes its place in the
        // decor.
        decor.removeView(decorChild);
        addView(decorChild);
        setContentView(decorChild);
        decor.addView(this);
    }

    /**
     * 把 Fragment 的内容放到本布局中，滑动返回时关闭该 Fragment
     */
    public void attachToFragment(BasePagerFragment fragment, View view) {
        mFragment = fragment;
        // A view can have only one parent, so it is detached from its current parent before
        // addView.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setContentView(view);
    }

    private void setContentView(View view) {
        mContentView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Until content is attached, touches pass through untouched.
        if (mContentView == null) return false;
        try {
            return mDragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mContentView == null) return false;
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one frame; the page is closed only after the content has
        // reached its final position.
        if (mDragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        } else if (mFinishing) {
            // Cleared before finishPage so that later computeScroll calls cannot close the page
            // twice.
            mFinishing = false;
            finishPage();
        }
    }

    private void finishPage() {
        // A fragment takes precedence over the activity.
        if (mFragment != null) {
            mFragment.finish();
        } else if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            // The default exit animation is turned off because the content has already slid away.
            mActivity.overridePendingTransition(0, 0);
        }
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean ret = super.drawChild(canvas, child, drawingTime);
        // The scrim is drawn only after the content child is drawn, and only while a drag or
        // settle is running.
        if (child == mContentView && mScrollPercent > 0 && mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE) {
            // Example: at 0.5 of the way, 153 × 0.5 gives alpha 76, and the colour keeps RGB
            // black.
            int alpha = (int) (((SCRIM_COLOR >>> 24) & 0xff) * (1 - mScrollPercent));
            int color = alpha << 24;
            canvas.save();
            // The clip limits the scrim to the strip the content has uncovered between the
            // starting edge and the content.
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                canvas.clipRect(0, 0, child.getLeft(), getHeight());
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                canvas.clipRect(child.getRight(), 0, getRight(), getHeight());
            } else {
                // For the bottom edge the content moves up, so the uncovered strip lies below its
                // bottom.
                canvas.clipRect(0, child.getBottom(), getWidth(), getHeight());
            }
            canvas.drawColor(color);
            canvas.restore();
        }
        return ret;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view is captured, and only when the touch begins on an enabled
            // edge. Edges are tried left, right, then bottom, and the first match becomes
            // mTrackingEdge.
            if (child != mContentView) return false;
            for (int edge : new int[]{EDGE_LEFT, EDGE_RIGHT, EDGE_BOTTOM}) {
                if ((mEdgeFlag & edge) != 0 && mDragHelper.isEdgeTouched(edge, pointerId)) {
                    mTrackingEdge = edge;
                    return true;
                }
            }
            return false;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // ViewDragHelper treats a zero range as no dragging on that axis. These return flag
            // bits, not pixels, so only zero versus non-zero counts.
            return mEdgeFlag & (EDGE_LEFT | EDGE_RIGHT);
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            return mEdgeFlag & EDGE_BOTTOM;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // A left-edge drag slides right and is clamped to 0..width; a right-edge drag slides
            // left and is clamped to -width..0.
            if ((mTrackingEdge & EDGE_LEFT) != 0) return Math.min(child.getWidth(), Math.max(left, 0));
            if ((mTrackingEdge & EDGE_RIGHT) != 0) return Math.min(0, Math.max(left, -child.getWidth()));
            return 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // A bottom-edge drag moves the content up, clamped to -height..0; other edges keep it
            // vertically fixed.
            if ((mTrackingEdge & EDGE_BOTTOM) != 0) return Math.min(0, Math.max(top, -child.getHeight()));
            return 0;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            if ((mTrackingEdge & (EDGE_LEFT | EDGE_RIGHT)) != 0) {
                // Example: left 324 on a 1080-px-wide content gives 0.3.
                mScrollPercent = Math.abs((float) left / mContentView.getWidth());
            } else {
                mScrollPercent = Math.abs((float) top / mContentView.getHeight());
            }
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth(), height = releasedChild.getHeight();
            int left = 0, top = 0;
            boolean close = false;
            if ((mTrackingEdge & EDGE_LEFT) != 0) {
                // A fling toward the closing side always closes and a fling the other way never
                // does. With no fling, the content must be past 30%: 0.35 closes and 0.3 does not.
                close = xvel > 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD);
                left = close ? width : 0;
            } else if ((mTrackingEdge & EDGE_RIGHT) != 0) {
                close = xvel < 0 || (xvel == 0 && mScrollPercent > SCROLL_THRESHOLD);
                left = close ? -width : 0;
            } else if ((mTrackingEdge & EDGE_BOTTOM) != 0) {
                close = yvel < 0 || (yvel == 0 && mScrollPercent > SCROLL_THRESHOLD);
                top = close ? -height : 0;
            }
            // Set before settling starts, so computeScroll knows to close the page when the settle
            // ends.
            mFinishing = close;
            mDragHelper.settleCapturedViewAt(left, top);
            invalidate();
        }
    }
}
