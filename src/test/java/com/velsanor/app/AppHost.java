package com.velsanor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.NewHomeFragment;
import com.velsanor.app.ui.Fragment.HomePagerFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.http.HttpUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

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

    /**
     * Runs the app's requests through the interceptor until the returned handle is closed, so a
     * test can hold one answer back; the app's client is built once, so its list is swapped.
     */
    public static AutoCloseable intercept(Interceptor interceptor) throws Exception {
        OkHttpClient client = HttpUtil.getInstance(null, null);
        Field interceptors = OkHttpClient.class.getDeclaredField("interceptors");
        interceptors.setAccessible(true);
        Object appInterceptors = interceptors.get(client);
        interceptors.set(client, Collections.singletonList(interceptor));
        return () -> interceptors.set(client, appInterceptors);
    }

    /**
     * Holds the first frame of a screen opened while the frames are paused until its answer has
     * come: the traversal that the new screen scheduled is taken back and scheduled again after.
     */
    public static void firstFrameAfter(View screen, java.util.function.BooleanSupplier answered) {
        Object window = screen.getRootView().getParent();
        ReflectionHelpers.callInstanceMethod(window, "unscheduleTraversals");
        assertTrue(waitFor(answered, 5000));
        ReflectionHelpers.callInstanceMethod(window, "scheduleTraversals");
    }

    /**
     * Waits (real time, the looper idling) until the condition holds or the time is up. The time
     * is tripled, so that a slow or busy machine gets its answers in; a condition that holds
     * returns at once.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + 3 * millis;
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

    /**
     * Waits for the notice bar of the screen to be shown at its full height, then checks that it
     * is one row: the horn, the notice's words on one line, and the close or arrow picture, each
     * within the bar and side by side.
     */
    public static void noticeBarShows(View screen, String words) {
        View bar = screen.findViewById(R.id.message_view);
        int height = (int) (30 * bar.getResources().getDisplayMetrics().density + 0.5f);
        assertTrue(waitFor(() -> bar.isShown() && bar.getHeight() == height, 5000));
        View horn = bar.findViewById(R.id.left_img);
        TextView text = (TextView) bar.findViewById(R.id.content_text);
        View close = bar.findViewById(R.id.right_img);
        assertEquals(words, text.getText().toString());
        assertEquals(1, text.getLineCount());
        for (View part : new View[]{horn, text, close}) {
            assertTrue(part.isShown() && part.getWidth() > 0 && part.getHeight() > 0 && part.getBottom() <= height);
        }
        assertTrue(horn.getRight() <= text.getLeft() && text.getRight() <= close.getLeft() && close.getRight() <= bar.getWidth());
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

    /** The shown, empty input fields that tell nothing of what to type: no hint, and no worded label beside them in their row. */
    public static List<String> unnamedFields(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof android.widget.EditText && ((TextView) view).getText().length() == 0 && TextUtils.isEmpty(((TextView) view).getHint())) {
            ViewGroup row = (ViewGroup) view.getParent();
            boolean labelled = false;
            for (int i = 0; row instanceof android.widget.LinearLayout && ((android.widget.LinearLayout) row).getOrientation() == android.widget.LinearLayout.HORIZONTAL && i < row.getChildCount(); i++) {
                View v = row.getChildAt(i);
                labelled |= v != view && v instanceof TextView && !(v instanceof android.widget.EditText) && ((TextView) v).getText().length() > 0;
            }
            if (!labelled) out.add(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(unnamedFields(((ViewGroup) view).getChildAt(i)));
        }
        return out;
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

    // ---- steps and reads that several job tests share

    private static long lastTap;

    /** Launches logged in; the app's last jump (the login) counts as a tap. */
    public static MainActivity loggedIn(String mobile, String password) {
        MainActivity activity = launchLoggedIn(mobile, password);
        lastTap = System.currentTimeMillis();
        return activity;
    }

    /** Taps a view; taps are 0.8 s (real time) apart, as the app takes closer jumps for double taps. */
    public static void tap(View view) {
        long wait = lastTap + 850 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastTap = System.currentTimeMillis();
        view.performClick();
        idle(500);
    }

    /**
     * As a user finds a view: its scrolling parents scroll to it, as a swipe would; then it must
     * show whole in its window, with a size (no parent clips it), before it is tapped.
     */
    public static void tapShown(View view) {
        scrollToShown(view);
        tap(view);
    }

    /** Scrolls the view's scrolling parents to it and checks that it shows whole in its window. */
    public static void scrollToShown(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(500);
        android.graphics.Rect shown = new android.graphics.Rect();
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
        assertTrue(name + " shows whole in its window", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight());
    }

    /** A page's 隐藏 switch: shown with its word, a tap masks the page's amount, and the switch is drawn apart while on. */
    public static void switchMasks(TextView mode, View page, int amountId) {
        assertTrue(mode.isShown() && "隐藏".equals(mode.getText().toString()));
        int shown = backgroundColor(mode);
        tap(mode);
        assertEquals("****", text(page, amountId));
        assertTrue(shown != backgroundColor(mode));
    }

    /** The colour of a view's shape background in the view's current state. */
    public static int backgroundColor(View view) {
        return ((GradientDrawable) view.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** Sleeps 850 ms of real time, past the app's 800 ms guard against a second screen jump. */
    public static void sleep() {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The screen on top: the last opened fragment, else the tab page of the activity. */
    public static View top() {
        if (ActivityManager.getTopFragment() != null) return ActivityManager.getTopFragment().getView();
        return ActivityManager.getTopActivity().getWindow().getDecorView();
    }

    /** Closes the fragment on top, as its back button does. */
    public static void back() {
        ActivityManager.getTopFragment().finish();
        idle(1000);
    }

    /** The view of the activity's open fragment of that class. */
    public static View fragmentView(MainActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " is not open");
    }

    /** Builds the activity that the app started last, checking its class. */
    public static Activity nextActivity(Class<? extends Activity> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        Activity act = Robolectric.buildActivity(cls, intent).setup().get();
        idle(1500);
        return act;
    }

    /** Swipes the home pager to the (first) page of that class, once the account books have come. */
    public static <T extends View> T page(MainActivity main, Class<T> cls) {
        waitFor(() -> {
            try {
                return findPage(main, cls) != null;
            } catch (AssertionError e) {
                return false;
            }
        }, 5000);
        return findPage(main, cls);
    }

    /** Swipes the home pager to the (first) page of that class. */
    public static <T extends View> T findPage(MainActivity main, Class<T> cls) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.root_home_pager);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof NewHomeFragment)) continue;
            try {
                java.lang.reflect.Field field = HomePagerFragment.class.getDeclaredField("pages");
                field.setAccessible(true);
                List<?> pages = (List<?>) field.get(f);
                for (int i = 0; i < pages.size(); i++) {
                    if (cls.isInstance(pages.get(i))) {
                        pager.setCurrentItem(i, false);
                        idle(500);
                        return cls.cast(pages.get(i));
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on the home pager");
    }

    /** The text of the text view (by id) under the root, or null. */
    public static String text(View root, int id) {
        View v = root == null ? null : root.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Focuses the field, as a tap on it does, and types the text. */
    public static void type(View root, int id, String text) {
        TextView field = (TextView) root.findViewById(id);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
        field.setText(text);
    }

    /** The shown texts of the row at that position of the list (recycler_id), laid out as on a phone. */
    public static List<String> rowTexts(View root, int row) {
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.recycler_id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 1920);
        return visibleTexts(rv.findViewHolderForAdapterPosition(row).itemView);
    }

    /** The popup window shown last. */
    public static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The message of the last popup while it shows, or null. */
    public static String hint() {
        PopupWindow popup = popup();
        if (popup == null || !popup.isShowing()) return null;
        TextView message = popup.getContentView().findViewById(R.id.hint_popup_message);
        return message == null ? null : message.getText().toString();
    }

    /** Tells whether the last popup shows the text, and dismisses it. */
    public static boolean hintShows(String text) {
        PopupWindow p = popup();
        boolean shows = p != null && p.isShowing() && visibleTexts(p.getContentView()).contains(text);
        if (p != null) p.dismiss();
        idle(300);
        return shows;
    }

    /** The date that many days ago, as yyyy-MM-dd. */
    public static String daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Logs the user out on the Me tab and another in, on the same running app. */
    public static void switchUser(MainActivity activity, String mobile, String password) {
        startServer().addUser(mobile, password);
        activity.clickTabViewByIndex(3);
        idle(1000);
        tap(activity.findViewById(R.id.user_detail));
        tap(top().findViewById(R.id.exit_user));
        activity.clickTabViewByIndex(3);
        idle(1000);
        tap(activity.findViewById(R.id.pass_login));
        ((TextView) activity.findViewById(R.id.name)).setText(mobile);
        ((TextView) activity.findViewById(R.id.pass)).setText(password);
        tap(activity.findViewById(R.id.login_submit));
        assertTrue("login", waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000));
        idle(1000);
    }

    /** Tells whether the screen's root (or the one view it wraps) paints an opaque background, so the screen beneath does not show through. */
    public static boolean opaque(View root) {
        for (View v = root; v != null; v = v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 1 ? ((ViewGroup) v).getChildAt(0) : null) {
            if (v.getBackground() != null) return v.getBackground().getOpacity() == PixelFormat.OPAQUE;
        }
        return false;
    }
}
