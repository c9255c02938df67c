/*
 * Supplies WheelView rows showing the integers minValue through maxValue, one per index,
 * optionally formatted and followed by a label. Each row is a single-line centred TextView reused
 * through convertView. Setters that change the look tell registered observers, so the wheel
 * rebuilds its rows.
 */
package com.velsanor.app.ui.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.List;

/**
 * 数字滚动选择器的 adapter: 条目为 minValue 到 maxValue 的整数, 可按 format 格式化, 并在后面加上 label.
 * 每个条目是一个居中的 TextView.
 */
public class NumericWheelAdapter implements WheelViewAdapter {

    private static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    protected final Context mContext;
    private final int minValue;
    private final int maxValue;
    private final String format;
    private String label;
    private int textColor = 0xFF101010;
    /**
     * Text size in sp, read only when a new TextView is made.
     */
    private int textSize = 18;
    /**
     * Created on first registration.
     */
    private List<DataSetObserver> observers;

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        mContext = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    /**
     * 条目文字, 越界时返回 null
     */
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // Index 0 is minValue, so with 1990 to 2030, index 5 shows 1995. A format such as
            // "%02d" turns 5 into "05".
            int value = minValue + index;
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included: 0 to 9 gives 10 rows.
        return maxValue - minValue + 1;
    }

    /**
     * 条目后缀, 如 "年"
     */
    public void setLabel(String label) {
        this.label = label;
        // Observers reset the wheel's cached height and views, so the label is measured and drawn.
        notifyDataChangedEvent();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataChangedEvent();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // For out-of-range indexes WheelView gets null and asks getEmptyItem instead.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        // A TextView passed back is reused. Its text and colour are both set again because it may
        // have shown another row.
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        CharSequence text = getItemText(index);
        if (text == null) {
            text = "";
        }
        view.setText(label == null ? text : text + label);
        view.setTextColor(textColor);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : createTextView();
        // Blank text keeps the single-line height, so an empty slot takes the same space as a
        // number.
        view.setText("");
        return view;
    }

    private TextView createTextView() {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        // Padding of 8 density units on each side makes rows taller than the text alone.
        int padding = Math.round(8 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (observers == null) {
            observers = new LinkedList<>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observers != null) {
            observers.remove(observer);
        }
    }

    /**
     * 通知 WheelView 数据已改变
     */
    protected void notifyDataChangedEvent() {
        // Each registered observer's onChanged runs in registration order; with none registered
        // nothing happens.
        if (observers != null) {
            for (DataSetObserver observer : observers) {
                observer.onChanged();
            }
        }
    }
}
