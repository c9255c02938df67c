/*
 * Shows the store page: a header with a looping banner pager, coin count and links, above a
 * two-column grid of prizes and props. setViewData asks the shared StorePresenterImpl for both
 * lists. storeList and propList each keep their response, and handlerDataLoadSuccess rebuilds the
 * grid only once both are present. mPrizeSize, set in storeList, is shared by the span lookup and
 * the divider callback to find section titles and columns. The banner pager advances through
 * AutoPlayHelper, which is started and stopped on load, touch, resume, pause and finish, while
 * event-bus handlers update the sign-in dot, the coin count and the logged-in user.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.Event.ExchangGoodSuccess;
import com.velsanor.app.entity.Event.SigninStatueChange;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.PropListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.Store.StoreAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.StorePropView;
import com.velsanor.app.view.StoreView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.helper.AutoPlayHelper;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.GridDivider;

import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Store page: banner pager, prize list and prop list.
 */
public class StoreFragment extends RecyclerFragment implements StoreView, StorePropView, View.OnClickListener, ClickItemListener {
    /**
     * Singleton presenter, assigned in setViewData; setUserVisibleHint treats null here as "views
     * not built yet" and skips reloading.
     */
    StorePresenterImpl mPresenter;
    private TextView vCoinCount;
    private ViewPager vPager;
    private View      vCoinLayout;
    private View      vExchangeHistory;
    private View      vRuleLayout;
    private View      vSignin;
    private View      vSigninPoint;
    private LinearLayout  vPointLayout;
    /**
     * Prize count plus one for the first section title, which equals the adapter-list index of the
     * second title; e.g. 3 prizes give 4.
     */
    private int            mPrizeSize;
    /**
     * Advances the pager one page with animation; s5SwitchPager posts it to the pager's queue.
     */
    private Runnable       mUiTask;
    /**
     * Task handed to AutoPlayHelper.autoPlay with 5000; it cancels itself when the pager has no
     * looping pages.
     */
    private Runnable       s5SwitchPager;
    private ViewPagerAdapter mPagerAdapter;


    User mUser;

    /**
     * Null means the prize response is still pending; handlerDataLoadSuccess waits for this and
     * mPropResult together.
     */
    private StoreResult mEntity;
    private PropListResult mPropResult;

    private int mStackCount;
    private View vBack;

    /**
     * Packs the sign-in flag under "Bsignin", the key HandlerArgs reads back.
     */
    public static StoreFragment getFragment(boolean isSignin){
        Bundle bundle = new Bundle();
        StoreFragment f = new StoreFragment();
        bundle.putBoolean("Bsignin", isSignin);
        f.setArguments(bundle);
        return f;
    }


    @Override
    protected void HandlerArgs(Bundle arg){
        // Without the key isSignin keeps its default of false.
        if (arg.containsKey("Bsignin")) {
            isSignin = arg.getBoolean("Bsignin");
        }
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        super.setViewData();

        // May be null when no user is stored, in which case the request sends an empty uuid.
        mUser = (User) EntityFactory.getEntity(User.class);

        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        mPresenter.prizeList( mUser == null ? "" : mUser.getUuid(), this);
        mPresenter.propsList(this);

        vSignin = findView(R.id.submit);
        vSignin.setOnClickListener(this);

        vBack = findView(R.id.action_bar_back);
        vBack.setOnClickListener(this);

        // initHeaderViewHolder shows or hides the sign-in point, so it is found first.
        vSigninPoint = findView(R.id.signin_point);

        // Must run before initHeaderViewHolder, which reads the header view from the StoreAdapter
        // created here.
        initRecyclerView();

        initHeaderViewHolder();

    }

