/*
 * Robolectric tests drive the app's community tab against a server started once for the class,
 * logging in as users with distinct phone numbers, tapping views and asserting on the texts shown.
 * The helpers share one flow: publish and publishGroup open the publish screen from
 * HomePageFragment, fill it, send, and count success as the moment no fragment is on top; rowView,
 * row and openDetail read the community RecyclerView, where position 0 is the header and position
 * 1 the newest dynamic; send writes a comment in a detail activity. Gallery is a content provider
 * registered under the MediaStore authority that serves the two PNG files written by
 * galleryWithTwoPictures, so that method must run before a publish with pictures. Several tests
 * switch users partway through, so that one user's action is checked from another user's screens.
 */
package com.velsanor.app.jobs;

import static com.velsanor.app.AppHost.fragmentView;
import static com.velsanor.app.AppHost.hint;
import static com.velsanor.app.AppHost.loggedIn;
import static com.velsanor.app.AppHost.switchUser;
import static com.velsanor.app.AppHost.tap;
import static com.velsanor.app.AppHost.text;
import static com.velsanor.app.AppHost.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.Community.MoreInvestGroupFragment;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.ui.Fragment.Community.UserRankingFragment;
import com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchByTypeFragment;
import com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchFragment;
import com.velsanor.app.ui.Fragment.Community.PublishDynamicActivity;
import com.velsanor.app.ui.Fragment.Community.SelectImagesFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.AttentionFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.CollectFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.DynamicFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.FansFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention.myCommentFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.entity.FrientTallyHistoryResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Adapter.Attention.FrientAddTallyAdapter;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InterruptedIOException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The community tab: publish with two pictures, the list, the detail with comments and praise, the collect list. */
@RunWith(RobolectricTestRunner.class)
public class CommunityJobTest {
    /**
     * Runs once, before any test of the class, so every login and post in these tests meets an
     * already running server.
     */
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    /** Each test starts logged out, with no hint popup of an earlier test (the app's statics outlive an activity). */
    @Before
    public void loggedOutNoHint() {
        // Drops the stored User entity left by an earlier test's login, so that loggedIn starts
        // each test from no session.
        EntityFactory.RemoveEntity(User.class);
        // hint() reads this shared popup, so a message raised in an earlier test would otherwise
        // be read as this test's message.
        HintPopup.clearInstance();
    }

