/*
 * Robolectric tests that walk the current-ledger screens: adding a record, buying into it and
 * redeeming from it, editing stepped rates, modifying and deleting a record, and the platform
 * ranking. The helpers form a chain: currentRecords logs in and opens the record list, tally
 * starts the add screen under a controller, addAndOpenDetail saves a 10000 record and steps into
 * its detail, and operate drives the detail's amount popup. The app's logged-in user, hint popup
 * and fragment stack are process-wide state, reached through EntityFactory, HintPopup and
 * ActivityManager. The visitor reset and backToRecords keep each test from seeing what an earlier
 * one left behind.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.daysAgo;
import static com.velsanor.app.AppHost.popup;
import static com.velsanor.app.AppHost.text;
import static com.velsanor.app.AppHost.top;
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
import com.velsanor.app.ui.Activity.App2.CurrentTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrIncreaseRateModelFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentIncreaseRateDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRankingFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.EditIncreaseRateFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.CurrentHistoryFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatCurrentFragment;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** The current (demand) ledger, from the Home tab's P2P page. */
@RunWith(RobolectricTestRunner.class)
public class CurrentLedgerJobTest {
    @BeforeClass
    public static void server() {
        // Runs once for the whole class, before any test or per-test setup.
        AppHost.startServer();
    }

    /** Each test starts as a visitor: the app keeps its user and hint popup in statics. */
    @Before
    public void visitor() {
        // Removing the stored User and the cached HintPopup means the next launchLoggedIn starts a
        // fresh session with no popup left from an earlier test.
        EntityFactory.RemoveEntity(User.class);
        HintPopup.clearInstance();
    }

    /** Taps a view that opens a screen: the app drops a second jump within 800 ms of real time. */
    static void open(View v) {
        try {
            // Waiting 850 ms of real time, not simulated time, keeps the gap above the app's 800
            // ms limit, so two opens in a row are both taken.
            Thread.sleep(850);
        } catch (InterruptedException e) {
            // Puts the interrupt flag back so the test thread does not lose it; the click still
            // goes ahead.
            Thread.currentThread().interrupt();
        }
        v.performClick();
        AppHost.idle(2000);
    }

    static List<String> popupTexts() {
        // Reads the texts of whatever popup is current, so callers check messages without looking
        // up each popup's own layout.
        return AppHost.visibleTexts(popup().getContentView());
    }

    /** Home tab, P2P page, its current entry: the current record list. */
    static MainActivity currentRecords(String mobile) {
        // Each test passes its own mobile number, so records saved by one test do not show up in
        // another test's lists.
        MainActivity a = AppHost.launchLoggedIn(mobile, "abc123");
        a.clickTabViewByIndex(0);
        AppHost.idle(2000);
        // Guards the counts asserted later, such as the platform count of 1 after one save: the
        // account must start with no current records.
        assertTrue("a new user has no 活期 panel", !a.findViewById(R.id.curr_info_layout).isShown());
        open(a.findViewById(R.id.to_curr));
        return a;
    }