    private void initHeaderViewHolder() {
        View headerView = ((StoreAdapter)mAdapter).getHeaderView();

        vPointLayout = headerView.findViewById(R.id.point_layout);
        vPager = headerView.findViewById(R.id.viewpager);
        ViewGroup.LayoutParams params = vPager.getLayoutParams();
        // Banner height is 0.453 of the screen width, e.g. 1080 px wide gives Math.round(489.24) =
        // 489 px.
        params.height = Math.round(Constant.Setting.mScreenWidth *0.453f);

        mPagerAdapter = new ViewPagerAdapter(vPager, this);
        // The same object serves as page listener and adapter; its finishUpdate keeps the dots in
        // step with the current page.
        vPager.addOnPageChangeListener(mPagerAdapter);
        vPager.setAdapter(mPagerAdapter);

        vCoinLayout = headerView.findViewById(R.id.coin_layout);
        vCoinLayout.setOnClickListener(this);
        vCoinCount = vCoinLayout.findViewById(R.id.coin_count);

        vExchangeHistory = headerView.findViewById(R.id.exchange_history);
        vExchangeHistory.setOnClickListener(this);
        vRuleLayout = headerView.findViewById(R.id.rule_layout);
        vRuleLayout.setOnClickListener(this);

        mUiTask = new Runnable() {
            @Override
            public void run() {
                vPager.setCurrentItem(vPager.getCurrentItem() + 1, true);
            }
        };

        s5SwitchPager = new Runnable() {
            @Override
            public void run() {
                // getCount exceeds 2 only with at least two banners (it then returns
                // Integer.MAX_VALUE/4); with 0 or 1 the task cancels itself, since this inside the
                // anonymous Runnable is the same object as s5SwitchPager.
                if(mPagerAdapter.getCount() > 2){
                    vPager.post(mUiTask);
                }else{
                    AutoPlayHelper.stopPlay(this);
                }
            }
        };

        // Dragging pauses auto-play and lifting the finger restarts it; returning false leaves the
        // touch to the ViewPager so swiping still works.
        vPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mPagerAdapter.getCount() > 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            AutoPlayHelper.autoPlay(s5SwitchPager, 5000);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            AutoPlayHelper.stopPlay(s5SwitchPager);
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

        // isSignin is passed as the hide flag; it comes from the arguments or the last
        // SigninStatueChange event.
        ViewUtils.hideView(vSigninPoint, isSignin);
    }

