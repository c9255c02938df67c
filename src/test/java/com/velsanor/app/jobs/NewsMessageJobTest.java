/*
 * Drives the app's news, message and feedback screens end to end under Robolectric, against the
 * server that AppHost starts once for the class. Each test logs a user in through AppHost, taps
 * real views across the Discover and community tabs, and checks what screens, toasts, hint popups
 * and WebViews show afterwards. settle gives pending work a fixed time, newsList brings the
 * Discover list to its first news row, and rowWith finds a shown list row by its text. The stored
 * User and the shared hint popup are reset before every test, so no test relies on what another
 * left behind.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.fragmentView;
import static com.velsanor.app.AppHost.hint;
import static com.velsanor.app.AppHost.loggedIn;
import static com.velsanor.app.AppHost.switchUser;
import static com.velsanor.app.AppHost.tap;
import static com.velsanor.app.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.webkit.WebView;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.feedbackFragment;
import com.velsanor.app.ui.Fragment.Message.MessageFragment;
import com.velsanor.app.ui.Fragment.Message.MsgDetailFragment;
import com.velsanor.app.ui.Fragment.Message.MsgWebDetailFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.Fragment.Store.IntegralHistoryFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.entity.User;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** News, messages and feedback. */
@RunWith(RobolectricTestRunner.class)
public class NewsMessageJobTest {
    /**
     * Runs once before all tests of the class, so every test talks to the server started here.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** Each test starts logged out, with no hint popup of an earlier test (the app's statics outlive an activity). */
    @Before
    public void loggedOutNoHint() {
        // Drops the stored User entity, so each test must log in the account it uses.
        EntityFactory.RemoveEntity(User.class);
        // Clears the hint popup's shared instance, which would otherwise survive into this test.
        HintPopup.clearInstance();
    }

    private static void settle() {
        // The condition is never true, so waitFor can only end by its 1200 ms timeout; every call
        // therefore waits a fixed time rather than until some state is reached.
        AppHost.waitFor(() -> false, 1200);
        AppHost.idle(500);
    }

    /** The Discover tab's news list, its first news row at position 1 (0 is the header). */
    private static RecyclerView newsList(MainActivity activity) {
        // Tab index 1 is Discover; the settle that follows gives its news request time to fill the
        // list.
        activity.clickTabViewByIndex(1);
        settle();
        RecyclerView list = (RecyclerView) fragmentView(activity, DiscoverFragment.class).findViewById(R.id.recycler_id);
        // Scrolling to position 1 lets findViewByPosition(1) return a laid-out row instead of
        // null.
        list.scrollToPosition(1);
        AppHost.idle(300);
        return list;
    }

