/*
 * Stacks its children vertically at full inner width, separated by divider-height gaps, with a
 * larger group margin after the last child of each configured group, and paints the divider
 * drawable into those gaps. init reads the styled attributes and turns the GroupCount list of
 * group sizes into mGroups, the index of each group's last child. onMeasure and onLayout both
 * consult mGroups to size and place the gaps, and drawDividersVertical later reads the children's
 * laid-out tops and bottoms to position each divider. setDividerDrawable fixes the gap height from
 * the drawable's intrinsic height and enables drawing only while a drawable is set. Children must
 * carry MarginLayoutParams, which the generateLayoutParams overrides provide.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.R;

public class GroupLayout extends ViewGroup {

    /**
     * Painted into each gap; its intrinsic height becomes mDividerHeight, so a null divider means
     * zero-height gaps and no drawing at all.
     */
    private Drawable mDivider;

    /**
     * Zero-based index of the last child in each group, in ascending order; for GroupCount "2,3"
     * it holds {1, 4}. Null when no group count was given.
     */
    private int[] mGroups;

    private int mDividerWidth;

    private int mDividerHeight;

    private int mDividerPadding;

    private int mGroupMargin;

    /**
     * Bit flags read by hasDividerBeforeChildAt: 1 before the first child, 2 between children, 4
     * after the last; the value 5 instead means a divider everywhere and is the only value that
     * enables the middle-margin inset.
     */
    private int mShowDividers;

    /**
     * Horizontal inset applied to one end of inset dividers, on the side chosen by
     * mMarginOrientation (0 left, otherwise right).
     */
    int mMiddleMargin;

    int mMarginOrientation;

    int mPositionOffset;

    /**
     * When positive, drawDividersVertical stops after the divider above child count - skipBottom,
     * so nothing further down is drawn.
     */
    int skipBottom;
    int skipTop;

    /**
     * Optional fill painted under inset dividers so the inset strip shows this colour; created
     * only when needDrawBg is set.
     */
    private ColorDrawable mMiddleMarginDrawable;

    /**
     * Skips init, so no divider, groups or flags are set until setDividerDrawable is called.
     */
    public GroupLayout(Context context) {
        super(context);
    }

    public GroupLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The offered width is taken as is, whatever the measure mode; only the height is computed
        // from the children.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int height = getPaddingBottom() + getPaddingTop();

        int size = this.getChildCount();
        for (int i = 0; size > i; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // GONE children are skipped above, so they add no height.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height += child.getMeasuredHeight();
        }
        int groupSize = 0;
        if (mGroups != null) {
            groupSize = mGroups.length;
        }
        // 计算间隔高度
        if (groupSize > 0) {
            // Example: five children with mGroups {1, 4} add 2 group margins plus (5 - 2 + 1) = 4
            // divider heights. The gap count uses getChildCount(), so GONE children still count
            // toward it.
            height += groupSize * mGroupMargin;
            height += (getChildCount() - groupSize + 1) * mDividerHeight;
        } else {
            // Without groups there is one gap above each child plus one after the last: five
            // children give six divider heights.
            height += (size + 1) * mDividerHeight;
        }

        // resolveSize caps the summed height under an AT_MOST limit or replaces it under EXACTLY.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec,
                                int parentHeightMeasureSpec) {
        // The cast relies on the generateLayoutParams overrides; margins are not subtracted, so
        // the child spec accounts only for this view's padding.
        final MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * True when position is the last child of a group, that is, when it appears in mGroups; false
     * when no groups are configured.
     */
    boolean isGroupBottom(int position) {
        if (mGroups != null) {
            for (int i = mGroups.length - 1; i >= 0; i--) {
                if (mGroups[i] == position) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = this.getChildCount();
        int startY = getPaddingTop();

        int startX = getPaddingLeft();
        int endX = r - l - getPaddingRight();

        int lastIndex = size - 1;

        for (int i = 0; size > i; i++) {
            View child = this.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            int top = startY;
            int height = child.getMeasuredHeight();
            int bottom = startY + height;
            boolean groupBottom = false;

            // The last child never takes the group margin, even if mGroups lists its index.
            if (lastIndex > i) {
                groupBottom = isGroupBottom(i);
            }

            MarginLayoutParams params = (MarginLayoutParams) child.getLayoutParams();

            // Only the first child gets a divider gap above it; the gap is recorded in topMargin
            // and both bounds are shifted down.
            if (i == 0) {
                params.topMargin = mDividerHeight;
                startY += mDividerHeight;
                top = startY;
                bottom = startY + height;
            }

            // The gap after this child is recorded in bottomMargin and added to startY after top
            // and bottom were fixed, so it lands below the child. Trace with paddingTop 0, divider
            // 1, group margin 10, 40-pixel children and mGroups {1}: child 0 spans 1..41, child 1
            // spans 42..82, and the 10-pixel margin then puts child 2 at 92..132.
            if (groupBottom) {
                params.bottomMargin = mGroupMargin;
                startY += mGroupMargin;
            } else {
                params.bottomMargin = mDividerHeight;
                startY += mDividerHeight;
            }
            // Every child spans the full inner width regardless of its measured width.
            child.layout(startX, top, endX, bottom);
            startY += height;
        }
    }

    private void init(AttributeSet attrs) {
        int groupCount = 0;

        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.GroupLayout);
        // Setting the divider first fixes mDividerHeight and the will-not-draw flag before
        // anything else reads them.
        setDividerDrawable(typedArray.getDrawable(R.styleable.GroupLayout__divider));
        mShowDividers = typedArray.getInt(R.styleable.GroupLayout__showDividers, 0);
        mDividerPadding = typedArray.getDimensionPixelSize(
                R.styleable.GroupLayout__dividerPadding,
                0);
        mMiddleMargin = typedArray.getDimensionPixelSize(R.styleable.GroupLayout_middleMargin,
                0);
        mMarginOrientation = typedArray.getInt(R.styleable.GroupLayout_marginOrientation, 0);
        mPositionOffset = typedArray.getInt(R.styleable.GroupLayout_positionOffset, 0);
        String groupStr = typedArray.getString(R.styleable.GroupLayout_GroupCount);
        mGroupMargin = typedArray.getDimensionPixelOffset(R.styleable.GroupLayout_groupMargin, 0);

        skipBottom = typedArray.getInt(R.styleable.GroupLayout_skipBottom, 0);
        // filterBottom is only a fallback: when skipBottom is unset or 0, a true value means skip
        // one.
        if (skipBottom == 0) {
            boolean filter = typedArray.getBoolean(R.styleable.GroupLayout_filterBottom, false);
            if (filter) {
                skipBottom = 1;
            }
        }
        skipTop = typedArray.getInt(R.styleable.GroupLayout_skipTop, 0);


        if (typedArray.getBoolean(R.styleable.GroupLayout_needDrawBg, false)) {
            // The middle-margin colour defaults to opaque white and is read only when needDrawBg
            // is true.
            int color = typedArray.getColor(R.styleable.GroupLayout_middleMarginColor, 0xffffffff);
            mMiddleMarginDrawable = new ColorDrawable(color);
        }

        if (!TextUtils.isEmpty(groupStr)) {
            if (groupStr.contains(",")) {
                String[] groupA = groupStr.split(",");
                if (groupA != null) {
                    groupCount = groupA.length;
                }
                if (groupCount > 0) {
                    // Group sizes become cumulative last-child indices: for "2,3", j=0 stores 2-1
                    // = 1 and sets last to 2; j=1 stores 3-1+2 = 4.
                    mGroups = new int[groupCount];
                    int last = 0;
                    for (int j = 0; groupCount > j; j++) {
                        // Integer.valueOf throws NumberFormatException for any entry that is not a
                        // plain integer, including one padded with spaces.
                        int count = Integer.valueOf(groupA[j]);
                        mGroups[j] = count - 1;
                        if (j > 0) {
                            mGroups[j] += last;
                        }
                        last = mGroups[j] + 1;
                    }
                }
            } else {
                // A single size n marks child n-1 as the only group end.
                mGroups = new int[1];
                mGroups[0] = Integer.valueOf(groupStr) - 1;
            }

        }

        // Returns the TypedArray to the shared pool; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn without a divider; setDividerDrawable also marks the view will-not-draw
        // in that case, so onDraw is normally not reached.
        if (mDivider == null) {
            return;
        }

        drawDividersVertical(canvas);
    }

    void drawDividersVertical(Canvas canvas) {
        final int count = getChildCount();
        boolean preGroupBottom = false;
        int maxBottomIndex;
        // Example: five children with skipBottom 1 give maxBottomIndex 4, so drawing ends after
        // the divider above child 4 and the trailing divider below it is never drawn.
        if (skipBottom > 0) {
            maxBottomIndex = count - skipBottom;
        } else {
            maxBottomIndex = count;
        }
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                // A GONE child breaks the group chain, so the next visible divider may be inset
                // again.
                preGroupBottom = false;
                continue;
            }
            if (hasDividerBeforeChildAt(i)) {
                // The divider fills the gap onLayout left above this child.
                final int top = child.getTop() - mDividerHeight;
                // A divider directly after a group end is drawn full width; the others may be
                // inset.
                drawHorizontalDivider(canvas, top, i, !preGroupBottom);
                if (maxBottomIndex <= i) {
                    return;
                }
                // At a group end a second, full-width divider is drawn along the child's bottom
                // edge, above the group margin.
                preGroupBottom = isGroupBottom(i);
                if (preGroupBottom) {
                    drawDividerBottom(canvas, i, false);
                }
            }
        }
        // Index count asks about the trailing divider under the last child.
        if (hasDividerBeforeChildAt(count)) {
            drawDividerBottom(canvas, count - 1, false);
        }
    }

    void drawDividerBottom(Canvas canvas, int index, boolean userMargin) {
        View child = getChildAt(index);
        int bottom;
        // With no child at index, the divider sits just above the bottom padding instead.
        if (child == null) {
            bottom = (getHeight() - getPaddingBottom() - mDividerHeight);
        } else {
            bottom = child.getBottom();
        }
        drawHorizontalDivider(canvas, bottom, index + mDividerHeight, userMargin);
    }

    void drawHorizontalDivider(Canvas canvas, int top, int index, boolean userMargin) {
        // Clamped so a divider above a child at the very top never starts above the view.
        if (top < 0) {
            top = 0;
        }

        boolean needDrawBg = true;
        // Insetting happens only when the caller allows it, mShowDividers is exactly 5 and index
        // is an interior child. Example: width 300, mDividerPadding 16, mMiddleMargin 40 and
        // orientation 0 give divider bounds 56..284.
        if (userMargin && mShowDividers == 5 && index > 0
                && index < getChildCount()) {
            if (mMarginOrientation == 0) {
                mDivider.setBounds(mDividerPadding + mMiddleMargin, top, getWidth()
                        - mDividerPadding, top + mDividerHeight);
            } else {
                mDivider.setBounds(mDividerPadding, top, getWidth() - mDividerPadding
                        - mMiddleMargin, top + mDividerHeight);
            }
        } else {
            mDivider.setBounds(mDividerPadding, top, getWidth() - mDividerPadding, top
                    + mDividerHeight);
            needDrawBg = false;
        }

        // The fill spans the full padded width (16..284 in that example) and is drawn first, so
        // the inset strip shows the fill while the divider covers the rest.
        if (mMiddleMarginDrawable != null && needDrawBg) {
            mMiddleMarginDrawable.setBounds(mDividerPadding, top, getWidth() - mDividerPadding, top
                    + mDividerHeight);
            mMiddleMarginDrawable.draw(canvas);
        }
        mDivider.draw(canvas);
    }

    /**
     * Draws a vertical strip mDividerWidth pixels wide at left, spanning the padded height less
     * mDividerPadding at each end.
     */
    void drawVerticalDivider(Canvas canvas, int left) {
        mDivider.setBounds(left, getPaddingTop() + mDividerPadding,
                left + mDividerWidth, getHeight() - getPaddingBottom()
                        - mDividerPadding);
        mDivider.draw(canvas);
    }

    // mShowDividers 标志位: 1 开头, 2 中间, 4 结尾; 等于 5 时总是绘制
    protected boolean hasDividerBeforeChildAt(int childIndex) {
        boolean hasDivider = true;
        if (mShowDividers == 5) {
            hasDivider = true;
        } else if (childIndex == 0) {
            hasDivider = (mShowDividers & 1) != 0;
        } else if (childIndex == getChildCount()) {
            hasDivider = (mShowDividers & 4) != 0;
        } else if ((mShowDividers & 2) != 0) {
            hasDivider = false;
            for (int i = childIndex - 1; i >= 0; i--) {
                if (getChildAt(i).getVisibility() != View.GONE) {
                    hasDivider = true;
                    break;
                }
            }
        } else {
            hasDivider = false;
        }
        return hasDivider;
    }

    /**
     * <p>
     * Set a drawable to be used as a divider between items.
     * </p>
     *
     * @param divider Drawable that will divide each item.
     */
    public void setDividerDrawable(Drawable divider) {
        // Setting the same drawable again is a no-op.
        if (divider == mDivider) {
            return;
        }
        mDivider = divider;
        if (divider != null) {
            mDividerWidth = divider.getIntrinsicWidth();
            mDividerHeight = divider.getIntrinsicHeight();
        } else {
            mDividerWidth = 0;
            mDividerHeight = 0;
        }
        // Clearing the will-not-draw flag is what lets onDraw run at all.
        setWillNotDraw(divider == null);
    }

    /**
     * 设置分割线间距
     *
     * @param padding
     */
    public void setDividerPadding(int padding) {
        // Takes effect on the next draw; no invalidate is issued here.
        mDividerPadding = padding;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the width and wrap their height.
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Converting every params type to MarginLayoutParams keeps the casts in measureChild and
        // onLayout valid.
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