    /** The device's picture gallery (MediaStore): two PNG files on disk. */
    public static class Gallery extends ContentProvider {
        /**
         * galleryWithTwoPictures sets this before the provider is registered; query iterates it,
         * so it has to be set before the first query arrives.
         */
        static File[] pictures;

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded; it holds no state of its own beyond
            // the static array.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored: every query gets one row per
            // file, with its absolute path under DATA and an orientation of 0, in array order, so
            // the picker lists photo.png first and photo2.png second.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.ORIENTATION});
            for (File picture : pictures) c.addRow(new Object[]{picture.getAbsolutePath(), 0});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Only query serves data here; type, insert, delete and update answer null or 0
            // without touching the array.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private static void galleryWithTwoPictures() throws Exception {
        // An 80 by 60 bitmap filled red gives a small image that decodes; it is written as PNG,
        // for which the quality of 100 has no effect since PNG is lossless.
        Bitmap b = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        // Both files live in the app's files directory; the array order decides the order of the
        // rows that query returns.
        Gallery.pictures = new File[]{new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png"),
                new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo2.png")};
        for (File picture : Gallery.pictures) {
            // try-with-resources closes each stream, so the file is complete on disk before the
            // provider hands out its path.
            try (FileOutputStream out = new FileOutputStream(picture)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Registering under MediaStore.AUTHORITY routes the app's media queries to Gallery instead
        // of the empty Robolectric media store.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // The permissions are granted on the shadow application, so the app's checks for storage
        // and camera pass without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Opens the publish screen from the community tab, picks the type and the gallery's two pictures, writes and sends. */
    private static void publish(MainActivity activity, String title, String content, boolean withPicture) {
        // The home fragment's publish_dynamic button pushes the publish screen, which the next
        // line checks is the top fragment.
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.publish_dynamic));
        assertTrue( ActivityManager.getTopFragment() instanceof PublishDynamicActivity);
        View screen = top();
        assertEquals(java.util.Collections.emptyList(), AppHost.unnamedFields(screen));
        // exchange_type is chosen as the dynamic's type before the picture grid is read;
        // publishGroup chooses invest_group_type instead.
        tap(screen.findViewById(R.id.exchange_type));
        // The grid's first child is the add slot; tapping it opens SelectImagesFragment.
        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.recycler_id);
        if (withPicture) {
            tap(grid.getChildAt(0));
            assertTrue(ActivityManager.getTopFragment() instanceof SelectImagesFragment);
            View picker = top();
            // Children 0 and 1 of the picker's list are Gallery's two rows, so both pictures are
            // chosen before save closes the picker.
            tap(((RecyclerView) picker.findViewById(R.id.recycler_id)).getChildAt(0));
            tap(((RecyclerView) picker.findViewById(R.id.recycler_id)).getChildAt(1));
            tap(picker.findViewById(R.id.save));
            // Two chosen pictures plus the add slot gives 3 items; a third picture would need a
            // third gallery row.
            assertEquals("the pictures and the add slot", 3, grid.getAdapter().getItemCount());
        }
        ((TextView) screen.findViewById(R.id.publish_title)).setText(title);
        ((TextView) screen.findViewById(R.id.publish_content)).setText(content);
        // On the publish screen the same id publish_dynamic is the send button.
        tap(screen.findViewById(R.id.publish_dynamic));
        // A sent dynamic closes the publish screen, leaving no top fragment; if that does not
        // happen within 5000 ms, assertTrue fails the test.
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() == null, 5000));
        // The condition never holds, so this wait runs its full second before the looper is idled
        // and the list reload has time to finish.
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(1000);
    }

    /** The community list's row at the position (0 is the header), scrolled into view. */
    private static View rowView(RecyclerView list, int position) {
        // findViewByPosition gives null for a position that is not laid out, so the list is
        // scrolled and idled first.
        list.scrollToPosition(position);
        AppHost.idle(300);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static List<String> row(RecyclerView list, int position) {
        // Rows are compared through their visible texts, so checks use contains rather than fixed
        // indexes.
        return AppHost.visibleTexts(rowView(list, position));
    }

    private static Activity openDetail(RecyclerView list, int position) {
        list.scrollToPosition(position);
        AppHost.idle(300);
        // The tap only records the intent to start DynamicDetailActivity; the test reads that
        // intent and builds the activity from it itself.
        tap(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.dynamic_root_layout));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DynamicDetailActivity.class.getName(), intent.getComponent().getClassName());
        // setup takes the detail through create, start and resume, so its views exist and it can
        // send its first request.
        Activity detail = Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
        // The waits give the detail's request for the dynamic and its comments time to arrive
        // before the caller reads views.
        AppHost.waitFor(() -> false, 1500);
        AppHost.idle(500);
        return detail;
    }

    private static void send(Activity detail, String comment) {
        // Tapping comment_view opens the editor that holds comment_edit and comment_send.
        tap(detail.findViewById(R.id.comment_view));
        // the editor's field and its send button lie within the screen
        View send = detail.findViewById(R.id.comment_send);
        int[] at = new int[2];
        send.getLocationInWindow(at);
        // For example, with a decor view 640 high, a send button 48 high at y 600 ends at 648 and
        // fails, as does a button of height 0.
        assertTrue(at[1] >= 0 && at[1] + send.getHeight() <= detail.getWindow().getDecorView().getHeight() && send.getHeight() > 0);
        ((TextView) detail.findViewById(R.id.comment_edit)).setText(comment);
        // The comment is set directly on the field and then sent, after which the waits let the
        // server's answer redraw the detail.
        tap(send);
        AppHost.waitFor(() -> false, 1500);
        AppHost.idle(500);
    }

    /** What a ding view draws beside its text: the bitmaps the (legacy) canvas records. */
    private static String icon(View ding) {
        // The bitmap takes the view's size, so the view has to be laid out with a width and height
        // above 0, or createBitmap throws. In legacy graphics mode the shadow canvas keeps a text
        // description of what was drawn, which is compared before and after a praise.
        android.graphics.Canvas c = new android.graphics.Canvas(Bitmap.createBitmap(ding.getWidth(), ding.getHeight(), Bitmap.Config.ARGB_8888));
        ding.draw(c);
        return shadowOf(c).getDescription();
    }

    @Test
    public void publishesTwoCommentsPraisesAndCollects() throws Exception {
        // Must run before the first publish with pictures, since the picker reads
        // Gallery.pictures.
        galleryWithTwoPictures();
        // Each test logs in with its own phone number, so the counts and lists it checks are not
        // mixed with another test's dynamics.
        MainActivity activity = loggedIn("13800001010", "abc12345");
        // The rate of 12 is what later shows as 年化:12.0% in the rows and in the detail; the amount
        // 8000 is not checked.
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(0), "lendMoney", "8000",
                "rate", "12", "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "a");
        // Tab index 2 holds HomePageFragment, whose list and buttons the helpers read.
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        // Published in this order, the dynamic without pictures is newest and sits at position 1,
        // the one with pictures at position 2.
        publish(activity, "带图的动态", "今天记了一笔投资，附一张图", true);
        publish(activity, "没有图的动态", "只写几句话，不带图片", false);

        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        // newest first, under the header (dynamics of other users may follow)
        assertTrue(row(list, 1).toString(), row(list, 1).contains("没有图的动态") && row(list, 1).contains("年化:12.0%"));
        // Position 2 is the dynamic published first, the one with two pictures.
        List<String> first = row(list, 2);
        assertTrue(first.contains("带图的动态"));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(2);
        // The holder's class name tells which row layout the adapter chose; ViewHolderType2 is the
        // one these checks expect for pictures.
        assertTrue("the pictures' row", holder.getClass().getSimpleName().equals("ViewHolderType2"));
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.dynamic_image1).getVisibility());
        // the two pictures are square thumbnails side by side, and the row's title and counts stay within the window
        View image1 = holder.itemView.findViewById(R.id.dynamic_image1), image2 = holder.itemView.findViewById(R.id.dynamic_image2);
        assertEquals(View.VISIBLE, image2.getVisibility());
        // Both thumbnails must be visible, square and of the same positive width.
        assertTrue(image1.getWidth() > 0 && image1.getHeight() == image1.getWidth() && image2.getWidth() == image1.getWidth());
        // image2 starts at or after image1's right edge on the same top, so the two stand side by
        // side and not one above the other.
        assertTrue(image2.getLeft() >= image1.getRight() && image2.getTop() == image1.getTop());
        int windowWidth = activity.getWindow().getDecorView().getWidth();
        // Each view must have a positive width and lie wholly inside the window width; on a window
        // 360 wide, a view at x 300 and 80 wide ends at 380 and fails.
        for (int id : new int[]{R.id.tiezi_title, R.id.community_item_comment_view, R.id.community_item_ding_view, R.id.dynamic_image3}) {
            View v = holder.itemView.findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(id + " within the window", v.getWidth() > 0 && at[0] >= 0 && at[0] + v.getWidth() <= windowWidth);
        }

        // Position 2 opens the detail of the dynamic with pictures.
        Activity detail = openDetail(list, 2);
        send(detail, "写得好");
        // The icon is recorded before the praise so that the later comparison can show that the
        // drawing changed.
        String unliked = icon(detail.findViewById(R.id.community_detail_ding));
        // The praise is sent by tapping the layout around the icon, not the icon view itself.
        tap(detail.findViewById(R.id.community_detail_ding_layout));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(500);
        // Tapping collect_dynamic_image adds this dynamic to the user's collect list, checked at
        // the end of the test.
        tap(detail.findViewById(R.id.collect_dynamic_image));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(500);
        List<String> shown = AppHost.visibleTexts(detail);
        // 1楼 is the floor label of the first comment, and 年化:12.0% comes from the record posted at
        // the start of the test.
        assertTrue(shown.toString(), shown.contains("带图的动态") && shown.contains("写得好") && shown.contains("1楼") && shown.contains("年化:12.0%"));
        // the comment's row shows each of its words whole: as wide as its text, no line cut off
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recycler_id);
        // The new comment is the only one, so the last laid-out child of the comments list is
        // taken as its row.
        View commentRow = comments.getChildAt(comments.getChildCount() - 1);
        for (int id : new int[]{R.id.user_name, R.id.tiezi_time, R.id.user_year_rote, R.id.comment_content, R.id.user_floor_number, R.id.reply_comment}) {
            TextView t = (TextView) commentRow.findViewById(id);
            // measureText gives the width the text needs; for example a text measuring 42.5 in a
            // view 40 wide fails, as does a layout taller than the view.
            assertTrue(t.getText() + " " + t.getWidth(), t.getWidth() >= t.getPaint().measureText(t.getText().toString()) && t.getLayout().getHeight() <= t.getHeight());
        }
        // comment_count_text counts the one comment sent.
        assertEquals("1", ((TextView) detail.findViewById(R.id.comment_count_text)).getText().toString());
        // The praised state shows as the selected state of the ding view, in addition to the
        // changed drawing.
        assertTrue(detail.findViewById(R.id.community_detail_ding).isSelected());
        assertFalse("the liked icon differs", unliked.equals(icon(detail.findViewById(R.id.community_detail_ding))));
        // Finishing the detail returns control to the main activity's list for the refresh below.
        detail.finish();
        AppHost.idle(500);

        // the list, refreshed, counts the comment and the praise on that dynamic only
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.refresh_dynamic));
        AppHost.waitFor(() -> false, 1500);
        AppHost.idle(500);
        List<String> counted = row(list, 2);
        assertTrue(counted.toString(), counted.contains("带图的动态"));
        assertEquals("1", text(rowView(list, 2), R.id.community_item_comment_view));
        assertEquals("1", text(rowView(list, 2), R.id.community_item_ding_view));
        // The dynamic at position 1 was neither praised nor commented, so its count of 0 shows
        // that the praise went to one dynamic only.
        assertEquals("0", text(rowView(list, 1), R.id.community_item_ding_view));

        // the Me tab's collect list holds that one dynamic
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(activity.findViewById(R.id.collect_layout));
        assertTrue(ActivityManager.getTopFragment() instanceof CollectFragment);
        AppHost.waitFor(() -> false, 1500);
        AppHost.idle(500);
        RecyclerView collects = (RecyclerView) top().findViewById(R.id.recycler_id);
        // Exactly one item: the dynamic collected in the detail, and nothing else.
        assertEquals(1, collects.getAdapter().getItemCount());
        List<String> collected = AppHost.visibleTexts(collects);
        assertTrue(collected.toString(), collected.contains("带图的动态"));
        assertFalse(collected.contains("没有图的动态"));
    }

    @Test
    public void aShortBodyIsRefusedBeforeSendingAndADoublePraiseIsKeptOnce() throws Exception {
        // This user posts no invest record, so the publish below succeeds without one.
        MainActivity activity = loggedIn("13800001012", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.publish_dynamic));
        View screen = top();
        ((TextView) screen.findViewById(R.id.publish_title)).setText("短");
        ((TextView) screen.findViewById(R.id.publish_content)).setText("abcd");
        tap(screen.findViewById(R.id.publish_dynamic));
        assertEquals("帖子正文不能少于5个字!", hint());
        // The refused screen stays on top, with the title and content still filled in, so only the
        // content is changed below.
        assertTrue("the screen stays open", ActivityManager.getTopFragment() instanceof PublishDynamicActivity);
        // Clearing the popup lets the later hint() check see only the message of the second
        // praise.
        HintPopup.clearInstance();
        ((TextView) screen.findViewById(R.id.publish_content)).setText("abcde 够五个字了");
        tap(screen.findViewById(R.id.publish_dynamic));
        // As in publish, success is the screen closing within 5000 ms.
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() == null, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(1000);

        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        View row = rowView(list, 1);
        assertTrue(AppHost.visibleTexts(row).contains("短"));
        // The row is at position 1 because this user's dynamic is the newest in the list.
        String unliked = icon(row.findViewById(R.id.community_item_ding_view));
        tap(row.findViewById(R.id.community_item_ding_layout));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(300);
        // The row is looked up again after each request rather than reused, since the list may
        // have rebound its views.
        assertEquals("1", text(rowView(list, 1), R.id.community_item_ding_view));
        // the server keeps one praise per user: a second tap is told so and the count stays
        tap(rowView(list, 1).findViewById(R.id.community_item_ding_layout));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(300);
        // The second praise is refused with the server's message, and the count stays at 1 instead
        // of 2.
        assertEquals("该帖子已经赞过了", hint());
        assertEquals("1", text(rowView(list, 1), R.id.community_item_ding_view));
        assertTrue(rowView(list, 1).findViewById(R.id.community_item_ding_view).isSelected());
        assertFalse("the liked icon differs", unliked.equals(icon(rowView(list, 1).findViewById(R.id.community_item_ding_view))));

        // the share button offers the ways to share, opens no detail, and a way taken shares
        tap(rowView(list, 1).findViewById(R.id.community_item_shared_view));
        // getNextStartedActivity gives null when no activity was started, which shows that the
        // share tap opened no detail.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The share choices are found across all windows, not in the activity's view tree, and the
        // WeChat way is taken.
        tap(AppHost.findInWindows(R.id.wechat_shared_layout));
        settle();

        // the detail, closed before the server tells it that the praise is there already, does not crash
        tap(rowView(list, 1).findViewById(R.id.dynamic_root_layout));
        // As in openDetail, the tap only records the intent, from which the detail is built here.
        ActivityController<DynamicDetailActivity> detail = Robolectric.buildActivity(DynamicDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        settle();
        // The latch holds the praise request until the detail has been destroyed, so its answer
        // arrives after the screen is gone.
        CountDownLatch closed = new CountDownLatch(1);
        // Requests whose path ends in /appPraizeDynamic wait up to 5 seconds on the latch before
        // going on; all others pass at once. An interrupt is rethrown as InterruptedIOException,
        // which is an IOException.
        try (AutoCloseable held = AppHost.intercept(chain -> {
            try {
                if (chain.request().url().encodedPath().endsWith("/appPraizeDynamic")) closed.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new InterruptedIOException();
            }
            return chain.proceed(chain.request());
        })) {
            // The praise is sent and the detail is paused, stopped and destroyed while the request
            // is still held by the interceptor.
            tap(detail.get().findViewById(R.id.community_detail_ding_layout));
            detail.pause().stop().destroy();
            // Releasing the latch lets the held request go on; settle then gives its answer time
            // to reach the destroyed detail, and the test passes if nothing throws.
            closed.countDown();
            settle();
        }
    }

    /** Publishes with the invest-group type chosen (no chart image: none is loaded here). */
    private static void publishGroup(MainActivity activity, String title, String content) {
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.publish_dynamic));
        View screen = top();
        // invest_group_type replaces the exchange_type chosen in publish; no pictures are added.
        tap(screen.findViewById(R.id.invest_group_type));
        ((TextView) screen.findViewById(R.id.publish_title)).setText(title);
        ((TextView) screen.findViewById(R.id.publish_content)).setText(content);
        tap(screen.findViewById(R.id.publish_dynamic));
        assertTrue(AppHost.waitFor(() -> ActivityManager.getTopFragment() == null, 5000));
        AppHost.waitFor(() -> false, 1000);
        AppHost.idle(1000);
    }

    private static void settle() {
        // The condition never holds, so this waits the full 1500 ms and then idles the looper for
        // 500 ms more.
        AppHost.waitFor(() -> false, 1500);
        AppHost.idle(500);
    }

    /** The shown page's texts, with its list scrolled to the row at the position. */
    private static List<String> listed(int position) {
        // top() is the view of the top fragment, whose list is scrolled before all its visible
        // texts are read.
        RecyclerView list = (RecyclerView) top().findViewById(R.id.recycler_id);
        list.scrollToPosition(position);
        AppHost.idle(300);
        return AppHost.visibleTexts(top());
    }

    @Test
    public void followsAUserFromTheirPageAndTheAttentionAndFansListsShowIt() throws Exception {
        MainActivity activity = loggedIn("13800001014", "abc12345");
        // This record of 1000 is the oldest record among the followed users, so it becomes the
        // last entry, tallies.get(20), below.
        RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(0), "lendMoney", "1000",
                "rate", "10", "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "a");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        publishGroup(activity, "乙的投资组合", "三成基金七成定期");
        // The group is published first and the post second, so the post is the newest dynamic, at
        // position 1.
        publish(activity, "乙的帖子", "乙写的内容，五个字以上", false);
        // a second user, also followed below, records twenty later: more than a page
        switchUser(activity, "13800001022", "abc12345");
        // Twenty records with amounts 2000 to 2019, all made after the 1000 record, so the newest,
        // 2019.00, comes first.
        for (int k = 0; k < 20; k++) {
            RefundCalendarJobTest.post("invest/app2AddInvestRecord", "platIDs", "陆金所", "lendDate", RefundCalendarJobTest.day(0), "lendMoney", String.valueOf(2000 + k),
                    "rate", "10", "limitTime", "3", "limitType", "M", "hk-method", "AVERAGE_CAPITAL", "platAccount", "a");
        }
        // After switchUser the stored User entity belongs to this second user, whose ID the follow
        // request below needs.
        int later = ((User) EntityFactory.getEntity(User.class)).userID;

        // another user opens the author's page from the community list and follows
        switchUser(activity, "13800001015", "abc12345");
        // The second user is followed through the server directly, so the attention records hold
        // both followed users' records.
        RefundCalendarJobTest.post("attention/appAddOrSubAttention", "bgzUserID", String.valueOf(later), "operateType", "1");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        // Position 1 is the post of user 1014, and its avatar opens that user's page.
        tap(rowView(list, 1).findViewById(R.id.user_image));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof UserDynamicDetailFragment);
        List<String> page = listed(1);
        // The page shows the author's phone masked as 138****1014.
        assertTrue(page.toString(), page.contains("138****1014") && page.contains("乙的投资组合") && page.contains("乙的帖子"));
        // The group's title must appear exactly once on the page, with its first and last index
        // equal.
        assertFalse("no group shown as a post", page.lastIndexOf("乙的投资组合") != page.indexOf("乙的投资组合"));
        View follow = top().findViewById(R.id.collect_user);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // Following here makes user 1014 the second user this user follows.
        tap(follow);
        settle();
        // invest_group_other opens the author's groups, a list that must hold the group and not
        // the post.
        tap(top().findViewById(R.id.invest_group_other));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof MoreInvestGroupFragment);
        List<String> groups = AppHost.visibleTexts(top());
        assertTrue(groups.toString(), groups.contains("乙的投资组合") && !groups.contains("乙的帖子"));
        // The first back closes the groups list and the second closes the user page.
        tap(top().findViewById(R.id.action_bar_back));
        tap(top().findViewById(R.id.action_bar_back));

        // the Me tab's attention: the followed user's dynamics, and the user in the list
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(activity.findViewById(R.id.attention_layout));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof AttentionFragment);
        // Page 0 of the attention pager shows the followed users' dynamics.
        List<String> dynamics = AppHost.visibleTexts(top().findViewById(R.id.attention_viewpager));
        assertTrue(dynamics.toString(), dynamics.contains("乙的帖子") && dynamics.contains("乙的投资组合"));
        // the followed users' records, newest first, each once past a load-more
        ((android.support.v4.view.ViewPager) top().findViewById(R.id.attention_viewpager)).setCurrentItem(1);
        settle();
        List<View> lists = new ArrayList<>();
        FundStockJobTest.find(top(), RecyclerView.class, lists);
        RecyclerView tallyList = null;
        // Of all the RecyclerViews on the screen, the one whose adapter is a FrientAddTallyAdapter
        // holds the records.
        for (View v : lists) if (((RecyclerView) v).getAdapter() instanceof FrientAddTallyAdapter) tallyList = (RecyclerView) v;
        List<String> tallies = new ArrayList<>();
        // a short screen, so that a page fills it and the user scrolls to its end
        for (int k = 0; k < 2; k++) RefundCalendarJobTest.scrollToEnd(tallyList, 360, 300);
        for (Object x : ((FrientAddTallyAdapter) tallyList.getAdapter()).getList()) tallies.add(((FrientTallyHistoryResult.InvestDynamicsBean) x).getTitle());
        // 20 records from user 1022 plus 1 from user 1014 give 21; a page loaded twice would give
        // more.
        assertEquals(21, tallies.size());
        assertEquals("记了一笔 陆金所 2019.00元", tallies.get(0));
        assertEquals("记了一笔 陆金所 1000.00元", tallies.get(20));
        ((android.support.v4.view.ViewPager) top().findViewById(R.id.attention_viewpager)).setCurrentItem(2);
        settle();
        List<String> followed = AppHost.visibleTexts(top());
        // Page 2 lists the followed users, with 粉丝(1) and the unfollow button 取消关注.
        assertTrue(followed.toString(), followed.contains("粉丝(1)") && followed.contains("取消关注"));
        tap(top().findViewById(R.id.action_bar_back));

        // the author's fans list holds the follower, who is followed back from there
        switchUser(activity, "13800001014", "abc12345");
        tap(activity.findViewById(R.id.fans_layout));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof FansFragment);
        List<String> fans = AppHost.visibleTexts(top());
        assertTrue(fans.toString(), fans.contains("138****1015") && fans.contains("加关注"));
        // Following back turns the button's text from 加关注 into 已关注.
        tap(top().findViewById(R.id.attention_info));
        settle();
        assertEquals("已关注", text(top(), R.id.attention_info));
        tap(top().findViewById(R.id.action_bar_back));
        // The fans list is closed and opened again, so its button text comes from a new load from
        // the server.
        tap(activity.findViewById(R.id.fans_layout));
        settle();
        assertEquals("kept by the server", "已关注", text(top(), R.id.attention_info));
    }

    @Test
    public void ownPageOffersNoFollowAndASecondTapOnAPageUnfollows() throws Exception {
        MainActivity activity = loggedIn("13800001016", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        publish(activity, "丙的帖子", "丙写的内容，五个字以上", false);
        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        tap(rowView(list, 1).findViewById(R.id.user_image));
        settle();
        assertTrue(listed(1).contains("丙的帖子"));
        // The user's own page hides the follow button with GONE.
        assertEquals("one does not follow oneself", View.GONE, top().findViewById(R.id.collect_user).getVisibility());
        tap(top().findViewById(R.id.action_bar_back));

        switchUser(activity, "13800001017", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        tap(rowView(list, 1).findViewById(R.id.user_image));
        settle();
        // The first tap follows and the second unfollows.
        tap(top().findViewById(R.id.collect_user));
        settle();
        tap(top().findViewById(R.id.collect_user));
        settle();
        tap(top().findViewById(R.id.action_bar_back));
        activity.clickTabViewByIndex(3);
        AppHost.idle(1000);
        tap(activity.findViewById(R.id.attention_layout));
        ((android.support.v4.view.ViewPager) top().findViewById(R.id.attention_viewpager)).setCurrentItem(2);
        settle();
        // No 取消关注 on the following page shows that the second tap removed the follow.
        assertFalse(AppHost.visibleTexts(top()).toString(), AppHost.visibleTexts(top()).contains("取消关注"));
    }

    @Test
    public void searchShowsEachKindAndMoreByTypeAndAnEmptyKeyTheGuide() throws Exception {
        MainActivity activity = loggedIn("13800001018", "abc12345");
        // Eleven posts made straight through the server, plus one published below, give 12 posts
        // that match 稳健派.
        for (int i = 0; i < 11; i++) RefundCalendarJobTest.post("dynamic/appAddDynamic", "title", "稳健派笔记" + i, "content", "定投记录");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        publish(activity, "稳健派的定投心得", "每月定投一千元，坚持三年", false);
        publishGroup(activity, "稳健派组合", "指数基金定投组合");
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.home_search));
        assertTrue(ActivityManager.getTopFragment() instanceof CommunitySearchFragment);
        TextView key = (TextView) top().findViewById(R.id.community_search_edit);
        // The search runs on the change of text, so no button is tapped; settle waits for its
        // answer.
        key.setText("稳健派");
        settle();
        List<String> found = AppHost.visibleTexts(top());
        // Posts and groups match the key, while no news does, which shows as 未找到相关资讯.
        assertTrue(found.toString(), found.contains("稳健派的定投心得") && found.contains("稳健派组合") && found.contains("未找到相关资讯"));
        // The text of see_other_tiezi depends on whether posts were found; with none it reads
        // 未找到相关帖子.
        assertEquals("查看更多相关帖子", text(top(), R.id.see_other_tiezi));
        tap(top().findViewById(R.id.see_other_tiezi));
        settle();
        assertTrue(ActivityManager.getTopFragment() instanceof CommunitySearchByTypeFragment);
        List<String> more = AppHost.visibleTexts(top());
        assertTrue(more.toString(), more.contains("相关帖子") && more.contains("稳健派的定投心得") && !more.contains("稳健派组合"));
        // a page of 10, then the next 2 as the list is scrolled to its end
        RecyclerView pages = (RecyclerView) top().findViewById(R.id.recycler_id);
        // The list by type shows the 12 matching posts in pages: 10 at first, then the remaining 2
        // after scrolling.
        assertEquals(10, pages.getAdapter().getItemCount());
        pages.scrollBy(0, 5000);
        settle();
        assertEquals(12, pages.getAdapter().getItemCount());
        // Back returns to the search screen, where the same field keeps being used.
        tap(top().findViewById(R.id.action_bar_back));

        // the news hits stand one below the other, each as wide as the list
        key.setText("利率");
        settle();
        android.view.ViewGroup news = (android.view.ViewGroup) top().findViewById(R.id.search_news_layout);
        View first = news.getChildAt(0), second = news.getChildAt(1);
        assertEquals("如何给自己的投资记账", text(first, R.id.news_title));
        assertEquals("银行定期存款利率一览", text(second, R.id.news_title));
        assertTrue(first.getTop() + "," + second.getTop() + " " + first.getWidth() + "," + second.getWidth(),
                second.getTop() > first.getTop() && first.getWidth() > 0 && second.getWidth() > 0);

        key.setText("没有这样的词");
        settle();
        assertEquals("未找到相关帖子", text(top(), R.id.see_other_tiezi));
        // An empty key hides the results and shows the guide again.
        key.setText("");
        settle();
        assertEquals(View.VISIBLE, top().findViewById(R.id.search_guide_layout).getVisibility());
        assertEquals(View.GONE, top().findViewById(R.id.search_result_layout).getVisibility());
    }

    /**
     * A screen of 360 by 640 dp, with native graphics so the menu's background picture is really
     * decoded and drawn.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void menuShowsItsEntriesAndRankingListsActiveUsersByTheirDynamicCount() throws Exception {
        MainActivity activity = loggedIn("13800001019", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        publish(activity, "第一篇帖子", "排行榜上的第一篇", false);
        publish(activity, "第二篇帖子", "排行榜上的第二篇", false);
        // the menu's background picture loads, and each entry's word shows whole over it and opens its screen
        Class<?>[] screens = {DynamicFragment.class, myCommentFragment.class, UserRankingFragment.class};
        String[] words = {"我发布的", "我评论的", "本论坛排名"};
        for (int i = 0; i < 3; i++) {
            // Each menu entry is checked with its index and the word it should show, and then
            // opened.
            P2PLedgerJobTest.menuEntry(fragmentView(activity, HomePageFragment.class).findViewById(R.id.community_home_menu), i, words[i]);
            settle();
            assertTrue(screens[i].isInstance(ActivityManager.getTopFragment()));
            // After the first two screens the test goes back; the ranking, the third, stays on top
            // for the checks below.
            if (i < 2) tap(top().findViewById(R.id.action_bar_back));
        }
        List<String> ranking = AppHost.visibleTexts(top());
        int me = ranking.indexOf("138****1019");
        // The text right after this user's masked phone is the count 2, for the two dynamics
        // published above.
        assertTrue(ranking.toString(), me >= 0 && "2".equals(ranking.get(me + 1)));
    }

    @Test
    public void aReplyToACommentNamesTheCommenterWhoIsToldOfIt() throws Exception {
        MainActivity activity = loggedIn("13800001020", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        publish(activity, "求教债券基金", "债券基金适合长期持有吗", false);
        switchUser(activity, "13800001021", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        RecyclerView list = (RecyclerView) fragmentView(activity, HomePageFragment.class).findViewById(R.id.recycler_id);
        // User 1021 comments on the dynamic of user 1020, the newest at position 1.
        Activity detail = openDetail(list, 1);
        send(detail, "适合，波动小");
        detail.finish();

        // the author replies to that comment
        switchUser(activity, "13800001020", "abc12345");
        activity.clickTabViewByIndex(2);
        AppHost.idle(2000);
        // The author opens the same dynamic, whose list now holds the comment.
        detail = openDetail(list, 1);
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recycler_id);
        View commentRow = null;
        for (int i = 0; i < comments.getChildCount(); i++) {
            // The comment's row is found by its text rather than its position among the children.
            if (AppHost.visibleTexts(comments.getChildAt(i)).contains("适合，波动小")) commentRow = comments.getChildAt(i);
        }
        tap(commentRow.findViewById(R.id.reply_comment));
        // The reply tap sets the editor's hint to the commenter's masked phone followed by an
        // ASCII colon.
        assertEquals("回复138****1021:", ((TextView) detail.findViewById(R.id.comment_edit)).getHint().toString());
        ((TextView) detail.findViewById(R.id.comment_edit)).setText("谢谢解答");
        tap(detail.findViewById(R.id.comment_send));
        settle();
        List<String> shown = AppHost.visibleTexts(detail);
        // The shown reply joins the name and the text with a full-width colon, and 2楼 is the
        // second comment's floor.
        assertTrue(shown.toString(), shown.contains("回复138****1021：谢谢解答") && shown.contains("2楼"));
        detail.finish();

        // the commenter's messages hold the reply, which opens its dynamic
        switchUser(activity, "13800001021", "abc12345");
        activity.clickTabViewByIndex(2);
        settle();
        // home_msg opens the messages of the commenter, user 1021, which must hold the author's
        // reply.
        tap(fragmentView(activity, HomePageFragment.class).findViewById(R.id.home_msg));
        settle();
        List<String> msgs = AppHost.visibleTexts(top());
        assertTrue(msgs.toString(), msgs.contains("138****1020 回复了你的评论"));
    }
}
