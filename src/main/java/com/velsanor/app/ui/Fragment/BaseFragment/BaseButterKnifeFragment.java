/*
 * Builds the fragment's view. If there are arguments it handles them first, then gets the content
 * view. Depending on the inherited switches it binds ButterKnife views, wraps the content in a
 * swipe-back layout, registers with EventBus and injects entities. It then calls setViewData and
 * returns the root view. Binding runs before setViewData, so subclasses can use bound views there.
 * Entity injection is off, and both colours are zero, unless a subclass overrides them.
 */
package com.velsanor.app.ui.Fragment.BaseFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.swipeBackLayout.SwipeBackLayout;

import de.greenrobot.event.EventBus;

public abstract class BaseButterKnifeFragment extends BaseFragment {
    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public int getContentBackgrColor(){
        return 0;
    }


    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            HandlerArgs(bundle);
        }
        View view = getContentView();
        // An empty click listener makes the content view clickable, so it consumes taps on itself.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        if (isInjectHere()) {
            ButterKnife.bind(this, view);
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
        if(isInjectEntity()){
            EntityFactory.Inject(this);
        }
        // Stores a moment 500 ms after view creation in the inherited mEndSetDataTime.
        mEndSetDataTime=System.currentTimeMillis()+500;
        setViewData();
        return mRootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