    private void initRecyclerView() {
        mAdapter = new StoreAdapter(getActivity());
        ((StoreAdapter)mAdapter).setItemClickListener(this);
        // Adapter position 0 is the header, 1 the first title and mPrizeSize+1 the second title;
        // these span both columns, everything else one. E.g. 3 prizes (mPrizeSize 4): positions 0,
        // 1 and 5 are full width, 2 to 4 and 6 onward half.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (1 >= position || mPrizeSize + 1 == position) ? 2 : 1;
            }
        });
        vRecyclerView.setLayoutManager(gridLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.addItemDecoration(new GridDivider(getActivity(), 1).setBgColor(0xffe0e0e0).setCallback(new GridDivider.DividerLayout() {
            @Override
            public void setDividerLayout(Rect rect, int position, int divider) {
                // Shifts past the header so position is the adapter-list index: header -1, first
                // title 0, prizes 1 to mPrizeSize-1, second title mPrizeSize, props after.
                --position;
                // Header and both titles get dividers above and below.
                if(0 >= position || position == mPrizeSize ){
                    rect.top = divider;
                    rect.bottom = divider;
                }else if(mPrizeSize  > position){
                    // Prizes in the last row get no bottom divider: always the last prize, plus
                    // the one before it when the prize count is even (mPrizeSize odd). E.g. 4
                    // prizes, mPrizeSize 5: indexes 3 and 4 skip it; with 3 prizes only index 3
                    // does.
                    if (position != mPrizeSize - 1 && (position != mPrizeSize - 2 || mPrizeSize % 2 != 1)) {
                        rect.bottom = divider;
                    }
                    // The first prize sits at index 1, so odd indexes are the left column and get
                    // the divider between the columns.
                    if (position % 2 == 1) {
                        rect.right = divider;
                    }
                }else if((position - mPrizeSize) % 2 == 1){
                    rect.right = divider;
                    rect.bottom = divider;
                }
            }
        }));
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean HandlerBackKey()
    {
        // Goes through finish so auto-play stops too; returning true consumes the back key.
        finish();
        return true;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public boolean isInjectHere() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean pIsconnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.store_layout, null);
    }

    @Override
    public void loadListData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void storeList(StoreResult result) {
        // Responses arriving after the fragment is detached or before its views exist are dropped.
        if(getActivity() == null || vRecyclerView == null){
            return;
        }
        
        // Counts the first section title along with the prizes, matching the positions the span
        // lookup and divider expect.
        mPrizeSize = result.prizeList.size() + 1;

        mEntity = result;

        // setData rebuilds banner views and dots from scratch, hence the notifyDataSetChanged
        // right after.
        mPagerAdapter.setData(getActivity(), mEntity.bannerList, vPointLayout);
        mPagerAdapter.notifyDataSetChanged();
        if (mPagerAdapter.getCount() > 1){
            AutoPlayHelper.autoPlay(s5SwitchPager, 5000);
        }

        handlerDataLoadSuccess();

        vCoinCount.setText("" + result.totalCoin);

        mStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * The grid lists prizes then props, so both responses are needed; whichever callback comes
     * second performs the build, the first returns early.
     */
    private void handlerDataLoadSuccess(){
        if(mEntity == null || mPropResult == null){
            return;
        }
        ((StoreAdapter)mAdapter).clearData();
        ((StoreAdapter)mAdapter).append("精品优选");
        ((StoreAdapter)mAdapter).getList().addAll(mEntity.prizeList);

        ((StoreAdapter)mAdapter).append("道具");
        ((StoreAdapter)mAdapter).getList().addAll(mPropResult.getAppProps());

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void propList(PropListResult result) {
        if(getActivity() == null || vRecyclerView == null){
            return;
        }

        mPropResult = result;
        handlerDataLoadSuccess();
    }

    @Override
    public void prizeDetail(StoreInfo info) {

    }

    @Override
    public void canExchangeGood(String pString) {

    }

    @Override
    public void exchangeGoodSuccess(String pString) {

    }

    @Override
    public void prizeExchangList(PrizeExchangListResult result) {

    }

    @Override
    public void userCoinList(UserCoinListResult result) {

    }

    @Override
    public void coinRuleList(CoinRuleListResult result) {

    }

    @Override
    public void onClick(View v) {
        if(v == vCoinLayout){
            openFragmentLeft(new IntegralHistoryFragment());
        }else if(v == vExchangeHistory) {
            analyzeUtil.analyze(getActivity(), "47");
            openFragmentLeft(new ExchangeHistoryFragment());
        }else if(v == vRuleLayout) {
            analyzeUtil.analyze(getActivity(), "48");
            openFragmentLeft(new TaskFragment());
        }else if(v == vBack){
            finish();
        } else if(((MainActivity)getActivity()).checkUserLogin(true) && v == vSignin){
            openFragmentLeft(SigninFragment.getFragment());
            analyzeUtil.analyze(getActivity(), "51");
        }
    }

    @Override
    public void finish() {
        // Stops the timed task before the fragment is removed so it no longer drives this pager.
        AutoPlayHelper.stopPlay(s5SwitchPager);
        ActivityManager.clearTopFragment(this);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Auto-play runs only while the fragment is resumed; onResume restarts it when banners
        // loop.
        AutoPlayHelper.stopPlay(s5SwitchPager);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mPagerAdapter.getCount() > 1){
            AutoPlayHelper.autoPlay(s5SwitchPager, 5000);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null presenter means setViewData has run, so each time the page becomes visible
        // both lists are requested again.
        if(isVisibleToUser && getActivity() != null && mPresenter != null){
            //Request Data
            mPresenter.prizeList( mUser == null ? "" : mUser.getUuid(), this);
            mPresenter.propsList(this);

            // Clearing both results makes handlerDataLoadSuccess wait until both new responses
            // have set them, rather than mixing old and new lists.
            mEntity = null;
            mPropResult = null;
        }
    }

    @Override
    public void clickItem(Object obj, int position) {
        // A prize is handed over through EntityFactory rather than arguments; any other item is
        // cast to PropListResult.PropsBean and opened by its prop ID.
        if(obj instanceof StoreResult.PrizeEntity){
            EntityFactory.AddEntity(obj);
            PrizeDetailFragment fragment = new PrizeDetailFragment();
            openFragmentLeft(fragment);
        }else{
            openFragmentLeft(PropDetailFragment.newInstance(((PropListResult.PropsBean)obj).getPropID()));
        }
    }

    private boolean isSignin;
    @Subscribe
    public void userSigninSuccess(SigninStatueChange obj) {
        ViewUtils.hideView(vSigninPoint, obj.mSinginStatue);
        isSignin = obj.mSinginStatue;
    }

    @Subscribe
    public void userSigninSuccess(ExchangGoodSuccess obj) {
        // Ignored while no store result is held, e.g. after setUserVisibleHint has cleared it.
        if (mEntity == null) {
            return;
        }
        // Subtracts the exchanged amount locally, e.g. 500 coins minus 120 shows 380, without a
        // new request.
        mEntity.totalCoin -= obj.mPrizeCount;
        vCoinCount.setText("" + mEntity.totalCoin);
    }

    /**
     * Reloads the prize list for the user who just logged in.
     * @param user the logged-in user
     */
    @Subscribe
    public void userLoginSuccess(User user) {
        mUser = user;
        // Only the prize list is requested again with the new uuid; the prop request takes no
        // user.
        mPresenter.prizeList( mUser.getUuid(), this);
    }

    /**
     * Static with weak references, so the adapter does not keep the fragment or pager reachable;
     * it owns one ImageView per banner and one dot per banner.
     */
    static class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener, ViewPager.OnPageChangeListener {

        List<ImageView> views;
        List<View> points;

        WeakReference<ViewPager> pagerRef;
        WeakReference<StoreFragment> fragmentRef;

        ViewPagerAdapter(ViewPager pager, StoreFragment fragment){
            pagerRef = new WeakReference<>(pager);
            fragmentRef = new WeakReference<>(fragment);
        }

        void setData(Context context, List<StoreResult.BannerEntity> entity, LinearLayout pointLayout){
            // Old dots are removed so repeated loads do not stack new ones.
            pointLayout.removeAllViews();
            int size = entity == null ? 0 : entity.size();
            views = new ArrayList<>(size);
            points = new ArrayList<>(size);

            int width = ViewUtils.DIP2PX(context, 10);
            int point = ViewUtils.DIP2PX(context, 3);
            // Each dot is 10 dp wide and 3 dp high, with a 6 dp gap to the right.
            int pointMargin = point * 2;

            // Exactly two banners get a second view each, so neighbouring pages never share one.
            int count = size == 2 ? 4 : size;
            for(int i = 0; count > i; i++){
                final ImageView view = new ImageView(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // i % size maps extra views back to banners: with 2 banners, views 0 to 3 show
                // banners 0, 1, 0, 1. A null or empty list gives count 0, so this line is never
                // reached.
                StoreResult.BannerEntity banner = entity.get(i % size);

                // Glide loads asynchronously; the target sets the image as background once it is
                // ready.
                DrawableTypeRequest<String> d = Glide.with(context).load(banner.imgUrl);
                d.into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        view.setBackgroundDrawable(resource);
                    }
                });
                // The banner tag is what onClick reads back to find the link.
                view.setTag(banner);
                view.setOnClickListener(this);
                views.add(view);

                // Dots are made only for real banners, so two banners get two dots despite four
                // views.
                if (i >= size) {
                    continue;
                }
                View point_bg = new View(context);
                point_bg.setBackgroundResource(R.drawable.store_banner_point_bg);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, point);
                params.rightMargin = pointMargin;
                pointLayout.addView(point_bg, params);
                points.add(point_bg);
            }
        }

        @Override
        public int getCount() {
            // With more than one banner the pager loops over a very large page count
            int size = ArraysUtils.getSize(views);
            // Integer.MAX_VALUE/4 is 536870911 pages; with 0 or 1 banner the count is 0 or 1 and
            // nothing loops.
            return size > 1 ? Integer.MAX_VALUE/4 : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // Selects the dot for the current page modulo the dot count, e.g. 3 banners on page 7
            // select dot 1; with 2 banners page 5 selects dot 1, matching view 5 % 4 = 1, which
            // shows banner 1.
            int size = points == null ? 0 : points.size();
            if(0 != size) {
                ViewPager pager = pagerRef.get();
                if(null != pager) {
                    int curr = pager.getCurrentItem() % size;
                    for (int i = 0; size > i; i++) {
                        points.get(i).setSelected(i == curr);
                    }
                }
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One view per banner (two each when there are exactly two) is reused for every page
            // with the same index modulo the view count. destroyItem never removes it, so addView
            // can throw for a view that already has a parent, and that exception is swallowed.
            View view = views.get(position % views.size());
            try
            {
                 ((ViewPager) container).addView(view);
            }
            catch (Exception e)
            {
            }
            // The returned view is the page key that isViewFromObject matches by identity.
            return view;
        }

        @Override
        public void onClick(View v) {
            Object obj = v.getTag();
            if(obj instanceof StoreResult.BannerEntity){
                StoreFragment fragment = fragmentRef.get();
                if(fragment != null) {
                    // Banners without gotoUrl do nothing; otherwise a WebViewFragment opens with
                    // the url and title under "Burl" and "Btitle", then the analytics event is
                    // logged.
                    if (!TextUtils.isEmpty(((StoreResult.BannerEntity) obj).gotoUrl)) {
                        WebViewFragment f = new WebViewFragment();
                        Bundle args = new Bundle();
                        args.putString("Burl", ((StoreResult.BannerEntity) obj).gotoUrl);
                        args.putString("Btitle", ((StoreResult.BannerEntity) obj).title);
                        f.setArguments(args);
                        fragment.openFragmentLeft(f);

                        analyzeUtil.analyze(fragment.getActivity(), "46");
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Dot selection is done in finishUpdate, so the page-change callbacks are left empty.
         */
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
