/*
 * Minimal fragment that inflates test_calendar_layout and looks up its ComplexCalendarView,
 * returning plain defaults from every other hook.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.ui.widget.view.ComplexCalendarView;
import com.zennolio.library.base.BaseFragment;

public class TestComplexCalendarFragment extends BaseFragment {
    ComplexCalendarView calendarView;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // Only keeps the reference; no data is given to the calendar.
        calendarView = mRootView.findViewById(R.id.calendar);
    }

    @Override
    public void updateNetConnection(boolean isConnect) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.test_calendar_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
