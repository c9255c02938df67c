/*
 * Base activity for the library. onCreate builds the view, by default from ActivityCreateView
 * wrapped in load_layout, otherwise from getContentView. It then optionally registers with
 * EventBus and injects entities, runs setViewData, which registers the activity with
 * ActivityManager, and sets the status bar font mode. A per-instance Handler hides the loading
 * view 5 s after ShowLoadView unless HideLoadView cancels the timeout first. Key events pass
 * through ActivityManager, then the isHandlerKeyDown hook, then an optional double-press exit
 * helper. Navigation helpers share an 800 ms repeat guard, and finish and onDestroy undo the
 * registrations and the pending messages.
 */
package com.zennolio.library.base;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zennolio.library.R;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.LayoutInject;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.base.Impl.ActivityCreateView;
import com.zennolio.library.base.Impl.IStatusBarStyle;
import com.zennolio.library.base.Interface.IActivityUIControl;
import com.zennolio.library.helper.DoubleClickExitHelper;
import com.zennolio.library.utils.StatusBarFontUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.swipeBackLayout.SwipeBackLayout;

import de.greenrobot.event.EventBus;

public abstract class BaseAppCompatActivity extends AppCompatActivity implements IActivityUIControl,IStatusBarStyle {
    /**
     * This message code is the loading-view timeout. ShowLoadView queues it, while HideLoadView
     * and onDestroy remove it.
     */
    static final   int SHOWLOADINGFLAG = 0x43;
    /**
     * Created per instance, so its handlerMsg and LoadView belong to this activity.
     */
    protected Handler mHandler;
    protected View    mRootView;
    protected          int                        mStatus;
    protected View    LoadView;
    private            int                        mCurrActivityStatusBarColor;
     DoubleClickExitHelper      mExitHelper;
    private            SwipeBackLayout            mSwipeBackLayout;
    private            long                       lastJumpTime;

