/*
 * Draws a vertical picker whose rows come from a WheelViewAdapter. Rows are bound one at a time
 * into recycled views and painted straight onto the canvas, centred on mCurrentItem and shifted by
 * mScrollingOffset. Drags feed pixel deltas to doScroll, which keeps the row nearest the centre
 * current and tells change listeners. Flings, taps and animated selections start mScroller
 * instead, and computeScroll passes its positions to doScroll frame by frame. When such a run
 * ends, justify starts a short run that removes the leftover offset, and only then does
 * finishScrolling close the session for scroll listeners.
 */
package com.velsanor.app.ui.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.velsanor.app.ui.widget.wheelview.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 滚动选择器: 竖向排列 adapter 的条目, 中间一行为当前选中项. 可拖动、快速滑动(停下后对齐到最近的条目)、
 * 点击某一条目滚动到该项. cyclic 为 true 时首尾相接.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;

    private WheelViewAdapter mViewAdapter;
    private int mCurrentItem;
    private int mVisibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic;
    /**
     * Row height in pixels. Zero means not yet measured, and getItemHeight fills it on next use;
     * the data observer sets it back to zero.
     */
    private int mItemHeight;
    /**
     * Pixels the content has moved past the current item, towards later items when positive.
     */
    private int mScrollingOffset;

    /**
     * Listeners are called in the order they were added, and one added twice is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final List<OnWheelClickedListener> clickingListeners = new LinkedList<>();

    private final GestureDetector mGestureDetector;
    private final Scroller mScroller;
    /**
     * Last scroller Y already applied. Each scroller run starts at 0, so a frame's movement is
     * getCurrY minus this value.
     */
    private int mLastScrollY;
    /**
     * True between the started and finished notifications, so each session reports each of them
     * once.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the running scroller is the snap started by justify, so its end closes the
     * session instead of snapping again.
     */
    private boolean isJustifying;

    // Parent handed to the adapter, and item views kept for reuse between frames.
    private final FrameLayout mItemsParent;
    /**
     * Views are taken from the end of this list as convertView and put back after use.
     */
    private final List<View> mRecycle = new ArrayList<>();
    private final Paint mLinePaint = new Paint();
    private final Paint mShadowPaint = new Paint();

    /**
     * Runs on adapter change. It pulls mCurrentItem back inside a shrunken list: with 3 rows, item
     * 7 becomes 2, and with 0 rows it becomes 0. It also drops the cached height and pooled views,
     * since either may not fit the new data.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemsCount();
            if (mCurrentItem >= count) {
                mCurrentItem = Math.max(0, count - 1);
            }
            mItemHeight = 0;
            mRecycle.clear();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mGestureDetector = new GestureDetector(context, mGestureListener);
        // With long press on, a finger held still would stop later moves from reaching onScroll.
        mGestureDetector.setIsLongpressEnabled(false);
        mScroller = new Scroller(context, new DecelerateInterpolator());
        mItemsParent = new FrameLayout(context);
        mLinePaint.setColor(0xFFDDDDDD);
        // Divider width is one density unit, and at least one pixel.
        mLinePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        // Relayout is needed because the measured height is the row height times this count.
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return mVisibleItems;
    }

    public WheelViewAdapter getViewAdapter() {
        return mViewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        // Moves the data observer from the old adapter to the new one. It then stops any scroll,
        // clears the offset and runs the observer's reset, so height and pooled views are rebuilt
        // for the new rows.
        if (mViewAdapter != null) {
            mViewAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mViewAdapter = viewAdapter;
        if (mViewAdapter != null) {
            mViewAdapter.registerDataSetObserver(mDataObserver);
        }
        mScroller.forceFinished(true);
        mScrollingOffset = 0;
        int count = getItemsCount();
        if (mCurrentItem >= count) {
            mCurrentItem = Math.max(0, count - 1);
        }
        mDataObserver.onChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 选中 index; animated 为 true 时滚动过去
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) return;
        if (index < 0 || index >= count) {
            // Outside the range a non-cyclic wheel ignores the call. A cyclic one wraps, so with
            // 10 rows, -1 becomes 9 and 12 becomes 2.
            if (!isCyclic) return;
            index = ((index % count) + count) % count;
        }
        // With a nonzero offset the call still runs, so the same row gets centred again.
        if (index == mCurrentItem && mScrollingOffset == 0) return;
        if (animated) {
            int itemsToScroll = index - mCurrentItem;
            if (isCyclic) {
                // Take the shorter way round.
                int scroll = count + Math.min(index, mCurrentItem) - Math.max(index, mCurrentItem);
                // Example: 10 rows, current 1, target 8. The direct way is +7 and the way round is
                // 10 + 1 - 8 = 3, so the wheel moves 3 rows back through 0 and 9.
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            // Subtracting the offset makes the run end exactly on the target row with offset 0.
            scroll(itemsToScroll * getItemHeight() - mScrollingOffset, SCROLL_DURATION);
        } else {
            // Stops any running scroll so it cannot move the wheel off the new row.
            mScroller.forceFinished(true);
            mScrollingOffset = 0;
            setCurrentInternal(index);
            invalidate();
        }
    }

    private void setCurrentInternal(int index) {
        // Listeners hear only real changes, with the old and new index.
        if (index == mCurrentItem) return;
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, index);
        }
    }

    private int getItemsCount() {
        return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
    }

    /**
     * 条目高度取自第一个条目 view 的测量高度
     */
    private int getItemHeight() {
        if (mItemHeight == 0) {
            View view = getItemView(0);
            if (view != null) {
                // Uses the content width once laid out, so text is measured as it will be drawn;
                // before layout the width is unbounded.
                int widthSpec = getWidth() > 0
                        ? MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                mItemHeight = view.getMeasuredHeight();
                // The measured view goes back to the pool for later rows.
                mRecycle.add(view);
            }
            if (mItemHeight == 0) {
                // With no adapter or a zero-height row, a fixed 40 dp keeps layout and the
                // divisions in doScroll and onSingleTapUp away from zero.
                mItemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
            }
        }
        return mItemHeight;
    }

    private View getItemView(int index) {
        if (mViewAdapter == null) return null;
        // Takes the most recently returned view; the adapter may rebind it or return another one.
        View convert = mRecycle.isEmpty() ? null : mRecycle.remove(mRecycle.size() - 1);
        View view = mViewAdapter.getItem(index, convert, mItemsParent);
        if (view == null) {
            // Falls back to the adapter's empty row when it gives no view for this index.
            view = mViewAdapter.getEmptyItem(convert, mItemsParent);
        }
        // Default params make measuring fill the width and wrap the height when the adapter sets
        // none.
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int itemWidth = 0;
        View view = getItemView(0);
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Width is the first row's natural width plus padding.
            itemWidth = view.getMeasuredWidth();
            mRecycle.add(view);
        }
        int width = resolveSize(itemWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        // Height fits mVisibleItems whole rows. For example, 5 rows of 100 px with no padding ask
        // for 500 px, and resolveSize then applies the parent's limits.
        int height = resolveSize(getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dropping the shader makes onDraw build a gradient for the new height.
        mShadowPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int itemHeight = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the selected row, centred in the padded area: height 500, no padding and rows of
        // 100 give 200.
        float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2f;
        if (count > 0 && width > 0) {
            // One extra row is drawn past each edge so rows sliding in with a nonzero offset are
            // not cut off; 5 visible rows give i from -3 to 3.
            int half = mVisibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = mCurrentItem + i;
                if (isCyclic) {
                    // With 10 rows and current 0, i = -2 draws row 8.
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = getItemView(index);
                if (view == null) continue;
                // Every row is forced to exactly the row height and content width, whatever it
                // measured alone.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, itemHeight);
                canvas.save();
                // A positive offset shifts all rows up, towards later items.
                canvas.translate(getPaddingLeft(), centerTop + i * itemHeight - mScrollingOffset);
                view.draw(canvas);
                canvas.restore();
                // Because the view is returned at once, the next row pops this same view as
                // convertView, so one view can paint every row of a frame.
                mRecycle.add(view);
            }
        }
        // Lines above and below the selected row.
        canvas.drawLine(getPaddingLeft(), centerTop, getWidth() - getPaddingRight(), centerTop, mLinePaint);
        canvas.drawLine(getPaddingLeft(), centerTop + itemHeight, getWidth() - getPaddingRight(), centerTop + itemHeight, mLinePaint);
        // Rows fade out towards the top and bottom edges.
        if (mShadowPaint.getShader() == null && getHeight() > 0) {
            // The gradient is built lazily and cached. The top and bottom 40% of the height fade,
            // and the middle 20% stays clear.
            mShadowPaint.setShader(new LinearGradient(0, 0, 0, getHeight(),
                    new int[]{0xEEFFFFFF, 0x00FFFFFF, 0x00FFFFFF, 0xEEFFFFFF},
                    new float[]{0f, 0.4f, 0.6f, 1f}, Shader.TileMode.CLAMP));
        }
        // Drawn last, so it lies over the rows and dividers across the whole view.
        canvas.drawRect(0, 0, getWidth(), getHeight(), mShadowPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the event. This check also keeps the tap
        // handler from dividing by a zero count.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking vertical drags meant for the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        // On release the detector returns true only when a fling or tap was handled, and those
        // start their own runs; otherwise the wheel snaps here.
        if (!mGestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            // Released without a fling: snap to the nearest row.
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            justify();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            // A cancelled drag also ends on a row.
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops any fling or snap where it is, so the finger takes over from that
            // position.
            mScroller.forceFinished(true);
            isJustifying = false;
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous Y minus the current Y, so dragging upwards is positive and
            // moves towards later items; fractions of a pixel are dropped.
            doScroll((int) distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            mLastScrollY = 0;
            int maxY = Integer.MAX_VALUE;
            // Starts at 0 with bounds of plus or minus Integer.MAX_VALUE, so only deceleration or
            // the wheel's end in computeScroll stops it. The velocity is negated so a downward
            // fling moves towards earlier items.
            mScroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -maxY, maxY);
            isJustifying = false;
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int itemHeight = getItemHeight();
            float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - itemHeight) / 2f;
            // Row tapped, relative to the centred one. With rows of 100, centerTop 200 and offset
            // 0, y 350 gives 1 and y 150 gives floor(-0.5) = -1; a plain cast would turn that -0.5
            // into 0.
            int items = (int) Math.floor((e.getY() - centerTop + mScrollingOffset) / itemHeight);
            int index = mCurrentItem + items;
            int count = getItemsCount();
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                justify();
                return true;
            }
            // Click listeners run before the wheel moves, so getCurrentItem may still return the
            // old row.
            for (OnWheelClickedListener listener : clickingListeners) {
                listener.onItemClicked(WheelView.this, index);
            }
            if (items != 0) {
                startScrolling();
                // Same arithmetic as setCurrentItem: the run ends with the tapped row centred and
                // offset 0.
                scroll(items * itemHeight - mScrollingOffset, SCROLL_DURATION);
            } else {
                justify();
            }
            return true;
        }
    };

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        // Redraws even when no session was open.
        invalidate();
    }

    /**
     * Scrolls by distance pixels (positive towards later items) over time.
     */
    private void scroll(int distance, int time) {
        // Restarting from 0 with mLastScrollY at 0 keeps computeScroll's deltas relative to this
        // run. Clearing isJustifying makes the run's end trigger a snap.
        mScroller.forceFinished(true);
        mLastScrollY = 0;
        startScrolling();
        isJustifying = false;
        mScroller.startScroll(0, 0, 0, distance, time);
        postInvalidateOnAnimation();
    }

    /**
     * Moves the content by delta pixels and updates the current item; a non-cyclic wheel stops at
     * its first and last items.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) return false;
        int itemHeight = getItemHeight();
        // Position in pixels from the top of row 0: rows of 100, current 3, offset 20 and delta 50
        // give 370. The long type keeps large counts or fling deltas from overflowing.
        long total = (long) mCurrentItem * itemHeight + mScrollingOffset + delta;
        long range = (long) count * itemHeight;
        boolean clamped = false;
        if (isCyclic) {
            // Cyclic positions wrap into 0 to range - 1, so a delta past either end continues from
            // the other end.
            total = ((total % range) + range) % range;
        } else if (total < 0 || total > range - itemHeight) {
            // Non-cyclic positions stop at row 0 and the last row, and the caller is told the end
            // was hit.
            total = Math.max(0, Math.min(range - itemHeight, total));
            clamped = true;
        }
        // The nearest row becomes the current item; the offset is what is left over.
        int index = (int) ((total + itemHeight / 2) / itemHeight);
        // Continuing the example of 370: index (370 + 50) / 100 = 4 and offset -30, so the offset
        // stays between minus half a row and just under half a row.
        int offset = (int) (total - (long) index * itemHeight);
        if (index >= count) {
            // Only a wrapped total near the end rounds up to count. With 10 rows of 100, a total
            // of 960 gives index 10 and offset -40, which wraps to row 0.
            index -= count;
        }
        mScrollingOffset = offset;
        setCurrentInternal(index);
        invalidate();
        // computeScroll uses this flag to stop a fling at an end.
        return clamped;
    }

    private void justify() {
        if (mScrollingOffset != 0) {
            mScroller.forceFinished(true);
            mLastScrollY = 0;
            isJustifying = true;
            // Scrolls the leftover back to zero in half the usual time, and computeScroll then
            // ends the session.
            mScroller.startScroll(0, 0, 0, -mScrollingOffset, SCROLL_DURATION / 2);
            postInvalidateOnAnimation();
        } else {
            isJustifying = false;
            // Already on a row, so the session closes at once.
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Returns when no run is active or its last step was already applied.
        if (mScroller.isFinished() && !mScroller.computeScrollOffset()) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            int delta = y - mLastScrollY;
            mLastScrollY = y;
            // A non-cyclic wheel that hit its end stops the fling there.
            if (delta != 0 && doScroll(delta) && !isJustifying) {
                // Stops a fling at a non-cyclic end; a clamp during the snap itself is left to run
                // out.
                mScroller.forceFinished(true);
            }
            if (!mScroller.isFinished()) {
                // Keeps frames coming until the run ends.
                postInvalidateOnAnimation();
                return;
            }
        }
        if (isJustifying) {
            isJustifying = false;
            // Forces the offset to exactly zero before listeners hear the scroll finished.
            mScrollingOffset = 0;
            finishScrolling();
        } else {
            // A drag, fling, tap or setCurrentItem run has ended, so snap next; with nothing to
            // snap, justify closes the session at once.
            justify();
        }
    }
}
