/*
 * Drives the app under Robolectric through account-book, tag and notebook work from the Home tab,
 * each test logging in with its own phone number against the server that the class starts once.
 * Tests act as a user does: they tap views, then wait with AppHost.idle or AppHost.waitFor for the
 * screen or an adapter to settle, and read state from the fragment returned by
 * ActivityManager.getTopFragment. The static helpers at the end bundle repeated steps: opening the
 * book manager or the notebook, adding a book, saving a note, laying out a RecyclerView and
 * sending synthetic touches. Popups, rows and pages are also found through static helpers of the
 * sibling tests P2PLedgerJobTest, FundStockJobTest and BankDepositJobTest.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.findPage;
import static com.velsanor.app.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.ui.Activity.CropImageActivity;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.entity.TallyCategory;
import com.velsanor.app.helper.SkipHelper;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.New.myAccountAdapter;
import com.velsanor.app.ui.Adapter.TallySetting.SelectModuleAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.EditTagFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.AddNoteBookFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.NoteBookFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TagManagerFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.InvestRecordFragment;
import com.velsanor.app.ui.Fragment.AccountBook.EditAccountFragment;
import com.velsanor.app.ui.Fragment.AccountBook.myAccountFragment;
import com.velsanor.app.ui.Fragment.AccountBook.myHideAccountFragment;
import com.velsanor.app.ui.HomePage.AddAccountPage;
import com.velsanor.app.ui.HomePage.FundPage;
import com.velsanor.app.ui.HomePage.HomePage;
import com.velsanor.app.ui.HomePage.P2PPage;
import com.velsanor.app.ui.HomePage.StockPage;
import com.velsanor.app.ui.widget.view.RectView;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Account books and their covers, tags, the notebook; from the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountBookJobTest {
    /**
     * Runs once before any test of the class, so all tests below talk to the same server process.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Test
    public void twoBooksAddedOneRenamedWithACoverOneHiddenAndShownAgain() throws Exception {
        // Each test of this class logs in with a different number, from 13800000801 to
        // 13800000808, so books, tags and notes made in one test are kept apart from another's by
        // account.
        MainActivity main = AppHost.launchLoggedIn("13800000801", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        // Adds two books through the add page; the stock book must then appear on Home as a
        // StockPage.
        addBook(main, "基金");
        addBook(main, "股票");
        assertNotNull(findPage(main, StockPage.class));

        // the book manager: edit mode, the fund book gets a name and the fifth cover
        View books = openBooks(main);
        // Switches the manager into edit mode, where tapping a book opens its edit form rather
        // than the book itself; the button's label turns to 完成 while editing.
        books.findViewById(R.id.to_edit).performClick();
        AppHost.idle(300);
        assertEquals("完成", text(books, R.id.to_edit));
        tapBook(books, "基金账本");
        View edit = top(EditAccountFragment.class);
        assertEquals("基金账本", text(edit, R.id.account_name));
        edit.findViewById(R.id.cover).performClick();
        AppHost.idle(300);
        // The covers sit in selectLayout, whose parent is the picker that shows on the cover tap;
        // child 4 is the fifth cover, and the Home check later compares the fund page's background
        // with SkipHelper.data[4], the same index.
        ViewGroup covers = edit.findViewById(R.id.selectLayout);
        assertTrue(((View) covers.getParent()).isShown());
        covers.getChildAt(4).performClick();
        AppHost.idle(300);
        assertFalse("the cover picker closes", covers.isShown());
        ((TextView) edit.findViewById(R.id.account_name)).setText("养老基金");
        edit.findViewById(R.id.save).performClick();
        // Saving pops the form, so the test first waits for the manager to be on top again and
        // then for the adapter's list to hold the new name before checking the full order.
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof myAccountFragment, 5000);
        AppHost.waitFor(() -> names(books).contains("养老基金"), 5000);
        // A new account already has the P2P账本 book, so the list holds it plus the two added books,
        // with the renamed one kept in the fund book's place.
        assertEquals(List.of("P2P账本", "养老基金", "股票账本"), names(books));

        // hide the stock book: it leaves the list and is counted as hidden
        Thread.sleep(850);
        // Hiding goes through the edit form's hide button and a confirmation popup found by its
        // text 确定隐藏账本.
        tapBook(books, "股票账本");
        top(EditAccountFragment.class).findViewById(R.id.hide_account).performClick();
        AppHost.idle(300);
        P2PLedgerJobTest.hint("确定隐藏账本").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof myAccountFragment, 5000);
        AppHost.waitFor(() -> names(books).size() == 2, 5000);
        assertEquals(List.of("P2P账本", "养老基金"), names(books));
        // hide_count shows how many books are hidden, here the single stock book, and its row
        // becomes visible once the count is non-zero.
        assertEquals("1", text(books, R.id.hide_count));
        assertTrue("the hidden books' row shows", ((View) books.findViewById(R.id.hide_count).getParent()).isShown());

        // Home: the renamed fund book with its cover, and no stock page
        books.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(2000);
        FundPage fund = findPage(main, FundPage.class);
        assertEquals("养老基金", text(fund, R.id.action_bar_title));
        assertEquals(SkipHelper.data[4], topBg(fund));
        // homePages gathers the action-bar title of each HomePage view; the list is also the
        // failure message, so a failing run shows which pages were present.
        assertFalse(homePages(main).toString(), homePages(main).contains("股票账本"));

        // the hidden list shows the stock book; restored, it is back on Home
        Thread.sleep(850);
        // The manager is opened afresh, so a new root view is taken rather than the one from the
        // earlier visit.
        View books2 = openBooks(main);
        books2.findViewById(R.id.to_hide_account).performClick();
        AppHost.idle(1000);
        View hidden = top(myHideAccountFragment.class);
        RecyclerView rv = hidden.findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 1, 5000);
        // getChildAt(0) needs a laid-out child, so the hidden list is measured and laid out before
        // its first row's checkbox is ticked.
        layout(rv);
        ((android.widget.CheckBox) rv.getChildAt(0).findViewById(R.id.check)).setChecked(true);
        hidden.findViewById(R.id.restore_account).performClick();
        // Restoring empties the hidden list; after returning, the manager must count three books
        // again and Home must show the stock page.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 0, 5000);
        hidden.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        AppHost.waitFor(() -> names(books2).size() == 3, 5000);
        books2.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(2000);
        assertTrue(homePages(main).toString(), homePages(main).contains("股票账本"));
    }

    @Test
    public void aRecordsTagIsMadeInItsPopupThenRenamedInTheTagManager() throws Exception {
        // recordDetail makes a P2P record on a fresh account and returns its detail screen, whose
        // edit_tag chip is the entry point for tags.
        Activity detail = recordDetail(AppHost.launchLoggedIn("13800000802", "pass1234"));

        // the record's tag popup: a new tag by name, the third colour
        detail.findViewById(R.id.edit_tag).performClick();
        AppHost.idle(1000);
        ((TextView) AppHost.findInWindows(R.id.name)).setText("稳健");
        AppHost.findInWindows(R.id.check3).performClick();
        AppHost.findInWindows(R.id.popup_submit).performClick();
        // The popup counts as closed once its submit button can no longer be found in any window.
        AppHost.waitFor(() -> AppHost.findInWindows(R.id.popup_submit) == null, 5000);
        AppHost.idle(1000);

        // the tag chip now opens the tag manager; the tag is renamed there
        Thread.sleep(850);
        // The same chip, tapped once the record has a tag, leads to the tag manager instead of the
        // popup.
        detail.findViewById(R.id.edit_tag).performClick();
        AppHost.idle(1000);
        View manager = top(TagManagerFragment.class);
        RecyclerView tags = manager.findViewById(R.id.recycler_id);
        // Two adapter items are the new tag's row and the 添加标签 row, as the exact texts checked
        // below show.
        AppHost.waitFor(() -> tags.getAdapter().getItemCount() == 2, 5000);
        layout(tags);
        Thread.sleep(850);
        tags.getChildAt(0).findViewById(R.id.edit).performClick();
        AppHost.idle(1000);
        View edit = top(EditTagFragment.class);
        assertEquals("稳健", text(edit, R.id.name));
        ((TextView) edit.findViewById(R.id.name)).setText("保守");
        edit.findViewById(R.id.save).performClick();
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof TagManagerFragment, 5000);
        // The adapter updates only after a relayout, so each poll lays the list out again before
        // reading its visible texts.
        AppHost.waitFor(() -> { layout(tags); return AppHost.visibleTexts(tags).contains("保守"); }, 5000);
        // The exact list shows the renamed tag with its 编辑 and 删除 buttons, followed by the 添加标签
        // row, and no trace of the old name.
        assertEquals(List.of("保守", "编辑", "删除", "添加标签"), AppHost.visibleTexts(tags));

        // the record opened again from 投资记录 shows its tag's chip by name
        detail.finish();
        AppHost.idle(1000);
        Activity again = P2PLedgerJobTest.openDetail(0);
        AppHost.idle(1000);
        // The chip is the first child of edit_tag's parent, a RectView whose mText field carries
        // the tag's name.
        assertEquals("保守", ((RectView) ((ViewGroup) again.findViewById(R.id.edit_tag).getParent()).getChildAt(0)).mText);
    }

    @Test
    public void aNoteOnAPlatformIsAddedAndListed() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000803", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        // the notes are answered only after the screen's first frame
        CountDownLatch drawn = new CountDownLatch(1);
        View notes;
        // The interceptor only waits on requests whose path ends in /appNotebookList; every other
        // request goes on at once, and the try block bounds the interception.
        try (AutoCloseable held = AppHost.intercept(chain -> {
            try {
                if (chain.request().url().encodedPath().endsWith("/appNotebookList")) drawn.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // An interceptor may only throw IOException, so an interrupted wait is turned into
                // InterruptedIOException, which is one.
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        })) {
            notes = openNotes(main);
            // Releases the held request once openNotes has returned; if the screen never got
            // there, the await gives up after 5 seconds on its own.
            drawn.countDown();
            View empty = notes.findViewById(R.id.emptyLayout1);
            assertTrue(AppHost.waitFor(empty::isShown, 5000));
        }
        // the empty state's button and picture take the width of the text between them
        for (int id : new int[] {R.id.open_note_book, R.id.empty_image}) {
            View v = notes.findViewById(id);
            // Each view must be shown, have a real width, and be exactly as wide as empty_text;
            // the failure message names the view by its resource entry name.
            assertTrue(notes.getResources().getResourceEntryName(id) + " shows", v.isShown() && v.getWidth() > 0 && v.getWidth() == notes.findViewById(R.id.empty_text).getWidth());
        }
        assertEquals("记一笔", text(notes, R.id.open_note_book));
        // the search field is named by the hint laid over it
        assertEquals("搜索平台", text(notes, R.id.search_hint));
        Thread.sleep(850);
        notes.findViewById(R.id.open_note_book).performClick();
        AppHost.idle(1000);
        View add = top(AddNoteBookFragment.class);
        Thread.sleep(850);
        // The platform field opens a picker fragment on top; its list is read from that fragment's
        // view, not from the form.
        add.findViewById(R.id.platfrom).performClick();
        AppHost.idle(1000);
        View list = ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> ((RecyclerView) list).getChildCount() > 0, 5000);
        ((TextView) ((Fragment) ActivityManager.getTopFragment()).getView().findViewById(R.id.search_edit)).setText("renren");
        AppHost.idle(500);
        View row = P2PLedgerJobTest.findText(list, "人人贷");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        AppHost.idle(1000);
        assertEquals("人人贷", text(add, R.id.platfrom));
        ((TextView) add.findViewById(R.id.content)).setText("月底到期转回银行卡");
        add.findViewById(R.id.submit).performClick();
        // The hint is waited for first, because the save goes to the server and the popup only
        // appears after it answers.
        AppHost.waitFor(() -> P2PLedgerJobTest.hint("记录成功") != null, 5000);
        P2PLedgerJobTest.hint("记录成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(1000);
        // Dismissing the success hint must leave the notebook on top, where the single saved row
        // shows both platform and content.
        top(NoteBookFragment.class);
        RecyclerView rows = notes.findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        layout(rows);
        List<String> shown = AppHost.visibleTexts(rows.getChildAt(0));
        assertTrue(shown.toString(), shown.contains("人人贷") && shown.contains("月底到期转回银行卡"));
        // With one note listed, the empty layout checked earlier in this test must be hidden
        // again.
        assertFalse(notes.findViewById(R.id.emptyLayout1).isShown());
    }

    @Test
    public void theNotesTimeIsTurnedOnTheWheelsAndShownOnTheNote() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000806", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View notes = openNotes(main);
        Thread.sleep(850);
        notes.findViewById(R.id.open_note_book).performClick();
        AppHost.idle(1000);
        View add = top(AddNoteBookFragment.class);
        add.findViewById(R.id.time).performClick();
        AppHost.idle(1000);
        // the wheels start at the time shown; the hour turns one row on, the minute one back
        NumberPickerView hour = (NumberPickerView) AppHost.findInWindows(R.id.picker_hour);
        NumberPickerView minute = (NumberPickerView) AppHost.findInWindows(R.id.picker_minute);
        // The expected time is worked out from the wheels' starting values: the hour goes one on,
        // wrapping 23 to 0, and adding 59 modulo 60 steps the minute one back, wrapping 0 to 59. A
        // start of 09:00 gives 10:59.
        int h = (hour.getValue() + 1) % 24, m = (minute.getValue() + 59) % 60;
        tapWheelRow(hour, 1);
        tapWheelRow(minute, -1);
        AppHost.findInWindows(R.id.submit).performClick();
        AppHost.idle(1000);
        // The field must show the picked time as two-digit hour and minute, matching the %02d:%02d
        // format.
        assertEquals(String.format("%02d:%02d", h, m), text(add, R.id.time));
    }

    @Test
    public void afterAnEditAndADeleteTheNextNoteIsANewOne() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000808", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View notes = openNotes(main);
        RecyclerView rows = notes.findViewById(R.id.recycler_id);
        // Both notes are added with the list's add_note_book button and must each answer 记录成功.
        saveNote(notes.findViewById(R.id.add_note_book), "甲", "记录成功");
        saveNote(notes.findViewById(R.id.add_note_book), "乙", "记录成功");
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        // Opening a note from its row must fill the form with that note's text, so saveNote
        // returns 乙; its save answers 修改成功 rather than 记录成功.
        assertEquals("乙", saveNote(BankDepositJobTest.rowWith(notes, "乙"), "乙改", "修改成功"));
        // The row is deleted through its own delete button and the 确认删除 popup, which leaves one
        // note.
        BankDepositJobTest.rowWith(notes, "甲").findViewById(R.id.delete).performClick();
        AppHost.idle(300);
        P2PLedgerJobTest.hint("确认删除").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        // 记一笔 opens an empty form, and its note is added beside the edited one
        assertEquals("", saveNote(notes.findViewById(R.id.add_note_book), "丙", "记录成功"));
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 2, 5000);
        assertNotNull(BankDepositJobTest.rowWith(notes, "乙改"));
        assertNotNull(BankDepositJobTest.rowWith(notes, "丙"));
    }

    @Test
    public void aPictureFromTheAlbumIsCroppedIntoTheBooksCover() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000807", "pass1234");
        // Storage and camera permissions are granted up front, so choosing a cover picture goes
        // straight on to the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        View books = openBooks(main);
        books.findViewById(R.id.to_edit).performClick();
        AppHost.idle(300);
        tapBook(books, "P2P账本");
        View edit = top(EditAccountFragment.class);
        edit.findViewById(R.id.cover).performClick();
        AppHost.idle(300);
        ViewGroup covers = edit.findViewById(R.id.selectLayout);
        // The last cell of the cover picker is the one that offers a custom picture; the popup
        // item 从手机相册选择 then starts the album pick.
        covers.getChildAt(covers.getChildCount() - 1).performClick();
        AppHost.idle(500);
        FundStockJobTest.clickPopupText("从手机相册选择");

        // the album hands back a blue picture, 600 x 600
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
        Bitmap picture = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Robolectric records activities started for a result without running them; the test
        // checks the first is an ACTION_PICK and answers it with the file's URI and RESULT_OK.
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.idle(500);
        // The picked picture must lead to CropImageActivity; the test builds that activity from
        // the recorded intent itself and presses its submit button.
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity cropAct = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        AppHost.idle(500);
        cropAct.findViewById(R.id.crop_submit).performClick();
        AppHost.idle(500);

        // the cover is the cropped part: blue, in the ratio of the home page's top
        Bitmap cover = ((BitmapDrawable) edit.findViewById(R.id.cover).getBackground()).getBitmap();
        int topHeight = (int) main.getResources().getDimension(R.dimen.home_page_top_height);
        // The cover's width-to-height ratio must match the screen width over the Home top's height
        // within 0.05; with 1080 and 540 the ratio is 2.0, so a 600 × 300 cover passes.
        assertEquals((double) Constant.Setting.mScreenWidth / topHeight, (double) cover.getWidth() / cover.getHeight(), 0.05);
        // A crop of the 600 square that is wider than tall can be at most 600 wide and must be
        // under 600 high.
        assertTrue(cover.getWidth() <= 600 && cover.getHeight() < 600);
        // The centre pixel of the crop must still be the album picture's blue.
        assertEquals(Color.BLUE, cover.getPixel(cover.getWidth() / 2, cover.getHeight() / 2));
    }

    /**
     * The qualifiers fix the screen at 360 × 640 dp and native graphics give real layout sizes,
     * which the position and size checks below depend on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aBookNeedsANameAndADeletedBookIsGone() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000804", "pass1234");
        main.clickTabViewByIndex(0);
        AppHost.idle(1500);
        addBook(main, "国债");
        View books = openBooks(main);
        assertEquals(List.of("P2P账本", "国债账本"), names(books));
        // With no hidden book, the row leading to the hidden list must not be shown at all.
        assertFalse("no hidden book: the hidden row is not shown", books.findViewById(R.id.to_hide_account).isShown());
        books.findViewById(R.id.to_edit).performClick();
        AppHost.idle(300);
        tapBook(books, "P2P账本");
        View edit = top(EditAccountFragment.class);
        ((TextView) edit.findViewById(R.id.account_name)).setText("");
        edit.findViewById(R.id.save).performClick();
        AppHost.idle(300);
        // An empty name must be refused with the 账本名不能为空! popup, which is dismissed before the
        // form is used further.
        assertNotNull(P2PLedgerJobTest.hint("账本名不能为空!"));
        P2PLedgerJobTest.hint("账本名不能为空!").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(300);
        // a category row: its picture 38 dp square beside its word, the handle whole at the row's end
        RecyclerView categories = edit.findViewById(R.id.select_recycler);
        View row = categories.getChildAt(1), picture = row.findViewById(R.id.module_img), word = row.findViewById(R.id.module_name), handle = row.findViewById(R.id.dragImg);
        // 38 dp in pixels is 38 times the display density, rounded; at density 2.0 that gives 76
        // px for both sides of the picture.
        int size = Math.round(38 * main.getResources().getDisplayMetrics().density);
        assertTrue(picture.getWidth() + "x" + picture.getHeight(), picture.getWidth() == size && picture.getHeight() == size);
        // Beside means the picture ends at or before the word's left edge and the two overlap
        // vertically.
        assertTrue("the picture is beside its word", picture.getRight() <= word.getLeft() && picture.getTop() < word.getBottom() && word.getTop() < picture.getBottom());
        AppHost.scrollToShown(handle);
        assertEquals("拖动", text(row, R.id.dragImg));
        // The handle must end exactly at the row's right edge and start after the word ends.
        assertTrue("the handle is at the row's end", handle.getRight() == row.getWidth() && handle.getLeft() >= word.getRight());
        // a finger on the handle moves its row down the list; one on the word beside it scrolls the page
        List<TallyCategory> order = ((SelectModuleAdapter) categories.getAdapter()).getList();
        TallyCategory moved = order.get(1);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The finger goes down at the handle's centre, in window coordinates, since drag sends its
        // events to the decor view.
        int y = at[1] + handle.getHeight() / 2;
        // Dragging three row heights down must carry the second category past index 1 in the
        // adapter's list.
        drag(main, at[0] + handle.getWidth() / 2, y, 3 * row.getHeight());
        assertTrue("the dragged row is at " + order.indexOf(moved), order.indexOf(moved) > 1);
        // let go, it looks as the other rows do
        java.util.function.Function<Integer, String> look = i -> { View r = categories.findViewHolderForAdapterPosition(i).itemView; return (r.getBackground() instanceof ColorDrawable ? ((ColorDrawable) r.getBackground()).getColor() : 0) + "/" + ((TextView) r.findViewById(R.id.module_name)).getCurrentTextColor(); };
        assertEquals("the dropped row's colours", look.apply(0), look.apply(order.indexOf(moved)));
        // The category list sits two levels below the edit form's ScrollView, whose scroll offset
        // is compared before and after.
        ScrollView page = (ScrollView) categories.getParent().getParent();
        int scrolled = page.getScrollY();
        word.getLocationInWindow(at);
        // A drag that starts on the word at the same height, moving up by one picture size, must
        // scroll the page down instead of moving a row.
        drag(main, at[0] + word.getWidth() / 2, y, -size);
        assertTrue("the page scrolls from " + scrolled, page.getScrollY() > scrolled);
        // the P2P book's category list is long; its page scrolls and the bar below shows whole
        AppHost.scrollToShown(edit.findViewById(R.id.hide_account));
        // Deleting needs the bottom bar scrolled into view first; after 确认删除 the manager returns
        // holding only the 国债 book.
        AppHost.tapShown(edit.findViewById(R.id.del_account));
        P2PLedgerJobTest.hint("确认删除").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> ActivityManager.getTopFragment() instanceof myAccountFragment, 5000);
        AppHost.waitFor(() -> names(books).size() == 1, 5000);
        assertEquals(List.of("国债账本"), names(books));
    }

    @Test
    public void tagAndNoteFormsRefuseEmptyOrTakenNamesAndDeleteOnConfirm() throws Exception {
        MainActivity main = AppHost.launchLoggedIn("13800000805", "pass1234");
        Activity detail = recordDetail(main);
        detail.findViewById(R.id.edit_tag).performClick();
        AppHost.idle(1000);
        // the popup asks for a name; a new tag is made and set on the record
        AppHost.findInWindows(R.id.popup_submit).performClick();
        AppHost.idle(300);
        assertNotNull(P2PLedgerJobTest.hint("请输入标签名称"));
        P2PLedgerJobTest.hint("请输入标签名称").findViewById(R.id.hint_popup_submit).performClick();
        ((TextView) AppHost.findInWindows(R.id.name)).setText("高息");
        AppHost.findInWindows(R.id.popup_submit).performClick();
        AppHost.waitFor(() -> AppHost.findInWindows(R.id.popup_submit) == null, 5000);
        Thread.sleep(850);
        detail.findViewById(R.id.edit_tag).performClick();
        AppHost.idle(1000);
        View manager = top(TagManagerFragment.class);
        RecyclerView tags = manager.findViewById(R.id.recycler_id);
        // Two adapter items mean the new tag plus the 添加标签 row.
        AppHost.waitFor(() -> tags.getAdapter().getItemCount() == 2, 5000);

        // a second tag may not take a name that is in use
        Thread.sleep(850);
        manager.findViewById(R.id.add_tag_menu).performClick();
        AppHost.idle(1000);
        View edit = top(EditTagFragment.class);
        ((TextView) edit.findViewById(R.id.name)).setText("高息");
        edit.findViewById(R.id.save).performClick();
        // A new tag with a name already in use must be refused with 标签已存在; the form is then left
        // with its back button.
        AppHost.waitFor(() -> P2PLedgerJobTest.hint("标签已存在") != null, 5000);
        P2PLedgerJobTest.hint("标签已存在").findViewById(R.id.hint_popup_submit).performClick();
        edit.findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);

        // deleted after the confirmation, the tag leaves the manager
        layout(tags);
        // The first row is the tag 高息; after 是否删除标签 is confirmed, only the 添加标签 row remains.
        tags.getChildAt(0).findViewById(R.id.del).performClick();
        AppHost.idle(300);
        P2PLedgerJobTest.hint("是否删除标签").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> tags.getAdapter().getItemCount() == 1, 5000);
        assertEquals(1, tags.getAdapter().getItemCount());

        // the notebook: an empty note is refused by the server's message, a saved one deleted from its row's menu
        Thread.sleep(850);
        // The way back to Home passes through the tag manager, the record detail and the 投资记录
        // list, each closed in turn before the notebook is opened.
        manager.findViewById(R.id.action_bar_back).performClick();
        detail.finish();
        AppHost.idle(1000);
        Thread.sleep(850);
        top(InvestRecordFragment.class).findViewById(R.id.action_bar_back).performClick();
        AppHost.idle(1000);
        View notes = openNotes(main);
        notes.findViewById(R.id.add_note_book).performClick();
        AppHost.idle(1000);
        View add = top(AddNoteBookFragment.class);
        add.findViewById(R.id.submit).performClick();
        // An empty note is sent and the 请输入内容 hint comes back after the request, so it is waited
        // for rather than read at once.
        AppHost.waitFor(() -> P2PLedgerJobTest.hint("请输入内容") != null, 5000);
        P2PLedgerJobTest.hint("请输入内容").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(500);
        assertTrue("the form stays open", ActivityManager.getTopFragment() instanceof AddNoteBookFragment);
        ((TextView) add.findViewById(R.id.content)).setText("提现到账慢");
        add.findViewById(R.id.submit).performClick();
        AppHost.waitFor(() -> P2PLedgerJobTest.hint("记录成功") != null, 5000);
        P2PLedgerJobTest.hint("记录成功").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(1000);
        RecyclerView rows = notes.findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000);
        layout(rows);
        // The saved note is removed through its row's delete button and 确认删除, after which the list
        // is empty and the empty layout shows again.
        rows.getChildAt(0).findViewById(R.id.delete).performClick();
        AppHost.idle(300);
        P2PLedgerJobTest.hint("确认删除").findViewById(R.id.hint_popup_submit).performClick();
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 0, 5000);
        assertTrue(notes.findViewById(R.id.emptyLayout1).isShown());
    }

    // ---- steps a user takes

    /** Logs in, adds a P2P record (10000 at 9% for 3 months on 陆金所) from Home and opens its detail. */
    static Activity recordDetail(MainActivity main) {
        // The record is made on the P2P page: its tally screen opens, 陆金所 is found by the search
        // key lujin, and 10000, 9 and 3 are filled in before saving.
        main.clickTabViewByIndex(0);
        AppHost.idle(2000);
        View page = P2PLedgerJobTest.find(main.getWindow().getDecorView(), P2PPage.class);
        Activity tally = P2PLedgerJobTest.openTally(page);
        P2PLedgerJobTest.pickPlatform(tally, "lujin", "陆金所");
        P2PLedgerJobTest.fill(tally, "10000", "9", "3");
        P2PLedgerJobTest.saveAndClose(tally);
        P2PLedgerJobTest.findText(page, "投资记录").performClick();
        // 投资记录 opens the record list; once it shows exactly one row, that row's detail is opened
        // and returned.
        AppHost.waitFor(() -> P2PLedgerJobTest.listRows() != null && P2PLedgerJobTest.listRows().getChildCount() == 1, 5000);
        return P2PLedgerJobTest.openDetail(0);
    }

    /** Opens the note form with the button or row, writes the note and saves it; returns what the form held. */
    static String saveNote(View open, String content, String hint) throws InterruptedException {
        Thread.sleep(850);
        open.performClick();
        AppHost.idle(1000);
        View add = top(AddNoteBookFragment.class);
        // The form's content is read before it is overwritten, so callers can tell a form filled
        // from a row from an empty one.
        String held = text(add, R.id.content);
        ((TextView) add.findViewById(R.id.content)).setText(content);
        add.findViewById(R.id.submit).performClick();
        // The save answer comes as a popup with the given text; the assertion names that text if
        // it never appears.
        assertTrue(hint, AppHost.waitFor(() -> P2PLedgerJobTest.hint(hint) != null, 5000));
        P2PLedgerJobTest.hint(hint).findViewById(R.id.hint_popup_submit).performClick();
        AppHost.idle(1000);
        return held;
    }

    /** On Home's add page: 添加账本, then the type's row. */
    static void addBook(MainActivity main, String type) throws InterruptedException {
        Thread.sleep(850);
        // The add page's add_account button opens the book-type list on top; the type is chosen by
        // its row's text.
        findPage(main, AddAccountPage.class).findViewById(R.id.add_account).performClick();
        AppHost.idle(1000);
        // The fragment is captured before its row is tapped, so the wait can see it being removed
        // or losing its view once the book is made.
        Fragment add = (Fragment) ActivityManager.getTopFragment();
        FundStockJobTest.clickRowWith(add.getView(), R.id.recycler_id, type);
        AppHost.waitFor(() -> add.isRemoving() || add.getView() == null, 5000);
        // The long idle lets Home rebuild its pager with the new book's page before callers look
        // for it.
        AppHost.idle(2000);
    }

    /** The P2P page's 记事本 tool opens the notebook. */
    static View openNotes(MainActivity main) throws InterruptedException {
        Thread.sleep(850);
        // 记事本 is found as text inside the P2P page of the decor view, and the notebook fragment
        // must then be on top.
        P2PLedgerJobTest.findText(P2PLedgerJobTest.find(main.getWindow().getDecorView(), P2PPage.class), "记事本").performClick();
        AppHost.idle(1500);
        return top(NoteBookFragment.class);
    }

    /** The add page's 账本 button opens the book manager. */
    static View openBooks(MainActivity main) {
        findPage(main, AddAccountPage.class).findViewById(R.id.setting_menu).performClick();
        AppHost.idle(1500);
        View books = top(myAccountFragment.class);
        // Waits until the grid holds at least one book, so callers read a loaded list rather than
        // an empty one.
        AppHost.waitFor(() -> names(books).size() > 0, 5000);
        return books;
    }

    /**
     * Asserts that the top fragment has the given class, naming the actual fragment on failure,
     * and returns that fragment's view for finding children.
     */
    static View top(Class<?> cls) {
        Object top = ActivityManager.getTopFragment();
        assertTrue(String.valueOf(top), cls.isInstance(top));
        return ((Fragment) top).getView();
    }

    /** The names of the books in the manager's grid (its last cell is the add cell). */
    static List<String> names(View books) {
        // Entries that are null in the adapter's list are skipped, so only real books give names;
        // indexes into this list match adapter positions only while such entries come after the
        // books.
        List<String> names = new ArrayList<>();
        RecyclerView rv = books.findViewById(R.id.recycler_id);
        for (HomeAccBookResult.AppAccBookListBean b : ((myAccountAdapter) rv.getAdapter()).getList()) {
            if (b != null) names.add(b.accBookName);
        }
        return names;
    }

    /**
     * Uses the name's index as the adapter position; a name not in the list gives -1, for which no
     * holder is found, so the tap fails with an exception.
     */
    static void tapBook(View books, String name) {
        RecyclerView rv = books.findViewById(R.id.recycler_id);
        layout(rv);
        rv.findViewHolderForAdapterPosition(names(books).indexOf(name)).itemView.performClick();
        AppHost.idle(1000);
    }

    /** Taps a number wheel that many rows below (above, if negative) its middle row. */
    static void tapWheelRow(View wheel, int rows) {
        if (wheel.getHeight() == 0) {
            wheel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            wheel.layout(0, 0, 1080, wheel.getMeasuredHeight());
        }
        // Three rows are taken to fill the wheel's height, so each row is a third of it; with a
        // 300 px wheel the middle is 150, one row below is 250 and one above is 50.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 3f;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart form a tap, not a fling; x 540 is the middle
        // of the 1080 width.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 540, y, 0));
        AppHost.idle(500);
    }

    /** A finger put down at x, y of the window, moved dy in steps, then lifted. */
    static void drag(Activity activity, int x, int y, int dy) {
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= 6; i++) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, x, y + dy * Math.min(i, 5) / 5f, 0));
            AppHost.idle(100);
        }
    }

    /**
     * The list is laid out 1080 wide and at least 1920 tall, even when it measures shorter, so its
     * rows are created and getChildAt can reach them; a list measuring 600 is still laid out 1920
     * tall.
     */
    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, Math.max(rv.getMeasuredHeight(), 1920));
    }

    /**
     * topBg is a private field declared on HomePage, so it is read through HomePage.class by
     * reflection, which also works for a FundPage.
     */
    static String topBg(HomePage page) throws ReflectiveOperationException {
        java.lang.reflect.Field f = HomePage.class.getDeclaredField("topBg");
        f.setAccessible(true);
        return (String) f.get(page);
    }

    /** The titles of the book pages on Home's pager. */
    static List<String> homePages(MainActivity main) {
        List<String> titles = new ArrayList<>();
        List<View> pages = new ArrayList<>();
        FundStockJobTest.find(main.getWindow().getDecorView(), HomePage.class, pages);
        for (View p : pages) titles.add(text(p, R.id.action_bar_title));
        return titles;
    }
}
