/*
 * Builds the root view tree for a BaseAppCompatActivity from parts the activity supplies: an
 * optional status-bar spacer, an optional action view, the content view, and an empty full-screen
 * FrameLayout. Each builder returns a RelativeLayout holding a vertical column (action view, then
 * content) and, added last, the FrameLayout with id all_screen_fragment_content, which is drawn
 * above the column. CreateView uses only the variant without the spacer.
 */
package com.zennolio.library.base.Impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennolio.library.R;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Interface.ICreateView;
import com.zennolio.library.utils.ViewUtils;

public class ActivityCreateView implements ICreateView<BaseAppCompatActivity> {
    /**
     * When the activity asks for it, this variant pins a view of exactly the status bar's height,
     * in the status background colour, to the top and lays the column out below it.
     */
    @Override
    public View CreateViewGT4_4(BaseAppCompatActivity mActivity) {
        //获取statusBar的高
        int statusBarHeight = ViewUtils.getStatusBarHeight(mActivity);

        RelativeLayout mRootLayout = new RelativeLayout(mActivity);
        RelativeLayout.LayoutParams rootViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);


        // 构建出来的对象显示状态栏时，加入状态栏占位View
        if (mActivity.isShowStatusView()) {
            View mClearWindow = new View(mActivity);
            mClearWindow.setBackgroundColor(mActivity.getStatusBackgroundColor());
            mClearWindow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            //设置ID
            mClearWindow.setId(R.id.status_bar);
            // The BELOW rule refers to the id set above. Without that id, the column would start
            // at the top and overlap the spacer.
            mRootLayout.addView(mClearWindow, RelativeLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
            //内容View在StatusBar的下方
            rootViewParams.addRule(RelativeLayout.BELOW, R.id.status_bar);
        }

        LinearLayout mxLayout = new LinearLayout(mActivity);
        mxLayout.setOrientation(LinearLayout.VERTICAL);
        View actionBar = mActivity.getActionView();
        // The action view is optional. When present, it keeps its own height above the content and
        // takes the same colour as the status area.
        if (actionBar != null) {
            mxLayout.addView(actionBar);
            actionBar.setBackgroundColor(mActivity.getStatusBackgroundColor());
        }
        //初始化Root_View
        mxLayout.addView(mActivity.getContentView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        // rootViewParams has the BELOW rule only when the spacer was added; otherwise the column
        // fills the root from the top.
        mRootLayout.addView(mxLayout, rootViewParams);
        //全屏Fragment
        FrameLayout mFragmentRoot = new FrameLayout(mActivity);
        RelativeLayout.LayoutParams fl_params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mFragmentRoot.setId(R.id.all_screen_fragment_content);
        // It is added after the column so it covers the whole root on top of it.
        mRootLayout.addView(mFragmentRoot, fl_params);
        return mRootLayout;
    }

    /**
     * Same tree without the spacer. The views from getActionView and getContentView must not have
     * a parent yet, since addView rejects a child that already has one.
     */
    @Override
    public View CreateViewLT4_4(BaseAppCompatActivity mActivity) {
        RelativeLayout mRootLayout = new RelativeLayout(mActivity);

        LinearLayout mxLayout = new LinearLayout(mActivity);
        mxLayout.setOrientation(LinearLayout.VERTICAL);
        View actionBar = mActivity.getActionView();
        if (actionBar != null) {
            mxLayout.addView(actionBar);
            actionBar.setBackgroundColor(mActivity.getStatusBackgroundColor());
        }
        //初始化Root_View
        mxLayout.addView(mActivity.getContentView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


        RelativeLayout.LayoutParams rootViewParams =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mRootLayout.addView(mxLayout, rootViewParams);
        //全屏Fragment
        FrameLayout mFragmentRoot = new FrameLayout(mActivity);
        RelativeLayout.LayoutParams fl_params =
                new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        mFragmentRoot.setId(R.id.all_screen_fragment_content);
        mRootLayout.addView(mFragmentRoot, fl_params);
        return mRootLayout;
    }


    /**
     * Always delegates to CreateViewLT4_4, so no status-bar spacer is built here.
     */
    @Override
    public View CreateView(BaseAppCompatActivity mActivity) {
        return CreateViewLT4_4(mActivity);
    }
}
