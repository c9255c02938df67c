/*
 * Draws optional text labels inside the left and right padding of a plain EditText. Attribute
 * parsing builds the label paint and widens the padding, and onSizeChanged sets one shared
 * baseline. onDraw paints the labels after the superclass. It differs from CustomFlagEditText in
 * this package in its superclass, its resource class, and in subtracting DrawUtils.getFontCenter
 * from the vertical midpoint instead of adding it.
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
import android.widget.EditText;

import com.zennolio.library.R;
import com.zennolio.library.utils.DrawUtils;

public class FlagEditText extends EditText {

    public FlagEditText(Context context) {
        super(context);

    }

    public FlagEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttribute(context, attrs);
    }

    public FlagEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseAttribute(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FlagEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        parseAttribute(context, attrs);
    }
    String leftFlag,rightFlag;
    Paint flagPaint;
    private float flagTargetY;
    private float mFlagPadding;
    private int originalLeftPadding, originalRightPadding;
    /**
     * Label text comes from styleable indexes 0 (left) and 4 (right). Color, size and spacing come
     * from 1, 2 and 3, and size falls back to getTextSize(). The array is recycled on both exit
     * paths, and flagPaint stays null when both labels are empty.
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
         // Without a spacing attribute (-1), padding stays unchanged and labels overlap the text
         // area. Example: padding 10, spacing 4, width 20.5 gives (int)(10+8+20.5+1) = 39.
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
                // getPaddingLeft() here already holds any widened left padding, so the right
                // update keeps it.
                setPadding(getPaddingLeft(),getPaddingTop(),(int) (originalRightPadding+mFlagPadding*2+w+1),getPaddingBottom());
            }
        }
        array.recycle();

    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        String value=TextUtils.isEmpty(leftFlag)?rightFlag:leftFlag;
        // The baseline is only computed when a label exists, because flagPaint is null otherwise.
        if (!TextUtils.isEmpty(value))
            flagTargetY=h* 0.5f-DrawUtils.getFontCenter(flagPaint);

    }
    /**
     * The shared paint's alignment is switched per label. The right label uses RIGHT alignment so
     * its end sits at the original right padding edge.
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
