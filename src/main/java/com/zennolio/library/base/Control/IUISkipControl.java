/*
 * Declares the navigation operations ActivityManager delegates to: adding fragments with plain,
 * left-slide or up-slide transitions, closing the top fragment, and starting activities with or
 * without finishing the current one. setActivity chooses the activity the start calls launch from.
 */
package com.zennolio.library.base.Control;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zennolio.library.base.BaseFragment;

public interface IUISkipControl {

    void setActivity(FragmentActivity activity);

    void OpenFragment(FragmentActivity activity, BaseFragment fragment);

    void OpenFragment(FragmentActivity activity, BaseFragment fragment, Bundle bundle);

    void OpenFragment(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag);

    void OpenFragment(FragmentActivity activity, BaseFragment fragment, String tag);

    void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment);

    void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, Bundle bundle);

    void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, String tag);

    void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag);

    /**
     * The tag comes before the fragment here, unlike every other OpenFragmentUp overload.
     */
    void OpenFragmentUp(FragmentActivity activity, String tag, BaseFragment fragment);

    void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, Bundle bundle);

    void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, String tag);

    void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag);

    /**
     * Takes a plain Fragment rather than BaseFragment; UISkipControl uses it only to find the
     * activity whose back stack to pop.
     */
    void CloseFragment(Fragment fragment);

    void StartActivity(Class<? extends FragmentActivity> app);

    void StartActivity(Class<? extends FragmentActivity> app, Bundle bun);

    /**
     * In UISkipControl this starts the target and then finishes the activity given to setActivity.
     */
    void StartActivityAndKill(Class<? extends FragmentActivity> app, Bundle bun);

    void StartActivityAndKill(Class<? extends FragmentActivity> app);


}
