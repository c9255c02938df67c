/*
 * Tracks the app's activities as a stack of App entries, each with its own stack of opened
 * fragments, and routes navigation, key and network events to whatever is current. Activities
 * register through AddActivity, which also creates the singleton on first use; until then Instance
 * is null and most static methods throw. Fragment opens go through the IUISkipControl, which
 * commits the transaction and then calls AddFragment, so the fragment stacks mirror the
 * FragmentManager back stack only as long as every open and close passes through here. mCurrApp is
 * the entry that fragment and event calls act on; it follows pushes, pops and toHome. Network
 * changes arrive as NetChangeObserver callbacks and go only to the top fragment or, with none, the
 * top activity.
 */
package com.zennolio.library.base.Control;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Interface.IClearData;
import com.zennolio.library.base.Interface.IKeyHandler;
import com.zennolio.library.netStatus.Interface.NetChangeObserver;
import com.zennolio.library.netStatus.NetStateReceiver;
import com.zennolio.library.netStatus.NetUtils;

import java.util.Stack;

public class ActivityManager implements NetChangeObserver, IClearData {

    /**
     * Created by the first AddActivity and not reset afterwards; null before that.
     */
    private static ActivityManager Instance;
    /**
     * Entry that fragment, key and network calls act on; normally the top of mApps, but after the
     * last entry is popped it still refers to that entry.
     */
    private App mCurrApp;
    /**
     * Cached connectivity, set at construction and by the observer callbacks.
     */
    private boolean isNetConnected;
    private Context mContext;
    /**
     * Performs the actual transactions and activity starts; its current activity is kept in step
     * with mCurrApp.
     */
    private IUISkipControl mSkipControl;
    /**
     * Bottom is the first registered activity, top the most recent.
     */
    Stack<App> mApps;

    /**
     * The first activity's application context is kept and used for later network checks.
     */
    private ActivityManager(Context context) {
        isNetConnected = NetUtils.isNetworkAvailable(context);
        mContext = context.getApplicationContext();
        mApps = new Stack<>();
        // Registration happens once, since the constructor runs only for the first AddActivity.
        NetStateReceiver.registerNetworkStateReceiver(mContext);
        NetStateReceiver.registerObserver(this);
        mSkipControl = new UISkipControl();
    }

    public static ActivityManager getInstance() {
        return Instance;
    }

    /**
     * Only the first call creates the manager; later calls with other activities are ignored, so
     * the captured context comes from the first activity.
     */
    private static void InitManager(@NonNull Context context) {
        if (Instance == null) {
            Instance = new ActivityManager(context);
        }

    }

    /**
     * Pushes a new entry and makes it current even if the same activity was added before, then
     * points the skip control at it so StartActivity launches from it.
     */
    public static void AddActivity(@NonNull BaseAppCompatActivity activity) {
        InitManager(activity);
        App app = new App(activity);
        Instance.mApps.add(app);
        Instance.mCurrApp = app;
        setActivity(activity);
    }

    /**
     * Records a fragment on the current activity's stack, creating the stack lazily; UISkipControl
     * calls this right after committing the transaction. Throws if no activity has been added yet.
     */
    public static void AddFragment(@NonNull BaseFragment fragment) {
        if (Instance.mCurrApp == null) {
            throw new NullPointerException("空指针异常");
        }
        if (Instance.mCurrApp.fragments == null) {
            Instance.mCurrApp.fragments = new Stack<>();
        }
        Instance.mCurrApp.fragments.add(fragment);
    }

    /**
     * Pops only when the given activity is the top one; any other activity is ignored, so
     * finishing a non-top activity leaves its entry in mApps.
     */
    public static void PopActivity(BaseAppCompatActivity app) {
        final int length = Instance.mApps.size();
        if (length > 1) {
            if (Instance.mApps.peek().app == app) {
                Instance.mApps.pop();
                App nextApp = Instance.mApps.peek();
                Instance.mCurrApp = nextApp;
                // Restores the revealed screen: its top fragment becomes visible again, or with no
                // fragments the activity itself is told via returnSelf.
                if (nextApp.fragments != null && nextApp.fragments.size() > 0) {
                    BaseFragment fragment = nextApp.fragments.peek();
                    fragment.setUserVisibleHint(true);
                } else {
                    nextApp.app.returnSelf();
                }
                Instance.mSkipControl.setActivity(nextApp.app);

            }
        } else if (length == 1) {
            if (Instance.mApps.peek().app == app) {
                Instance.mApps.pop();
            }
        }

    }

