/*
 * Draws one vertical bar per platform, scaled to a caller-set maximum, with the platform name
 * below, and shows a boxed detail hint above the bar the user taps. The layout divides the
 * parent's width into eleven slots, so five bars with gaps fit exactly, and more items widen the
 * view in onMeasure. onDraw records each bar's left, right and top edge in its MonthItem, and the
 * tap handler and hint placement read those values back, so hit testing relies on a prior draw. A
 * tap on a new bar selects it and passes its platform id to the listener.
 */
package com.velsanor.app.ui.widget.NewView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatHistogramView extends View {
    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint configPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float barWidth;
    private float halfBarWidth;
    /**
     * Space kept below the bars for the names; the names are centred at half of it.
     */
    int barBottomOffset;
    private int monthBottomOffset;
    float monthTextSize;

    public int textColor = 0xffbbbbbb;


    ArrayList<MonthItem> mItems = new ArrayList<>(6);
    /**
     * Total that maps to the full bar height; a bar whose total equals this value reaches the
     * whole barHeight.
     */
    private float maxValue;
    /**
     * Index of the bar whose hint is shown, or -1. Only a tap sets it.
     */
    private int clickItemPosition = -1;

    private Path configPath = new Path();
    private int hintWidth;
    private int hintHeight;
    private int configXRadius;
    private int configYRadius;
    private final int configStrokeWidth;
    RectF configArea = new RectF();

    private clickPlatListener mListener;

    /**
     * Touch slop from the system configuration; movement within it still counts as a tap.
     */
    private int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;

    public interface clickPlatListener{
        void clickPlat(String platID);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public PlatHistogramView(Context context) {
        this(context, null);
    }

    public PlatHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlatHistogramView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();

        barBottomOffset = ViewUtils.DIP2PX(context,30);
        monthBottomOffset = barBottomOffset/2;

        monthTextSize = ViewUtils.DIP2PX(context,11);

        hintWidth = ViewUtils.DIP2PX(context,100);
        hintHeight = ViewUtils.DIP2PX(context,64);
        configXRadius = hintWidth/2;
        configYRadius = hintHeight/2;
        int radius = ViewUtils.DIP2PX(context,2);
        configStrokeWidth = ViewUtils.DIP2PX(context,1);
        // The hint outline is built once as a 100 by 64 dp rounded rectangle at the origin, and
        // onDraw translates the canvas to place it.
        configPath.addRoundRect(new RectF(0,0,hintWidth,hintHeight), radius,radius, Path.Direction.CCW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = mItems.size();

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(monthTextSize);
        textPaint.setColor(textColor);

        int measuredHeight = getMeasuredHeight();
        int measuredWidth = getMeasuredWidth();

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontCenterY = -fm.descent + (fm.descent - fm.ascent) * 0.5f;

        float monthTextBottom = measuredHeight-monthBottomOffset + fontCenterY;
        float barBottom = measuredHeight-barBottomOffset;

        // Bar centres start at one and a half bar widths and step by two widths, so each bar is
        // one width wide with a one-width gap. With barWidth 100 the centres are 150, 350 and 550.
        float currLeft = barWidth + halfBarWidth;

        // Bars may use five sixths of the area above the name strip, which leaves room for the
        // hint above them. Integer division rounds the height down.
        int barHeight = (measuredHeight-barBottomOffset)/6*5;
        for (int i = 0; size > i; i++) {
            MonthItem item = mItems.get(i);
            if (i>0) {
                currLeft+=barWidth*2;
            }
            drawItem(canvas,item ,currLeft,barBottom,barHeight);
            canvas.drawText(item.platName,currLeft,monthTextBottom,textPaint);
        }
        int textLeft = ViewUtils.DIP2PX(getContext(), 6);
        int dp10 = ViewUtils.DIP2PX(getContext(), 10);
        int dp14 = ViewUtils.DIP2PX(getContext(), 14);
        if (clickItemPosition!=-1) {
            MonthItem item = mItems.get(clickItemPosition);

            canvas.save();

            // keep the hint box inside the view horizontally
            float translateX = (item.left + item.right) * 0.5f - configXRadius;
            if (0 > translateX) {
                translateX = textLeft;
            }else if (translateX > (measuredWidth - hintWidth)) {
                translateX = (measuredWidth - hintWidth) - textLeft;
            }
            // The box sits 10 dp above the bar top recorded by drawItem.
            float translateY = item.startY - (configYRadius * 2) - dp10;

            canvas.translate(translateX,translateY);

            // The smaller size and the later colour change affect only this hint, because onDraw
            // resets size, alignment and colour at its start.
            textPaint.setTextSize(monthTextSize*0.8f);
            configPaint.setColor(Color.WHITE);
            configPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(configPath,configPaint);

            configPaint.setColor(0xff54c7fc);
            configPaint.setStyle(Paint.Style.STROKE);
            configPaint.setStrokeWidth(configStrokeWidth);
            canvas.drawPath(configPath,configPaint);

            textPaint.setTextAlign(Paint.Align.LEFT);
            // The rows start 10 dp below the box top and are 14 dp apart.
            float fontBottom = dp10+fontCenterY;
            canvas.drawText("平台:"+item.platName,textLeft,fontBottom,textPaint);
            fontBottom += dp14;
            canvas.drawText("待收总额"+item.totalShow,textLeft,fontBottom,textPaint);
            fontBottom += dp14;
            canvas.drawText("待收本金:"+item.showPrincipal,textLeft,fontBottom,textPaint);
            fontBottom += dp14;
            canvas.drawText("待收收益:"+item.showIncome,textLeft,fontBottom,textPaint);

            textPaint.setColor(0xff000000);

            canvas.restore();
        }
    }


    private void drawItem(Canvas canvas,MonthItem item,float centerX,float barBottom,int height){
        float endY = barBottom;
        // Height is proportional to total over maxValue. For example, total 50 with maxValue 200
        // and barHeight 400 gives a 100 px bar.
        float startY = endY - (item.total/maxValue)*height;

        barPaint.setColor(0xff54c7fc);

        // The paint is a STROKE of width barWidth (set in onSizeChanged), so this vertical line
        // renders as a solid bar barWidth wide.
        canvas.drawLine(centerX,startY,centerX,endY,barPaint);
        // These values are stored for findPositionByEventX and the hint box.
        item.startY = (int) startY;


        item.left  = centerX -halfBarWidth;
        item.right = centerX +halfBarWidth;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Sizes come from the parent's width rather than this view's width, so bar width stays
        // constant when onMeasure makes this view wider than the parent.
        int measuredWidth = ((View)getParent()).getMeasuredWidth();
        barWidth = measuredWidth/11f;
        halfBarWidth = barWidth*0.5f;
        configArea.set(halfBarWidth,halfBarWidth,measuredWidth-halfBarWidth,h-halfBarWidth);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int size = mItems.size();
        if (5 > size) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else {
            // widen the view so every bar keeps its slot
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Width for n items is (2n+1)/11 of the parent's width, which fits n bars and n+1
            // gaps. For example, 6 items need 13/11 of it.
            int width = (((View)getParent()).getMeasuredWidth())*(size*2+1)/11;
            setMeasuredDimension(width,height);
        }
    }

    /**
     * Appends to the existing items; the resulting count decides the width in onMeasure.
     */
    public void setMonthItems(List<MonthItem> list) {
        mItems.addAll(list);
    }

    public ArrayList<MonthItem> getItems() {
        return mItems;
    }

    public static class MonthItem {
        private float total;
        private String showPrincipal;
        private String showIncome;
        private String totalShow;
        public String platName;
        public String platID;

        float left;
        float right;
        int startY;
        public void setConfig(String showPrincipal,String showIncome,String totalShow,String platName,String platID,float total) {
            this.platName = platName;
            this.showIncome = showIncome;
            this.totalShow = totalShow;
            this.total = total;
            this.platID = platID;
            this.showPrincipal = showPrincipal;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Records where the gesture began; returning true keeps the following events
                // coming to this view.
                mLastMotionY = event.getY();
                mLastMotionX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                final float yDiff = Math.abs(y - mLastMotionY);
                final float xDiff = Math.abs(event.getX() - mLastMotionX);
                if (yDiff > mTouchSlop || xDiff > mTouchSlop) {
                    // Once the finger moves past the slop, the parent is allowed to intercept the
                    // rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }

                break;

            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:
                int X = Math.round(event.getX());
                int Y = Math.round(event.getY());
                // treat as a click only if the finger stayed within the touch slop
                if ( !(mLastMotionX+mTouchSlop < X || X < mLastMotionX-mTouchSlop || mLastMotionY+mTouchSlop < Y || Y < mLastMotionY-mTouchSlop) ) {
                    // The hit test uses the down position, not the up position. A bar that is
                    // already selected is ignored, so repeated taps do not notify the listener
                    // again. The listener must be set before any bar can be tapped.
                    int position = findPositionByEventX(mLastMotionX);
                    if (position!=-1&&position!=clickItemPosition) {
                        MonthItem item = mItems.get(position);
                        mListener.clickPlat(item.platID);
                        clickItemPosition = position;
                        invalidate();
                    }
                }
                break;
        }
        // All other events are consumed as well.
        return true;
    }


    private int findPositionByEventX(float touchX)
    {
        // Starts from an estimated bar index and scans forward to the first bar whose right edge
        // lies past the touch. With barWidth 100, x = 370 starts at 0 and returns 1, since bar 1
        // spans 300–400. x = 250 also stops at bar 1 but lies left of its left edge, so it falls
        // in a gap and returns -1.
        int position = Math.max(0, (int) (touchX/barWidth/2 - 1));
        int size = mItems.size();
        while (size>position) {
            MonthItem item = mItems.get(position);
            if (item.right>touchX) {
                return touchX>item.left?position:-1;
            }
            position++;
        }
        return -1;
    }

    public void setClickPlatListener(clickPlatListener listener) {
        this.mListener = listener;
    }
}
