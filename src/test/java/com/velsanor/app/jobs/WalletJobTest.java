/*
 * Robolectric tests of the wallet reached from the Me tab: binding an Alipay account behind a
 * trade password, withdrawing within the balance, a wrong trade password, binding without
 * real-name auth, the money history and red packets, and refreshing an empty transfer history. The
 * tests drive the screens through the top fragment with helpers shared from CoinStoreJobTest, and
 * wallet() and bindAccount() build the state most tests start from: a new user whose 20.00
 * new-user packet is already in the balance, then a trade password and a bound account. The server
 * is started once for the class, and each test logs in with its own mobile number, so one test's
 * balance and bindings do not carry into another.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.jobs.CoinStoreJobTest.open;
import static com.velsanor.app.jobs.CoinStoreJobTest.popupTexts;
import static com.velsanor.app.jobs.CoinStoreJobTest.tap;
import static com.velsanor.app.jobs.CoinStoreJobTest.texts;
import static com.velsanor.app.jobs.CoinStoreJobTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindZfbDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Money.MoneyHistoryFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.MoneyHistory.MoneyHistoryDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.BindZfbFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.TradePassFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer.TransferHistoryFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawRecordFragment;
import com.velsanor.app.ui.Fragment.NewUser.RedPacket.InvalidReadPacketFragment;
import com.velsanor.app.ui.Fragment.NewUser.RedPacket.NoUsedReadPacketFragment;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The wallet, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Writes into the top fragment's field as typed input; the view must be a TextView or the cast
     * throws.
     */
    static void set(int id, String text) {
        ((TextView) top().getView().findViewById(id)).setText(text);
    }

    /**
     * Taps the view, then waits up to 3 s for the top fragment to be of the expected class; the
     * failure message names both the expected screen and the actual top. The 1 s idle afterwards
     * lets the new screen load before callers read it.
     */
    static void tapIn(int id, Class<?> screen) {
        tap(top().getView().findViewById(id));
        assertTrue(screen.getSimpleName() + " " + top(), AppHost.waitFor(() -> screen.isInstance(top()), 3000));
        AppHost.idle(1000);
    }

    /**
     * Reads the balance shown by the top fragment, so it only works while the wallet is on top.
     */
    static String balance() {
        return ((TextView) top().getView().findViewById(R.id.balance_value)).getText().toString();
    }

    /** Opens the wallet of a new user, whose new-user red packet is in the balance. */
    static void wallet(String mobile) {
        // Logs in, switches to tab 3 (Me) and opens the wallet from its wallet_layout row.
        MainActivity a = AppHost.launchLoggedIn(mobile, "pass1234");
        a.clickTabViewByIndex(3);
        AppHost.idle(1500);
        open(a, R.id.wallet_layout, WalletFragment.class);
        // The balance reads 20.00 only once the new-user packet has been credited, so later
        // amounts are counted from 20.00.
        assertTrue(AppHost.waitFor(() -> "20.00".equals(balance()), 3000));
    }

    /** Sets the trade password 135790 and binds the Alipay account. */
    static void bindAccount() {
        // The same value goes into both password fields; the bind and the withdrawals later type
        // this same trade password.
        tapIn(R.id.grade_pass, TradePassFragment.class);
        set(R.id.pass1, "135790");
        set(R.id.pass2, "135790");
        tap(top().getView().findViewById(R.id.submit));
        // Submitting returns to the wallet, which tapIn below needs, since it looks up bind_zfb in
        // the top fragment.
        assertTrue(AppHost.waitFor(() -> top() instanceof WalletFragment, 3000));

        tapIn(R.id.bind_zfb, BindZfbFragment.class);
        assertTrue("the bind screen reads over the wallet", AppHost.opaque(top().getView()));
        assertTrue("the trade password can be typed", top().getView().findViewById(R.id.payPass).onCheckIsTextEditor());
        // AppHost.unnamedFields must report no field on the bind screen.
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(top().getView()));
        set(R.id.name, "李四");
        set(R.id.account, "lisi@example.com");
        set(R.id.payPass, "135790");
        tapIn(R.id.submit, BindZfbDetailFragment.class);
        // The expected text puts the entered name and account side by side on the detail screen.
        assertTrue(texts(), texts().contains("李四|lisi@example.com"));
        // Finishing the detail screen returns to the wallet, where the tests continue.
        top().finish();
        AppHost.idle(1000);
    }

    @Test
    public void boundAccountWithdrawsWithinTheBalance() {
        wallet("13800012113");
        bindAccount();
        tapIn(R.id.withdraw_btn, WithdrawFragment.class);
        assertTrue(texts(), texts().contains("20.00"));
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(top().getView()));
        set(R.id.withdraw_money, "50");
        set(R.id.trade_pass, "135790");
        // 50 is above the 20.00 balance, so the request must be refused.
        tap(top().getView().findViewById(R.id.commit_request));
        // above the balance: the server's refusal, shown by the app
        assertTrue(popupTexts(), popupTexts().contains("提现金额不能大于可用余额"));
        set(R.id.withdraw_money, "10");
        tapIn(R.id.commit_request, WithdrawDetailFragment.class);
        // The detail must show the bound account with the amount 10.00 and the 1.00 next to it, on
        // a screen that hides the one below it.
        assertTrue(texts(), texts().contains("lisi@example.com|10.00|1.00") && AppHost.opaque(top().getView()));
        top().finish();
        AppHost.idle(1000);
        // balance, income, frozen
        assertTrue(texts(), texts().startsWith("10.00|20.00|10.00"));
        tapIn(R.id.withdraw_history, WithdrawRecordFragment.class);
        // The field between the amount and the status is matched as any text without a separator,
        // since it varies with the time the request was made.
        assertTrue(texts(), AppHost.waitFor(() -> texts().matches(".*支付宝 lisi@example.com\\|10\\.00\\|[^|]+\\|处理中.*"), 3000));
        // the record's detail: a pending withdrawal, its status heading the screen above the amounts
        tap(((RecyclerView) top().getView().findViewById(R.id.recycler_id)).getChildAt(0));
        assertTrue(AppHost.waitFor(() -> top() instanceof WithdrawDetailFragment && "处理中".equals(((TextView) top().getView().findViewById(R.id.status)).getText().toString()), 3000));
        // getLocationInWindow fills {x, y}, so index 1 compares vertical positions; a smaller y is
        // higher on the screen.
        int[] status = new int[2], time = new int[2];
        top().getView().findViewById(R.id.status).getLocationInWindow(status);
        top().getView().findViewById(R.id.time).getLocationInWindow(time);
        assertTrue(texts(), status[1] < time[1]);
    }

    @Test
    public void withoutRealNameTheBindAsksForTheTradePasswordThenTheAuth() {
        wallet("13800012116");
        tapIn(R.id.bind_zfb, BindZfbFragment.class);
        // A user without real-name auth gets this prompt in the name field instead of a name, and
        // the test waits up to 3 s for it to load.
        assertTrue(AppHost.waitFor(() -> "请先实名认证".equals(AppHost.text(top().getView(), R.id.name)), 3000));
        set(R.id.account, "lisi@example.com");
        tap(top().getView().findViewById(R.id.submit));
        // the prompt's 去设置 opens the trade password screen
        tap(AppHost.popup().getContentView().findViewById(R.id.hint_popup_submit));
        assertTrue(String.valueOf(top()), AppHost.waitFor(() -> top() instanceof TradePassFragment, 3000));
        set(R.id.pass1, "135790");
        set(R.id.pass2, "135790");
        tap(top().getView().findViewById(R.id.submit));
        assertTrue(AppHost.waitFor(() -> top() instanceof WalletFragment, 3000));
        // with a trade password, the auth label is not sent as the name
        tapIn(R.id.bind_zfb, BindZfbFragment.class);
        set(R.id.account, "lisi@example.com");
        set(R.id.payPass, "135790");
        // The name field still holds the prompt text from the first visit, and that text must not
        // be bound as a name.
        tap(top().getView().findViewById(R.id.submit));
        assertEquals("请先实名认证", AppHost.hint());
        // The hint repeats the prompt, and the bind screen stays on top with no detail screen
        // opened.
        assertTrue(String.valueOf(top()), top() instanceof BindZfbFragment);
    }

    @Test
    public void aWrongTradePasswordStopsTheWithdrawal() {
        wallet("13800012114");
        bindAccount();
        tapIn(R.id.withdraw_btn, WithdrawFragment.class);
        set(R.id.withdraw_money, "10");
        set(R.id.trade_pass, "246800");
        tap(top().getView().findViewById(R.id.commit_request));
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("交易密码错误"), 3000));
        assertTrue(top() instanceof WithdrawFragment);
        top().finish();
        AppHost.idle(1000);
        // After the refusal the balance must still read 20.00, so nothing was withdrawn or frozen.
        assertTrue(texts(), AppHost.waitFor(() -> "20.00".equals(balance()), 3000));
    }

    @Test
    public void moneyHistoryAndRedPacketsShowTheNewUserPacket() {
        wallet("13800012115");
        // the wallet's notice: the stand-in's latest news title, beside the horn and the close picture
        AppHost.noticeBarShows(top().getView(), "股票账户如何计算持仓盈亏");
        tapIn(R.id.money_history, MoneyHistoryFragment.class);
        assertTrue(texts(), AppHost.waitFor(() -> texts().contains("新手红包|+20.00|"), 3000));
        tap(((RecyclerView) top().getView().findViewById(R.id.recycler_id)).getChildAt(0));
        // The detail starts with the packet's type and +20.00, and below it shows the plain amount
        // 20.00 with the packet's name.
        assertTrue(AppHost.waitFor(() -> top() instanceof MoneyHistoryDetailFragment && texts().startsWith("红包|+20.00|"), 3000));
        assertTrue(texts(), texts().contains("|20.00|新手红包"));
        // The first finish closes the detail and the second closes the history, leaving the wallet
        // on top for the red packet row.
        top().finish();
        AppHost.idle(1000);
        top().finish();
        AppHost.idle(1000);

        // the packet was paid into the balance, so it is no longer an unused one
        tapIn(R.id.red_packet_layout, NoUsedReadPacketFragment.class);
        assertTrue(texts(), texts().contains("您还没有红包哦"));
        tapIn(R.id.invalid_red_packet, InvalidReadPacketFragment.class);
        // Today's date is formatted with the JVM's default time zone, matching the packet's date
        // as the list shows it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertTrue(texts(), AppHost.waitFor(() -> texts().contains("20.00|" + today + "|新手红包，已存入钱包余额"), 3000));
    }

    @Test
    public void anEmptyTransferHistoryStillRefreshes() throws Exception {
        // The fragment is opened directly through ActivityManager, without going through the Me
        // tab and the wallet.
        MainActivity a = AppHost.launchLoggedIn("13800012117", "pass1234");
        ActivityManager.OpenFragmentLeft(a, new TransferHistoryFragment());
        assertTrue(AppHost.waitFor(() -> top() instanceof TransferHistoryFragment, 3000));
        AppHost.idle(1500);
        // The user has no transfers, so the first page is empty and the empty text is shown.
        assertEquals(View.VISIBLE, top().getView().findViewById(R.id.empty_text).getVisibility());
        // after the empty first page, a pull asks again and its spinner stops with the answer
        SwipeRefreshLayout pull = top().getView().findViewById(R.id.swiperefresh_id);
        // There is no real swipe, so the spinner is turned on by hand and onRefresh is called as a
        // pull would call it.
        pull.setRefreshing(true);
        ((TransferHistoryFragment) top()).onRefresh();
        assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 3000));
        // a failed answer ends the pull as well
        try (AutoCloseable offline = AppHost.intercept(chain -> {
            throw new java.io.IOException("offline");
        })) {
            pull.setRefreshing(true);
            ((TransferHistoryFragment) top()).onRefresh();
            assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 3000));
        }
    }
}
