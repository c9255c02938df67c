/*
 * These Robolectric tests drive the logged-in account screens through the real UI: binding a
 * mobile, changing the login password, changing the avatar, real-name authentication, the trade
 * password and switching users. The server is started once per class and kept in
 * AccountJobTest.server, where imageCode reads image codes and the tests read the SMS codes it
 * sends. meTab logs in and opens the Me tab, userDetail goes on to the detail page, and each test
 * then taps its way through the screens, using on to wait for the next fragment. Each test logs in
 * with its own mobile number.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.jobs.AccountJobTest.hint;
import static com.velsanor.app.jobs.AccountJobTest.login;
import static com.velsanor.app.jobs.AccountJobTest.tap;
import static com.velsanor.app.jobs.AccountJobTest.text;
import static com.velsanor.app.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.LoginFragments.ForgetFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindMobileFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindZfbFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.ChangeTradePassFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.RealNameAuthFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.RealNameAuthSuccessFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SwitchUserragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailManagerFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.changeUserPassFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

/** The account, the logged-in part: bind a mobile, change the login password and the avatar, real-name auth, trade password, switch user. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityJobTest {

    @BeforeClass
    public static void server() {
        // This must run before any test, because imageCode and the SMS checks read the server back
        // from AccountJobTest.server.
        AccountJobTest.server = AppHost.startServer();
    }

    /** Logs in and shows the Me tab, 0.8 s (real time) after the login's screen jumps. */
    private static MainActivity meTab(String mobile, String password) {
        MainActivity activity = AppHost.launchLoggedIn(mobile, password);
        activity.clickTabViewByIndex(3);
        // idle alone does not cover the 0.8 s of real time named above, so the sleep below lets
        // wall-clock time pass, with 50 ms to spare.
        AppHost.idle(1000);
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than swallowed, and the activity is still
            // returned.
            Thread.currentThread().interrupt();
        }
        return activity;
    }

    /** Logs in and opens the Me tab's user detail page. */
    private static MainActivity userDetail(String mobile, String password) {
        MainActivity activity = meTab(mobile, password);
        tap(R.id.user_detail);
        // This fails at once if the tap did not open the detail page, before the caller uses ids
        // that only that page has.
        assertTrue(ActivityManager.getTopFragment() instanceof UserDetailManagerFragment);
        return activity;
    }

    private static boolean on(Class<?> screen) {
        // This differs from the direct instanceof checks used after synchronous taps: it gives a
        // server round trip 5000 to change the top fragment. isInstance also accepts subclasses,
        // and the boolean is left for the caller to assert.
        return AppHost.waitFor(() -> screen.isInstance(ActivityManager.getTopFragment()), 5000);
    }

    private static String shown(int id) {
        // This reads from top(), so the id must be a TextView or subclass on the current screen;
        // otherwise the cast or the lookup throws.
        return ((TextView) top().findViewById(id)).getText().toString();
    }

    /** The form names each of its fields and masks the passwords. */
    private static void namedAndMasked(int... passwords) {
        // Comparing with an empty list makes a failure print the unnamed fields themselves.
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(top()));
        // The assertion message is the field's resource entry name, such as pass1, so a failure
        // says which field shows its text in the clear. With no ids, only the naming check runs.
        for (int id : passwords) assertTrue(top().getResources().getResourceEntryName(id), ((TextView) top().findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    /** The code of the image the screen shows: its key is the screen's field, the stand-in keeps the code under it. */
    private static String imageCode(String keyField) {
        try {
            // getDeclaredField searches only the top fragment's own class, not its superclasses. A
            // missing field surfaces as NoSuchFieldException and is rethrown as an AssertionError.
            java.lang.reflect.Field f = ActivityManager.getTopFragment().getClass().getDeclaredField(keyField);
            f.setAccessible(true);
            // String.valueOf turns a null key into the text "null" instead of throwing.
            String key = String.valueOf(f.get(ActivityManager.getTopFragment()));
            // The image is requested asynchronously, so the server may not yet hold a code under
            // this key; this waits until it does.
            assertTrue("the image is fetched", AppHost.waitFor(() -> AccountJobTest.server.captchaCode(key) != null, 5000));
            return AccountJobTest.server.captchaCode(key);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void bindsANewMobileWithTheImageAndSmsCodes() {
        userDetail("13900000301", "pass1234");
        tap(R.id.user_mobile);
        assertTrue(ActivityManager.getTopFragment() instanceof BindMobileFragment);
        String mobile = "13900000311";
        text(R.id.bind_mobile_phone, mobile);
        // An empty image code is caught on the client, so the hint is checked at once, without
        // waiting.
        tap(R.id.bind_mobile_obtain_code);
        assertEquals("请输入验证码", hint());
        text(R.id.img_code, "0000");
        tap(R.id.bind_mobile_obtain_code);
        // A wrong image code is only rejected by the server, hence the wait.
        assertTrue(AppHost.waitFor(() -> "图形验证码错误".equals(hint()), 5000));

        text(R.id.img_code, imageCode("mVerfityImgKey"));
        tap(R.id.bind_mobile_obtain_code);
        // The SMS code is only sent after the server accepts the image code, so this waits for the
        // last code sent to this mobile.
        assertTrue(AppHost.waitFor(() -> AccountJobTest.server.lastSmsCode(mobile) != null, 5000));
        text(R.id.bind_mobile_code, AccountJobTest.server.lastSmsCode(mobile));
        text(R.id.bind_mobile_pass, "bound123");
        tap(R.id.bind_mobile_submit);
        assertTrue(on(UserDetailManagerFragment.class));
        // The detail page masks the middle four digits: 13900000311 keeps 139 and 0311.
        assertEquals("139****0311", shown(R.id.user_mobile));

        // the bound mobile logs in with the password set on binding
        tap(R.id.exit_user);
        ((MainActivity) ActivityManager.getTopActivity()).clickTabViewByIndex(3);
        // After logging out, the Me tab has to settle before login can use its form.
        AppHost.idle(1000);
        login(mobile, "bound123");
        // The logged-in User entity now carries the newly bound number, which proves the binding
        // took effect on the server.
        assertEquals(mobile, ((User) EntityFactory.getEntity(User.class)).getMobile());
    }

    @Test
    public void changesTheLoginPasswordAfterTheOldOneIsChecked() {
        String mobile = "13900000302";
        userDetail(mobile, "pass1234");
        tap(R.id.user_login_pass);
        assertTrue(ActivityManager.getTopFragment() instanceof changeUserPassFragment);
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(top()));
        text(R.id.old_pass, "pass1234");
        // The four-character "new1" trips the length check before any comparison with the second
        // field.
        text(R.id.submit_pass1, "new1");
        tap(R.id.change_submit);
        assertEquals("新密码最少六位", hint());
        text(R.id.submit_pass1, "newpass9");
        // The length now passes, so the next client check, whether the two new passwords match,
        // gives the hint.
        text(R.id.submit_pass2, "newpass8");
        tap(R.id.change_submit);
        assertEquals("两次输入的密码不匹配", hint());
        // The fields now agree, so only the server can find the old password wrong.
        text(R.id.old_pass, "wrong123");
        text(R.id.submit_pass2, "newpass9");
        tap(R.id.change_submit);
        // Because the server decides this hint, the test waits for it instead of reading it at
        // once.
        assertTrue(AppHost.waitFor(() -> "原密码错误".equals(hint()), 5000));
        text(R.id.old_pass, "pass1234");
        tap(R.id.change_submit);
        assertTrue(on(UserDetailManagerFragment.class));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        tap(R.id.exit_user);
        ((MainActivity) ActivityManager.getTopActivity()).clickTabViewByIndex(3);
        AppHost.idle(1000);
        // Logging in with newpass9 proves the server stored the new password and not only the
        // screen.
        login(mobile, "newpass9");
        assertNotNull(EntityFactory.getEntity(User.class));
    }

    @Test
    public void chosenPictureIsCroppedUploadedAndShownAsTheAvatar() throws Exception {
        MainActivity activity = userDetail("13900000303", "pass1234");
        ImageView meImage = activity.findViewById(R.id.user_image);
        // meImage is taken from the Me tab, which stays in the activity under the detail page.
        assertNull("no avatar yet", meImage.getDrawable());
        android.graphics.drawable.Drawable before = ((ImageView) top().findViewById(R.id.user_image)).getDrawable();
        // The permissions are granted up front so the picker can open without a permission request
        // getting in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(R.id.user_image_layout);
        ViewGroup sheet = (ViewGroup) AppHost.findInWindows(R.id.action_sheet_layout);
        assertEquals("从手机相册选择", ((TextView) sheet.getChildAt(1)).getText().toString());
        sheet.getChildAt(1).performClick();
        AppHost.idle(1000);

        // the gallery answers with the picture, the system cropper with its bitmap
        ShadowActivity shadow = shadowOf(activity);
        // The gallery pick is the first activity started for a result; the crop request only
        // follows once the pick is answered.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        AppHost.idle(500);
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Bitmap picture = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // The cropper's answer carries the bitmap in the "data" extra, as the system crop action
        // returns it.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));

        // the stand-in keeps the upload and serves it under the user's new avatar address
        User user = (User) EntityFactory.getEntity(User.class);
        // The upload is asynchronous, so the test waits until the User's header address changes to
        // the served path.
        assertTrue(AppHost.waitFor(() -> user.getUserHeader().contains("/app/img/header.png"), 5000));
        BufferedImage served = ImageIO.read(new URL(user.getUserHeader()));
        // The mask keeps the top four bits of each channel and drops alpha. A compressed pure red
        // such as 0xFE0201 still gives 0xF00000.
        assertEquals("the chosen red picture", 0xF00000, served.getRGB(40, 40) & 0xF0F0F0);
        assertNotSame(before, ((ImageView) top().findViewById(R.id.user_image)).getDrawable());
        tap(R.id.action_bar_back);
        // The Me tab's image loads only after going back, so this waits for it.
        assertTrue(AppHost.waitFor(() -> meImage.getDrawable() != null, 5000));
    }

    @Test
    public void realNameAuthChecksTheIdAndShowsTheSuccessPage() {
        meTab("13900000304", "pass1234");
        tap(R.id.wallet_layout);
        assertTrue(on(WalletFragment.class));
        tap(R.id.bind_zfb);
        assertTrue(on(BindZfbFragment.class));
        // Binding a payee account first requires real-name authentication, so the row shows the
        // hint text, which leads to the auth screen.
        assertTrue(AppHost.waitFor(() -> "请先实名认证".equals(shown(R.id.name)), 5000));
        tap(R.id.name);
        assertTrue(on(RealNameAuthFragment.class));
        // Called with no ids, this checks only that each field is named, because this form has no
        // password fields.
        namedAndMasked();

        tap(R.id.submit);
        assertEquals("请输入姓名", hint());
        text(R.id.name, "张三");
        // A 10-digit number fails the format check on the client, so the hint is read at once.
        text(R.id.card_number, "1101051949");
        tap(R.id.submit);
        assertEquals("身份证号格式不对", hint());
        // 18 characters, but the check digit is wrong
        text(R.id.card_number, "110105194912310021");
        // The image code is read again before each submit that reaches the server.
        text(R.id.verfity_code, imageCode("mVerfityImgKey"));
        tap(R.id.submit);
        assertTrue(AppHost.waitFor(() -> "身份证号码有误".equals(hint()), 5000));
        // A lowercase x as the check character is accepted.
        text(R.id.card_number, "11010519491231002x");
        text(R.id.verfity_code, imageCode("mVerfityImgKey"));
        tap(R.id.submit);
        assertTrue(on(RealNameAuthSuccessFragment.class));
        assertEquals("张三", shown(R.id.name));
        // The success page shows the number with the check character upper-cased.
        assertEquals("11010519491231002X", shown(R.id.account));
    }

    @Test
    public void tradePasswordIsSetThenChangedWithTheOldOne() {
        meTab("13900000305", "pass1234");
        tap(R.id.wallet_layout);
        assertTrue(on(WalletFragment.class));
        tap(R.id.grade_pass);
        assertTrue(on(TradePassFragment.class));
        // In set mode the form has two masked fields and no old-password field.
        namedAndMasked(R.id.pass1, R.id.pass2);
        // set mode: one submit control, 确定
        assertTrue(top().findViewById(R.id.submit).isShown() && !top().findViewById(R.id.submit_btn).isShown());
        text(R.id.pass1, "135790");
        text(R.id.pass2, "135791");
        tap(R.id.submit);
        // Unequal new passwords are caught on the client before any request.
        assertEquals("两次密码不一致", hint());
        text(R.id.pass2, "135790");
        tap(R.id.submit);
        assertTrue(on(WalletFragment.class));

        // with a trade password set, the same row opens the change screen
        AppHost.idle(1000);
        tap(R.id.grade_pass);
        assertTrue(on(ChangeTradePassFragment.class));
        namedAndMasked(R.id.oldPass, R.id.pass1, R.id.pass2);
        // Wrong on purpose; the server answers with the old-password error.
        text(R.id.oldPass, "000000");
        text(R.id.pass1, "246800");
        text(R.id.pass2, "246800");
        tap(R.id.submit);
        assertTrue(AppHost.waitFor(() -> "原交易密码错误".equals(hint()), 5000));
        // Only oldPass is retyped; pass1 and pass2 still hold 246800, which becomes the trade
        // password.
        text(R.id.oldPass, "135790");
        tap(R.id.submit);
        assertTrue(on(WalletFragment.class));
        AppHost.idle(1000);
        tap(R.id.grade_pass);
        assertTrue(on(ChangeTradePassFragment.class));
        // 135790 was replaced by 246800 above, so it must now be rejected.
        text(R.id.oldPass, "135790");
        text(R.id.pass1, "111111");
        text(R.id.pass2, "111111");
        tap(R.id.submit);
        assertTrue("the old trade password no longer holds", AppHost.waitFor(() -> "原交易密码错误".equals(hint()), 5000));
    }

    @Test
    public void forgottenTradePasswordIsResetBySmsCode() {
        String mobile = "13900000308";
        meTab(mobile, "pass1234");
        tap(R.id.wallet_layout);
        tap(R.id.grade_pass);
        // Sets a trade password first, because the forget link is only on the change screen.
        text(R.id.pass1, "135790");
        text(R.id.pass2, "135790");
        tap(R.id.submit);
        assertTrue(on(WalletFragment.class));
        AppHost.idle(1000);
        tap(R.id.grade_pass);
        assertTrue(on(ChangeTradePassFragment.class));
        // The change screen offers the forget link alongside the old-password form.
        assertTrue(top().findViewById(R.id.forgetPass).isShown());
        assertEquals("忘记密码", shown(R.id.forgetPass));
        tap(R.id.forgetPass);
        assertTrue(on(ForgetFragment.class));
        // the bound mobile is filled in; the code goes to it after the image code
        assertTrue(AppHost.waitFor(() -> mobile.equals(shown(R.id.forget_pass_phone)), 5000));
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(top()));
        text(R.id.img_code, imageCode("mVerfityImgKey"));
        // The SMS code goes to the bound mobile only after the image code passes.
        tap(R.id.forget_pass_obtain_code);
        assertTrue(AppHost.waitFor(() -> AccountJobTest.server.lastSmsCode(mobile) != null, 5000));
        text(R.id.forget_pass_code, AccountJobTest.server.lastSmsCode(mobile));
        tap(R.id.forget_pass_submit);
        assertTrue(on(TradePassFragment.class));
        // After the SMS check, the set screen opens in reset mode, under this title.
        assertEquals("确认交易密码", shown(R.id.action_bar_title));
        // reset mode: one submit control, 提交
        assertTrue(top().findViewById(R.id.submit_btn).isShown() && !top().findViewById(R.id.submit).isShown());
        text(R.id.pass1, "864200");
        text(R.id.pass2, "864200");
        // In reset mode the visible control is submit_btn, not the submit used in set mode.
        tap(R.id.submit_btn);
        assertTrue(on(WalletFragment.class));

        // the new trade password is the old one of the change screen
        AppHost.idle(1000);
        tap(R.id.grade_pass);
        assertTrue(on(ChangeTradePassFragment.class));
        // If the reset had not replaced 135790, this old password would be rejected and the wallet
        // would not return.
        text(R.id.oldPass, "864200");
        text(R.id.pass1, "111111");
        text(R.id.pass2, "111111");
        tap(R.id.submit);
        assertTrue(on(WalletFragment.class));
    }

    @Test
    public void switchesToALinkedAccount() {
        // The second account has to exist on the server before it can be linked through the login
        // form.
        AccountJobTest.server.addUser("13900000307", "other123");
        MainActivity activity = userDetail("13900000306", "pass1234");
        tap(R.id.switch_user);
        assertTrue(ActivityManager.getTopFragment() instanceof SwitchUserragment);
        ViewGroup list = top().findViewById(R.id.user_list_layout);
        // Before linking, the list holds one row, the logged-in account.
        assertEquals(1, list.getChildCount());

        // link a second account through the login screen
        tap(R.id.add_user);
        assertTrue(on(UserLoginFragment.class));
        login("13900000307", "other123");
        assertTrue(on(SwitchUserragment.class));
        ViewGroup linked = top().findViewById(R.id.user_list_layout);
        assertTrue(AppHost.waitFor(() -> linked.getChildCount() == 2, 3000));
        // Logging in through add_user links the account without switching to it: the current User
        // is still the first number.
        assertEquals("13900000306", ((User) EntityFactory.getEntity(User.class)).getMobile());

        // Row 1 is the newly linked account; tapping it switches users.
        linked.getChildAt(1).performClick();
        AppHost.idle(1000);
        assertEquals("13900000307", ((User) EntityFactory.getEntity(User.class)).getMobile());
        // back on the Me tab, the switched-to user shows
        assertTrue(on(UserDetailManagerFragment.class));
        tap(R.id.action_bar_back);
        TextView meName = activity.findViewById(R.id.user_name);
        // The Me tab shows the switched-to user's masked number, 13900000307 as 139****0307.
        assertTrue(AppHost.waitFor(() -> "139****0307".equals(meName.getText().toString()), 5000));
    }
}
