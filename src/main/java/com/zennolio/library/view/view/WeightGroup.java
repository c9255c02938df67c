/*
 * Lays children out in a grid of _Column columns, with the measuring and placing rules chosen by
 * _ContentMode. That mode, the column count, child width and height, maximum row, margin mode and
 * group count come from XML attributes. onMeasure sets the group's size for the current mode, and
 * onLayout then places children; in most modes index i goes to column i % _Column and row i /
 * _Column. Both passes read the same fields, so a change through setColumn shows only when measure
 * and layout run again.
 */
package com.zennolio.library.view.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.R;

public class WeightGroup extends ViewGroup {

	/**
	 * Values compared with _ContentMode; _MiddleMarginMode (11) is compared with _MarginMode
	 * instead.
	 */
	public static final int _PillParentMode = 0;
	public static final int _ContainContentMode = 1;
	public static final int _UseChildParamsMode = 2;
	public static final int _WieghtEmptyLayout = 3;
	public static final int _Mode4 = 4;
	public static final int _MeasureChildEmpty = 5;
	public static final int _Mode6 = 6;
	public static final int _MiddleMarginMode = 11;
	
	private int _Column;
	private int _ContentMode;
	private int _ChildWidth;
	private int _ChildHeight;
	/**
	 * Read only by the mode 6 measure pass, which stops adding height once childCount / _Column
	 * reaches it.
	 */
	private int _MaxRow;
	private int _MarginMode;
	private int _GroupCount;
	
	private int _LineMargin;
	private int _ColumnMargin;
	
	/**
	 * While false, getLineMargin and getColumnMargin return 0 whatever _MarginMode holds.
	 */
	private boolean mUseMargin;
	
	
	/**
	 * Defaults when an attribute is absent: content mode 0, 3 columns, sizes 0, max row 0, margin
	 * mode 0.
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.WeightGroup);
		_ContentMode = ta.getInteger(R.styleable.WeightGroup_contentMode, 0);
		_Column = ta.getInteger(R.styleable.WeightGroup_column,3);
		_ChildWidth = ta.getDimensionPixelOffset(R.styleable.WeightGroup_childWidth, 0);
		_ChildHeight = ta.getDimensionPixelOffset(R.styleable.WeightGroup_child_height, 0);
		_MaxRow = ta.getInt(R.styleable.WeightGroup_max_row, 0);
		_MarginMode = ta.getInteger(R.styleable.WeightGroup_marginMode, 0);
		// Mode 6 lays children out in pairs, so a group defaults to two children.
		_GroupCount = ta.getInteger(R.styleable.WeightGroup_groupCount, 2);
		// Line and column spacing are read only in middle-margin mode; otherwise both stay 0.
		if (_MarginMode == _MiddleMarginMode) {
			_LineMargin = ta.getDimensionPixelOffset(R.styleable.WeightGroup_line_margin, 0);
			_ColumnMargin = ta.getDimensionPixelOffset(R.styleable.WeightGroup_column_margin, 0);
		}
		ta.recycle();
	}
	
	/**
	 * This constructor skips initAttrs, so every field keeps Java's default of 0, _Column
	 * included, until setColumn is called.
	 */
	public WeightGroup(Context context) {
		super(context);
	}
	
	public WeightGroup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WeightGroup(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs(context, attrs);
	}

