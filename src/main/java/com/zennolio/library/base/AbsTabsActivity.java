/*
 * Runs a bottom-tab screen in which each tab change swaps one fragment from the subclass's array
 * into fragment_content. restore reads the saved tab position, loads the fragment array and wires
 * the AlphaTabsIndicator to this activity. It must run after the content view holding tabs_tabview
 * is set. canChangePage hands each tab change to switchFragment, which hides the current fragment
 * and shows or adds the new one, calling Exit and Entey around the swap. onSaveInstanceState
 * stores the position under "position" for the next restore, and key events and status restores
 * are passed on to the current fragment.
 */
package com.zennolio.library.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.zennolio.library.R;
import com.yinglan.alphatabs.AlphaTabsIndicator;
import com.yinglan.alphatabs.OnTabChangedListner;

import java.util.List;

public abstract class AbsTabsActivity extends BaseAppCompatActivity implements OnTabChangedListner {
    protected      AlphaTabsIndicator mTab;
    protected      BaseFragment[]     mFragments;
    protected BaseFragment mCurrFragment;
    protected int          mCurrFragmentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Position 0 switches the fragment directly. Any other position clicks that tab view instead,
     * so the indicator shows the same tab as the fragment area.
     */
    protected void restore(final Bundle savedInstanceState) {
        int position = 0;
        if (savedInstanceState != null && savedInstanceState.containsKey("position"))
            position = savedInstanceState.getInt("position", 0);
        mFragments = getTabsFragments();
        mTab = findViewById(R.id.tabs_tabview);
        mTab.setOnTabChangedListner(this);
        if (position == 0) {
            switchFragment(0);
        } else {
            clickTabViewByIndex(position);
        }
    }


    public void clickTabViewByIndex(int index) {
        if (mTab != null) {
            mTab.getTabView(index).callOnClick();
        }
    }


    protected int delayLoadTabsTime() {
        return 0;
    }

    protected abstract BaseFragment[] getTabsFragments();

    public boolean switchFragment(int position) {
        // Returns false, keeping the current tab, when there are no fragments, the index is past
        // the array, or the subclass vetoes through CanSwitchFragment.
        if (mFragments == null || mFragments.length <= position || !CanSwitchFragment(position)) {
            return false;
        }
        // The position is stored before the same-fragment check. Re-selecting the shown tab still
        // updates the saved position, changes nothing else and returns true.
        mCurrFragmentPosition = position;
        BaseFragment fragment = mFragments[position];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragment != mCurrFragment) {
            if (mCurrFragment != null) {
                mCurrFragment.Exit();
                transaction.hide(mCurrFragment);
            }
            if (fragments != null && fragments.contains(fragment)) {
                // 已被管理但未添加的Fragment，先移除再重新添加
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    // The removal is committed at once, together with the hide queued above, and a
                    // fresh transaction then re-adds the fragment. The re-add therefore runs as a
                    // second commit after the removal.
                    transaction.remove(fragment).commitAllowingStateLoss();
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(R.id.fragment_content, fragment);
                }
            } else {
                transaction.add(R.id.fragment_content, fragment);
            }
            mCurrFragment = fragment;
            setCurrFragment(mCurrFragment);

            // mCurrFragment is already replaced at this point, so Entey runs on the new fragment
            // even if the commit throws and the error is swallowed.
            try {
                transaction.commitAllowingStateLoss();
            } catch (Exception e) {
                //ignore
            }
            mCurrFragment.Entey();
        }
        return true;
    }

    protected void setCurrFragment(BaseFragment mCurrFragment) {

    }

    protected boolean CanSwitchFragment(int position) {
        return true;
    }

    @Override
    public void onTabSelected(int tabNum) {
    }

    @Override
    public boolean canChangePage(int index) {
        // The tab change is allowed only when switchFragment returns true. A veto from
        // CanSwitchFragment or an index past the array keeps the current fragment.
        return switchFragment(index);
    }

    @Override
    public final boolean isShowStatusView() {
        return false;
    }

    @Override
    public void reStoreStatus() {
        if (mCurrFragment != null) {
            mCurrFragment.reStoreStatus();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The key written here is the one restore reads back. A subclass must pass its bundle to
        // restore for the tab to come back.
        outState.putInt("position", mCurrFragmentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Glide's in-memory cache is cleared on low memory and on every trim level below.
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).clearMemory();
    }

    @Override
    protected boolean isHandlerKeyDown(int keyCode, KeyEvent event) {
        // The current fragment gets the first chance at each key. Only when its KeyHandler returns
        // false does the base activity's handling run.
        if (mCurrFragment != null && mCurrFragment.KeyHandler(keyCode, event)) {
            return true;
        }
        return super.isHandlerKeyDown(keyCode, event);
    }
}
