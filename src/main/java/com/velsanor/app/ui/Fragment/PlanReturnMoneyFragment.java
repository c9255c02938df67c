/*
 * Shows a read-only table of planned repayments together with a total. The table's data is handed
 * over through EntityFactory under the keys "PlanReturnMoney" and "totalIncome". setViewData reads
 * both entries, removes them and puts the total into a text view. It then fills a list adapter
 * that is given both the list and the horizontal scroll view, and registers the scroll view and
 * the list with the NoTouchLinearLayout container. The back view finishes the fragment.
 */
package com.velsanor.app.ui.Fragment;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlanReturnMoneyEntity;
import com.velsanor.app.ui.Adapter.PlanReturnMoneyAdapter;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.myListView;

import java.util.List;

public class PlanReturnMoneyFragment extends BaseFragment {
    /**
     * Click = "clickBack" routes taps on the back view to the clickBack method below.
     */
    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;

    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;
    private MyHScrollView mSuperScrollView;

    List<PlanReturnMoneyEntity> mPlanReturnMoneyList;


    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.plan_return_money_layout, null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        myListView mListView = findView(R.id.listview_id);
        mSuperScrollView = (MyHScrollView) mRootView.findViewById(R.id.horizontalScrollView1);
        // The horizontal scroll view is set up and given the list before the adapter is built,
        // because the adapter also receives both of them.
        mSuperScrollView.setSuperScrollView();
        mSuperScrollView.setListView(mListView);

        // The caller must store both entries before this screen is shown; they are removed right
        // after reading, so showing the screen a second time finds nothing.
        mPlanReturnMoneyList = (List<PlanReturnMoneyEntity>) EntityFactory.getEntity("PlanReturnMoney");
        String totalIncome = (String) EntityFactory.getEntity("totalIncome");
        EntityFactory.RemoveEntity("PlanReturnMoney");
        EntityFactory.RemoveEntity("totalIncome");

        ((TextView) findView(R.id.total_refund_money)).setText(totalIncome);
        PlanReturnMoneyAdapter adapter = new PlanReturnMoneyAdapter(getActivity(), mListView, mSuperScrollView);
        adapter.append(mPlanReturnMoneyList);
        mListView.setAdapter(adapter);
        // The scroll view is registered with 2 and the list with 1, the same pairing
        // PlatGradeFragment uses for its table.
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));

    }

    public void clickBack() {
        finish();
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean NetStatue) {
    }
}
