/*
 * ViewGroup that shows a list of images as a grid of square ImageViews. setImagesData caps the
 * list at mMaxSize, picks the column and row counts, adds or removes children to match, and hands
 * each child and its item to the adapter for display. onMeasure then sizes the cells and onLayout
 * places them row by row. ImageViews are created through the adapter once per index and kept in
 * mImageViews for reuse, so nothing is shown unless the adapter is set before the data. A null or
 * empty list hides the view.
 */
package com.zennolio.library.view.view.NineGridLayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zennolio.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片布局：最多显示 maxSize 张图片，每行 3 列（4 张时为 2 列），格子为正方形；
 * 1 张图片时按 singleImageSize 显示
 */
public class NineGridLayout extends ViewGroup {

    /**
     * Gap between cells in pixels, 4dp by default.
     */
    private int mGap;
    /**
     * -1 when it is not set in XML, which turns off the single-image size.
     */
    private int mSingleImageSize;
    private int mMaxSize;
    private int mColumnCount;
    private int mRowCount;
    private int mGridSize;
    /**
     * Every ImageView created so far, indexed by position. It outlives data changes, so views and
     * their click listeners are reused.
     */
    private final List<ImageView> mImageViews = new ArrayList<>();
    /**
     * The list being shown, possibly cut to mMaxSize. Click listeners read it when clicked, so a
     * click always sees the latest data.
     */
    private List mImgDataList;
    private NineGridImageViewAdapter mAdapter;

    public NineGridLayout(Context context) {
        this(context, null);
    }

    public NineGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NineGridLayout);
        mGap = ta.getDimensionPixelSize(R.styleable.NineGridLayout_imgGap, (int) (4 * density));
        mSingleImageSize = ta.getDimensionPixelSize(R.styleable.NineGridLayout_singleImgSize, -1);
        mMaxSize = ta.getInt(R.styleable.NineGridLayout_maxSize, 9);
        ta.recycle();
    }

    public void setAdapter(NineGridImageViewAdapter adapter) {
        mAdapter = adapter;
    }

    public void setImagesData(List lists) {
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (mMaxSize > 0 && lists.size() > mMaxSize) {
            // subList returns a view backed by the caller's list, not a copy.
            lists = lists.subList(0, mMaxSize);
        }
        int size = lists.size();
        // For example, 1 item gives 1 column, 2 give 2, 4 give a 2x2 grid, and 5 give 3 columns
        // and 2 rows by ceiling division.
        mColumnCount = size == 4 ? 2 : Math.min(size, 3);
        mRowCount = (size + mColumnCount - 1) / mColumnCount;
        // 补足或移除格子
        for (int i = 0; i < size; i++) {
            ImageView iv = getImageView(i);
            // With no adapter, no view can be created for this index.
            if (iv == null) continue;
            // Views already attached are kept, and cached views removed earlier are attached
            // again, in index order.
            if (iv.getParent() == null) {
                addView(iv, generateDefaultLayoutParams());
            }
        }
        // Extra children left from a longer earlier list are detached but stay cached.
        while (getChildCount() > size) {
            removeViewAt(getChildCount() - 1);
        }
        mImgDataList = lists;
        if (mAdapter != null) {
            for (int i = 0; i < getChildCount(); i++) {
                // Child i shows item i, which relies on the children having been attached in index
                // order.
                mAdapter.onDisplayImage(getContext(), (ImageView) getChildAt(i), lists.get(i));
            }
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private ImageView getImageView(final int position) {
        if (position < mImageViews.size()) {
            return mImageViews.get(position);
        }
        if (mAdapter == null) return null;
        ImageView imageView = mAdapter.generateImageView(getContext());
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is fixed when the view is created, while mImgDataList is read at click
                // time.
                mAdapter.onItemImageClick(getContext(), position, mImgDataList);
            }
        });
        mImageViews.add(imageView);
        return imageView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int total = width - getPaddingLeft() - getPaddingRight();
        if (mImgDataList != null && mImgDataList.size() > 0) {
            if (mImgDataList.size() == 1 && mSingleImageSize > 0) {
                // A single image uses singleImageSize, capped at the available width.
                mGridSize = Math.min(mSingleImageSize, total);
            } else {
                // 格子大小按 3 列计算，4 张图时也保持同样大小
                mGridSize = (total - mGap * 2) / 3;
            }
            height = mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom();
            int spec = MeasureSpec.makeMeasureSpec(mGridSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(spec, spec);
            }
        }
        // With no data the height is 0, while the width still comes from the spec.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mImgDataList == null) return;
        // Lays out only as many children as there are data items, in case the two counts differ.
        int count = Math.min(getChildCount(), mImgDataList.size());
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + (mGridSize + mGap) * column;
            int top = getPaddingTop() + (mGridSize + mGap) * row;
            child.layout(left, top, left + mGridSize, top + mGridSize);
        }
    }
}