    /**
     * 移除fragment，仅仅删除数据源
     *
     * @param fragment 当前fragment
     */
    protected static void RemoveFragment(@NonNull BaseFragment fragment) {
        // Stack.remove drops the first matching element and does nothing if absent; the stack must
        // already exist, as it does once AddFragment ran for this activity.
        Instance.mCurrApp.fragments.remove(fragment);
    }

    /**
     * 移除当前fragment;
     */
    public static void RemoveCurrFragment() {
        if (Instance != null && Instance.mCurrApp != null) {
            if (Instance.mCurrApp.fragments != null && Instance.mCurrApp.fragments.size() > 0) {
                // Only bookkeeping and visibility hints change here; the FragmentManager back
                // stack is popped by the caller, as CloseFragment and clearTopFragment do.
                Instance.mCurrApp.fragments.pop().setUserVisibleHint(false);
                if (Instance.mCurrApp.fragments.size() > 0) {
                    Instance.mCurrApp.fragments.peek().setUserVisibleHint(true);
                } else {
                    // With the last fragment gone, the activity is told it is showing again.
                    Instance.mCurrApp.app.returnSelf();
                }
            }
        }
    }

    /**
     * 清除fragment栈；
     */
    public static void ClearFragment() {
        if (Instance != null && Instance.mCurrApp != null) {
            // Clears only the recorded fragments; no fragment transaction is made.
            Instance.mCurrApp.ClearFragment();
        }
    }

    public static boolean existFragment() {
        // Assumes AddActivity has run, since mCurrApp is dereferenced.
        return Instance.mCurrApp.isExistFragment();
    }

    public static int ActivitySize() {
        return Instance.mApps == null ? 0 : Instance.mApps.size();
    }

    public static boolean isExistTopFragment() {
        return Instance.mCurrApp != null && Instance.mCurrApp.fragments != null && Instance.mCurrApp.fragments.size() > 0;
    }

    /**
     * Returns null rather than throwing when there is no fragment, unlike App.getTopFragment.
     */
    public static BaseFragment getTopFragment() {
        return Instance.mCurrApp != null && Instance.mCurrApp.fragments != null && Instance.mCurrApp.fragments.size() > 0 ?
                Instance.mCurrApp.fragments.peek() : null;
    }

    public static BaseAppCompatActivity getTopActivity() {
        // Assumes AddActivity has run, since mCurrApp is dereferenced.
        return Instance.mCurrApp.app;
    }

    @Override
    public void onNetConnected(int type) {
        isNetConnected = true;
        notifyCurrActivityNetStatus();
    }

    /**
     * Delivers the cached state to one receiver only: the top fragment of the current entry if it
     * has one, else its activity.
     */
    void notifyCurrActivityNetStatus() {
        if (mCurrApp != null) {
            if (mCurrApp.isExistFragment()) {
                BaseFragment fragment = mCurrApp.getTopFragment();
                fragment.updateNetConnection(isNetConnected);
            } else {
                mCurrApp.app.updateNetConnection(isNetConnected);
            }
        }
    }

    @Override
    public void onNetDisConnect() {
        isNetConnected = false;
        notifyCurrActivityNetStatus();
    }

    @Override
    public void ClearData() {

    }

