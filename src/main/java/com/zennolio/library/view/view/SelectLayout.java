/*
 * Lays out views built by an adapter, either as a grid when the adapter's orientation is
 * horizontal or as one stacked column otherwise, and keeps one child selected. setAdapter copies
 * the sizing values from the adapter into fields, rebuilds the children with this layout as their
 * click listener, and requests a layout. onMeasure and onLayout then read those fields. A click
 * goes through onClick, which asks the adapter whether the index may be selected, calls unSelect
 * on the previous child and then select on the new one. With no adapter the layout measures like a
 * plain ViewGroup and places nothing.
 */
package com.zennolio.library.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 选择按钮组件
 */
public class SelectLayout extends ViewGroup implements View.OnClickListener {

    public SelectLayout(Context context) {
        super(context);
    }

    public SelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * In FillMode, the cell width comes from the available width and the column count, and the
     * cell height from widthHeightRate. In WeapMode, the adapter gives a fixed cell size and the
     * layout wraps the whole grid.
     */
    public static final int FillMode = 1;
    public static final int WeapMode = 2;

    private SelectLayoutAdapter mAdapter;

    /**
     * In WeapMode these are set once by setAdapter. In FillMode onMeasure recomputes them on every
     * pass. onLayout uses them for every grid cell.
     */
    private int itemWidth;
    private int itemHeight;
    private int mode;
    private int itemMargin;
    private int column;
    private View selectView;
    /**
     * Multiplies the FillMode cell width to get its height, so a rate of 0.5 turns a 320 px width
     * into 160 px.
     */
    private float widthHeightRate;


    /**
     * Also true when there is no adapter, so the grid branch is the default.
     */
    boolean isHorizontal() {
        return mAdapter == null || mAdapter.getOrientation() == LinearLayout.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mAdapter == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);