	/**
	 * Takes effect on the next measure and layout; this method does not request one.
	 */
	public void setColumn(int column) {
		this._Column = column;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public WeightGroup(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttrs(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childCount = getChildCount();
		
		if (_ContentMode == _UseChildParamsMode) {
			// The width is the spec's size in every case; only the height comes from the children.
			int width = MeasureSpec.getSize(widthMeasureSpec);
			int height = 0;
			int itemHeight = 0;
			// Each time i is the last index of a row, the row's maximum, including that child, is
			// added to the height and the running maximum restarts from 0. With 3 columns and six
			// 10px-high children, the height is 20.
			for (int i = 0; childCount > i; i++) {
				View child = getChildAt(i);
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
				MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
				
				int ch = child.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin;
				if ((i + 1) % _Column == 0) {
					height += Math.max(ch, itemHeight);
					itemHeight = 0;
				} else {
					itemHeight = Math.max(ch, itemHeight);
				}
			}
			
			// If the children do not fill one row, the height is that row's maximum alone. With no
			// children it is 0. A partial last row adds its own maximum.
			if (_Column > childCount) {
				height = itemHeight;
			} else if (childCount % _Column != 0) {
				height += itemHeight;
			}
			
			setMeasuredDimension(width, height);
		} else if (_ContentMode == _MeasureChildEmpty) {
			// Height is fixed to child 0's measured height plus this group's own top and bottom
			// margins, so at least one child must exist and this group's layout params must be
			// MarginLayoutParams.
			MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin, MeasureSpec.EXACTLY));
		} else if (_ContentMode == _Mode6) {
			// Height sums the measured height of every div-th child from index 0, so with 2
			// groups, 3 columns and 12 children, children 0 and 6 count. The check against _MaxRow
			// uses the total row count, not the loop position, so with the default _MaxRow of 0
			// the loop exits at once and the height is 0.
			measureChildren(widthMeasureSpec, heightMeasureSpec);
			int height = 0;
			int div = _GroupCount * _Column;
			for (int i = 0; childCount > i; i += div) {
				
				getChildAt(i);
				
				int mod = childCount % _Column;
				int row = childCount / _Column;
				if (row >= _MaxRow) {
					break;
				} else {
					View child = getChildAt(i);
					measureChild(child, widthMeasureSpec, heightMeasureSpec);
					height += child.getMeasuredHeight();
				}
			}
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		} else {
			// Modes 0, 1, 3 and 4 measure every child against this group's own specs before the
			// group sizes itself.
			for (int i = 0; childCount > i; i++) {
				View child = getChildAt(i);
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
			
			int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
			if (modeHeight == MeasureSpec.UNSPECIFIED && childCount > 0) {
				// 表示layout没有指定高度，只能根据孩子来确定。
				// 默认返回第一个孩子的高度
				super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getChildAt(0).getMeasuredHeight(), MeasureSpec.EXACTLY));
			} else {
				// With a bounded spec or no children, the size comes from the spec and minimum
				// size, not from the children.
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);// 默认测量方式。
			}
		}
	}
	
	private int getLineMargin(int line) {
		int margin = 0;
		if (!mUseMargin) {
			return margin;
		}
		int mod = getChildCount() % _Column;
		int row = getChildCount() / _Column;
		if (mod != 0) row++;
		if (_MarginMode == _MiddleMarginMode) {
			if (line >= 1 && row > line) {
				margin = _LineMargin;
			}
		}
		
		return margin;
	}
	
	/**
	 * Returns _ColumnMargin only for columns 1 to _Column - 1, never for column 0.
	 */
	private int getColumnMargin(int column) {
		int margin = 0;
		if (!mUseMargin) {
			return margin;
		}
		if (_MarginMode == _MiddleMarginMode) {
			if (column > 0 && _Column > column) {
				margin = _ColumnMargin;
			}
		}
		return margin;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childCount = getChildCount();
		// Row count rounded up: 7 children in 3 columns give 3 rows. An empty group counts as
		// one row.
		int divider = (childCount % _Column == 0 ? 0 : 1);
		int halfHeight = Math.max(1, childCount / _Column + divider);
		
		// Each child is centred in a cell of width / _Column by height / rows. With 300x200, 3
		// columns and 6 children the cell is 100x100, and a 60x40 child at index 4 (column 1, row
		// 1) lands at left 120, top 130. A child larger than its cell gets a negative offset and
		// spills over its neighbours.
		if (_ContentMode == _PillParentMode) {
			int containWidth = r - l;
			int containHeight = b - t;
			
			int childWidth = containWidth / _Column;
			int childHeight = containHeight / halfHeight ;
			
			for (int i = 0; i < childCount; i++) {
				int column = i % _Column;
				int row = i / _Column;
				
				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				
				int areaLeft = column * childWidth;
				int areaTop = row * childHeight;
				
				int childLeft = (childWidth - width) / 2 + areaLeft;
				int childTop = (childHeight - height) / 2 + areaTop;
				
				int childRight = childLeft + width;
				int childBottom = childTop + height;

				child.layout(childLeft, childTop, childRight, childBottom);
			}
			
		} else if (_ContentMode == _ContainContentMode) {
			
			int containHeight = b - t;
			// Row height is the group's height split evenly over the rounded-up row count.
			int childHeight = containHeight / halfHeight;
			
			int currTop = 0;
			// Columns are _ChildWidth wide, starting at the group's width minus their total width.
			// For example, width 400 with three 100px columns starts at 100. Children are
			// stretched to the cell and their measured size is ignored.
			int currLeft = (r - l) - _ChildWidth * _Column;
			
			for (int i = 0; i < childCount; i++) {
				
				View child = getChildAt(i);
				int column = i % _Column;
				int row = i / _Column;
				
				int areaLeft = currLeft + _ChildWidth * column;//自身
				int areaTop = currTop + row * childHeight;//自身
				
				int childLeft = areaLeft;//自身
				int childTop = areaTop;//自身
				int childRight = areaLeft + _ChildWidth;//自身
				int childBottom = areaTop + childHeight;//自身
				
				child.layout(childLeft, childTop, childRight, childBottom);
			}
		} else if (_ContentMode == _UseChildParamsMode) {
			// Rows are rounded up, and the inner loop ends early on a partial last row because
			// getChildAt returns null past the last index.
			int mod = childCount % _Column;
			int row = childCount / _Column;
			if (mod != 0) row++;
			int currTop = 0;
			int index = 0;
			for (int i = 0; row > i; i++) {
				
				int currLeft = 0;
				int itemHeight = 0;
				
				for (int column = 0; _Column > column; column++) {
					View child = getChildAt(index);
					if (child == null) {
						break;
					}
					int width = child.getMeasuredWidth();
					int height = child.getMeasuredHeight();
					MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
					
					// The box is the child's measured size, offset by its left and top margins.
					// The right margin spaces the next child. Row height is the tallest
					// margin-inclusive child.
					int childLeft = currLeft + layoutParams.leftMargin;//自身
					int childTop = currTop + layoutParams.topMargin;//自身
					int childRight = childLeft + width;//自身
					currLeft = childRight + layoutParams.rightMargin;
					int childBottom = childTop + height;//自身

					child.layout(childLeft, childTop, childRight, childBottom);
					index++;
					itemHeight = Math.max(layoutParams.topMargin + height + layoutParams.bottomMargin, itemHeight);
				}
				// The next row starts below the tallest margin-inclusive child of this one.
				currTop += itemHeight;
			}
		} else if (_ContentMode == _WieghtEmptyLayout) {
			// pedding is the width left over after _Column cells of _ChildWidth, split into
			// _Column + 1 gaps; width 400 with three 100px cells gives 25. Each child starts one
			// gap right of the previous child's right edge, at top 0 with its measured height, and
			// the layout never wraps, so children past _Column keep going right.
			int containWidth = r - l;
			int pedding = (containWidth - _ChildWidth * _Column) / (_Column + 1);
			int areaLeft = 0;
			for (int i = 0; childCount > i; i++) {
				View child = getChildAt(i);
				if (child != null) {
					int height = child.getMeasuredHeight();
					
					int left = areaLeft + pedding;//自身
					int top = 0;
					int right = left + _ChildWidth;//自身
					areaLeft = right;
					int bottom = top + height;//自身
					child.layout(left, top, right, bottom);
				}
			}
		} else if (_ContentMode == _Mode4) {
			int containWidth = r - l;
			int containHeight = b - t;
			
			// Same cells and horizontal centring as mode 0; only the vertical placement differs.
			int childWidth = containWidth / _Column;
			int childHeight = containHeight / halfHeight ;
			
			for (int i = 0; i < childCount; i++) {
				
				int column = i % _Column;
				int row = i / _Column;

				View child = getChildAt(i);
				int width = child.getMeasuredWidth();
				int height = child.getMeasuredHeight();
				
				int areaLeft = column * childWidth;
				int areaTop = row * childHeight;
				
				int childLeft = (childWidth - width) / 2 + areaLeft;
				int childTop;
				
				// even rows align to the top of the cell, odd rows to the bottom
				if (row % 2 == 0) {
					childTop = areaTop;
				} else {
					childTop = (childHeight - height) + areaTop;
				}
				
				int childRight = childLeft + width;
				int childBottom = childTop + height;
				
				child.layout(childLeft, childTop, childRight, childBottom);
			}
		} else if (_ContentMode == _MeasureChildEmpty) {
			int width = r - l;
			
			// Despite its name, the total is the measured widths of visible children.
			int viewHeightTotal = 0;
			for (int i = 0; childCount > i; i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.VISIBLE) {
					viewHeightTotal += child.getMeasuredWidth();
				}
			}
			// The gap divides by all children, hidden ones included. Width 300 with two visible
			// 50px children gives (300 - 100) / 3 = 66, so they sit at left 66 and left 182.
			int pedding = (width - viewHeightTotal) / (childCount + 1);
			int currLeft = 0;
			for (int i = 0; childCount > i; i++) {
				View child = getChildAt(i);
				
				if (child.getVisibility() == View.VISIBLE) {
					
					int left = currLeft + pedding;
					// Aligns to this group's own top edge.
					int top = 0;
					int right = left + child.getMeasuredWidth();
					int bottom = top + child.getMeasuredHeight();
					
					child.layout(left, top, right, bottom);
					
					currLeft = right;
				}
				
			}
		} else if (_ContentMode == _Mode6) {
			int containWidth = r - l;
			int pedding = (containWidth - getChildAt(0).getMeasuredWidth() * _Column) / (_Column + 1);
			int currLeft = 0;
			int currTop = 0;
			int height = getChildAt(0).getMeasuredHeight();
			int width = getChildAt(0).getMeasuredWidth();
			for (int i = 0; childCount > i; i+= 2) {

				int line = (i / 2) / _Column;
				int column = (i / 2) % _Column;
				
				int left = currLeft + pedding + column * (width + pedding);
				int top = currTop + line * height;
				int right = left + width;
				int bottom = top + height;

				getChildAt(i).layout(left, top, right, bottom);

				// the following child sits in the bottom-right corner of the previous one
				View child = getChildAt(i + 1);
				if (null != child) {
					// The paired child's bottom-right corner is pulled 20px up and left from the
					// slot's, so it overlaps the slot inside its corner.
					int tone = 20;
					int rbottom = bottom - tone;
					int rright = right - tone;
					int rleft = rright - child.getMeasuredWidth();
					int rtop = rbottom - child.getMeasuredHeight();
					

					child.layout(rleft, rtop, rright, rbottom);
				}
			}
		}
	}

}
