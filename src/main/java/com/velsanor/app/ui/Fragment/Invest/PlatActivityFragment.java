/*
 * Shows a screen of platform activities with a grid list, a wallet balance tile, shortcut tiles
 * and up to two image banners, loaded through TallyPresenterImpl and refreshed by pull-down.
 * setViewData gets the presenter, starts the load, binds the views, sets up the grid and its
 * spans, and fills the tiles' styled text. The presenter calls back platActivitySuccess or
 * loadFaile. Success refills the adapter, moves the boundary between full-width and half-width
 * grid cells (loanCount), updates the balance and loads the banners. Clicks on tiles, banners and
 * list items open other fragments, and several of them first send the user to login when no User
 * entity is stored.
 */
package com.velsanor.app.ui.Fragment.Invest;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatActivityResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.Invest.PlatActivityAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.AwardRanking.AwardRankingFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.FetchShellPlan.FetchShellPlanFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SharedFriendFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.WalletFragment;
import com.velsanor.app.ui.Fragment.Store.WebViewFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.PlatActivityView;
import com.velsanor.app.view.ReLoginView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.List;

public class PlatActivityFragment extends BaseFragment implements PlatActivityView, ClickItemListener, SwipeRefreshLayout.OnRefreshListener, UserLogout,ReLoginView {


    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.swiperefresh_id)
    SwipeRefreshLayout vRefresh;
    @Bind(R.id.my_wallet)
    TextView tvWallet;
    @Bind(R.id.invite_frient)
    TextView tvInviteFrient;
    @Bind(R.id.active_user)
    TextView tvActiveUser;
    @Bind(R.id.shibei_plan)
    TextView tvBaseIssue;
    @Bind(R.id.message_view)
    MessageView vMsg;
    @Bind({R.id.banner1, R.id.banner2})
    ImageView[] ivBanners;

    /**
     * The fixed prefix is 11 characters long: a 4-character title, a newline and a 6-character
     * label ending in a space. handlerWallet deletes from index 11 on, so each call replaces only
     * the balance.
     */
    SpannableStringBuilder walletSp = new SpannableStringBuilder("我的钱包\n钱包余额: ");
    SpannableStringBuilder inviteSp = new SpannableStringBuilder("邀请好友\n现金红包拿不停");
    SpannableStringBuilder activeUserSp = new SpannableStringBuilder("牛人榜\n一览牛人排行");
    SpannableStringBuilder issueSp = new SpannableStringBuilder("拾贝计划\n拼人气 拿奖励");
    /**
     * Each span object is shared by several builders. Calling setSpan again with the same object
     * on the same builder moves it instead of adding a copy, so repeated handlerWallet calls do
     * not stack spans.
     */
    RelativeSizeSpan subtitleSizeSp = new RelativeSizeSpan(0.9f);

    ForegroundColorSpan orangeSp = new ForegroundColorSpan(0xfff65e2f);
    ForegroundColorSpan blackSp = new ForegroundColorSpan(0xff3a3a3a);
    /**
     * Holds the last banner list received and stays null until the first successful load. onClick
     * reads indices 0 and 1 from it.
     */
    private List<PlatActivityResult.LicaiBannerBean> mBanners;


    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {

        return false;
    }

    @Override
    public boolean isInjectHere() {

        return false;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.plat_activity_layout, null);
    }

    TallyPresenterImpl mPresenter;
    User mUser;

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void setViewData() {
        // The presenter must be set before loadPlatActivity, which returns early while mPresenter
        // is null.
        mPresenter = TallyPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        loadPlatActivity();
        // The view fields are null until this bind, so every use of vRecycler, the tiles and
        // vRefresh comes after it.
        ButterKnife.bind(this, mRootView);
        vRecycler.setBackgroundColor(0xfff5f5f5);
        // The adapter receives the header view, found in the root view, and renders it itself.
        mRecyclerAdapter = new PlatActivityAdapter(getActivity(), findView(R.id.plat_activity_header));
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        vRecycler.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Before any data arrives, loanCount is -1 and every cell spans both columns.
                // Afterwards, positions 0 through loanCount inclusive are full width and later
                // ones are half width. For example, 3 activities give loanCount 4, so positions 0
                // to 4 take 2 columns and position 5 on takes 1.
                return loanCount == -1 || loanCount >= position ?  2:1;
            }
        });
        int dip1 = ViewUtils.DIP2PX(getActivity(), 1.0f);
        // The divider gets the same span lookup and column count, so it can place lines between
        // half-width cells. platActivitySuccess later tells it where the grid part starts.
        mRecyclerDivider = new RecyclerDivider(getActivity(), dip1)
                .setGridStyle(manager.getSpanSizeLookup(), 2)
                .filterTop()
                ;
        vRecycler.addItemDecoration(mRecyclerDivider);
        vRecycler.setAdapter(mRecyclerAdapter);
        mRecyclerAdapter.setItemClickListener(this);
        // The wallet tile shows 0.00 until a load succeeds.
        handlerWallet("0.00");
        // The title has 4 characters and the newline sits at index 4, so the smaller subtitle size
        // starts at 5 and the dark color covers 0 to 4.
        inviteSp.setSpan(subtitleSizeSp, 5, inviteSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteSp.setSpan(blackSp, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInviteFrient.setText(inviteSp);

        // This title has only 3 characters, so the newline is at 3 and the subtitle starts at 4.
        activeUserSp.setSpan(subtitleSizeSp, 4, activeUserSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        activeUserSp.setSpan(blackSp, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvActiveUser.setText(activeUserSp);

        issueSp.setSpan(subtitleSizeSp, 5, issueSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        issueSp.setSpan(blackSp, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBaseIssue.setText(issueSp);
        vRefresh.setColorSchemeResources(R.color.blue_color);
        vRefresh.setOnRefreshListener(this);
        mNoticeHelper = new NoticeHelper(getActivity(), vMsg,mRootView);
        mNoticeHelper.requestLiCaiNotice();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the fragment is attached, or before setViewData creates the
        // notice helper. Both cases are skipped.
        if (getActivity() == null) return;
        if (!isVisibleToUser) return;
        if (mNoticeHelper != null) {
            mNoticeHelper.requestLiCaiNotice();
        }
    }

    NoticeHelper mNoticeHelper;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. The callbacks that can still arrive check for
        // this before touching views.
        ButterKnife.unbind(this);
        if (mNoticeHelper != null) {
            mNoticeHelper.clearData();
            mNoticeHelper = null;
        }
    }

    @OnClick({R.id.active_user,
            R.id.action_bar_back,
            R.id.invite_frient,
            R.id.my_wallet,
            R.id.shibei_plan,
            R.id.banner1,
            R.id.banner2,
            R.id.base_issue})
    public void onClick(View v) {
        final int id = v.getId();
        // Back, the FAQ row, the ranking tile and the banners work without login. All other ids
        // fall through to the login check in default.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                return;
            case R.id.base_issue:
                analyzeUtil.analyze(getActivity(),"51");
                openFragmentLeft(WebViewFragment.byHomeBanner("常见问题","https://www.app-host.example/appjsp/activityQuestions.jsp",false));
                return;
            case R.id.active_user:
                openFragmentLeft(new AwardRankingFragment());
                analyzeUtil.analyze(getActivity(),"72");
                return;
            case R.id.banner1:
                // A banner click does nothing until a list with enough entries has arrived. Banner
                // 2 needs at least two.
                if (mBanners != null && mBanners.size() >= 1) {
                    PlatActivityResult.LicaiBannerBean licaiBannerBean = mBanners.get(0);
                    jumpWebFramgment(licaiBannerBean.title, licaiBannerBean.gotoUrl);
                    analyzeUtil.analyze(getActivity(),"84");
                }
                return;
            case R.id.banner2:
                if (mBanners != null && mBanners.size() >= 2) {
                    PlatActivityResult.LicaiBannerBean licaiBannerBean = mBanners.get(1);
                    jumpWebFramgment(licaiBannerBean.title, licaiBannerBean.gotoUrl);
                    analyzeUtil.analyze(getActivity(),"85");
                }
                return;
            default:

                // The user is read fresh on each click, not taken from mUser, so a login or logout
                // made elsewhere applies here right away.
                mUser = (User) EntityFactory.getEntity(User.class);
                //没有登录
                if (mUser == null) {
                    UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                    return;
                }
                //登录了
                switch (id) {
                    case R.id.my_wallet:
                        analyzeUtil.analyze(getActivity(),"73");
                        openFragmentLeft(new WalletFragment());
                        break;
                    case R.id.invite_frient:
                        analyzeUtil.analyze(getActivity(),"75");
                        openFragmentLeft(new SharedFriendFragment());
                        break;
                    case R.id.shibei_plan:
                        analyzeUtil.analyze(getActivity(),"74");
                        openFragmentLeft(new FetchShellPlanFragment());
                        break;
                    default:
                        break;
                }

        }
    }

    /**
     * Lists string tags, one inflated tag_item view per tag. It shows nothing until setTags is
     * called.
     */
    public static class TagAdapter extends BaseAdapter {

        private final Context mCtx;
        private String[] mTags;

        public TagAdapter(Context ctx) {
            this.mCtx = ctx;
        }

        public void setTags(String[] tags) {
            mTags = tags;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null tag array counts as empty, so the list shows no rows before setTags.
            return mTags == null ? 0 : mTags.length;
        }

        @Override
        public String getItem(int position) {
            return mTags[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on each call and convertView is not reused.
            View item = View.inflate(mCtx, R.layout.tag_item, null);
            TextView viewById = item.findViewById(R.id.tv_tag);
            viewById.setText(getItem(position));
            return item;
        }
    }


    private RecyclerDivider mRecyclerDivider;
    PlatActivityAdapter mRecyclerAdapter;

    /**
     * Replaces the balance after the fixed prefix and restyles it. For example, "12.50" makes the
     * text 16 characters long: the subtitle size covers 5 to 16, the dark color 0 to 4, and orange
     * only 11 to 16.
     */
    void handlerWallet(String balance) {
        walletSp.delete(11, walletSp.length());
        walletSp.append(balance);
        walletSp.setSpan(subtitleSizeSp, 5, walletSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        walletSp.setSpan(blackSp, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        walletSp.setSpan(orangeSp, 11, walletSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Called from logout and from callbacks that can arrive after onDestroyView. The text is
        // still updated in the builder then, so the next setText can show it.
        if (tvWallet != null) {
            tvWallet.setText(walletSp);
        }
    }

    void loadPlatActivity() {
        if (mPresenter == null) {
            return;
        }
        mUser = (User) EntityFactory.getEntity(User.class);
        // A null uuid is passed when no user is stored, so the load also runs for a logged-out
        // user.
        String suuid = mUser == null ? null : mUser.getUuid(); //用户uuid
        mPresenter.platActivity(suuid, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void platActivitySuccess(PlatActivityResult result) {
        // Callbacks can arrive after the fragment has gone or its views were unbound. Both cases
        // are dropped.
        if (invalidSelf() || vRecycler == null)
            return;

        List<PlatActivityResult.PlatActivityBean> platActivityList = result.platActivityList;
        mRecyclerAdapter.clearData();
        List<Object> list = mRecyclerAdapter.getList();
        list.addAll(platActivityList);
        // The count of activities plus one sets the last full-width position for the span lookup
        // and the divider. Banners are not part of this count.
        loanCount = platActivityList.size() + 1;
        mRecyclerDivider.setGridStyleStartIndex(loanCount);
        mRecyclerAdapter.notifyDataSetChanged();
        handlerWallet(result.balance);
        List<PlatActivityResult.LicaiBannerBean> banners = mBanners = result.licaiBannerList;
        int size = banners == null ? 0 : banners.size();

        // Only two banner ImageViews exist, so any extra banners from the server are ignored.
        if (size > 2) {
            size = 2;
        }
        ImageView[] ivBanners = this.ivBanners;
        for (int i = 0; size > i; i++) {
            final ImageView vBanner = ivBanners[i];
            DrawableTypeRequest<String> stringDrawableTypeRequest = Glide.with(getActivity()).load(banners.get(i).imgUrl);
            stringDrawableTypeRequest.into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // The image is set as the view's background, not its content, once Glide
                    // finishes loading it.
                    vBanner.setBackgroundDrawable(resource);
                }
            });
        }
        // Stops the refresh spinner that a pull-to-refresh started.
        vRefresh.setRefreshing(false);
    }

    @Override
    public void loadFaile(String errMsg) {
        // On failure, the existing list and balance are left as they are, and only the spinner is
        // stopped.
        HintPopup.showHint(vRecycler, errMsg);
        if (vRefresh != null) {
            vRefresh.setRefreshing(false);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(Object entity, int position) {
        // A position of -1 opens the shell-plan screen, but only for a logged-in user.
        if (position == -1) {
            if (EntityFactory.getEntity(User.class) == null) {
                UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                return;
            }
            openFragmentLeft(new FetchShellPlanFragment());
            return;
        }
        // The two entity types keep their page title in different fields: gotoTitle for
        // PlatActivityBean and title for Loan. Any other entity is ignored.
        if (entity instanceof PlatActivityResult.PlatActivityBean) {
            PlatActivityResult.PlatActivityBean loan = (PlatActivityResult.PlatActivityBean) entity;
            jumpWebFramgment(loan.gotoTitle, loan.gotoUrl);
        } else if (entity instanceof PlatActivityResult.Loan) {
            PlatActivityResult.Loan loan = (PlatActivityResult.Loan) entity;
            jumpWebFramgment(loan.title, loan.gotoUrl);
        }
    }

    void jumpWebFramgment(String title, String url) {
        String goUrl;
        // url must not be null. When it already has a query, the suffix is appended as it is.
        // Otherwise the suffix's first character is replaced with "?". For example, "x/p" with a
        // suffix of "&k=v" becomes "x/p?k=v".
        if (url.contains("?")) {
            goUrl = NewApiPresenterImpl.getInstance().createUrlSuffix().insert(0, url).toString();
        } else {
            goUrl = NewApiPresenterImpl.getInstance().createUrlSuffix().deleteCharAt(0).insert(0, "?").insert(0, url).toString();
        }
        openFragmentLeft(WebViewFragment.newPlatActivity(title, goUrl, true));
    }

    /**
     * A value of -1 means no data yet, and the span lookup then makes every cell full width.
     */
    private int loanCount = -1;

    @Override
    public void onRefresh() {
        // A pull-down runs the same load as the first one and reads the current user again.
        loadPlatActivity();
    }

    @Override
    public void logout() {
        if (getActivity() == null)
            return;
        // Clears the cached user and resets the balance tile. The list keeps its data until the
        // next load.
        mUser = null;
        handlerWallet("0.00");
    }

    /**
     * The host activity must be a MainActivity, because getActivity() is cast to it here.
     */
    @Override
    public void reLogin() {
        //在这里重新登陆
        UserHelper.exitLogin((MainActivity) getActivity());
    }
}
