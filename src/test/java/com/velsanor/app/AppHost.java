package com.velsanor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.annotation.EntityFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Does the host's part for the tests and the start command: runs the server stand-in on a
 * loopback port, points the app at it through its setting, and reads what a screen shows.
 */
public final class AppHost {
    private static StandInServer server;

    private AppHost() {
    }

    /**
     * Starts the stand-in once for the JVM and sets the app's base URL to it. Call it from
     * {@code @BeforeClass}: Robolectric creates the Application before each test method runs.
     */
    public static synchronized StandInServer startServer() {
        if (server == null) {
            server = StandInServer.start(0);
            System.setProperty(myApplication.HTTP_URL_SETTING, "http://127.0.0.1:" + server.port() + "/app/");
        }
        return server;
    }

    /** Starts the launcher activity that the manifest names, as a user's tap on the app's icon does. */
    public static MainActivity launch() {
        // the app keeps the logged-in user and its hint popup in statics, which outlive a test
        EntityFactory.RemoveEntity(User.class);
        HintPopup.clearInstance();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.velsanor.app");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        idle(4000);
        return activity;
    }

    /** Swipes the first-run guide to its last page and taps its finish button. */
    public static void passGuide(MainActivity activity) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        idle(500);
        activity.findViewById(R.id.finish_guide).performClick();
        idle(1000);
    }

    /** Launches the app past its guide and logs in by password on the Me tab's login screen. */
    public static MainActivity launchLoggedIn(String mobile, String password) {
        startServer().addUser(mobile, password);
        MainActivity activity = launch();
        passGuide(activity);
        activity.clickTabViewByIndex(3);
        idle(1000);
        activity.findViewById(R.id.pass_login).performClick();
        idle(1000);
        ((TextView) activity.findViewById(R.id.name)).setText(mobile);
        ((TextView) activity.findViewById(R.id.pass)).setText(password);
        activity.findViewById(R.id.login_submit).performClick();
        if (!waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000)) {
            throw new AssertionError("login failed");
        }
        idle(1000);
        return activity;
    }

    /** Lets the main looper run for the given time of the app's clock, a step at a time, while HTTP answers come back. */
    public static void idle(long millis) {
        long step = 100;
        for (long done = 0; done < millis; done += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (real time, the looper idling) until the condition holds or the time is up. */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Finds a shown view by id in the app's windows, the newest first: popups and dialogs too. */
    public static View findInWindows(int id) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && view.isShown()) return view;
        }
        return null;
    }

    /** The texts of the text views that are shown, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    public static List<String> visibleTexts(Activity activity) {
        return visibleTexts(activity.getWindow().getDecorView());
    }

    /** Draws the activity's window into a PNG file. */
    public static File screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
