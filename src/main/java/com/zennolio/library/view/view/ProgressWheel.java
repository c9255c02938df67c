/*
 * Draws an endless spinner: a full-circle rim and a 270° arc whose start angle advances with
 * elapsed time. Size, stroke width, colors and speed come from XML attributes with defaults.
 * onMeasure asks for the circle plus its stroke, onSizeChanged centers the circle bounds in the
 * padded area, and onDraw advances the angle and schedules the next frame while visible.
 * onVisibilityChanged restarts the timing.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.R;

/**
 * 转圈的加载进度（不确定进度）：一段圆弧沿圆周匀速旋转
 */
public class ProgressWheel extends View {

    private final Paint mBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mCircleBounds = new RectF();
    private int mCircleRadius;
    private int mBarWidth;
    private float mSpinSpeed;
    /**
     * Current start angle in degrees, kept in [0, 360).
     */
    private float mProgress;
    /**
     * Uptime of the previous frame; 0 means the next frame draws without advancing.
     */
    private long mLastTime;
    private static final float BAR_LENGTH = 270f;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        mCircleRadius = ta.getDimensionPixelSize(R.styleable.ProgressWheel_circleRadius, (int) (14 * density));
        mBarWidth = ta.getDimensionPixelSize(R.styleable.ProgressWheel_barWidth, (int) (2 * density));
        int barColor = ta.getColor(R.styleable.ProgressWheel_barColor, 0xff2883e9);
        int rimColor = ta.getColor(R.styleable.ProgressWheel_rimColor, 0x00000000);
        // 每秒转过的角度
        mSpinSpeed = ta.getFloat(R.styleable.ProgressWheel_spinSpeed, 230f);
        ta.recycle();
        mBarPaint.setStyle(Paint.Style.STROKE);
        mBarPaint.setStrokeWidth(mBarWidth);
        mBarPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarPaint.setColor(barColor);
        mRimPaint.setStyle(Paint.Style.STROKE);
        mRimPaint.setStrokeWidth(mBarWidth);
        mRimPaint.setColor(rimColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The stroke is centered on the circle, half of it outside; e.g. the defaults at density 2
        // give 28 × 2 + 4 = 60 px plus padding.
        int size = mCircleRadius * 2 + mBarWidth;
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int contentW = w - getPaddingLeft() - getPaddingRight();
        int contentH = h - getPaddingTop() - getPaddingBottom();
        // The bounds shrink by the stroke width so the stroke stays inside the content area; a
        // view smaller than the wanted circle gets a smaller circle.
        float diameter = Math.min(Math.min(contentW, contentH), mCircleRadius * 2) - mBarWidth;
        float left = getPaddingLeft() + (contentW - diameter) / 2f;
        float top = getPaddingTop() + (contentH - diameter) / 2f;
        mCircleBounds.set(left, top, left + diameter, top + diameter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(mCircleBounds, 360, 360, false, mRimPaint);
        if (getVisibility() != VISIBLE) return;
        long now = SystemClock.uptimeMillis();
        if (mLastTime != 0) {
            // At 230°/s a 16 ms frame advances 16 × 230 / 1000 = 3.68°.
            mProgress = (mProgress + (now - mLastTime) * mSpinSpeed / 1000f) % 360f;
        }
        mLastTime = now;
        // -90 moves the start from drawArc's 3 o'clock position to 12 o'clock.
        canvas.drawArc(mCircleBounds, mProgress - 90, BAR_LENGTH, false, mBarPaint);
        postInvalidateOnAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // Clearing the time keeps the hidden period from being added as one large jump.
            mLastTime = 0;
            invalidate();
        }
    }
}
