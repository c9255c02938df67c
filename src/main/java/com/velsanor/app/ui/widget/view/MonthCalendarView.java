/*
 * Draws one month as a seven-column grid below a row of weekday titles, with each day's number, an
 * optional amount or refund tag beneath it and a filled circle behind today's number, and maps
 * taps back to a date for a listener. calculateDate fills a 42-cell table of day numbers from
 * curDate, and both onDraw and the touch handler read that table and the start and end indexes it
 * sets. Size-derived geometry, the header bitmap, the font-size and color caches and the last
 * click time are static, so every instance shares them until clearCache releases them. Nothing is
 * drawn until onSizeChanged has given that shared geometry a non-zero size.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.velsanor.app.entity.MonthCalendarResult;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.DrawUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @类描述: 一个月的日历控件
 */
public class MonthCalendarView extends View {

    /**
     * Per-day entries for the shown month. drawTag reads the entry at day number minus one, so
     * index 0 is day 1.
     */
    private List<MonthCalendarResult.MonthCalendar> mList;
    /**
     * True when the 1st falls on a Sunday. calculateDate then puts day 1 at index 7, so row 0 of
     * date holds only previous-month days; onDraw skips that row and handlerClick shifts by one
     * row to match.
     */
    private boolean mOffsetEmptyColumn;
    private Calendar calendar;
    /**
     * Keyed by tag length plus one, so tags of equal length share one fitted size whatever their
     * glyphs are.
     */
    private static ArrayMap<Integer, Float> mFontSizeCache;//Tag的FontSizeCache
    /**
     * Parsed tag colors keyed by the raw color string; only successful parses are stored.
     */
    private static ArrayMap<String, Integer> colorMap;
    /**
     * Six weeks of seven cells holding day-of-month numbers: previous-month days before
     * curStartIndex, then this month's days, then next-month days from curEndIndex on.
     */
    private final int[] date = new int[7 * 6];
    private int curStartIndex;//可用的起始坐标
    /**
     * Exclusive end: the first index after the month's last day.
     */
    private int curEndIndex;//可用的结束坐标
    /**
     * Any day in the shown month. Layout uses only its year and month, and a click builds its date
     * in this month.
     */
    private Date curDate;
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private DateClickListener mClickListener;
    /**
     * Layout geometry and paints shared by all instances, created by the first init and dropped by
     * clearCache.
     */
    private static Helper helper;
    private boolean isSelectMore = false;
    private static Bitmap weekBg;

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MonthCalendarView(Context context) {
        super(context);
        init();
    }

    /**
     * Only the year and month affect the grid. No redraw is requested here, so the caller must
     * invalidate the view.
     */
    public void setCalendarData(Date data) {
        curDate = data;
        calendar.setTime(data);
    }

    /**
     * The list is stored as given and no redraw is requested; entries must be ordered by day, with
     * the first entry for day 1.
     */
    public void setCalendarDate(List<MonthCalendarResult.MonthCalendar> list) {
        mList = list;
    }

    /**
     * Returns the live calendar. calculateDate moves its time, and drawing and clicks set it back
     * to curDate.
     */
    public Calendar getCalendatData() {
        return calendar;
    }

    public boolean isSelectMore() {
        return isSelectMore;
    }

    public void setSelectMore(boolean selectMore) {
        isSelectMore = selectMore;
    }

