/*
 * Builds the fragment's view from the subclass's getContentView rather than the FragmentCreateView
 * entity BasePagerFragment uses. It otherwise follows the same creation order: arguments, layout
 * injection, optional swipe wrapper, EventBus, entity injection, data timestamp, setViewData and
 * status bar font. It also offers a delayed close through ActivityManager and a small inflation
 * helper.
 */
package com.zennolio.library.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.LayoutInject;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.view.view.swipeBackLayout.SwipeBackLayout;

import de.greenrobot.event.EventBus;

public abstract class BaseFragment extends BasePagerFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            HandlerArgs(bundle);
        }
        View view = getContentView();
        // A clickable, focusable root consumes touches, so they do not reach views of fragments
        // beneath it in the same container.
        view.setClickable(true);
        view.setFocusable(true);
        if (isInjectHere()) {
            new LayoutInject(this, view);
        }
        if (swipeBackLayout()) {
            mSwipeLayout = new SwipeBackLayout(getActivity());
            mRootView = mSwipeLayout;
            mSwipeLayout.attachToFragment(this, view);
        } else {
            mRootView = view;
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isInjectEntity()) {
            EntityFactory.Inject(this);
        }
        // The data deadline is set 500 ms ahead: created at 10000 ms, mEndSetDataTime becomes
        // 10500.
        mEndSetDataTime = System.currentTimeMillis() + MinInitFragmentData;
        setViewData();
        handlerStatusBarFont();
        return mRootView;
    }

    protected void delayedFinish() {
        // The fragment is closed through ActivityManager about 1000 ms later, and any exception
        // from that close is swallowed.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityManager.CloseFragment(BaseFragment.this);
                } catch (Exception e) {
                    //ignore
                }
            }
        }, 1000);
    }


    protected View inflateView(int layoutId) {
        // Inflating with a null parent means the layout params of the XML root are not resolved
        // against any container.
        return View.inflate(getActivity(), layoutId, null);
    }


}
