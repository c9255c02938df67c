/*
 * Extends an EditText to draw an optional left title and right title over its own content, both on
 * one vertically centred baseline. initAttrs reads the title texts, colours and sizes from the
 * EditTextExtension attributes. One paint serves both titles: onDraw sets its alignment and colour
 * before each title. The one-argument constructor skips the attributes, so titles appear only
 * after setLeftTitle or setRightTitle.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawUtils;

public class TitleEditText extends EditText {

    private String mLeftTitle;
    private String mRightTitle;
    private int mLeftTextColor;
    private int mLeftTextSize;
    private int mRightTextColor;
    private int mRightTextSize;
    private int mLeftTitlePadding;
    private int mRightTitlePadding;
    int mLeftWidth;


    TextPaint titlePaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public TitleEditText(Context context) {
        super(context);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }


    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextExtension);
        mLeftTitle = a.getString(R.styleable.EditTextExtension_leftTitle);
        mLeftTitlePadding = a.getDimensionPixelOffset(R.styleable.EditTextExtension_leftTitlePadding, 0);
        mLeftTextColor = a.getColor(R.styleable.EditTextExtension_leftTitleColor, 0);
        mLeftTextSize = a.getDimensionPixelSize(R.styleable.EditTextExtension_leftTitleSize, 0);
        mLeftWidth = a.getDimensionPixelOffset(R.styleable.EditTextExtension_leftWidth, 0);
        mRightTitle = a.getString(R.styleable.EditTextExtension_rightTitle);
        mRightTitlePadding = a.getDimensionPixelOffset(R.styleable.EditTextExtension_rightTitlePadding, 0);
        mRightTextColor = a.getColor(R.styleable.EditTextExtension_rightTitleColor, 0);
        mRightTextSize = a.getDimensionPixelSize(R.styleable.EditTextExtension_rightTitleSize, 0);
        // Focusability comes from usingEditStyle and is false when the attribute is absent.
        setFocusable(a.getBoolean(R.styleable.EditTextExtension_usingEditStyle, false));

        a.recycle();

        // Both titles share one size: the left size when it is positive, otherwise the right size.
        // For example, no left size and a right size of 14 px give 14 px for both.
        titlePaint.setTextSize(mLeftTextSize > 0 ? mLeftTextSize : mRightTextSize);

    }

    private float titleCenterY;

    /**
     * The baseline is half the height plus the offset that DrawUtils.getFontCenter gives for the
     * title paint. It is recomputed on each size change, so it follows the current height.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // ensure title drawpoint in center
        titleCenterY = h * 0.5f + DrawUtils.getFontCenter(titlePaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mLeftTitle)) {
            titlePaint.setTextAlign(Paint.Align.LEFT);
            titlePaint.setColor(mLeftTextColor);
            // Left-aligned at the left padding, so the text starts where the content area begins.
            canvas.drawText(mLeftTitle, getPaddingLeft(), titleCenterY, titlePaint);
        }

        if (!TextUtils.isEmpty(mRightTitle)) {
            titlePaint.setTextAlign(Paint.Align.RIGHT);
            titlePaint.setColor(mRightTextColor);
            // Right-aligned at the width minus the right padding, so the text ends at the
            // content's right edge.
            canvas.drawText(mRightTitle, getMeasuredWidth() - getPaddingRight(), titleCenterY, titlePaint);
        }

    }

    /**
     * Only a redraw is requested, because the titles are drawn over the content and do not change
     * the view's size.
     */
    public void setLeftTitle(String name) {
        this.mLeftTitle = name;
        invalidate();
    }

    public void setRightTitle(String title) {
        this.mRightTitle = title;
        invalidate();
    }
}
