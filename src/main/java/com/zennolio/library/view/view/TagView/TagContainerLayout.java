/*
 * Lays out tag views left to right and starts a new row when the next tag would pass the right
 * edge. The constructor reads spacing and tag styling from XML attributes, and addTag passes that
 * styling into each TagView it creates. addTag also gives each view the stored click listener and
 * links the model back to its view. onMeasure and onLayout use the same wrapping rule, so the size
 * measured matches where children are placed.
 */
package com.zennolio.library.view.view.TagView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.R;

import java.util.List;

/**
 * 标签容器：把 TagView 从左到右排列，一行放不下时换行
 */
public class TagContainerLayout extends ViewGroup {

    /**
     * Horizontal and vertical intervals are the gap in pixels between tags in a row and between
     * rows; the XML default for both is 8dp.
     */
    private int mHorizontalInterval;
    private int mVerticalInterval;
    /**
     * The default is one dp rounded to the nearest pixel, but never below 1 px: density 1.5 gives
     * 2, and density 0.75 gives (int) 1.25 = 1.
     */
    private int mTagBorderWidth;
    private float mTagRadius;
    private float mTagTextSize;
    /**
     * Kept so that tags added later through addTag get the same listener as tags that already
     * exist.
     */
    private TagView.selectStatusChange mSelectListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagContainerLayout);
        mHorizontalInterval = ta.getDimensionPixelSize(R.styleable.TagContainerLayout_horizontal_interval, (int) (8 * density));
        mVerticalInterval = ta.getDimensionPixelSize(R.styleable.TagContainerLayout_vertical_interval, (int) (8 * density));
        mTagBorderWidth = ta.getDimensionPixelSize(R.styleable.TagContainerLayout_tag_border_width, Math.max(1, (int) (density + 0.5f)));
        mTagRadius = ta.getDimension(R.styleable.TagContainerLayout_tag_corner_radius, 4 * density);
        // The default text size is 13sp, so it scales with the user's font setting, while the
        // other defaults use plain density.
        mTagTextSize = ta.getDimension(R.styleable.TagContainerLayout_tag_text_size, 13 * getResources().getDisplayMetrics().scaledDensity);
        ta.recycle();
    }

    public int getHorizontalInterval() {
        return mHorizontalInterval;
    }

    public int getTagBorderWidth() {
        return mTagBorderWidth;
    }

    /**
     * 标签被点击时的监听（已添加和之后添加的标签都生效）
     */
    public void setSelectStatusChangeListener(TagView.selectStatusChange listener) {
        // Stores the listener for future addTag calls and also pushes it to every TagView child
        // already present; a null listener clears it on all of them.
        mSelectListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                ((TagView) child).setSelectStatusChangeListener(listener);
            }
        }
    }

    public void addTag(TagModel model) {
        TagView view = new TagView(getContext(), model, mTagTextSize, mTagBorderWidth, mTagRadius);
        view.setSelectStatusChangeListener(mSelectListener);
        // Links the model to its newest view; if the same model is added again, the link moves to
        // the second view.
        model.mTagView = view;
        addView(view);
    }

    public void addTags(List<TagModel> models) {
        for (TagModel model : models) {
            addTag(model);
        }
    }

    /**
     * Clears each model's link only if it still points at this child, so a model that was re-added
     * elsewhere keeps its newer view.
     */
    public void removeAllTags() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView) {
                TagModel model = ((TagView) child).getModel();
                if (model.mTagView == child) model.mTagView = null;
            }
        }
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag stays on a single row.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, totalHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // A tag never wraps when it would be the first on its row, so a tag wider than
            // maxWidth still gets a row of its own. Example: maxWidth 100, interval 8, widths 40,
            // 40, 30. The rows become 40, then 88; the third tag would need 126, so it starts a
            // new row of 30.
            if (lineWidth > 0 && lineWidth + mHorizontalInterval + cw > maxWidth) {
                // Closing a row adds its tallest child plus one vertical interval. The last row is
                // added after the loop, without a trailing interval.
                totalHeight += lineHeight + mVerticalInterval;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth += (lineWidth > 0 ? mHorizontalInterval : 0) + cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        totalHeight += lineHeight;
        usedWidth = Math.max(usedWidth, lineWidth);
        // resolveSize caps the wanted size by an AT_MOST spec and replaces it with an EXACTLY
        // spec.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // This is the right edge of the content area in the view's own coordinates, because l..r
        // are parent coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            // This is the same rule as onMeasure: x already includes the interval after the
            // previous tag, and the first tag on a row is never moved down.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + mVerticalInterval;
                lineHeight = 0;
            }
            child.layout(x, y, x + cw, y + ch);
            // The interval is added after every tag, so x is ready to test the next one.
            x += cw + mHorizontalInterval;
            lineHeight = Math.max(lineHeight, ch);
        }
    }
}
