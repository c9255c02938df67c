package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestRecordFragment;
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

import java.util.List;

/** J3: the P2P ledger, from the Home tab's P2P book: records on two platforms, their list, plan, modify and delete. */
@RunWith(RobolectricTestRunner.class)
public class P2PLedgerJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void visitor() {
        EntityFactory.RemoveEntity(User.class);
        HintPopup.clearInstance();
    }

    @Test
    public void twoRecordsListedModifiedDeletedWithTheirPlan() {
        MainActivity main = AppHost.launchLoggedIn("13900000301", "abc12345");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = find(main.getWindow().getDecorView(), P2PPage.class);

        // a fixed record on 陆金所, found by search: 12000 at 10% for 6 months, equal instalments
        Activity tally = openTally(page);
        pickPlatform(tally, "lujin", "陆金所");
        fill(tally, "12000", "10", "6");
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
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 2, 5000);
        assertTrue(ActivityManager.getTopFragment() instanceof InvestRecordFragment);
        List<String> shown = AppHost.visibleTexts(main);
        // totals: 17000 invested; 12000 paid back in 6 equal instalments of 2058.74 at 10%/12 bring 352.42 interest,
        // 5000 at 8% for 3 months, interest monthly (the form's default way), brings 3 x 33.33
        assertTrue(shown.toString(), shown.contains("17000.00"));
        assertTrue(shown.toString(), shown.contains("452.41"));
        assertTrue(shown.toString(), shown.contains("人人贷") && shown.contains("陆金所"));

        // the 陆金所 record (the older one, second row) shows its six instalments
        Activity detail = openDetail(1);
        List<String> plan = AppHost.visibleTexts(detail);
        assertTrue(plan.toString(), plan.contains("陆金所") && plan.contains("等额本息") && plan.contains("0/6") && plan.contains("352.42"));
        RecyclerView terms = detail.findViewById(R.id.recycler_id);
        assertEquals(1 + 6, terms.getAdapter().getItemCount());
        // first instalment: 2058.74 in all, 100.00 of it interest, 1958.74 principal
        assertTrue(plan.toString(), plan.contains("1/6") && plan.contains("2058.74"));
        assertTrue(plan.toString(), plan.contains("1,958.74") || plan.contains("1958.74"));

        // modify it: 6 months become 12
        detail.findViewById(R.id.edit_mode_layout).performClick();
        AppHost.idle(300);
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity modify = Robolectric.buildActivity(P2PTallyActivity.class, edit).setup().get();
        AppHost.waitFor(() -> "陆金所".contentEquals(((TextView) modify.findViewById(R.id.select_platfrom)).getText()), 5000);
        assertEquals("6", ((TextView) modify.findViewById(R.id.limit_date)).getText().toString());
        ((TextView) modify.findViewById(R.id.limit_date)).setText("12");
        saveAndClose(modify);
        AppHost.waitFor(() -> AppHost.visibleTexts(listRows()).contains("期限:12个月"), 5000);
        assertTrue(AppHost.visibleTexts(listRows()).toString(), AppHost.visibleTexts(listRows()).contains("期限:12个月"));

        // delete the 人人贷 record
        detail = openDetail(0);
        assertEquals("人人贷", ((TextView) detail.findViewById(R.id.action_bar_title)).getText().toString());
        detail.findViewById(R.id.action_bar_delete).performClick();
        AppHost.idle(300);
        confirmHint();
        Activity gone = detail;
        AppHost.waitFor(gone::isFinishing, 5000);
        AppHost.waitFor(() -> listRows().getChildCount() == 1, 5000);
        shown = AppHost.visibleTexts(main);
        assertFalse(shown.toString(), shown.contains("人人贷"));
        assertTrue(shown.toString(), shown.contains("12000.00"));
    }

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
        hint("请选择平台").findViewById(R.id.hint_popup_submit).performClick();
        pickPlatform(tally, "paipai", "拍拍贷");
        tally.findViewById(R.id.save).performClick();
        AppHost.idle(300);
        assertNotNull(hint("请输入金额"));
        hint("请输入金额").findViewById(R.id.hint_popup_submit).performClick();

        // a term in days: 10000 at 12% for 30 days comes back once, with 10000*12%*30/365 = 98.63 interest
        fill(tally, "10000", "12", "30");
        tally.findViewById(R.id.limit_option_layout).performClick();
        AppHost.idle(300);
        assertEquals("一次性还本付息", ((TextView) tally.findViewById(R.id.refund_type)).getText().toString());
        saveAndClose(tally);
        findText(page, "投资记录").performClick();
        AppHost.waitFor(() -> listRows() != null && listRows().getChildCount() == 1, 5000);
        assertTrue(AppHost.visibleTexts(listRows()).contains("期限:30天"));
        Activity detail = openDetail(0);
        List<String> plan = AppHost.visibleTexts(detail);
        assertEquals(1 + 1, ((RecyclerView) detail.findViewById(R.id.recycler_id)).getAdapter().getItemCount());
        assertTrue(plan.toString(), plan.contains("98.63") && plan.contains("1/1") && plan.contains("10098.63"));
    }

    // ---- steps a user takes

    static Activity openTally(View page) {
        page.findViewById(R.id.add_tally).performClick();
        AppHost.idle(300);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TallyPageAct.class.getName(), next.getComponent().getClassName());
        Activity tally = Robolectric.buildActivity(TallyPageAct.class, next).setup().get();
        AppHost.idle(1000);
        return tally;
    }

    static void pickPlatform(Activity tally, String search, String name) {
        tally.findViewById(R.id.select_platfrom).performClick();
        AppHost.idle(500);
        View list = ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> ((RecyclerView) list).getChildCount() > 0, 5000);
        ((TextView) ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.search_edit)).setText(search);
        AppHost.idle(500);
        View row = findText(list, name);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppHost.idle(1000);
        assertEquals(name, ((TextView) tally.findViewById(R.id.select_platfrom)).getText().toString());
    }

    static void fill(Activity tally, String money, String rate, String months) {
        ((TextView) tally.findViewById(R.id.money_edit)).setText(money);
        ((TextView) tally.findViewById(R.id.rate_edit)).setText(rate);
        ((TextView) tally.findViewById(R.id.limit_date)).setText(months);
    }

    static void saveAndClose(Activity form) {
        form.findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> hint("成功") != null, 5000);
        hint("成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(500);
        assertTrue("the form closes after saving", form.isFinishing());
        AppHost.idle(500);
    }

    static RecyclerView listRows() {
        Fragment top = (Fragment) ActivityManager.getTopFragment();
        return top instanceof InvestRecordFragment ? (RecyclerView) top.getView().findViewById(R.id.recycler_id) : null;
    }

    static Activity openDetail(int row) {
        listRows().getChildAt(row).performClick();
        AppHost.idle(300);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity da = Robolectric.buildActivity(RefundDetailActivity.class, detail).setup().get();
        AppHost.waitFor(() -> ((RecyclerView) da.findViewById(R.id.recycler_id)).getAdapter().getItemCount() > 1, 5000);
        AppHost.idle(300);
        return da;
    }

    static void chooseSheetItem(String title) {
        // the action sheet shows in its own window
        for (View root : windows()) {
            View item = findText(root, title);
            if (item != null) {
                while (!item.hasOnClickListeners()) item = (View) item.getParent();
                item.performClick();
                AppHost.idle(300);
                return;
            }
        }
        throw new AssertionError("no sheet item " + title);
    }

    static void confirmHint() {
        hint("确认删除?").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(300);
    }

    /** The shown hint popup whose message holds the text, or null. */
    static View hint(String text) {
        for (View root : windows()) {
            TextView msg = root.findViewById(R.id.hint_popup_message);
            if (msg != null && root.isShown() && msg.getText().toString().contains(text)) return root;
        }
        return null;
    }

    static List<View> windows() {
        android.view.WindowManagerGlobal g = android.view.WindowManagerGlobal.getInstance();
        List<View> roots = new java.util.ArrayList<>();
        for (String name : g.getViewRootNames()) roots.add(g.getRootView(name));
        return roots;
    }

    static View findText(View v, String text) {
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
