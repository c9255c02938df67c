/*
 * Drives the app under Robolectric through the Home tab's refund screens. Each test logs a user
 * in, creates investment records by posting forms straight to the server that AppHost starts once
 * for the class, then opens screens by clicking their visible labels and checks the texts, sums,
 * colours and sticky headers they show. The helpers share one piece of state: the stored User
 * entity, which post reads for its token and which the @Before hook removes so that each test's
 * launchLoggedIn stores it anew. Expected sums are either read back from the server's replies
 * through total or worked out here from principal, rate and term. Every click is followed by an
 * idle so the screen's requests can finish before the next lookup.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import android.support.v7.widget.RecyclerView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestStatisticalFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.MonthRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatStatisticalFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatStatisticalWaitRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.TodayRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.WaitRefundDetailFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.zennolio.library.adapter.StickyRecyclerAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The refund calendar and statistics, from the Home tab, over records kept by the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RefundCalendarJobTest {
    /**
     * Runs once for the class, before any test posts a record or launches the app.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The app keeps the logged-in user in a static store that outlives a test method: each test logs in anew. */
    @org.junit.Before
    public void loggedOut() {
        // Without this, post could read a user left by an earlier test and send that user's uuid
        // as the username.
        EntityFactory.RemoveEntity(User.class);
    }

    static String day(int offset) {
        // Formats the local date that many days from now. The offset is widened to long before
        // multiplying, so day(-40) steps 40 × 86 400 000 ms back without int overflow.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400_000L));
    }

    /** Posts a form to the stand-in as the app does, with the logged-in user's token. */
    static JSONObject post(String path, String... kv) throws Exception {
        // The username field carries the stored user's uuid, so post works only after
        // launchLoggedIn has stored a user; with none, reading uuid throws.
        StringBuilder body = new StringBuilder("username=" + URLEncoder.encode(((User) EntityFactory.getEntity(User.class)).uuid, "UTF-8"));
        // kv holds name and value pairs in turn. Values are URL-encoded, names are appended as
        // they stand, and an odd count throws on the last name.
        for (int i = 0; i < kv.length; i += 2) body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        // The base address is read from the system property on each call, and path is appended to
        // it.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(com.velsanor.app.ui.myApplication.HTTP_URL_SETTING) + path).openConnection();
        c.setDoOutput(true);
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // HttpURLConnection throws here on an error status, so a rejected post fails the test
        // instead of yielding a body to parse.
        try (InputStream in = c.getInputStream()) {
            in.transferTo(b);
        }
        // The reply is parsed as one JSON object; total reads its refundRecordNewList.
        return JSON.parseObject(b.toString("UTF-8"));
    }

    /**
     * Searches depth-first, in child order, for the first view whose trimmed text equals text. A
     * view that is not VISIBLE hides its whole subtree. If nothing matches it returns null, and
     * callers that click the result then throw a NullPointerException.
     */
    static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = findText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Draws the view and keeps each text it draws: the view, the paint's colour and where. */
    static void drawTexts(View v, java.util.Map<String, Object[]> texts) {
        // The view must already have a non-zero width and height, or creating the bitmap fails.
        // Only the drawText(String, float, float, Paint) overload is captured. Texts are the keys,
        // so a text drawn twice keeps only its last colour and position, and the stored view is v
        // itself, not the child that drew it.
        v.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(v.getWidth(), v.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                // Each entry is {view, Integer colour, Float x, Float y}, with x and y in v's own
                // coordinates, which is what a touch dispatched to v expects.
                texts.put(text, new Object[]{v, paint.getColor(), x, y});
            }
        });
    }

    static String money(double v) {
        // Rounds half-up to two decimals, e.g. 4000 + 8000 × 0.10 / 12 = 4066.666… gives 4066.67;
        // tests compare these strings with what the screens show.
        return String.format("%.2f", v);
    }

    /** Sum of principal and interest of the plan's instalments, as the stand-in computed them. */
    static double total(JSONObject added) {
        double t = 0;
        // Uses the reply's own key names. For the 12000 lent at 10% over three months in these
        // tests, the expected instalments are 4100.00, 4066.67 and 4033.33, which sum to 12200.00.
        for (Object x : added.getJSONArray("refundRecordNewList")) t += ((JSONObject) x).getDoubleValue("pricipal") + ((JSONObject) x).getDoubleValue("interest");
        return t;
    }

    static void open(MainActivity activity, String cell) {
        // Clicks the first visible view anywhere in the window whose text is exactly cell, then
        // gives the opened screen three seconds to load.
        findText(activity.getWindow().getDecorView(), cell).performClick();
        AppHost.idle(3000);
    }

    static void back(MainActivity activity) {
        // Pops the top screen and idles so the screen beneath can refresh before the next lookup.
        activity.onBackPressed();
        AppHost.idle(1500);
    }

    @Test
    public void todaysRefundMarkedReceivedMovesInTheMonthAndLeavesTheWaitingList() throws Exception {
        // One account is walked through today's list, the calendar, the waiting list, the report
        // and the grouped lists in turn. Later steps see the state that earlier ones left: today's
        // refund is already received when the calendar opens.
        MainActivity activity = AppHost.launchLoggedIn("13900000404", "pass1234");
        // one record whose single instalment falls today, one of three monthly instalments from next month
        JSONObject today = post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(-30), "lendMoney", "10000", "rate", "12",
                "limitTime", "30", "limitType", "D", "platAccount", "a");
        // Average capital over three months repays 4000 of principal each month, plus interest on
        // the balance still owed: 12000 × 0.10 / 12 = 100, then 66.67, then 33.33.
        JSONObject later = post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", day(0), "lendMoney", "12000", "rate", "10",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "b");
        // Both totals come from the server's replies rather than being recomputed, so the screen
        // checks follow whatever interest the server derived.
        double todayTotal = total(today), laterTotal = total(later);
        activity.clickTabViewByIndex(0);
        AppHost.idle(2000);

        open(activity, "今日待收");
        assertTrue(ActivityManager.getTopFragment() instanceof TodayRefundFragment);
        View screen = top();
        // The first detail item heads the list with the count of today's refunds and their sum,
        // here one refund of todayTotal.
        DetailItem head = ((InvestDetailView) screen.findViewById(R.id.detail_view)).getItems().get(0);
        assertEquals("今日(1笔)", head.getTable());
        assertEquals(money(todayTotal), head.getValue());
        assertTrue(AppHost.visibleTexts(screen).containsAll(Arrays.asList("陆金所", "本金:10000.00", "¥" + money(todayTotal))));
        RecyclerView rows = screen.findViewById(R.id.recycler_id);
        // The last visible row is today's only refund. Clicking it opens a popup sheet, which is
        // read as the application's latest popup window.
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        AppHost.idle(1000);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        findText(sheet, "已回款").performClick();
        AppHost.idle(2000);
        back(activity);

        open(activity, "回款日历");
        assertTrue(ActivityManager.getTopFragment() instanceof MonthRefundFragment);
        List<String> month = AppHost.visibleTexts(top());
        // This month has nothing left to collect: today's refund was just marked received, and the
        // other record's first instalment falls a month after its lend date of today.
        assertTrue(month.toString(), month.containsAll(Arrays.asList("未收 0.00", "已收 " + money(todayTotal))));
        // the first-use guide lets the calendar show through until a tap removes it
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The guide is taken to be the last child added to the content frame; the top-left pixel
        // of its background must be partly transparent.
        View guide = content.getChildAt(content.getChildCount() - 1);
        assertTrue(guide instanceof android.widget.ImageView && android.graphics.Color.alpha(((com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable) guide.getBackground()).getBitmap().getPixel(0, 0)) < 255);
        // Clicking the guide removes it, so later touches reach the calendar.
        guide.performClick();
        // today's received sum and next month's first instalment, still to come, are drawn in two colours
        java.util.Map<String, Object[]> sums = new java.util.HashMap<>();
        // Set when any text is drawn in opaque white, the colour of today's number on its circle.
        boolean circled = false;
        List<View> calendars = new java.util.ArrayList<>();
        FundStockJobTest.find(top(), com.velsanor.app.ui.widget.view.MonthCalendarView.class, calendars);
        for (View calendar : calendars) {
            java.util.Map<String, Object[]> drawn = new java.util.HashMap<>();
            drawTexts(calendar, drawn);
            circled |= drawn.values().stream().anyMatch(t -> t[1].equals(0xFFFFFFFF));
            // Sums from every calendar page are merged; a text drawn on more than one page keeps
            // the entry of the last page drawn.
            sums.putAll(drawn);
        }
        // 4100.00 is the first instalment of the three-month record, due next month. If either sum
        // was not drawn, its entry is null and the next line throws.
        Object[] done = sums.get(money(todayTotal)), toCome = sums.get("4100.00");
        // Received and waiting sums must differ in colour, and neither may be drawn in the grey
        // 0xFF999999.
        assertTrue(done[1] + " " + toCome[1], !done[1].equals(toCome[1]) && !done[1].equals(0xFF999999) && !toCome[1].equals(0xFF999999));
        // empty days draw no sum, and today's number is drawn white on its circle
        assertTrue(sums.keySet() + "", !sums.containsKey("0.00") && circled);
        // a tap on today lists that day's refund with its sum
        View day = (View) done[0];
        // A down event and an up event at the point where today's sum was drawn make a tap on that
        // day of the calendar view.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            day.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, (float) done[2], (float) done[3], 0));
        AppHost.idle(3000);
        // The tapped day opens the detail list of its refunds.
        assertTrue(ActivityManager.getTopFragment() instanceof WaitRefundDetailFragment);
        List<String> list = AppHost.visibleTexts(top());
        assertTrue(list.toString(), list.containsAll(Arrays.asList("陆金所", money(todayTotal), "¥" + money(todayTotal))));
        back(activity);
        // paged on two months at once: the summary shows the second one's sum once it has come
        View monthPage = AppHost.fragmentView(activity, MonthRefundFragment.class);
        android.support.v4.view.ViewPager months = monthPage.findViewById(R.id.month_viewpager);
        // Two steps without smooth scrolling land two months ahead, on the second instalment's
        // month: 4000 + 8000 × 0.10 / 12 = 4066.67 still to collect.
        months.setCurrentItem(months.getCurrentItem() + 1, false);
        months.setCurrentItem(months.getCurrentItem() + 1, false);
        AppHost.idle(2000);
        assertTrue(AppHost.visibleTexts(monthPage).toString(), AppHost.visibleTexts(monthPage).contains("未收 " + money(4000 + 8000 * 0.10 / 12)));
        back(activity);

        open(activity, "待收明细");
        assertTrue(ActivityManager.getTopFragment() instanceof WaitRefundDetailFragment);
        List<String> wait = AppHost.visibleTexts(top());
        // The waiting list shows the three-month record by its total, 12200.00, and by its
        // principal, 12000.00.
        assertTrue(wait.toString(), wait.containsAll(Arrays.asList(money(laterTotal), "12000.00")));
        // a waiting row offers to mark it received, and once received to mark it waiting again
        View row = findText(top(), "¥4100.00");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppHost.idle(1000);
        // The newest popup is the row's action sheet, which offers received, edit and details.
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppHost.visibleTexts(sheet).toString(), AppHost.visibleTexts(sheet).containsAll(Arrays.asList("已回款", "修改", "查看详情")));
        findText(sheet, "已回款").performClick();
        AppHost.idle(2000);
        // Once the row is marked received, clicking the same row again must offer 未回款 to undo it.
        row.performClick();
        AppHost.idle(1000);
        assertTrue(AppHost.visibleTexts(sheet).toString(), AppHost.visibleTexts(sheet).contains("未回款"));
        back(activity);

        open(activity, "分析报表");
        List<String> analyze = AppHost.visibleTexts(top());
        // The accumulated total is both principals, 10000 + 12000. The accumulated income is each
        // record's total less its principal, e.g. 12200 − 12000 = 200 for the second record.
        assertTrue(analyze.toString(), analyze.containsAll(Arrays.asList("累计总额 22000.00",
                "累计收益 " + money(todayTotal - 10000 + laterTotal - 12000))));
        // 待收平台 lists the platform still to pay, and lists it again after paging away and back
        assertTrue(analyze.toString(), analyze.contains("人人贷"));
        android.support.v4.view.ViewPager pages = top().findViewById(R.id.discover_viewpager);
        // Paging to the third page and back to the first must leave the waiting platform listed;
        // waitFor polls for up to three seconds.
        pages.setCurrentItem(2, false);
        AppHost.idle(1500);
        pages.setCurrentItem(0, false);
        AppHost.waitFor(() -> AppHost.visibleTexts(top()).contains("人人贷"), 3000);
        assertTrue(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("人人贷"));
        back(activity);

        // fifteen refunds, added in turn due yesterday, today and tomorrow: each list heads them once per group, also past a load-more
        for (int k = 0; k < 15; k++) post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", day(k % 3 - 31), "lendMoney", "1000", "rate", "10",
                "limitTime", "30", "limitType", "D");
        open(activity, "今日待收");
        rows = scrollToEnd(top().findViewById(R.id.recycler_id));
        // The list must hold exactly the 15 new refunds under the groups today, tomorrow and
        // overdue; the refund marked received earlier is not among them.
        assertEquals(Arrays.asList("今日", "明日", "逾期"), headers(rows));
        assertEquals(15, rows.getAdapter().getItemCount());
        // in edit mode a row checked, scrolled away and back, then unchecked is left out of the batch marked received
        AppHost.tap(top().findViewById(R.id.edit_mode_layout));
        rows.scrollToPosition(0);
        AppHost.idle(500);
        // Row 0 is checked, scrolled to the end of the list and back, and tapped again to uncheck
        // it. The batch mark must then leave it without the received badge.
        AppHost.tap(rows.getLayoutManager().findViewByPosition(0));
        scrollToEnd(rows).scrollToPosition(0);
        AppHost.idle(500);
        AppHost.tap(rows.getLayoutManager().findViewByPosition(0));
        AppHost.tap(top().findViewById(R.id.all_repayment));
        AppHost.idle(1000);
        assertEquals(View.GONE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.already_refund_img).getVisibility());
        back(activity);
        open(activity, "回款日历");
        List<String> dates = headers(scrollToEnd(top().findViewById(R.id.recycler_id)));
        // The calendar list's headers must be dates in strictly ascending order: equal to their
        // own sorted, deduplicated copy, with more than one of them.
        assertTrue(dates.toString(), dates.size() > 1 && dates.equals(new ArrayList<>(new java.util.TreeSet<>(dates))));
    }

    /** Lays the list out as on a phone and scrolls it to its end, as a user does to load the next page. */
    static RecyclerView scrollToEnd(RecyclerView rows) {
        // 1080 × 1920 pixels.
        return scrollToEnd(rows, 1080, 1920);
    }

    /** The same on a screen of the given size. */
    static RecyclerView scrollToEnd(RecyclerView rows, int width, int height) {
        // Measures and lays out the list at an exact size, so it has a viewport of that size to
        // scroll in.
        rows.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, width, height);
        // 100000 px is far past any content, so the list stops at its end; the idle lets a request
        // to load more, made there, finish.
        rows.scrollBy(0, 100000);
        AppHost.idle(3000);
        return rows;
    }

    /** The sticky headers a user meets going down the list, each once per run of rows under it. */
    static List<String> headers(RecyclerView rows) {
        StickyRecyclerAdapter<?, ?> a = (StickyRecyclerAdapter<?, ?>) rows.getAdapter();
        // A single header holder is bound to each position in turn, so headers are read from the
        // adapter for every item, including rows that are never laid out.
        RecyclerView.ViewHolder header = a.onCreateHeaderViewHolder(rows);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A header id of −1 marks a position with no header.
            if (a.getHeaderId(i) == -1) continue;
            a.onBindHeaderViewHolder(header, i);
            String t = ((TextView) header.itemView.findViewById(R.id.category_name)).getText().toString();
            // Only a change from the previously recorded text is added, so a run A, A, B, A yields
            // A, B, A, and a group split in two shows up as a repeated header.
            if (l.isEmpty() || !t.equals(l.get(l.size() - 1))) l.add(t);
        }
        return l;
    }

    @Test
    public void searchingTheReceivedTypeListsOnlyReceivedRefunds() throws Exception {
        MainActivity activity = AppHost.launchLoggedIn("13900000405", "pass1234");
        // This record was lent 60 days back for 30 days and is created with status BACKED, so it
        // is already received; the next record is still waiting.
        JSONObject done = post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(-60), "lendMoney", "5000", "rate", "12",
                "limitTime", "30", "limitType", "D", "status", "BACKED");
        JSONObject open = post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", day(0), "lendMoney", "8000", "rate", "10",
                "limitTime", "2", "limitType", "M", "hk-method", "AVERAGE_CAPITAL");
        activity.clickTabViewByIndex(0);
        AppHost.idle(2000);
        open(activity, "待收明细");
        // Before the search, the waiting list shows the open record's total.
        assertTrue(AppHost.visibleTexts(top()).contains(money(total(open))));
        top().findViewById(R.id.action_bar_search).performClick();
        AppHost.idle(1500);
        View search = top();
        // The second refund-type option is chosen before the search is submitted.
        search.findViewById(R.id.refundTypeCheck2Layout).performClick();
        AppHost.idle(500);
        search.findViewById(R.id.submit).performClick();
        AppHost.idle(3000);
        List<String> shown = AppHost.visibleTexts(top());
        // The result must hold the received record's total and leave out the waiting one.
        assertTrue(shown.toString(), shown.contains(money(total(done))));
        assertTrue(shown.toString(), !shown.contains(money(total(open))));
    }

    @Test
    public void searchingADateRangeOnOnePlatformListsOnlyItsRefundsDueThen() throws Exception {
        MainActivity activity = AppHost.launchLoggedIn("13900000408", "pass1234");
        // 陆金所: 12000 in three monthly instalments (4100.00, 4066.67, 4033.33); 人人贷: 5000 back once after 60 days
        post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(0), "lendMoney", "12000", "rate", "10",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL");
        post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", day(0), "lendMoney", "5000", "rate", "12",
                "limitTime", "60", "limitType", "D");
        activity.clickTabViewByIndex(0);
        AppHost.idle(2000);
        open(activity, "待收明细");
        // 5098.63 is 5000 + 5000 × 0.12 × 60 / 365 = 5000 + 98.63, the single 60-day refund.
        assertTrue(AppHost.visibleTexts(top()).containsAll(Arrays.asList("¥4100.00", "¥5098.63")));
        tap(top().findViewById(R.id.action_bar_search));
        View search = top();
        // from 40 to 70 days ahead: only the second instalment of 陆金所 and the 人人贷 refund fall in it
        pickDate(search.findViewById(R.id.search_start_time), 40);
        pickDate(search.findViewById(R.id.search_end_time), 70);
        assertEquals(day(40), ((TextView) search.findViewById(R.id.search_start_time)).getText().toString());
        tap(search.findViewById(R.id.select_platfrom));
        findText(top(), "陆金所").performClick();
        AppHost.idle(1000);
        // The platform chooser writes its pick back into the field.
        assertEquals("陆金所", ((TextView) search.findViewById(R.id.select_platfrom)).getText().toString());
        search.findViewById(R.id.submit).performClick();
        AppHost.idle(3000);
        List<String> shown = AppHost.visibleTexts(top());
        // With the platform filter as well, only the second three-month instalment remains.
        assertTrue(shown.toString(), shown.contains("¥4066.67"));
        for (String other : new String[]{"¥4100.00", "¥4033.33", "¥5098.63"}) assertTrue(shown.toString(), !shown.contains(other));
    }

    /** Taps a date field and sets the date wheels to that many days from today. */
    static void pickDate(View field, int offset) {
        field.performClick();
        AppHost.idle(500);
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, offset);
        ViewGroup wheels = (ViewGroup) AppHost.findInWindows(R.id.calendar_view);
        // Wheel indices count years from 1900, months from zero and days from zero, so the 14th of
        // the third month becomes month item 2 and day item 13.
        int[] items = {c.get(java.util.Calendar.YEAR) - 1900, c.get(java.util.Calendar.MONTH), c.get(java.util.Calendar.DAY_OF_MONTH) - 1};
        // The first three children of calendar_view are taken to be the year, month and day
        // wheels, in that order.
        for (int i = 0; i < 3; i++) ((com.velsanor.app.ui.widget.wheelview.WheelView) wheels.getChildAt(i)).setCurrentItem(items[i]);
        // The submit button is looked up from the wheels' root view, the window that holds them.
        wheels.getRootView().findViewById(R.id.submit).performClick();
        AppHost.idle(1000);
    }

    /** Two records on one platform, the older entered last, and the Home page asked again by switching tabs, as a user returning to it does. */
    static MainActivity withTwoRecords(String mobile) throws Exception {
        MainActivity activity = AppHost.launchLoggedIn(mobile, "pass1234");
        post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(0), "lendMoney", "12000", "rate", "10",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "b");
        // Lent 40 days back for 40 days, this 10000 at 12% is due today with 10000 × 0.12 × 40 /
        // 365 = 131.51 of interest; the first record adds three waiting instalments.
        post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(-40), "lendMoney", "10000", "rate", "12",
                "limitTime", "40", "limitType", "D", "platAccount", "a");
        // Switching to tab 1 and back makes Home request its data again, with both records
        // present.
        activity.clickTabViewByIndex(1);
        AppHost.idle(1500);
        activity.clickTabViewByIndex(0);
        AppHost.idle(3000);
        return activity;
    }

    static java.util.Map<String, String> items(View screen, int... ids) {
        java.util.Map<String, String> m = new java.util.HashMap<>();
        // The items of all named detail views are merged by label; a label repeated in a later
        // view overwrites the earlier value.
        for (int id : ids) for (DetailItem i : ((InvestDetailView) screen.findViewById(id)).getItems()) m.put(i.getTable(), i.getValue());
        return m;
    }

    static void tap(View v) throws InterruptedException {
        // Sleeps in real time before clicking, then idles three seconds for the opened screen to
        // load.
        Thread.sleep(850);
        v.performClick();
        AppHost.idle(3000);
    }

    @Test
    public void platformStatisticsAddUpTheRecordsAndMarkingARefundReceivedMovesIt() throws Exception {
        MainActivity activity = withTwoRecords("13900000406");
        RecyclerView home = activity.findViewById(R.id.tally_home_recycler_id);
        home.scrollToPosition(1);
        AppHost.idle(1000);
        // Clicking the Home list's row at position 1 must open the platform statistics.
        tap(home.getLayoutManager().findViewByPosition(1));
        assertTrue(ActivityManager.getTopFragment() instanceof PlatStatisticalFragment);
        View screen = top();
        // its records stand under their months, the newest first
        assertEquals(Arrays.asList(day(0).substring(0, 7), day(-40).substring(0, 7)), headers(screen.findViewById(R.id.recycler_id)));
        java.util.Map<String, String> m = items(screen, R.id.detail_view1, R.id.detail_view2, R.id.detail_view3);
        assertEquals("22000.00", m.get("待收本金"));
        // Four refunds are waiting: the 40-day record's single refund and the three instalments.
        assertEquals("4", m.get("待收笔数"));
        assertEquals("0.00", m.get("已赚利息"));
        // the white 待收收益 / 待收笔数 / 待收年化 stand on the blue of the header
        assertEquals(0xFF2FB2F6, ((android.graphics.drawable.ColorDrawable) screen.findViewById(R.id.detail_view1).getBackground()).getColor());
        // 131.51 is the interest of the 40-day record due today.
        String today = String.format("%.2f", 10000 * 0.12 * 40 / 365);
        assertEquals(today, ((TextView) ((ViewGroup) screen.findViewById(R.id.wait_refund_layout)).getChildAt(0).findViewById(R.id.text3)).getText());
        ((ViewGroup) screen.findViewById(R.id.wait_refund_layout)).getChildAt(0).performClick();
        AppHost.idle(1000);
        findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "已回款").performClick();
        AppHost.idle(3000);
        m = items(screen, R.id.detail_view1, R.id.detail_view3);
        // Marking it received leaves three refunds waiting and moves its interest into earned
        // interest.
        assertEquals("3", m.get("待收笔数"));
        assertEquals(today, m.get("已赚利息"));
        // a third record on the platform, back in 45 days: between the second record's first and second instalments
        double third = total(post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", day(0), "lendMoney", "5000", "rate", "12",
                "limitTime", "45", "limitType", "D", "platAccount", "c"));
        tap(screen.findViewById(R.id.refundLayoutHint));
        assertTrue(ActivityManager.getTopFragment() instanceof PlatStatisticalWaitRefundFragment);
        List<String> wait = AppHost.visibleTexts(top());
        // Waiting is the three-month record's 12200 plus the new record's total; received is the
        // 10000 principal plus the 131.51 interest.
        assertTrue(wait.toString(), wait.containsAll(Arrays.asList("待收 " + money(12200 + third), "已收 " + money(10000 + Double.parseDouble(today)))));
        // the waiting rows stand under their dates' headers in date order
        List<String> dates = headers(top().findViewById(R.id.recycler_id));
        List<String> sorted = new ArrayList<>(dates);
        Collections.sort(sorted);
        // The four dates are the three instalments and the 45-day refund; yyyy-MM-dd strings sort
        // in date order as plain text.
        assertEquals(4, dates.size());
        assertEquals(sorted, dates);
        assertTrue(dates.toString(), dates.contains(day(45)));
    }

    /**
     * Runs at a 360 × 640 dp screen with native graphics, so layout and drawing happen at a phone
     * size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void investStatisticsAndTheMonthAnalysisSearchFollowTheRecords() throws Exception {
        MainActivity activity = withTwoRecords("13900000407");
        tap(activity.findViewById(R.id.tally_home_total_money));
        assertTrue(ActivityManager.getTopFragment() instanceof InvestStatisticalFragment);
        java.util.Map<String, String> m = items(top(), R.id.detail_view1, R.id.detail_view2);
        assertEquals("22000.00", m.get("待收本金"));
        assertEquals("0.00", m.get("已赚利息"));
        List<String> stats = AppHost.visibleTexts(top());
        // The 32-day total takes the refund due today, 10000 + 131.51, and the first instalment,
        // 4000 + 100, which falls within the next month: 14231.51.
        assertTrue(stats.toString(), stats.contains("32天总额: " + money(10000 + 10000 * 0.12 * 40 / 365 + 4000 + 100)));
        // the year sheet scrolls down to 2013年, which shows that year's statistics; 取消 closes it
        AppHost.tapShown(top().findViewById(R.id.invest_statistical_year));
        AppHost.tapShown(findText(AppHost.popup().getContentView(), "2013年"));
        AppHost.idle(1500);
        assertEquals("2013年", AppHost.text(top(), R.id.invest_statistical_year));
        // No record falls in 2013 at this point, so that year's annual rate is 0.00.
        assertEquals("年化: 0.00", AppHost.text(top(), R.id.invest_analyze_year_rate));
        AppHost.tapShown(top().findViewById(R.id.invest_statistical_year));
        AppHost.tapShown(AppHost.popup().getContentView().findViewById(R.id.cancel_btn));
        AppHost.idle(1000);
        assertTrue(!AppHost.popup().isShowing());
        // a record lent in 2013: month analysis first shows the last 12 months it names, which leave it out
        post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", "2013-05-10", "lendMoney", "3000", "rate", "10",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "d");
        tap(top().findViewById(R.id.jumpMonthWaitRefund));
        assertTrue(ActivityManager.getTopFragment() instanceof AnalyzeFragment);
        ((android.support.v4.view.ViewPager) top().findViewById(R.id.discover_viewpager)).setCurrentItem(1, false);
        AppHost.idle(1500);
        // The month list's texts are read from the grandparent of the search control, the page
        // that holds both.
        List<String> first = AppHost.visibleTexts((View) top().findViewById(R.id.month_analyze_search).getParent().getParent());
        assertTrue(first.toString(), first.containsAll(Arrays.asList(day(0).substring(0, 7), day(-40).substring(0, 7), "累计总额 22000.00")));
        // The record lent in 2013 is outside the last twelve months, so it is not listed.
        assertTrue(first.toString(), !first.contains("2013-05"));
        tap(top().findViewById(R.id.analyze_search));
        // Start and end are both set straight into the date fields as this month, in the fields'
        // own year-and-month format, without opening their pickers.
        String month = new SimpleDateFormat("yyyy年MM月").format(new Date());
        ((TextView) top().findViewById(R.id.start_date)).setText(month);
        ((TextView) top().findViewById(R.id.end_date)).setText(month);
        top().findViewById(R.id.submit).performClick();
        AppHost.idle(3000);
        List<String> analyze = AppHost.visibleTexts(top());
        // Only the three-month record was lent this month: 12000 of principal and 100 + 66.67 +
        // 33.33 = 200 of interest at 10%.
        assertTrue(analyze.toString(), analyze.containsAll(Arrays.asList("累计总额 12000.00", "累计收益 200.00", "年化 10.00")));
        // the total's rate is the searched month's, not that of all records (10.91)
        View page = (View) top().findViewById(R.id.month_analyze_search).getParent().getParent();
        // The rate is read from the searched page's own rate view.
        assertEquals("年化 10.00", ((TextView) page.findViewById(R.id.rate)).getText().toString());
    }
}
