/*
 * mValue and mOffset are the state the touch handling, onDraw and the animation share. dragBy
 * moves the offset and steps the value each time the offset passes half a row, while
 * smoothScrollToValue and taps set the value at once and start the offset from the rows moved, so
 * the 200 ms animateOffset only slides the drawing back to resting on that row. onDraw places rows
 * from both, wrapping values round the range when mWrap is set. Before the view has a height,
 * itemHeight falls back to twice the selected text size.
 */
package cn.carbswang.android.numberpickerview.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import standin.attrs.StubAttrs;

/**
 * Stand-in for NumberPickerView (the library is not served by any registry): a wheel of
 * values from minValue to maxValue, shown as their displayed strings (or as numbers when
 * there are none). The middle row is the value; dragging turns the wheel and it settles on
 * the nearest row, a tap above or below the middle turns to that row.
 *
 * Layout attributes (app namespace): npv_ShowCount, npv_MinValue, npv_MaxValue (integer),
 * npv_DisplayedValues (reference to a string-array), npv_WrapSelectorWheel (boolean),
 * npv_TextColorNormal, npv_TextColorSelected, npv_DividerColor (color), npv_TextSizeNormal,
 * npv_TextSizeSelected (dimension).
 */
public class NumberPickerView extends View {

    private int mShowCount;
    private int mMinValue;
    private int mMaxValue;
    private int mValue;
    private String[] mDisplayedValues;
    private boolean mWrap;
    private final int mTextColorNormal;
    private final int mTextColorSelected;
    private final int mTextSizeNormal;
    private final int mTextSizeSelected;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint();
    private final int mTouchSlop;

