/*
 * Shows two ranking lists, active users and consecutive sign-ins, as pages of a ViewPager with
 * matching tabs. setViewData builds both RecyclerViews in code and stores them in mRecyclers,
 * which ViewPagerAdapter reads to count and create pages. The active-user list comes from
 * EntityFactory under UserRankingDatas when present, otherwise from a presenter request; the
 * sign-in ranking is always requested. Tapping a row on either page opens that user's
 * UserDynamicDetailFragment.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.ActivityUserListResult;
import com.velsanor.app.entity.CommunityTopResult;
import com.velsanor.app.entity.SignInRanklistResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Adapter.tieziAdapter.UserRankingAdapter;
import com.velsanor.app.ui.Adapter.tieziAdapter.UserSigninRankingAdapter;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.ActivityUserListResultView;
import com.velsanor.app.view.SigninRankResultView;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 用户排行榜
 */
public class UserRankingFragment extends BaseFragment implements RecyclerHeaderFooterAdapter.RecycleItemClickListener, SigninRankResultView, ActivityUserListResultView {

    /**
     * EntityFactory key under which a caller can leave the active-user list before opening this
     * fragment.
     */
    public static final String UserRankingDatas = "Datas";

    List<CommunityTopResult.ActiveUserEntity> mDatas;
    UserPresenterImpl mPresenter;
    private UserRankingAdapter mAdapter1;
    private UserSigninRankingAdapter mAdapter2;

    @Override
    public int getContentBackgrColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Bind(R.id.viewpager)
    ViewPager vPager;
    @Bind(R.id.tabs)
    TabLayout vTabLayout;

    /**
     * Exactly two pages: index 0 holds active users and index 1 holds sign-in ranks, and
     * recycleItemClick and the page titles follow this order.
     */
    RecyclerView[] mRecyclers;
    @Override
    public void setViewData() {
        // Must run before vPager and vTabLayout are used below.
        ButterKnife.bind(this,mRootView);

        // Unchecked cast; a null result sends the list request further down instead.
        mDatas = (List<CommunityTopResult.ActiveUserEntity>)EntityFactory.RemoveEntity(UserRankingDatas);

        mPresenter = UserPresenterImpl.getInstance();
        mPresenter.signInRanklist(this);

        // 活跃用户
        mAdapter1 = new UserRankingAdapter(getActivity());
        mAdapter1.setItemClickListener(this);
        if (mDatas != null) {
            mAdapter1.append(mDatas);
        } else {
            mPresenter.activityUserList(this);
        }

        mRecyclers = new RecyclerView[2];

        RecyclerView vRecycler1 = new RecyclerView(getContext());
        vRecycler1.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        // One-dip divider in light gray between rows; the same is used for the sign-in list.
        vRecycler1.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, ViewUtils.DIP2PX(getActivity(),1), 0xFFF5F5F5));
        vRecycler1.setAdapter(mAdapter1);

        mRecyclers[0] = vRecycler1;


        // 签到排行
        mAdapter2 = new UserSigninRankingAdapter(getContext());
        mAdapter2.setItemClickListener(this);
        RecyclerView vRecycler2 = new RecyclerView(getContext());
        vRecycler2.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecycler2.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, ViewUtils.DIP2PX(getActivity(),1), 0xFFF5F5F5));
        vRecycler2.setAdapter(mAdapter2);
        mRecyclers[1] = vRecycler2;

        // mRecyclers is filled before this line, so getCount reports both pages as soon as the
        // pager has its adapter.
        mPagerAdapter = new ViewPagerAdapter(this);
        vPager.setAdapter(mPagerAdapter);
        vTabLayout.setupWithViewPager(vPager);


    }
    @OnClick(R.id.action_bar_back) public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        ButterKnife.unbind(this);
        // Clears the sign-in adapter's cache together with the view.
        mAdapter2.clearCache();
        super.onDestroyView();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.user_ranking_layout,null);
    }

    @Override
    public void recycleItemClick(int position) {
        String UserID;
        // Both adapters share this listener, so the current page decides which adapter the
        // position indexes.
        if (vPager.getCurrentItem() == 0) {
            // 活动用户
            CommunityTopResult.ActiveUserEntity entity = mAdapter1.getItem(position);
            UserID = entity.getUserID()+"";
        } else {
            // 签到排行
            SignInRanklistResult.SignRanksBean entity = mAdapter2.getItem(position);
            UserID = entity.getUserID()+"";
        }
        // Opens the profile fragment with the id as a string; it parses it back to an integer
        // there.
        openFragmentLeft(UserDynamicDetailFragment.newFragment(UserID));


    }

    @Override
    public void getSigninRankListSuccess(SignInRanklistResult result) {
        // Ignores the reply once the activity is finishing or the bound views have been cleared by
        // unbind.
        if (getActivity() == null || getActivity().isFinishing() || vPager == null) return;
        // 刷新UI
        mAdapter2.append(result.getAppSignRanks());
        mAdapter2.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    /**
     * Only requested when no active-user list was passed in; the rows are appended to the first
     * page's adapter.
     */
    @Override
    public void getActivityUserListSuccess(ActivityUserListResult result) {
        // 刷新UI
        mAdapter1.append(result.getActiveUserList());
        mAdapter1.notifyDataSetChanged();
    }

    private ViewPagerAdapter mPagerAdapter;
    @Override
    public boolean isDarkStyle() {
        return true;
    }

    /**
     * Static and holds the fragment through a WeakReference; once the fragment is gone it reports
     * zero pages and creates none.
     */
    static class ViewPagerAdapter extends PagerAdapter {
        final String[] mTitles = {
                "活跃用户", "连续签到"
        };
        WeakReference<UserRankingFragment> mFragment;

        ViewPagerAdapter(UserRankingFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }
        @Override
        public int getCount() {
            UserRankingFragment fragment = mFragment.get();
            return fragment == null ? 0 : fragment.mRecyclers.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page's key object is its RecyclerView itself, as instantiateItem returns.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            UserRankingFragment fragment = mFragment.get();
            if (fragment == null) return null;
            container.addView(fragment.mRecyclers[position]);
            return fragment.mRecyclers[position];
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's RecyclerView but keeps it in mRecyclers for reuse.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles share the index order of mRecyclers, so the tabs match the pages.
            return mTitles[position];
        }
    }
}
