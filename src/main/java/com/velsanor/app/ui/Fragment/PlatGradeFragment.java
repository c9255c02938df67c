/*
 * Shows a rating table for one of three sources, chosen by the "PlatIndex" argument with the
 * values 1, 2 or 3. HandlerArgs stores the index, and getContentView then inflates the layout for
 * that index and grabs the list, title and back views. setViewData links the horizontal scroll
 * view and list inside NoTouchLinearLayout and sends the data request to the TallyPresenterImpl
 * singleton. It also sets the title and icon and picks the adapter for the same index. The
 * presenter answers through one of the three DataSuccess callbacks, which append the rows and
 * refresh the list.
 */
package com.velsanor.app.ui.Fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.R360Entity;
import com.velsanor.app.entity.WdtyEntity;
import com.velsanor.app.entity.WdzjEntity;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.PlatGradeAdapter.r360PlatGradeAdapter;
import com.velsanor.app.ui.Adapter.PlatGradeAdapter.wdtyPlatGradeAdapter;
import com.velsanor.app.ui.Adapter.PlatGradeAdapter.wdzjPlatGradeAdapter;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.PlatGradeView;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.HListView.MyHScrollView;

import java.util.List;

public class PlatGradeFragment extends BaseFragment implements PlatGradeView, View.OnClickListener {

    private int mPlatIndex;
    private TextView mTitle;

    private TallyPresenterImpl mPresenter;
    private RecyclerHeaderFooterAdapter mAdapter;

    private MyHScrollView mSuperScrollView;
    private NoTouchLinearLayout touchControlLayout;

    private View vBack;
    RecyclerView vListView;

    @Override
    protected void HandlerArgs(Bundle mArgs) {
        super.HandlerArgs(mArgs);
        // Without the key, mPlatIndex keeps its default value of 0.
        if (mArgs.containsKey("PlatIndex"))
            mPlatIndex = mArgs.getInt("PlatIndex");
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        // Only the index values 1, 2 and 3 inflate a layout, and each of those layouts must
        // contain listview_id, action_bar_title and action_bar_back for the lookups below.
        View mRoot = null;
        if (mPlatIndex == 1)
            mRoot = View.inflate(getActivity(), R.layout.wdzj_plat_grade_layout, null);
        else if (mPlatIndex == 2)
            mRoot = View.inflate(getActivity(), R.layout.wdty_plat_grade_layout, null);
        else if (mPlatIndex == 3)
            mRoot = View.inflate(getActivity(), R.layout.r360_plat_grade_layout, null);

        vListView = (RecyclerView) mRoot.findViewById(R.id.listview_id);
        mTitle = mRoot.findViewById(R.id.action_bar_title);
        vBack = mRoot.findViewById(R.id.action_bar_back);
        vBack.setOnClickListener(this);
        return mRoot;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        mSuperScrollView = findView(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();

        touchControlLayout = findView(R.id.listview_super_id);
        // The scroll view is registered with 2 and the list with 1, in this order, matching
        // PlanReturnMoneyFragment.
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(vListView, 1));

        mPresenter = TallyPresenterImpl.getInstance();
        // Passes this fragment as the PlatGradeView whose wdzj, wdty or r360 callback receives the
        // rows for mPlatIndex.
        mPresenter.platGradeList(mPlatIndex, this);

        ImageView image = findView(R.id.image);

        // The title text and large icon follow the same index mapping as the layout chosen in
        // getContentView.
        if (mPlatIndex == 1) {
            mTitle.setText("网贷之家");
            image.setBackgroundResource(R.mipmap.big_zdzj_icon);
        } else if (mPlatIndex == 2) {
            mTitle.setText("网贷天眼");
            image.setBackgroundResource(R.mipmap.big_wdty_icon);
        } else if (mPlatIndex == 3) {
            mTitle.setText("融360");
            image.setBackgroundResource(R.mipmap.big_r360_icon);
        }
        // Each adapter is given the shared horizontal scroll view, so the rows and the header are
        // built against the same scroller.
        if (mPlatIndex == 1)
            mAdapter = new wdzjPlatGradeAdapter(getActivity(), mSuperScrollView);
        else if (mPlatIndex == 2)
            mAdapter = new wdtyPlatGradeAdapter(getActivity(), mSuperScrollView);
        else if (mPlatIndex == 3)
            mAdapter = new r360PlatGradeAdapter(getActivity(), mSuperScrollView);
        vListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        vListView.setAdapter(mAdapter);
        // Adds a divider 1 unit thick in gray_line color between rows.
        vListView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.gray_line)));
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void wdzjDataSuccess(List<WdzjEntity> mEntity) {
        // Each callback appends rows to what the adapter already holds, so a repeated delivery
        // adds the rows again instead of replacing them.
        mAdapter.append(mEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void wdtyDataSuccess(List<WdtyEntity> mEntity) {
        mAdapter.append(mEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void r360DataSuccess(List<R360Entity> mEntity) {
        mAdapter.append(mEntity);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Loading and failure callbacks are left empty, so the screen shows no progress or error
     * state.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void loadFaile(String hint) {
    }

    @Override
    public void updateNetConnection(boolean NetStatue) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The scroll view is released after the base class tears down the view, because it was set
        // up in setViewData.
        mSuperScrollView.finish();
    }

    @Override
    public void onClick(View v) {
        if (vBack == v)
            finish();
    }
}
