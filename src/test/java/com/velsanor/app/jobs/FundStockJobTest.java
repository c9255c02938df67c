/*
 * Robolectric tests that enter funds and stocks from the Home tab (tab index 0) and check the
 * totals, trade rows and histories the app then shows. clickRowWith and find locate and tap rows
 * by their visible text, and buyFund, boughtFundDetail, openFund, tapOpen, clickPopupText and
 * closeHint wrap the user's steps; each step idles or waits for the server's answer before the
 * next reads the screen. Buy and plan forms open as FundPageAct activities, picked up with
 * nextActivity, while details, sell pages and histories are fragments read from ActivityManager's
 * top fragment. Each test logs in under its own mobile number, and the server is started once per
 * class.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.back;
import static com.velsanor.app.AppHost.daysAgo;
import static com.velsanor.app.AppHost.findPage;
import static com.velsanor.app.AppHost.hintShows;
import static com.velsanor.app.AppHost.nextActivity;
import static com.velsanor.app.AppHost.rowTexts;
import static com.velsanor.app.AppHost.sleep;
import static com.velsanor.app.AppHost.text;
import static com.velsanor.app.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Activity.Tally.FundPageAct;
import com.velsanor.app.ui.Activity.Tally.QuickAddFundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundCycleStrategy;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundHistoryFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundHistoryValueFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundOperatorDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.StockRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.StockDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.NewHomeFragment;
import com.velsanor.app.ui.Fragment.HomePagerFragment;
import com.velsanor.app.ui.HomePage.AddAccountPage;
import com.velsanor.app.ui.HomePage.FundPage;
import com.velsanor.app.ui.HomePage.StockPage;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Funds and stocks, bought and sold from the Home tab's pages. */
@RunWith(RobolectricTestRunner.class)
public class FundStockJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void fundBoughtTwiceShowsTheSumAndStockPartlySoldShowsWhatIsLeft() {
        // Logs in directly, so there is no guide page to pass.
        MainActivity main = AppHost.launchLoggedIn("13700000701", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);

