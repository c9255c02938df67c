/*
 * Base for pager and tab fragments. onCreateView builds the view through a FragmentCreateView from
 * EntityFactory, wraps it in an optional swipe layout, registers EventBus, injects entities,
 * stamps mEndSetDataTime and calls setViewData. Retrofit Calls registered by id through addTask
 * are cancelled in onDestroyView, which also sets stopSelf so invalidSelf warns late callbacks;
 * onViewCreated clears the flag. Back keys pass through KeyHandler, then the HandlerBackKey hook,
 * then ActivityManager.finishFragment, and the navigation helpers forward to the hosting
 * BaseAppCompatActivity.
 */
package com.zennolio.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.LayoutInject;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.base.Impl.FragmentCreateView;
import com.zennolio.library.base.Impl.IStatusBarStyle;
import com.zennolio.library.base.Interface.IFragmentUIControl;
import com.zennolio.library.base.Interface.IKeyHandler;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.StatusBarFontUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.swipeBackLayout.SwipeBackLayout;

import de.greenrobot.event.EventBus;

import retrofit2.Call;

public abstract class BasePagerFragment extends Fragment implements IFragmentUIControl, IKeyHandler,IStatusBarStyle {
    protected               View              mRootView;
    protected               int               mStatus;
    protected               SwipeBackLayout   mSwipeLayout;
    protected               long              mEndSetDataTime;
    protected static final  int               MinInitFragmentData = 500;// 打开页面后计算mEndSetDataTime所用的时长(ms)
    FragmentCreateView                        createView;
    /**
     * The map is created lazily with capacity 3 on the first addTask. Adding again under the same
     * id replaces the earlier Call, so onDestroyView no longer sees the replaced one.
     */
    ArrayMap<String, Call>                    netRequestTasks;
    private           boolean                   stopSelf;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            HandlerArgs(bundle);
        }
        createView = EntityFactory.getEntity(FragmentCreateView.class);
        View view = createView.CreateView(this);
        if (isInjectHere()) {
            new LayoutInject(this, view);
        }
        // With swipe-back on, mRootView is the SwipeBackLayout holding the content view, so
        // findView searches through that wrapper.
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
        mEndSetDataTime = System.currentTimeMillis() + MinInitFragmentData;
        setViewData();
        handlerStatusBarFont();
        return mRootView;
    }

    protected void handlerStatusBarFont() {
        StatusBarFontUtil.setStatusBarLightMode(getActivity(), isDarkStyle());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only a visible hint with an attached activity reaches super and refreshes the status bar
        // font. False hints are not passed on.
        if (isVisibleToUser && getActivity() != null) {
            super.setUserVisibleHint(isVisibleToUser);
            handlerStatusBarFont();
        }
    }
    @Override
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public boolean isInjectHere() {
        return true;
    }
    protected final void runOnUiThread(Runnable run){
        // This needs the fragment attached, since getActivity returns null otherwise.
        getActivity().runOnUiThread(run);
    }
    /**
     * AbsTabsActivity and BaseSegmentFragment call Entey when this fragment becomes the shown one
     * and Exit when it is hidden.
     */
    public void Entey() {
    }

    public void Exit() {
    }


    /**
     * Check this before touching views from late callbacks. It is true while the view is destroyed
     * or the activity is gone or finishing.
     */
    protected boolean invalidSelf() {
        return stopSelf || getActivity() == null || getActivity().isFinishing();
    }

    public void finish() {
        // Nothing happens unless the fragment is added. Otherwise the keyboard is hidden before
        // ActivityManager finishes the fragment.
        if (isAdded()) {
            ViewUtils.hideInputMethod(getActivity());
            ActivityManager.finishFragment(this);
        }
    }

    public boolean HandlerBackKey() {
        return false;
    }

    protected boolean isBackKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public final boolean KeyHandler(int keyCode, KeyEvent event) {
        // For back, the HandlerBackKey hook decides first. If ActivityManager reports no fragment,
        // false lets the activity handle back; otherwise this fragment is finished and the key is
        // consumed. Other keys are never consumed here.
        if (isBackKey(keyCode)) {
            if (HandlerBackKey()) {
                return true;
            }
            if (!ActivityManager.existFragment()) {
                return false;
            }
            ActivityManager.finishFragment(this);
            return true;
        }

        return false;
    }

    /**
     * 绑定到Activity时恢复状态
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        reStoreStatus();
    }

    @Override
    public boolean isShowStatusView() {
        return true;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs for every subclass's view (their onCreateView does not call this one's): a pager
        // page whose view is made again after paging back takes answers again.
        stopSelf = false;
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Set first so invalidSelf is true during teardown; onViewCreated clears it again.
        stopSelf = true;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Each tracked call is cancelled, with size 0 when no task was ever added. The entries
        // stay in the map.
        int size = netRequestTasks == null ? 0 : netRequestTasks.size();
        for (int i = 0; size > i; i++) {
            Call call = netRequestTasks.valueAt(i);
            call.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void ReLoadData() {
    }
    @Override
    public void reStoreStatus() {

    }

    @Override
    public boolean swipeBackLayout() {
        return false;
    }
    public View getRootView() {
        return mRootView;
    }
    /**
     * 设置滑动操作的方向。
     * 可检测{@link #swipeBackLayout()}方法，当检测为true时，此方法可用。
     */
    protected void setSwipeDirection(int direction) {
        if (mSwipeLayout != null) {
            mSwipeLayout.setEdgeTrackingEnabled(direction);
        }
    }

    protected void HandlerArgs(Bundle bundle) {
    }

    protected <T extends View> T findView(@IdRes int resId) {
        // This only works after onCreateView has set mRootView. The unchecked cast means a wrong T
        // fails with ClassCastException at the caller.
        return (T) mRootView.findViewById(resId);
    }

    protected void openFragmentLeft(BaseFragment fragment) {
        // The host is cast to BaseAppCompatActivity, so these helpers need such a host.
        // AndroidUtils.isActivityDestory decides when the call is skipped.
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (AndroidUtils.isActivityDestory(activity)) return;
        activity.openFragmentLeft(fragment);
    }

    protected void startActivity(Class<? extends FragmentActivity> app) {
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (AndroidUtils.isActivityDestory(activity)) return;
        activity.startActivity(app);
    }

    protected void startActivity(Class<? extends FragmentActivity> app, Bundle bundle) {
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (AndroidUtils.isActivityDestory(activity)) return;
        activity.startActivity(app, bundle);
    }

    protected void hideInput() {
        BaseAppCompatActivity activity = (BaseAppCompatActivity) getActivity();
        if (AndroidUtils.isActivityDestory(activity)) return;
        ViewUtils.hideInputMethod(getActivity());
    }
    public void addTask(String id, Call task) {
        // Null calls are ignored rather than stored.
        if (task != null) {
            if (netRequestTasks == null) {
                netRequestTasks = new ArrayMap<>(3);
            }
            netRequestTasks.put(id, task);
        }
    }

    public void removeTask(String id) {
        // Null or empty ids are ignored, because TextUtils.isEmpty covers both.
        if (!TextUtils.isEmpty(id) && netRequestTasks != null) {
            netRequestTasks.remove(id);
        }
    }
}
