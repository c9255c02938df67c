/*
 * A wheel adapter whose items come from a string list when one is given, and from
 * NumericWheelAdapter's numeric range otherwise.
 */
package com.velsanor.app.ui.widget.wheelview.adapter;

import android.content.Context;

import java.util.List;

public class StringWheelAdapter extends NumericWheelAdapter {
    private List<String> mList;

    public StringWheelAdapter(Context context, List<String> list) {
        super(context);
        mList = list;
    }

    /**
     * Only the list constructor sets mList; without it the numeric range is used.
     */
    public StringWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue);
    }

    public StringWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }

    @Override
    public int getItemsCount() {
        return mList != null ? mList.size() : super.getItemsCount();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (mList == null) {
            return super.getItemText(index);
        }
        // getItemsCount is the list size here, so an index outside 0..size-1 returns null rather
        // than reaching List.get.
        return index >= 0 && index < getItemsCount() ? mList.get(index) : null;
    }
}