    /** The record list's add entry opens the current tally screen. */
    static ActivityController<CurrentTallyActivity> tally() {
        // add_tally is looked up on the top view, so this must run while the record list opened by
        // currentRecords is on top.
        open(top().findViewById(R.id.add_tally));
        // The intent that the shadow application recorded as started next builds a controller, so
        // the test can later pause, stop and destroy the tally screen itself.
        return Robolectric.buildActivity(CurrentTallyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
    }

    static void pickPlatform(CurrentTallyActivity t) {
        // select_platfrom opens a picker list and the second child of its recycler is tapped;
        // every record in these tests is made on that same platform.
        open(t.findViewById(R.id.select_platfrom));
        RecyclerView rv = (RecyclerView) top().findViewById(R.id.recycler_id);
        rv.getChildAt(1).performClick();
        AppHost.idle(1000);
    }

    /** Adds 10000 at 3.65% bought 30 days ago and opens its detail from the list and the platform. */
    static View addAndOpenDetail() {
        // Must run with the record list on top; it returns with the record list, then the
        // platform, then the detail stacked above it.
        ActivityController<CurrentTallyActivity> tc = tally();
        CurrentTallyActivity t = tc.get();
        pickPlatform(t);
        ((TextView) t.findViewById(R.id.money_edit)).setText("10000");
        ((TextView) t.findViewById(R.id.rate_edit)).setText("3.65");
        ((TextView) t.findViewById(R.id.tally_date)).setText(daysAgo(30));
        t.findViewById(R.id.save).performClick();
        AppHost.idle(2000);
        assertTrue(popupTexts().contains("保存成功"));
        // The success popup is dismissed before the finish check so it does not stay up over the
        // next screen.
        popup().dismiss();
        AppHost.idle(500);
        assertTrue("the tally screen closes once saved", t.isFinishing());
        // The saved tally activity is already finishing; taking its controller to destroy lets the
        // record list behind it come back on top.
        tc.pause().stop().destroy();
        AppHost.idle(1000);

        List<String> list = AppHost.visibleTexts(top());
        // 10000 bought 30 days ago at 3.65% shows as 10030.00 on the list, the same figure the
        // detail gives.
        assertTrue(list.toString(), list.contains("在投平台(1)") && list.contains("金额:10030.00"));
        // The list's second child is opened as the platform entry; with a single saved record
        // there is one platform.
        open(((RecyclerView) top().findViewById(R.id.recycler_id)).getChildAt(1));
        assertTrue(ActivityManager.getTopFragment() instanceof PlatCurrentFragment);
        RecyclerView rows = (RecyclerView) top().findViewById(R.id.recycler_id);
        // The last row of the platform's list is taken as the record just saved.
        open(rows.getChildAt(rows.getChildCount() - 1));
        assertTrue(ActivityManager.getTopFragment() instanceof CurrentDetailFragment);
        return top();
    }

    /**
     * Taps a detail button, fills the popup's amount and submits; the popup's content view is
     * returned so a caller can use the same form again.
     */
    static View operate(View detail, int button, String money) {
        detail.findViewById(button).performClick();
        AppHost.idle(1500);
        View pop = popup().getContentView();
        // Checks that AppHost.unnamedFields finds nothing in the popup before any amount is typed.
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(pop));
        ((TextView) pop.findViewById(R.id.operatorMoney)).setText(money);
        pop.findViewById(R.id.popup_submit).performClick();
        AppHost.idle(2000);
        return pop;
    }

    @Test
    public void addBuyAndRedeemShowBalanceAndIncome() {
        currentRecords("13900000501");
        View detail = addAndOpenDetail();
        // 10000 at 3.65% a year of 365 days earns 1.00 a day: 30 days give 30.00
        assertEquals("10030.00", text(detail, R.id.money_value));
        assertEquals("30.00", text(detail, R.id.total_income_value));
        assertEquals("日日复投", text(detail, R.id.view2));

        operate(detail, R.id.rollInBtn, "5000");
        // A 5000 roll-in adds to the balance at once: 10030 plus 5000 gives 15030.00.
        assertEquals("15030.00", text(detail, R.id.money_value));
        assertEquals("15000.00", text(detail, R.id.roll_in_value));

        operate(detail, R.id.rollOutBtn, "3000");
        // the money taken out comes from the interest first; the income earned stays
        assertEquals("12030.00", text(detail, R.id.money_value));
        assertEquals("3000.00", text(detail, R.id.roll_out_value));
        assertEquals("30.00", text(detail, R.id.total_income_value));

        // back on the records, 隐藏 masks the income and is drawn apart while on
        backToRecords();
        // Checks the yesterday-income field against the switch on the record list, which is why
        // the fragment stack is first popped back to that list.
        AppHost.switchMasks(top().findViewById(R.id.current_switch_pass_mode), top(), R.id.current_yesterday_income);
    }

