/*
 * Drives the app's account screens under Robolectric against a server that AppHost.startServer
 * starts once for the whole class. Each test opens MainActivity on its Me tab (tab index 3). It
 * taps views by id on the fragment at the top of ActivityManager's stack and fills text fields. It
 * then asserts on the top fragment's type, the hint popup's message, the stored User entity and
 * the codes the server recorded. Every helper acts on whatever screen is on top after the previous
 * step, so the order of steps matters. SMS codes come from the server's record of the last code
 * per mobile, and requestSmsCode answers the image-code popup whenever the app shows it first.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.OtherFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.AccountBook.AccountSettingFragment;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailManagerFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.changeUserNameFragment;
import com.velsanor.app.ui.Fragment.NewUser.AuthBindMobileFragment;
import com.velsanor.app.ui.Fragment.NewUser.ForgetPassFragment;
import com.velsanor.app.ui.Fragment.NewUser.NewRegisterFragment;
import com.velsanor.app.ui.Fragment.NewUser.OtherLoginFragment;
import com.velsanor.app.ui.Fragment.NewUser.SettingPassFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ImageVerfityCodePopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import standin.server.StandInServer;

/** The account, from the Me tab: register, log in and out, profile and security. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {
    static StandInServer server;

    @BeforeClass
    public static void server() {
        server = AppHost.startServer();
    }

    /** Each test starts logged out, with no hint popup of an earlier activity (the app's statics outlive an activity; MainActivity drops the popup when it ends). */
    @Before
    public void loggedOut() {
        // With no User entity the Me tab shows the login chooser rather than a profile.
        EntityFactory.RemoveEntity(User.class);
        HintPopup.clearInstance();
    }

    @Test
    public void newUserRegistersRenamesLogsOutAndLogsInAgain() {
        // Each test uses its own mobile because the server, and the accounts on it, last across
        // all tests of the class.
        String mobile = "13900000201";
        MainActivity activity = meTab();
        assertTrue(ActivityManager.getTopFragment() instanceof UserLoginFragment);
        // each of the four logins says which it is
        assertEquals("QQ登录", AppHost.text(top(), R.id.qq_login));
        assertEquals("微信登录", AppHost.text(top(), R.id.wx_login));
        assertEquals("账号密码登录", AppHost.text(top(), R.id.pass_login));
        assertEquals("短信验证登录", AppHost.text(top(), R.id.sms_login));

        // register: SMS code, then the password
        tap(R.id.register);
        assertTrue(ActivityManager.getTopFragment() instanceof NewRegisterFragment);
        assertEquals("the code button has its word before the first tap", "发送验证码", AppHost.text(top(), R.id.request_yzm));
        // setText works on any TextView, so this first checks that the fields really take typed
        // text.
        typeable(R.id.mobile, R.id.yzm_code, R.id.pass);
        text(R.id.mobile, mobile);
        requestSmsCode(mobile);
        // The test reads the code the server sent instead of receiving an SMS.
        text(R.id.yzm_code, server.lastSmsCode(mobile));
        text(R.id.pass, "secret12");
        // the password goes in the form, not in the address
        String sent = addresses(() -> {
            tap(R.id.register);
            // A successful registration returns to the login chooser.
            assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof UserLoginFragment, 5000));
        });
        // The URL list is the failure message, so a failure shows every address that was sent.
        assertTrue(sent, sent.contains("/app2Register") && !sent.contains("secret12"));

        // log in with that password; the Me tab shows the user
        login(mobile, "secret12");
        assertNotNull(EntityFactory.getEntity(User.class));
        // Tab 3 is clicked again so that the Me tab, and its name view, is on screen before the
        // name is read.
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        // This same view is read again after the rename further down.
        TextView meName = activity.findViewById(R.id.user_name);
        // The mobile shows with its middle four digits masked: 13900000201 becomes 139 + **** +
        // 0201.
        assertTrue(AppHost.waitFor(() -> "139****0201".equals(meName.getText().toString()), 5000));
        // its coins (the registration award), growth value, sign-in line and counts
        List<String> me = Arrays.asList("雷币 200", "成长值 0", "已连续签到0天，等级V1", "关注(0)", "粉丝(0)", "收藏(0)");
        // The message is the list of texts taken before the wait starts. The wait uses containsAll
        // because the counts can arrive after the first draw.
        assertTrue(AppHost.visibleTexts(activity).toString(), AppHost.waitFor(() -> AppHost.visibleTexts(activity).containsAll(me), 5000));

        // change the name and see it on the Me tab
        tap(R.id.user_detail);
        assertTrue(ActivityManager.getTopFragment() instanceof UserDetailManagerFragment);
        // On the profile screen user_name is the row that opens the rename screen. On the rename
        // screen the same id is the text field.
        tap(R.id.user_name);
        assertTrue(ActivityManager.getTopFragment() instanceof changeUserNameFragment);
        text(R.id.user_name, "记账新人");
        tap(R.id.save_user_name);
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof UserDetailManagerFragment, 5000));
        tap(R.id.action_bar_back);
        assertTrue(AppHost.waitFor(() -> "记账新人".equals(meName.getText().toString()), 5000));

        // log out, then in again with the same password
        tap(R.id.user_detail);
        tap(R.id.exit_user);
        // Checked without a wait, so logging out must clear the entity during the tap itself.
        assertNull(EntityFactory.getEntity(User.class));
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        assertTrue(ActivityManager.getTopFragment() instanceof UserLoginFragment);
        login(mobile, "secret12");
        assertNotNull(EntityFactory.getEntity(User.class));
    }

    @Test
    public void wrongPasswordEmptyMobileAndWrongCodeGetTheAppsMessages() {
        String mobile = "13900000202";
        // Seeds an existing account so that a wrong password can be refused for a known user.
        server.addUser(mobile, "right123");
        meTab();

        // register: an empty mobile, then a wrong SMS code
        tap(R.id.register);
        // The mobile field is still empty here, so the check fails on the device and the hint is
        // there at once.
        tap(R.id.request_yzm);
        assertEquals("请输入正确的手机号", hint());
        text(R.id.mobile, "13900000203");
        requestSmsCode("13900000203");
        // wrong() changes only the first digit, so the code keeps its length and only its value is
        // wrong.
        text(R.id.yzm_code, wrong(server.lastSmsCode("13900000203")));
        text(R.id.pass, "secret12");
        tap(R.id.register);
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(hint()), 5000));
        // Back leaves the register screen, so pass_login is on top for the next tap.
        tap(R.id.action_bar_back);

        // log in: an empty name, then a wrong password
        tap(R.id.pass_login);
        tap(R.id.login_submit);
        assertEquals("请输入用户名", hint());
        // The hint's panel must be opaque so that the message does not blend into the page behind
        // it.
        assertTrue("the message reads on its own panel", AppHost.opaque(AppHost.popup().getContentView()));
        text(R.id.name, mobile);
        text(R.id.pass, "wrong123");
        tap(R.id.login_submit);
        assertTrue(AppHost.waitFor(() -> "用户名或密码错误".equals(hint()), 5000));
        assertNull(EntityFactory.getEntity(User.class));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        String mobile = "13900000204";
        server.addUser(mobile, "old12345");
        meTab();
        tap(R.id.pass_login);
        tap(R.id.forgetPass);
        assertTrue(ActivityManager.getTopFragment() instanceof ForgetPassFragment);
        assertEquals("the code button has its word before the first tap", "发送验证码", AppHost.text(top(), R.id.request_yzm));
        TextView button = top().findViewById(R.id.request_yzm);
        // Requires a contrast ratio of at least 3:1. The same bound is checked during the
        // countdown and after it.
        assertTrue("the code button's word reads before the first tap: " + contrast(button), contrast(button) >= 3);
        typeable(R.id.mobile, R.id.yzm_code);
        text(R.id.mobile, mobile);
        requestSmsCode(mobile);
        assertTrue("the countdown reads: " + contrast(button), contrast(button) >= 3);
        // Idling 61 seconds of looper time lets the countdown run out, so the button shows its
        // word again.
        AppHost.idle(61000);
        assertEquals("发送验证码", button.getText().toString());
        assertTrue("the code button's word reads after its countdown: " + contrast(button), contrast(button) >= 3);
        text(R.id.yzm_code, server.lastSmsCode(mobile));
        tap(R.id.forgetPassNext);
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof SettingPassFragment, 5000));
        typeable(R.id.pass1, R.id.pass2);

        // the two entries must match and have 6 to 20 characters
        text(R.id.pass1, "new12345");
        text(R.id.pass2, "new12346");
        tap(R.id.complete_setting_pass);
        assertEquals("两次输入的密码不相同", hint());
        // "new1" has 4 characters, below the 6 that the rule needs.
        text(R.id.pass1, "new1");
        text(R.id.pass2, "new1");
        tap(R.id.complete_setting_pass);
        assertEquals("密码必须6到20位", hint());
        text(R.id.pass1, "new12345");
        text(R.id.pass2, "new12345");
        // the password goes in the form, not in the address
        String sent = addresses(() -> {
            tap(R.id.complete_setting_pass);
            // The reset ends on the password login screen, so the name and pass fields below are
            // already on top.
            assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof OtherLoginFragment, 5000));
        });
        assertTrue(sent, sent.contains("/appResetLoginPwd") && !sent.contains("new12345"));

        // the old password is refused, the new one logs in
        text(R.id.name, mobile);
        text(R.id.pass, "old12345");
        tap(R.id.login_submit);
        assertTrue(AppHost.waitFor(() -> "用户名或密码错误".equals(hint()), 5000));
        text(R.id.pass, "new12345");
        tap(R.id.login_submit);
        assertTrue(AppHost.waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000));
    }

    @Test
    public void smsLoginAsksForTheImageCodeAfterSeveralCodes() {
        String mobile = "13900000205";
        // A null password seeds an account without one; the last check of this test depends on
        // that.
        server.addUser(mobile, null);
        meTab();
        tap(R.id.sms_login);
        assertEquals("the code button has its word before the first tap", "发送验证码", AppHost.text(top(), R.id.request_yzm));
        typeable(R.id.mobile, R.id.yzm_code);
        assertFalse("the password page is hidden", top().findViewById(R.id.name).isShown());
        text(R.id.mobile, mobile);
        // after a few codes in five minutes the server asks for the image code first
        boolean asked = false;
        // Requests at most 4 codes and stops at the first one where the image popup appeared.
        // asked stays false only if none of the 4 showed it.
        for (int i = 0; i < 4 && !asked; i++) asked = requestSmsCode(mobile);
        assertTrue(asked);

        // a wrong SMS code is refused, the right one logs in
        text(R.id.yzm_code, wrong(server.lastSmsCode(mobile)));
        tap(R.id.login_submit);
        assertTrue(AppHost.waitFor(() -> "验证码错误".equals(hint()), 5000));
        text(R.id.yzm_code, server.lastSmsCode(mobile));
        tap(R.id.login_submit);
        assertTrue(AppHost.waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000));
        assertEquals(mobile, ((User) EntityFactory.getEntity(User.class)).getMobile());
        // with no password yet, the password page asks for no old one
        ((MainActivity) ActivityManager.getTopActivity()).clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(R.id.user_detail);
        tap(R.id.user_login_pass);
        assertFalse(top().findViewById(R.id.old_pass).isShown());
    }

    @Test
    public void qqLoginBindsAMobileBySmsCodeAndLogsTheSameAccountInAgain() {
        String mobile = "13900000206";
        MainActivity activity = meTab();
        // a first QQ login has no account yet: bind a mobile with its SMS code
        tap(R.id.qq_login);
        // No account is bound to this QQ login yet, so the app asks for a mobile to bind.
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof AuthBindMobileFragment, 5000));
        assertEquals("the code button has its word before the first tap", "发送验证码", AppHost.text(top(), R.id.request_yzm));
        text(R.id.mobile, mobile);
        requestSmsCode(mobile);
        text(R.id.yzm_code, server.lastSmsCode(mobile));
        tap(R.id.submit);
        assertTrue(AppHost.waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000));
        assertEquals(mobile, ((User) EntityFactory.getEntity(User.class)).getMobile());

        // log out; the next QQ login logs the bound account in
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(R.id.user_detail);
        tap(R.id.exit_user);
        assertNull(EntityFactory.getEntity(User.class));
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(R.id.qq_login);
        assertTrue(AppHost.waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000));
        assertEquals(mobile, ((User) EntityFactory.getEntity(User.class)).getMobile());
        // The second QQ login finds the bound account and skips the bind screen.
        assertFalse(ActivityManager.getTopFragment() instanceof AuthBindMobileFragment);
    }

    /**
     * A 360x640 dp screen; native graphics mode makes the bitmap and drawables below really
     * render.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void meTabRowsAndTheAddressRowShowOnASmallPhoneAlsoWithAPicture() {
        MainActivity activity = AppHost.loggedIn("13900000207", "pass1234");
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        // the profile row and the row of the user's own community page read apart
        View me = activity.getWindow().getDecorView();
        // The two labels are compared as one list, so a failure shows both.
        assertEquals(Arrays.asList("详情", "我的动态"), Arrays.asList(AppHost.text(me, R.id.user_detail), AppHost.text(me, R.id.user_detail_layout)));
        rowsOpen(activity);
        AppHost.tapShown(activity.findViewById(R.id.user_detail));
        assertTrue(ActivityManager.getTopFragment() instanceof UserDetailManagerFragment);
        // Asserts that the address row can be scrolled into view on this small screen before any
        // picture is set.
        AppHost.scrollToShown(top().findViewById(R.id.user_receive_address));

        // the cropper's 320x320 picture is uploaded and shown on both pages
        Bitmap picture = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ((UserDetailManagerFragment) ActivityManager.getTopFragment()).uploadIcon(new Intent().putExtra("data", picture));
        AppHost.idle(1000);
        AppHost.scrollToShown(top().findViewById(R.id.user_receive_address));
        AppHost.tapShown(top().findViewById(R.id.action_bar_back));
        ImageView meImage = activity.findViewById(R.id.user_image);
        assertTrue(AppHost.waitFor(() -> meImage.getDrawable() != null, 5000));
        AppHost.idle(500);
        // After the picture loads, the rows must still be reachable and must still open their
        // screens.
        AppHost.scrollToShown(activity.findViewById(R.id.signin_layout));
        AppHost.scrollToShown(activity.findViewById(R.id.user_detail_layout));
        rowsOpen(activity);
    }

    /** 我的动态, 钱包, 其他, 任务 and 设置 on the Me tab are scrolled to and each opens its screen. */
    private static void rowsOpen(MainActivity activity) {
        // rows and screens are parallel arrays: index i pairs a row with the fragment it opens, so
        // adding a row needs an entry in both.
        int[] rows = {R.id.user_detail_layout, R.id.wallet_layout, R.id.other_layout, R.id.task_layout, R.id.setting_layout};
        Class<?>[] screens = {UserDynamicDetailFragment.class, WalletFragment.class, OtherFragment.class, TaskFragment.class, AccountSettingFragment.class};
        for (int i = 0; i < rows.length; i++) {
            AppHost.tapShown(activity.findViewById(rows[i]));
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(ActivityManager.getTopFragment()));
            // Going back returns to the Me tab before the next row is tapped.
            AppHost.back();
        }
    }

    // ---- helpers

    static MainActivity meTab() {
        // Launches the app, passes the guide screens, then opens tab 3 and lets it settle.
        MainActivity activity = AppHost.launch();
        AppHost.passGuide(activity);
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        return activity;
    }

    /** Taps request_yzm and waits for the SMS code; answers the image code when the app asks for it first. Tells whether it asked. */
    static boolean requestSmsCode(String mobile) {
        // A new code shows as a change in the last code the server recorded for this mobile.
        String before = server.lastSmsCode(mobile);
        tap(R.id.request_yzm);
        // Waits for either outcome: the image popup, or a sent SMS code. The result is not checked
        // here because the checks below decide.
        AppHost.waitFor(() -> imagePopup() != null || !Objects.equals(before, server.lastSmsCode(mobile)), 5000);
        ImageVerfityCodePopup popup = imagePopup();
        if (popup != null) {
            // The second entry of the verify info is the key under which the server keeps the
            // captcha code.
            String key = popup.getVerifyInfo()[1];
            // captchaCode stays null until the server has a code for that key.
            assertTrue("the image is fetched", AppHost.waitFor(() -> server.captchaCode(key) != null, 5000));
            ((TextView) popup.getContentView().findViewById(R.id.img_code)).setText(server.captchaCode(key));
            // The popup is not the top fragment, so its submit button is clicked directly rather
            // than through tap().
            popup.getContentView().findViewById(R.id.popup_submit).performClick();
        }
        assertTrue(AppHost.waitFor(() -> !Objects.equals(before, server.lastSmsCode(mobile)), 5000));
        AppHost.idle(500);
        return popup != null;
    }

    private static ImageVerfityCodePopup imagePopup() {
        // Takes the newest popup Robolectric saw. It counts only if it is an image-code popup that
        // is still showing, so an earlier dismissed one yields null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup instanceof ImageVerfityCodePopup && popup.isShowing() ? (ImageVerfityCodePopup) popup : null;
    }

    /** Contrast of a view's text colour on its background's current (normal-state) colour. */
    private static double contrast(TextView view) {
        // The ratio runs from 1 to 21. ColorUtils throws if the background colour is not opaque.
        return ColorUtils.calculateContrast(view.getCurrentTextColor(), AppHost.backgroundColor(view));
    }

    private static String wrong(String code) {
        // Changes only the first digit, so the result always differs from the code: "123456" gives
        // "223456" and "987654" gives "187654".
        return code.startsWith("1") ? "2" + code.substring(1) : "1" + code.substring(1);
    }


    /** The addresses of the requests that the steps send. */
    private static String addresses(Runnable steps) {
        // The interceptor runs on whatever thread sends the request, so the list must be safe to
        // add to from another thread.
        List<String> urls = new java.util.concurrent.CopyOnWriteArrayList<>();
        // try-with-resources removes the interceptor even when the steps fail. Assertion errors
        // from the steps are Errors, so they pass through the catch unwrapped.
        try (AutoCloseable seen = AppHost.intercept(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        })) {
            steps.run();
        } catch (Exception e) {
            // close() may throw a checked Exception, which is rethrown as a test failure.
            throw new AssertionError(e);
        }
        // Joins the URLs as "[first, second]", so callers can test with contains.
        return urls.toString();
    }

    static void login(String mobile, String password) {
        // Must start from the login chooser, where pass_login is shown.
        tap(R.id.pass_login);
        assertTrue(ActivityManager.getTopFragment() instanceof OtherLoginFragment);
        typeable(R.id.name, R.id.pass);
        assertFalse("the SMS page is hidden", top().findViewById(R.id.mobile).isShown());
        text(R.id.name, mobile);
        text(R.id.pass, password);
        tap(R.id.login_submit);
        // The result is not asserted; callers check the User entity themselves, since a failed
        // login is also a case they test.
        AppHost.waitFor(() -> EntityFactory.getEntity(User.class) != null, 5000);
        AppHost.idle(1000);
    }

    /** Taps a view of the screen on top, as AppHost.tap does, and lets its answer come. */
    static void tap(int id) {
        AppHost.tap(top().findViewById(id));
        // Half a second of idle time lets the tapped screen or the reply arrive before the next
        // step looks at the top fragment.
        AppHost.idle(500);
    }

    /** The fields take typed text. */
    static void typeable(int... ids) {
        // The field's resource name is the message, so a failure names the field.
        for (int id : ids) assertTrue(top().getResources().getResourceEntryName(id), top().findViewById(id).onCheckIsTextEditor());
    }

    /**
     * Sets the text directly without a keyboard, so the field's own input filters do not take
     * part.
     */
    static void text(int id, String value) {
        ((TextView) top().findViewById(id)).setText(value);
    }

    /** The message of the app's hint popup (one shared instance) while it shows, or null. */
    static String hint() {
        try {
            // Reads the popup's private static "Instance" field by reflection. If that field is
            // renamed, this helper throws an AssertionError.
            java.lang.reflect.Field instance = HintPopup.class.getDeclaredField("Instance");
            instance.setAccessible(true);
            PopupWindow popup = (PopupWindow) instance.get(null);
            // A popup that was dismissed but is still held counts as no hint.
            if (popup == null || !popup.isShowing()) return null;
            return ((TextView) popup.getContentView().findViewById(R.id.hint_popup_message)).getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
