/*
 * Draws a round indicator point: a filled circle in the paint color, centered in the view, plus an
 * outline ring while the view is selected. Either setter changes the color and schedules a redraw;
 * the string form is converted by ColorHelper.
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

/**
 * 1.总是画填充圆，半径为宽度一半的0.78倍。
 * 2.选中时再描边，半径为宽度一半的0.96倍。
 *
 */
public class CirclePointView extends View {

    public CirclePointView(Context context) {
        super(context);
    }

    public CirclePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The outline width is set to 1dp only in this constructor.
        stockW = ViewUtils.DIP2PX(context, 1);
    }

    public CirclePointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CirclePointView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void setColor(int color){
        paint.setColor(color);
        invalidate();
    }

    public void setColor(String color){
        paint.setColor(ColorHelper.getColorByString(color));
        invalidate();
    }

    float stockW;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = getMeasuredWidth() * 0.5f;
        float minR = r * 0.78f;
        float maxR = r * 0.96f;
        // Moving the origin to the center lets both circles be drawn at (0, 0); a width of 80px
        // and a height of 60px put it at (40, 30).
        canvas.translate(r, getMeasuredHeight() *0.5f);
        // The style is set back to FILL on each draw, since a selected draw leaves the paint
        // stroking.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(0, 0, minR, paint);
        if(isSelected()){
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stockW);
            canvas.drawCircle(0, 0, maxR, paint);
        }
    }
}
