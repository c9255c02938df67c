/*
 * Drives the Me tab's sign-in, tasks, coin store, props, addresses and rankings against the local
 * server that AppHost starts. Each test logs in with its own mobile number, or enters as a
 * visitor. It reaches screens through open, tap and row, then reads results as "|"-joined visible
 * texts of the top fragment or the shown popup. Coin totals build up step by step within a test,
 * so each asserted number depends on the steps before it. tap waits 850 ms of real time before
 * every click, so a whole test takes many seconds.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.back;
import static com.velsanor.app.AppHost.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking.AwardRankingFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking.AwardRankingPage2;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Invest.PlatActivityFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.MoreFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SharedFriendFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailManagerFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.Fragment.Store.DeliveryAddressFragment;
import com.velsanor.app.ui.Fragment.Store.EditDeliveryAddressFragment;
import com.velsanor.app.ui.Fragment.Store.ExchangeHistoryFragment;
import com.velsanor.app.ui.Fragment.Store.IntegralHistoryFragment;
import com.velsanor.app.ui.Fragment.Store.IntegralRuleFragment;
import com.velsanor.app.ui.Fragment.Store.PrizeDetailFragment;
import com.velsanor.app.ui.Fragment.Store.PropsFragment;
import com.velsanor.app.ui.Fragment.Store.StoreFragment;
import com.velsanor.app.ui.HomePage.P2PPage;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InterruptedIOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

/** Coins, sign-in and the store, from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class CoinStoreJobTest {
    /**
     * The server is started once for the whole class, and each test then logs in with a different
     * mobile number.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /**
     * Every screen helper reads the fragment that ActivityManager reports as on top, so each check
     * follows whatever screen the last tap opened.
     */
    static BaseFragment top() {
        return ActivityManager.getTopFragment();
    }

    /**
     * Texts are joined with "|", so a check such as "李四|13800012261|北京市朝阳区2号" matches three
     * adjacent visible texts in that order.
     */
    static String texts() {
        return String.join("|", AppHost.visibleTexts(top().getView()));
    }

    /**
     * The null check lets waitFor keep polling, rather than throw, while a new fragment has no
     * view yet.
     */
    static boolean shows(String text) {
        return top().getView() != null && texts().contains(text);
    }

    /**
     * An absent or dismissed popup yields an empty string, so contains checks fail and waitFor
     * keeps polling.
     */
    static String popupTexts() {
        PopupWindow p = popup();
        return p == null || !p.isShowing() ? "" : String.join("|", AppHost.visibleTexts(p.getContentView()));
    }

    /** Taps a view as a user does: the app ignores a second jump within 800 ms of real time. */
    static void tap(View v) {
        // An interrupted sleep restores the thread's interrupt flag and still goes on to click.
        try {
            Thread.sleep(850);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        v.performClick();
        // The one-second idle lets the screen that the click opens settle before the caller reads
        // it.
        AppHost.idle(1000);
    }

    /** Taps the view in the popup on screen. */
    static void tapPopup(int id) {
        tap(popup().getContentView().findViewById(id));
    }

    /** Taps a row of the Me tab. */
    static void open(MainActivity a, int id, Class<?> screen) {
        // The Me tab's rows live in the UserDetailFragment, so the main activity's fragments are
        // scanned by type. If none matches, nothing is tapped and the wait below fails with the
        // screen's name.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserDetailFragment) {
                // A row with empty text fails before it is tapped. The row is scrolled into view
                // first, so the tap lands on a shown view.
                assertTrue("the row names itself", ((TextView) f.getView().findViewById(id)).getText().length() > 0);
                AppHost.scrollToShown(f.getView().findViewById(id));
                tap(f.getView().findViewById(id));
            }
        }
        // The opaque check fails if the new screen lets the Me tab show through. The extra idle
        // gives the new screen time to load its first data.
        assertTrue(screen.getSimpleName(), AppHost.waitFor(() -> screen.isInstance(top()), 3000));
        assertTrue(screen.getSimpleName() + " covers the Me tab", AppHost.opaque(top().getView()));
        AppHost.idle(1500);
    }

    /** Taps the row of a list that shows the text. */
    static void tapRow(RecyclerView list, String text) {
        tap(row(list, text));
    }

    /** The row of a list that shows the text, scrolling down to it. */
    static View row(RecyclerView list, String text) {
        // Makes up to ten passes, scrolling half a list height after each. For a 600 px list this
        // searches about 1500 px beyond the first view. If nothing matches, the error lists the
        // texts still visible.
        for (int scroll = 0; scroll < 10; scroll++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (String.join("|", AppHost.visibleTexts(row)).contains(text)) {
                    return row;
                }
            }
            list.scrollBy(0, list.getHeight() / 2);
            AppHost.idle(300);
        }
        throw new AssertionError("no row " + text + " in " + AppHost.visibleTexts(list));
    }

    /** The shown text view whose text is exactly the text, or null. */
    static View withText(View v, String text) {
        // Searches depth first and returns the first exact match in child order. A view whose text
        // merely contains the words does not match, so "补签卡" never matches a longer label.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The sign-in list holds its card once, and the card begins with the text; its texts. */
    static String card(String text) {
        // Waits for the header text, then idles so the list's rows are bound. Only rows whose
        // texts contain "补签卡" count as the card.
        assertTrue(texts(), AppHost.waitFor(() -> shows(text), 5000));
        AppHost.idle(1000);
        RecyclerView list = (RecyclerView) top().getView().findViewById(R.id.recycler_id);
        List<String> cards = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            String texts = String.join("|", AppHost.visibleTexts(list.getChildAt(i)));
            if (texts.contains("补签卡")) cards.add(texts);
        }
        // Exactly one card row must exist, and it must start with the header, e.g. "已连续签到 1 天
        // 我的金币 205". A duplicate row or an old header fails here.
        assertTrue(cards.toString(), cards.size() == 1 && cards.get(0).startsWith(text));
        return cards.get(0);
    }

    /** Writes a comment on a post's or a news' page and sends it; the page. */
    static Activity comment(Activity page, String words) {
        // The text is set between the two taps, after the comment view opens the edit. Returning
        // the page lets callers chain finish or another lookup.
        tap(page.findViewById(R.id.comment_view));
        ((TextView) page.findViewById(R.id.comment_edit)).setText(words);
        tap(page.findViewById(R.id.comment_send));
        return page;
    }

    static MainActivity meTab(String mobile) {
        // Every account in this class logs in with the same password. Tab index 3 is the Me tab.
        MainActivity a = AppHost.launchLoggedIn(mobile, "pass1234");
        a.clickTabViewByIndex(3);
        AppHost.idle(1500);
        return a;
    }

    @Test
    public void signInRaisesCoinsOnceAndAPrizeIsExchangedToTheAddress() throws Exception {
        MainActivity a = AppHost.launchLoggedIn("13800012012", "pass1234");
        a.clickTabViewByIndex(3);
        AppHost.idle(1500);
        // the sign-in is held until the month's detail is answered, so that answer lacks today
        CountDownLatch detail = new CountDownLatch(1);
        // The interceptor holds the sign-in request for up to 5 s, until the month's detail
        // response has returned. The detail therefore cannot include today, so today's mark on the
        // card must come from the sign-in's own answer.
        try (AutoCloseable held = AppHost.intercept(chain -> {
            String path = chain.request().url().encodedPath();
            try {
                if (path.endsWith("/appUserSign")) detail.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interceptor may only throw IOException, so an interrupt during the wait
                // becomes InterruptedIOException and aborts that call.
                throw new InterruptedIOException();
            }
            Response response = chain.proceed(chain.request());
            // The latch is counted down only after the detail response has come back, which
            // releases the held sign-in.
            if (path.endsWith("/appUserSignDetail")) detail.countDown();
            return response;
        })) {
            open(a, R.id.signin_layout, SigninFragment.class);
            // 205 coins after the first sign-in; 200 of them are spent below, leaving 5.
            assertTrue(texts(), AppHost.waitFor(() -> shows("已连续签到 1 天    我的金币 205"), 5000));
            // today, signed just now, is marked
            assertTrue(texts(), AppHost.waitFor(() -> card("已连续签到 1 天    我的金币 205").contains("\n签到 +"), 3000));
        }
        back();
        // a second sign-in the same day adds nothing
        open(a, R.id.signin_layout, SigninFragment.class);
        // Reopening the sign-in screen on the same day must leave the total at 205, so a second
        // sign-in pays nothing.
        assertTrue(texts(), AppHost.waitFor(() -> shows("我的金币 205"), 5000));
        back();

        open(a, R.id.store_layout, StoreFragment.class);
        assertEquals("205", ((TextView) top().getView().findViewById(R.id.coin_count)).getText().toString());
        RecyclerView list = (RecyclerView) top().getView().findViewById(R.id.recycler_id);
        tapRow(list, "记账笔记本");
        assertTrue(top() instanceof PrizeDetailFragment);
        tap(top().getView().findViewById(R.id.submit_exchange));
        AppHost.idle(1500);
        // With no saved address, an exchange first asks for one, and confirming opens the address
        // list.
        assertTrue(popupTexts(), popupTexts().contains("未设置收货地址"));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(top().toString(), top() instanceof DeliveryAddressFragment);
        tap(top().getView().findViewById(R.id.add_address));
        AppHost.idle(1000);
        assertTrue(top() instanceof EditDeliveryAddressFragment);
        View v = top().getView();
        // Each field must accept typed input before it is filled, so a read-only field fails here.
        for (int id : new int[] {R.id.user_name, R.id.user_mobile, R.id.user_address}) assertTrue(v.findViewById(id).onCheckIsTextEditor());
        ((TextView) v.findViewById(R.id.user_name)).setText("张三");
        ((TextView) v.findViewById(R.id.user_mobile)).setText("13800012013");
        ((TextView) v.findViewById(R.id.user_address)).setText("上海市浦东新区1号");
        tap(v.findViewById(R.id.submit));
        // Saving the new address returns straight to the prize detail, not to the address list.
        assertTrue(AppHost.waitFor(() -> top() instanceof PrizeDetailFragment, 4000));
        AppHost.idle(1000);
        tap(top().getView().findViewById(R.id.submit_exchange));
        AppHost.idle(1500);
        // The confirmation shows the saved name, mobile and address in that order.
        assertTrue(popupTexts(), popupTexts().contains("张三|13800012013|上海市浦东新区1号"));
        assertTrue("a virtual prize's phone number can be typed", popup().getContentView().findViewById(R.id.number_edit).onCheckIsTextEditor());
        tapPopup(R.id.popup_submit);
        AppHost.idle(1500);
        // 205 - 200 = 5, the value the store's counter must show once the history is closed.
        assertTrue(popupTexts(), popupTexts().contains("兑换成功，消耗200金币"));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(AppHost.waitFor(() -> top() instanceof ExchangeHistoryFragment, 3000));
        AppHost.idle(1500);
        assertTrue(texts(), texts().contains("记账笔记本|处理中"));
        back();
        assertTrue(top() instanceof StoreFragment);
        // The counter is polled rather than read once, because it may change after the store shows
        // again.
        assertTrue(AppHost.waitFor(() -> "5".equals(((TextView) top().getView().findViewById(R.id.coin_count)).getText().toString()), 3000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tasksFollowTheSignInAndLeadToTheCoinHistoryAndRules() {
        // The small-screen qualifier and native graphics give real layout sizes, so the scrolling
        // and the positions compared below are actually measured.
        MainActivity a = meTab("13800012014");
        open(a, R.id.task_layout, TaskFragment.class);
        assertTrue(texts(), AppHost.waitFor(() -> shows("今日 +200|雷币 200") && shows("去签到"), 3000));
        // every task's words are scrolled to on a small phone, each just above its task's button
        int[] rows = {R.id.text5, R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12};
        String[] words = {"新闻评论", "帖子分享", "新闻分享", "饼图分享", "平台活动分享", "活期排行榜分享", "网贷评级分享", "黑名单分享"};
        for (int i = 0; i < rows.length; i++) {
            TextView row = top().getView().findViewById(rows[i]);
            AppHost.scrollToShown(row);
            assertTrue(row.getText().toString().startsWith(words[i] + " +"));
            // Button ids are looked up by name, status5 to status12 for text5 to text12. Each
            // words row must end exactly where its button begins.
            assertEquals(row.getBottom(), top().getView().findViewById(row.getResources().getIdentifier("status" + (i + 5), "id", row.getContext().getPackageName())).getTop());
        }
        // Taps the sign-in task's button. Signing in adds 5 coins, taking the day from +200 to
        // +205.
        tap(top().getView().findViewById(R.id.status1));
        assertTrue(texts(), AppHost.waitFor(() -> shows("我的金币 205"), 5000));
        back();
        assertTrue(texts(), AppHost.waitFor(() -> shows("今日 +205|雷币 205") && shows("我已连续签到1天|已签到|记账"), 3000));
        back();

        // a record, a post, a comment on it, then twice a news comment and a news share: each pays what its task names, once a day
        a.clickTabViewByIndex(0);
        // Reuses the ledger tests' helpers to save one investment record, which counts toward the
        // 记账 task.
        Activity tally = P2PLedgerJobTest.openTally(AppHost.page(a, P2PPage.class));
        P2PLedgerJobTest.pickPlatform(tally, "lujin", "陆金所");
        P2PLedgerJobTest.fill(tally, "1000", "10", "3");
        P2PLedgerJobTest.saveAndClose(tally);
        a.clickTabViewByIndex(2);
        AppHost.idle(1500);
        tap(AppHost.fragmentView(a, HomePageFragment.class).findViewById(R.id.publish_dynamic));
        ((TextView) top().getView().findViewById(R.id.publish_title)).setText("今日任务");
        ((TextView) top().getView().findViewById(R.id.publish_content)).setText("记了一笔投资，发帖说说");
        tap(top().getView().findViewById(R.id.publish_dynamic));
        // After publishing, no fragment is left on top, which means the post screen has closed.
        assertTrue(AppHost.waitFor(() -> top() == null, 5000));
        tap(row((RecyclerView) AppHost.fragmentView(a, HomePageFragment.class).findViewById(R.id.recycler_id), "记了一笔投资，发帖说说"));
        comment(AppHost.nextActivity(DynamicDetailActivity.class), "说得好").finish();
        a.clickTabViewByIndex(1);
        AppHost.idle(1500);
        tap(row((RecyclerView) AppHost.fragmentView(a, DiscoverFragment.class).findViewById(R.id.recycler_id), "基金定投的三个误区"));
        Activity news = AppHost.nextActivity(NewsDetailActivity.class);
        // The comment and the share are each done twice on the same news page. The total below
        // shows the second round paid nothing.
        for (int i = 0; i < 2; i++) {
            tap(comment(news, "值得一看").findViewById(R.id.shared_btn));
            tap(AppHost.findInWindows(R.id.wechat_shared_layout));
        }
        news.finish();
        a.clickTabViewByIndex(3);
        AppHost.idle(1500);
        open(a, R.id.task_layout, TaskFragment.class);
        // This wait only lets the coin text load; the exact totals are asserted right after it.
        AppHost.waitFor(() -> shows("雷币 2"), 3000);
        // 240 = 205 + 5 record + 10 post + 5 post comment + 5 news comment + 10 share. The news
        // comment and the share count once each, although both ran twice.
        assertTrue(texts(), shows("今日 +240|雷币 240") && shows("已记账") && shows("已发帖") && shows("已评论|新闻评论")
                && shows("已完成|帖子分享 +10|我要分享|新闻分享 +10|已分享"));
        tap(top().getView().findViewById(R.id.info1));
        assertTrue(AppHost.waitFor(() -> top() instanceof IntegralHistoryFragment && shows("每日签到"), 3000));
        // The coin history lists rewards newest first. Each entry is a name, one text of any
        // content, then its amount, and the list ends with the registration reward.
        assertTrue(texts(), texts().matches("返回\\|240\\|分享奖励\\|[^|]*\\|\\+10\\|新闻评论奖励\\|[^|]*\\|\\+5\\|帖子评论奖励\\|[^|]*\\|\\+5\\|"
                + "发帖奖励\\|[^|]*\\|\\+10\\|记账奖励\\|[^|]*\\|\\+5\\|每日签到\\|[^|]*\\|\\+5\\|注册奖励\\|.*"));
        back();
        tap(top().getView().findViewById(R.id.info3));
        // The rules page lists each task with its reward, and the amounts match those credited
        // above.
        assertTrue(AppHost.waitFor(() -> top() instanceof IntegralRuleFragment && shows("每日签到|+5|"), 3000));
        assertTrue(texts(), shows("|记账|+5|") && shows("|发帖|+10|") && shows("|帖子评论|+5|") && shows("|新闻评论|+5|") && shows("|分享|+10|"));
    }

    @Test
    public void aMendSignInUsesUpABoughtMendCard() {
        MainActivity a = meTab("13800012015");
        open(a, R.id.signin_layout, SigninFragment.class);
        // Opening the sign-in screen signs in for today, giving a 1-day streak and 205 coins.
        assertTrue(texts(), AppHost.waitFor(() -> shows("已连续签到 1 天    我的金币 205"), 5000));
        card("已连续签到 1 天    我的金币 205");
        // Without a bought card, tapping 补签卡 only says where to buy one.
        tap(withText(top().getView(), "补签卡"));
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("您没有补签卡，请先到商城购买"), 3000));
        back();
        // no props yet: the empty page shows, and a pull to refresh ends
        open(a, R.id.prop_layout, PropsFragment.class);
        assertTrue(texts(), AppHost.waitFor(() -> shows("您还没有道具"), 3000));
        android.support.v4.widget.SwipeRefreshLayout pull = top().getView().findViewById(R.id.swiperefresh_id);
        // The refresh is started by hand and the fragment's listener is called directly, as a pull
        // would do. The spinner must stop even though the list is empty.
        pull.setRefreshing(true);
        ((PropsFragment) top()).onRefresh();
        assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 3000));
        back();

        // a card bought at its 80% price, then used from the props
        open(a, R.id.store_layout, StoreFragment.class);
        tapRow((RecyclerView) top().getView().findViewById(R.id.recycler_id), "补签卡");
        // The card costs 24 coins at its 80% price, so buying it leaves 205 - 24 = 181.
        assertTrue(AppHost.waitFor(() -> shows("24金币(8折)"), 3000));
        tap(top().getView().findViewById(R.id.submit_exchange));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("购买成功，消耗24金币"), 3000));
        back();
        back();
        open(a, R.id.prop_layout, PropsFragment.class);
        RecyclerView props = (RecyclerView) top().getView().findViewById(R.id.recycler_id);
        // Exactly one prop row, the bought card, must appear; it is tapped and its use confirmed.
        assertTrue(AppHost.waitFor(() -> props.getChildCount() == 1, 3000));
        tap(props.getChildAt(0));
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("确定使用补签卡吗？"), 3000));
        tapPopup(R.id.hint_popup_submit);
        back();

        open(a, R.id.signin_layout, SigninFragment.class);
        // today, signed before, is marked
        assertTrue(card("已连续签到 1 天    我的金币 181").contains("\n签到 +"));
        // Yesterday is the device clock minus 86,400,000 ms, formatted yyyy-MM-dd to match the
        // text of the mend dialog.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400_000L));
        tap(withText(top().getView(), "补签卡"));
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("补签 " + yesterday + " 将使用一张补签卡"), 3000));
        tapPopup(R.id.hint_popup_submit);
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("补签成功：" + yesterday), 3000));
        // The mend leaves the coins at 181 and lifts the streak from 1 day to 2.
        assertTrue(texts(), AppHost.waitFor(() -> shows("已连续签到 2 天    我的金币 181"), 3000));
        assertTrue(card("已连续签到 2 天    我的金币 181").contains("\n签到 +"));
        // the card is used up
        tap(withText(top().getView(), "补签卡"));
        // A second mend attempt finds no card left.
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("您没有补签卡"), 3000));
    }

    @Test
    public void aPrizeAboveTheUsersCoinsIsRefused() {
        MainActivity a = meTab("13800012016");
        open(a, R.id.store_layout, StoreFragment.class);
        tapRow((RecyclerView) top().getView().findViewById(R.id.recycler_id), "30元京东卡");
        tap(top().getView().findViewById(R.id.submit_exchange));
        // This prize costs 100 coins more than the new account holds, and the refusal names that
        // shortfall.
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("金币不足，还差100金币"), 3000));
    }

    @Test
    public void anAddressEditTheServerRefusesLeavesTheSavedAddressShown() {
        MainActivity a = meTab("13800012260");
        // The address list is also reached from the user detail screen, not only through a prize.
        open(a, R.id.user_detail, UserDetailManagerFragment.class);
        AppHost.scrollToShown(top().getView().findViewById(R.id.user_receive_address));
        tap(top().getView().findViewById(R.id.user_receive_address));
        assertTrue(AppHost.waitFor(() -> top() instanceof DeliveryAddressFragment, 3000));
        tap(top().getView().findViewById(R.id.add_address));
        View v = top().getView();
        ((TextView) v.findViewById(R.id.user_name)).setText("李四");
        ((TextView) v.findViewById(R.id.user_mobile)).setText("13800012261");
        ((TextView) v.findViewById(R.id.user_address)).setText("北京市朝阳区2号");
        tap(v.findViewById(R.id.submit));
        assertTrue(texts(), AppHost.waitFor(() -> top() instanceof DeliveryAddressFragment && shows("李四|13800012261|北京市朝阳区2号"), 4000));
        // a mobile a digit short is refused, and the list still shows the saved one
        tap(top().getView().findViewById(R.id.address_info_layout));
        assertTrue(top() instanceof EditDeliveryAddressFragment);
        ((TextView) top().getView().findViewById(R.id.user_mobile)).setText("1380001226");
        // The mobile now has ten digits, one short, so saving is refused with a message.
        tap(top().getView().findViewById(R.id.submit));
        assertTrue(popupTexts(), AppHost.waitFor(() -> popupTexts().contains("请输入正确的手机号"), 3000));
        back();
        assertTrue(top() instanceof DeliveryAddressFragment);
        // The list still shows the earlier saved entry, so the refused edit changed nothing shown.
        assertTrue(texts(), shows("李四|13800012261|北京市朝阳区2号"));
    }

    @Test
    public void sharingWithFriendsEndsWithTheShareDone() throws Exception {
        MainActivity a = meTab("13800012017");
        open(a, R.id.shared_layout, SharedFriendFragment.class);
        // the invite page, a web page outside the app, hands its share to the app's script interface
        Object page = shadowOf((WebView) top().getView().findViewById(R.id.webview)).getJavascriptInterface("android");
        // The page's script bridge is fetched from the WebView's shadow under the name "android".
        // getShareInfo is then called by reflection with the JSON a page would pass, and
        // setAccessible lets the call go through even if the bridge class is not public.
        Method share = page.getClass().getMethod("getShareInfo", String.class);
        share.setAccessible(true);
        share.invoke(page, "{\"title\":\"邀请好友\",\"summary\":\"一起记账\",\"shareUrl\":\"https://www.loanapp.example/u/1\"}");
        AppHost.idle(1000);
        tap(AppHost.findInWindows(R.id.wechat_shared_layout));
        // the share was done: its progress closes, with no message of a missing client
        assertTrue(popup() instanceof ProgressPopup && !popup().isShowing());
        // No toast was shown, so there was no message about a missing client.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAwardRankingListsTheActivityIncome() {
        MainActivity a = AppHost.launchLoggedIn("13800012018", "pass1234");
        a.clickTabViewByIndex(1);
        AppHost.idle(1000);
        // The activities entry sits on the Discover tab.
        tap(a.findViewById(R.id.to_plat_activity));
        assertTrue(AppHost.waitFor(() -> top() instanceof PlatActivityFragment, 3000));
        tap(top().getView().findViewById(R.id.active_user));
        assertTrue(AppHost.waitFor(() -> top() instanceof AwardRankingFragment && shows("|20.00"), 3000));
        // The row lookup fails on its own if no row shows the masked mobile with 20.00.
        row((RecyclerView) top().getView().findViewById(R.id.recycler_id), "138****2018|20.00");
    }

    @Test
    public void theShellRankingListsTheInvestorWithTheMoneyInvested() throws Exception {
        MainActivity a = AppHost.launchLoggedIn("13800012019", "pass1234");
        // Records an 8000 investment dated today straight through the server, which the shell
        // ranking counts.
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(0), "lendMoney", "8000",
                "rate", "12", "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "a");
        a.clickTabViewByIndex(1);
        AppHost.idle(1000);
        tap(a.findViewById(R.id.to_plat_activity));
        assertTrue(AppHost.waitFor(() -> top() instanceof PlatActivityFragment, 3000));
        tap(top().getView().findViewById(R.id.active_user));
        assertTrue(AppHost.waitFor(() -> top() instanceof AwardRankingFragment, 3000));
        // a swipe to the second page, 拾贝排行榜
        ((android.support.v4.view.ViewPager) top().getView().findViewById(R.id.award_ranking_viewpager)).setCurrentItem(1, false);
        AppHost.idle(1000);
        View page = null;
        // The ViewPager's child fragments are scanned for AwardRankingPage2 to get the second
        // page's view.
        for (android.support.v4.app.Fragment f : top().getChildFragmentManager().getFragments()) {
            if (f instanceof AwardRankingPage2) page = f.getView();
        }
        View shell = page;
        // Waits for the invested amount to load before searching the list. A thousandth of 8000
        // gives the 8.00 prize in the row.
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(shell).contains("8000.00"), 3000));
        // the user, the money put in this month and the plan's prize of a thousandth
        row((RecyclerView) shell.findViewById(R.id.recycler_id), "138****2019|8000.00|8.00");
    }

    @Test
    public void theMoreScreensMallRowOpensTheStore() {
        MainActivity a = AppHost.launch();
        AppHost.passGuide(a);
        // A visitor who has passed the guide opens the More screen directly. Its mall row must be
        // visible and must lead to the store.
        ActivityManager.OpenFragmentLeft(a, new MoreFragment());
        assertTrue(AppHost.waitFor(() -> top() instanceof MoreFragment, 3000));
        View mall = top().getView().findViewById(R.id.mall_layout);
        assertEquals(View.VISIBLE, mall.getVisibility());
        tap(mall);
        assertTrue(String.valueOf(top()), AppHost.waitFor(() -> top() instanceof StoreFragment, 3000));
    }
}
