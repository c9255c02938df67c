/*
 * Adds nothing of its own: each of its three constructors passes its arguments straight to
 * BaseScaleHeaderRecyclerView, so all behavior comes from that base class.
 */
package com.velsanor.app.ui.widget.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 首页各类记账页的列表: 下拉时拉伸头部, 松手回弹并可触发刷新 (见 BaseScaleHeaderRecyclerView)
 */
public class ScaleHeaderRecyclerView extends BaseScaleHeaderRecyclerView {

    public ScaleHeaderRecyclerView(Context context) {
        super(context);
    }

    public ScaleHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
