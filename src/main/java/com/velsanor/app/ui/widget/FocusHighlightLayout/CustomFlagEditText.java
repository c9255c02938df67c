/*
 * Draws optional text labels at the left and right edges of an editable field, inside its padding.
 * The constructors that take attributes parse the labels, build their paint and read an optional
 * spacing, then widen the padding so typed text starts beyond the labels. onSizeChanged computes
 * one shared baseline from the view height and DrawUtils.getFontCenter, added to the vertical
 * midpoint. onDraw paints the labels over the superclass drawing, anchored at the padding edges
 * that were captured before widening. The single-argument constructor skips parsing, so that
 * instance draws no labels.
 */
package com.velsanor.app.ui.widget.FocusHighlightLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velsanor.app.R;
import com.zennolio.library.utils.DrawUtils;

public class CustomFlagEditText extends CustomEditView {

    public CustomFlagEditText(Context context) {
        super(context);

    }

    public CustomFlagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttribute(context, attrs);
    }

    public CustomFlagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttribute(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomFlagEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttribute(context, attrs);
    }
    String leftFlag,rightFlag;
    Paint flagPaint;
    private float flagTargetY;
    private float mFlagPadding;
    private int originalLeftPadding, originalRightPadding;
    /**
     * Styleable index 0 gives the left label and 4 the right; indexes 1, 2 and 3 give color, text
     * size and spacing, and the size defaults to the field's own text size. When both labels are
     * empty, flagPaint is never created, so later code must test the labels before using it.
     */
    void parseAttribute(Context ctx, AttributeSet attrs) {
        TypedArray array = ctx.obtainStyledAttributes(attrs, R.styleable.FlagEditText);
        leftFlag= array.getString(0);
        rightFlag= array.getString(4);
        if (TextUtils.isEmpty(leftFlag)&&TextUtils.isEmpty(rightFlag)){
            array.recycle();
            return;
        }
        int color=array.getColor(1, 0xFF3A3A3A);
        float flagSize=array.getDimension(2, getTextSize());
         // -1 marks a missing spacing attribute; padding then stays as it was. Example: original
         // left padding 16, spacing 8 and label width 40.3 give (int)(16+16+40.3+1) = 73, and the
         // +1 keeps the truncated int at least as wide as the measured sum.
         mFlagPadding=array.getDimension(3, -1);
        flagPaint=new TextPaint(Paint.ANTI_ALIAS_FLAG);
        flagPaint.setColor(color);
        flagPaint.setTextSize(flagSize);
        originalLeftPadding=getPaddingLeft();
        originalRightPadding=getPaddingRight();
        if (mFlagPadding!=-1){
            if (!TextUtils.isEmpty(leftFlag)){
               float w= flagPaint.measureText(leftFlag);
               setPadding((int) (originalLeftPadding+mFlagPadding*2+w+1),getPaddingTop(),getPaddingRight(),getPaddingBottom());
            }
            if (!TextUtils.isEmpty(rightFlag)){
                float w= flagPaint.measureText(rightFlag);
                // Reads getPaddingLeft() after the left update, so when both labels exist both
                // widened paddings are kept.
                setPadding(getPaddingLeft(),getPaddingTop(),(int) (originalRightPadding+mFlagPadding*2+w+1),getPaddingBottom());
            }
        }
        array.recycle();

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String value=TextUtils.isEmpty(leftFlag)?rightFlag:leftFlag;
        // A non-empty label guarantees flagPaint was built; flagTargetY is the baseline used for
        // both labels.
        if (!TextUtils.isEmpty(value))
            flagTargetY=h* 0.5f+ DrawUtils.getFontCenter(flagPaint);

    }
    /**
     * Each label sets its own alignment on the shared paint. The left label starts at the original
     * left padding, and the right label ends at measured width minus the original right padding.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!TextUtils.isEmpty(leftFlag)) {
            flagPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(leftFlag,originalLeftPadding, flagTargetY, flagPaint);
        }
        if (!TextUtils.isEmpty(rightFlag)) {
            flagPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(rightFlag, getMeasuredWidth()-originalRightPadding, flagTargetY, flagPaint);
        }
    }
}
