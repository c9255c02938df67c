/*
 * Draws a donut chart of DetailItem rates in the left part of the view, with a legend to its
 * right. Slices start at 12 o'clock (270 degrees on a Canvas) and run clockwise. A second pass
 * repeats the same angle walk to place value labels in the ring, skipping small slices. The legend
 * is drawn from orderItem, a separate list the caller fills, with an optional title row above it.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PieStatisticalView extends View {

    Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private int rating = 0x51;
    private ArrayList<DetailItem> mItems = new ArrayList<>();
    /**
     * onDraw reads entries 0 to 3 unconditionally and a fifth if present, so this list needs at
     * least four items before the view draws.
     */
    public ArrayList<DetailItem> orderItem = new ArrayList<>(4);
    private RectF mTempRect = new RectF();
    private PointF tempPoint = new PointF();
    /**
     * Text size for the ring labels and the legend; it is 0 until setPercentSize is called.
     */
    private float percentSize;

    public boolean isDrawTitle = true;

    public PieStatisticalView(Context context) {
        this(context, null);
    }

    public PieStatisticalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PieStatisticalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public void setPercentSize(float size){
        percentSize = size;
    }

    public void setItems(List<DetailItem> list) {
        mItems.clear();
        mItems.addAll(list);
    }

    public List<DetailItem> getItems() {
        return mItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        if(size==0) return ;

        int maxPositon = size - 1;
        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();
        canvas.save();

        // The radius is 38% of the height. The centre is shifted left by one radius, so the pie's
        // right edge meets the horizontal middle of the view.
        float radius = measuredHeight * 0.5f * 0.76f;

        float cirX = measuredWidth * 0.5f - radius;
        float cirY = measuredHeight * 0.5f;

        canvas.translate(cirX,cirY);

        RectF rect = new RectF(-radius, -radius, radius, radius);

        piePaint.setColor(Color.GRAY);
        // A grey full disc under the slices shows wherever the coloured slices leave a gap.
        canvas.drawArc(rect, 0, 361, true, piePaint);

        float currAngle = 270;
        for (int i = 0; size > i; i++) {
            DetailItem detailItem = mItems.get(i);

            if (detailItem.getRate()==0.0f) {
                continue;
            }
            piePaint.setColor(detailItem.getValueColor());
            if (i == maxPositon) {
                // The last slice is drawn up to 270 degrees to close the circle, whatever its own
                // rate. For example, if the earlier slices end at 90 degrees, it sweeps 180.
                canvas.drawArc(rect,currAngle,270-currAngle,true,piePaint);
                continue;
            }

            float itemAngle = 360f * detailItem.getRate();
            float endAngle = currAngle + itemAngle;
            // Angles are kept within 0–360. A slice that would end past 360 is drawn up to 360 and
            // then from 0 to the remainder, and currAngle continues from that remainder.
            if (endAngle>=360) {
                // slice crosses 0 degrees, draw it in two parts
                canvas.drawArc(rect,currAngle,360-currAngle,true,piePaint);
                float temp = (float) Math.ceil(currAngle);
                canvas.drawArc(rect,temp,360-temp,true,piePaint);
                currAngle = endAngle-360;
                canvas.drawArc(rect,0,currAngle,true,piePaint);
            }else {
                canvas.drawArc(rect,currAngle,itemAngle,true,piePaint);
                currAngle += itemAngle;
            }
        }

        // Removing 46% of the radius leaves a white hole of 54% of the radius, which forms the
        // ring.
        float inset = radius*0.46f;
        rect.inset(inset,inset);
        piePaint.setColor(0xffffffff);
        canvas.drawOval(rect, piePaint);

        // 0.77 is the midpoint between the hole edge (0.54) and the outer edge (1.0), so labels
        // sit in the middle of the ring.
        float textRadius = radius * 0.77f;

        currAngle = 270;
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(percentSize);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // This offset moves the baseline so the text is vertically centred on the computed point
        // rather than resting on it.
        float offset = (-fm.ascent + fm.descent) / 2.0f - fm.bottom;

        for (int i = 0; size > i; i++) {
            DetailItem detailItem = mItems.get(i);
            float itemAngle = 360f * detailItem.getRate();

            // slices that are too small get no label
            if (detailItem.getRate()<0.07f) {
                // Skipped labels still advance currAngle, so later labels stay aligned with their
                // slices.
                currAngle += itemAngle;
                continue;
            }

            // Each label goes at the angular middle of its slice. Unlike the drawing pass, this
            // pass applies the last item's own rate as well.
            float targetAngle = currAngle + itemAngle * 0.5f;
            if (targetAngle>360){
                targetAngle-=360;
            }

            tempPoint.x = (float) (textRadius * Math.cos(Math.toRadians(targetAngle)));
            tempPoint.y = (float) (textRadius * Math.sin(Math.toRadians(targetAngle)));
            canvas.drawText(detailItem.getValue(),tempPoint.x,tempPoint.y+offset,textPaint);
            currAngle+=itemAngle;
        }

        canvas.restore();
        canvas.save();
        // The legend origin sits at 60% of the width and 22% of the height. Each row is 20% of 68%
        // of the height lower, which is 13.6% of the height.
        canvas.translate(measuredWidth*0.6f,measuredHeight*0.22f);
        float maxHeigh = measuredHeight*0.68f;
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(percentSize);
        textPaint.setColor(0xff999999);
        float targetY = 0;
        float x = measuredWidth*0.02f;
        float unitH = maxHeigh*0.2f;
        if (isDrawTitle) {
            canvas.drawText("标的期限分布",x,targetY,textPaint);
            targetY+=unitH;
        }
        float offsetX = measuredWidth*0.2f;
        drawItem(canvas,x,targetY,offsetX,orderItem.get(0));
        targetY+=unitH;
        drawItem(canvas,x,targetY,offsetX,orderItem.get(1));
        targetY+=unitH;
        drawItem(canvas,x,targetY,offsetX,orderItem.get(2));
        targetY+=unitH;
        drawItem(canvas,x,targetY,offsetX,orderItem.get(3));
        if (orderItem.size()>4) {
            targetY+=unitH;
            drawItem(canvas,x,targetY,offsetX,orderItem.get(4));
        }
        canvas.restore();
    }

    private void textCenter(String text, Paint paint, Canvas canvas, PointF point, Paint.FontMetrics fm) {
        float offset = paint.ascent() - paint.descent();
        canvas.drawText(text, point.x, point.y + offset, paint);
    }

    /**
     * Draws one legend row: the table text at x, the value 20% of the width further right, and a
     * coloured dot centred at x = 0 whose radius is 30% of the text height.
     */
    private void drawItem(Canvas canvas,float x,float y,float offsetX,DetailItem item){
        canvas.drawText(item.getTable(),x,y,textPaint);
        canvas.drawText(item.getValue(),x+offsetX,y,textPaint);

        float radius = (textPaint.descent() - textPaint.ascent())*0.3f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // fontCenterY is the distance from the baseline up to the middle of the text box, so
        // subtracting it from y centres the dot on the text line.
        float fontCenterY = -fm.descent + (fm.descent - fm.ascent) * 0.5f;
        piePaint.setColor(item.getValueColor());
        mTempRect.set(-radius, y-radius-fontCenterY, radius, radius-fontCenterY+y);
        canvas.drawOval(mTempRect, piePaint);
    }
}
