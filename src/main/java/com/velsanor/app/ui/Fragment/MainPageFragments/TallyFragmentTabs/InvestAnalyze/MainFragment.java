/*
 * Hosts a segmented control whose selection switches between three child pages held in a fixed
 * array. setViewData loads the segment titles and registers this fragment as the listener, so
 * every later selection goes through onCheckedChanged. That method adds a page to the child
 * fragment manager the first time it is chosen, and afterwards only hides and shows pages. Each
 * page therefore keeps its view and loaded data while the user switches tabs.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velsanor.app.R;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.SegmentView;

import java.lang.reflect.Field;

public class MainFragment extends BaseFragment implements SegmentView.OnCheckedChangeListener {
    @ViewInject(id = R.id.segment_view)
    SegmentView vSegmentView;
    @ViewInject(id = R.id.action_bar_back, Click = "clickBack")
    View vBack;
    /**
     * Created once per host instance; index i must match the i-th title in invest_analyze_titles,
     * and a checkedId outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    BaseFragment[] fragments = {new Page1Fragment(), new Page2Fragment(), new Page3Fragment()};

    /**
     * Bound to the back button through the Click attribute; because HandlerBackKey here returns
     * false, this always ends in finish().
     */
    public void clickBack() {
        if (!HandlerBackKey()) {
            finish();
        }
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }


    @Override
    public void setViewData() {
        vSegmentView.setSegmentTitles(getActivity().getResources().getStringArray(R.array.invest_analyze_titles));
        vSegmentView.setOnCheckedChangeListener(this);

    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }


    @Override
    public int getStatusBackgroundColor() {
        return -15503404;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.invest_analyze_layout, null);
    }

    /**
     * The child page now visible; null until the first selection, so the first switch has nothing
     * to hide.
     */
    BaseFragment mShowFragment;

    @Override
    public void onCheckedChanged(int checkedId) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        BaseFragment checkedFragment = fragments[checkedId];
        // Reselecting the visible segment builds a transaction but commits nothing.
        if (mShowFragment != checkedFragment) {
            if (mShowFragment != null) {
                transaction.hide(mShowFragment);
            }
            // Only the first selection of a page adds it into fragment_content; later ones reuse
            // the added instance instead of creating a second copy.
            if (checkedFragment.isAdded()) {
                transaction.show(checkedFragment);
            } else {
                transaction.add(R.id.fragment_content, checkedFragment);
            }
            // Allows the switch even after the host state is saved, at the risk that this change
            // is not restored.
            transaction.commitAllowingStateLoss();
            mShowFragment = checkedFragment;
        }
    }

    @Override
    public boolean HandlerBackKey() {
        // No page-level back handling, so back always closes this screen.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        System.gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drop the child fragment manager so a detached instance does not reuse it
        try {
            // Any reflection failure is swallowed, so detaching still completes normally.
            Field childMan = Fragment.class.getDeclaredField(
                    "mChildFragmentManager");
            childMan.setAccessible(true);
            childMan.set(this, null);

        } catch (Exception e) {
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
