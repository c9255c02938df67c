/*
 * Draws a rounded box with one line of text, in a form the caller picks before drawing. The
 * default form fills the box, or strokes it dashed after setAntLine, and centers the text. After
 * setDelStyle the box is filled, the text is left-aligned at the padding, and a cross is drawn
 * after it. The box follows the view's size through onSizeChanged, so the view must be laid out
 * before it draws.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.velsanor.app.helper.ColorHelper;
import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.ViewUtils;

public class RectView extends View {
    private int mBgColor;
    private int mTextColor;
    private float mTextSize;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String mText = "";
    /**
     * Null until the first size change, and onDraw depends on it.
     */
    private RectF mRect;
    /**
     * Only setColor(String) sets this, to 2 dp, so with setColor(int) alone the corners stay
     * square.
     */
    float radius;
    /*是否为虚线*/
    private boolean isAntLine;
    /*蚂蚁线宽度*/
    public float antLineW;
    private boolean isDelStyle;
    public int mDelW;
    public int mDelPadding;
    private int mDelStockW;

    public RectView(Context context) {
        super(context);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setColor(int color) {
        this.mBgColor = color;
    }

    /**
     * Null or empty text is ignored, and the previous text stays.
     */
    public void setText(String text) {
        if (!TextUtils.isEmpty(text)) {
            mText = text;
        }
    }

    public void setTextConfig(int color, float size) {
        this.mTextColor = color;
        this.mTextSize = size;
    }

    /**
     * Also leaves the shared paint at the configured text size, which onDraw relies on in the
     * delete style.
     */
    public float getMeasureTextWidth() {
        paint.setTextSize(mTextSize);
        return paint.measureText(mText);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRect == null) {
            mRect = new RectF(0, 0, w, h);
        } else {
            mRect.set(0, 0, w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isDelStyle) {
            paint.setColor(mBgColor);
            if (isAntLine) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(antLineW);
                // Dashes of 4 px with gaps of 6 px.
                PathEffect pathEffect = new DashPathEffect(new float[]{4, 6}, 0);
                paint.setPathEffect(pathEffect);
            } else {
                paint.setStyle(Paint.Style.FILL);
            }
            canvas.drawRoundRect(mRect, radius, radius, paint);
            // Switches back to fill so the text is filled, not outlined.
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(mTextSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(mTextColor);
            canvas.drawText(mText, mRect.centerX(), mRect.centerY() + DrawUtils.getFontCenter(paint), paint);
        } else {
            paint.setColor(mBgColor);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(mRect, radius, radius, paint);
            paint.setTextSize(mTextSize);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(mTextColor);
            canvas.drawText(mText, mDelPadding, mRect.centerY() + DrawUtils.getFontCenter(paint), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mDelStockW);
            // The cross starts one padding after the text, which itself starts one padding from
            // the left. y1 uses integer division, e.g. a height of 40 and an mDelW of 11 give 14.
            float x1 = getMeasureTextWidth() + mDelPadding * 2;
            float y1 = (getMeasuredHeight() - mDelW) / 2;
            float x2 = x1 + mDelW;
            float y2 = y1 + mDelW;
            // The two diagonals of an mDelW square form the cross.
            canvas.drawLine(x1, y1, x2, y2, paint);
            canvas.drawLine(x1, y2, x2, y1, paint);
        }
    }

    public void setColor(String color) {
        mBgColor = ColorHelper.getColorByString(color);
        radius = ViewUtils.DIP2PX(getContext(), 2);
    }

    public void setAntLine() {
        this.isAntLine = true;
    }

    /**
     * Once set, the delete style stays on, and all three values are used as pixels.
     */
    public void setDelStyle(int w, int padding, int stockW) {
        this.isDelStyle = true;
        this.mDelW = w;
        this.mDelPadding = padding;
        this.mDelStockW = stockW;
    }
}
