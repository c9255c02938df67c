/*
 * Lays out one child per adapter item in a LinearLayout, without any scrolling or recycling of its
 * own. setAdapter builds every holder through AddViewByAdapter and keeps the holders in mCache in
 * child order. notifyDataChange then rebinds those holders, hiding surplus ones or creating new
 * ones when the item count changes. The mCache index and the child index must stay aligned, and
 * notifyRemoveItemChange keeps them aligned by removing both at the same position.
 */
package com.zennolio.library.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zennolio.library.adapter.LinearAdapter;
import com.zennolio.library.adapter.ViewHolder;

import java.util.ArrayList;

public class LinearListView extends LinearLayout {
    LinearAdapter mAdapter;
    /**
     * Holders in the same order as the child views; hidden holders stay here so they can be
     * reused.
     */
    private ArrayList<ViewHolder> mCache;

    @SuppressLint("NewApi")
    public LinearListView(Context context, AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mCache = new ArrayList<ViewHolder>();
    }

    public LinearListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCache = new ArrayList<ViewHolder>();
    }

    public LinearListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearListView(Context context) {
        super(context);
        mCache = new ArrayList<ViewHolder>();
    }

    /**
     * Must be called before any notify method, because those methods read mAdapter without a null
     * check.
     */
    public void setAdapter(LinearAdapter adapter) {
        removeAllViews();
        mCache.clear();
        mAdapter = adapter;
        AddViewByAdapter();
    }

    public void AddViewByAdapter() {
        int length = mAdapter.getCount();
        for (int i = 0; length > i; i++) {
            ViewHolder holder = mAdapter.getViewHolder(i);
            mAdapter.bindData(holder, i);
            mCache.add(holder);
            addView(holder.itemView);
        }
    }

    public void notifyDataChange() {
        int childCount = getChildCount();
        int length = mAdapter.getCount();
        // The child count includes hidden holders, so the counts differ only when the cache must
        // grow or more holders must be hidden.
        boolean operatorLayout = childCount != length;
        if (operatorLayout)
            if (childCount > length) {
                for (int i = 0; childCount > i; i++) {
                    if (length > i) {
                        mAdapter.bindData(mCache.get(i), i);
                        mCache.get(i).itemView.setVisibility(View.VISIBLE);
                    } else
                        mCache.get(i).itemView.setVisibility(View.GONE);
                }
            } else {
                for (int i = 0; length > i; i++) {
                    if (childCount > i) {
                        mAdapter.bindData(mCache.get(i), i);
                        mCache.get(i).itemView.setVisibility(View.VISIBLE);
                    } else {
                        // Past the end of the cache, a new holder is created, bound and appended,
                        // the same way AddViewByAdapter does it.
                        ViewHolder holder = mAdapter.getViewHolder(i);
                        mAdapter.bindData(holder, i);
                        mCache.add(holder);
                        addView(holder.itemView);
                    }
                }
            }
        else {
            // Same count, so every cached holder is rebound in place and shown.
            int cacheLength = mCache.size();
            for (int i = 0; cacheLength > i; i++) {
                mAdapter.bindData(mCache.get(i), i);
                mCache.get(i).itemView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rebinds only the cached holder at that position; the position must lie inside mCache.
     */
    public void notifyItemDataChange(int positoin) {
        mAdapter.bindData(mCache.get(positoin), positoin);
    }

    /**
     * Removes the view and its holder at the same index; the adapter itself is left unchanged.
     */
    public void notifyRemoveItemChange(int position) {
        removeViewAt(position);
        mCache.remove(position);
    }

}
