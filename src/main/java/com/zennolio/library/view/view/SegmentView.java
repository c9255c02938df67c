/*
 * Builds a row of equal-width text segments, one per title, with one segment shown as selected in
 * inverted colors. The constructor prepares an outlined, rounded background for the whole row and
 * fill drawables for left, center and right segments in both states. setSegmentTitles creates the
 * segments through setView. setSelectItem swaps the drawables and text colors between the old and
 * the new selection. Taps reach setSelectItem through onClick, which notifies the listener only
 * when the selection changed.
 */
package com.zennolio.library.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennolio.library.R;
import com.zennolio.library.utils.ViewUtils;

/**
 * 分段切换
 *
 */
public class SegmentView extends LinearLayout implements View.OnClickListener {
    /**
     * 切换视图标题内容
     */
    private String[] contentStr;
    /**
     * Stays 0 until titles are set, which makes setSelectItem reject every non-negative position.
     */
    private int segmentCount;
    /**
     * 当前选中切换视图位置
     */
    private int SelectItem = 0;
    /**
     * 文本内容颜色值
     */
    private int textPressColor, textNormalColor;
    /**
     * 文本内容大小
     */
    private int textSize;
    /**
     * 分隔线宽度
     */
    private int divideWidth;
    /**
     * 文本内容视图切换数组
     */
    private TextView[] texts;
    /**
     * 语句段落数组
     */
    private LinearLayout[] layouts;
    /**
     * 上下文参数
     */
    private Context context;
    /**
     * 左，中，右段落选中时背景色
     */
    private Drawable leftPressBg, centerPressBg, rightPressBg;
    /**
     * 左，中，右段落未选中时背景色
     */
    private Drawable leftBg, centerBg, rightBg;

    public SegmentView(Context context) {
        super(context);
        this.context = context;
    }