        // the add page's grid: 基金 opens the fund tally pages
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "基金");
        Activity fundAct = nextActivity(FundPageAct.class);
        // The buy form's fields, taken from the save button's parent, must all be ones
        // AppHost.unnamedFields does not report.
        assertEquals(Collections.emptyList(), AppHost.unnamedFields((View) fundAct.findViewById(R.id.save).getParent()));
        // the app's own checks: no fund chosen, then a money-market fund
        fundAct.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请选择基金"));
        fundAct.findViewById(R.id.select_fund).performClick();
        AppHost.idle(1000);
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(ActivityManager.getTopFragment().getView()));
        clickRowWith(fundAct, R.id.recycler_id, "天弘余额宝货币");
        // Picking a money-market fund is refused with its own hint, so the next row tapped is the
        // fund actually bought.
        assertTrue("a money-market fund cannot be tallied", hintShows("暂不支持货币型基金记账"));
        clickRowWith(fundAct, R.id.recycler_id, "易方达消费行业");
        buyFund(fundAct, "10000");

        // the home page now holds the fund book; its list shows the holding
        AppHost.idle(1500);
        FundPage fundPage = findPage(main, FundPage.class);
        // The home tab's FundPage only lists the fund once its book has loaded, hence the wait
        // before tapping the row.
        AppHost.waitFor(() -> AppHost.visibleTexts(fundPage).contains("易方达消费行业"), 5000);
        clickRowWith(fundPage, R.id.recycler_id, "易方达消费行业");
        assertTrue(ActivityManager.getTopFragment() instanceof FundDetailFragment);
        View detail = ((FundDetailFragment) ActivityManager.getTopFragment()).getView();
        // 10000.00 is the first buy's money, shown as the position's total.
        AppHost.waitFor(() -> "10000.00".equals(text(detail, R.id.total_money)), 5000);

        detail.findViewById(R.id.buy).performClick();
        AppHost.idle(500);
        buyFund(nextActivity(FundPageAct.class), "5000");
        // 15000.00 = 10000 from the first buy + 5000 from this one.
        assertTrue("the position's cost is the sum of both buys",
                AppHost.waitFor(() -> "15000.00".equals(text(detail, R.id.total_money)), 5000));

        // stocks: buy 300 shares, sell 100
        detail.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(500);
        // Stocks open as a fragment on the same activity, not a FundPageAct, so the form is read
        // from the top fragment.
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "股票");
        View add = ActivityManager.getTopFragment().getView();
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(add));
        add.findViewById(R.id.select_stock).performClick();
        AppHost.idle(1000);
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(ActivityManager.getTopFragment().getView()));
        // The stock list is a fragment placed over the add form; tapping 贵州茅台 fills the form's
        // choice and returns to it.
        clickRowWith(ActivityManager.getTopFragment().getView(), R.id.recycler_id, "贵州茅台");
        ((TextView) add.findViewById(R.id.stock_count)).setText("300");
        ((TextView) add.findViewById(R.id.money)).setText("1600");
        add.findViewById(R.id.save).performClick();
        // The answer to the save comes as a popup hint that must be dismissed before the stock
        // page is used.
        closeHint();

        StockPage stockPage = findPage(main, StockPage.class);
        AppHost.waitFor(() -> AppHost.visibleTexts(stockPage).contains("贵州茅台"), 5000);
        clickRowWith(stockPage, R.id.recycler_id, "贵州茅台");
        View stock = ActivityManager.getTopFragment().getView();
        // 495000.00 is the market value of the 300 shares, 1650 each; the 1600 entered is the buy
        // price, not the figure shown.
        AppHost.waitFor(() -> "495000.00".equals(text(stock, R.id.total_money)), 5000);
        stock.findViewById(R.id.sell).performClick();
        AppHost.idle(1000);
        View sell = ActivityManager.getTopFragment().getView();
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(sell));
        type(sell, R.id.count, "100");
        type(sell, R.id.money, "1700");
        sell.findViewById(R.id.save).performClick();
        // a second tap before the answer comes sells nothing more
        AppHost.idle(0);
        sell.findViewById(R.id.save).performClick();
        closeHint();
        assertTrue(ActivityManager.getTopFragment() instanceof StockDetailFragment);
        // 330000.00 is 200 shares at 1650, the same price as 495000 / 300, so only one sale of 100
        // was counted despite the two taps.
        assertTrue("the detail shows the market value of the 200 shares left",
                AppHost.waitFor(() -> "330000.00".equals(text(stock, R.id.total_money)), 5000));
        // Row 1 of the detail's list is the sale: 100 shares at 1700.00, 170000.00 in all.
        assertTrue(rowTexts(stock, 1).toString(), rowTexts(stock, 1).containsAll(Arrays.asList("卖出", "1700.00", "100", "170000.00")));

        // back on the stock book, 隐藏 masks its total and is drawn apart while on
        stock.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        // switchMasks toggles the stock page's 隐藏 switch and checks that total_money is masked
        // while it is on.
        AppHost.switchMasks(stockPage.findViewById(R.id.switch_pass_mode), stockPage, R.id.total_money);
    }

    /** Taps the shown hint away, once the answer has come. */
    static void closeHint() {
        // Waits for the latest popup to be showing, since the answer that opens it arrives
        // asynchronously; the result is not checked, so a missing popup surfaces on the next line.
        AppHost.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing();
        }, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        // Gives the screen time to return and reload after the popup closes.
        AppHost.idle(1500);
    }

    // ---- steps a user takes

    /** On a fund buy page, its fund chosen: types the money, picks today, saves. */
    static void buyFund(Activity act, String money) {
        ((TextView) act.findViewById(R.id.money)).setText(money);
        // The date field opens a date picker popup; submitting it unchanged picks today.
        act.findViewById(R.id.date).performClick();
        AppHost.idle(500);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.submit).performClick();
        AppHost.idle(1500);
        act.findViewById(R.id.save).performClick();
        // A saved buy finishes its activity; waiting on isFinishing is how the step knows the
        // server accepted it.
        AppHost.waitFor(act::isFinishing, 5000);
        assertTrue("the buy is saved and its page closes", act.isFinishing());
    }

    /**
     * Depth-first collection of v and all its descendants that are instances of cls, the view
     * itself included.
     */
    static void find(View v, Class<?> cls, List<View> out) {
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), cls, out);
        }
    }

    static void clickRowWith(Activity act, int listId, String text) {
        // Searches from the activity's decor view so lists in any of its fragments are found.
        clickRowWith(act.getWindow().getDecorView(), listId, text);
    }

    /** Taps the row of the shown list (by id) that shows the text. */
    static void clickRowWith(View root, int listId, String text) {
        List<View> lists = new java.util.ArrayList<>();
        find(root, RecyclerView.class, lists);
        for (View v : lists) {
            // Skips lists with another id or not shown, so a hidden list sharing the id, such as
            // one under a covering screen, is never tapped.
            if (v.getId() != listId || !v.isShown()) continue;
            RecyclerView rv = (RecyclerView) v;
            // Measures at 1080 wide and up to 4000 high, then lays out at least 1920 high, so rows
            // exist as child views even in a short list.
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1920));
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                // Only the first row whose visible texts include text exactly is tapped; a later
                // list or row with the same text is never reached.
                if (AppHost.visibleTexts(row).contains(text)) {
                    row.performClick();
                    AppHost.idle(1000);
                    return;
                }
            }
        }
        // Reached only when no shown list with that id has a matching row among its laid-out
        // children.
        throw new AssertionError("no shown row with " + text);
    }

    // ---- the fund's plan, trades, history values and closed positions

    /** Logs in and buys 10000 of the consumer fund; returns its opened detail. */
    static View boughtFundDetail(MainActivity main) {
        // Assumes a logged-in main activity; the steps match the first test's fund purchase
        // without the validation checks.
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "基金");
        Activity fundAct = nextActivity(FundPageAct.class);
        fundAct.findViewById(R.id.select_fund).performClick();
        AppHost.idle(1000);
        clickRowWith(fundAct, R.id.recycler_id, "易方达消费行业");
        buyFund(fundAct, "10000");
        // openFund returns the detail view once its total has loaded.
        return openFund(main);
    }

    static View openFund(MainActivity main) {
        AppHost.idle(1500);
        FundPage fundPage = findPage(main, FundPage.class);
        AppHost.waitFor(() -> AppHost.visibleTexts(fundPage).contains("易方达消费行业"), 5000);
        // sleep comes from AppHost and precedes the tap, as open in DiscoverJobTest waits out the
        // jump guard before it.
        sleep();
        clickRowWith(fundPage, R.id.recycler_id, "易方达消费行业");
        View detail = ActivityManager.getTopFragment().getView();
        // Waits until total_money holds any text, so the callers can compare a loaded figure and
        // not an empty one.
        AppHost.waitFor(() -> text(detail, R.id.total_money) != null && !text(detail, R.id.total_money).isEmpty(), 5000);
        return detail;
    }

    /**
     * Like open in DiscoverJobTest: waits via AppHost.sleep, taps, then checks the top fragment is
     * of the given screen type and returns its view.
     */
    static View tapOpen(View v, Class<?> screen) {
        sleep();
        v.performClick();
        AppHost.idle(1500);
        assertTrue(String.valueOf(ActivityManager.getTopFragment()), screen.isInstance(ActivityManager.getTopFragment()));
        return ActivityManager.getTopFragment().getView();
    }

    /** Taps the view of the shown popup that shows the text. */
    static void clickPopupText(String text) {
        List<View> views = new java.util.ArrayList<>();
        // Looks in the most recent popup's content for a TextView whose whole text equals text.
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), TextView.class, views);
        for (View v : views) {
            if (text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                AppHost.idle(1500);
                return;
            }
        }
        // Thrown when no TextView in that popup matches, so a changed label fails loudly rather
        // than silently doing nothing.
        throw new AssertionError("no " + text + " in the popup");
    }

    /** The shares the shown fund detail holds (the sell page is handed them). */
    static String heldShare() {
        try {
            // The shares are read from the detail fragment's private mResult field, which requires
            // the top fragment to be a FundDetailFragment when called.
            java.lang.reflect.Field f = FundDetailFragment.class.getDeclaredField("mResult");
            f.setAccessible(true);
            return ((com.velsanor.app.entity.FundDetailResult) f.get(ActivityManager.getTopFragment())).fundShare;
        } catch (ReflectiveOperationException e) {
            // Any reflection failure, such as a renamed field, is turned into a test failure.
            throw new AssertionError(e);
        }
    }

    @Test
    public void timingPlanDeductsEachWeekUntilItIsEnded() {
        MainActivity main = AppHost.launchLoggedIn("13700000702", "pass1234");
        View detail = boughtFundDetail(main);
        View plan = tapOpen(detail.findViewById(R.id.to_strategy), FundCycleStrategy.class);
        // Before any plan exists, strategy_layout is GONE and only add_strategy is visible.
        assertEquals("no plan yet: only the add entry shows", View.GONE, plan.findViewById(R.id.strategy_layout).getVisibility());
        assertEquals(View.VISIBLE, plan.findViewById(R.id.add_strategy).getVisibility());
        plan.findViewById(R.id.add_strategy).performClick();
        AppHost.idle(500);
        Activity act = nextActivity(FundPageAct.class);
        assertEquals(Collections.emptyList(), AppHost.unnamedFields((View) act.findViewById(R.id.save).getParent()));
        act.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        // Saving a plan without an amount is refused with the 请输入定投金额 hint.
        assertTrue(hintShows("请输入定投金额"));
        // a weekly plan (on Mondays, the default) that started 13 days ago has deducted twice
        ((TextView) act.findViewById(R.id.start_date)).setText(daysAgo(13));
        ((TextView) act.findViewById(R.id.money)).setText("1000");
        act.findViewById(R.id.save).performClick();
        AppHost.waitFor(act::isFinishing, 5000);
        assertTrue(act.isFinishing());
        // Two back presses leave the plan screen and the fund detail so openFund can reopen the
        // detail fresh.
        back();
        back();
        detail = openFund(main);
        View d = detail;
        // 12000.00 = the 10000 bought + 2 weekly deductions of 1000.
        assertTrue(text(d, R.id.total_money), AppHost.waitFor(() -> "12000.00".equals(text(d, R.id.total_money)), 5000));
        // Row 2 of the trade list is a 定投 deduction.
        assertTrue(rowTexts(detail, 2).toString(), rowTexts(detail, 2).contains("定投"));

        // the plan's answer comes before the screen's first frame
        ShadowChoreographer.setPaused(true);
        // The choreographer is paused just before this, so no frame is drawn until firstFrameAfter
        // runs.
        sleep();
        detail.findViewById(R.id.to_strategy).performClick();
        // Runs the click's queued main-thread work while frames are held back.
        shadowOf(Looper.getMainLooper()).idle();
        // firstFrameAfter checks that by the first frame the status already reads 进行中, i.e. the
        // plan's answer arrived before anything was drawn.
        AppHost.firstFrameAfter(detail, () -> "进行中".equals(text(ActivityManager.getTopFragment().getView(), R.id.status)));
        // Unpausing lets normal frames resume for the rest of the test.
        ShadowChoreographer.setPaused(false);
        AppHost.idle(1500);
        plan = ActivityManager.getTopFragment().getView();
        assertEquals("a running plan hides the add entry", View.GONE, plan.findViewById(R.id.add_strategy).getVisibility());
        // add_strategy is hidden yet its background is already a BitmapDrawable, built before the
        // first frame.
        assertTrue("its striped background was built first", plan.findViewById(R.id.add_strategy).getBackground() instanceof BitmapDrawable);
        assertEquals("每周(周一)", text(plan, R.id.cycle));
        assertEquals("1000.00", text(plan, R.id.money));
        assertEquals("进行中", text(plan, R.id.status));
        plan.findViewById(R.id.strategy_layout).performClick();
        AppHost.idle(500);
        // The plan's popup offers 结束定投; choosing it must switch the status to 已结束 and bring back
        // the add entry.
        clickPopupText("结束定投");
        assertEquals("已结束", text(plan, R.id.status));
        assertEquals(View.VISIBLE, plan.findViewById(R.id.add_strategy).getVisibility());
    }

    @Test
    public void theDeductionDayTurnedToOnTheWheelShowsInThePlanForm() {
        MainActivity main = AppHost.launchLoggedIn("13700000707", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "基金");
        Activity act = nextActivity(FundPageAct.class);
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        AppHost.idle(500);
        act.findViewById(R.id.workday).performClick();
        AppHost.idle(500);
        // a weekly plan: the wheel of weekdays, turned one row on from 周一
        AccountBookJobTest.tapWheelRow(AppHost.findInWindows(R.id.picker), 1);
        AppHost.findInWindows(R.id.submit).performClick();
        AppHost.idle(1000);
        assertEquals("周二", text(act.getWindow().getDecorView(), R.id.workday));
    }

    @Test
    public void aTradeIsShownAndDeletedAndHistoryValuesAreListed() {
        MainActivity main = AppHost.launchLoggedIn("13700000703", "pass1234");
        View detail = boughtFundDetail(main);
        View values = tapOpen(detail.findViewById(R.id.fund_history), FundHistoryValueFragment.class);
        // The fund's history values include a row dated today.
        AppHost.waitFor(() -> AppHost.visibleTexts(values).contains(daysAgo(0)), 5000);
        assertTrue(AppHost.visibleTexts(values).toString(), AppHost.visibleTexts(values).contains(daysAgo(0)));
        // Returns to the detail so the second buy starts from it.
        back();

        detail.findViewById(R.id.buy).performClick();
        AppHost.idle(500);
        buyFund(nextActivity(FundPageAct.class), "5000");
        AppHost.waitFor(() -> "15000.00".equals(text(detail, R.id.total_money)), 5000);
        RecyclerView rv = (RecyclerView) detail.findViewById(R.id.recycler_id);
        rowTexts(detail, 1);
        // Adapter position 1 is the trade at index 1 of the detail's list, the 5000 buy as the
        // text3 check below confirms.
        View trade = tapOpen(rv.findViewHolderForAdapterPosition(1).itemView, FundOperatorDetailFragment.class);
        assertTrue("the trade's cost", AppHost.waitFor(() -> "5000.00".equals(text(trade, R.id.text3)), 5000));
        assertTrue("the trade detail shows its values", AppHost.visibleTexts(trade).contains("5000.00"));
        trade.findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(500);
        // Deleting asks for confirmation in a popup window; hint_popup_submit confirms it.
        AppHost.findInWindows(R.id.hint_popup_submit).performClick();
        AppHost.idle(1500);
        assertTrue(ActivityManager.getTopFragment() instanceof FundDetailFragment);
        // Deleting the 5000 trade brings the total from 15000.00 back to 10000.00.
        assertTrue("the position's cost drops back to the first buy",
                AppHost.waitFor(() -> "10000.00".equals(text(detail, R.id.total_money)), 5000));
    }

    @Test
    public void redeemingMoreThanHeldIsRefusedAndARedeemedFundGoesToTheHistory() {
        MainActivity main = AppHost.launchLoggedIn("13700000704", "pass1234");
        View detail = boughtFundDetail(main);
        // Read before leaving the detail, since heldShare reads the top fragment.
        String held = heldShare();
        detail.findViewById(R.id.sell).performClick();
        AppHost.idle(500);
        Activity sell = nextActivity(FundPageAct.class);
        ((TextView) sell.findViewById(R.id.money)).setText(String.valueOf(Double.parseDouble(held) + 1));
        sell.findViewById(R.id.date).performClick();
        AppHost.idle(500);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.submit).performClick();
        AppHost.idle(1000);
        sell.findViewById(R.id.save).performClick();
        AppHost.idle(1500);
        assertTrue(hintShows("赎回份额超过持有份额"));
        ((TextView) sell.findViewById(R.id.money)).setText(held);
        sell.findViewById(R.id.save).performClick();
        AppHost.waitFor(sell::isFinishing, 5000);
        assertTrue(sell.isFinishing());
        AppHost.idle(1000);
        back();
        FundPage fundPage = findPage(main, FundPage.class);
        // A fully redeemed fund appears in the FundPage's history screen.
        View history = tapOpen(fundPage.findViewById(R.id.to_history), FundHistoryFragment.class);
        AppHost.waitFor(() -> AppHost.visibleTexts(history).contains("易方达消费行业"), 5000);
        assertTrue(AppHost.visibleTexts(history).toString(), AppHost.visibleTexts(history).contains("易方达消费行业"));
    }

    @Test
    public void aSoldOutStockIsListedInTheRecords() {
        MainActivity main = AppHost.launchLoggedIn("13700000705", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "股票");
        View add = ActivityManager.getTopFragment().getView();
        add.findViewById(R.id.select_stock).performClick();
        AppHost.idle(1000);
        clickRowWith(ActivityManager.getTopFragment().getView(), R.id.recycler_id, "贵州茅台");
        ((TextView) add.findViewById(R.id.stock_count)).setText("100");
        ((TextView) add.findViewById(R.id.money)).setText("1600");
        add.findViewById(R.id.save).performClick();
        // Waits for and dismisses the popup hint that answers the save.
        closeHint();
        // the home tab, shown again, loads the new stock book
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        StockPage stockPage = findPage(main, StockPage.class);
        AppHost.waitFor(() -> AppHost.visibleTexts(stockPage).contains("贵州茅台"), 5000);
        clickRowWith(stockPage, R.id.recycler_id, "贵州茅台");
        View stock = ActivityManager.getTopFragment().getView();
        stock.findViewById(R.id.sell).performClick();
        AppHost.idle(1000);
        View sell = ActivityManager.getTopFragment().getView();
        type(sell, R.id.count, "100");
        type(sell, R.id.money, "1700");
        sell.findViewById(R.id.save).performClick();
        closeHint();
        back();
        View records = tapOpen(findPage(main, StockPage.class).findViewById(R.id.to_history), StockRecordFragment.class);
        // sold for 10000 more than bought
        AppHost.waitFor(() -> AppHost.visibleTexts(records).contains("贵州茅台"), 5000);
        // 10000.00 is the profit: 100 shares × (1700 − 1600).
        assertTrue(AppHost.visibleTexts(records).toString(), AppHost.visibleTexts(records).containsAll(Arrays.asList("贵州茅台", "10000.00")));
    }

    @Test
    public void aQuickEntryOfAHoldingGivenItsProfitKeepsTheCostBehindThatProfit() {
        MainActivity main = AppHost.launchLoggedIn("13700000706", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(findPage(main, AddAccountPage.class), R.id.recycler_id, "基金");
        FundPageAct fundAct = (FundPageAct) nextActivity(FundPageAct.class);
        // the third tab: 快速记
        ((ViewPager) fundAct.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        AppHost.idle(1000);
        View quick = null;
        for (android.support.v4.app.Fragment f : fundAct.getSupportFragmentManager().getFragments()) {
            if (f instanceof QuickAddFundFragment) quick = f.getView();
        }
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(quick));
        quick.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请选择基金"));
        quick.findViewById(R.id.select_fund).performClick();
        AppHost.idle(1000);
        clickRowWith(fundAct, R.id.recycler_id, "易方达消费行业");
        AppHost.idle(1000);
        assertEquals("易方达消费行业", text(quick, R.id.select_fund));
        // the share count asks for today's market value
        type(quick, R.id.count, "1000");
        View q = quick;
        assertTrue(AppHost.waitFor(() -> !text(q, R.id.total_money).isEmpty(), 5000));
        // The market value is kept to compute the expected cost at the end.
        double market = Double.parseDouble(text(quick, R.id.total_money));
        // the option switches the money to the holding's profit
        quick.findViewById(R.id.rate_type_layout).performClick();
        assertEquals("持仓盈亏", ((TextView) quick.findViewById(R.id.money)).getHint().toString());
        type(quick, R.id.money, "200");
        quick.findViewById(R.id.save).performClick();
        AppHost.waitFor(fundAct::isFinishing, 5000);
        assertTrue("the entry is saved and its page closes", fundAct.isFinishing());
        View detail = openFund(main);
        // The saved cost is the market value minus the stated profit of 200, formatted to two
        // decimals to match the detail's total.
        assertTrue(text(detail, R.id.total_money), AppHost.waitFor(() -> String.format("%.2f", market - 200).equals(text(detail, R.id.total_money)), 5000));
    }
}
