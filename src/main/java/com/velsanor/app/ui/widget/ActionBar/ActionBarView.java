/*
 * Custom view that draws a title centred in the bar. setBarConfig supplies the background and the
 * paint settings. onSizeChanged turns the view size and the paint metrics into drawing positions.
 * onDraw paints nothing until a BarConfig has been set.
 */
package com.velsanor.app.ui.widget.ActionBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zennolio.library.utils.DrawUtils;

import java.util.ArrayList;

public class ActionBarView extends View {
    BarConfig barConfig;
    Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint menuPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ArrayList<BarItem> rightBars;
    public BarItem leftBar, rightBar;
    private float titleCenterY;
    private float centerX;
    String title;
    private float menuCenterY;

    public ActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ActionBarView(Context context) {
        this(context,null);
    }

    public ActionBarView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Copies the colours and text sizes into the background and both paints, then invalidates so
     * the next onDraw uses them.
     */
    public void setBarConfig(BarConfig config) {
        barConfig = config;
        setBackgroundColor(config.barBg);
        // With CENTER alignment, the x passed to drawText is the middle of the text, so the title
        // sits on centerX.
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(config.textColor);
        titlePaint.setTextSize(config.titleSize);

        menuPaint.setTextSize(config.menuTextSize);
        menuPaint.setColor(config.textColor);
        invalidate();
    }

    /**
     * Keeps the list reference as given rather than copying it.
     */
    public void addBars(ArrayList<BarItem> bars) {
        this.rightBars = bars;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
//        初始化配置
        float centerY = h*0.5f;
        // The baseline is the vertical middle plus the DrawUtils.getFontCenter offset for the
        // paint's text size at this moment. A config applied after layout therefore leaves the old
        // baseline in place until the next size change.
        titleCenterY = centerY + DrawUtils.getFontCenter(titlePaint);
        menuCenterY = centerY + DrawUtils.getFontCenter(menuPaint);
        centerX = w * 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != barConfig){
            canvas.drawText(title,centerX,titleCenterY,titlePaint);
            if (null != leftBar && leftBar.isIMGStyle()){

            }
        }
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }
}