    static int y(View v) {
        // Gives the top edge in window coordinates, which lets the layout test compare rows on
        // different parents.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void tallyAsksForPlatformMoneyAndRate() {
        currentRecords("13900000502");
        ActivityController<CurrentTallyActivity> tc = tally();
        CurrentTallyActivity t = tc.get();
        // as laid out: amount, rate and date stand in rows one below another
        View money = t.findViewById(R.id.money_edit), rate = t.findViewById(R.id.rate_edit), date = t.findViewById(R.id.tally_date);
        // Each field must have a height and end at or above the top of the next, so amount, rate
        // and date appear in that order down the screen.
        assertTrue("rows apart", money.getHeight() > 0 && rate.getHeight() > 0 && date.getHeight() > 0
                && y(money) + money.getHeight() <= y(rate) && y(rate) + rate.getHeight() <= y(date));
        // the 起息日 row is hidden until its toggle is tapped
        View interest = t.findViewById(R.id.interest_date_layout);
        // The field starts hidden; it must be GONE, not just invisible, before the toggle is
        // tapped.
        assertEquals(View.GONE, interest.getVisibility());
        t.findViewById(R.id.addStartInterestLayout).performClick();
        AppHost.idle(500);
        assertTrue("起息日 row shows", interest.isShown() && interest.getHeight() > 0);
        assertEquals("-起息日", text(t.getWindow().getDecorView(), R.id.add_start_interest_day));
        t.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        // Saving checks the platform first: with nothing picked, only the platform message is
        // expected.
        assertTrue(popupTexts().contains("请选择平台"));
        popup().dismiss();
        pickPlatform(t);
        t.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        // With a platform but no amount the amount message comes next, so the checks run in a
        // fixed order.
        assertTrue(popupTexts().contains("请输入金额"));
        popup().dismiss();
        ((TextView) t.findViewById(R.id.money_edit)).setText("10000");
        t.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(popupTexts().contains("请输入年利率"));
        // After three refused saves the screen must still be open, which shows no record was
        // written.
        assertTrue("nothing was saved", !t.isFinishing());
        tc.pause().stop().destroy();
    }

    @Test
    public void redeemingAboveTheBalanceIsRefusedAndAllOutClosesTheRecord() {
        MainActivity a = currentRecords("13900000503");
        View detail = addAndOpenDetail();
        // 20000 is above the 10030.00 balance, so it is refused and the balance stays the same.
        View form = operate(detail, R.id.rollOutBtn, "20000");
        assertTrue(popupTexts().contains("转出金额太大了"));
        popup().dismiss();
        AppHost.idle(500);
        assertEquals("10030.00", text(detail, R.id.money_value));

        // the form stays open: all out, whatever the amount typed
        form.findViewById(R.id.all_roll_out).performClick();
        form.findViewById(R.id.popup_submit).performClick();
        AppHost.idle(2000);
        assertEquals("0.00", text(detail, R.id.money_value));
        assertEquals("10030.00", text(detail, R.id.roll_out_value));

        // the closed record leaves the list for the history
        ActivityManager.getTopFragment().finish();
        AppHost.idle(1000);
        ActivityManager.getTopFragment().finish();
        AppHost.idle(2000);
        assertTrue(AppHost.visibleTexts(top()).contains("在投平台(0)"));
        open(top().findViewById(R.id.record_info));
        assertTrue(ActivityManager.getTopFragment() instanceof CurrentHistoryFragment);
        assertTrue(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("积木盒子"));
    }

    static void backToRecords() {
        // Pops fragments one at a time until the record list is on top; it would not stop if that
        // list had already been closed.
        while (!(ActivityManager.getTopFragment() instanceof CurrentRecordFragment)) {
            ActivityManager.getTopFragment().finish();
            AppHost.idle(1000);
        }
        AppHost.idle(1000);
    }

