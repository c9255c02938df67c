/*
 * Robolectric tests drive the app from its launch intent through MainActivity: a first run's guide
 * and its way out, the what's-new popup and the tabs; later starts with the countdown cover and
 * the day's home ad; the update offer and the download row it leaves; and the gesture lock on the
 * home tab. AppHost supplies the server, advances time with idle and waitFor, and finds views in
 * popup windows with findInWindows. The server is started once for the class and kept between
 * tests, so the update test puts the published version back in a finally block.
 */
package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.raizlabs.android.dbflow.sql.language.ColumnAlias;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.dabatase.DownloadTask;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment;
import com.velsanor.app.ui.Fragment.GuideFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, from the manifest's launcher to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {
    /**
     * Runs once before any test of the class; later calls to AppHost.startServer() in the update
     * test reach that same server to change what it publishes.
     */
    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    /**
     * Asks the package manager for the intent a home screen would send, so the tests resolve
     * MainActivity from the manifest instead of naming it.
     */
    private static Intent launcher() {
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velsanor.app");
    }

    @Test
    public void firstRunShowsTheGuideThenTheTabs() {
        // Checks that the manifest's launcher resolves to MainActivity, which is what lets
        // AppHost.launch() stand for a real start.
        assertEquals("the manifest names the launcher", MainActivity.class.getName(), launcher().getComponent().getClassName());
        MainActivity activity = AppHost.launch();
        assertTrue("the guide opens on a first run", ActivityManager.getTopFragment() instanceof GuideFragment);
        assertTrue("the guide covers the tabs", AppHost.opaque(ActivityManager.getTopFragment().getView()));
        // the current page's dot stands out from the other dot and from the page under them
        ViewGroup dots = activity.findViewById(R.id.point_layout);
        // Dot 0 belongs to the page the guide opens on and dot 1 to the next page; their
        // background colours feed the contrast check below.
        int on = AppHost.backgroundColor(dots.getChildAt(0)), off = AppHost.backgroundColor(dots.getChildAt(1));
        int page = activity.getResources().getColor(R.color.page_background);
        // ColorUtils.calculateContrast gives 1 for identical colours and 21 for black on white, so
        // the current dot must reach at least 2:1 against both the other dot and the page colour.
        // It throws if its second argument is not opaque, so the other dot's colour and
        // page_background must both have full alpha.
        assertTrue("the current page's dot is seen", Math.min(ColorUtils.calculateContrast(on, off), ColorUtils.calculateContrast(on, page)) >= 2);
        View pager = activity.findViewById(R.id.viewpager);
        ((android.support.v4.view.ViewPager) pager).setCurrentItem(2);
        AppHost.idle(500);
        TextView finish = activity.findViewById(R.id.finish_guide);
        assertTrue("the way out of the guide shows a word", finish.isShown() && finish.getHeight() > 0 && finish.getText().length() > 0);
        // findViewById returns the first R.id.image in the hierarchy, and its height must equal
        // the pager's exactly, not merely be non-zero.
        assertTrue("the last page's picture fills the page", pager.getHeight() > 0 && activity.findViewById(R.id.image).getHeight() == pager.getHeight());
        AppHost.passGuide(activity);
        // a finger on the screen reaches the app's views (no empty pull-to-refresh lies over them)
        long t = SystemClock.uptimeMillis();
        // A down at (100, 300) with the same down and event time, then a cancel 50 ms later; the
        // cancel ends the gesture, so no click fires and the app's state stays as it was for the
        // checks below.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 100, 300, 0));
        // After passGuide the guide's finish view must be gone from the activity's hierarchy, not
        // merely hidden.
        assertNull("the guide closes", activity.findViewById(R.id.finish_guide));
        // leaving the guide shows what is new in this version
        AppHost.idle(3000);
        // The popup is looked up across windows for up to 5 s after a 3 s idle, so the whole wait
        // can reach 8 s.
        assertTrue(AppHost.waitFor(() -> AppHost.findInWindows(R.id.popup_content_layout) != null, 5000));
        // Closing the popup first keeps it from covering the tab bar that the tab clicks below
        // rely on.
        AppHost.findInWindows(R.id.close).performClick();
        AppHost.idle(500);
        // the app config came from the server stand-in
        assertTrue(AppHost.waitFor(activity::canShowMall, 5000));

        activity.clickTabViewByIndex(1);
        AppHost.idle(1000);
        // Checking isVisible, not only presence, matters because earlier tabs' fragments can stay
        // in the fragment manager while hidden.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DiscoverFragment && f.isVisible()));
        activity.clickTabViewByIndex(2);
        AppHost.idle(1000);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomePageFragment && f.isVisible()));
        // the Me tab asks a visitor to log in
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        // Index 3 is the Me tab; with no login its top fragment must be the login screen, not a
        // profile.
        assertTrue(ActivityManager.getTopFragment() instanceof UserLoginFragment);
    }

    @Test
    public void laterStartsShowTheCoverWithItsCountdown() {
        // The first launch passes the guide so that the relaunch below is not a first run and
        // shows the cover instead.
        MainActivity first = AppHost.launch();
        AppHost.passGuide(first);
        // the app config from the stand-in turns the cover on for the next start
        assertTrue(AppHost.waitFor(first::canShowMall, 5000));
        // The first activity is finished before the relaunch so that two MainActivity instances
        // are not alive together.
        first.finish();
        AppHost.idle(500);

        // frames no longer run the clock on by themselves while the home page animates: the clock runs in 0.1 s steps
        ShadowChoreographer.setPaused(true);
        // Built from the launcher intent, as a home screen would start it, and taken through its
        // lifecycle by setup().
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher()).setup().get();
        TextView time = activity.findViewById(R.id.time_text);
        // the cover shows its countdown, read while it is shown: 3, 2, 1, then it hides
        List<String> counted = new ArrayList<>();
        // At most 100 rounds of 100 ms, so 10 s; the loop ends once something was counted and the
        // countdown view is hidden. Each text is added once, the first time it is seen, so a cover
        // showing three numbers for about a second each yields three entries in order. If the
        // cover never shows, the list stays empty and the loop runs all 100 rounds.
        for (int i = 0; i < 100 && (counted.isEmpty() || time.isShown()); i++) {
            if (time.isShown() && time.length() > 0 && !counted.contains(time.getText().toString())) counted.add(time.getText().toString());
            AppHost.idle(100);
        }
        assertEquals(Arrays.asList("跳过 3", "跳过 2", "跳过 1"), counted);
        // The 4 s idle gives the cover time to finish hiding before its views are checked for
        // GONE.
        AppHost.idle(4000);
        assertEquals(View.GONE, time.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_welcon_image).getVisibility());
        assertNull("no guide after the first run", activity.findViewById(R.id.finish_guide));
        // after the cover, the day's home ad
        assertTrue(AppHost.waitFor(() -> AppHost.findInWindows(R.id.home_ad) != null, 5000));
        AppHost.findInWindows(R.id.close).performClick();
        activity.finish();
        AppHost.idle(500);
        // a later start the same day: no ad, and no empty hint in its place
        Robolectric.buildActivity(MainActivity.class, launcher()).setup();
        // Six seconds covers the cover's countdown and the time the ad took to show on the earlier
        // start.
        AppHost.idle(6000);
        assertNull(AppHost.findInWindows(R.id.home_ad));
        assertNull(AppHost.findInWindows(R.id.hint_popup_message));
    }

    @Test
    public void updateCheckOffersANewReleaseAndDownloadsIt() {
        // Publishing 1.1.0 makes the server's version newer than the app's; the finally block
        // publishes 1.0 again so the shared server does not offer the update to other tests.
        AppHost.startServer().publishVersion("1.1.0");
        try {
            // The storage permission is granted up front so that the download step does not wait
            // on a permission prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            MainActivity activity = AppHost.launch();
            AppHost.passGuide(activity);
            // the update check runs 8 s after the start
            AppHost.idle(8000);
            assertTrue(AppHost.waitFor(() -> AppHost.findInWindows(R.id.hint_popup_message) != null, 5000));
            TextView message = (TextView) AppHost.findInWindows(R.id.hint_popup_message);
            assertTrue(message.getText().toString().contains("1.1.0"));
            AppHost.findInWindows(R.id.hint_popup_submit).performClick();
            AppHost.idle(500);
            assertEquals("开始下载,可在通知栏查看", ShadowToast.getTextOfLatestToast());
            // A DBFlow select of the download_url column from the DownloadTask table; where() with
            // no conditions matches every row, and moveToFirst returns false if the table is
            // empty.
            Cursor rows = new Select(ColumnAlias.column("download_url")).from(DownloadTask.class).where().query();
            assertTrue(rows.moveToFirst());
            // The saved URL must end with the offered version, showing that the download used the
            // version from the prompt.
            assertTrue(rows.getString(0).endsWith("version=1.1.0"));
            rows.close();
        } finally {
            AppHost.startServer().publishVersion("1.0");
        }
    }

    @Test
    public void aSavedGesturePasswordLocksTheHomeTabUntilDrawn() {
        MainActivity activity = AppHost.launchLoggedIn("13900000101", "pass1234");
        // The logged-in user comes from EntityFactory; its uuid keys the saved gesture, so the
        // lock applies to this user only.
        User user = EntityFactory.getEntity(User.class);
        // The pattern is saved after the login has finished, so the lock shows when the home tab
        // is opened below, not during the launch.
        UserSettingPreference.saveGesturePass(activity, "1235", user.getUuid());
        activity.clickTabViewByIndex(0);
        AppHost.idle(1000);
        Fragment lock = activity.getSupportFragmentManager().findFragmentByTag("GesturePassFragment");
        assertTrue(lock instanceof GesturePassFragment);
        View pad = ((ViewGroup) lock.getView().findViewById(R.id.gesture_container)).getChildAt(0);
        TextView tip = lock.getView().findViewById(R.id.text_tip);

        // Points 1, 2, 5, 8 differ from the saved 1, 2, 3, 5, so the tip reports a failed try and
        // the lock stays.
        draw(pad, 1, 2, 5, 8);
        assertEquals("密码错误,您还可以重试4次", tip.getText().toString());
        AppHost.idle(1000);
        // 1 to 3 passes over 2
        draw(pad, 1, 3, 5);
        // The pad records 1, 2, 3, 5 from this drag, matching the saved pattern, so the lock
        // fragment is removed from the manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("GesturePassFragment"));
    }

    /** Drags a finger over the pad's points, numbered 1 to 9 row by row. */
    private static void draw(View pad, int... points) {
        // Events go to the pad's first child, which holds the grid, and its size gives the cell
        // size.
        View line = ((ViewGroup) pad).getChildAt(0);
        // One third of the child's shorter side, so the grid is taken as 3 by 3 cells in a square
        // starting at the top left.
        float cell = Math.min(line.getWidth(), line.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // Point n sits in column (n - 1) % 3 and row (n - 1) / 3 at the cell's centre; for
            // point 5 that is column 1, row 1, at (1.5 cell, 1.5 cell), and for point 8 column 1,
            // row 2, at (1.5 cell, 2.5 cell).
            float x = cell * ((points[i] - 1) % 3) + cell / 2, y = cell * ((points[i] - 1) / 3) + cell / 2;
            // The first event is a down and the rest are moves, with event times 1 ms apart after
            // the shared down time.
            line.dispatchTouchEvent(MotionEvent.obtain(time, time + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up ends the gesture; its position is not used to add a point.
        line.dispatchTouchEvent(MotionEvent.obtain(time, time + points.length, MotionEvent.ACTION_UP, 0, 0, 0));
        // The 500 ms idle lets the pad check the pattern and update the tip before the caller
        // reads it.
        AppHost.idle(500);
    }
}
