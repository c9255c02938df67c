/*
 * Exercises the Home tab's P2P ledger end to end: records are added through the tally form or
 * through RefundCalendarJobTest.post, then read back from the invest-record list, each record's
 * refund plan, the investment statistics and the P2P page. Tests tap real views, follow each
 * started intent by building the target activity with Robolectric, and reach fragments through
 * ActivityManager's top fragment. Popups, action sheets and hints each live in their own window,
 * so windows() gathers every root view and the hint, sheetItem and chooseSheetItem helpers search
 * those roots. Many steps sleep 850 ms before a tap because, as tapPlatform notes, the app ignores
 * a second screen jump within 800 ms.
 */
package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Activity.Tally.TallyPage2;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.NoteBookFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.OtherFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.SynchTallyFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.AddRiskFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.PlatfromDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.myRiskFragment;
import com.velsanor.app.ui.Fragment.BID.AddAndModifyBidFragment;
import com.velsanor.app.ui.Fragment.BID.BidFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.BlackListActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestRecordFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatInvestHistoryFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.ReviewTallyFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankMainFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.NewAddPlatfromActivity;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.myPlatfromFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.RefundDetailActivity;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.HomePage.P2PPage;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** The P2P ledger, from the Home tab's P2P book: records on two platforms, their list, plan, modify and delete. */
@RunWith(RobolectricTestRunner.class)
public class P2PLedgerJobTest {
    /**
     * Runs once for the class; every test uses the server started here.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void visitor() {
        // Each test starts without a stored User and logs in its own account.
        EntityFactory.RemoveEntity(User.class);
        // Clears the shared hint popup so hint() only finds this test's messages.
        HintPopup.clearInstance();
    }

    /**
     * Follows two records from creation to deletion, checking the list totals, one refund plan, a
     * modification, a cancelled delete and, at the end, the list's month headers.
     */
    @Test
    public void twoRecordsListedModifiedDeletedWithTheirPlan() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000301", "abc12345");
        // Tab 0 is Home; the P2P page is then found by its type among the window's views.
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);

        // a fixed record on 陆金所, found by search: 12000 at 10% for 6 months, equal instalments
        Activity tally = openTally(page);
        pickPlatform(tally, "lujin", "陆金所");
        fill(tally, "12000", "10", "6");
        // The refund way is picked from a sheet; without this step the form keeps its default way,
        // as the second record does.
        tally.findViewById(R.id.refund_type).performClick();
        AppHost.idle(300);
        chooseSheetItem("等额本息");
        saveAndClose(tally);
        // a record on 人人贷 with the default way (monthly interest, principal at the end): 5000 at 8% for 3 months
        tally = openTally(page);
        pickPlatform(tally, "renren", "人人贷");
        fill(tally, "5000", "8", "3");
        saveAndClose(tally);

        findText(page, "投资记录").performClick();
        // listRows() is null until the record list is on top, so the condition tests for null
        // before counting rows.
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 2, 5000);
        assertTrue(ActivityManager.getTopFragment() instanceof InvestRecordFragment);
        List<String> shown = AppHost.visibleTexts(AppHost.top());
        // totals: 17000 invested; 12000 paid back in 6 equal instalments of 2058.74 at 10%/12 bring 352.42 interest,
        // 5000 at 8% for 3 months, interest monthly (the form's default way), brings 3 x 33.33
        assertTrue(shown.toString(), shown.contains("17000.00"));
        // Worked: 352.42 (the equal-instalment record's interest, as its plan shows) + 3 x 33.33
        // (5000 x 8% / 12 each month, rounded to cents) = 352.42 + 99.99 = 452.41.
        assertTrue(shown.toString(), shown.contains("452.41"));
        assertTrue(shown.toString(), shown.contains("人人贷") && shown.contains("陆金所"));
        // over the home tab the list shows on its own; its three totals stand side by side, each above its caption
        View records = ((Fragment) ActivityManager.getTopFragment()).getView();
        assertTrue(AppHost.opaque(records));
        // The first three ids are the captions and the last three the values, so at[i] and at[i +
        // 3] pair a caption with its value.
        int[] ids = {R.id.table1, R.id.table2, R.id.table3, R.id.value1, R.id.value2, R.id.value3};
        int[][] at = new int[6][2];
        for (int i = 0; i < 6; i++) records.findViewById(ids[i]).getLocationInWindow(at[i]);
        // The three captions share one y and grow in x, so they stand in one row from left to
        // right.
        assertTrue(at[0][0] < at[1][0] && at[1][0] < at[2][0] && at[0][1] == at[1][1] && at[1][1] == at[2][1]);
        // Each value lies lower than its caption and shares its parent, so each pair forms its own
        // column.
        for (int i = 0; i < 3; i++) assertTrue(at[i + 3][1] > at[i][1] && records.findViewById(ids[i + 3]).getParent() == records.findViewById(ids[i]).getParent());
        assertTrue(shown.toString(), shown.contains("投资总额") && shown.contains("投资年化"));

        // the 陆金所 record (the older one, second row) shows its six instalments
        Activity detail = openDetail(1);
        List<String> plan = AppHost.visibleTexts(detail);
        assertTrue(plan.toString(), plan.contains("陆金所") && plan.contains("等额本息") && plan.contains("0/6") && plan.contains("352.42"));
        RecyclerView terms = detail.findViewById(R.id.recycler_id);
        // One header row plus one row per instalment: 1 + 6.
        assertEquals(1 + 6, terms.getAdapter().getItemCount());
        // first instalment: 2058.74 in all, 100.00 of it interest (its income column), 1958.74 principal
        assertTrue(plan.toString(), plan.contains("1/6") && plan.contains("100.00"));
        // Worked: the first month's interest is 12000 x 10% / 12 = 100.00, leaving 2058.74 -
        // 100.00 = 1958.74 of principal; the figure may be shown with or without a thousands
        // separator.
        assertTrue(plan.toString(), plan.contains("1,958.74") || plan.contains("1958.74"));

        // modify it: 6 months become 12
        detail.findViewById(R.id.edit_mode_layout).performClick();
        AppHost.idle(300);
        // The edit button starts the form as a new activity, built here from its intent.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(P2PTallyActivity.class, edit).setup().get();
        // The form fills its fields after it opens; the platform name appearing shows the record
        // has been loaded.
        AppHost.waitFor(() -> "陆金所".contentEquals(((TextView) modify.findViewById(R.id.select_platfrom)).getText()), 5000);
        assertEquals("6", ((TextView) modify.findViewById(R.id.limit_date)).getText().toString());
        ((TextView) modify.findViewById(R.id.limit_date)).setText("12");
        saveAndClose(modify);
        // The list reloads after the save, and its row must show the new 12-month term.
        AppHost.waitFor(() -> AppHost.visibleTexts(listRows()).contains("期限:12个月"), 5000);
        assertTrue(AppHost.visibleTexts(listRows()).toString(), AppHost.visibleTexts(listRows()).contains("期限:12个月"));

        // delete the 人人贷 record
        detail = openDetail(0);
        assertEquals("人人贷", ((TextView) detail.findViewById(R.id.action_bar_title)).getText().toString());
        // a cancelled delete keeps the screen: the modify's save hint took its listener with it
        detail.findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(300);
        // Cancelling must leave the detail open; the confirmed delete below is what finishes it.
        hint("确认删除?").findViewById(R.id.hint_popup_cancel).performClick();
        AppHost.idle(300);
        assertFalse(detail.isFinishing());
        detail.findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(300);
        confirmHint();
        Activity gone = detail;
        // gone is an effectively final copy of detail, which the method reference needs.
        AppHost.waitFor(gone::isFinishing, 5000);
        AppHost.waitFor(() -> listRows().getChildCount() == 1, 5000);
        // the list and its totals drop the deleted record (the modified one's hint no longer closes the detail early)
        shown = AppHost.visibleTexts(AppHost.top());
        // 17000.00 was the two records' total; with one record left only 12000.00 remains.
        assertFalse(shown.toString(), shown.contains("人人贷") || shown.contains("17000.00"));
        assertTrue(shown.toString(), shown.contains("12000.00"));

        // three more, lent 40 and 100 days ago (starred) and today: the list heads the starred, then each month once, the newest first
        for (int d : new int[]{-40, -100, 0}) {
            int id = RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", RefundCalendarJobTest.day(d), "lendMoney", "1000",
                    "rate", "10", "limitTime", "3", "limitType", "M").getIntValue("investRecordID");
            // The star call uses the id the add call returned.
            if (d == -100) RefundCalendarJobTest.post("invest/app2SetStared", "investRecordID", "" + id, "isStar", "1");
        }
        ((InvestRecordFragment) ActivityManager.getTopFragment()).onRefresh();
        AppHost.idle(3000);
        // The first seven characters of each day string give its month header; the starred record
        // sits under 星标, so its own month does not appear, and 40 days back always lies in an
        // earlier month than today.
        assertEquals(Arrays.asList("星标", RefundCalendarJobTest.day(0).substring(0, 7), RefundCalendarJobTest.day(-40).substring(0, 7)),
                RefundCalendarJobTest.headers(listRows()));
    }

    /** The form's 活期 page: a 起息日 shown, picked and hidden again is not saved, so the record earns from its lend date. */
    @Test
    public void aCurrentRecordWhoseInterestDateIsHiddenAgainEarnsFromItsLendDate() {
        // The 活期 page of the form: an interest date shown, filled and hidden again must not reach
        // the saved record.
        MainActivity main = AppHost.launchLoggedIn("13900000310", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        Activity tally = openTally(page);
        ((android.support.v4.view.ViewPager) tally.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.idle(1000);
        View current = BankDepositJobTest.pageView(tally, TallyPage2.class);
        tapPlatform(current.findViewById(R.id.select_platfrom), "lujin", "陆金所");
        ((TextView) current.findViewById(R.id.money_edit)).setText("10000");
        ((TextView) current.findViewById(R.id.rate_edit)).setText("3.65");
        ((TextView) current.findViewById(R.id.tally_date)).setText(AppHost.daysAgo(30));
        // The first click shows the interest-date field and the second, after a date is typed into
        // it, hides it again.
        current.findViewById(R.id.addStartInterestLayout).performClick();
        AppHost.idle(500);
        ((TextView) current.findViewById(R.id.interest_date)).setText(AppHost.daysAgo(10));
        current.findViewById(R.id.addStartInterestLayout).performClick();
        AppHost.idle(500);
        current.findViewById(R.id.save).performClick();
        // Any shown hint whose message contains 成功 counts as the save's confirmation.
        AppHost.waitFor(() -> hint("成功") != null, 5000);
        hint("成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(1000);
        CurrentLedgerJobTest.open(page.findViewById(R.id.to_curr));
        // 10000 at 3.65% earns 1.00 a day for the 30 days since it was lent
        List<String> shown = AppHost.visibleTexts(AppHost.top());
        // Worked: 10000 x 3.65% / 365 = 1.00 a day, over 30 days 30.00, giving 10030.00; counting
        // from the hidden date, 10 days back, would have given 10010.00.
        assertTrue(shown.toString(), shown.contains("金额:10030.00"));
    }

    /**
     * The form checks its fields in a fixed order, the platform first and then the amount, and
     * saves nothing while any is missing.
     */
    @Test
    public void emptyFormIsRefusedAndADayTermIsPaidOnceAtTheEnd() {
        MainActivity main = AppHost.launchLoggedIn("13900000302", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        Activity tally = openTally(page);
        // the form asks for a platform first, then for the amount, and sends nothing
        tally.findViewById(R.id.save).performClick();
        AppHost.idle(300);
        assertNotNull(hint("请选择平台"));
        // the session's first hint reads the word every later one reads
        assertEquals("确定", ((TextView) hint("请选择平台").findViewById(R.id.hint_popup_submit)).getText().toString());
        hint("请选择平台").findViewById(R.id.hint_popup_submit).performClick();
        // With a platform chosen, the next missing field the form names is the amount.
        pickPlatform(tally, "paipai", "拍拍贷");
        tally.findViewById(R.id.save).performClick();
        AppHost.idle(300);
        assertNotNull(hint("请输入金额"));
        hint("请输入金额").findViewById(R.id.hint_popup_submit).performClick();

        // a term in days: 10000 at 12% for 30 days comes back once, with 10000*12%*30/365 = 98.63 interest
        fill(tally, "10000", "12", "30");
        tally.findViewById(R.id.limit_option_layout).performClick();
        AppHost.idle(300);
        // Once the term counts days, the form itself sets the refund way to a single payment of
        // principal and interest.
        assertEquals("一次性还本付息", ((TextView) tally.findViewById(R.id.refund_type)).getText().toString());
        saveAndClose(tally);
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);
        assertTrue(AppHost.visibleTexts(listRows()).contains("期限:30天"));
        Activity detail = openDetail(0);
        List<String> plan = AppHost.visibleTexts(detail);
        // One header row plus a single instalment.
        assertEquals(1 + 1, ((RecyclerView) detail.findViewById(R.id.recycler_id)).getAdapter().getItemCount());
        // Worked: 10000 x 12% x 30 / 365 = 98.63, paid together with the principal as 10098.63 in
        // instalment 1/1.
        assertTrue(plan.toString(), plan.contains("98.63") && plan.contains("1/1") && plan.contains("10098.63"));
    }

    /**
     * One record's plan is changed instalment by instalment: a bad debt, a new interest, a refund
     * ahead, and then a second bad debt, with the statistics read after each stage.
     */
    @Test
    public void anInstalmentIsMarkedBadDebtChangedAndRefundedAhead() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000303", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        // 6000 at 12% for 6 months, interest monthly (60.00), the principal with the last one
        Activity tally = openTally(page);
        pickPlatform(tally, "lujin", "陆金所");
        fill(tally, "6000", "12", "6");
        saveAndClose(tally);
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);

        // the first instalment becomes a bad debt, and stays one when the plan is read again
        Activity detail = openDetail(0);
        // term(detail, 1) is the first instalment, because adapter position 0 is the header.
        term(detail, 1).performClick();
        AppHost.idle(300);
        chooseSheetItem("坏账");
        AppHost.idle(1000);
        // Finishing and reopening reads the plan afresh, so the mark must have been stored; the
        // sleep keeps the reopen out of the 800 ms window.
        detail.finish();
        Thread.sleep(850);
        detail = openDetail(0);
        assertEquals("坏账", termText(detail, 1, R.id.value5));

        // the second one's interest is changed to 80 on its own screen
        term(detail, 2).performClick();
        AppHost.idle(300);
        chooseSheetItem("修改");
        Fragment modify = (Fragment) ActivityManager.getTopFragment();
        // The modify screen starts from the instalment's interest: 6000 x 12% / 12 = 60.00.
        assertEquals("60.00元", ((TextView) modify.getView().findViewById(R.id.interest)).getText().toString());
        ((TextView) modify.getView().findViewById(R.id.interest)).setText("80元");
        // The total follows the typed interest; this instalment carries no principal, so it equals
        // the interest, 80.00.
        assertEquals("80.00元", ((TextView) modify.getView().findViewById(R.id.money)).getText().toString());
        modify.getView().findViewById(R.id.submit).performClick();
        // d2 is an effectively final copy the lambda can capture, since detail is assigned again
        // later.
        Activity d2 = detail;
        AppHost.waitFor(() -> "80.00".equals(termText(d2, 2, R.id.value3)), 5000);
        assertEquals("80.00", termText(detail, 2, R.id.value3));

        // the third one is paid ahead with a penalty of 30: the principal comes back in it, the rest go
        term(detail, 3).performClick();
        AppHost.idle(300);
        chooseSheetItem("提前回款");
        View popup = AppHost.findInWindows(R.id.edit).getRootView();
        ((TextView) popup.findViewById(R.id.edit)).setText("30");
        popup.findViewById(R.id.popup_submit).performClick();
        RecyclerView terms = detail.findViewById(R.id.recycler_id);
        // Paying ahead in instalment 3 removes the three after it, leaving the header plus three
        // rows.
        AppHost.waitFor(() -> terms.getAdapter().getItemCount() == 1 + 3, 5000);
        AppHost.idle(300);
        // Instalment 3 now carries the whole 6000 principal, and the 30 penalty shows as its
        // income.
        assertEquals("6,000.00", termText(detail, 3, R.id.value2));
        assertEquals("30.00", termText(detail, 3, R.id.value3));
        // interest in all: 60 (the bad debt) + 80 + 30
        assertTrue(AppHost.visibleTexts(detail).toString(), AppHost.visibleTexts(detail).contains("170.00"));

        // the investment statistics count the bad debt: the 60.00 that its instalment would have paid
        View stats = investStatistics(detail, page);
        // Item 2 of the second detail view is the bad-debt line.
        com.velsanor.app.ui.widget.NewView.DetailItem bad = ((com.velsanor.app.ui.widget.NewView.InvestDetailView) stats.findViewById(R.id.detail_view2)).getItems().get(2);
        assertEquals("坏账 60.00", bad.getTable() + " " + bad.getValue());
        // and leave it out of what is still to come: the second instalment's 80.00 alone
        com.velsanor.app.ui.widget.NewView.DetailItem wait = ((com.velsanor.app.ui.widget.NewView.InvestDetailView) stats.findViewById(R.id.detail_view1)).getItems().get(0);
        assertEquals("待收总额 80.00", wait.getTable() + " " + wait.getValue());
        // The record's 12% still counts while the 80.00 is pending.
        assertEquals("待收年化 12.00", ((TextView) stats.findViewById(R.id.tallyDayCount)).getText().toString());

        // once the second is a bad debt too, nothing is left to come: 待收年化 no longer counts the record
        AppHost.back();
        detail = openDetail(0);
        term(detail, 2).performClick();
        AppHost.idle(300);
        chooseSheetItem("坏账");
        AppHost.idle(1000);
        stats = investStatistics(detail, page);
        // With instalment 2 a bad debt as well, nothing of the record is pending and the rate
        // drops to 0.00.
        assertEquals("待收年化 0.00", ((TextView) stats.findViewById(R.id.tallyDayCount)).getText().toString());
    }

    /** An instalment of a record of a million and more, changed on its own screen, keeps the cents of its principal. */
    @Test
    public void anInstalmentOfOverAMillionChangedKeepsItsCents() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000312", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        // 1234567.89 at 10% for 30 days: one refund, with 10147.13 interest
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "人人贷", "lendDate", RefundCalendarJobTest.day(0), "lendMoney", "1234567.89",
                "rate", "10", "limitTime", "30", "limitType", "D");
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);
        Activity detail = openDetail(0);
        // Two rounds: the first sets the interest to 10000 and submits, the second reopens the
        // screen only to check that the principal kept its cents.
        for (String interest : new String[]{"10000", null}) {
            term(detail, 1).performClick();
            AppHost.idle(300);
            chooseSheetItem("修改");
            View modify = ((Fragment) ActivityManager.getTopFragment()).getView();
            assertEquals("1234567.89元", AppHost.text(modify, R.id.principal));
            // The null round stops right after the principal check, leaving the modify screen
            // open.
            if (interest == null) break;
            assertEquals("1,244,715.02元", AppHost.text(modify, R.id.money));
            ((TextView) modify.findViewById(R.id.interest)).setText(interest + "元");
            // Worked: 1234567.89 + 10000 = 1244567.89, with the principal's cents intact.
            assertEquals("1,244,567.89元", AppHost.text(modify, R.id.money));
            modify.findViewById(R.id.submit).performClick();
            AppHost.waitFor(() -> "10000.00".equals(termText(detail, 1, R.id.value3)), 5000);
        }
        // The plan's principal column still reads 1,234,567.89 after the change.
        assertEquals("1,234,567.89", termText(detail, 1, R.id.value2));
    }

    /**
     * A platform of the user's own, given a new risk level, takes a record that is previewed
     * before saving; saving it also earns the day's bookkeeping coins.
     */
    @Test
    public void ownPlatformWithItsRiskLevelGetsARecordAfterAReview() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000304", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        findText(page, "我的平台").performClick();
        AppHost.idle(1000);
        Fragment plats = (Fragment) ActivityManager.getTopFragment();
        assertTrue(plats instanceof myPlatfromFragment);
        plats.getView().findViewById(R.id.menu_platfrom_layout).performClick();
        AppHost.idle(300);
        ((ViewGroup) AppHost.findInWindows(R.id.popup_content_layout)).getChildAt(0).performClick();
        AppHost.idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(NewAddPlatfromActivity.class, next).setup().get();
        AppHost.idle(1000);

        // a nameless platform is refused; with no risk level yet, the form offers to add one
        add.findViewById(R.id.save).performClick();
        AppHost.idle(300);
        hint("请输入平台名称").findViewById(R.id.hint_popup_submit).performClick();
        add.findViewById(R.id.platfrom_risk_level).performClick();
        AppHost.idle(300);
        hint("您还没有风险等级").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(500);
        Fragment risk = (Fragment) ActivityManager.getTopFragment();
        assertTrue(risk instanceof AddRiskFragment);
        // The risk form must give an empty list from AppHost.unnamedFields.
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(risk.getView()));
        ((TextView) risk.getView().findViewById(R.id.platfrom_level_name)).setText("高风险");
        risk.getView().findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> hint("添加成功") != null, 5000);
        hint("添加成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(1000);
        add.findViewById(R.id.platfrom_risk_level).performClick();
        AppHost.idle(300);
        // The level just added is now offered in the risk-level sheet.
        chooseSheetItem("高风险");
        ((TextView) add.findViewById(R.id.platfrom_name)).setText("自建宝");
        add.findViewById(R.id.save).performClick();
        AppHost.waitFor(add::isFinishing, 5000);
        AppHost.waitFor(() -> AppHost.visibleTexts(plats.getView()).contains("自建宝"), 5000);
        assertTrue(AppHost.visibleTexts(plats.getView()).toString(), AppHost.visibleTexts(plats.getView()).contains("高风险"));
        plats.getView().findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(500);

        // a record on it, previewed first: 3000 at 9% for 3 months brings 3 x 22.50, then saved from the preview
        Thread.sleep(850);
        Activity tally = openTally(page);
        pickPlatform(tally, "自建", "自建宝");
        fill(tally, "3000", "9", "3");
        Thread.sleep(850);
        // The preview button shows the refund plan on its own screen before anything is saved.
        tally.findViewById(R.id.review).performClick();
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof ReviewTallyFragment, 5000);
        Fragment review = (Fragment) ActivityManager.getTopFragment();
        RecyclerView rows = review.getView().findViewById(R.id.recycler_id);
        // Three instalment rows with two more rows around them: 1 + 3 + 1.
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1 + 3 + 1, 5000);
        AppHost.idle(300);
        List<String> preview = AppHost.visibleTexts(review.getView());
        // Worked: 3000 x 9% / 12 = 22.50 in each of the 3 months.
        assertTrue(preview.toString(), preview.contains("期数 1/3") && preview.contains("期　　限　3个月"));
        review.getView().findViewById(R.id.save_tally_menu).performClick();
        AppHost.waitFor(() -> hint("保存成功") != null, 5000);
        hint("保存成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(500);
        // Saving from the preview finishes the form as well.
        assertTrue(tally.isFinishing());
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);
        List<String> shown = AppHost.visibleTexts(main);
        // 67.50 = 3 x 22.50, the record's whole interest.
        assertTrue(shown.toString(), shown.contains("自建宝") && shown.contains("3000.00") && shown.contains("67.50"));

        // the day's first record, saved from the preview, pays the 记账 task's coins
        main.clickTabViewByIndex(3);
        AppHost.idle(1500);
        CoinStoreJobTest.open(main, R.id.task_layout, TaskFragment.class);
        assertTrue(CoinStoreJobTest.texts(), CoinStoreJobTest.shows("今日 +205|雷币 205") && CoinStoreJobTest.shows("已记账"));
    }

    @Test
    public void theBlacklistIsListedFromDiscoverAndSearchedByName() {
        // No login is needed: the blacklist is read as a visitor.
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        // menu4 on the Discover tab starts the blacklist activity, built here from its intent.
        main.findViewById(R.id.menu4).performClick();
        AppHost.idle(500);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity black = Robolectric.buildActivity(BlackListActivity.class, next).setup().get();
        RecyclerView rows = black.findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0, 5000);
        AppHost.idle(300);
        List<String> shown = AppHost.visibleTexts(black);
        assertTrue(shown.toString(), shown.contains("小赢理财") && shown.toString().contains("累计曝光平台1家"));
        // the search field is named by the hint laid over it
        assertEquals("搜索平台", ((TextView) black.findViewById(R.id.search_hint)).getText().toString());
        ((TextView) black.findViewById(R.id.search_edit)).setText("陆金");
        AppHost.idle(300);
        // A name not on the blacklist empties the list; a matching part of a listed name brings
        // back its single row.
        assertEquals(0, rows.getAdapter().getItemCount());
        ((TextView) black.findViewById(R.id.search_edit)).setText("小赢");
        AppHost.idle(300);
        assertEquals(1, rows.getAdapter().getItemCount());
    }


    /**
     * Selling an instalment's debt ends the plan there, like a refund ahead, but the instalment is
     * marked as a transfer.
     */
    @Test
    public void aTransferredInstalmentShowsAsTransferNotAhead() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000305", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        Activity tally = openTally(page);
        pickPlatform(tally, "lujin", "陆金所");
        fill(tally, "6000", "12", "6");
        saveAndClose(tally);
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);
        Activity detail = openDetail(0);
        // the second instalment's debt is sold with a difference of 20: the principal comes back in it, the later ones go
        term(detail, 2).performClick();
        AppHost.idle(300);
        chooseSheetItem("债权转让");
        View popup = AppHost.findInWindows(R.id.edit).getRootView();
        ((TextView) popup.findViewById(R.id.edit)).setText("20");
        popup.findViewById(R.id.popup_submit).performClick();
        RecyclerView terms = detail.findViewById(R.id.recycler_id);
        // A transfer in instalment 2 removes the four after it, leaving the header plus two rows.
        AppHost.waitFor(() -> terms.getAdapter().getItemCount() == 1 + 2, 5000);
        AppHost.idle(300);
        assertEquals("转让", termText(detail, 2, R.id.value5));
        assertEquals("6,000.00", termText(detail, 2, R.id.value2));
        assertEquals("20.00", termText(detail, 2, R.id.value3));
        // a transferred instalment can only be modified
        term(detail, 2).performClick();
        AppHost.idle(300);
        // The sheet of a transferred instalment offers no bad-debt item but still offers to
        // modify.
        assertNull(sheetItem("坏账"));
        assertNotNull(sheetItem("修改"));
    }

    /**
     * Risk levels are reached through the 我的平台 menu, numbered in list order, and renumbered after
     * a delete.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void riskLevelsAreListedAddedAndDeletedFromMyPlatformsMenu() throws Exception {
        MainActivity main = AppHost.loggedIn("13900000306", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        // The category row's next arrow brings 我的平台 onto the screen.
        AppHost.tapShown(page.findViewById(R.id.home_category_next_page));
        AppHost.tapShown(findText(page, "我的平台"));
        Fragment plats = (Fragment) ActivityManager.getTopFragment();
        // the menu's upper area reads 添加平台 and opens the platform form, the lower reads 风险等级 and opens the levels
        menuEntry(plats.getView().findViewById(R.id.menu_platfrom_layout), 0, "添加平台");
        // The upper entry starts the add-platform form as an activity.
        assertEquals(NewAddPlatfromActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        menuEntry(plats.getView().findViewById(R.id.menu_platfrom_layout), 1, "风险等级");
        AppHost.idle(500);
        Fragment risks = (Fragment) ActivityManager.getTopFragment();
        assertTrue(risks instanceof myRiskFragment);
        RecyclerView rows = risks.getView().findViewById(R.id.recycler_id);
        // A new account starts with no risk levels.
        assertEquals(0, rows.getAdapter().getItemCount());
        for (String level : new String[]{"低风险", "中风险"}) {
            // Each add opens a screen, so each round waits out the app's 800 ms window first.
            Thread.sleep(850);
            risks.getView().findViewById(R.id.action_bar_add).performClick();
            AppHost.idle(500);
            Fragment add = (Fragment) ActivityManager.getTopFragment();
            ((TextView) add.getView().findViewById(R.id.platfrom_level_name)).setText(level);
            add.getView().findViewById(R.id.save).performClick();
            AppHost.waitFor(() -> hint("添加成功") != null, 5000);
            hint("添加成功").findViewById(R.id.hint_popup_submit).performClick();
            AppHost.idle(500);
        }
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        AppHost.idle(300);
        // After each save the level list is back on top.
        assertTrue(ActivityManager.getTopFragment() == risks);
        List<String> shown = AppHost.visibleTexts(rows);
        // Each level's number directly precedes its name among the shown texts, here 1 just before
        // the first level.
        assertEquals(shown.toString(), shown.indexOf("1") + 1, shown.indexOf("低风险"));
        assertTrue(shown.toString(), shown.contains("2") && shown.contains("中风险"));

        // the first one is deleted after a confirmation; the other stays
        View row = findText(rows, "低风险");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppHost.idle(300);
        chooseSheetItem("删除");
        confirmHint();
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        AppHost.idle(300);
        shown = AppHost.visibleTexts(rows);
        assertTrue(shown.toString(), shown.contains("中风险") && !shown.contains("低风险"));
        // Numbers follow list order, so the level left over becomes number 1.
        assertEquals("the level left is numbered 1", shown.indexOf("1") + 1, shown.indexOf("中风险"));
    }

    /**
     * The Home tab's category row has two pages of four cells; the arrows and a swipe move between
     * them, and each cell of the second page opens its screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theCategoryRowsSecondPageIsReachedByItsArrowsAndASwipeAndEachOfItsCellsOpens() throws Exception {
        MainActivity main = AppHost.loggedIn("13900000320", "abc12345");
        // a record on 陆金所 makes it one of the user's platforms
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(-10), "lendMoney", "1000",
                "rate", "10", "limitTime", "3", "limitType", "M");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        ViewGroup row = page.findViewById(R.id.categoryLayout);
        String[] second = {"分析报表", "银行流水", "我的平台", "记事本"};
        Class<?>[] screens = {AnalyzeFragment.class, BankMainFragment.class, myPlatfromFragment.class, NoteBookFragment.class};
        // getGlobalVisibleRect returns false for a cell off screen, so all four second-page cells
        // start hidden.
        for (String name : second) assertFalse(name, findText(row, name).getGlobalVisibleRect(new Rect()));
        // each cell shows its own picture above its word, and each arrow shows against the page (#F5F5F5)
        java.util.Set<Integer> pictures = new java.util.HashSet<>();
        // Each picture's colour goes into a set; 8 distinct colours over both pages mean no two
        // cells share a picture colour.
        for (String name : new String[]{"今日待收", "回款日历", "投资记录", "待收明细"}) pictures.add(pictureAbove((TextView) findText(row, name)));
        int next = arrowShows(page.findViewById(R.id.home_category_next_page));

        // the next arrow shows the second page, whose cells each open their screen
        AppHost.tapShown(page.findViewById(R.id.home_category_next_page));
        // On the second page the next arrow is hidden.
        assertFalse(page.findViewById(R.id.home_category_next_page).isShown());
        for (String name : second) pictures.add(pictureAbove((TextView) findText(row, name)));
        assertEquals(8, pictures.size());
        // The previous arrow must show in another colour than the next arrow did.
        assertTrue(next != arrowShows(page.findViewById(R.id.home_category_pre_page)));
        // screens[i] is the fragment type that second[i] must open.
        for (int i = 0; i < 4; i++) {
            AppHost.tapShown(findText(row, second[i]));
            assertTrue(second[i], screens[i].isInstance(ActivityManager.getTopFragment()));
            // Index 2 is 我的平台, whose list holds the platform recorded above.
            if (i == 2) {
                // a platform in use that has no remark shows none in its detail
                AppHost.waitFor(() -> findText(AppHost.top(), "陆金所") != null, 5000);
                View plat = findText(AppHost.top(), "陆金所");
                while (!plat.hasOnClickListeners()) plat = (View) plat.getParent();
                AppHost.tapShown(plat);
                assertTrue(ActivityManager.getTopFragment() instanceof PlatfromDetailFragment);
                // value6 is filled once the platform's details have loaded; value7 must then stay
                // empty.
                AppHost.waitFor(() -> "https://lujinsuo.example".equals(AppHost.text(AppHost.top(), R.id.value6)), 5000);
                assertEquals("", AppHost.text(AppHost.top(), R.id.value7));
                AppHost.back();
            }
            // Back returns to the P2P page before the next cell is tapped.
            AppHost.back();
        }

        // the previous arrow brings the first page back; a swipe to the left pages the row again
        AppHost.tapShown(page.findViewById(R.id.home_category_pre_page));
        AppHost.scrollToShown(findText(row, "投资记录"));
        // On the first page again, 记事本 is off screen.
        assertFalse(findText(row, "记事本").getGlobalVisibleRect(new Rect()));
        long t = SystemClock.uptimeMillis();
        int y = row.getHeight() / 2;
        // Worked: x runs 300, 250, 200, 150, 100 with times t, t+50, ..., t+200, so a DOWN at 300
        // and MOVEs drag 200 px leftward along the row's middle; the UP follows at t+250.
        for (int x = 300; x >= 100; x -= 50) row.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, x == 300 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 100, y, 0));
        AppHost.idle(500);
        AppHost.scrollToShown(findText(row, "记事本"));
    }

    @Test
    public void aBidPushOpensTheRemindersWhereOneIsAddedAndModified() throws Exception {
        MainActivity first = AppHost.launchLoggedIn("13900000307", "abc12345");
        // The first activity is finished so the push starts a fresh one.
        first.finish();
        // a push for a bid reminder starts the app with its type
        Intent push = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.velsanor.app");
        push.putExtra("notifyType", "BID");
        Robolectric.buildActivity(MainActivity.class, push).setup();
        // 8000 ms allows for the app's start and the jump to the reminders.
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof BidFragment, 8000);
        Fragment bids = (Fragment) ActivityManager.getTopFragment();
        assertTrue(String.valueOf(bids), bids instanceof BidFragment);
        RecyclerView rows = bids.getView().findViewById(R.id.recycler_id);
        AppHost.idle(500);
        assertEquals(0, rows.getAdapter().getItemCount());

        // a nameless rule is refused, a named one is listed with its rate, types and status
        Thread.sleep(850);
        bids.getView().findViewById(R.id.add_bid).performClick();
        AppHost.idle(500);
        Fragment add = (Fragment) ActivityManager.getTopFragment();
        assertTrue(add instanceof AddAndModifyBidFragment);
        add.getView().findViewById(R.id.save).performClick();
        AppHost.idle(300);
        assertNotNull(hint("名称不能为空"));
        hint("名称不能为空").findViewById(R.id.hint_popup_submit).performClick();
        ((TextView) add.getView().findViewById(R.id.name)).setText("高息标");
        ((TextView) add.getView().findViewById(R.id.rote)).setText("12");
        // Types 1 and 3 are checked; type 2 stays unchecked for the check after reopening.
        add.getView().findViewById(R.id.check1).performClick();
        add.getView().findViewById(R.id.check3).performClick();
        add.getView().findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        AppHost.idle(500);
        List<String> shown = AppHost.visibleTexts(rows);
        assertTrue(shown.toString(), shown.contains("高息标") && shown.contains("提醒中") && shown.toString().contains("年化≥12%"));

        // modifying it opens the stored rule with its types checked; its new rate shows in the list
        Thread.sleep(850);
        rows.getChildAt(0).performClick();
        AppHost.idle(500);
        Fragment modify = (Fragment) ActivityManager.getTopFragment();
        AppHost.waitFor(() -> "高息标".equals(((TextView) modify.getView().findViewById(R.id.name)).getText().toString()), 5000);
        // The type checks show their state as selection, so isSelected reflects the stored rule.
        assertTrue(modify.getView().findViewById(R.id.check1).isSelected() && modify.getView().findViewById(R.id.check3).isSelected());
        assertFalse(modify.getView().findViewById(R.id.check2).isSelected());
        ((TextView) modify.getView().findViewById(R.id.rote)).setText("15");
        modify.getView().findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(rows).toString().contains("年化≥15%"), 5000);
        assertTrue(AppHost.visibleTexts(rows).toString(), AppHost.visibleTexts(rows).toString().contains("年化≥15%"));
        // Modifying changes the rule in place: the list still has one row.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void aLedgerFileIsImportedFromStorageAndCleared() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000308", "abc12345");
        // the file another ledger app left on the storage card: platform,date,money,rate,months a line
        File dir = new File(Environment.getExternalStorageDirectory(), "ymts/13900000308");
        dir.mkdirs();
        // Two lines of 10000 and 5000, whose 15,000.00 total is checked on the P2P page.
        Files.write(new File(dir, "ledger.db").toPath(), "陆金所,2024-01-05,10000,12,3\n人人贷,2024-02-01,5000,9,6\n".getBytes("UTF-8"));
        main.clickTabViewByIndex(3);
        AppHost.idle(1000);
        Thread.sleep(850);
        main.findViewById(R.id.other_layout).performClick();
        AppHost.idle(1000);
        Fragment other = (Fragment) ActivityManager.getTopFragment();
        // without the storage permission the app asks for it and opens nothing
        other.getView().findViewById(R.id.synch_tally_layout).performClick();
        AppHost.idle(500);
        assertTrue(ActivityManager.getTopFragment() == other);
        // Granting through the application's shadow lets the second tap past the permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Thread.sleep(850);
        other.getView().findViewById(R.id.synch_tally_layout).performClick();
        AppHost.idle(1000);
        Fragment synch = (Fragment) ActivityManager.getTopFragment();
        assertTrue(synch instanceof SynchTallyFragment);
        RecyclerView files = synch.getView().findViewById(R.id.recycler_id);
        // The folder holds only the file written above.
        assertEquals(1, files.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(files).toString().contains("ledger.db"));
        files.getChildAt(0).performClick();
        AppHost.idle(300);
        hint("文件上传").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> hint("上传玉米投手文件") != null, 5000);
        hint("上传玉米投手文件").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(300);
        // both lines are records now: 15000 in all on the P2P page
        List<String> shown = p2pPageAfter(main);
        // 在投平台(2) counts both imported platforms as in use.
        assertTrue(shown.toString(), shown.contains("15,000.00") && shown.contains("在投平台(2)"));

        // clearing takes the imported records away again
        main.clickTabViewByIndex(3);
        AppHost.idle(1000);
        main.findViewById(R.id.other_layout).performClick();
        AppHost.idle(1000);
        Thread.sleep(850);
        ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.synch_tally_layout).performClick();
        AppHost.idle(1000);
        ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(300);
        hint("是否清空").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> hint("清除成功") != null, 5000);
        hint("清除成功").findViewById(R.id.hint_popup_submit).performClick();
        shown = p2pPageAfter(main);
        assertFalse(shown.toString(), shown.contains("15,000.00") || shown.contains("陆金所"));
    }

    /**
     * A platform with records opens its invest history, whose row fills the form; a date picked on
     * the wheels then becomes the new record's lend date.
     */
    @Test
    public void aPlatformsHistoryFillsTheFormAndAPickedLendDateGoesIntoTheRecord() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13900000309", "abc12345");
        // an earlier record on 陆金所: account lj-01, 11% for 4 months in equal instalments
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(-90), "lendMoney", "9000",
                "rate", "11", "limitTime", "4", "limitType", "M", "hk-method", "AVERAGE_CAPITAL_PLUS_INTEREST", "platAccount", "lj-01");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);
        Activity tally = openTally(page);

        // choosing a platform that has records opens its invest history; its record fills the form
        tapPlatform(tally, "lujin", "陆金所");
        assertTrue(String.valueOf(ActivityManager.getTopFragment()), ActivityManager.getTopFragment() instanceof PlatInvestHistoryFragment);
        RecyclerView rows = ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rows.getChildCount() == 1, 5000);
        AppHost.idle(300);
        List<String> shown = AppHost.visibleTexts(rows);
        // 4月 and 11.0% are how the history row shows the stored 4 months and 11% rate.
        assertTrue(shown.toString(), shown.contains("lj-01") && shown.contains("4月") && shown.contains("11.0%") && shown.contains("等额本息"));
        rows.getChildAt(0).performClick();
        AppHost.idle(1000);
        // Tapping the history row fills the form's platform, account, term, rate and refund way.
        assertEquals("陆金所", ((TextView) tally.findViewById(R.id.select_platfrom)).getText().toString());
        assertEquals("lj-01", ((TextView) tally.findViewById(R.id.invest_user_name)).getText().toString());
        assertEquals("4", ((TextView) tally.findViewById(R.id.limit_date)).getText().toString());
        assertEquals("11.0", ((TextView) tally.findViewById(R.id.rate_edit)).getText().toString());
        assertEquals("等额本息", ((TextView) tally.findViewById(R.id.refund_type)).getText().toString());

        // the lend date is picked on the date wheels: 15 January of last year
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 1;
        tally.findViewById(R.id.tally_date).performClick();
        AppHost.idle(500);
        ViewGroup wheels = (ViewGroup) AppHost.findInWindows(R.id.calendar_view);
        ((com.velsanor.app.ui.widget.wheelview.WheelView) wheels.getChildAt(0)).setCurrentItem(year - 1900);
        ((com.velsanor.app.ui.widget.wheelview.WheelView) wheels.getChildAt(1)).setCurrentItem(0);
        ((com.velsanor.app.ui.widget.wheelview.WheelView) wheels.getChildAt(2)).setCurrentItem(14);
        wheels.getRootView().findViewById(R.id.submit).performClick();
        AppHost.idle(1000);
        assertEquals(year + "-01-15", ((TextView) tally.findViewById(R.id.tally_date)).getText().toString());
        ((TextView) tally.findViewById(R.id.money_edit)).setText("6000");
        saveAndClose(tally);

        // the new record (second row, as lent before the other) is paid from that date: the first instalment, 55.00 of interest, falls on 15 February
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 2, 5000);
        // Lent on 15 January of last year, the new record is always older than the one 90 days
        // back, so it is the second row.
        Activity detail = openDetail(1);
        List<String> plan = AppHost.visibleTexts(detail);
        // Worked: 6000 x 11% / 12 = 55.00 of interest in the first instalment.
        assertTrue(plan.toString(), plan.contains("陆金所") && plan.contains("等额本息") && plan.contains("55.00"));
        // The first instalment falls one month after the picked 15 January.
        assertTrue(plan.toString(), plan.toString().contains(year + "-02-15"));
    }

    /** The cell's picture has loaded and shows above its word; returns its colour. */
    static int pictureAbove(TextView cell) {
        // Compound drawable index 1 is the top one, the picture above the text.
        android.graphics.drawable.Drawable picture = cell.getCompoundDrawables()[1];
        assertTrue(cell.getText() + "'s picture", picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap() != null && !picture.getBounds().isEmpty());
        // The bitmap's corner pixel is taken as the picture's colour.
        int colour = ((BitmapDrawable) picture).getBitmap().getPixel(0, 0);
        // The window is read at the picture's middle: across, the cell's centre; down, its top
        // padding plus half the picture's height, and that pixel must match the bitmap's.
        assertEquals(cell.getText() + "'s picture shows", colour, shownColour(cell, cell.getWidth() / 2, cell.getPaddingTop() + picture.getBounds().height() / 2));
        return colour;
    }

    /** The arrow shows in a colour clearly apart from the page's #F5F5F5; returns that colour. */
    static int arrowShows(View arrow) {
        // Brought on screen first so that the drawn window contains it.
        AppHost.scrollToShown(arrow);
        int c = shownColour(arrow, arrow.getWidth() / 2, arrow.getHeight() / 2);
        // Worked: a black arrow is 3 x 245 = 735 apart from #F5F5F5 and passes; a #D0D0D0 arrow is
        // 3 x 37 = 111 apart and fails.
        assertTrue(Integer.toHexString(c), apart(c, 0xFFF5F5F5) > 150);
        return c;
    }

    /** How far apart two colours are: the sum of their red, green and blue differences. */
    static int apart(int a, int b) {
        // Shifts by 16 and 8 with the 255 mask pick red, green and blue; alpha is ignored, so the
        // result ranges from 0 to 765.
        return Math.abs((a >> 16 & 255) - (b >> 16 & 255)) + Math.abs((a >> 8 & 255) - (b >> 8 & 255)) + Math.abs((a & 255) - (b & 255));
    }

    /** The colour that the view's window shows at the point (x, y) of the view. */
    static int shownColour(View v, int x, int y) {
        View root = v.getRootView();
        // Draws the whole root view into an ARGB bitmap, which only holds real pixels when the
        // test uses the native graphics mode, as the tests calling this do.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The view's window position plus (x, y) picks the pixel; a point outside the bitmap makes
        // getPixel throw.
        return shot.getPixel(at[0] + x, at[1] + y);
    }

    /**
     * Opens the menu by its button and taps its area i, once the menu's picture has loaded and
     * the word that shows over that area, whole and readable on the picture, is the entry's.
     */
    static void menuEntry(View button, int i, String word) {
        AppHost.tapShown(button);
        ViewGroup menu = (ViewGroup) AppHost.findInWindows(R.id.popup_content_layout);
        // The menu's background is its picture; a false result from waitFor after 5000 ms fails
        // the assert.
        assertTrue("the menu's picture", AppHost.waitFor(() -> menu.getBackground() != null, 5000));
        Rect area = new Rect();
        menu.getChildAt(i).getGlobalVisibleRect(area);
        // The word is searched over the whole popup window, so any text view centred inside child
        // i's area counts, wherever it sits in the tree.
        TextView shown = wordOver(menu.getRootView(), area);
        assertEquals(word, shown == null ? null : shown.getText().toString());
        AppHost.scrollToShown(shown);
        // The area's colour is sampled at (1, 1), its top-left corner; white text on black, for
        // instance, is 765 apart and passes the 300 bar.
        assertTrue(word + " reads on the menu", apart(shown.getCurrentTextColor(), shownColour(menu.getChildAt(i), 1, 1)) > 300);
        AppHost.tapShown(menu.getChildAt(i));
    }

    /** The first shown text view under v whose middle lies within the area of its window. */
    static TextView wordOver(View v, Rect area) {
        Rect r = new Rect();
        // A view is checked before its children, so an outer match wins; empty, hidden or
        // off-screen text views never match.
        if (v instanceof TextView && ((TextView) v).length() > 0 && v.isShown() && v.getGlobalVisibleRect(r) && area.contains(r.centerX(), r.centerY())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView w = wordOver(((ViewGroup) v).getChildAt(i), area);
            if (w != null) return w;
        }
        return null;
    }

    /** Backs out of the Me tab's screens and reads the Home tab's P2P page. */
    static List<String> p2pPageAfter(MainActivity main) throws Exception {
        // Backs out until neither the import screen nor the Other screen is on top, each back
        // waiting out the 800 ms window.
        while (ActivityManager.getTopFragment() instanceof SynchTallyFragment || ActivityManager.getTopFragment() instanceof OtherFragment) {
            Thread.sleep(850);
            ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.action_bar_back).performClick();
            AppHost.idle(500);
        }
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        Thread.sleep(850);
        // The P2P page's texts are read after the tab switch and its waits.
        return AppHost.visibleTexts(find(main.getWindow().getDecorView(), P2PPage.class));
    }

    /** The shown sheet item with that title, or null. */
    static View sheetItem(String title) {
        // Returns the first exact, shown match in windows() order, which can be any window that
        // shows the title.
        for (View root : windows()) {
            View item = findText(root, title);
            if (item != null) return item;
        }
        return null;
    }

    // ---- steps a user takes

    static View term(Activity detail, int k) {
        // Scrolling to k first lets its holder be bound; position 0 is the header, so k is the
        // instalment number.
        RecyclerView terms = detail.findViewById(R.id.recycler_id);
        terms.scrollToPosition(k);
        AppHost.idle(100);
        return terms.findViewHolderForAdapterPosition(k).itemView;
    }

    static String termText(Activity detail, int k, int id) {
        // Reads a column of instalment k, fetched afresh through term each time.
        return ((TextView) term(detail, k).findViewById(id)).getText().toString();
    }


    static Activity openTally(View page) {
        page.findViewById(R.id.add_tally).performClick();
        AppHost.idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checks the add button started the tally form before building it from the intent.
        assertEquals(TallyPageAct.class.getName(), next.getComponent().getClassName());
        Activity tally = Robolectric.buildActivity(TallyPageAct.class, next).setup().get();
        AppHost.idle(1000);
        return tally;
    }

    static void pickPlatform(Activity tally, String search, String name) {
        tapPlatform(tally, search, name);
        // For a platform with no records the tap returns straight to the form with the name set; a
        // platform with records needs tapPlatform alone.
        assertEquals(name, ((TextView) tally.findViewById(R.id.select_platfrom)).getText().toString());
    }

    static void tapPlatform(Activity tally, String search, String name) {
        // Uses the form's own platform field.
        tapPlatform(tally.findViewById(R.id.select_platfrom), search, name);
    }

    static void tapPlatform(View field, String search, String name) {
        field.performClick();
        AppHost.idle(500);
        // The platform list belongs to the top fragment and must show some row before the search
        // is typed.
        View list = ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> ((RecyclerView) list).getChildCount() > 0, 5000);
        ((TextView) ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.search_edit)).setText(search);
        AppHost.idle(500);
        View row = findText(list, name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        try {
            Thread.sleep(850); // the app ignores a second screen jump within 800 ms (a platform with records opens its history)
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        row.performClick();
        AppHost.idle(1000);
    }

    /**
     * Sets amount, rate and term as typed text only; checking the fields is left to the form's
     * save.
     */
    static void fill(Activity tally, String money, String rate, String months) {
        ((TextView) tally.findViewById(R.id.money_edit)).setText(money);
        ((TextView) tally.findViewById(R.id.rate_edit)).setText(rate);
        ((TextView) tally.findViewById(R.id.limit_date)).setText(months);
    }

    static void saveAndClose(Activity form) {
        // Any shown hint containing 成功 is taken as the save's confirmation, and dismissing it must
        // finish the form.
        form.findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> hint("成功") != null, 5000);
        hint("成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(500);
        assertTrue("the form closes after saving", form.isFinishing());
        AppHost.idle(500);
    }

    static RecyclerView listRows() {
        Fragment top = (Fragment) ActivityManager.getTopFragment();
        // Returns null unless the record list is on top, which lets callers wait for it to open.
        return top instanceof InvestRecordFragment ? (RecyclerView) top.getView().findViewById(R.id.recycler_id) : null;
    }

    static Activity openDetail(int row) {
        // Only laid-out children can be tapped, so row is an index among the rows on screen.
        listRows().getChildAt(row).performClick();
        AppHost.idle(300);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity da = Robolectric.buildActivity(RefundDetailActivity.class, detail).setup().get();
        // More than one item means the instalment rows have arrived after the header.
        AppHost.waitFor(() -> ((RecyclerView) da.findViewById(R.id.recycler_id)).getAdapter().getItemCount() > 1, 5000);
        AppHost.idle(300);
        return da;
    }

    /** Closes the record's detail and opens the investment statistics from the P2P page's total. */
    static View investStatistics(Activity detail, View page) throws InterruptedException {
        // The detail is finished first so the P2P page is on top; the sleep keeps the next tap out
        // of the 800 ms window.
        detail.finish();
        Thread.sleep(850);
        page.findViewById(R.id.tally_home_total_money).performClick();
        AppHost.idle(3000);
        return ((Fragment) ActivityManager.getTopFragment()).getView();
    }

    static void chooseSheetItem(String title) {
        // the action sheet shows in its own window, the newest: a row behind it may read the same
        List<View> roots = windows();
        // Walks from the last root to the first, so of two windows that show the title the later
        // one in the list wins.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View item = findText(roots.get(i), title);
            if (item != null) {
                while (!item.hasOnClickListeners()) item = (View) item.getParent();
                item.performClick();
                AppHost.idle(300);
                return;
            }
        }
        // No window shows the title, which fails the test.
        throw new AssertionError("no sheet item " + title);
    }

    static void confirmHint() {
        // Confirms the delete hint, as both record and risk-level deletes ask the same question.
        hint("确认删除?").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(300);
    }

    /** The shown hint popup whose message holds the text, or null. */
    static View hint(String text) {
        for (View root : windows()) {
            TextView msg = root.findViewById(R.id.hint_popup_message);
            // The root must be shown, and the message need only contain the text, so part of a
            // longer message matches.
            if (msg != null && root.isShown() && msg.getText().toString().contains(text)) return root;
        }
        return null;
    }

    static List<View> windows() {
        // WindowManagerGlobal holds a root view for each added window, activities and popups
        // alike, and its names give access to all of them.
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        List<View> roots = new java.util.ArrayList<>();
        for (String name : g.getViewRootNames()) roots.add(g.getRootView(name));
        return roots;
    }

    static View findText(View v, String text) {
        // Matches the whole text exactly and only on a shown view, searching depth first so the
        // first match in child order wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static View find(View v, Class<?> cls) {
        // Searches depth first by type and returns the first instance in child order, or null if
        // there is none.
        if (cls.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), cls);
                if (f != null) return f;
            }
        }
        return null;
    }
}