    /**
     * Gives the top fragment of the current activity the first chance at a key; returns true only
     * when that fragment implements IKeyHandler and its handler returns true, so callers can fall
     * back to default handling on false.
     */
    public static boolean HandlerKeyDown(int keyCode, KeyEvent event) {
        if ((Instance != null) && (Instance.mCurrApp != null) && Instance.mCurrApp.isExistFragment()) {
            BaseFragment fragment = Instance.mCurrApp.getTopFragment();
            if (fragment != null && (fragment instanceof IKeyHandler)) {
                try {
                    // An exception from the handler counts as not handled.
                    return fragment.KeyHandler(keyCode, event);
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public static void setActivity(FragmentActivity activity) {
        Instance.mSkipControl.setActivity(activity);
    }

    public static void OpenFragment(FragmentActivity activity, BaseFragment fragment) {
        Instance.mSkipControl.OpenFragment(activity, fragment);
    }

    public static void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment) {
        Instance.mSkipControl.OpenFragmentLeft(activity, fragment);
    }

    public static void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, String tag) {
        Instance.mSkipControl.OpenFragmentLeft(activity, fragment, tag);
    }

    /**
     * A null tag gives the back stack entry no name.
     */
    public static void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment) {
        Instance.mSkipControl.OpenFragmentUp(activity, null, fragment);
    }

    public static void OpenFragmentUp(FragmentActivity activity, String tag, BaseFragment fragment) {
        Instance.mSkipControl.OpenFragmentUp(activity, tag, fragment);
    }

    /**
     * Pops the back stack of the fragment's activity and drops the top recorded fragment,
     * whichever fragment that is.
     */
    public static void finishFragment(Fragment fragment) {
        Instance.mSkipControl.CloseFragment(fragment);
    }


    /**
     * Drops the fragment from the current entry's stack and removes it with a plain remove
     * transaction, so it can be taken from the middle; committing while allowing state loss lets
     * this run after onSaveInstanceState.
     */
    public static void CloseFragment(BaseFragment fragment) {
        RemoveFragment(fragment);
        fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * The two stacks are popped separately, so num must equal the number of entries the inclusive
     * pop to tag removes. Example: with A, B, C opened and tag naming B's entry, B and C go, so
     * num should be 2.
     */
    public static void popFragment(FragmentManager fm, String tag, int num) {
        fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Instance.mCurrApp.popFragment(num);
    }

    /**
     * A zero delay still queues run on the top activity's handler, so it runs after the current
     * message finishes rather than inline.
     */
    static void DelayUpdateUI(Runnable run) {
        Instance.mCurrApp.app.getHandler().postDelayed(run, 0);
    }

    public static void StartActivity(Class<? extends FragmentActivity> app) {
        Instance.mSkipControl.StartActivity(app);
    }

    public static void StartActivity(Class<? extends FragmentActivity> app, Bundle bun) {
        Instance.mSkipControl.StartActivity(app, bun);
    }

    public static void StartActivityAndKill(Class<? extends FragmentActivity> app, Bundle bun) {
        Instance.mSkipControl.StartActivityAndKill(app, bun);
    }

    public static void StartActivityAndKill(Class<? extends FragmentActivity> app) {
        Instance.mSkipControl.StartActivityAndKill(app);
    }

    /**
     * 退出应用
     */
    public static void closeApp() {
        final int length = Instance.mApps.size();
        // Finishes activities from top to bottom, clearing each one's recorded fragments; the
        // first exception stops the loop, and the process is killed either way, so nothing after
        // this call runs.
        for (int i = length - 1; i >= 0; --i) {
            try {
                App app = Instance.mApps.get(i);
                if (app != null) {
                    app.ClearFragment();
                    app.app.finish();
                }
            } catch (Exception e) {
                break;
            }
        }
        System.gc();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Pops the back stack inclusively up to the entry named with the fragment's simple class name,
     * the tag OpenFragmentLeft(activity, fragment) uses; only one recorded fragment is dropped,
     * even if the pop removed several entries.
     */
    public static void clearTopFragment(BaseFragment fragment) {
        FragmentManager fm = fragment.getFragmentManager();
        fm.popBackStackImmediate(fragment.getClass().getSimpleName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        RemoveCurrFragment();
        System.gc();
    }

    /**
     * 当前activity栈退到最底部
     */
    public static void toHome() {
        if (Instance == null || Instance.mApps == null) {
            return;
        }
        // Keeps the bottom activity, which becomes mCurrApp.
        while (Instance.mApps != null && Instance.mApps.size() > 1) {
            // Popped activities are finished directly; a later PopActivity for one of them finds
            // another activity on top and does nothing.
            App app = Instance.mApps.pop();
            if (app != null) {
                if (app.app != null) {
                    app.app.finish();
                }
            }
        }
        if (!Instance.mApps.isEmpty()) {
            Instance.mCurrApp = Instance.mApps.peek();
            // The skip control is pointed at the remaining activity so later starts launch from
            // it.
            Instance.mSkipControl.setActivity(Instance.mCurrApp.app);
        }
    }

    /**
     * Searches every activity from top to bottom and acts on the first match only: a fragment that
     * was on top is removed by popping its back stack, any other by a remove transaction.
     * Exceptions are printed and swallowed.
     */
    public static void findFragmentAndFinish(BaseFragment fragment) {
        if (fragment == null) {
            return;
        }
        final int actS = Instance.mApps.size();
        try {
            for (int i = actS - 1; i >= 0; --i) {
                App app = Instance.mApps.get(i);
                if (app != null && app.fragments != null) {
                    for (int j = app.fragments.size() - 1; j >= 0; --j) {
                        if (app.fragments.get(j) == fragment) {
                            app.fragments.remove(fragment);
                            // 移除后栈大小等于j，说明它原本在栈顶
                            if (j == app.fragments.size()) {
                                fragment.getFragmentManager().popBackStack();
                                return;
                            } else {
                                // Example: in a stack of three with the match at j = 0, the size
                                // drops to 2, which is not j, so the fragment is removed by
                                // transaction without popping.
                                fragment.getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                                return;
                            }
                        }
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Searches only the given activity's stack. The fragment below the removed one is made
     * visible. If the removed one was at the bottom, the given activity is told it shows
     * again.
     */
    public static void removeFragmentByActivity(FragmentActivity activity, Fragment fragment) {
        if (fragment != null && activity != null) {
            try {
                // Exceptions during the search are swallowed.
                final int acts = Instance.mApps.size();
                for (int i = acts - 1; i >= 0; --i) {
                    App app = Instance.mApps.get(i);
                    if (app.app == activity) {
                        if (app.fragments == null) {
                            return;
                        }
                        for (int j = app.fragments.size() - 1; j >= 0; --j) {
                            if (app.fragments.get(j) == fragment) {
                                fragment.setUserVisibleHint(false);
                                if (j > 0) {
                                    BaseFragment visibFragment = app.fragments.get(j - 1);
                                    visibFragment.setUserVisibleHint(true);
                                } else {
                                    app.app.returnSelf();
                                }
                                // The stack changes only after the neighbour was picked by index,
                                // so j - 1 still pointed at the fragment just below.
                                app.fragments.remove(fragment);
                                return;
                            }
                        }
                        // Stops once the activity is found, whether or not the fragment was
                        // recorded there.
                        return;
                    }
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Re-queries the system only while the cached value is false, so a true value stays until
     * onNetDisConnect clears it.
     */
    public boolean getNetConnection() {
        if (!isNetConnected) {
            isNetConnected = NetUtils.isNetworkConnected(mContext);
        }
        return isNetConnected;
    }

    public static boolean existNetConnection() {
        // Returns the cached value without querying.
        return Instance.isNetConnected;
    }

    public static void NoNetConnection() {
    }

    /**
     * Pairs an activity with the fragments opened in it; fragments stays null until the first
     * AddFragment for this activity.
     */
    static class App {

        final BaseAppCompatActivity app;
        Stack<BaseFragment> fragments;

        App(BaseAppCompatActivity activity) {
            app = activity;
        }

        boolean isExistFragment() {
            return fragments != null && fragments.size() > 0;
        }

        /**
         * Throws EmptyStackException on an empty stack and NullPointerException before any
         * fragment was added; callers check isExistFragment first.
         */
        BaseFragment getTopFragment() {
            return fragments.peek();
        }

        /**
         * Pops at most num fragments, stopping early when the stack empties; zero or negative num
         * does nothing. Example: three fragments and num = 5 leave an empty stack.
         */
        void popFragment(int num) {
            if (fragments != null) {
                while (num > 0 && fragments.size() > 0) {
                    fragments.pop();
                    num--;
                }
            }
        }

        void ClearFragment() {
            if (fragments != null) {
                fragments.clear();
            }

        }
    }

}