    /**
     * One user's path through news, coins, feedback and messages; later steps rely on earlier
     * ones, as the share yields the coin history's entry and the sent feedback yields the answer
     * message.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readNewsStaysReadMessagesListAndOpenFeedbackIsSentOrRefused() throws Exception {
        MainActivity activity = loggedIn("13800001111", "abc12345");
        RecyclerView list = newsList(activity);
        View row = list.getLayoutManager().findViewByPosition(1);
        // isSelected on a title is the read mark, and a fresh login has read nothing.
        assertFalse("a new user has read nothing", row.findViewById(R.id.news_title).isSelected());
        String title = AppHost.text(row, R.id.news_title);
        tap(row);
        // The tap only records the started intent, so the detail activity is built by hand from
        // that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        settle();
        String page = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadedUrl();
        // The loaded URL carries the id passed in the Bnewid extra, which ties the shown article
        // to the tapped row.
        assertTrue(page, page.contains("newsID=" + intent.getExtras().getInt("Bnewid")));
        // the WebView is on the stand-in, whose page holds the article
        assertTrue(page, page.startsWith(((myApplication) detail.getApplication()).getHttpUrl() + "news/appNewsDetail?"));
        // The URL is fetched directly because the shadow WebView records the load but does not
        // fetch it; the page must hold the tapped row's title.
        String html = new String(new java.net.URL(page).openStream().readAllBytes(), "UTF-8");
        assertTrue(html, html.startsWith("<!DOCTYPE html>") && html.contains(title));
        // a share of the news to WeChat gives its coins
        tap(detail.findViewById(R.id.shared_btn));
        // The share options open in a separate window, so the option is looked up across all
        // windows rather than in the detail.
        tap(AppHost.findInWindows(R.id.wechat_shared_layout));
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        detail.finish();
        // Finishing both activities before the relaunch means the read marks can only come from
        // stored data.
        activity.finish();
        AppHost.idle(500);

        // a restart: the rows read their marks from the ReadNews table
        MainActivity again = AppHost.launch();
        RecyclerView list2 = newsList(again);
        // Row 1 is the article opened above; row 2 is one that was never opened.
        TextView read = list2.getLayoutManager().findViewByPosition(1).findViewById(R.id.news_title);
        TextView unread = list2.getLayoutManager().findViewByPosition(2).findViewById(R.id.news_title);
        assertTrue(read.isSelected());
        assertFalse(unread.isSelected());
        // the mark shows: a read title is drawn in another colour than an unread one
        assertNotEquals(unread.getCurrentTextColor(), read.getCurrentTextColor());

        // the coin history shows the share's coins; then feedback: an empty one is refused, then the text typed on the same screen is sent
        again.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(again.findViewById(R.id.task_layout));
        tap(top().findViewById(R.id.info1));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof IntegralHistoryFragment);
        assertTrue(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("分享奖励"));
        AppHost.back();
        AppHost.back();
        tap(again.findViewById(R.id.other_layout));
        tap(top().findViewById(R.id.feedback_layout));
        assertTrue(ActivityManager.getTopFragment() instanceof feedbackFragment);
        // The submit label is disabled while the content is empty, yet the tap on submit still
        // reaches a handler that answers with a hint.
        assertFalse(top().findViewById(R.id.submit_text).isEnabled());
        tap(top().findViewById(R.id.submit));
        settle();
        assertEquals("请输入反馈内容", hint());
        // The hint is dismissed before typing, so the text goes into the same feedback screen.
        tap(AppHost.findInWindows(R.id.hint_popup_submit));
        ((TextView) top().findViewById(R.id.feedback_content)).setText("希望增加导出功能");
        assertTrue(top().findViewById(R.id.submit_text).isEnabled());
        tap(top().findViewById(R.id.submit));
        settle();
        assertEquals("提交反馈成功,谢谢", ShadowToast.getTextOfLatestToast());
        // A sent feedback closes its screen, so some other fragment is now on top.
        assertFalse(ActivityManager.getTopFragment() instanceof feedbackFragment);
        tap(top().findViewById(R.id.action_bar_back));

        // messages: the welcome and the feedback's answer are both unread; opening one reads it
        again.clickTabViewByIndex(2);
        settle();
        View community = fragmentView(again, HomePageFragment.class);
        // has_msg_view is the unread dot by the community tab's message button; the unread welcome
        // and answer keep it visible.
        assertEquals(View.VISIBLE, community.findViewById(R.id.has_msg_view).getVisibility());
        tap(community.findViewById(R.id.home_msg));
        assertTrue(ActivityManager.getTopFragment() instanceof MessageFragment && AppHost.opaque(top()));
        settle();
        List<String> shown = AppHost.visibleTexts(top());
        assertTrue(shown.toString(), shown.contains("欢迎注册") && shown.contains("反馈已收到"));
        RecyclerView msgs = (RecyclerView) top().findViewById(R.id.recycler_id);
        // the read part is empty: its place shows a word, whole
        AppHost.scrollToShown(rowWith(msgs, "暂无消息", 0));
        View feedbackRow = null;
        // Only laid-out children are searched, and if two rows held the text the later one would
        // win.
        for (int i = 0; i < msgs.getChildCount(); i++) {
            if (AppHost.visibleTexts(msgs.getChildAt(i)).contains("反馈已收到")) feedbackRow = msgs.getChildAt(i);
        }
        // The row's time is kept so the detail can be checked to show the same time.
        String sent = AppHost.text(feedbackRow, R.id.message_time);
        tap(feedbackRow);
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof MsgDetailFragment && AppHost.opaque(top()));
        List<String> msg = AppHost.visibleTexts(top());
        assertTrue(msg.toString(), msg.contains("您的反馈：希望增加导出功能") && !sent.isEmpty() && msg.contains(sent));

        // 全部标为已读 is kept: the messages reopen read, and the community tab's unread mark is gone
        tap(top().findViewById(R.id.action_bar_back));
        // Marks everything read from the list; leaving and reopening below checks that this state
        // was stored and not only drawn.
        AppHost.tapShown(top().findViewById(R.id.msg_layout_mark_read));
        settle();
        tap(top().findViewById(R.id.action_bar_back));
        settle();
        assertEquals(View.GONE, community.findViewById(R.id.has_msg_view).getVisibility());
        tap(community.findViewById(R.id.home_msg));
        settle();
        shown = AppHost.visibleTexts(top());
        // Both messages are still listed after the mark, while the unread header counts zero.
        assertTrue(shown.toString(), shown.contains("未读消息(0)") && shown.contains("欢迎注册") && shown.contains("反馈已收到"));
        // a pull asks for the read messages' first page again, and shows each once
        List<String> asked = new java.util.ArrayList<>();
        // Records the lastTime query value of each read-list request and passes the request on
        // unchanged; the try-with-resources scope limits it to this refresh.
        try (AutoCloseable seen = AppHost.intercept(chain -> {
            if (chain.request().url().encodedPath().endsWith("/appReadUserMessageList")) asked.add(chain.request().url().queryParameter("lastTime"));
            return chain.proceed(chain.request());
        })) {
            ((MessageFragment) ActivityManager.getTopFragment()).onRefresh();
            settle();
        }
        // One request with no lastTime parameter (queryParameter gives null when it is absent)
        // shows the refresh restarted at the first page.
        assertEquals(java.util.Collections.singletonList(null), asked);
        shown = AppHost.visibleTexts(top());
        // A single welcome after the refresh shows the first page replaced the list instead of
        // being appended to it.
        assertEquals(shown.toString(), 1, java.util.Collections.frequency(shown, "欢迎注册"));
        // a failed answer ends the pull as well
        android.support.v4.widget.SwipeRefreshLayout pull = top().findViewById(R.id.swiperefresh_id);
        try (AutoCloseable offline = AppHost.intercept(chain -> {
            // Every request fails while this interceptor is in place.
            throw new java.io.IOException("offline");
        })) {
            // Turning the spinner on by hand first means only the failure path can turn it off
            // again.
            pull.setRefreshing(true);
            ((MessageFragment) ActivityManager.getTopFragment()).onRefresh();
            // waitFor returns false if the spinner is still on after 3000 ms, which fails the
            // assert.
            assertTrue(AppHost.waitFor(() -> !pull.isRefreshing(), 3000));
        }
    }

    /**
     * The comment button opens an editor whose send button is enabled only with text; after
     * sending, the comment shows under the community menu's my-comments entry together with the
     * news title.
     */
    @Test
    public void aNewsCommentIsSentOnlyWithTextAndListsAmongMyComments() {
        MainActivity activity = loggedIn("13800001112", "abc12345");
        RecyclerView list = newsList(activity);
        View row = list.getLayoutManager().findViewByPosition(1);
        String title = ((TextView) row.findViewById(R.id.news_title)).getText().toString();
        tap(row);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        settle();
        tap(detail.findViewById(R.id.comment_view));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.comment_layout).getVisibility());
        assertFalse("nothing to send", detail.findViewById(R.id.comment_send).isEnabled());
        ((TextView) detail.findViewById(R.id.comment_edit)).setText("分析得很到位");
        assertTrue(detail.findViewById(R.id.comment_send).isEnabled());
        tap(detail.findViewById(R.id.comment_send));
        settle();
        assertEquals("the editor closes", View.GONE, detail.findViewById(R.id.comment_layout).getVisibility());
        detail.finish();

        // the community tab's menu: my comments
        activity.clickTabViewByIndex(2);
        settle();
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.community_home_menu));
        // The second child of the community menu's popup is the entry that lists the user's own
        // comments.
        tap(((android.view.ViewGroup) AppHost.findInWindows(R.id.popup_content_layout)).getChildAt(1));
        settle();
        List<String> mine = AppHost.visibleTexts(top());
        // The title is matched within the joined texts, so it may appear as part of a longer text.
        assertTrue(mine.toString(), mine.contains("分析得很到位") && mine.toString().contains(title));
    }

    /**
     * The Discover tab's notice line shows a news title; tapping it opens a web screen titled with
     * that text on the news page.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTapOnTheNoticeOpensItsNewsPage() throws Exception {
        MainActivity activity = loggedIn("13800001115", "abc12345");
        activity.clickTabViewByIndex(1);
        settle();
        View words = fragmentView(activity, DiscoverFragment.class).findViewById(R.id.message_view).findViewById(R.id.content_text);
        String title = ((TextView) words).getText().toString();
        AppHost.tapShown(words);
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof WebViewFragment && AppHost.opaque(top()));
        assertEquals(title, AppHost.text(top(), R.id.action_bar_title));
        // the WebView is on the stand-in's page of that news
        String page = shadowOf((WebView) top().findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(((myApplication) activity.getApplication()).getHttpUrl() + "news/appNewsDetail?channel=app&newsID="));
        String html = new String(new java.net.URL(page).openStream().readAllBytes(), "UTF-8");
        // The fetched page's title element must equal the notice's text.
        assertTrue(html, html.contains("<title>" + title + "</title>"));
    }

    /** The view (by id) of the shown row of the list whose texts hold the text. */
    private static View rowWith(RecyclerView list, String text, int id) {
        // Only laid-out children are searched; id 0 returns the row itself, any other id a view
        // inside it, and a row lacking that view is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View v = id == 0 ? row : row.findViewById(id);
            // The text only needs to occur somewhere in the row's joined visible texts, so a part
            // of a longer text is enough.
            if (v != null && AppHost.visibleTexts(row).toString().contains(text)) return v;
        }
        // Failing to find a row fails the test and lists the texts the list shows.
        throw new AssertionError("no row with " + text + " in " + AppHost.visibleTexts(list));
    }

    /**
     * Two users: the first posts a dynamic through a server call, the second praises it in the
     * community list, and the first then finds a praise message that opens the dynamic's shared
     * page.
     */
    @Test
    public void aPraiseMessageOpensThePraisedDynamicsPage() throws Exception {
        MainActivity activity = loggedIn("13800001113", "abc12345");
        // The new dynamic's id is kept to build the page URL expected at the end.
        int dynamicID = RefundCalendarJobTest.post("dynamic/appAddDynamic", "title", "我的定投心得", "content", "每月定投一千元，坚持三年")
                .getIntValue("dynamicID");
        // another user praises it in the community list
        switchUser(activity, "13800001114", "abc12345");
        activity.clickTabViewByIndex(2);
        settle();
        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        // Taps the praise area inside the row that holds the post's title.
        tap(rowWith(list, "我的定投心得", R.id.community_item_ding_layout));
        settle();

        // Back to the author, whose message list now holds the praise.
        switchUser(activity, "13800001113", "abc12345");
        activity.clickTabViewByIndex(2);
        settle();
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.home_msg));
        settle();
        tap(rowWith((RecyclerView) top().findViewById(R.id.recycler_id), "赞了你的动态《我的定投心得》", 0));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof MsgWebDetailFragment);
        String page = shadowOf((WebView) top().findViewById(R.id.webview)).getLastLoadedUrl();
        // The expected URL is the dynamic's shared URL with the logged-in author's uuid appended
        // as key.
        assertEquals(((myApplication) RuntimeEnvironment.getApplication()).getDynamicSharedURL(dynamicID)
                + "&key=" + ((User) EntityFactory.getEntity(User.class)).getUuid(), page);
    }
}
