/*
 * Wraps a BasePagerFragment's content in a vertical LinearLayout: an optional status-bar-height
 * spacer, then the optional action view, then the content filling the rest. The fragment's
 * activity is used as the context, so the fragment must be attached when these run. CreateView
 * always uses the variant without the spacer.
 */
package com.zennolio.library.base.Impl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zennolio.library.base.BasePagerFragment;
import com.zennolio.library.base.Interface.ICreateView;
import com.zennolio.library.utils.ViewUtils;

public class FragmentCreateView implements ICreateView<BasePagerFragment> {

    @Override
    public View CreateViewGT4_4(BasePagerFragment mFragment) {
        LinearLayout mRootView = new LinearLayout(mFragment.getActivity());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        View mContentView = mFragment.getContentView();
        View mTitleView = mFragment.getActionView();


        int statusBarHeight = ViewUtils.getStatusBarHeight(mFragment.getActivity());
        // The spacer needs no id or rule, because the linear order alone puts it above the title
        // and the content.
        if (mFragment.isShowStatusView()) {
            View mWindow = new View(mFragment.getActivity());
            mWindow.setBackgroundColor(mFragment.getStatusBackgroundColor());
            mWindow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight));
            mRootView.addView(mWindow);
        }
        if (mTitleView != null) {
            mRootView.addView(mTitleView);
        }

        mRootView.addView(mContentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // A clickable view consumes the touches that land on it. Taps on empty parts of the
        // content therefore stop here instead of passing on to whatever lies beneath.
        mContentView.setClickable(true);
        mContentView.setFocusable(true);
        return mRootView;
    }

    /**
     * Same column without the spacer. The content still asks for MATCH_PARENT height, so it fills
     * whatever the title leaves.
     */
    @Override
    public View CreateViewLT4_4(BasePagerFragment mFragment) {
        LinearLayout mRootView = new LinearLayout(mFragment.getActivity());
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        View mContentView = mFragment.getContentView();
        View mTitleView = mFragment.getActionView();

        if (mTitleView != null)
            mRootView.addView(mTitleView);


        mRootView.addView(mContentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mContentView.setClickable(true);
        mContentView.setFocusable(true);
        return mRootView;
    }

    @Override
    public View CreateView(BasePagerFragment UI) {
        return CreateViewLT4_4(UI);
    }
}
