/*
 * Draws a rounded track and a round thumb whose position and track color follow mFraction, a value
 * from 0 (off) to 1 (on). setOn stores the new state at once and moves mFraction either directly
 * or through a 200 ms ValueAnimator, and onDraw reads it on each frame. A completed tap inside the
 * view flips the state and then notifies the listener.
 */
package com.zennolio.library.view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.library.R;

/**
 * 开关控件：圆角的轨道加一个圆形滑块，点击切换开/关并回调监听；
 * 代码中调用 setOn 只改变状态，不回调监听
 */
public class SwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(SwitchView view, boolean isOn);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mOnColor;
    private int mOffColor;
    private int mThumbColor;
    /**
     * Logical state; it changes before any animation finishes.
     */
    private boolean isOn;
    //滑块位置：0 为关，1 为开
    private float mFraction;
    private ValueAnimator mAnimator;
    private OnSwitchStateChangeListener mListener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchView);
        mOnColor = ta.getColor(R.styleable.SwitchView_onColor, 0xff4cd864);
        mOffColor = ta.getColor(R.styleable.SwitchView_offColor, 0xffe3e3e3);
        mThumbColor = ta.getColor(R.styleable.SwitchView_thumbColor, 0xffffffff);
        isOn = ta.getBoolean(R.styleable.SwitchView_isOn, false);
        ta.recycle();
        // Starts at rest in the state read from XML.
        mFraction = isOn ? 1 : 0;
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        mListener = listener;
    }

    public boolean isOn() {
        return isOn;
    }

    public void setOn(boolean on) {
        // Animates by default.
        setOn(on, true);
    }

    /**
     * @param animated 是否以动画滑到新位置
     */
    public void setOn(boolean on, boolean animated) {
        isOn = on;
        // Cancelling keeps two animators from writing mFraction; the new one starts from the
        // current fraction, so reversing midway has no jump.
        if (mAnimator != null) mAnimator.cancel();
        float target = on ? 1 : 0;
        // A view not attached to a window gets no animation frames, so it jumps to the end.
        if (animated && isAttachedToWindow()) {
            mAnimator = ValueAnimator.ofFloat(mFraction, target).setDuration(200);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mFraction = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            mFraction = target;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 51 × 31 dp, e.g. 102 × 62 px at density 2.
        setMeasuredDimension(resolveSize((int) (51 * density), widthMeasureSpec),
                resolveSize((int) (31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        float radius = h / 2;
        mRect.set(left, top, left + w, top + h);
        mPaint.setColor(blend(mOffColor, mOnColor, mFraction));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Gap between thumb and track edge: h / 16, at least 1 px.
        float inset = Math.max(1, h / 16);
        float thumbRadius = radius - inset;
        // The thumb center moves from left + radius to left + w - radius; e.g. w 102 and h 62 give
        // 31 when off and 71 when on.
        float cx = left + radius + (w - 2 * radius) * mFraction;
        mPaint.setColor(mThumbColor);
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }

    /**
     * Mixes two ARGB colors linearly, channel by channel: f 0 gives from, f 1 gives to, and f 0.5
     * between channel values 0 and 255 gives 127.
     */
    private static int blend(int from, int to, float f) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * f);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * f);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * f);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * f);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // Returning true for every event while enabled keeps this view receiving the gesture up to
        // ACTION_UP, where the tap is decided.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX(), y = event.getY();
            // A release outside the view's bounds doesn't toggle.
            if (x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight()) {
                setOn(!isOn, true);
                if (mListener != null) {
                    mListener.onSwitchStateChange(this, isOn);
                }
                // Also runs any click listener and the accessibility click handling.
                performClick();
            }
        }
        return true;
    }
}
