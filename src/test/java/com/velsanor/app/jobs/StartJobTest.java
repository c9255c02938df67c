package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment;
import com.velsanor.app.ui.Fragment.GuideFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the start, from the manifest's launcher to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabs() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velsanor.app");
        assertEquals("the manifest names the launcher", MainActivity.class.getName(), launcher.getComponent().getClassName());
        MainActivity activity = AppHost.launch();
        assertTrue("the guide opens on a first run", ActivityManager.getTopFragment() instanceof GuideFragment);
        AppHost.passGuide(activity);
        assertNull("the guide closes", activity.findViewById(R.id.finish_guide));
        // the app config came from the server stand-in
        assertTrue(AppHost.waitFor(activity::canShowMall, 5000));

        activity.clickTabViewByIndex(1);
        AppHost.idle(1000);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DiscoverFragment && f.isVisible()));
        activity.clickTabViewByIndex(2);
        AppHost.idle(1000);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePageFragment && f.isVisible()));
        // the Me tab asks a visitor to log in
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        assertTrue(ActivityManager.getTopFragment() instanceof UserLoginFragment);
    }
}
