/*
 * Draws mCount dots in a horizontally centred row, with the selected dot in its own colour, and
 * selects the dot that is tapped. Count, size, spacing and colours come from XML attributes with
 * defaults, and setCount and setSelectedIndex change the state later. contentWidth and startX are
 * shared by measuring, drawing and hit testing, so taps map onto the same positions the dots are
 * drawn at. The listener fires only when the selection really changes, whether from code or from a
 * tap.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.library.R;

/**
 * 圆点指示器：横向排列 count 个圆点，选中的圆点用选中色；点击圆点切换选中并回调监听
 */
public class IndicatorView extends View {

    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int oldSelectedIndex, int newSelectedIndex);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCount;
    /**
     * Starts at 0, even when the count is 0.
     */
    private int mSelectedIndex;
    private float mRadius;
    private float mSpace;
    private int mNormalColor;
    private int mSelectColor;
    private OnIndicatorChangedListener mListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
        mCount = ta.getInteger(R.styleable.IndicatorView_indicatorCount, 0);
        // The defaults are a 3dp radius and an 8dp gap, converted to pixels.
        mRadius = ta.getDimension(R.styleable.IndicatorView_indicatorRadius, 3 * density);
        mSpace = ta.getDimension(R.styleable.IndicatorView_indicatorSpace, 8 * density);
        mNormalColor = ta.getColor(R.styleable.IndicatorView_indicatorColor, 0xffcccccc);
        mSelectColor = ta.getColor(R.styleable.IndicatorView_indicatorSelectColor, 0xff2883e9);
        ta.recycle();
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        mListener = listener;
    }

    public void setCount(int count) {
        mCount = count;
        // Pulls the selection into the new range without calling the listener. A count of 0 leaves
        // the selection at 0.
        if (mSelectedIndex >= count) mSelectedIndex = Math.max(0, count - 1);
        requestLayout();
        invalidate();
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Indexes that are out of range or unchanged are ignored, so the listener is never called
        // for a non-change.
        if (index < 0 || index >= mCount || index == mSelectedIndex) return;
        int old = mSelectedIndex;
        mSelectedIndex = index;
        invalidate();
        if (mListener != null) mListener.onIndicatorChanged(old, index);
    }

    private float contentWidth() {
        // The width of the dots plus the gaps between them. For example, 3 dots of radius 3 with
        // gap 8 give 18 + 16 = 34.
        return mCount <= 0 ? 0 : mCount * 2 * mRadius + (mCount - 1) * mSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        // resolveSize honours the parent's spec, so an exact size from the parent wins over the
        // content size.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    private float startX() {
        // The x of the first dot's centre when the row is centred in the view's width.
        return (getWidth() - contentWidth()) / 2 + mRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float x = startX();
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelectedIndex ? mSelectColor : mNormalColor);
            canvas.drawCircle(x, cy, mRadius, mPaint);
            x += 2 * mRadius + mSpace;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCount <= 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float cell = 2 * mRadius + mSpace;
            // Adding half a gap before dividing by the dot pitch splits each gap between its two
            // neighbours. Example: radius 3, gap 8 and width 34 give pitch 14 and startX 3, so a
            // tap at x 13 gives (13-3+3+4)/14 ≈ 1.2, which is index 1.
            int index = (int) ((event.getX() - startX() + mRadius + mSpace / 2) / cell);
            // Taps left or right of the row are clamped to the first or last dot.
            setSelectedIndex(Math.max(0, Math.min(mCount - 1, index)));
        }
        // Returns true from the down event on, which claims the gesture so that ACTION_UP arrives
        // here.
        return true;
    }
}
