/*
 * Click handler that, on any click, asks ActivityManager to start NewAddPlatfromActivity with the
 * value returned by NewAddPlatfromActivity.addTallySendMeg(). The clicked view is never read.
 */
package com.velsanor.app.ui.Listener;

import android.view.View;

import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.NewAddPlatfromActivity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;

public class AddPlatfromListener implements View.OnClickListener {
    BaseAppCompatActivity activity;
    public AddPlatfromListener(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityManager.StartActivity(NewAddPlatfromActivity.class, NewAddPlatfromActivity.addTallySendMeg());
    }
}