    @SuppressLint("NewApi")
    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentView);
        textPressColor = typedArray.getColor(R.styleable.SegmentView_textPressColor, 0xffffffff);
        textNormalColor = typedArray.getColor(R.styleable.SegmentView_textNormalColor, 0xff000000);
        textSize = typedArray.getInteger(R.styleable.SegmentView_textSize, 14);
        // The row background is filled with the pressed text color and outlined in the normal text
        // color, 1 dp wide with 4 dp corners.
        int bgRadii = ViewUtils.DIP2PX(getContext(), 4), padding = ViewUtils.DIP2PX(getContext(), 1);
        Drawable bg = getGradientDrawable(textPressColor, textNormalColor, padding, bgRadii, bgRadii);
        // If setBackground throws an Exception, the deprecated setter is used instead.
        try {
            setBackground(bg);
        } catch (Exception e) {
            setBackgroundDrawable(bg);
        }
        // The segment corner radius is 3 dp plus 1 px, against 4 dp for the row outline.
        int Radii = ViewUtils.DIP2PX(getContext(), 3) + 1, strokeWidth = ViewUtils.DIP2PX(getContext(), 1);
        // Unselected fills use the pressed text color and selected fills use the normal text
        // color, so a selected segment shows inverted colors; left pieces round only their left
        // corners and right pieces only their right corners.
        leftBg = getGradientDrawable(textPressColor, Radii, 0);
        centerBg = getGradientDrawable(textPressColor, 0, 0);
        rightBg = getGradientDrawable(textPressColor, 0, Radii);

        leftPressBg = getGradientDrawable(textNormalColor, Radii, 0);
        centerPressBg = getGradientDrawable(textNormalColor, 0, 0);
        rightPressBg = getGradientDrawable(textNormalColor, 0, Radii);

        // Divider width in pixels, rounded; 2 px when the attribute is missing.
        divideWidth = Math.round(typedArray.getDimension(R.styleable.SegmentView_divideWidth, 2));
        typedArray.recycle();
    }

    GradientDrawable getGradientDrawable(int color, float LeftRadii, float rightRadii) {
        return getGradientDrawable(color, 0, 0, LeftRadii, rightRadii);
    }

    GradientDrawable getGradientDrawable(int color, int strokeColor, int strokeWidth, float LeftRadii, float rightRadii) {
        GradientDrawable draw = new GradientDrawable();
        // The array runs top-left, top-right, bottom-right, bottom-left with two values each, so
        // LeftRadii rounds both left corners and rightRadii both right corners.
        draw.setCornerRadii(new float[]{LeftRadii, LeftRadii, rightRadii, rightRadii, rightRadii, rightRadii, LeftRadii,
                LeftRadii});
        draw.setColor(color);
        // A width of 0 means no outline, which is how the three-argument overload uses it.
        if (strokeWidth != 0)
            draw.setStroke(strokeWidth, strokeColor);
        return draw;
    }

    /**
     * 设置切换视图标题内容
     */
    public void setSegmentTitles(String[] titles) {
        contentStr = titles;
        segmentCount = titles.length;
        // Selection goes back to the first segment because setView draws that segment as selected.
        SelectItem = 0;
        removeAllViews();
        setView();
    }

    /**
     * Needs at least two segments and two titles, or the array access throws.
     */
    public void setViewTextTitle(String[] titles) {
        texts[0].setText(titles[0]);
        texts[1].setText(titles[1]);
    }

    public int getSelectItem() {
        return SelectItem;
    }

    /**
     * 设置视图布局
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void setView() {
        layouts = new LinearLayout[segmentCount];
        texts = new TextView[segmentCount];
        for (int i = 0; i < segmentCount; i++) {
            LinearLayout linear = new LinearLayout(getContext());
            TextView text = new TextView(getContext());

            // The first segment starts selected; with a single title only this branch runs, so
            // only its left corners are rounded.
            if (i == 0) {
                linear.setBackground(leftPressBg);
                text.setTextColor(textPressColor);
            } else if (i == segmentCount - 1) {
                linear.setBackground(rightBg);
                text.setTextColor(textNormalColor);
            } else {
                text.setTextColor(textNormalColor);
                linear.setBackground(centerBg);
            }
            text.setText(contentStr[i]);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            text.setGravity(Gravity.CENTER);

            linear.addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Width 0 with weight 1 gives every segment an equal share of the row.
            linear.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            // The tag holds the segment index that onClick reads back; dividers are extra
            // children, so child indexes do not match segment indexes.
            linear.setTag(i);
            addView(linear);
            // Dividers go only between segments: n segments get n-1 dividers.
            if (segmentCount-1 > i) {
                View devier = new View(getContext());
                devier.setBackgroundColor(textNormalColor);
                addView(devier, new LayoutParams(divideWidth, LayoutParams.MATCH_PARENT));
            }
            linear.setOnClickListener(this);

            layouts[i] = linear;
            texts[i] = text;
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs only when setSelectItem reports a change, so tapping the selected
        // segment does nothing.
        if (setSelectItem(Integer.valueOf(v.getTag().toString())))
            if (onCheckedChangeListener != null)
                onCheckedChangeListener.onCheckedChanged(SelectItem);
    }

    /**
     * 设置当前项选中
     */
    @SuppressLint({"ResourceAsColor", "NewApi"})
    public boolean setSelectItem(int position) {
        // Rejects positions past the end and the current selection; a negative position is not
        // checked and is used as an array index.
        if (segmentCount <= position || SelectItem == position)
            return false;
        // The old segment gets back the unselected fill that matches its place: left, right or
        // center.
        if (SelectItem == 0)
            layouts[SelectItem].setBackground(leftBg);
        else if (SelectItem == segmentCount - 1)
            layouts[SelectItem].setBackground(rightBg);
        else
            layouts[SelectItem].setBackground(centerBg);

        texts[SelectItem].setTextColor(textNormalColor);
        SelectItem = position;

        if (SelectItem == 0)
            layouts[SelectItem].setBackground(leftPressBg);
        else if (SelectItem == segmentCount - 1)
            layouts[SelectItem].setBackground(rightPressBg);
        else
            layouts[SelectItem].setBackground(centerPressBg);

        texts[SelectItem].setTextColor(textPressColor);
        return true;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int position);
    }

    /**
     * 切换视图监听类
     */
    public OnCheckedChangeListener onCheckedChangeListener;

    /**
     * 设置监听器
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        // Fires at once with the currently selected item.
        if (onCheckedChangeListener != null)
            onCheckedChangeListener.onCheckedChanged(SelectItem);
    }

    /**
     * 设置选中项
     */
    public void selectIndexAndNotifyListener(int position) {
        // Unlike onClick, this notifies the listener with the given position even when
        // setSelectItem rejected it.
        setSelectItem(position);

        if (onCheckedChangeListener != null)
            onCheckedChangeListener.onCheckedChanged(position);
    }

    public void setTextByIndex(int index, String str) {
        // Returns quietly when no segments have been built yet; an index out of range still
        // throws.
        if (texts == null) {
            return;
        }
        TextView text = texts[index];
        if (text == null) {
            return;
        }
        text.setText(str);
    }

    /**
     * 设置文本内容大小
     */
    public void setTextSize(int sp) {
        // The value is in sp, and textSize is not updated, so a later setSegmentTitles uses the
        // attribute size again; segments must already exist because texts is read without a null
        // check.
        for (int i = texts.length - 1; i >= 0; i--)
            texts[i].setTextSize(sp);
    }

}
