/*
 * Draws a month grid of 42 day cells below a weekday header and reports taps on days of the shown
 * month. calculateDate fills the date array from curDate on each draw; onDraw uses it to paint
 * only the current month's numbers. A per-day bean from the getDayDetail callback adds a tinted
 * box with fitted text, or a plain text line, under each number. The mOffsetEmptyColumn flag set
 * during drawing must agree with the touch mapping in handlerClick. Plain invalidate calls are
 * ignored, so the view repaints only through forceInvalidate.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velsanor.app.R;
import com.velsanor.app.entity.getMonthRefundRecordResult;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Random;

//日历控件
public class ComplexCalendarView extends View {

    public static final int DrawableType1 = 10;
    public static final int DrawableType2 = 11;

    /**
     * Called once per drawn current-month cell with curDate and a zero-based day of month; a null
     * result leaves the cell with just its number.
     */
    public interface getDayDetail {//得到每天的详情
        getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean getDayDetail(Date date,int index);
    }

    private getDayDetail mCallback;//得到日子详情的回调

    public interface DateClickListener {//日期点击监听
        void dateClickListener(Date date);
    }

    private DateClickListener mClickListener;

    private Helper helper;
    /**
     * Day-of-month numbers for the 6x7 grid, read row by row with Sunday in column 0; it holds
     * previous-month days before curStartIndex and next-month days from curEndIndex on.
     */
    private final int[] date = new int[42];
    private int curStartIndex, curEndIndex; //0-41

    //选中的起始日期与终止日期
    private Date selectedStartDate, selectedEndDate;
    //当前日历所在的日期
    private Date curDate;
    private boolean isSelectMore = false;
    private Calendar calendar;
    private float mDownX, mDownY;
    private int mTouchSlop;
    /**
     * Static, so the 800 ms tap debounce is shared by every instance of this view in the process.
     */
    private static long mLastClickTime;

    private Rect mTemp = new Rect();

    public ComplexCalendarView(Context context) {
        super(context);
        init();
    }

    public ComplexCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private SparseArray<Float> mTextSizeCache = new SparseArray<>();

    private void init() {
        selectedEndDate = selectedStartDate = curDate = new Date();
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        helper = new Helper();
        helper.density = getResources().getDisplayMetrics().density;
        setBackgroundColor(helper.bgColor);
        // Thirty percent of the screen width, in pixels.
        mPageOperator = (int) (getResources().getDisplayMetrics().widthPixels*0.3f);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // Two extra dp on top of the system slop let slightly shaky taps still count as clicks.
        mTouchSlop = viewConfiguration.getScaledTouchSlop() + ViewUtils.DIP2PX(getContext(),2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                long time = System.currentTimeMillis();
                // Taps within 800 ms of the last accepted click are dropped, but the down point is
                // still reset below.
                if(time > (mLastClickTime + 800)){
                    int XDiff = (int) Math.abs((event.getX() - mDownX));
                    int YDiff = (int) Math.abs((event.getY() - mDownY));
                    // Both axes must move less than the slop; any larger drag is not a click.
                    if (XDiff < mTouchSlop && mTouchSlop > YDiff) {//判断手指触摸点是否是单击
                        int index = handlerClick(mDownX, mDownY);
                        if (index == -1)
                            return false;
                        // Returning false for grey overflow days means neither the listener nor
                        // the debounce time is touched.
                        if (isLastMonth(index) || isNextMonth(index))
                            return false;
                        // The day is applied to the shared calendar and then curDate is restored,
                        // so later reads of the calendar see the shown month again; mClickListener
                        // must be set before any tap.
                        calendar.setTime(curDate);
                        calendar.set(Calendar.DAY_OF_MONTH, date[index]);
                        Date touchDate = calendar.getTime();
                        mClickListener.dateClickListener(touchDate);
                        calendar.setTime(curDate);
                        mLastClickTime = time;
                    }
                }
                mDownX = mDownY = -1;
                break;
        }
        return true;
    }

    /**
     * Maps a touch point to a 0-41 grid index, or -1 when the point is in the header band. For
     * example, x at 2.5 cell widths and y at 1.2 cell heights below the header give xIndex 3 and
     * yIndex 2. Without the offset, yIndex drops to 1, giving index 7+3-1 = 9.
     */
    private int handlerClick(float x, float y) {
        int index = -1;
        if (y > helper.monthHeight + helper.weekHeight) {
            int xIndex = (int) (Math.floor(x / helper.cellWidth) + 1);
            int yIndex = (int) (Math.floor((y - (helper.monthHeight + helper.weekHeight))/helper.cellHeight) + 1);
            // When the first row is all previous-month days it is not drawn, so the visible rows
            // start at grid row 1 and the one-based yIndex is already the right row.
            if (!mOffsetEmptyColumn)
                yIndex--;
            index = (yIndex * 7) + xIndex - 1;
        }
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are not used: width is the screen width and height is 80% of
        // it, e.g. 1080 px wide gives 864 px high.
        helper.width = getResources().getDisplayMetrics().widthPixels;
        helper.height = (int) (helper.width * 0.8f);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(helper.width, MeasureSpec.EXACTLY),//宽
                MeasureSpec.makeMeasureSpec(helper.height, MeasureSpec.EXACTLY));//高
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Cell sizes, paints and the content drawable are rebuilt only when the bounds change, and
        // they depend on the width and height set in onMeasure.
        if (changed)
            helper.init(getContext());
        super.onLayout(changed, left, top, right, bottom);
    }


    private boolean mOffsetEmptyColumn;

    @Override
    protected void onDraw(Canvas canvas) {

        // The grey header band covers only 80% of weekHeight; the space left above the first row
        // acts as a gap.
        float tempWeekHeight = helper.weekHeight * 0.8f;
        int color = helper.weekPaint.getColor();
        helper.weekPaint.setColor(0xffECECEC);
        canvas.drawRect(0, 0, helper.cellWidth * 7, tempWeekHeight, helper.weekPaint);
        helper.weekPaint.setColor(color);

        String[] weak = TimeUtils.WEEK;//后面不复用它
        helper.weekPaint.getTextBounds(weak[0], 0, 1, mTemp);
        // Every label is centred with the bounds of the first character of the first label, so all
        // labels share one baseline and one x offset per cell.
        float weekTextY = helper.monthHeight + ((tempWeekHeight) - mTemp.height()) / 2f + mTemp.height() - mTemp.bottom;
        for (int i = 0, size = weak.length; size > i; i++) {//每个月的星期
            float weekTextX = i * helper.cellWidth + (helper.cellWidth - mTemp.width()) / 2f;
            canvas.drawText(weak[i], weekTextX, weekTextY, helper.weekPaint);
        }
        // The grid is rebuilt on each draw, so a change to curDate shows up on the next forced
        // redraw.
        calculateDate();
        calendar.setTime(curDate);
        for (int i = 0; i < 42; i++) {
            int textColor = helper.textColor;
            boolean currDay = true;
            if (isLastMonth(i)) {//上月
                currDay = false;
                textColor = helper.borderColor;
            } else if (isNextMonth(i)) {//下月
                currDay = false;
                textColor = helper.borderColor;
            }
            // If index 6 is outside the current month, the month starts on a Sunday at index 7 and
            // row 0 is all previous-month days; the flag then shifts drawing and touch mapping up
            // one row.
            if (i == 6)
                mOffsetEmptyColumn = !currDay;
            if(currDay){
                drawCellText(canvas, i, date[i] + "", textColor);
            }
        }
    }

    /**
     * For a month starting Wednesday, DAY_OF_WEEK is 4 and startIndex is 3; with 30 days, indices
     * 3-32 hold 1-30, curEndIndex is 33, and indices 33-41 hold 1-9. A Sunday start maps 1 to 8
     * and startIndex to 7, so a full row of the previous month comes first.
     */
    private void calculateDate() {
        calendar.setTime(curDate);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (firstDayWeek == 1) firstDayWeek = 8;
        int startIndex = firstDayWeek - 1;
        curStartIndex = startIndex;
        date[startIndex] = 1;
        if (startIndex > 0) {
            // Day 0 with the lenient calendar moves to the last day of the previous month, which
            // fills the leading cells backward.
            calendar.set(Calendar.DAY_OF_MONTH, 0);//当前月的上个月的最后一天
            int lastMonthEndDay = calendar.get(Calendar.DAY_OF_MONTH);
            for (int i = startIndex - 1; i >= 0; i--) {
                date[i] = lastMonthEndDay;
                lastMonthEndDay--;
            }
            calendar.set(Calendar.DAY_OF_MONTH, date[0]);//上个月在日历中显示的第一天
        }
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        // Adding a month and then setting day 0 gives the length of the shown month.
        calendar.set(Calendar.DAY_OF_MONTH, 0);//当前月的最后一天
        int currMonthDay = calendar.get(Calendar.DAY_OF_MONTH);
        for (int i = 1; i < currMonthDay; i++) {
            date[i + startIndex] = i + 1;
        }
        curEndIndex = startIndex + currMonthDay;
        for (int i = startIndex + currMonthDay; i < 42; i++) {
            date[i] = i - (startIndex + currMonthDay) + 1;
        }
        if (curEndIndex < 42)
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.DATE, date[41]);
    }

    /**
     * Cell positions are truncated to whole pixels. The number sits centred in the top half of the
     * cell (dateHeight), and any detail is drawn in the bottom half after translating there.
     */
    private void drawCellText(Canvas canvas, int index, String text, int textColor) {
        int x = getXByIndex(index);
        int y = getYByIndex(index);
        helper.datePaint.setColor(textColor);
        helper.datePaint.getTextBounds(text, 0, text.length(), mTemp);//本文所占的矩形

        float currCellX = (int) (helper.cellWidth * (x - 1));
        float currCellY = (int) (helper.monthHeight + helper.weekHeight + (y - 1) * helper.cellHeight);

        float textY = currCellY + (helper.dateHeight - mTemp.height()) * 0.5f + mTemp.height() - mTemp.bottom;
        float textX = currCellX + (helper.cellWidth - mTemp.width()) / 2f;
        canvas.drawText(text, textX, textY, helper.datePaint);

        if (mCallback != null) {
            getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean dayRefundRecordBean
                    = mCallback.getDayDetail(curDate, date[index] - 1);
            if(dayRefundRecordBean != null){
                canvas.save();
                canvas.translate(currCellX,currCellY + helper.dateHeight);
                if(dayRefundRecordBean.isVoidLunarTime()){//Drawable
                    // SRC_IN tints the drawable's pixels with the day's color while keeping its
                    // shape and alpha.
                    helper.rectDrawable.setColorFilter(dayRefundRecordBean.getDataColor(), PorterDuff.Mode.SRC_IN);
                    helper.rectDrawable.draw(canvas);
                    // Top is 0 because the canvas is already translated to the lower half of the
                    // cell.
                    calculateTextSizeAndDrawText(canvas,dayRefundRecordBean,0,helper.paddingLeft,helper.mContentWidth,helper.dateHeight);
                }else {
                    String lunar = dayRefundRecordBean.getLunarTime();
                    int count = lunar.length();
                    helper.contentPaint.setColor(dayRefundRecordBean.getDataColor());
                    helper.contentPaint.getTextBounds(lunar, 0, count, mTemp);
                    float textX2 = helper.paddingLeft + ((helper.mContentWidth - mTemp.width()) / 2f);
                    float textY2 = ((helper.dateHeight - mTemp.height()) / 2f) + mTemp.height() - mTemp.bottom;
                    canvas.drawText(lunar, textX2, textY2, helper.contentPaint);
                }
                canvas.restore();
            }
        }
    }

    int getRandomColor(){
        Random rnd = new Random(256);
        return Color.argb(255,rnd.nextInt(),rnd.nextInt(),rnd.nextInt());
    }

    /**
     * The top argument is added to the vertical position. The caller passes 0 because the
     * canvas is already translated.
     */
    void calculateTextSizeAndDrawText(Canvas canvas, getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean bean,float top,float textX,float mContentWidth,float dateHeight){
        Paint paint = helper.contentPaint;
        float originSize = paint.getTextSize();
        String content = bean.getShowContent();
        int count = content.length();
        float textWidth;
        while ((textWidth = paint.measureText(content,0,count)) > mContentWidth){
            paint.setTextSize(paint.getTextSize() - 1);
        }
        paint.getTextBounds(content, 0, count, mTemp);
        paint.setColor(bean.getDataColor());
        float textX2 = textX + ((mContentWidth - mTemp.width()) / 2f);
        float textY2 = top + ((dateHeight - mTemp.height()) / 2f) + mTemp.height() - mTemp.bottom;
        canvas.drawText(content, textX2, textY2, paint);
        paint.setTextSize(originSize);
    }


    private void drawCellBg(Canvas canvas, int index, int color) {
        int x = getXByIndex(index);
        int y = getYByIndex(index);
        helper.cellBgPaint.setColor(color);
        float currCellX = helper.cellWidth * (x - 1);
        float currCellY = helper.monthHeight + helper.weekHeight + (y - 1) * helper.cellHeight;
    }

    /////////////////find selected date////////////////////////////

    private void findSelectedIndex(int start, int end, Calendar cal, int[] section) {
        for (int i = start; i < end; i++) {
            cal.set(Calendar.DAY_OF_MONTH, date[i]);
            Date temp = cal.getTime();
            if (temp.compareTo(selectedStartDate) == 0) {
                section[0] = i;
            }
            if (temp.compareTo(selectedEndDate) == 0) {
                section[1] = i;
                break;
            }
        }
    }

    public Date getSelectedStartDate() {
        return selectedStartDate;
    }

    public Date getSelectedEndDate() {
        return selectedEndDate;
    }

    private boolean isLastMonth(int i) {
        return i < curStartIndex;
    }

    private boolean isNextMonth(int i) {
        return i >= curEndIndex;
    }

    private int getXByIndex(int i) {
        return i % 7 + 1;
    }

    private int getYByIndex(int i) {
        // The first grid index never moves up a row; any index above 0 moves up one row while the
        // all-previous-month first row is hidden.
        int y = (i / 7) + 1;
        if (i > 0 && mOffsetEmptyColumn)
            y--;
        return y;
    }

    int getTouchYIndex(int i) {
        return (i / 7) + 1;
    }

    /**
     * The month is one-based and not zero-padded, so March gives a string ending in "-3".
     */
    public String getYearAndmonth() {
        calendar.setTime(curDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return year + "-" + month;
    }

    /**
     * Returns the view's own calendar object, which later draws and taps reset, so callers should
     * read it right away. The invalidate call here is the empty override, so forceInvalidate is
     * needed to show the new month.
     */
    public Calendar clickLeftMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, -1);
        curDate = calendar.getTime();
        invalidate();
        return calendar;
    }

    public Calendar clickRightMonth() {
        calendar.setTime(curDate);
        calendar.add(Calendar.MONTH, 1);
        curDate = calendar.getTime();
        invalidate();
        return calendar;
    }

    public Date getCurrDate() {
        return curDate;
    }

    private int mPageOperator;

    private static class Helper {//帮助

        public int bgColor = 0xFFFFFFFF;
        private int textColor = 0xFF000000;
        private int btnColor = 0xFF666666;
        private int borderColor = 0x00000000;
        public int cellSelectedColor = 0xFF99CCFF;

        public float monthHeight, weekHeight, cellHeight, cellWidth, dateHeight, density;

        public Paint monthPaint;//年月字体
        public Paint weekPaint;//星期字体
        public Paint datePaint;//日期字体颜色
        public Paint contentPaint;//内容文字
        public Paint monthChangeBtnPaint;

        public Paint borderPaint;
        public Paint cellBgPaint;

        public int width, height;

        int paddingLeft;
        Drawable rectDrawable;
        private float mContentWidth;

        public void init(Context context) {
            // For an 864 px height, cLen is about 123.4, weekHeight is about 112.3, cellHeight is
            // about 125.3 and dateHeight is about 62.6; with a 1080 px width, cellWidth is about
            // 154.3.
            float cLen = height / 7f;
            monthHeight = 0;
            weekHeight = (float) ((cLen + cLen * 0.3f) * 0.7);
            cellHeight = (height - monthHeight - weekHeight) / 6f;
            cellWidth = width / 7f;
            dateHeight = cellHeight / 2f;

            borderPaint = new Paint();
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            monthPaint = new Paint();
            monthPaint.setColor(textColor);
            monthPaint.setAntiAlias(true);
            float monthTextSize = cellHeight * 0.4f;
            monthPaint.setTextSize(monthTextSize);
            monthPaint.setTypeface(Typeface.DEFAULT_BOLD);

            weekPaint = new Paint();
            weekPaint.setColor(textColor);
            weekPaint.setAntiAlias(true);
            float weekTextSize = weekHeight * 0.33f;
            weekPaint.setTextSize(weekTextSize);
            weekPaint.setTypeface(Typeface.DEFAULT_BOLD);

            datePaint = new Paint();
            datePaint.setColor(textColor);
            datePaint.setAntiAlias(true);
            float dateTextSize = cellHeight * 0.3f;
            datePaint.setTextSize(dateTextSize);
            datePaint.setTypeface(Typeface.DEFAULT_BOLD);

            contentPaint = new Paint();
            contentPaint.setAntiAlias(true);
            float refundTextSize = cellHeight * 0.3f;
            contentPaint.setTextSize(dateTextSize);

            Bitmap bg = Bitmap.createBitmap((int) cellWidth, (int) cellHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bg);
            int inset = ViewUtils.DIP2PX(context,3);
            //内容背景框的边界
            int borderLeft = inset;
            int borderTop = 0;
            int borderRight = (int) (cellWidth - inset);
            int borderBottom = (int) dateHeight;
            paddingLeft = borderLeft;
            // The text area is three insets narrower than the cell: the left inset, the right
            // inset used for the box edge, and one more inset inside it. paddingLeft gives its
            // left edge.
            mContentWidth = borderRight - inset - inset;
            rectDrawable = context.getResources().getDrawable(R.drawable.calendar_item_1px_bg);
            // Fixed bounds relative to the translated canvas place the box in the top dateHeight
            // of the lower half of the cell.
            rectDrawable.setBounds(borderLeft,borderTop,borderRight,borderBottom);

            monthChangeBtnPaint = new Paint();
            monthChangeBtnPaint.setAntiAlias(true);
            monthChangeBtnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            monthChangeBtnPaint.setColor(btnColor);

            cellBgPaint = new Paint();
            cellBgPaint.setAntiAlias(true);
            cellBgPaint.setStyle(Paint.Style.FILL);
            cellBgPaint.setColor(cellSelectedColor);
        }

    }

    /**
     * Only stores the date; no redraw happens until forceInvalidate is called.
     */
    public void setCalendarData(Date date) {
        curDate = date;
        calendar.setTime(date);
    }

    public Calendar getCalendatData() {
        return calendar;
    }

    public boolean isSelectMore() {
        return isSelectMore;
    }

    public void setSelectMore(boolean isSelectMore) {
        this.isSelectMore = isSelectMore;
    }

    /**
     * 屏蔽普通的重绘请求，需要重绘时调用 forceInvalidate
     *
     * @param dr
     */
    @Override
    public void invalidateDrawable(Drawable dr) {

    }

    @Override
    public void invalidate(Rect dirty) {

    }

    @Override
    public void invalidate(int l, int t, int r, int b) {

    }

    /**
     * Empty, like the other invalidate overrides, so calls from this class or the framework do not
     * redraw; forceInvalidate calls the parent method directly.
     */
    @Override
    public void invalidate() {

    }

    @Override
    public void postInvalidate() {
    }

    @Override
    public void invalidateOutline() {
    }

    public void forceInvalidate() {
        super.invalidate();
    }

    public void setDayDetailCallback(getDayDetail callback){
        mCallback = callback;
    }

    public void setDateClickListener(DateClickListener listener){
        mClickListener = listener;
    }

}