    {
        // This instance initializer runs during construction, before any subclass constructor
        // body. mHandler has no initializer of its own, so it is still null here.
        if (mHandler == null) {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Subclasses see every message first through handlerMsg. Returning true for
                    // SHOWLOADINGFLAG skips the timeout below and leaves the loading view visible.
                    if (handlerMsg(msg)) {
                        return;
                    }
                    switch (msg.what) {
                        case SHOWLOADINGFLAG:
                            // 加载视图超时后自动隐藏
                            if (LoadView.getVisibility() == View.VISIBLE) LoadView.setVisibility(View.GONE);
                            break;
                    }
                }
            };
        }
    }

    protected boolean handlerMsg(Message msg) {
        return false;
    }


    @Override
    public boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    /**
     * 是否使用后退两次退出的提醒功能，true:使用  false:不使用
     */
    protected boolean useExitHint() {
        return false;
    }

    /**
     * 当网络发生异常的时候，是否需要提示用户
     */
    protected boolean isNetErrorNotify() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //传入null，不恢复已保存的Fragment状态
        super.onCreate(null);
        ViewUtils.hasSoftKeys(getWindowManager());
        overridePendingTransition(R.anim.push_left_in, R.anim.empty_anim);
        View temp;
        // The content, built with its action view and the full-screen fragment container, is
        // wrapped in load_layout at index 0, so the loading view draws above it.
        // LayoutInject receives that built view, while mRootView ends up as the wrapper.
        if (useSuperCreate()) {
            mRootView = new ActivityCreateView().CreateView(this);
            RelativeLayout loadLayoutView = (RelativeLayout) View.inflate(this, R.layout.load_layout, null);
            LoadView = loadLayoutView.findViewById(R.id.loading_layout);
            LoadView.setVisibility(View.GONE);
            loadLayoutView.addView(mRootView, 0);
            if (swipeBackLayout()) {
                // The swipe layout is only created here and attached later in onPostCreate. When
                // useSuperCreate is false there is never a swipe layout, whatever swipeBackLayout
                // returns.
                mSwipeBackLayout = new SwipeBackLayout(this);
            }
            temp = loadLayoutView;
            if (isInjectHere()) new LayoutInject(this, mRootView);
        } else {
            temp = getContentView();
        }
        mRootView = temp;
        setContentView(temp);

        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
        if (isInjectEntity()) {
            EntityFactory.Inject(this);
        }
        // setViewData runs after EventBus registration and entity injection, so subclasses can use
        // both inside it. It is @CallSuper because the base version registers the activity with
        // ActivityManager.
        setViewData();
        handlerStatusBarFont();
    }

    void handlerStatusBarFont() {
        StatusBarFontUtil.setStatusBarLightMode(this, isDarkStyle());
    }

    protected boolean useSuperCreate() {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A key is consumed by the first handler that claims it, in this order: ActivityManager,
        // the isHandlerKeyDown hook, then the exit helper. The exit helper is created lazily on
        // the first unclaimed key.
        if (ActivityManager.HandlerKeyDown(keyCode, event)) return true;
        if (isHandlerKeyDown(keyCode, event)) {
            return true;
        }
        if (useExitHint()) {
            if (mExitHelper == null) {
                mExitHelper = new DoubleClickExitHelper(this);
            }
            if (mExitHelper.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean isHandlerKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public Handler getHandler() {
        return mHandler;
    }

    @CallSuper
    @Override
    public void setViewData() {
        ActivityManager.AddActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back pops one fragment back-stack entry per press. Only when the stack is empty does the
        // activity's own back handling run.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    final public void ShowLoadView() {
        if (LoadView != null) {
            LoadView.setVisibility(View.VISIBLE);
            // Each call queues its own 5000 ms timeout, and HideLoadView removes every queued one
            // at once.
            mHandler.sendEmptyMessageDelayed(SHOWLOADINGFLAG, 1000 * 5);
        }
    }

    @Override
    final public void ShowErrorView() {
    }

    @Override
    public void HideLoadView() {
        if (LoadView != null) {
            LoadView.setVisibility(View.GONE);
            mHandler.removeMessages(SHOWLOADINGFLAG);
        }
    }

    @Override
    public void reStoreStatus() {
    }

    @Override
    public boolean swipeBackLayout() {
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.attachToActivity(this);
        }
    }


    @Override
    public void finish() {
        // The exit animation is set right after super.finish so that it applies to this closing,
        // and the activity is then dropped from ActivityManager.
        super.finish();
        overridePendingTransition(R.anim.empty_anim, R.anim.push_left_out);
        ActivityManager.PopActivity(this);
    }

    /**
     * 设置滑动操作的方向。
     * 可检测{@link #swipeBackLayout()}方法，当检测为true时，此方法可用。
     */
    protected void setSwipeDirection(int direction) {
        if (mSwipeBackLayout != null) {
            mSwipeBackLayout.setEdgeTrackingEnabled(direction);

        }
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check lets activities that never bound EventBus skip the unregister
        // call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mHandler != null) {
            // The handler belongs to this instance, so this clears only its own pending messages.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.removeMessages(SHOWLOADINGFLAG);
        }
        try {
            // Exceptions from the framework's onDestroy are swallowed here.
            super.onDestroy();
        } catch (Exception e) {
            //ignore
        }
    }

    @CallSuper
    public void returnSelf() {
        // This re-applies the light or dark status bar font from isDarkStyle. It is @CallSuper so
        // overrides keep that step.
        handlerStatusBarFont();
    }

    /**
     * 打开一个Fragment，从左到右。
     */
    public void openFragmentLeft(BaseFragment fragment) {
        // The soft keyboard is hidden before the fragment opens, and both happen only outside the
        // 800 ms repeat window.
        if (!isDoubleClick()) {
            ViewUtils.hideInputMethod(this);
            ActivityManager.OpenFragmentLeft(this, fragment);
        }
    }

    /**
     * 防重复点击。两次跳转间隔 < 800 ms 即视为重复点击。
     */
    boolean isDoubleClick() {
        long curr = System.currentTimeMillis();
        // lastJumpTime starts at 0, so the first call passes. With jumps at 1000 ms and 1500 ms,
        // 1000 + 800 > 1500 blocks the second. A blocked call does not move lastJumpTime, so the
        // window counts from the last accepted jump.
        if (lastJumpTime + 800L > (curr)) {
            return true;
        }
        lastJumpTime = curr;
        return false;
    }

    public void startActivity(Class<? extends FragmentActivity> app) {
        if (!isDoubleClick()) {
            ActivityManager.StartActivity(app);
        }
    }

    public void startActivity(Class<? extends FragmentActivity> app, Bundle bundle) {
        if (!isDoubleClick()) {
            ActivityManager.StartActivity(app, bundle);
        }
    }



    public boolean isDestorySelf() {
        boolean isDestory;
        // isDestroyed exists only from API 17. Older versions use isFinishing, which also turns
        // true before the activity is actually destroyed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            isDestory = isDestroyed();
        } else {
            isDestory = isFinishing();
        }
        return isDestory;
    }
}
