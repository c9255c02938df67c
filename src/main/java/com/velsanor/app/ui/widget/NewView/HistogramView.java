/*
 * Draws a bar chart with one vertical bar per MonthItem and its month text underneath, and shows a
 * bordered detail panel for the bar the user taps. setMonthItems supplies the items, onSizeChanged
 * derives the bar width from the view width, and onDraw lays the bars out left to right while
 * storing each bar's horizontal span in its MonthItem. onTouchEvent later matches taps against
 * those spans, so a tap can only select a bar after a draw has run, and bar heights are scaled
 * against the value passed to setMaxValue.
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

public class HistogramView extends View {
    Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Items in drawing order; setMonthItems appends to this list and keeps what is already in it.
     */
    ArrayList<MonthItem> mItems = new ArrayList<>(5);
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float barWidth;//柱状图的宽度
    private float halfBarWidth;//柱状图的半宽
    private float maxValue;
    private float mLastMotionX, mLastMotionY;
    private int mTouchSlop;
    private final int configStrokeWidth;
    private clickMonthListener mListener;
    private int monthBottomOffset;

    /**
     * Index into mItems of the tapped bar, or -1 for none; any other value makes onDraw show the
     * detail panel.
     */
    private int clickItemPosition = -1;
    int barBottomOffset;//X轴与view底部的距离
    private int hintHeight;
    private int hintWidth;
    int hintOffsetY;
    private Path configPath = new Path();
    Paint configPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int configYRadius;
    private int configXRadius;
    RectF configArea = new RectF();

    /**
     * Each bar's height is total / maxValue of the usable height, so this is needed before the
     * first draw; a zero maxValue makes that float division give infinity or NaN.
     */
    public void setMaxValue(float maxValue){
        this.maxValue = maxValue;
    }

    public interface clickMonthListener{
        void clickMonth(String month);
    }

    float monthTextSize;//字体大小
    final int BlackColor = 0xFF202020;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        barBottomOffset = ViewUtils.DIP2PX(context, 30);
        monthBottomOffset = barBottomOffset/2;
        monthTextSize = ViewUtils.DIP2PX(context, 11);
        hintWidth = ViewUtils.DIP2PX(context, 80);
        hintHeight = ViewUtils.DIP2PX(context, 40);
        configXRadius = hintWidth/2;
        configYRadius = hintHeight/2;
        int r = ViewUtils.DIP2PX(context, 2);
        configStrokeWidth = ViewUtils.DIP2PX(context, 1);
        // The panel outline is built once at the origin with 2dp corners; onDraw moves the canvas
        // rather than rebuilding the path.
        configPath.addRoundRect(new RectF(0, 0, hintWidth, hintHeight), r, r, Path.Direction.CCW);
        hintOffsetY = configStrokeWidth*2;
    }

    /**
     * 设置点击监听
     * @param listener
     */
    public void setClickMonthListener(clickMonthListener listener){
        mListener = listener;
    }

    /**
     * 设置数据
     * @param list
     */
    public void setMonthItems(List<MonthItem> list){
        mItems.addAll(list);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Eleven bar widths span the view. With w = 1100, bars are 100 px wide and five bars are
        // centred at 150, 350, 550, 750 and 950, covering 100 to 1000 and leaving one width free
        // on each side.
        barWidth = w/11.0f;
        halfBarWidth = barWidth*0.5f;
        configArea.set(halfBarWidth, halfBarWidth, w-halfBarWidth, h-halfBarWidth);
        // Bars are stroked vertical lines, so the stroke width equals the bar width and the
        // default butt cap keeps the ends flat.
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int size = mItems.size();
        float currLeft;
        currLeft = barWidth+halfBarWidth;

        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(monthTextSize);
        final int height = getMeasuredHeight();
        final int width = getMeasuredWidth();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // dValue moves a baseline so that text is vertically centred on a given y. With ascent -30
        // and descent 10 it is -10 + 20 = 10, so month labels sit centred halfway down the strip
        // below the bars.
        float dValue = -fm.descent+(fm.descent-fm.ascent)*0.5f;
        float textBaseLine = height-monthBottomOffset+dValue;
        float barBottom = height-barBottomOffset;
        int barMaxHeight = height-barBottomOffset;
        // Division happens first, so 601 px gives 100 * 5 = 500, and a bar whose total equals
        // maxValue fills five sixths of the space above the axis.
        barMaxHeight = barMaxHeight/6*5;
        for(int i=0;size>i;i++){
            MonthItem item = mItems.get(i);
            if(i > 0) currLeft += barWidth*2;
            drawItem(canvas, item, currLeft, barBottom, barMaxHeight);
            textPaint.setColor(0xFF989898);
            canvas.drawText(item.month, currLeft, textBaseLine, textPaint);
        }
        int paddingLeft = ViewUtils.DIP2PX(getContext(), 6);
        int paddingTop = ViewUtils.DIP2PX(getContext(), 8);
        int configHeight = ViewUtils.DIP2PX(getContext(), 11);
        if(clickItemPosition != -1){
            MonthItem clickItem = mItems.get(clickItemPosition);
            canvas.save();
            // The panel is centred on the bar, then pulled back inside the view when it would
            // cross an edge. For example, with a 160 px panel a bar centred at 50 px gives -30,
            // which becomes paddingLeft.
            float left = clickItem.area.centerX()-configXRadius;
            if(0f>left){
                left = paddingLeft;
            } else if (left > width - hintWidth) {
                left = width-hintWidth-paddingLeft;
            }
            // Path and text coordinates below are relative to the panel's top-left corner;
            // restore() undoes the shift, and the textPaint size and alignment are reset at the
            // start of the next onDraw.
            canvas.translate(left, hintOffsetY);
            textPaint.setTextSize(monthTextSize*0.8f);
            configPaint.setColor(Color.WHITE);
            configPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(configPath, configPaint);

            configPaint.setColor(0xFF7890BC);
            configPaint.setStyle(Paint.Style.STROKE);
            configPaint.setStrokeWidth(configStrokeWidth);
            canvas.drawPath(configPath, configPaint);

            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(BlackColor);
            float textBottom = paddingTop+dValue;
            canvas.drawText("月份: "+clickItem.month, paddingLeft, textBottom, textPaint);
            textBottom += configHeight;
            // The first label's width serves as the x offset for both amounts, so the two amounts
            // line up in one column.
            float width1 = textPaint.measureText("本金: ");
            canvas.drawText("本金: ", paddingLeft, textBottom, textPaint);
            textPaint.setColor(0xFF54C7FC);
            canvas.drawText(clickItem.principal, paddingLeft+width1, textBottom, textPaint);
            textBottom += configHeight;
            textPaint.setColor(BlackColor);
            canvas.drawText("收益: ", paddingLeft, textBottom, textPaint);
            textPaint.setColor(0xFFFC733D);
            canvas.drawText(clickItem.income, paddingLeft+width1, textBottom, textPaint);
            canvas.restore();
        }
    }

    private void drawItem(Canvas canvas, MonthItem item, float currLeft, float barBottom, int barMaxHeight) {
        float initHeight = barBottom;
        // With total 50, maxValue 200 and barMaxHeight 500, the bar is 125 px tall.
        float barHeight = item.total/maxValue*barMaxHeight;
        barBottom -= barHeight;
        barPaint.setColor(item.color);
        canvas.drawLine(currLeft, barBottom, currLeft, initHeight, barPaint);
        // Only the top y and the horizontal span are stored, so hit-testing goes by x alone.
        item.startY = (int) barBottom;
        item.area.left = currLeft-halfBarWidth;
        item.area.right = currLeft+halfBarWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                mLastMotionY = ev.getY();
                mLastMotionX = ev.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float y = ev.getY();
                float dy = Math.abs(y - mLastMotionY);
                float dx = Math.abs(ev.getX() - mLastMotionX);
                // Moving past the slop on either axis lets the parent intercept again, and this
                // view stops consuming the gesture.
                if (dy > mTouchSlop || dx > mTouchSlop) {
                    //允许父控件拦截滑动
                    getParent().requestDisallowInterceptTouchEvent(false);
                    return false;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                break;
            case MotionEvent.ACTION_UP:{
                int evX = Math.round(ev.getX());
                int evY = Math.round(ev.getY());
                // Counts as a tap only if the up point is within the slop of the down
                // point on both axes.
                if((mLastMotionX+mTouchSlop >= evX && evX >= mLastMotionX-mTouchSlop)
                        && (mLastMotionY+mTouchSlop >= evY && evY >= mLastMotionY-mTouchSlop)){
                    // The bar is found from the down position; tapping a gap or the bar that is
                    // already selected changes nothing.
                    int clickPosition = findPositionByEventX(mLastMotionX);
                    if(clickPosition != -1 && clickPosition != clickItemPosition){
                        if(mListener != null){
                            mListener.clickMonth(mItems.get(clickPosition).month);
                        }
                        clickItemPosition = clickPosition;
                        invalidate();
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * 根据touch事件的x坐标定位item
     * @param mLastMotionX
     * @return 没有点中为-1否则为对应Item的position
     */
    private int findPositionByEventX(float mLastMotionX) {
        int size = mItems.size();
        for(int i=0;size>i;i++){
            MonthItem item = mItems.get(i);
            // The strict comparisons miss a tap exactly on a bar edge, and before the first draw
            // every area is zero-wide, so nothing matches.
            if(mLastMotionX > item.area.left && item.area.right > mLastMotionX){
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the selection so that no panel shows when the view is attached again.
        clickItemPosition = -1;
    }

    /**
     * Data for one bar: setConfig fills the texts, storing nulls as empty strings, and drawItem
     * writes area and startY.
     */
    public static class MonthItem{
        RectF area = new RectF();
        public String month = "";
        private String income = "";
        public float total;
        public String principal = "";
        private int color;
        int startY;

        public void setConfig(String principal, String income, float total, String month, int color){
            this.principal = principal != null?principal:"";
            this.month = month != null?month:"";
            this.income = income != null?income:"";
            this.total = total;
            this.color = color;
        }
    }
}