    /** How far (in pixels) the wheel is drawn away from resting on the value's row. */
    private float mOffset;
    private float mDownY, mLastY;
    private boolean mDragged;
    private ValueAnimator mAnimator;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        StubAttrs a = new StubAttrs(context, attrs);
        float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, getResources().getDisplayMetrics());
        mShowCount = Math.max(1, a.getInt("npv_ShowCount", 3));
        mWrap = a.getBoolean("npv_WrapSelectorWheel", true);
        mTextColorNormal = a.getColor("npv_TextColorNormal", Color.GRAY);
        mTextColorSelected = a.getColor("npv_TextColorSelected", Color.rgb(0xF6, 0x5E, 0x2F));
        mTextSizeNormal = a.getDimensionPixelSize("npv_TextSizeNormal", Math.round(14 * sp));
        mTextSizeSelected = a.getDimensionPixelSize("npv_TextSizeSelected", Math.round(16 * sp));
        mDividerPaint.setColor(a.getColor("npv_DividerColor", Color.LTGRAY));
        mDividerPaint.setStrokeWidth(Math.max(1, sp));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        CharSequence[] displayed = a.getTextArray("npv_DisplayedValues");
        if (displayed != null) {
            mDisplayedValues = new String[displayed.length];
            for (int i = 0; i < displayed.length; i++) {
                mDisplayedValues[i] = String.valueOf(displayed[i]);
            }
        }
        mMinValue = a.getInt("npv_MinValue", 0);
        mMaxValue = a.getInt("npv_MaxValue", mDisplayedValues != null ? mMinValue + mDisplayedValues.length - 1 : mMinValue);
        if (mMaxValue < mMinValue) {
            mMaxValue = mMinValue;
        }
        mValue = mMinValue;
    }

    /**
     * Shows new strings: the values become 0 to length - 1, and the value stays if still in range.
     */
    public void refreshByNewDisplayedValues(String[] displayedValues) {
        stopAnimation();
        mDisplayedValues = displayedValues;
        mMinValue = 0;
        mMaxValue = displayedValues == null || displayedValues.length == 0 ? 0 : displayedValues.length - 1;
        mValue = Math.max(mMinValue, Math.min(mMaxValue, mValue));
        mOffset = 0;
        requestLayout();
        invalidate();
    }

    public String[] getDisplayedValues() {
        return mDisplayedValues;
    }

    public int getValue() {
        return mValue;
    }

    public int getMinValue() {
        return mMinValue;
    }

    /**
     * Makes the given value (kept in range) the value at once and turns the wheel to it.
     */
    public void smoothScrollToValue(int value) {
        value = Math.max(mMinValue, Math.min(mMaxValue, value));
        int steps = value - mValue;
        int count = mMaxValue - mMinValue + 1;
        if (mWrap && Math.abs(steps) > count / 2) {
            steps = steps > 0 ? steps - count : steps + count;
        }
        mValue = value;
        animateOffset(mOffset + steps * itemHeight());
    }

    private float itemHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        return height > 0 ? height / (float) mShowCount : mTextSizeSelected * 2f;
    }

    private int count() {
        return mMaxValue - mMinValue + 1;
    }

    private String textOf(int value) {
        int index = value - mMinValue;
        if (mDisplayedValues != null && index >= 0 && index < mDisplayedValues.length) {
            return mDisplayedValues[index];
        }
        return String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mTextPaint.setTextSize(mTextSizeSelected);
        int width = (int) mTextPaint.measureText("0000") + getPaddingLeft() + getPaddingRight();
        if (mDisplayedValues != null) {
            for (String text : mDisplayedValues) {
                width = Math.max(width, (int) mTextPaint.measureText(text == null ? "" : text) + getPaddingLeft() + getPaddingRight());
            }
        }
        int height = mShowCount * mTextSizeSelected * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        int half = mShowCount / 2 + 1;
        int count = count();
        for (int k = -half; k <= half; k++) {
            int value = mValue + k;
            if (value < mMinValue || value > mMaxValue) {
                if (!mWrap) {
                    continue;
                }
                value = mMinValue + (((value - mMinValue) % count) + count) % count;
            }
            float rowCenter = centerY + k * itemHeight + mOffset;
            boolean selected = Math.abs(rowCenter - centerY) < itemHeight / 2;
            mTextPaint.setTextSize(selected ? mTextSizeSelected : mTextSizeNormal);
            mTextPaint.setColor(selected ? mTextColorSelected : mTextColorNormal);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(textOf(value), x, rowCenter - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
        canvas.drawLine(getPaddingLeft(), centerY - itemHeight / 2, getWidth() - getPaddingRight(), centerY - itemHeight / 2, mDividerPaint);
        canvas.drawLine(getPaddingLeft(), centerY + itemHeight / 2, getWidth() - getPaddingRight(), centerY + itemHeight / 2, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopAnimation();
                mDownY = mLastY = y;
                mDragged = false;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragged && Math.abs(y - mDownY) > mTouchSlop) {
                    mDragged = true;
                }
                if (mDragged) {
                    dragBy(y - mLastY);
                    invalidate();
                }
                mLastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragged) {
                    animateOffset(0);
                } else {
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    int rows = Math.round((y - centerY) / itemHeight());
                    if (rows != 0) {
                        int target = mValue + rows;
                        if (mWrap) {
                            target = mMinValue + (((target - mMinValue) % count()) + count()) % count();
                        }
                        smoothScrollToValue(target);
                    } else {
                        animateOffset(0);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                animateOffset(0);
                return true;
            default:
                return true;
        }
    }

    /** Turns the wheel by dy pixels; passing half a row moves the value by one. */
    private void dragBy(float dy) {
        float itemHeight = itemHeight();
        mOffset += dy;
        while (mOffset > itemHeight / 2) {
            if (mValue > mMinValue) {
                mValue--;
            } else if (mWrap) {
                mValue = mMaxValue;
            } else {
                mOffset = Math.min(mOffset, itemHeight / 2);
                break;
            }
            mOffset -= itemHeight;
        }
        while (mOffset < -itemHeight / 2) {
            if (mValue < mMaxValue) {
                mValue++;
            } else if (mWrap) {
                mValue = mMinValue;
            } else {
                mOffset = Math.max(mOffset, -itemHeight / 2);
                break;
            }
            mOffset += itemHeight;
        }
    }

    /** Draws the wheel from the given offset back to resting on the value's row. */
    private void animateOffset(float from) {
        stopAnimation();
        mOffset = from;
        if (from == 0) {
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(from, 0);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}
