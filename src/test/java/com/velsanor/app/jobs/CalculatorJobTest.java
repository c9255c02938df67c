package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.entity.CalculCardResult;
import com.velsanor.app.entity.CalculInvestResult;
import com.velsanor.app.entity.User;
import com.zennolio.library.annotation.EntityFactory;
import com.velsanor.app.ui.Adapter.New.CalculReviewAdapter;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Calculator.CalculResultFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Calculator.CalculatorActivity;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.base.Control.ActivityManager;

import java.time.YearMonth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The calculator, opened from the Discover tab; the stand-in computes what the app sends. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** The stored user is a static of the app, kept between the tests of a class: each test starts as a visitor. */
    @Before
    public void visitor() {
        EntityFactory.RemoveEntity(User.class);
    }

    static CalculatorActivity open(MainActivity main) {
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        main.findViewById(R.id.menu3).performClick();
        AppHost.idle(500);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CalculatorActivity calc = Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
        AppHost.idle(1000);
        return calc;
    }

    static void type(CalculatorActivity calc, int id, String text) {
        EditText edit = calc.findViewById(id);
        edit.setText(text);
    }

    /** Waits for the answer that the 2 s pause after the last edit sends. */
    static String waitText(CalculatorActivity calc, int id, String part) {
        TextView view = calc.findViewById(id);
        AppHost.idle(2200);
        AppHost.waitFor(() -> view.getText().toString().contains(part), 3000);
        return view.getText().toString();
    }

    /** The 年化利率 that the plan's answer shows. */
    static double rate(CalculatorActivity calc) {
        return Double.parseDouble(((TextView) calc.findViewById(R.id.showRate1)).getText().toString().replaceAll("[^0-9.]", ""));
    }

    static String texts(RecyclerView rv, int row) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return String.join("|", AppHost.visibleTexts(rv.getChildAt(row)));
    }

    static void tapTab(View tab, float fraction) {
        float x = tab.getWidth() * fraction, y = tab.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tab.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.idle(500);
    }

    @Test
    public void twoRepaymentModesAndACardPlanAreComputedAndReviewed() {
        MainActivity main = AppHost.launchLoggedIn("13900000901", "abc12345");
        CalculatorActivity calc = open(main);
        // the term has no watcher: a user enters it before the rate, whose edit starts the 2 s pause
        // 12000 at 12% a year for 6 months, interest monthly and the principal at the end
        type(calc, R.id.money_edit, "¥12000.00");
        type(calc, R.id.limit_date, "6");
        type(calc, R.id.rate_edit, "12");
        assertEquals("预计总收益 ¥720.00 元", waitText(calc, R.id.predictIncome, "720"));
        assertEquals(12, rate(calc), 0.15);

        calc.findViewById(R.id.bottom_layout).performClick();
        AppHost.idle(1000);
        CalculResultFragment result = (CalculResultFragment) ActivityManager.getTopFragment();
        View root = result.getView();
        assertEquals("回款计划", ((TextView) root.findViewById(R.id.action_bar_title)).getText().toString());
        RecyclerView rv = root.findViewById(R.id.calcul_result_recycler);
        assertEquals(6, rv.getAdapter().getItemCount());
        assertTrue(texts(rv, 0), texts(rv, 0).startsWith("期数 1/6"));
        InvestDetailView plan = rv.getChildAt(0).findViewById(R.id.detail);
        assertTrue("the plan row's amounts have room", plan.getHeight() > 0);
        assertEquals("实收总额", plan.getItems().get(0).getTable());
        assertEquals(((CalculInvestResult) ((CalculReviewAdapter) rv.getAdapter()).getList().get(0)).realTotalMoney, plan.getItems().get(0).getValue());
        CalculInvestResult last = (CalculInvestResult) ((CalculReviewAdapter) rv.getAdapter()).getList().get(5);
        assertEquals("12120.00", last.realTotalMoney);
        root.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);

        // 30天计: a month's interest is 30 days of a 365-day year, 12000 * 12% * 30 / 365 = 118.36, six times; then off again
        calc.findViewById(R.id.is30Layot).performClick();
        type(calc, R.id.rate_edit, "12");
        assertEquals("预计总收益 ¥710.16 元", waitText(calc, R.id.predictIncome, "710"));
        calc.findViewById(R.id.is30Layot).performClick();
        AppHost.idle(300);

        // equal instalments: 2070.58 a month, 423.48 of interest in all
        calc.findViewById(R.id.refund_type).performClick();
        AppHost.idle(500);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup items = sheet.getContentView().findViewById(R.id.action_sheet_layout);
        View equal = null;
        for (int i = 0; i < items.getChildCount(); i++)
            if ("等额本息".equals(((TextView) items.getChildAt(i)).getText().toString())) equal = items.getChildAt(i);
        equal.performClick();
        assertEquals("预计总收益 ¥423.48 元", waitText(calc, R.id.predictIncome, "423"));
        // the rate is over the principal still lent in each month, not the whole amount for six months
        assertEquals(12, rate(calc), 0.3);
        assertEquals("等额本息", ((TextView) calc.findViewById(R.id.refund_type)).getText().toString());

        // a card: 12000 in 12 instalments at 0.6% a month, repaid on the 30th
        tapTab(calc.findViewById(R.id.pageTabLayout), 0.75f);
        assertEquals("还款计划", ((TextView) calc.findViewById(R.id.bottom_menu)).getText().toString());
        type(calc, R.id.repaymentDate, "30");
        type(calc, R.id.money, "¥12000.00");
        type(calc, R.id.term, "12");
        type(calc, R.id.rate, "0.6");
        assertEquals("总手续费 ¥864.00 元", waitText(calc, R.id.factorage, "864"));
        assertEquals("年化利率 13.03%", ((TextView) calc.findViewById(R.id.yearRate)).getText().toString());
        calc.findViewById(R.id.bottom_layout).performClick();
        AppHost.idle(1000);
        rv = ActivityManager.getTopFragment().getView().findViewById(R.id.calcul_result_recycler);
        assertEquals(12, rv.getAdapter().getItemCount());
        assertTrue(texts(rv, 0), texts(rv, 0).startsWith("期数 1/12"));
        CalculCardResult first = (CalculCardResult) ((CalculReviewAdapter) rv.getAdapter()).getList().get(0);
        assertEquals("1072.00", first.total);
        // each month in turn, on the 30th or the month's last day where it is shorter
        YearMonth start = YearMonth.parse(((TextView) rv.getChildAt(0).findViewById(R.id.month)).getText().toString().split(" ")[1]);
        for (int i = 0; i < 12; i++) {
            String[] day = ((TextView) rv.getChildAt(i).findViewById(R.id.month)).getText().toString().split(" ");
            assertEquals(start.plusMonths(i).toString(), day[1]);
            assertEquals(day[1], Math.min(30, start.plusMonths(i).lengthOfMonth()), Integer.parseInt(day[0]));
        }
    }

    static String hint() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup == null ? null : ((TextView) popup.getContentView().findViewById(R.id.hint_popup_message)).getText().toString();
    }

    @Test
    public void wrongInputGetsItsMessageAndOpensNoPlan() throws Exception {
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        CalculatorActivity calc = open(main);
        // an amount emptied down to its prefix: the answer's message, and no plan to review
        type(calc, R.id.money_edit, "¥");
        type(calc, R.id.limit_date, "6");
        type(calc, R.id.rate_edit, "12");
        AppHost.idle(2200);
        assertTrue(AppHost.waitFor(() -> "请输入投资金额".equals(hint()), 3000));

        // a day term turns the repayment into one payment at the end: 12000 * 12% * 30 / 365
        type(calc, R.id.money_edit, "¥12000.00");
        type(calc, R.id.limit_date, "30");
        // the request that the switch sends carries the repayment type that it shows
        java.util.List<String> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        try (AutoCloseable held = AppHost.intercept(chain -> {
            sent.add(chain.request().url().queryParameter("repaymentType"));
            return chain.proceed(chain.request());
        })) {
            calc.findViewById(R.id.limit_option_layout).performClick();
            AppHost.waitFor(() -> !sent.isEmpty(), 3000);
        }
        assertEquals("[D]", sent.toString());
        assertEquals("一次性还本付息", ((TextView) calc.findViewById(R.id.refund_type)).getText().toString());
        assertEquals("预计总收益 ¥118.36 元", waitText(calc, R.id.predictIncome, "118"));

        // a card's repayment day past 31 is refused by the app itself
        tapTab(calc.findViewById(R.id.pageTabLayout), 0.75f);
        type(calc, R.id.repaymentDate, "32");
        type(calc, R.id.term, "12");
        type(calc, R.id.rate, "0.6");
        AppHost.idle(2200);
        assertEquals("还款日不能大于31", hint());
        assertEquals("总手续费 ¥0.00 元", ((TextView) calc.findViewById(R.id.factorage)).getText().toString());

        // the plan needs a user: a visitor is sent to log in first
        calc.findViewById(R.id.bottom_layout).performClick();
        AppHost.idle(1000);
        assertTrue(ActivityManager.getTopFragment() instanceof UserLoginFragment);
    }

    @Test
    public void aOneTimeCardFeeIsChargedWithTheFirstInstalment() {
        MainActivity main = AppHost.launchLoggedIn("13900000902", "abc12345");
        CalculatorActivity calc = open(main);
        tapTab(calc.findViewById(R.id.pageTabLayout), 0.75f);
        type(calc, R.id.money, "¥12000.00");
        type(calc, R.id.term, "12");
        type(calc, R.id.rate, "0.6");
        waitText(calc, R.id.factorage, "864");
        calc.findViewById(R.id.checkLayout2).performClick();
        AppHost.idle(200);
        // the same fee paid at once costs more a year than spread over the instalments
        assertEquals("年化利率 13.86%", waitText(calc, R.id.yearRate, "13.86"));
        assertEquals("总手续费 ¥864.00 元", ((TextView) calc.findViewById(R.id.factorage)).getText().toString());
        calc.findViewById(R.id.bottom_layout).performClick();
        AppHost.idle(1000);
        RecyclerView rv = ActivityManager.getTopFragment().getView().findViewById(R.id.calcul_result_recycler);
        CalculReviewAdapter adapter = (CalculReviewAdapter) rv.getAdapter();
        assertEquals("864.00", ((CalculCardResult) adapter.getList().get(0)).fee);
        assertEquals("0.00", ((CalculCardResult) adapter.getList().get(1)).fee);
    }
}
