/*
 * Year, month and day wheels in a horizontal row. The day wheel's range is rebuilt whenever the
 * year or month wheel changes. init must run before any other method, since the wheels do not
 * exist until then. Wheel items are zero-based indices: year item is year minus 1900, and month
 * and day items are the value minus 1. getCalendarData converts them back to real numbers.
 */
package com.velsanor.app.ui.widget.SelectDate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.velsanor.app.ui.widget.wheelview.OnWheelChangedListener;
import com.velsanor.app.ui.widget.wheelview.WheelView;
import com.velsanor.app.ui.widget.wheelview.adapter.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 公历日期选择: 年、月、日三个滚动选择器并排, 月份或年份改变时日的范围随之改变(如 2 月只到 28 或 29 日).
 * init() 之后默认选中今天.
 */
public class GregorianLunarCalendarView extends LinearLayout implements OnWheelChangedListener {

    /**
     * The year wheel spans 1900 to 2100 inclusive, so item 0 is 1900.
     */
    private static final int YEAR_START = 1900;
    private static final int YEAR_END = 2100;

    private WheelView vYear, vMonth, vDay;
    private boolean showDay = true;

    public GregorianLunarCalendarView(Context context) {
        super(context);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 创建三个选择器并选中今天; 只需调用一次
     */
    public void init() {
        // A second call returns at once, keeping the existing wheels and their selection.
        if (vYear != null) return;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        Context ctx = getContext();
        vYear = createWheel(new NumericWheelAdapter(ctx, YEAR_START, YEAR_END), "年");
        vMonth = createWheel(new NumericWheelAdapter(ctx, 1, 12, "%02d"), "月");
        // Month and day wrap around, so scrolling past the last value returns to the first.
        vMonth.setCyclic(true);
        vDay = createWheel(new NumericWheelAdapter(ctx, 1, 31, "%02d"), "日");
        vDay.setCyclic(true);

        Calendar today = Calendar.getInstance();
        vYear.setCurrentItem(today.get(Calendar.YEAR) - YEAR_START);
        // Calendar.MONTH is zero-based, which matches month item 0 being month 1.
        vMonth.setCurrentItem(today.get(Calendar.MONTH));
        // The day range is set for this month before selecting today, so the day index is valid.
        updateDays();
        vDay.setCurrentItem(today.get(Calendar.DAY_OF_MONTH) - 1);

        // Only year and month changes reshape the day range; the day wheel has no listener.
        vYear.addChangingListener(this);
        vMonth.addChangingListener(this);
    }

    private WheelView createWheel(NumericWheelAdapter adapter, String label) {
        WheelView wheel = new WheelView(getContext());
        adapter.setLabel(label);
        wheel.setViewAdapter(adapter);
        wheel.setVisibleItems(5);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 按当前年月重设日的范围, 已选的日超出时取该月最后一天
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // Cleared, and the day set to 1, so the time of day and any day overflow cannot shift the
        // month. For example, month item 1 in a leap year then gives 29 days.
        calendar.clear();
        calendar.set(YEAR_START + vYear.getCurrentItem(), vMonth.getCurrentItem(), 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = vDay.getCurrentItem();
        NumericWheelAdapter adapter = new NumericWheelAdapter(getContext(), 1, maxDay, "%02d");
        adapter.setLabel("日");
        vDay.setViewAdapter(adapter);
        // Keeps the chosen day when it fits, otherwise the month's last day. For example, day 31
        // switched to April gives index 29, i.e. the 30th.
        vDay.setCurrentItem(Math.min(day, maxDay - 1));
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        updateDays();
    }

    /**
     * 只选年月, 日按 1 日计
     */
    public void hideDayPickerView() {
        showDay = false;
        // Needs init first, as vDay is null before it. Only the wheel is hidden; its index is
        // ignored from now on.
        vDay.setVisibility(View.GONE);
    }

    public CalendarData getCalendarData() {
        // Converts wheel indices to the real year, a one-based month and a one-based day. The day
        // is fixed at 1 when the day wheel is hidden.
        return new CalendarData(YEAR_START + vYear.getCurrentItem(), vMonth.getCurrentItem() + 1,
                showDay ? vDay.getCurrentItem() + 1 : 1);
    }

    /**
     * 选中的日期, month 从 1 开始
     */
    public static class CalendarData {
        public final int year, month, day;

        public CalendarData(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Calendar getCalendar() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Month goes back to Calendar's zero-based form. clear leaves the time at midnight.
            calendar.set(year, month - 1, day);
            return calendar;
        }
    }
}
