/*
 * Wraps a paged HomeCategoryView with previous and next arrow views and forwards arrow clicks to
 * its page methods. The paged view calls cancalControl when a page animation starts and
 * showPageControl when it ends, so the arrows are locked during a scroll and afterwards shown only
 * where another page exists.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.velsanor.app.R;
import com.zennolio.library.utils.ViewUtils;

/**
 * 类名称：HomeCategoryIndicatorView
 * 类描述：首页分类视图附带指示器
 */

public class HomeCategoryIndicatorView extends FrameLayout implements View.OnClickListener {
	View vPrePage;
	View vNextPage;
	HomeCategoryView vHomeCategory;

	public HomeCategoryIndicatorView(Context context) {
		super(context);
	}

	public HomeCategoryIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeCategoryIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The layout must supply these three ids; the previous arrow starts hidden because
		// scrolling begins at the first page.
		vPrePage = findViewById(R.id.home_category_pre_page);
		vPrePage.setOnClickListener(this);
		vPrePage.setVisibility(View.GONE);
		vNextPage = findViewById(R.id.home_category_next_page);
		vNextPage.setOnClickListener(this);
		vHomeCategory = findViewById(R.id.categoryLayout);
	}

	@Override
	public void onClick(View v) {
		if (v == vPrePage) {
			vHomeCategory.prePage();
		} else if (v == vNextPage) {
			vHomeCategory.nextPage();

		}
	}

	/**
	 * Also turns back on the clicks and enabled state that cancalControl switched off.
	 */
	public void showPageControl(boolean hasLeft, boolean hasRight) {
		ViewUtils.showView(vPrePage, hasLeft);
		ViewUtils.showView(vNextPage, hasRight);
		vPrePage.setClickable(true);
		vNextPage.setClickable(true);
		vHomeCategory.setEnabled(true);

	}

	public void cancalControl() {
		vPrePage.setClickable(false);
		vNextPage.setClickable(false);
		vHomeCategory.setEnabled(false);
	}
}
