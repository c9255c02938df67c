/*
 * Carries out navigation for ActivityManager. Fragment openings add the fragment into the
 * all_screen_fragment_content container, push a back stack entry, commit while allowing state
 * loss, and only then record it with ActivityManager.AddFragment, keeping its fragment stacks
 * aligned with the back stack. Activity starts launch from mActivity, which ActivityManager resets
 * whenever the top activity changes; closing pops the back stack and then the recorded top
 * fragment.
 */
package com.zennolio.library.base.Control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.zennolio.library.R;
import com.zennolio.library.base.BaseFragment;

public class UISkipControl implements IUISkipControl {

    /**
     * Base for activity starts; must be set before any StartActivity call.
     */
    FragmentActivity mActivity;

    @Override
    public void setActivity(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Returns true when the activity is already destroyed; below API 17, where isDestroyed does
     * not exist, always false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean assertNotDestroyed(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

	//Fragment操作 start
	@Override
    public void OpenFragment(FragmentActivity activity, BaseFragment fragment) {
			// No custom animation and a null back stack name, so name-based pops cannot target
			// this entry.
			activity.getSupportFragmentManager().beginTransaction().add(R.id.all_screen_fragment_content, fragment).addToBackStack(null).commitAllowingStateLoss();
			ActivityManager.AddFragment(fragment);
       
    }

    @Override
    public void OpenFragment(FragmentActivity activity, BaseFragment fragment, Bundle bundle) {

    }

    @Override
    public void OpenFragment(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag) {

    }

    @Override
    public void OpenFragment(FragmentActivity activity, BaseFragment fragment, String tag) {

    }

    @Override
    public void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment) {
        // Uses the fragment's simple class name as the back stack tag, the name clearTopFragment
        // pops by.
        OpenFragmentLeft(activity, fragment, null, fragment.getClass().getSimpleName());
    }

    @Override
    public void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, Bundle bundle) {
        // No tag in this form.
        OpenFragmentLeft(activity, fragment, bundle, null);
    }

    @Override
    public void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, String tag) {
        OpenFragmentLeft(activity, fragment, null, tag);
    }

    @Override
    public void OpenFragmentLeft(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag) {
        if (bundle != null) {
            // Arguments are replaced only when a bundle is given; otherwise existing ones stay.
            fragment.setArguments(bundle);
        }
		 // Enter uses push_left_in and pop exit push_left_out; the zeros leave the covered
		 // fragment without animation both ways.
		 activity.getSupportFragmentManager().beginTransaction()
				 .setCustomAnimations(R.anim.push_left_in,0,0,R.anim.push_left_out)
				 .add(R.id.all_screen_fragment_content, fragment).addToBackStack(tag).commitAllowingStateLoss();
			// Recorded after the commit call; throws if no activity has been registered with
			// ActivityManager.
			ActivityManager.AddFragment(fragment);

    }

    @Override
    public void OpenFragmentUp( FragmentActivity activity,String tag,BaseFragment fragment) {
			// Same as the left form but with upward animations and the tag as given, which may be
			// null.
			activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim
					.push_up_in,0,0,R.anim.push_up_out).
					add(R.id.all_screen_fragment_content, fragment).addToBackStack(tag).commitAllowingStateLoss();
			ActivityManager.AddFragment(fragment);
    }

    @Override
    public void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, Bundle bundle) {

    }

    @Override
    public void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, Bundle bundle, String tag) {

    }

    @Override
    public void OpenFragmentUp(FragmentActivity activity, BaseFragment fragment, String tag) {

    }


    /**
     * popBackStack is asynchronous and removes whatever entry is on top, not necessarily this
     * fragment; the recorded top fragment is dropped to match. A detached fragment falls back to
     * the top activity, and every exception is swallowed.
     */
    @Override
    public void CloseFragment(Fragment fragment) {
        try {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                activity.getSupportFragmentManager().popBackStack();
                ActivityManager.RemoveCurrFragment();
            } else {
                FragmentActivity topActivity = ActivityManager.getTopActivity();
                if (topActivity != null) {
                    topActivity.getSupportFragmentManager().popBackStack();
                    ActivityManager.RemoveCurrFragment();
                }
            }
        } catch (Exception e) {

        }

    }
    //Fragment操作 end



    //Activity 操作 start
    @Override
    public void StartActivity(Class<? extends FragmentActivity> app) {
        StartActivity(app, null);
    }

    @Override
    public void StartActivity(Class<? extends FragmentActivity> app, Bundle bun) {
        // mActivity must have been set, or building the intent fails.
        Intent intent = new Intent(mActivity, app);
        if (bun != null) {
            intent.putExtras(bun);
        }
        mActivity.startActivity(intent);
    }

    @Override
    public void StartActivityAndKill(Class<? extends FragmentActivity> app, Bundle bun) {
        StartActivity(app, bun);
        // The finished activity stays in mActivity until ActivityManager sets another.
        mActivity.finish();
    }

    @Override
    public void StartActivityAndKill(Class<? extends FragmentActivity> app) {
        StartActivityAndKill(app, null);
    }
	//Activity 操作 end



}
