package com.velsanor.app;

import android.app.Activity;

import com.velsanor.app.ui.Activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/**
 * The README's start command: Robolectric hosts the program. It creates the Application that the
 * manifest names and starts the launcher activity with the server stand-in running, then prints
 * what the first screen and each tab show and saves a screenshot of each under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @BeforeClass
    public static void startServer() {
        AppHost.startServer();
    }

    @Test
    public void start() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppHost.idle(5000);
        show(activity, "first screen", "start-0");
        // a first run shows the guide: swipe to its end and close it, as a user does
        AppHost.passGuide(activity);
        show(activity, "after the guide", "start-1");
        for (int tab = 0; tab < 4; tab++) {
            activity.clickTabViewByIndex(tab);
            AppHost.idle(2000);
            show(activity, "tab " + tab, "start-tab" + tab);
        }
    }

    private static void show(Activity activity, String name, String file) throws Exception {
        System.out.println("== " + name + ": " + AppHost.visibleTexts(activity));
        System.out.println("   screenshot: " + AppHost.screenshot(activity, new File("target/start/" + file + ".png")).getAbsolutePath());
    }
}
