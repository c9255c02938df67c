/*
 * Lists per-platform investment analysis rows, with a footer that shows seven overall totals. A
 * segment control picks the analysis type: its index selects a key from
 * platfrom_analyze_param_key, which runs parallel to the displayed titles. onCheckedChanged stores
 * that key and calls onRefresh. onLoadData passes the key and the user's uuid to the presenter,
 * which reports back through loadPlatfromAnalyzeSuccess; that callback replaces the adapter rows
 * and fills the footer. A master horizontal scroll view is linked to the footer scroll view and
 * the list.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze;

import android.graphics.Color;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlatfromAnalyzeResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.PlatfromAnalyzeAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListViewFooterFragment;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.view.PlatfromAnalyzeView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.SegmentView;
import com.zennolio.library.view.view.myListView;

import java.util.List;

public class Page3Fragment extends ListViewFooterFragment implements PlatfromAnalyzeView, SegmentView.OnCheckedChangeListener {
    @injectEntity

    User mUser;
    @ViewInject(id = R.id.platfrom_segment_view)
    SegmentView vSegmentView;
    @ViewInject(id = R.id.header_layout)
    View vHeaderLayout;
    @ViewInject(id = R.id.footer_layout)
    View vFooterLayout;
    @ViewInject(id = R.id.footer_hscroll)
    MyHScrollView vFooterScrollView;
    TallyPresenterImpl mPresenter;
    /**
     * Footer total labels, looked up in setViewData and filled in loadPlatfromAnalyzeSuccess.
     */
    TextView view3;
    TextView view5;
    TextView view6;
    TextView view7;
    TextView view8;
    TextView view9;
    TextView view10;
    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;
    private MyHScrollView mSuperScrollView;

    @Override
    public boolean isInjectEntity() {
        return true;
    }


    @Override
    public void setViewData() {
        super.setViewData();
        mPresenter = TallyPresenterImpl.getInstance();
        mEndSetDataTime = System.currentTimeMillis() + 300;
        view3 = vFooterLayout.findViewById(R.id.footer_view3);
        view5 = vFooterLayout.findViewById(R.id.footer_view5);
        view6 = vFooterLayout.findViewById(R.id.footer_view6);
        view7 = vFooterLayout.findViewById(R.id.footer_view7);
        view8 = vFooterLayout.findViewById(R.id.footer_view8);
        view9 = vFooterLayout.findViewById(R.id.footer_view9);
        view10 = vFooterLayout.findViewById(R.id.footer_view10);
        // Titles and keys come from two arrays that must stay the same length and order; selecting
        // segment 1 sends the key at index 1.
        vSegmentView.setSegmentTitles(getActivity().getResources().getStringArray(R.array.platfrom_analyze_param_value));
        mParamTypes = getActivity().getResources().getStringArray(R.array.platfrom_analyze_param_key);
        // Registers the footer scroll view and the list with this master scroll view, and gives
        // the footer its parent, so the three are tied together.
        mSuperScrollView = (MyHScrollView) mRootView.findViewById(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();
        mSuperScrollView.addChildScrollView(vFooterScrollView);
        mSuperScrollView.setListView((myListView) mListView);
        vFooterScrollView.setPrentView(mSuperScrollView);
        // The adapter also receives the master scroll view, so its rows can be linked to the same
        // horizontal scroll.
        mAdapter = new PlatfromAnalyzeAdapter(getActivity(), mListView, mSuperScrollView);
        setSinglePage();
        vSegmentView.setOnCheckedChangeListener(this);
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));
        // Runs once, after layout has given real heights: the listener removes itself, then
        // subtracts footer and header from the refresh layout (1000 - 120 - 80 = 800 px).
        // Returning false skips that single draw pass.
        mSwipeRefreshLayout.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        mSwipeRefreshLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        mListViewHeight = mSwipeRefreshLayout.getHeight() - vFooterLayout.getHeight() - vHeaderLayout.getHeight();
                        return false;
                    }
                });
    }

    @Override
    protected boolean UseSwipeRefreshView() {
        return true;
    }

    /**
     * Null until setViewData runs, so a selection before then would throw NullPointerException.
     */
    private String[] mParamTypes;

    @Override
    public void onLoadData() {
        // mTypeParam stays null until a segment is checked and is passed as it is.
        mPresenter.platfromAnslyse(mUser.getUuid(), mTypeParam, this);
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
        return View.inflate(getActivity(), R.layout.invest_analyze_3_layout, null);
    }

    /**
     * Loading and failure callbacks do nothing, so a failed load leaves the previous rows and
     * footer values on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void loadPlatfromAnalyzeSuccess(PlatfromAnalyzeResult result) {
        List<PlatfromAnalyzeResult.PlatAnalyseEntity> list = result.platAnalyseList;
        mAdapter.ResetData(list);
        delayAdapterDataChange();
        setNomarlStatus();
        // The footer is made visible only when data arrives, so the totals never show empty.
        if (vFooterLayout.getVisibility() == View.GONE) {
            vFooterLayout.setVisibility(View.VISIBLE);
        }
        view3.setText(result.allRefundMoney);
        view5.setText(result.allRefundPrincipal);
        view6.setText(result.allRefundInterest);
        view7.setText(result.allEarnInterest);
        view8.setText(result.allPrizeMoney);
        view9.setText(result.allTotalMoney);
        view10.setText(result.allYearRate);

    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    private String mTypeParam;


    /**
     * checkedId indexes mParamTypes; a value outside that array throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onCheckedChanged(int checkedId) {
        mTypeParam = mParamTypes[checkedId];
        onRefresh();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the scroll links made in setViewData before dropping the references, so the old
        // views are not kept alive.
        mSuperScrollView.clearChildView();
        mSuperScrollView = null;
        mUser = null;
        mPresenter = null;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
