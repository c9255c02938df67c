/*
 * Wheel popup that lists day labels and then month labels in one non-cyclic column. When a scroll
 * settles, the text at the wheel's current position goes to the registered notifyDateChange
 * listener, if there is one. A click on the backdrop or on submit just closes the popup.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.wheelview.OnWheelScrollListener;
import com.velsanor.app.ui.widget.wheelview.WheelView;
import com.velsanor.app.ui.widget.wheelview.adapter.StringWheelAdapter;
import com.zennolio.library.view.popup.BasePopup;

import java.util.ArrayList;
import java.util.List;

public class SelectDatePopup extends BasePopup implements OnWheelScrollListener, View.OnClickListener {

    public interface notifyDateChange {
        void dateChange(CharSequence date);
    }
    private notifyDateChange mListener;
    private StringWheelAdapter mAdapter;
    private WheelView vDayView;

    public void setNotifyDateChangeListener(notifyDateChange listener) {mListener = listener;}

    public SelectDatePopup(Context mContext) {
        super(mContext);
        vDayView = findView(R.id.day);
        // Five rows are visible at once around the selected row.
        vDayView.setVisibleItems(5);
        getRootView().setOnClickListener(this);
        findView(R.id.submit).setOnClickListener(this);
        initDay(0,0);
        vDayView.addScrollingListener(this);
        // Non-cyclic, so the wheel does not wrap from the last entry back to the first.
        vDayView.setCyclic(false);
    }

    /**
     * Returns the days in a month and counts a year divisible by 4 as a leap year. Month 2 of year
     * 6 gives 6 % 4 = 2, so 28. Months 4, 6, 9 and 11, and any other value, fall to 30.
     */
    private int getDay(int year, int month) {
        int day = 30;
        boolean leayyear = false;
        switch (year % 4) {
            case 0:
                leayyear = true;
                break;
            default:
                leayyear = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                if (leayyear)
                    day = 29;
                else
                    day = 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * The year and month arguments are not read. The list always holds 31 day labels followed by
     * 12 month labels, each zero-padded: 43 entries, with positions 0 to 30 for days and 31 to 42
     * for months.
     */
    private void initDay(int year, int month) {
        List<String> list = new ArrayList<>(31+12);

        for (int d = 1; 32 > d; d++)
            list.add(String.format("%02d日", d));

        for (int m = 1; 13 > m; m++)
            list.add(String.format("%02d月", m));

        mAdapter = new StringWheelAdapter(mContext, list);
        // Opaque grey text colour in ARGB.
        mAdapter.setTextColor(0xff555555);
        vDayView.setViewAdapter(mAdapter);
        mAdapter.setLabel("");
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.select_date_popup, null);
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {

    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // With no listener set, scrolling has no effect. Position 31, for example, sends the label
        // "01" with the month suffix.
        if (mListener != null)
            mListener.dateChange(mAdapter.getItemText(vDayView.getCurrentItem()));
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
    }

    @Override
    public void onClick(View v) {
        // Any registered click only closes the popup; the selection is reported only through
        // scrolling.
        dismiss();
    }
}
