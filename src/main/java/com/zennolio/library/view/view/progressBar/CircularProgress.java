/*
 * Draws an indeterminate spinner: a single arc that turns one full circle per second while its
 * length grows from 30 to 300 degrees and shrinks back every 2.4 seconds. The animation is driven
 * only by onDraw, which schedules the next frame while the view is visible. The arc's square
 * bounds are worked out once per size change in onSizeChanged.
 */
package com.zennolio.library.view.view.progressBar;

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
 * 圆形加载进度（不确定进度）：圆弧一边旋转一边伸缩
 */
public class CircularProgress extends View {

    private static final long SWEEP_DURATION = 1200;
    private static final float MIN_SWEEP = 30f;
    private static final float MAX_SWEEP = 300f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private final float mBorderWidth;
    /**
     * Zero means not started; it is set on the first draw, so the animation begins when the view
     * is first drawn.
     */
    private long mStartTime;

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgress, defStyleAttr, 0);
        // The colour defaults to opaque white and the stroke width to 3dp.
        int color = ta.getColor(R.styleable.CircularProgress_circular_color, 0xffffffff);
        mBorderWidth = ta.getDimension(R.styleable.CircularProgress_circular_borderWidth, 3 * density);
        ta.recycle();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without size constraints the view is 40dp square.
        int def = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(def, widthMeasureSpec), resolveSize(def, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side of the square is the smaller padded dimension minus one stroke width, so half a
        // stroke fits on each side. Example: 80×60, no padding, border 4 gives size 56, left 12
        // and top 2.
        float size = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) - mBorderWidth;
        // The square is centred on the whole view, not on the padded area.
        float left = (w - size) / 2f;
        float top = (h - size) / 2f;
        mBounds.set(left, top, left + size, top + size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (mStartTime == 0) mStartTime = now;
        long elapsed = now - mStartTime;
        // 整体旋转：每秒 360 度；弧长在 MIN_SWEEP 与 MAX_SWEEP 之间往复
        float rotation = (elapsed % 1000) * 360f / 1000f;
        // phase runs from 0 to 2 over 2400 ms; fraction rises from 0 to 1 and falls back, a
        // triangle wave. Example: elapsed 1800 gives phase 1.5, fraction 0.5 and sweep 165.
        float phase = (elapsed % (SWEEP_DURATION * 2)) / (float) SWEEP_DURATION;
        float fraction = phase <= 1 ? phase : 2 - phase;
        float sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * fraction;
        // The -90 moves the zero angle from three o'clock to twelve o'clock. At elapsed 1800 the
        // rotation is 288, so the arc starts at 198.
        canvas.drawArc(mBounds, rotation - 90, sweep, false, mPaint);
        // The next frame is requested only while the view itself is VISIBLE, so the loop stops
        // when it is hidden.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Restarts the self-scheduling draw loop after the view becomes visible again. The elapsed
        // time keeps counting from the first start.
        if (visibility == VISIBLE) invalidate();
    }
}