    private void init() {
        curDate = new Date();
        //获取日历实例
        calendar = Calendar.getInstance();
        calendar.setTime(curDate);
        // Shared objects are created only when absent, so later instances reuse them, and an
        // instance created after clearCache rebuilds them.
        if (helper == null) helper = new Helper();
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        // System slop plus 2 dp, so a small wobble between down and up still counts as a tap.
        mTouchSlop = configuration.getScaledTouchSlop() + ViewUtils.DIP2PX(getContext(), 2);
        // Both maps are created together under the font-cache check, because clearCache nulls
        // both.
        if (mFontSizeCache == null) {
            mFontSizeCache = new ArrayMap<>();
            colorMap = new ArrayMap<>(5);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent specs are ignored: the width is the screen width and the height is 80 percent of
        // it, e.g. 1080 by 864.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = (int) (w * 0.8f);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // calculSize returns true only when the size changed. Fitted tag sizes depend on cell
        // width and the bitmap on full size, so both caches are dropped then.
        if (helper != null && helper.calculSize(w, h, getContext())) {
            mFontSizeCache.clear();
            if (weekBg != null && !weekBg.isRecycled()) weekBg.recycle();
            weekBg = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (helper == null || helper.width == 0 || helper.height == 0) return;
        final float[] rows1 = helper.rows1;
        final float[] rows2 = helper.rows2;
        final float[] columns = helper.columns;
        // The static parts are painted once into a full-size bitmap that every later draw and
        // every instance reuses.
        if (weekBg == null) {
            weekBg = Bitmap.createBitmap(helper.width, helper.height, Bitmap.Config.ARGB_8888);
            Canvas weekCanvas = new Canvas(weekBg);
            //绘制周
            helper.borderPaint.setColor(0xFFF5F5F5);
            helper.borderPaint.setStyle(Paint.Style.FILL);
            weekCanvas.drawRect(helper.weekRect, helper.borderPaint);
            //绘制数字背景
            helper.borderPaint.setColor(0xFFFFFFFF);
            weekCanvas.drawRect(helper.dayRect, helper.borderPaint);
            //绘制线
            helper.borderPaint.setStyle(Paint.Style.STROKE);
            helper.borderPaint.setColor(helper.borderColor);
            weekCanvas.drawPath(helper.borderPath, helper.borderPaint);
            float y = helper.weekY;
            String[] WEEKS = TimeUtils.WEEK;
            for (int i = 0; i < WEEKS.length; i++) {
                weekCanvas.drawText(WEEKS[i], columns[i], y, helper.weekPaint);
            }
        }
        canvas.drawBitmap(weekBg, 0, 0, helper.weekBitmpaPaint);
        // Refills date and both indexes from curDate on every draw, so a new month shows with no
        // other setup.
        calculateDate();
        int color;
        calendar.setTime(curDate);
        // i walks all 42 cells of date while j counts table rows. i must advance even through
        // skipped cells so that it stays in step with the table.
        for (int i = 0, j = 0; 6 > j; j++) {
            //偏移
            if (j == 0 && mOffsetEmptyColumn) {
                i += 7;
                continue;
            }
            int row = j;
            //映射
            if (mOffsetEmptyColumn) row -= 1;
            float y1 = rows1[row];
            float y2 = rows2[row];
            // Previous-month cells are skipped but still advance i. The first next-month cell ends
            // the row, and each later row then ends at once because i stays at or past
            // curEndIndex.
            for (int k = 0; 7 > k; k++, i++) {
                //绘制上个月
                if (isLastMonth(i)) continue;
                //绘制下个月并且中断
                if (isNextMonth(i)) break;
                float x = columns[k];
                final int day = date[i];
                // drawTag paints the tag on the lower baseline and reports whether the day is
                // today. Today's number is drawn white over a blue circle centered on the text's
                // middle, and the paint color is restored for the cells that follow.
                if (drawTag(canvas, x, y2, day - 1)) {
                    color = helper.datePaint.getColor();
                    helper.datePaint.setColor(0xFF337EEE);
                    canvas.drawCircle(x, y1 - DrawUtils.getFontCenter(helper.datePaint), helper.todayRadius, helper.datePaint);
                    helper.datePaint.setColor(0xFFFFFFFF);
                    canvas.drawText(day + "", x, y1, helper.datePaint);
                    helper.datePaint.setColor(color);
                } else {
                    canvas.drawText(day + "", x, y1, helper.datePaint);
                }
            }
        }
    }

    /**
     * Finds a text size at which the tag plus one trailing space fits a cell's width, stepping
     * down 1 px from the date text size. For example, a tag that measures 170 px in a 154 px cell
     * shrinks until it measures at most 154. Returns 0, without caching, before the geometry has a
     * size.
     */
    float getTagSizeByCache(String tag) {
        final int count = tag.length() + 1;
        if (mFontSizeCache.containsKey(count)) return mFontSizeCache.get(count);
        final float w = helper.cellWidth;
        float result = 0;
        if (helper.tagSize > 0 && w > 0) {
            final Paint paint = helper.tagPaint;
            float size = helper.tagSize;
            String test = tag + " ";
            paint.setTextSize(size);
            while (paint.measureText(test) > w) paint.setTextSize(paint.getTextSize() - 1);
            result = paint.getTextSize();
            mFontSizeCache.put(count, result);
        }
        return result;
    }

    //绘制标签,返回是否为今日
    boolean drawTag(Canvas canvas, float x, float y, int curDate) {
        // The curDate parameter is a zero-based list index (day number minus one), not the field
        // of that name. When there is no list or no entry, nothing is drawn and the day is not
        // treated as today.
        if (mList == null) return false;
        MonthCalendarResult.MonthCalendar monthCalendar = ArraysUtils.get(mList, curDate);
        if (monthCalendar == null) return false;
        String color = monthCalendar.dataColor;
        // Gray is kept when the color string is null or fails to parse. Failures are not cached,
        // so the parse is tried again on each draw.
        int textColor = 0xFF999999;
        if (colorMap.containsKey(monthCalendar.dataColor))
            textColor = colorMap.get(monthCalendar.dataColor);
        else {
            try {
                // Inserts an opaque alpha byte, turning a form such as #3366CC into #FF3366CC.
                textColor = Color.parseColor(color.replace("#", "#FF"));
                colorMap.put(monthCalendar.dataColor, textColor);
            } catch (Exception e) {
                //ignore
            }
        }
        // An amount other than the string "0" wins and is shrunk to fit the cell. Otherwise a
        // refund value other than "0" is drawn at the full tag size. When both are "0", no tag is
        // drawn.
        if (!"0".equals(monthCalendar.totalMoney)) {
            //如果sum不为0,显示sum
            helper.tagPaint.setColor(textColor);
            helper.tagPaint.setTextSize(getTagSizeByCache(monthCalendar.totalMoney));
            canvas.drawText(monthCalendar.totalMoney, x, y, helper.tagPaint);
        } else if (!"0".equals(monthCalendar.isRefundRecord)) {
            //如果isRefund显示
            helper.tagPaint.setColor(textColor);
            helper.tagPaint.setTextSize(helper.tagSize);
            canvas.drawText(monthCalendar.isRefundRecord, x, y, helper.tagPaint);
        }
        // Today is flagged by an isToday string exactly two characters long.
        return monthCalendar.isToday.length() == 2;
    }

    //组装日期
    private void calculateDate() {
        // Example: for a month that starts on a Wednesday after a 30-day month, DAY_OF_WEEK is 4,
        // so day 1 goes to index 3 and cells 0 to 2 get 28, 29 and 30. If the month has 31 days,
        // curEndIndex is 34 and cells 34 to 41 get 1 to 8.
        calendar.setTime(curDate);
        //当前日历设置到1号
        calendar.set(Calendar.DATE, 1);
        //1号是星期几
        int weekday = calendar.get(Calendar.DAY_OF_WEEK);
        // A Sunday 1st would land at index 0. It is pushed to index 7 instead, so the first table
        // row holds only previous-month days.
        if (weekday == 1) {
            weekday = 8;
            mOffsetEmptyColumn = true;
        } else mOffsetEmptyColumn = false;
        //得到1号的坐标
        int index = weekday - 1;
        curStartIndex = index;
        date[index] = 1;
        if (index > 0) {
            //得到上个月最大日期
            calendar.set(Calendar.DATE, 0);
            int lastMonthMaxDay = calendar.get(Calendar.DATE);
            //实行倒叙填满间隔
            for (int i = index - 1; i >= 0; i--) {
                date[i] = lastMonthMaxDay--;
            }
            int begin = date[0];
            calendar.set(Calendar.DATE, begin);
        }
        calendar.setTime(curDate);
        //得到下个月
        calendar.add(Calendar.MONTH, 1);
        //日期置于0得到本月最大日期
        calendar.set(Calendar.DATE, 0);
        // Adding a month and then setting day 0 gives this month's last day, even from the 31st,
        // because the month add first clamps to a valid day in the next month.
        int max = calendar.get(Calendar.DATE);
        //填充
        for (int i = 1; i < max; i++) {
            date[index + i] = i + 1;
        }
        // Cells from here to the end of the table start the next month at 1.
        curEndIndex = index + max;
        //填充剩余间隔
        int begin = index + max;
        for (int i = begin; i < date.length; i++) {
            date[i] = i - begin + 1;
        }
        // Moves the calendar into the next month and onto the last cell's day number; onDraw sets
        // it back to curDate right afterwards.
        if (curEndIndex < date.length) calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.DATE, date[date.length - 1]);
    }

    //是否是上个月份
    private boolean isLastMonth(int i) {
        return i < curStartIndex;
    }

    //是否是下个月份
    private boolean isNextMonth(int i) {
        // The end is exclusive, so the cell right after the month's last day already counts as
        // next month.
        return i >= curEndIndex;
    }

    //获取x坐标
    private int getXByIndex(int index) {
        // One-based column, e.g. index 9 gives 3.
        return index % 7 + 1;
    }

    //获取y坐标
    private int getYByIndex(int index) {
        // One-based row, one lower under the offset and never below 0, e.g. index 9 gives 2, or 1
        // with the offset.
        int result = index / 7 + 1;
        if (mOffsetEmptyColumn) result--;
        if (result < 0) result = 0;
        return result;
    }

    //获取年月
    public String getYearAndmonth() {
        // Returns the year and the one-based month joined by a hyphen, without zero padding.
        calendar.setTime(curDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        return year + "-" + month;
    }


    /**
     * Returning true keeps the up event coming after a down. A tap reports a date only if at least
     * 800 ms have passed since the last reported click in any instance.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                long currTime = System.currentTimeMillis();
                if (currTime > mLastClickTime + 800) {
                    int sumDiffX = (int) Math.abs(ev.getX() - mDownX);
                    int sumDiffY = (int) Math.abs(ev.getY() - mDownY);
                    // Movement past the slop on either axis makes the touch a drag, and no date is
                    // reported.
                    if (sumDiffX >= mTouchSlop || mTouchSlop <= sumDiffY) {
                        mDownX = -1;
                        mDownY = -1;
                        break;
                    }
                    // Hit-testing uses the down position, not the up position.
                    int index = handlerClick(mDownX, mDownY);//判断点击点处于哪里
                    //点击无效位置,或上个月、下个月不可点击
                    if (index == -1 || isLastMonth(index) || isNextMonth(index)) return false;
                    calendar.setTime(curDate);
                    // Builds the date from curDate's year and month with the tapped day. A
                    // listener must be set, because it is called without a check.
                    calendar.set(Calendar.DATE, date[index]);
                    Date date = calendar.getTime();
                    mClickListener.dateClickListener(date);
                    calendar.setTime(curDate);
                    mLastClickTime = currTime;
                }
                mDownX = -1;
                mDownY = -1;
                break;
        }

        return true;
    }

    /**
     * Example with 154 px cells, 125 px rows and a 112 px header: a tap at (400, 300) gives column
     * 3 and row 2. Without the offset, row drops to 1 and the index is 9; with it, the index is
     * 16, which skips the hidden table row. Points in the header give -1.
     */
    private int handlerClick(float x, float y) {
        int index = -1;
        if (y > helper.weekHeight) {//如果点击地方在周标题下方
            int column = (int) (Math.floor(x / helper.cellWidth) + 1);
            int row = (int) (Math.floor((y - helper.weekHeight) / helper.cellHeight) + 1);
            if (!mOffsetEmptyColumn) row--;
            index = (row * 7) + column - 1;
        }
        return index;
    }

    private void setSelectedDateByCoor(float x, float y) {
    }

    private static class Helper {
        int todayRadius;
        private int textColor = 0xFF000000;
        /*线*/
        private int borderColor = 0x33000000;
        public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint weekBitmpaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public int width, height;
        public float cellHeight, cellWidth, weekHeight;
        private Path borderPath = new Path();
        private RectF weekRect = new RectF();
        private RectF dayRect = new RectF();
        private float[] columns = new float[7];
        private float[] rows1 = new float[6];
        private float[] rows2 = new float[6];
        private float tagSize;
        private float weekY;


        public Helper() {

        }

        /**
         * Example: 1080 by 864 gives a header of 864/7 × 1.3 × 0.7, about 112 px, six rows of
         * about 125 px and columns of about 154 px. Returns true only when the width or height
         * changed, so callers know to drop size-dependent caches.
         */
        public boolean calculSize(int width, int height, Context context) {
            if (this.width != width || height != this.height) {
                todayRadius = ViewUtils.DIP2PX(context, 10);
                this.width = width;
                this.height = height;
                float temp = this.height / 7f;
                this.weekHeight = (float) ((0.3f * temp + temp) * 0.7);
                weekRect.set(0, 0, this.width, weekHeight);
                dayRect.set(0, weekHeight, this.width, this.height);
                cellHeight = (this.height - this.weekHeight) / 6f;
                cellWidth = this.width / 7f;
                borderPaint.setStrokeWidth(0.6f);
                borderPaint.setColor(borderColor);
                borderPaint.setStyle(Paint.Style.STROKE);
                weekPaint.setColor(0xFF999999);
                weekPaint.setTextSize(weekHeight * 0.32f);
                weekPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fontMetrics = weekPaint.getFontMetrics();
                // Baseline that centers the weekday text vertically in the header.
                weekY = ((weekHeight * 0.5f) - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2);
                //配置日期画笔
                datePaint.setColor(textColor);
                datePaint.setTextSize(cellHeight * 0.3f);
                datePaint.setTextAlign(Paint.Align.CENTER);
                // Tags start at the date text size, and getTagSizeByCache only shrinks them from
                // there.
                tagSize = datePaint.getTextSize();
                tagPaint.setTextAlign(Paint.Align.CENTER);
                int weekIndex = 0;
                int weekWidth = 0;
                int weekHeight = (int) this.weekHeight;
                borderPath.reset();
                borderPath.moveTo(0, 0);
                borderPath.lineTo(width, 0);
                // Outline: a top edge, then a rectangle around the day area that ends one pixel
                // above the bottom.
                borderPath.addRect(0, weekHeight, width, height - 1, Path.Direction.CW);
                // current is an int, so each += truncates and row lines land on whole pixels: 112,
                // 237, 362 and so on for the sizes above.
                int current = weekHeight;
                float gapX = cellHeight * 0.4f;
                float tagGap = cellHeight * 0.85f;
                // Number baselines sit 0.4 of a row height below each row's top, and tag baselines
                // sit at 0.85.
                rows1[0] = current + gapX;
                rows2[0] = current + tagGap;
                for (int i = 0; i < 5; i++) {
                    current += cellHeight;
                    borderPath.moveTo(weekWidth, current);
                    borderPath.lineTo(width, current);
                    rows1[i + 1] = current + gapX;
                    rows2[i + 1] = current + tagGap;
                }
                gapX = cellWidth * 0.5f;
                columns[0] = gapX;
                // Six lines separate seven columns. weekIndex is truncated after each step, giving
                // 154, 308, 462, 616 and so on, and each column center sits half a cell width
                // right of its line.
                for (int i = 0; i < 6; i++) {
                    weekIndex += cellWidth;
                    borderPath.moveTo(weekIndex, weekHeight);
                    borderPath.lineTo(weekIndex, height);
                    columns[i + 1] = weekIndex + gapX;
                }
                return true;
            }
            return false;
        }
    }

    /**
     * Static, so the 800 ms click window is shared by all instances.
     */
    private static long mLastClickTime;

    public void setDateClickListener(DateClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface DateClickListener {
        void dateClickListener(Date date);
    }

    /**
     * The next instance's init rebuilds the maps and geometry, and the bitmap is rebuilt on the
     * first draw after a size is known.
     */
    public static void clearCache() {
        if (mFontSizeCache != null) {
            mFontSizeCache.clear();
            mFontSizeCache = null;
        }
        if (colorMap != null) {
            colorMap.clear();
            colorMap = null;
        }
        if (weekBg != null && !weekBg.isRecycled()) {
            weekBg.recycle();
            weekBg = null;
        }
        if (helper != null) {
            helper = null;
        }
    }
}
