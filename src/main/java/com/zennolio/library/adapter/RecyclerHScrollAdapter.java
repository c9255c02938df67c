/*
 * Keeps registered horizontal scroll views in step. Each added view reports its scrolls to this
 * adapter, which pushes the new x offset to every registered view that is still alive, including
 * the one that scrolled.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.view.View;

import com.zennolio.library.view.view.ObservableHorizontalScrollView;
import com.zennolio.library.view.view.callback.ScrollViewListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Description: 对横向滚动进行了管理
 */
public abstract class RecyclerHScrollAdapter<VH extends RecycleViewHolder, Data> extends RecyclerHeaderFooterAdapter<VH, Data> implements ScrollViewListener {

	public RecyclerHScrollAdapter(Context context) {
		super(context);

	}

	/**
	 * Weak references let discarded row views be collected; cleared entries stay in the list and
	 * are skipped.
	 */
	final ArrayList<WeakReference<ObservableHorizontalScrollView>> mScrolls = new ArrayList<>();

	public void addScrollView(ObservableHorizontalScrollView scrollView) {
		scrollView.setScrollViewListener(this);
		mScrolls.add(new WeakReference<>(scrollView));
	}

	@Override
	public void onScrollChanged(View scrollView, int x, int y, int oldx, int oldy) {
		final int size = mScrolls.size();
		for (int i = 0; size > i; i++) {
			WeakReference<ObservableHorizontalScrollView> weak = mScrolls.get(i);
			if (weak != null) {
				ObservableHorizontalScrollView localScrollView = weak.get();
				if (localScrollView != null) {
					localScrollView.updateScrollX(x);
				}
			}
		}
	}
}
