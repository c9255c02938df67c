/*
 * EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text, and empties the text when the icon is tapped. The view registers itself as its own
 * focus listener and text watcher, and both paths call setClearIconVisible. The hasFoucs flag, set
 * on focus changes, gates the updates driven by text changes. An outside focus listener is stored
 * and forwarded to instead of replacing the internal one.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示 ×，点击清空内容
 */
public class ClearEditText extends EditText implements View.OnFocusChangeListener, TextWatcher {

    /**
     * The right drawable from XML if one is set, otherwise the built-in ClearDrawable.
     */
    private final Drawable mClearDrawable;
    private boolean hasFoucs;
    private OnFocusChangeListener mFocusListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Index 2 of the compound drawables is the right one.
        Drawable right = getCompoundDrawables()[2];
        if (right == null) {
            // Converts 18dp to pixels with rounding; for example, density 2 gives 36.
            int size = (int) (18 * getResources().getDisplayMetrics().density + 0.5f);
            right = new ClearDrawable();
            right.setBounds(0, 0, size, size);
        } else if (right.getBounds().isEmpty()) {
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        mClearDrawable = right;
        // Starts hidden; the icon only appears once the view has both focus and text.
        setClearIconVisible(false);
        // Calls super because this class's override only stores the listener. Going through the
        // override would leave the internal focus handling unregistered.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    /**
     * 添加外部的输入监听（清除按钮自身的监听保持不变）
     */
    public void addTextChangedListenerProxy(TextWatcher watcher) {
        // Behaves the same as addTextChangedListener. The internal watcher added in the
        // constructor stays registered.
        addTextChangedListener(watcher);
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Not passed to super, so the view's own listener stays in place, and onFocusChange
        // forwards each change to l.
        mFocusListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reacts to a finger lift while the icon is showing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int x = (int) event.getX();
            // The hit area is the horizontal band of the right drawable: between the text area's
            // right edge (width minus total right padding) and the plain right padding. The
            // vertical position is not checked.
            boolean touchable = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
            if (touchable) {
                setText("");
                // Returns true so the superclass does not also handle this ACTION_UP.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFoucs = hasFocus;
        setClearIconVisible(hasFocus && getText().length() > 0);
        if (mFocusListener != null) {
            mFocusListener.onFocusChange(v, hasFocus);
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Text set while unfocused, such as setText from code, leaves the icon hidden.
        if (hasFoucs) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * 灰色圆形中间一个白色的 ×
     */
    static class ClearDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width(), h = getBounds().height();
            float cx = getBounds().left + w / 2, cy = getBounds().top + h / 2, r = Math.min(w, h) / 2;
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(0xffc8c8c8);
            canvas.drawCircle(cx, cy, r, mPaint);
            mPaint.setColor(0xffffffff);
            mPaint.setStrokeWidth(r / 5);
            // The circle's radius is half the shorter side of the bounds. The cross arms reach 0.4
            // of the radius from the centre and are a fifth of the radius thick.
            float d = r * 0.4f;
            canvas.drawLine(cx - d, cy - d, cx + d, cy + d, mPaint);
            canvas.drawLine(cx - d, cy + d, cx + d, cy - d, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the area outside the circle stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
