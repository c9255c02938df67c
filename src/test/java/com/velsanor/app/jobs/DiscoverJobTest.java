package com.velsanor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velsanor.app.AppHost;
import com.velsanor.app.R;
import com.velsanor.app.entity.RankingResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.New.NewGradeAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.NewGradeFragment;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J14: the Discover tab's platform grades, ranked by the stand-in from its platforms. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void visitor() {
        EntityFactory.RemoveEntity(User.class);
    }

    static View openGrades() {
        MainActivity main = AppHost.launch();
        AppHost.passGuide(main);
        main.clickTabViewByIndex(1);
        AppHost.idle(1000);
        main.findViewById(R.id.menu2).performClick();
        AppHost.idle(500);
        Fragment top = (Fragment) ActivityManager.getTopFragment();
        assertTrue(top instanceof NewGradeFragment);
        RecyclerView rv = top.getView().findViewById(R.id.recycler_id);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() > 0, 5000);
        return top.getView();
    }

    static List<String> names(View root) {
        List<String> l = new ArrayList<>();
        NewGradeAdapter adapter = (NewGradeAdapter) ((RecyclerView) root.findViewById(R.id.recycler_id)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) l.add(((RankingResult.PlatGradeListEntity) adapter.getList().get(i)).platName);
        return l;
    }

    @Test
    public void gradesListThePlatformsAndSortByEachRanking() {
        View root = openGrades();
        // the problem platform is left out; the seeded P2P platforms come in the stand-in's order
        assertEquals(List.of("陆金所", "人人贷", "拍拍贷", "宜人贷", "积木盒子"), names(root));
        RecyclerView rv = root.findViewById(R.id.recycler_id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 3000);
        assertEquals("陆金所", AppHost.visibleTexts(rv.getChildAt(0)).get(0));

        // the second column ranks by age: the oldest platform first, and a second tap reverses it
        root.findViewById(R.id.grade_sort2).performClick();
        assertEquals(List.of("拍拍贷", "人人贷", "陆金所", "宜人贷", "积木盒子"), names(root));
        root.findViewById(R.id.grade_sort2).performClick();
        assertEquals(List.of("积木盒子", "宜人贷", "陆金所", "人人贷", "拍拍贷"), names(root));
        // the first column ranks by grade
        root.findViewById(R.id.grade_sort1).performClick();
        assertEquals(List.of("积木盒子", "宜人贷", "拍拍贷", "人人贷", "陆金所"), names(root));
    }

    @Test
    public void searchFiltersByNameAndShowsTheEmptyHint() {
        View root = openGrades();
        root.findViewById(R.id.gradle_search).performClick();
        AppHost.idle(200);
        EditText search = root.findViewById(R.id.gradle_search_edit);
        search.setText("人");
        assertEquals(List.of("人人贷", "宜人贷"), names(root));
        search.setText("没有");
        assertEquals(0, names(root).size());
        assertTrue(AppHost.visibleTexts(root).contains("暂无相关内容"));
        // cancelling restores the whole list
        root.findViewById(R.id.cancel_search).performClick();
        AppHost.idle(500);
        assertEquals(5, names(root).size());
        assertTrue(!AppHost.visibleTexts(root).contains("暂无相关内容"));
    }
}
