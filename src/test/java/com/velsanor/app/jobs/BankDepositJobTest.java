package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.hintShows;
import static com.velsanor.app.AppHost.nextActivity;
import static com.velsanor.app.AppHost.page;
import static com.velsanor.app.AppHost.rowTexts;
import static com.velsanor.app.AppHost.sleep;
import static com.velsanor.app.AppHost.text;
import static com.velsanor.app.AppHost.top;
import static com.velsanor.app.AppHost.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Activity.Tally.BankDepositPageAct;
import com.velsanor.app.ui.Activity.Tally.BankPage1;
import com.velsanor.app.ui.Activity.Tally.BankPage2;
import com.velsanor.app.ui.Activity.Tally.BankPage3;
import com.velsanor.app.ui.Fragment.APP2.Home.NewHomeFragment;
import com.velsanor.app.ui.Fragment.HomePagerFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankCard.myBankCardsFragment;
import com.velsanor.app.ui.HomePage.AddAccountPage;
import com.velsanor.app.ui.HomePage.BankDepositPage;
import com.velsanor.app.ui.HomePage.NationalDebtPage;
import com.velsanor.app.ui.HomePage.P2PPage;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import okhttp3.Response;
import okhttp3.ResponseBody;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** Bank deposits and national debt, from the Home tab's add page. */
@RunWith(RobolectricTestRunner.class)
public class BankDepositJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** A deposit, a card and a second deposit are added from Home; the card lists both with their interest; one is modified. */
    @Test
    public void depositsAreListedWithTheirInterestAndOneIsModified() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13700000601", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);

        // a new user has no bank book: the add page's 银行理财 opens the deposit pages
        clickRowWith(page(main, AddAccountPage.class), R.id.recycler_id, "银行理财");
        Activity act = nextActivity(BankDepositPageAct.class);
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.idle(1000);
        View regular = pageView(act, BankPage2.class);
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(regular));
        regular.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请选择银行"));
        pickBank(regular.findViewById(R.id.select_bank), "中国工商银行");
        type(regular, R.id.card_last_number, "6222");
        type(regular, R.id.money, "10000");
        type(regular, R.id.rate, "3.65");
        type(regular, R.id.limit_date, "12");
        regular.findViewById(R.id.limit_date_layout).performClick(); // 天 -> 月
        regular.findViewById(R.id.save).performClick();
        closeHint("添加成功");
        assertTrue("the deposit pages close once saved", act.isFinishing());

        // the bank book is now on Home: add a second card there
        BankDepositPage bankPage = page(main, BankDepositPage.class);
        sleep();
        bankPage.findViewById(R.id.to_add_bank_card).performClick();
        AppHost.idle(1000);
        View card = top();
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(card));
        pickBank(card.findViewById(R.id.select_bank), "中国建设银行");
        type(card, R.id.card_last_number, "8888");
        type(card, R.id.alias, "工资卡");
        card.findViewById(R.id.save).performClick();
        closeHint("添加成功");
        bankPage.refresh();
        AppHost.waitFor(() -> rowWith(bankPage, "中国建设银行-工资卡") != null, 5000);

        // the new card's detail: 记一笔 opens the deposit pages for that card; a 90-day deposit
        Activity act2 = addFromCard(bankPage, "尾号 8888");
        View financial = pageView(act2, BankPage1.class);
        assertEquals("8888", text(financial, R.id.card_last_number));
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(financial));
        type(financial, R.id.money, "20000");
        type(financial, R.id.rate, "4");
        type(financial, R.id.limit_date, "90");
        type(financial, R.id.product_name, "季季盈");
        financial.findViewById(R.id.save).performClick();
        closeHint("添加成功");

        // each card lists its deposit with the interest of its term
        clickRowWith(bankPage, R.id.recycler_id, "尾号 8888");
        View detail = top();
        AppHost.waitFor(() -> rowWith(detail, "197.26") != null, 5000);
        assertTrue(rowTexts(detail, 1).toString(), rowTexts(detail, 1).containsAll(Arrays.asList("理财", "20000.00", "197.26")));
        detail.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        clickRowWith(bankPage, R.id.recycler_id, "尾号 6222");
        View detail1 = top();
        AppHost.waitFor(() -> rowWith(detail1, "365.00") != null, 5000);
        assertTrue(rowTexts(detail1, 1).containsAll(Arrays.asList("定期", "10000.00", "365.00")));

        // modify it: 20000 for the same year earns twice the interest
        clickRowWith(detail1, R.id.recycler_id, "365.00");
        View item = top();
        AppHost.waitFor(() -> "10365.00".equals(text(item, R.id.total_money)), 5000);
        sleep();
        item.findViewById(R.id.to_edit).performClick();
        AppHost.idle(1500);
        View edit = top();
        assertEquals("6222", text(edit, R.id.card_last_number));
        type(edit, R.id.money, "\u00a520000");
        edit.findViewById(R.id.save).performClick();
        closeHint("修改成功");
        assertTrue(AppHost.waitFor(() -> "20730.00".equals(text(item, R.id.total_money)), 5000));
        item.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        assertTrue(AppHost.waitFor(() -> rowWith(detail1, "730.00") != null, 5000));

        // answered without its remark, the deposit shows its status and is modified again, not added anew
        try (AutoCloseable held = AppHost.intercept(chain -> {
            Response r = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("/app2BankRegularByID")) return r;
            String body = r.body().string().replaceFirst(",\"remark\":\"[^\"]*\"", "");
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), body)).build();
        })) {
            clickRowWith(detail1, R.id.recycler_id, "730.00");
            View again = top();
            assertTrue(AppHost.waitFor(() -> "20730.00".equals(text(again, R.id.total_money)) && text(again, R.id.status).length() > 0, 5000));
            sleep();
            again.findViewById(R.id.to_edit).performClick();
            AppHost.idle(1500);
            type(top(), R.id.money, "\u00a530000");
            top().findViewById(R.id.save).performClick();
            closeHint("修改成功");
            assertTrue(AppHost.waitFor(() -> "31095.00".equals(text(again, R.id.total_money)), 5000));
            again.findViewById(R.id.action_bar_back).performClick();
            AppHost.idle(1000);
        }
        assertTrue(AppHost.waitFor(() -> rowWith(detail1, "1095.00") != null && rowWith(detail1, "730.00") == null, 5000));

        // back on the bank book, 隐藏 masks its total and is drawn apart while on
        detail1.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        AppHost.switchMasks(bankPage.findViewById(R.id.bank_deposit_switch_pass_mode), bankPage, R.id.bank_deposit_count);
    }

    /** Money put on a card's current account (活期) is its balance; no more than it can be rolled out. */
    @Test
    public void currentMoneyRolledOutNoMoreThanTheBalance() {
        BankDepositPage bankPage = addCurrent("13700000603");
        clickRowWith(bankPage, R.id.recycler_id, "尾号 1234");
        View detail = top();
        AppHost.waitFor(() -> "5000.00".equals(text(detail, R.id.count)), 5000);
        assertEquals("5000.00", text(detail, R.id.count));
        rollOut(detail, "8000");
        assertTrue(hintShows("转出金额不能大于活期余额"));
        rollOut(detail, "2000");
        assertTrue(AppHost.waitFor(() -> "3000.00".equals(text(detail, R.id.count)), 5000));
        // its 活期明细: the balance in the header, a row a movement, the roll-out first
        sleep();
        detail.findViewById(R.id.to_history1).performClick();
        AppHost.idle(1500);
        View history = top();
        assertTrue(AppHost.waitFor(() -> ((RecyclerView) history.findViewById(R.id.recycler_id)).getAdapter().getItemCount() == 2, 5000));
        assertTrue(rowTexts(history, 0).toString(), rowTexts(history, 0).containsAll(Arrays.asList("转出", "2000.00")));
        InvestDetailView total = history.findViewById(R.id.detail_view);
        assertTrue(total.getHeight() > 0 && "3000.00".equals(total.getItems().get(0).getValue()));
        // the rest rolled out, the book's total is 0.00, also once 隐藏 is turned off again
        AppHost.back();
        rollOut(detail, "3000");
        AppHost.back();
        bankPage.refresh();
        assertTrue(AppHost.waitFor(() -> "0.00".equals(text(bankPage, R.id.bank_deposit_count)), 5000));
        AppHost.tap(bankPage.findViewById(R.id.bank_deposit_switch_pass_mode));
        AppHost.tap(bankPage.findViewById(R.id.bank_deposit_switch_pass_mode));
        AppHost.idle(1000);
        assertEquals("0.00", text(bankPage, R.id.bank_deposit_count));
    }

    /** Once a card exists, the add page's bank picker lists it first: a deposit picked onto it adds to its total. */
    @Test
    public void depositAddedOntoAnExistingCardThroughThePicker() {
        BankDepositPage bankPage = addCurrent("13700000607");
        clickRowWith(page((MainActivity) bankPage.getContext(), AddAccountPage.class), R.id.recycler_id, "银行理财");
        Activity act = nextActivity(BankDepositPageAct.class);
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppHost.idle(1000);
        View regular = pageView(act, BankPage2.class);
        pickBank(regular.findViewById(R.id.select_bank), "招商银行");
        assertEquals("1234", text(regular, R.id.card_last_number));
        type(regular, R.id.money, "10000");
        type(regular, R.id.rate, "3.65");
        type(regular, R.id.limit_date, "90");
        regular.findViewById(R.id.save).performClick();
        closeHint("添加成功");
        bankPage.refresh();
        assertTrue(AppHost.waitFor(() -> rowWith(bankPage, "15000.00") != null, 5000));
        assertTrue(AppHost.visibleTexts(rowWith(bankPage, "15000.00")).contains("尾号 1234"));
    }

    /** A card's 记一笔 opens the deposit pages on that card's bank; another bank picked there, on the 定期 or the 活期 page, takes the money. */
    @Test
    public void aBankPickedOnACardsDepositPageTakesTheDeposit() {
        BankDepositPage bankPage = addCurrent("13700000608");
        Activity act = addFromCard(bankPage, "尾号 1234");
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.idle(1000);
        View current = pageView(act, BankPage3.class);
        pickBank(current.findViewById(R.id.select_bank), "中国工商银行");
        type(current, R.id.card_last_number, "6222");
        type(current, R.id.money, "3000");
        current.findViewById(R.id.save).performClick();
        closeHint("添加成功");
        bankPage.refresh();
        assertTrue(AppHost.waitFor(() -> rowWith(bankPage, "尾号 6222") != null, 5000));
        assertTrue(AppHost.visibleTexts(rowWith(bankPage, "尾号 6222")).toString(), AppHost.visibleTexts(rowWith(bankPage, "尾号 6222")).contains("中国工商银行"));
        View financial = pageView(addFromCard(bankPage, "尾号 1234"), BankPage1.class);
        pickBank(financial.findViewById(R.id.select_bank), "中国工商银行");
        type(financial, R.id.money, "20000");
        type(financial, R.id.rate, "4");
        type(financial, R.id.limit_date, "90");
        financial.findViewById(R.id.save).performClick();
        closeHint("添加成功");
        bankPage.refresh();
        // the bank book sums each bank's money: 3000 + 20000 on 中国工商银行, the card's 招商银行 keeps its 5000
        assertTrue(AppHost.waitFor(() -> rowWith(bankPage, "23000.00") != null, 5000));
        assertTrue(AppHost.visibleTexts(rowWith(bankPage, "招商银行")).toString(), AppHost.visibleTexts(rowWith(bankPage, "招商银行")).contains("5000.00"));
    }

    /** On a phone, the bank book's list heads its cards with the cover; in edit mode a tapped card opens for editing; its new alias is listed. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void bankCardEdited() {
        BankDepositPage bankPage = addCurrent("13700000605");
        RecyclerView list = bankPage.findViewById(R.id.recycler_id);
        View header = (View) bankPage.findViewById(R.id.bank_deposit_top_bg).getParent();
        assertEquals("the cover heads the card list", list, header.getParent());
        assertTrue("the card shows under the cover", shownRow(list, header.getHeight(), "尾号 1234").getTop() >= header.getBottom());
        bankPage.findViewById(R.id.open_edit).performClick();
        AppHost.idle(500);
        clickRowWith(bankPage, R.id.recycler_id, "尾号 1234");
        View edit = top();
        assertEquals("修改银行卡", text(edit, R.id.action_bar_title));
        assertEquals("招商银行", text(edit, R.id.select_bank));
        type(edit, R.id.card_last_number, "4321");
        type(edit, R.id.alias, "房贷卡");
        edit.findViewById(R.id.save).performClick();
        closeHint("修改成功");
        bankPage.findViewById(R.id.complete_edit).performClick();
        assertTrue(AppHost.waitFor(() -> rowWith(bankPage, "招商银行-房贷卡") != null, 5000));
        assertTrue(AppHost.visibleTexts(rowWith(bankPage, "招商银行-房贷卡")).containsAll(Arrays.asList("尾号 4321", "5000.00")));
    }

    /** A new user puts 5000 on a 招商银行 card's current account from Home; the bank book lists the card. */
    static BankDepositPage addCurrent(String mobile) {
        MainActivity main = AppHost.launchLoggedIn(mobile, "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(page(main, AddAccountPage.class), R.id.recycler_id, "银行理财");
        Activity act = nextActivity(BankDepositPageAct.class);
        ((ViewPager) act.findViewById(R.id.view_pager)).setCurrentItem(2);
        AppHost.idle(1000);
        View current = pageView(act, BankPage3.class);
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(current));
        pickBank(current.findViewById(R.id.select_bank), "招商银行");
        type(current, R.id.card_last_number, "1234");
        type(current, R.id.money, "5");
        ((TextView) current.findViewById(R.id.money)).append("000");
        assertEquals("typing puts the currency sign first", "\u00a55000", text(current, R.id.money));
        current.findViewById(R.id.save).performClick();
        closeHint("添加成功");

        BankDepositPage bankPage = page(main, BankDepositPage.class);
        AppHost.waitFor(() -> rowWith(bankPage, "尾号 1234") != null, 5000);
        return bankPage;
    }

    /** The P2P page's 银行流水: a card is added, a deposit is recorded from it, listed with the totals, and searched by type. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bankHistoryRecordedFromACardAndSearched() {
        MainActivity main = AppHost.loggedIn("13700000606", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        View p2p = P2PLedgerJobTest.find(main.getWindow().getDecorView(), P2PPage.class);
        AppHost.tapShown(p2p.findViewById(R.id.home_category_next_page));
        AppHost.tapShown(P2PLedgerJobTest.findText(p2p, "银行流水"));
        AppHost.idle(1000);
        View history = top();

        // the menu's lower half: 我的银行卡, the cards, then 新增银行卡
        menuItem(history, 1, "我的银行卡");
        assertTrue(ActivityManager.getTopFragment() instanceof myBankCardsFragment);
        View cards = top();
        sleep();
        cards.findViewById(R.id.add_layout).performClick();
        AppHost.idle(1000);
        View card = top();
        // a credit card (信用卡) asks for its bill day, last refund day and limit
        card.findViewById(R.id.card_type).performClick();
        AppHost.idle(500);
        sheetItem("信用卡");
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(card));
        card.findViewById(R.id.card_type).performClick();
        AppHost.idle(500);
        sheetItem("储蓄卡");
        type(card, R.id.bank_name, "工商银行");
        type(card, R.id.bank_card_last, "62");
        card.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("卡片末四位不能为空"));
        type(card, R.id.bank_card_last, "6222");
        card.findViewById(R.id.save).performClick();
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(cards).containsAll(Arrays.asList("工商银行", "储蓄卡(6222)")), 5000));
        cards.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);

        // the menu's upper half: 新增流水, a deposit of 3000 onto 陆金所 from that card
        menuItem(history, 0, "新增流水");
        View add = top();
        assertEquals("新增流水", text(add, R.id.action_bar_title));
        add.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请选择平台"));
        sleep();
        add.findViewById(R.id.plat_name).performClick();
        AppHost.idle(1000);
        View list = top().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> ((RecyclerView) list).getChildCount() > 0, 5000);
        ((TextView) top().findViewById(R.id.search_edit)).setText("lujin");
        AppHost.idle(500);
        View row = P2PLedgerJobTest.findText(list, "陆金所");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        sleep();
        row.performClick();
        AppHost.idle(1000);
        type(add, R.id.money, "3000");
        add.findViewById(R.id.money_source).performClick();
        AppHost.idle(500);
        sheetItem("工商银行-储蓄卡(6222)");
        add.findViewById(R.id.save).performClick();
        ListView rows = (ListView) history.findViewById(R.id.listview_id);
        assertTrue(AppHost.waitFor(() -> rows.getChildCount() > 0 && AppHost.visibleTexts(rows.getChildAt(0)).contains("3000.00"), 5000));
        List<String> shown = AppHost.visibleTexts(rows.getChildAt(0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("充值", "3000.00", "工商银行", "储蓄卡(6222)", "未投资")));
        assertEquals("3000.00", text(history, R.id.bank_history_header_money1));

        // the row's 修改: 3500 instead
        rows.getChildAt(0).performClick();
        AppHost.idle(500);
        sheetItem("修改");
        View edit = top();
        assertEquals("修改流水", text(edit, R.id.action_bar_title));
        assertEquals("3000.00", text(edit, R.id.money));
        type(edit, R.id.money, "3500");
        edit.findViewById(R.id.save).performClick();
        assertTrue(AppHost.waitFor(() -> "3500.00".equals(text(history, R.id.bank_history_header_money1)), 5000));

        // the row's 已投资: the row takes the status once the server has stored it
        rows.getChildAt(0).performClick();
        AppHost.idle(500);
        sheetItem("已投资");
        assertTrue(AppHost.waitFor(() -> AppHost.visibleTexts(rows.getChildAt(0)).contains("已投资"), 5000));

        // searched by type: no withdrawal yet
        sleep();
        history.findViewById(R.id.action_bar_search).performClick();
        AppHost.idle(1000);
        View search = top();
        search.findViewById(R.id.select_refund_type).performClick();
        AppHost.idle(500);
        sheetItem("提现");
        search.findViewById(R.id.submit).performClick();
        AppHost.idle(500);
        assertTrue(AppHost.waitFor(() -> "0.00".equals(text(history, R.id.bank_history_header_money1)), 5000));
        assertEquals("提现", text(history, R.id.curr_bank_history_desrc));
        assertTrue(rows.getAdapter().isEmpty());
    }

    /** Taps the area of the list menu (0 the upper, 1 the lower), which reads its word. */
    static void menuItem(View root, int index, String word) {
        P2PLedgerJobTest.menuEntry(root.findViewById(R.id.menu), index, word);
        AppHost.idle(1000);
    }

    static void rollOut(View detail, String money) {
        detail.findViewById(R.id.roll_out).performClick();
        AppHost.idle(500);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) p.getContentView().findViewById(R.id.money)).setText(money);
        p.getContentView().findViewById(R.id.popup_submit).performClick();
        AppHost.idle(2000);
    }

    /** A national debt paying interest each year, added from Home, shows its refunds. */
    @Test
    public void nationalDebtShowsItsRefunds() {
        View detail = addDebt("13700000602");
        // three yearly refunds of 1600 interest, the principal with the last
        String[] day = {plusYears(1), plusYears(2), plusYears(3)};
        assertTrue(rowTexts(detail, 1).toString(), rowTexts(detail, 1).containsAll(Arrays.asList(day[0], "0.00", "1600.00", "1/3")));
        assertTrue(rowTexts(detail, 3).containsAll(Arrays.asList(day[2], "50000.00", "1600.00", "3/3")));
    }

    /** One refund of a national debt is changed, then the debt is redeemed early and moves to the history. */
    @Test
    public void nationalDebtRefundChangedThenRedeemedEarlyGoesToHistory() {
        View detail = addDebt("13700000604");
        clickRowWith(detail, R.id.recycler_id, "1/3");
        sheetItem("修改");
        View modify = top();
        assertEquals("1600.00元", text(modify, R.id.interest));
        type(modify, R.id.interest, "1800.00元");
        assertEquals("1,800.00元", text(modify, R.id.money));
        modify.findViewById(R.id.submit).performClick();
        AppHost.idle(500);
        assertTrue(AppHost.waitFor(() -> "55000.00".equals(text(detail, R.id.yesterdayIncome)), 5000));
        assertTrue(rowTexts(detail, 1).contains("1800.00"));

        // redeemed early for 51000: the plan gives way to one backed refund of 1000 interest
        detail.findViewById(R.id.refund).performClick();
        AppHost.idle(500);
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) p.getContentView().findViewById(R.id.money)).setText("51000");
        p.getContentView().findViewById(R.id.popup_submit).performClick();
        AppHost.idle(500);
        assertTrue(AppHost.waitFor(() -> "51000.00".equals(text(detail, R.id.yesterdayIncome)), 5000));
        assertTrue(rowTexts(detail, 1).containsAll(Arrays.asList("50000.00", "1000.00", "已回款")));

        detail.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        top().findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        sleep();
        debtPage.findViewById(R.id.to_history).performClick();
        AppHost.idle(1000);
        View history = top();
        assertTrue(AppHost.waitFor(() -> rowWith(history, "储蓄国债一期") != null, 5000));
        assertTrue(AppHost.visibleTexts(rowWith(history, "储蓄国债一期")).containsAll(Arrays.asList("中国银行", "50000.00", "1000.00")));
    }

    static View debtPage;

    /** A new user adds a three-year national debt from Home and opens its detail. */
    static View addDebt(String mobile) {
        MainActivity main = AppHost.launchLoggedIn(mobile, "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        clickRowWith(page(main, AddAccountPage.class), R.id.recycler_id, "国债");
        View add = top();
        assertEquals(Collections.emptyList(), AppHost.unnamedFields(add));
        add.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请选择银行"));
        pickBank(add.findViewById(R.id.buy_channel), "中国银行");
        type(add, R.id.money, "50000");
        type(add, R.id.rate, "3.2");
        type(add, R.id.limit_date, "3");
        add.findViewById(R.id.save).performClick();
        AppHost.idle(500);
        assertTrue(hintShows("请输入国债名称"));
        type(add, R.id.name, "储蓄国债一期");
        add.findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> ActivityManager.getTopFragment() == null, 5000);

        // Home now holds the debt book: its bank, then the debt
        debtPage = page(main, NationalDebtPage.class);
        AppHost.waitFor(() -> rowWith(debtPage, "中国银行") != null, 5000);
        assertTrue("the bank row's amounts have room", rowWith(debtPage, "中国银行").findViewById(R.id.detail).getHeight() > 0);
        clickRowWith(debtPage, R.id.recycler_id, "中国银行");
        View bank = top();
        AppHost.waitFor(() -> rowWith(bank, "储蓄国债一期") != null, 5000);
        clickRowWith(bank, R.id.recycler_id, "储蓄国债一期");
        View detail = top();
        AppHost.waitFor(() -> "54800.00".equals(text(detail, R.id.yesterdayIncome)), 5000);
        return detail;
    }

    /** Taps the item of the shown action sheet. */
    static void sheetItem(String title) {
        ViewGroup sheet = (ViewGroup) AppHost.findInWindows(R.id.action_sheet_layout);
        for (int i = 0; i < sheet.getChildCount(); i++) {
            if (title.equals(((TextView) sheet.getChildAt(i)).getText().toString())) {
                sleep();
                sheet.getChildAt(i).performClick();
                AppHost.idle(1500);
                return;
            }
        }
        throw new AssertionError("no item " + title + " in " + AppHost.visibleTexts(sheet));
    }

    // ---- steps a user takes

    /** Taps the bank field and picks the bank from the list. */
    static void pickBank(View field, String bank) {
        sleep();
        field.performClick();
        AppHost.idle(1500);
        View row = shownRow(top().findViewById(R.id.recycler_id), 0, bank);
        sleep();
        row.performClick();
        AppHost.idle(1000);
        assertEquals(bank, ((TextView) field).getText().toString());
    }

    /** The row of the list, laid out as its screen lays it out and scrolled up by dy, that shows the text within the list's height. */
    static View shownRow(RecyclerView rows, int dy, String text) {
        rows.requestLayout();
        AppHost.idle(100);
        rows.scrollBy(0, dy);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (row.getHeight() > 0 && row.getTop() < rows.getHeight() && AppHost.visibleTexts(row).contains(text)) return row;
        }
        throw new AssertionError("no row with " + text + " within the list's " + rows.getHeight() + " px");
    }

    /** Waits for the answer's hint, checks it and taps it away. */
    static void closeHint(String text) {
        assertTrue(text, AppHost.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && AppHost.visibleTexts(p.getContentView()).contains(text);
        }, 5000));
        assertTrue(text, hintShows(text));
        AppHost.idle(1500);
    }

    static String plusYears(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, n);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The view of the deposit pager's page of that class. */
    static View pageView(Activity act, Class<?> cls) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) act).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    static void findId(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findId(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The row of the shown list (recycler_id) that shows the text, laid out as on a phone. */
    static View rowWith(View root, String text) {
        List<View> lists = new ArrayList<>();
        findId(root, R.id.recycler_id, lists);
        for (View v : lists) {
            if (!(v instanceof RecyclerView) || !v.isShown()) continue;
            RecyclerView rv = (RecyclerView) v;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1920));
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (AppHost.visibleTexts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** Opens the bank book's card row that shows the tail, then its 记一笔: the deposit pages for that card. */
    static Activity addFromCard(View bankPage, String tail) {
        clickRowWith(bankPage, R.id.recycler_id, tail);
        sleep();
        top().findViewById(R.id.add_bank_deposit_tally).performClick();
        AppHost.idle(500);
        return nextActivity(BankDepositPageAct.class);
    }

    /** Taps the row of the shown list that shows the text. */
    static void clickRowWith(View root, int listId, String text) {
        View row = rowWith(root, text);
        if (row == null) throw new AssertionError("no shown row with " + text);
        sleep();
        row.performClick();
        AppHost.idle(1000);
    }
}
