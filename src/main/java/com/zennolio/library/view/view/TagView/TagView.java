/*
 * Draws one tag as a rounded rectangle with its text centred, sized from the text plus padding
 * unless the model fixes a size. The unselected and selected states swap the model's two colours
 * between fill and text. A click does not change the state: it only calls the listener, which may
 * then call setIsSelectStatus.
 */
package com.zennolio.library.view.view.TagView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * 单个标签：圆角矩形加居中的文字。未选中时为背景色底、标签色边框和文字；选中时为标签色底、背景色文字。
 * 点击时通知 {@link selectStatusChange}，由监听者决定选中状态
 */
public class TagView extends View implements View.OnClickListener {

    public interface selectStatusChange {
        void statusChange(TagView clickItem);
    }

    private final TagModel mModel;
    /**
     * One paint is shared by fill, border and text, so each drawing step sets its style and colour
     * first.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mBorderWidth;
    private final float mRadius;
    private final int mPaddingH;
    private final int mPaddingV;
    private boolean isSelectStatus;
    private selectStatusChange mListener;

    /**
     * textSize, borderWidth and radius are in pixels; TagContainerLayout passes its own resolved
     * values.
     */
    public TagView(Context context, TagModel model, float textSize, float borderWidth, float radius) {
        super(context);
        mModel = model;
        mBorderWidth = borderWidth;
        mRadius = radius;
        float density = getResources().getDisplayMetrics().density;
        mPaddingH = (int) (10 * density);
        mPaddingV = (int) (4 * density);
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        setOnClickListener(this);
    }

    public TagModel getModel() {
        return mModel;
    }

    void setSelectStatusChangeListener(selectStatusChange listener) {
        mListener = listener;
    }

    public boolean isSelectStatus() {
        return isSelectStatus;
    }

    public void setIsSelectStatus(boolean selectStatus) {
        isSelectStatus = selectStatus;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A null text is measured as empty, so the tag is just its padding. Example at density 2:
        // text width 50.3 gives ceil 51 plus 2 × 20 = 91 px.
        int w = mModel.viewWidth > 0 ? mModel.viewWidth
                : (int) Math.ceil(mPaint.measureText(mModel.text == null ? "" : mModel.text)) + mPaddingH * 2;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // The natural height is the font's ascent to descent plus 4dp above and below; viewHeight
        // replaces it when positive.
        int h = mModel.viewHeight > 0 ? mModel.viewHeight : (int) Math.ceil(fm.descent - fm.ascent) + mPaddingV * 2;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = mBorderWidth / 2;
        // The rectangle is inset by half the border so that the stroke, which is centred on the
        // edge, stays inside the view.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(isSelectStatus ? mModel.tagColor : mModel.backgroundColor);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        if (mBorderWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mBorderWidth);
            // The border always uses tagColor, in both states.
            mPaint.setColor(mModel.tagColor);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
        }
        if (mModel.text != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(isSelectStatus ? mModel.backgroundColor : mModel.tagColor);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Centres the glyphs vertically: ascent is negative, so with height 40, ascent -12 and
            // descent 3, baseline = 20 + 4.5 = 24.5.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mModel.text, getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing visible.
        if (mListener != null) {
            mListener.statusChange(this);
        }
    }
}
