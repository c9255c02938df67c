/*
 * Base for the app's fragments. onCreateView inflates the subclass layout, binds views with
 * ButterKnife (or the library's annotation injection when useOldFeature is true), registers with
 * EventBus on request and then calls setViewData. onDestroyView undoes the ButterKnife binding
 * under the same condition. It also gives subclasses the shared NewApiPresenterImpl singleton, a
 * cached current User and helpers that go through the hosting BaseAppCompatActivity.
 */
package com.velsanor.app.ui.Fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.LayoutInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;

import de.greenrobot.event.EventBus;

/**
 * 简单点的Fragment
 */
public abstract class SimpleFragment extends BaseFragment {

    private boolean needReLoadData;

    @Override
    public void updateNetConnection(boolean isConnection) {
    }

    /**
     * 背景颜色
     *
     * @return
     */
    @Override
    public int getContentBackgrColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.TRANSPARENT;
    }

    /**
     * 实体装载
     *
     * @return
     */
    @Override
    @Deprecated
    public boolean isInjectEntity() {
        return false;
    }

    /**
     * 是否注入当前类
     *
     * @return
     */
    @Override
    @Deprecated
    public boolean isInjectHere() {
        return super.isInjectHere();
    }

    /**
     * 加载根布局文件
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //需要继承者加载
        View view = getContentView();
        //消费事件
        view.setClickable(true);
        view.setFocusable(true);
        //是否注入View
        if (useOldFeature()) {
            // Old path: layout and entity injection run only when the subclass opts in.
            if (isInjectHere()) {
                new LayoutInject(this, view);
            }
            //此处是否需要注入实体
            if (isInjectEntity()) {
                EntityFactory.Inject(this);
            }
        } else if (autoFindView()) {
            // Binding happens before setViewData, because subclasses read their bound fields
            // there.
            ButterKnife.bind(this, view);
        }
        // mRootView is assigned before setViewData so that subclass code run from it can use the
        // root view.
        mRootView = view;
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        //加载数据
        mEndSetDataTime = System.currentTimeMillis() + 500;
        setViewData();
        handlerStatusBarFont();
        return mRootView;
    }

    public boolean autoFindView() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The unbind condition mirrors the bind condition; the generated unbind nulls the bound
        // fields.
        if (!useOldFeature() && autoFindView()) {
            ButterKnife.unbind(this);
        }
    }

    /**
     * 使用旧特性
     *
     * @return
     */
    protected boolean useOldFeature() {
        return false;
    }

    /**
     * The same presenter instance is returned on every call.
     */
    protected NewApiPresenterImpl getNewApi() {
        return NewApiPresenterImpl.getInstance();
    }

    private User myUser;

    /**
     * Caches the first non-null user; while none exists, each call asks EntityFactory again. Use
     * updateUser to pick up a changed user.
     */
    protected User getUser() {
        if (myUser == null) {
            myUser = (User) EntityFactory.getEntity(User.class);
        }
        return myUser;
    }

    protected void updateUser() {
        myUser = (User) EntityFactory.getEntity(User.class);
    }

    /**
     * Always fetches fresh and does not update the cache; when there is no user it opens login and
     * returns null, which callers must handle.
     */
    protected User requestUserOrLogin(){
        User user = (User) EntityFactory.getEntity(User.class);
        if (user == null) {
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }
        return user;
    }

    /**
     * Both loading helpers cast the host activity, so they require a BaseAppCompatActivity host.
     */
    protected void showLoad(){
        ((BaseAppCompatActivity)getActivity()).ShowLoadView();
    }

    protected void hideLoad(){
        ((BaseAppCompatActivity)getActivity()).HideLoadView();
    }
}
