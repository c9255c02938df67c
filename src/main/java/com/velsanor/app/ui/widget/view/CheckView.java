/*
 * Draws a filled dot in the paint color, centered in the view, and a thin ring just outside it
 * while the view is selected. The color comes from an int or from a string converted by
 * ColorHelper, and the string setter also keeps that string in colorStr.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.velsanor.app.helper.ColorHelper;
import com.zennolio.library.utils.ViewUtils;

public class CheckView extends View {
    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The ring's stroke width is set to 1dp only in this constructor.
        stockW = ViewUtils.DIP2PX(context, 1);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CheckView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public void setColor(int color){
        paint.setColor(color);
        invalidate();
    }
    public String colorStr;
    public void setColor(String color){
        paint.setColor(ColorHelper.getColorByString(color));
        colorStr = color;
        invalidate();
    }
    float stockW;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both radii come from the width alone: a width of 100px gives r 50, a 39px dot and a 48px
        // ring.
        float r = getMeasuredWidth() * 0.5f;
        float minR = r * 0.78f;
        float maxR = r * 0.96f;
        canvas.translate(r, getMeasuredHeight() *0.5f);
        // The style is reset on every draw because the selected branch leaves the paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, minR, paint);
        if(isSelected()){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stockW);
            canvas.drawCircle(0, 0, maxR, paint);
        }
    }
}