    /** The rate grid of the increase-rate editor: the rate field of each period. */
    static TextView periodRate(View edit, int period) {
        ViewGroup grid = (ViewGroup) edit.findViewById(R.id.rate_layout);
        // Children without a rate field are skipped, so period counts only the rate fields,
        // starting at 0 for the first period.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View rate = grid.getChildAt(i).findViewById(R.id.rate);
            // The post-decrement returns the child at which period reaches zero: with period 1,
            // the first rate field brings it to 0 and the second is returned.
            if (rate != null && period-- == 0) return (TextView) rate;
        }
        throw new AssertionError("no period " + period);
    }

    static void saveHint(View root, String hint) {
        // Expects the given text among the popup's texts after a save tap, then dismisses that
        // popup so the next save starts with none.
        root.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hint, popupTexts().contains(hint));
        popup().dismiss();
    }

    @Test
    public void steppedRatesEarnByPeriodAndComeBackAsAModel() {
        currentRecords("13900000504");
        ActivityController<CurrentTallyActivity> tc = tally();
        CurrentTallyActivity t = tc.get();
        pickPlatform(t);
        ((TextView) t.findViewById(R.id.money_edit)).setText("10000");
        ((TextView) t.findViewById(R.id.tally_date)).setText(daysAgo(20));
        // With the stepped-rate option chosen and no steps entered, saving stops at the
        // stepped-rate message.
        t.findViewById(R.id.increase_rate_option).performClick();
        // The root view of the money field is the tally window, where save and the popup messages
        // are found.
        saveHint(t.findViewById(R.id.money_edit).getRootView(), "请输入递增利息");
        open(t.findViewById(R.id.increase_rate_layout));
        assertTrue(ActivityManager.getTopFragment() instanceof EditIncreaseRateFragment);
        View edit = top();
        // An empty editor stops first at the period length, then at the second period's rate.
        saveHint(edit, "请输入增长周期");
        ((TextView) edit.findViewById(R.id.days)).setText("10");
        periodRate(edit, 0).setText("3.65");
        saveHint(edit, "请输入第2期利息");
        periodRate(edit, 1).setText("7.3");
        edit.findViewById(R.id.save).performClick();
        AppHost.idle(1000);
        // After the editor saves, the tally screen shows a summary of the first period's rate.
        assertEquals("第1期利率3.65%", text(t.getWindow().getDecorView(), R.id.increase_rate));
        t.findViewById(R.id.save).performClick();
        AppHost.idle(2000);
        popup().dismiss();
        AppHost.idle(500);
        tc.pause().stop().destroy();
        AppHost.idle(1000);

        open(((RecyclerView) top().findViewById(R.id.recycler_id)).getChildAt(1));
        RecyclerView rows = (RecyclerView) top().findViewById(R.id.recycler_id);
        open(rows.getChildAt(rows.getChildCount() - 1));
        assertTrue(ActivityManager.getTopFragment() instanceof CurrentIncreaseRateDetailFragment);
        // 10 days at 3.65% earn 1.00 a day, the next 10 at 7.3% earn 2.00 a day
        assertEquals("10030.00", text(top(), R.id.money_value));
        assertEquals("30.00", text(top(), R.id.total_income_value));
        assertEquals("利息递增", text(top(), R.id.view5));

        // its steps, edited again, can be taken from the saved models
        open(top().findViewById(R.id.edit_mode_layout));
        // The edit entry starts a new tally screen, and it is built from the next started intent
        // just as tally() builds the add screen.
        tc = Robolectric.buildActivity(CurrentTallyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        t = tc.get();
        AppHost.idle(1500);
        open(t.findViewById(R.id.increase_rate_layout));
        ((TextView) top().findViewById(R.id.days)).setText("5");
        periodRate(top(), 1).setText("");
        open(top().findViewById(R.id.to_model));
        assertTrue(ActivityManager.getTopFragment() instanceof CurrIncreaseRateModelFragment);
        List<String> models = AppHost.visibleTexts(top());
        // The model saved with the record appears in the list as 10 days in 2 periods.
        assertTrue(models.toString(), models.contains("10天") && models.contains("2期"));
        ((RecyclerView) top().findViewById(R.id.recycler_id)).getChildAt(0).performClick();
        AppHost.idle(1000);
        edit = top();
        assertEquals("10", text(edit, R.id.days));
        assertEquals("7.3", periodRate(edit, 1).getText().toString());
        // The editor, the reopened tally screen and its controller are all closed before the test
        // goes back to the record list.
        ActivityManager.getTopFragment().finish();
        t.finish();
        tc.pause().stop().destroy();
        AppHost.idle(1000);
        // the screens left open would still take the app's events in the next test
        backToRecords();
    }

    @Test
    public void detailModifiesAndDeletesTheRecord() {
        currentRecords("13900000505");
        View detail = addAndOpenDetail();
        open(detail.findViewById(R.id.edit_mode_layout));
        // the record's answer comes before the screen's first frame
        ShadowChoreographer.setPaused(true);
        ActivityController<CurrentTallyActivity> tc = Robolectric.buildActivity(CurrentTallyActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        CurrentTallyActivity t = tc.get();
        AppHost.firstFrameAfter(t.getWindow().getDecorView(), () -> "¥10000.00".equals(text(t.getWindow().getDecorView(), R.id.money_edit)));
        ShadowChoreographer.setPaused(false);
        AppHost.idle(1500);
        assertEquals("the record's 年利率 stays", "3.65", text(t.getWindow().getDecorView(), R.id.rate_edit));
        ((TextView) t.findViewById(R.id.money_edit)).setText("20000");
        t.findViewById(R.id.save).performClick();
        AppHost.idle(2000);
        assertTrue("the modify screen closes once saved", t.isFinishing());
        tc.pause().stop().destroy();
        AppHost.idle(1000);
        // the detail and the platform close; the list shows the new sum at the kept rate: 30 days at 2.00 a day
        assertTrue(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("金额:20060.00"));

        open(((RecyclerView) top().findViewById(R.id.recycler_id)).getChildAt(1));
        RecyclerView rows = (RecyclerView) top().findViewById(R.id.recycler_id);
        open(rows.getChildAt(rows.getChildCount() - 1));
        // The delete is confirmed through the hint popup's submit, found in whichever window holds
        // it.
        top().findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(500);
        AppHost.findInWindows(R.id.hint_popup_submit).performClick();
        AppHost.idle(2000);
        backToRecords();
        // With its only record deleted, the list shows 0 platforms.
        assertTrue(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("在投平台(0)"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void rankingOrdersPlatformsByRateBothWays() {
        currentRecords("13900000506");
        addAndOpenDetail();
        // The MainActivity is taken from the detail's context before the fragments are popped,
        // while the detail is still on top.
        MainActivity a = (MainActivity) top().getContext();
        backToRecords();
        // Closing the record list brings back the P2P home, where the current panel is read.
        ActivityManager.getTopFragment().finish();
        AppHost.idle(1000);
        // back on the P2P home, its 活期 panel shows the record's balance, income and yesterday's interest, and opens the records
        List<DetailItem> panel = ((InvestDetailView) a.findViewById(R.id.curr_detail_view)).getItems();
        // Balance 10030.00, total income 30.00, and yesterday's interest of 1.00, which is one day
        // of 10000 at 3.65%.
        assertEquals("10030.00 30.00 1.00", panel.get(0).getValue() + " " + panel.get(1).getValue() + " " + panel.get(2).getValue());
        AppHost.tapShown(a.findViewById(R.id.to_curr));
        AppHost.idle(1500);
        assertTrue(ActivityManager.getTopFragment() instanceof CurrentRecordFragment);
        ActivityManager.getTopFragment().finish();
        AppHost.idle(1000);
        // The second tab's menu1 entry opens the ranking.
        a.clickTabViewByIndex(1);
        AppHost.idle(1500);
        open(a.findViewById(R.id.menu1));
        assertTrue(ActivityManager.getTopFragment() instanceof CurrentRankingFragment);
        RecyclerView rv = (RecyclerView) top().findViewById(R.id.current_ranking_recycler);
        // as laid out in the window: the list shows, and both sort headers, the update time, 分享 and 返回 lie within the screen's height
        assertTrue("the list shows its rows, each a row's height", rv.getHeight() > 0 && rv.getChildCount() > 1);
        for (int id : new int[]{R.id.orderByGrade, R.id.orderByRate, R.id.current_ranking_time, R.id.shared, R.id.action_bar_back}) {
            View v = top().findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The resource entry name is the failure message, so a failing check names the control
            // that lies off screen.
            assertTrue(v.getResources().getResourceEntryName(id), v.getHeight() > 0 && at[1] + v.getHeight() <= v.getRootView().getHeight());
        }
        // An exact 1080 by 1920 measure and layout lets the recycler lay out its rows, so its
        // children can be read as the list's order.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<String> first = AppHost.visibleTexts(rv.getChildAt(0));
        // In the starting order, the row for the test record's platform, with its 3.65 rate, comes
        // first.
        assertTrue(first.toString(), first.contains("积木盒子") && first.contains("3.65"));
        // The layout is run again after each sort tap, so the children read next are in the new
        // order.
        top().findViewById(R.id.orderByRate).performClick();
        AppHost.idle(500);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        assertTrue("the other way round the highest rate comes last",
                AppHost.visibleTexts(rv.getChildAt(rv.getChildCount() - 1)).contains("积木盒子"));
        // 评级: the best grade first
        top().findViewById(R.id.orderByGrade).performClick();
        AppHost.idle(1500);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        for (int i = 1; i < rv.getChildCount(); i++) {
            // Each row's view3 value, read as a number, must be at least the next row's, so grades
            // run from highest to lowest.
            assertTrue(AppHost.text(rv.getChildAt(i - 1), R.id.view3) + " before " + AppHost.text(rv.getChildAt(i), R.id.view3),
                    Double.parseDouble(AppHost.text(rv.getChildAt(i - 1), R.id.view3)) >= Double.parseDouble(AppHost.text(rv.getChildAt(i), R.id.view3)));
        }
    }
}
