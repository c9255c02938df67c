/*
 * Robolectric tests that drive the Discover tab (tab index 1) of MainActivity against the server
 * AppHost.startServer starts once per class. openGrades, names, open, rows and investor are shared
 * steps: open reaches a screen, rows waits for its list, and the assertions read adapter items or
 * visible texts. Before each test the stored User entity is removed, so a test is a visitor unless
 * it goes through investor, which logs in and records two investments made today. Screens that
 * open from a tap go through open, which first waits out the app's 800 ms guard against double
 * jumps, so consecutive jumps are not swallowed.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.entity.InvestActivityResult;
import com.velsanor.app.entity.LoanResult;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.entity.ShellInvestResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.New.NewGradeAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.NewGradeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.FetchShellPlanFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.ShellInvestsFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.BlackListActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRankingFragment;
import com.velsanor.app.ui.Fragment.Invest.LoanFragment;
import com.velsanor.app.ui.Fragment.Invest.PlatActivityFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.NewUser.InvestActivityFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The Discover tab's platform grades, ranked by the stand-in from its platforms. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void visitor() {
        // Clearing the stored User means a login from an earlier test does not carry over into
        // this one.
        EntityFactory.RemoveEntity(User.class);
    }

    /**
     * Reaches the grade list through the Discover tab's menu2 entry and returns the fragment's
     * root once its list has rows.
     */
    static View openGrades() {
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        main.clickTabViewByIndex(1);
        // Waits for the tab switch to settle; without it the menu2 view may not be ready for the
        // click.
        AppHost.idle(1000);
        main.findViewById(R.id.menu2).performClick();
        AppHost.idle(500);
        Fragment top = (Fragment) ActivityManager.getTopFragment();
        assertTrue(top instanceof NewGradeFragment);
        RecyclerView rv = top.getView().findViewById(R.id.recycler_id);
        // The waitFor covers the list's load; a test using the result assumes at least one row
        // arrived within 5 s.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000);
        return top.getView();
    }

    /**
     * Reads platform names straight from the adapter's items in adapter order, so it reflects
     * sorting and filtering without any layout.
     */
    static List<String> names(View root) {
        List<String> l = new ArrayList<>();
        NewGradeAdapter adapter = (NewGradeAdapter) ((RecyclerView) root.findViewById(R.id.recycler_id)).getAdapter();
        // Each item is cast to RankingResult.PlatGradeListEntity; an item of another type would
        // fail the test with a ClassCastException.
        for (int i = 0; i < adapter.getItemCount(); i++) l.add(((RankingResult.PlatGradeListEntity) adapter.getList().get(i)).platName);
        return l;
    }

    @Test
    public void gradesListThePlatformsAndSortByEachRanking() {
        View root = openGrades();
        // the problem platform is left out; the seeded P2P platforms come in the stand-in's order
        assertEquals(List.of("陆金所", "人人贷", "拍拍贷", "宜人贷", "积木盒子"), names(root));
        RecyclerView rv = root.findViewById(R.id.recycler_id);
        // The RecyclerView has no size under Robolectric until it is measured and laid out;
        // 480×3000 gives room for all five rows to become child views.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        // Checks the drawn first row and not just the adapter, so the adapter order and the views
        // agree.
        assertEquals("陆金所", AppHost.visibleTexts(rv.getChildAt(0)).get(0));

        // the second column ranks by age: the oldest platform first, and a second tap reverses it
        root.findViewById(R.id.grade_sort2).performClick();
        assertEquals(List.of("拍拍贷", "人人贷", "陆金所", "宜人贷", "积木盒子"), names(root));
        root.findViewById(R.id.grade_sort2).performClick();
        assertEquals(List.of("积木盒子", "宜人贷", "陆金所", "人人贷", "拍拍贷"), names(root));
        // the first column ranks by grade
        root.findViewById(R.id.grade_sort1).performClick();
        // Switching to grade_sort1 replaces the age order with the grade order.
        assertEquals(List.of("积木盒子", "宜人贷", "拍拍贷", "人人贷", "陆金所"), names(root));
    }

    @Test
    public void searchFiltersByNameAndShowsTheEmptyHint() {
        View root = openGrades();
        // The search field is shown only after this tap, hence the idle before reading it.
        root.findViewById(R.id.gradle_search).performClick();
        AppHost.idle(200);
        EditText search = root.findViewById(R.id.gradle_search_edit);
        // Filtering happens as the text changes, since names is read with no idle between; "人"
        // keeps only the two names containing that character.
        search.setText("人");
        assertEquals(List.of("人人贷", "宜人贷"), names(root));
        search.setText("没有");
        // A query matching nothing leaves the adapter empty and must bring up the 暂无相关内容 hint.
        assertEquals(0, names(root).size());
        assertTrue(AppHost.visibleTexts(root).contains("暂无相关内容"));
        // cancelling restores the whole list
        root.findViewById(R.id.cancel_search).performClick();
        AppHost.idle(500);
        // After cancelling, all five platforms are back and the empty hint is gone.
        assertEquals(5, names(root).size());
        assertTrue(!AppHost.visibleTexts(root).contains("暂无相关内容"));
    }

    /** Taps an entry that opens a screen, past the app's 800 ms guard against double jumps. */
    static View open(View entry, Class<?> screen) throws InterruptedException {
        // 850 ms is just past the 800 ms guard; a shorter wait would let the tap be ignored and
        // the screen check below fail.
        Thread.sleep(850);
        entry.performClick();
        AppHost.idle(1000);
        // The message passed to assertTrue is the actual top fragment, so a failure names the
        // screen that opened instead.
        assertTrue(String.valueOf(ActivityManager.getTopFragment()), screen.isInstance(ActivityManager.getTopFragment()));
        return ((Fragment) ActivityManager.getTopFragment()).getView();
    }

    /**
     * Waits until the list's adapter holds exactly size items, failing after 5 s, and returns
     * those items; size must match the final count, since a list that passes through it and keeps
     * loading is not waited for.
     */
    static List<?> rows(View root, int size) {
        RecyclerHeaderFooterAdapter<?, ?> adapter = (RecyclerHeaderFooterAdapter<?, ?>) ((RecyclerView) root.findViewById(R.id.recycler_id)).getAdapter();
        assertTrue(AppHost.waitFor(() -> adapter.getList().size() == size, 5000));
        return adapter.getList();
    }

    /** A user who put 8000 and 4000 into two platforms today. */
    static MainActivity investor(String mobile) throws Exception {
        // Logs in and then records the two investments through the server's
        // invest/app2AddInvestRecord endpoint, both dated today.
        MainActivity main = AppHost.launchLoggedIn(mobile, "abc12345");
        String today = RefundCalendarJobTest.day(0);
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", today, "lendMoney", "8000", "rate", "12",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "a");
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", today, "lendMoney", "4000", "rate", "10",
                "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "b");
        // The Discover tab is selected only after both posts, so the screens opened from it see
        // the 12000 total.
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        return main;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp", fontScale = 1.15f)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void platformActivitiesLeadToTheShellPlanOfThisMonthsInvestments() throws Exception {
        // Each test uses its own mobile number, so the investments posted here are not counted in
        // the other tests.
        MainActivity main = investor("13900001401");
        View root = open(main.findViewById(R.id.to_plat_activity), PlatActivityFragment.class);
        // one activity for each platform without a problem, under the wallet's balance
        assertEquals(5, rows(root, 5).size());
        // The wallet cell holds two lines: its label and the balance.
        assertEquals("我的钱包\n钱包余额: 20.00", text(root, R.id.my_wallet));
        // the balance's figure and 现金红包拿不停 show whole in their cells; at the large font size they wrap,
        // as they do at the normal size where fonts' hinted widths are a pixel wider
        for (int id : new int[]{R.id.my_wallet, R.id.invite_frient}) {
            TextView cell = root.findViewById(id);
            AppHost.scrollToShown(cell);
            // A cell fits when its text layout's height plus its top and bottom compound padding
            // is no more than the view's height; the test runs at 360×640 dp with fontScale 1.15
            // and native graphics, so real font widths are used.
            assertTrue(cell.getText() + " fits", cell.getLayout().getHeight() + cell.getCompoundPaddingTop() + cell.getCompoundPaddingBottom() <= cell.getHeight());
        }

        // 12000 this month reaches the second shell level; the next one needs 50000
        View plan = open(root.findViewById(R.id.shibei_plan), FetchShellPlanFragment.class);
        assertTrue(AppHost.waitFor(() -> text(plan, R.id.level_hint).length() > 0, 5000));
        // 38000.00 is 50000 minus the 12000 this user invested this month (8000 + 4000).
        assertEquals("再投资38000.00元升级为银贝壳", text(plan, R.id.level_hint));
        assertEquals("彩贝壳：月投资满10000元", text(plan, R.id.level2_desrc));
        // 12.00 is a thousandth of the month's 12000.
        assertEquals("12.00", text(plan, R.id.monthDecPrizeMoney));
        // Only the level-2 badge shows; level 1 is GONE, not merely hidden.
        assertTrue(plan.findViewById(R.id.user_shell_level2).getVisibility() == View.VISIBLE
                && plan.findViewById(R.id.user_shell_level1).getVisibility() == View.GONE);

        // the monthly history of the plan's rewards
        View history = open(plan.findViewById(R.id.other_invest), ShellInvestsFragment.class);
        // Exactly one month is listed: the current one, built from today's two investments.
        ShellInvestResult.FetchShellMonth month = (ShellInvestResult.FetchShellMonth) rows(history, 1).get(0);
        // The month key is formatted as yyyy-MM from the device clock, matching the current month.
        assertEquals(new SimpleDateFormat("yyyy-MM").format(new Date()), month.monthDate);
        assertEquals("12000.00", month.investTotalMoney);
        assertEquals("12.00", month.prizeMoney);
        assertEquals("12.00", text(history, R.id.total_money));
    }

    @Test
    public void investActivitiesListTheUsersInvestmentsToShare() throws Exception {
        MainActivity main = investor("13900001402");
        View root = open(main.findViewById(R.id.to_plat_activity), PlatActivityFragment.class);
        View wallet = open(root.findViewById(R.id.my_wallet), WalletFragment.class);
        View list = open(wallet.findViewById(R.id.invest_activity_layout), InvestActivityFragment.class);
        // Two rows, one for each investment posted by investor.
        List<?> rows = rows(list, 2);
        // the newest first, each with its red packet of a thousandth of the money
        assertEquals("红包4.00元", ((InvestActivityResult.ActivityInvestBean) rows.get(0)).message);
        assertEquals("红包8.00元", ((InvestActivityResult.ActivityInvestBean) rows.get(1)).message);
        assertTrue(list.findViewById(R.id.empty_text).getVisibility() != View.VISIBLE);
        // a tap on one offers the ways to share it
        RecyclerView rv = list.findViewById(R.id.recycler_id);
        // Lays out the list so rv.getChildAt(0) exists to be clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 2000);
        rv.getChildAt(0).performClick();
        AppHost.idle(500);
        // The share options appear in a separate window, so they are searched for across windows
        // rather than in the fragment's view.
        assertTrue(AppHost.findInWindows(R.id.wechat_shared_layout) != null);
    }

    @Test
    public void theNoticeBarAndTheLoansShowForAVisitor() throws Exception {
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        // the notice is the stand-in's latest news title, in one row with the horn and the arrow picture
        AppHost.noticeBarShows(main.findViewById(R.id.fragment_content), "股票账户如何计算持仓盈亏");
        View root = open(main.findViewById(R.id.to_load), LoanFragment.class);
        // The loan list holds two loans, and its first entry's describe string is checked.
        List<?> loans = rows(root, 2);
        assertEquals("额度5000-50000元，月利率0.42%", ((LoanResult.Loan) loans.get(0)).describe);
    }

    @Test
    public void theOtherEntriesOpenAndThePlanAsksAVisitorToLogIn() throws Exception {
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        // Opens the ranking screen and goes back; the back press returns to the tab before the
        // next entry is tapped.
        open(main.findViewById(R.id.menu1), CurrentRankingFragment.class);
        main.onBackPressed();
        AppHost.idle(1000);
        // Waits out the 800 ms jump guard by hand, since this tap is not made through open.
        Thread.sleep(850);
        main.findViewById(R.id.menu4).performClick();
        AppHost.idle(500);
        // menu4 starts BlackListActivity as an activity, so it is checked through the next started
        // intent, not the top fragment.
        assertEquals(BlackListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        View root = open(main.findViewById(R.id.to_plat_activity), PlatActivityFragment.class);
        // A visitor tapping the shell plan is sent to the login screen instead of
        // FetchShellPlanFragment.
        open(root.findViewById(R.id.shibei_plan), UserLoginFragment.class);
    }
}
