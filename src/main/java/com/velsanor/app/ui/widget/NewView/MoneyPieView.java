/*
 * Draws a donut-style pie of Item shares centred in the view, and lets the user tap a slice to
 * highlight it and show its name and percentage in the middle. Callers fill the list with
 * setItems, call calculAngle to turn each share into start, end and sweep angles, then call
 * invalidateAnim to grow the slices from zero sweep to full. onSizeChanged derives every radius
 * from the view height. onDraw and onTouchEvent share those radii, the item angles and
 * clickPosition, so a tap is matched against the same geometry that was drawn.
 */
package com.velsanor.app.ui.widget.NewView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MoneyPieView extends View {

    Paint piePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private ArrayList<Item> mItems = new ArrayList<>();

    private RectF tempRect = new RectF();
    private float centerWidth, centerHeight;
    /**
     * Radii are set in onSizeChanged. centerRadius is the outer pie, and middleRadius and
     * minRadius are inset amounts for the two centre discs. touchRadius equals the radius of the
     * translucent disc, and a tap inside it clears the selection.
     */
    private float centerRadius,middleRadius,minRadius,touchRadius;
    /**
     * Index of the highlighted slice, or -1 when none is selected; for -1 onDraw shows the default
     * centre text.
     */
    private int clickPosition = -1;
    private float clickPositionOffset;
    private float clickPositionAngle = 3f;
    /**
     * Fraction of each sweep to draw, from 0 to 1. It stays 0 until invalidateAnim runs, so
     * unselected slices have no sweep before that.
     */
    private float mAnimProgress;
    public String waitRefundMoney = "";

    public MoneyPieView(Context context) {
        this(context, null);
    }

    public MoneyPieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoneyPieView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clickPositionOffset = ViewUtils.DIP2PX(context,4);
        textPaint.setTextSize(ViewUtils.SP2PX(context,12));
    }

    /**
     * Appends to the current items rather than replacing them; the new items have no angles until
     * calculAngle is called.
     */
    public void setItems(List<Item> list) {
        mItems.addAll(list);
    }

    /**
     * Assigns consecutive clockwise angles starting at 0 degrees, which is 3 o'clock on a Canvas.
     * For shares 0.25, 0.5 and 0.25 the slices span 0–90, 90–270 and 270–360, and float rounding
     * in the shares cannot leave a gap at 360.
     */
    public void calculAngle() {
        float currAngle = 0;
        int size = mItems.size();
        int maxPosition = size - 1;
        for (int i = 0; size > i; i++) {
            Item item = mItems.get(i);
            if (maxPosition != i) {
                // percent is already a fraction because the constructor divides by 100, so 360
                // times it gives degrees.
                item.angle = 360 * item.percent;
                item.startAngle = currAngle;
                item.endAngle = item.angle + currAngle;
                currAngle = item.endAngle;
            } else {
                // the last item closes the circle
                item.startAngle = currAngle;
                item.endAngle = 360;
                item.angle = 360 - currAngle;
            }
        }
    }

    public List<Item> getItems() {
        return mItems;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        centerWidth = w * 0.5f;
        centerHeight = h * 0.5f;
        // The outer radius is 80% of half the height, so pie size depends only on height. For
        // example, a height of 500 gives an outer radius of 200, a translucent disc of radius 120
        // and a white disc of radius 90.
        centerRadius = (0.8f * centerHeight);
        middleRadius = centerRadius*0.4f;
        minRadius = centerRadius*0.55f;
        touchRadius = centerRadius-middleRadius;
    }

    /**
     * Each call starts a new 600 ms animation that redraws on every frame as the progress goes
     * from 0 to 1.
     */
    public void invalidateAnim(){
        ValueAnimator anim = ObjectAnimator.ofFloat(0.0f, 1.0f).setDuration(600);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAnimProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        anim.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();
        if(size==0){
            return;
        }
        canvas.save();

        float radius = centerRadius;
        canvas.translate(centerWidth, centerHeight);
        RectF rect = tempRect;
        rect.set(-radius, -radius, radius, radius);

        // The selected slice is skipped in this loop and drawn afterwards, so it lies on top of
        // its neighbours.
        int drawTextPosition = clickPosition;
        for (int i = 0; size > i; i++) {
            if (i != drawTextPosition) {
                Item item = mItems.get(i);
                piePaint.setColor(item.valueColor);
                canvas.drawArc(rect, item.startAngle, item.angle * mAnimProgress, true, piePaint);
            }
        }
        if (drawTextPosition != -1) {
            // the selected slice is drawn slightly larger
            rect.inset(-clickPositionOffset, -clickPositionOffset);
            Item item = mItems.get(drawTextPosition);
            piePaint.setColor(item.valueColor);
            // This arc ignores the animation progress and starts 3 degrees before the slice, so it
            // also covers the seam with the previous slice. The inset below restores rect to the
            // normal radius before the centre discs are measured from it.
            canvas.drawArc(rect, item.startAngle-clickPositionAngle, item.angle + clickPositionAngle, true, piePaint);
            rect.inset(clickPositionOffset, clickPositionOffset);
        }
        // Insets on rect are cumulative: first by middleRadius for the translucent disc, then by
        // the remaining difference, so the opaque disc ends up minRadius inside the outer edge.
        rect.inset(middleRadius,middleRadius);
        piePaint.setColor(0x88FFFFFF);
        canvas.drawOval(rect, piePaint);

        float differ = minRadius-middleRadius;
        rect.inset(differ,differ);
        piePaint.setColor(0xFFFFFFFF);
        canvas.drawOval(rect, piePaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        // The two text lines sit at 5% above and 10% below the centre, measured against half the
        // height. With nothing selected they show a fixed label and waitRefundMoney.
        if (drawTextPosition==-1) {
            canvas.drawText("待收本金", 0, -centerHeight*0.05f, textPaint);
            canvas.drawText(waitRefundMoney, 0, centerHeight*0.1f, textPaint);
        }else {
            Item item = mItems.get(drawTextPosition);
            canvas.drawText(item.platName, 0, -centerHeight*0.05f, textPaint);
            canvas.drawText(item.percentStr, 0, centerHeight*0.1f, textPaint);
        }
        canvas.restore();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getAction()==MotionEvent.ACTION_UP){
            float YCenter = centerHeight;
            float XCenter = centerWidth;
            float distanceX = Math.abs(x-XCenter);
            float distanceY = Math.abs(y-YCenter);
            // Distance from the centre, truncated to an int. Taps outside centerRadius fall
            // through and change nothing.
            int distanceRadius = (int) Math.sqrt(Math.pow(distanceX,2) + Math.pow(distanceY,2));
            if(centerRadius>distanceRadius){
                if(touchRadius>distanceRadius){
                    clickPosition = -1;
                    invalidate();
                    return true;
                }
                double distance = Math.pow((x - XCenter)* (x - XCenter) + (y - YCenter) * (y - YCenter), 0.5);
                // asin yields -90 to 90 degrees, and because screen y grows downward the angle
                // runs clockwise like Canvas arcs. For example, a tap up and to the right at 45
                // degrees gives -45, which the mapping below turns into 315.
                double angle = 180 * Math.asin((y - YCenter)/distance)/Math.PI; ;
                // map the angle into the 0..360 range used by the slices
                if (x - XCenter < 0 && angle < 90 && angle > 0)
                    angle = 180 - angle;
                else if (x - XCenter < 0 && angle > -90 && angle < 0)
                    angle = 180 - angle;
                else if (x - XCenter > 0 && angle > -90 && angle < 0)
                    angle += 360;
                int size = mItems.size();
                for (int i = 0; size > i; i++) {
                    Item item = mItems.get(i);
                    // The comparisons are strict, so a tap exactly on a slice boundary matches no
                    // slice and leaves the selection unchanged.
                    if (angle>item.startAngle&&angle<item.endAngle) {
                        // Tapping the selected slice again clears the selection.
                        if (clickPosition==i) {
                            clickPosition = -1;
                        }else {
                            clickPosition = i;
                        }
                        invalidate();
                        return true;
                    }
                }
                return true;
            }
        }
        // Every event is consumed, so the view keeps receiving the gesture through ACTION_UP.
        return true;
    }

    public static class Item {
        public Item(float percent, int color,String platName) {
            // The constructor takes a percentage: 25 is stored as 0.25 and shown as "25.0%", the
            // text that float-to-string concatenation produces.
            this.percent = 0.01f * percent;
            this.valueColor = color;
            this.platName = platName;
            this.percentStr = percent + "%";
        }
        private final float percent;
        private final int valueColor;
        private final String percentStr;
        private final String platName;

        float startAngle;
        float endAngle;
        float angle;
    }
}
