package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailFragment;
import com.velsanor.app.ui.Fragment.Store.DeliveryAddressFragment;
import com.velsanor.app.ui.Fragment.Store.EditDeliveryAddressFragment;
import com.velsanor.app.ui.Fragment.Store.ExchangeHistoryFragment;
import com.velsanor.app.ui.Fragment.Store.PrizeDetailFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J12: coins, sign-in and the store, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static BaseFragment top() {
        return ActivityManager.getTopFragment();
    }

    static String texts() {
        return String.join("|", AppHost.visibleTexts(top().getView()));
    }

    static boolean shows(String text) {
        return top().getView() != null && texts().contains(text);
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String popupTexts() {
        PopupWindow p = popup();
        return p == null || !p.isShowing() ? "" : String.join("|", AppHost.visibleTexts(p.getContentView()));
    }

    /** Taps a view as a user does: the app ignores a second jump within 800 ms of real time. */
    static void tap(View v) {
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        v.performClick();
        AppHost.idle(1000);
    }

    /** Taps the view in the popup on screen. */
    static void tapPopup(int id) {
        tap(popup().getContentView().findViewById(id));
    }

    /** Taps a row of the Me tab. */
    static void open(MainActivity a, int id, Class<?> screen) {
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDetailFragment) {
                tap(f.getView().findViewById(id));
            }
        }
        assertTrue(screen.getSimpleName(), AppHost.waitFor(() -> screen.isInstance(top()), 3000));
        AppHost.idle(1500);
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        for (int scroll = 0; scroll < 10; scroll++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (String.join("|", AppHost.visibleTexts(row)).contains(text)) {
                    tap(row);
                    return;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.idle(300);
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(list));
    }

    static void back() {
        top().finish();
        AppHost.idle(1000);
    }

    @Test
    public void signInRaisesCoinsOnceAndAPrizeIsExchangedToTheAddress() {
        MainActivity a = AppHost.launchLoggedIn("13800012012", "pass1234");
        a.clickTabViewByIndex(3);
        AppHost.idle(1500);
        open(a, R.id.signin_layout, SigninFragment.class);
        assertTrue(texts(), AppHost.waitFor(() -> shows("已连续签到 1 天    我的金币 205"), 5000));
        back();
        // a second sign-in the same day adds nothing
        open(a, R.id.signin_layout, SigninFragment.class);
        assertTrue(texts(), AppHost.waitFor(() -> shows("我的金币 205"), 5000));
        back();

        open(a, R.id.store_layout, StoreFragment.class);
        assertEquals("205", ((TextView) top().getView().findViewById(R.id.coin_count)).getText().toString());
        RecyclerView list = (RecyclerView) top().getView().findViewById(R.id.recycler_id);
        tapRow(list, "记账笔记本");
        assertTrue(top() instanceof PrizeDetailFragment);
        tap(top().getView().findViewById(R.id.submit_exchange));
        AppHost.idle(1500);
        assertTrue(popupTexts(), popupTexts().contains("未设置收货地址"));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(top().toString(), top() instanceof DeliveryAddressFragment);
        tap(top().getView().findViewById(R.id.add_address));
        AppHost.idle(1000);
        assertTrue(top() instanceof EditDeliveryAddressFragment);
        View v = top().getView();
        ((TextView) v.findViewById(R.id.user_name)).setText("张三");
        ((TextView) v.findViewById(R.id.user_mobile)).setText("13800012013");
        ((TextView) v.findViewById(R.id.user_address)).setText("上海市浦东新区1号");
        tap(v.findViewById(R.id.submit));
        assertTrue(AppHost.waitFor(() -> top() instanceof PrizeDetailFragment, 4000));
        AppHost.idle(1000);
        tap(top().getView().findViewById(R.id.submit_exchange));
        AppHost.idle(1500);
        assertTrue(popupTexts(), popupTexts().contains("张三|13800012013|上海市浦东新区1号"));
        tapPopup(R.id.popup_submit);
        AppHost.idle(1500);
        assertTrue(popupTexts(), popupTexts().contains("兑换成功，消耗200金币"));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(AppHost.waitFor(() -> top() instanceof ExchangeHistoryFragment, 3000));
        AppHost.idle(1500);
        assertTrue(texts(), texts().contains("记账笔记本|处理中"));
        back();
        assertTrue(top() instanceof StoreFragment);
        assertTrue(AppHost.waitFor(() -> "5".equals(((TextView) top().getView().findViewById(R.id.coin_count)).getText().toString()), 3000));
    }
}