        size = getChildCount();
        if (isHorizontal()) {
            if (this.mode == FillMode) {
                // FillMode splits the width inside the padding into column cells with column + 1
                // margins. For example, 1000 px, no padding, 3 columns and a margin of 10 gives
                // (1000 - 40) / 3 = 320 px.
                // Column must be above zero.
                itemWidth = (widthSize - getPaddingLeft() - getPaddingRight() - ((column + 1) * itemMargin)) / column;
                // With the 320 px width above and a rate of 0.5, each cell is 160 px high.
                itemHeight = Math.round(itemWidth * widthHeightRate);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
                int height = 0;
                View child;
                // A row is counted at each index that is a multiple of column, GONE children
                // included, to match onLayout. For example, 7 children in 3 columns count rows at
                // 0, 3 and 6, so the height is 3 × (margin + itemHeight) + margin + padding.
                for (int i = 0; size > i; i++) {
                    child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                    if (i % column == 0) {
                        height += itemMargin + itemHeight;
                    }
                }
                setMeasuredDimension(widthSize, height + itemMargin + getPaddingTop() + getPaddingBottom());
            } else if (this.mode == WeapMode) {
                // Children get exactly the adapter's fixed size, whatever the parent offers.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY);
                View child;
                for (int i = 0; size > i; i++) {
                    child = getChildAt(i);
                    if (child != null && child.getVisibility() != View.GONE) {
                        child.measure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
                // For example, itemWidth 100, itemHeight 50, 3 columns and a margin of 10 give a
                // width of 300 + 40 = 340. Seven children round up to 3 rows, so the height is 150
                // + 40 = 190, plus padding.
                int width = (itemWidth * column) + ((column + 1) * itemMargin);
                int row = (size / column);
                if (size % column > 0) {
                    row++;
                }
                int height = (itemHeight * row) + ((row + 1) * itemMargin);
                setMeasuredDimension(getPaddingLeft() + width + getPaddingRight(), getPaddingTop() + height + getPaddingBottom());
            }
        } else {
            // Vertical mode measures each child with the parent's specs, takes the widest child as
            // the width, and adds up the heights with a margin only between children. Three 40 px
            // children with a margin of 8 give 120 + 16 = 136.
            int width = 0;
            int height = 0;
            View view;
            int endIndex = size - 1;
            for (int i = 0; size > i; i++) {
                view = getChildAt(i);
                measureChild(view, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, view.getMeasuredWidth());
                height += view.getMeasuredHeight();
                if (endIndex != i) {
                    height += mAdapter.getItemMargin();
                }
            }
            width = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
            height = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mAdapter == null) {
            return;
        }
        int size;
        size = getChildCount();
        View child;
        if (isHorizontal()) {
            // The first cell starts inside the padding plus one margin. Each later cell moves
            // right by itemWidth + margin. At a multiple of column it moves down one row and goes
            // back to the starting x held in lastLeftMarin.
            int leftMargin = getPaddingLeft() + itemMargin;
            int topMargin = getPaddingTop() + itemMargin;
            int lastLeftMarin = leftMargin;
            for (int i = 0; size > i; i++) {
                child = getChildAt(i);
                // GONE children leave their cell empty, so cells and row breaks follow the child index.
                if (i != 0) {
                    if (i % column == 0) {
                        topMargin += itemHeight + itemMargin;
                        leftMargin = lastLeftMarin;
                    } else {
                        leftMargin += itemWidth + itemMargin;
                    }
                }
                if (child.getVisibility() == GONE) {
                    continue;
                }

                child.layout(leftMargin, topMargin, leftMargin + itemWidth, topMargin + itemHeight);
            }
        } else {
            // Children stack at the left padding, each top being the previous top plus that
            // child's height and itemMargin.
            int leftMarin = getPaddingLeft();
            int topMargin = getPaddingTop();
            for (int j = 0; size > j; j++) {
                child = getChildAt(j);
                int childHeight = child.getMeasuredHeight();
                child.layout(leftMarin, topMargin, leftMarin + child.getMeasuredWidth(), topMargin + childHeight);
                topMargin += itemMargin;
                topMargin += childHeight;
            }
        }
    }

    /**
     * A null adapter is ignored, and the current adapter and children stay.
     */
    public void setAdapter(SelectLayoutAdapter adapter) {
        if (adapter == null) {
            return;
        }
        this.mAdapter = adapter;
        // Grid mode reads the fixed cell size only for WeapMode and the rate only for FillMode, so
        // the other values keep whatever they held before.
        if (isHorizontal()) {
            this.mode = this.mAdapter.getMode();
            if (this.mode == WeapMode) {
                this.itemHeight = this.mAdapter.getItemHeight();
                this.itemWidth = this.mAdapter.getItemWidth();
            } else {
                this.widthHeightRate = this.mAdapter.getWidthHeightRate();
            }
            this.column = this.mAdapter.getColumn();
        }
        this.itemMargin = this.mAdapter.getItemMargin();
        // Clearing selectView together with the children stops onClick from calling unSelect on a
        // view that is no longer a child.
        removeAllViews();
        this.selectView = null;


        final int count = this.mAdapter.getCount();
        View view;
        // Children are created for positions 0 to count − 1, so a child's index equals its adapter
        // position.
        for (int i = 0; count > i; i++) {
            view = this.mAdapter.createView(i);
            view.setOnClickListener(this);
            addView(view);
        }
        requestLayout();
        // The default selection waits until just before that child's first draw. The listener
        // removes itself so it runs once, and it returns false to cancel that frame so the next
        // frame draws the selected state. A negative or out-of-range index selects nothing.
        int select = this.mAdapter.getDefaultIndex();
        if (select >= 0 && count > select) {
            final View view1 = getChildAt(select);
            view1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    view1.getViewTreeObserver().removeOnPreDrawListener(this);
                    onClick(view1);
                    return false;
                }
            });
        }
    }

    /**
     * Handles both user clicks and the deferred default selection.
     */
    @Override
    public void onClick(View view) {
        // Gives −1 for a view that is not a child, which is then ignored.
        int index = getIndexByView(view);
        if (index == -1) {
            return;
        }
        // When canSelect refuses, the current selection stays as it is.
        if (this.mAdapter.canSelect(index)) {
            if (this.selectView != null) {
                if (this.selectView == view) {
                    this.mAdapter.reSelect(view, index);
                    return;
                }
                this.mAdapter.unSelect(this.selectView, getIndexByView(this.selectView));
            }
            this.selectView = view;
            this.mAdapter.select(view, index);
        }
    }

    /**
     * Selects by code without asking canSelect, and never calls reSelect. An index with no child,
     * or the child already selected, changes nothing.
     */
    public void selectIndex(int index) {
        View view = getChildAt(index);
        if (view != null && this.selectView != view) {
            if (this.selectView != null) {
                this.mAdapter.unSelect(selectView, getIndexByView(selectView));
            }
            this.mAdapter.select(view, index);
            selectView = view;
        }
    }

    /**
     * Scans the children by identity and returns −1 when the view is not one of them.
     */
    int getIndexByView(View view) {
        int size = getChildCount();
        int index = -1;
        for (int i = 0; size > i; i++) {
            if (getChildAt(i) == view) {
                index = i;
                break;
            }
        }
        return index;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the listeners cleared in onDetachedFromWindow, but only when an adapter has
        // built the children.
        if (mAdapter != null) {
            int size = getChildCount();
            for (int i = 0; size > i; i++) {
                getChildAt(i).setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        int size = getChildCount();
        // The click listeners are set again when the layout is reattached.
        for (int i = 0; size > i; i++) {
            getChildAt(i).setOnClickListener(null);
        }
        super.onDetachedFromWindow();

    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return super.generateLayoutParams(layoutParams);
    }


    /**
     * Supplies the layout values, the child views and the selection callbacks. V is the view type
     * that createView returns and that select, unSelect and reSelect receive back.
     */
    public static abstract class SelectLayoutAdapter<V extends View> {
        protected Context mCtx;

        public SelectLayoutAdapter(Context context) {
            mCtx = context;
        }

        public abstract float getWidthHeightRate();

        public abstract int getMode();

        public abstract int getItemWidth();

        public abstract int getItemHeight();

        public abstract int getColumn();

        public abstract int getItemMargin();

        public abstract int getCount();

        /**
         * Returning false stops a position from becoming selected, whether by click or as the
         * default.
         */
        public boolean canSelect(int position) {
            return true;
        }

        /**
         * Called when the already selected child is clicked again. By default it does nothing.
         */
        public void reSelect(V v, int position) {
        }

        public abstract V createView(int position);

        /**
         * By default the first child is selected once it is about to be drawn. A negative value
         * selects nothing.
         */
        protected int getDefaultIndex() {
            return 0;
        }

        /**
         * Any value other than HORIZONTAL makes the layout stack the children vertically.
         */
        public int getOrientation() {
            return LinearLayout.HORIZONTAL;
        }

        public abstract void select(V convertView, int position);

        public abstract void unSelect(V convertView, int position);
    }
}
