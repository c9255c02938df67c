/*
 * Shows a home page with five investment categories in a four-column grid. When a user is
 * available and taps a category, it looks up the user's account books of that type. With exactly
 * one book it opens the matching entry screen, with several it shows a three-column chooser
 * overlay, and with none it opens the entry screen with account id 0. setViewData builds both
 * grids and schedules a one-shot pre-draw step that positions or removes two first-run guide
 * overlays. The chosen book id and a reload flag go into the shared AccountBookHelper singleton,
 * and pull-to-refresh is delegated to the NewHomeFragment given through setAttent.
 */
package com.velsanor.app.ui.HomePage;

import android.content.Context;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.AccountBean;
import com.velsanor.app.entity.HomeAccBookResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Activity.Tally.AddStockFragment;
import com.velsanor.app.ui.Activity.Tally.BankDepositPageAct;
import com.velsanor.app.ui.Activity.Tally.FundPageAct;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Activity.Tally.addNationalDebtFragment;
import com.velsanor.app.ui.Adapter.New2.Home.HomeSelectAccountAdapter;
import com.velsanor.app.ui.Adapter.New2.Home.TallyAccountAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.NewHomeFragment;
import com.velsanor.app.ui.Fragment.AccountBook.AddAccountBookFragment;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.util.analyzeUtil;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;

public class AddAccountPage extends HomePage implements ClickItemListener, SwipeRefreshLayout.OnRefreshListener {
    TallyAccountAdapter mAdapter1;//选择账户
    HomeSelectAccountAdapter mAdapter;//记流水
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.recycler_id1)
    RecyclerView vRecycler1;
    @Bind(R.id.refresh)
    SwipeRefreshLayout vRefresh;
    @Bind(R.id.select_account_layout)
    View vSelectAccountLayout;
    /**
     * Stays 0 unless measured in setViewData, and is subtracted from both guide overlays' top
     * margins.
     */
    int statusBarHeight;
    /**
     * Set through setAttent; while it is null, a pull-to-refresh only stops the spinner.
     */
    private NewHomeFragment mAttent;

    @Override
    public void setViewData() {
        vRefresh.setColorSchemeResources(R.color.blue_color);
        Context ctx = getActivity();
        // Each entry's type string is the key later matched against account books' type and
        // against the branches in clickItem and toAddTally, so all three places must use the same
        // five strings.
        ArrayList<AccountBean> list = new ArrayList<>(5);
        AccountBean accountBean = new AccountBean();
        accountBean.text = "P2P理财";
        accountBean.img = R.mipmap.home_add_p2p;
        accountBean.type = "P2P";
        list.add(accountBean);
        accountBean = new AccountBean();
        accountBean.text = "银行理财";
        accountBean.img = R.mipmap.home_add_licai;
        accountBean.type = "BANK_ACCOUNT";
        list.add(accountBean);
        accountBean = new AccountBean();
        accountBean.text = "基金";
        accountBean.img = R.mipmap.home_add_fund;
        accountBean.type = "FUND";
        list.add(accountBean);
        accountBean = new AccountBean();
        accountBean.text = "股票";
        accountBean.img = R.mipmap.home_add_stock;
        accountBean.type = "STOCK";
        list.add(accountBean);
        accountBean = new AccountBean();
        accountBean.text = "国债";
        accountBean.img = R.mipmap.home_add_national_debt;
        accountBean.type = "NATIONAL_DEBT";
        list.add(accountBean);
        // The status bar height is measured only below API 19; on newer versions it stays 0, so
        // the guide margins are not reduced by it.
        if (Build.VERSION_CODES.KITKAT > android.os.Build.VERSION.SDK_INT) {
            statusBarHeight = ViewUtils.getStatusBarHeight(getActivity());
        }
        // For example, a 1080px-wide screen gives 270px, and the anonymous manager makes every
        // cell a 270x270 square.
        final int itemW = Constant.Setting.mScreenWidth / 4;
        vRecycler.setLayoutManager(new GridLayoutManager(ctx, 4) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new GridLayoutManager.LayoutParams(itemW, itemW);
            }
        });
        mAdapter = new HomeSelectAccountAdapter(ctx);
        mAdapter.setItemClickListener(this);
        mAdapter.append(list);
        vRecycler.setAdapter(mAdapter);
        mAdapter1 = new TallyAccountAdapter(ctx);
        // The override just returns the superclass result, so this three-column grid keeps default
        // item sizing.
        vRecycler1.setLayoutManager(new GridLayoutManager(ctx,3){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return super.generateDefaultLayoutParams();
            }
        });
        mAdapter1.setItemClickListener(this);
        vRecycler1.setAdapter(mAdapter1);
        final View addAccount = findView(R.id.add_account);
        //GuideView
        addAccount.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this body run once, on the first draw after
                // layout, when addAccount's screen position and measured height are known.
                addAccount.getViewTreeObserver().removeOnPreDrawListener(this);
                GuideView addAccountPageGuide = findViewById(R.id.add_page_guide);
                if (UserSettingPreference.showAddAccountGuide(getActivity())) {
                    int[] location = new int[2];
                    addAccount.getLocationOnScreen(location);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addAccountPageGuide.getLayoutParams();
                    // Places the guide 20dp above the button's bottom edge: a button at y=600 with
                    // height 150, at 3px per dp and statusBarHeight 0, gives 600+150-60=690.
                    params.topMargin = location[1] + addAccount.getMeasuredHeight() - ViewUtils.DIP2PX(getActivity(), 20) - statusBarHeight;
                    addAccountPageGuide.requestLayout();
                    addAccountPageGuide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserSettingPreference.hideAddAccountGuide(getActivity());
                            ((GuideView) v).endAlphaAnim();
                            v.setVisibility(View.GONE);
                        }
                    });
                    addAccountPageGuide.createAddAccountBg();
                    addAccountPageGuide.startAlphaAnim();
                } else {
                    // A dismissed guide is detached rather than hidden, which is why click and
                    // clickItem null-check their later lookups of these guides.
                    ViewUtils.removeSelfFromParent(addAccountPageGuide);
                }
                //选择高亮处修改
                GuideView addTallyGuide = findViewById(R.id.add_page_guide1);
                if (UserSettingPreference.showAddTallyGuide(getActivity())) {
                    int[] location = new int[2];
                    vRecycler.getLocationOnScreen(location);
                    final int margin = ViewUtils.DIP2PX(ctx, 10);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addTallyGuide.getLayoutParams();
                    // Sizes the highlight to one grid cell inset by the margin on each side, for
                    // example 1080/4 - 2*30 = 210px. The left margin puts it over the first cell,
                    // P2P, whose tap in clickItem dismisses this guide.
                    params.width = Constant.Setting.mScreenWidth / 4 - margin * 2;
                    params.leftMargin = margin;
                    // The top edge sits 52dp below the top of the category grid, adjusted by
                    // statusBarHeight.
                    params.topMargin = location[1] + ViewUtils.DIP2PX(ctx, 52) - statusBarHeight;
                    addTallyGuide.requestLayout();
                    addTallyGuide.createAddTallyBg();
                    addTallyGuide.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserSettingPreference.hideAddTallyGuide(getActivity());
                            ((GuideView) v).endAlphaAnim();
                            v.setVisibility(View.GONE);
                        }
                    });
                    addTallyGuide.startAlphaAnim();
                } else {
                    ViewUtils.removeSelfFromParent(addTallyGuide);
                }
                // The chooser overlay always starts hidden, whatever the layout file says.
                vSelectAccountLayout.setVisibility(GONE);
                // Returning false cancels this draw pass; because the listener is gone, the next
                // pass draws with the updated layout params.
                return false;
            }
        });
        vRefresh.setOnRefreshListener(this);
        //上边距取(屏高-54dp)的0.2618倍再减去标题栏高度
        View layout = findView(R.id.add_account_layout);
        // Example: with a 1920px screen, 54dp at 3px per dp = 162, and a 144px action bar,
        // (1920-162)*0.2618-144 ≈ 316.2, truncated to 316.
        float topMargin = (Constant.Setting.mScreenHeight - ViewUtils.DIP2PX(ctx, 54)) * 0.2618f - getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
        params.topMargin = (int) topMargin;
        layout.requestLayout();
    }

    @Override
    public void setUserVisibleHint() {

    }

    @Override
    public int getContentID() {
        return R.layout.fragment_home_accountbook;
    }

    @Override
    protected View getHeaderBg() {
        return null;
    }

    @OnClick({R.id.add_account, R.id.select_account_layout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.add_account:
                //添加账本
                UserSettingPreference.hideAddAccountGuide(getActivity());
                GuideView addAccountPageGuide = findViewById(R.id.add_page_guide);
                if (addAccountPageGuide != null) {
                    addAccountPageGuide.endAlphaAnim();//取消动画
                    addAccountPageGuide.setVisibility(GONE);
                }
                if (requestUserOrLogin() != null) {//请求登录
                    openFragmentLeft(new AddAccountBookFragment());
                }
                break;
            case R.id.select_account_layout:
                // Tapping the overlay layout itself closes the chooser without choosing a book.
                vSelectAccountLayout.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void clickItem(Object o, int pos) {
        if (requestUserOrLogin() != null) {
            if (o instanceof AccountBean) {
                AccountBean entity = (AccountBean) o;
                String type = entity.type;
                if ("P2P".equals(type)) {
                    analyzeUtil.analyze(getActivity(), "20");
                    UserSettingPreference.hideAddTallyGuide(getActivity());
                    GuideView addAccountPageGuide = findViewById(R.id.add_page_guide1);
                    if (addAccountPageGuide != null) {
                        addAccountPageGuide.endAlphaAnim();//取消动画
                        addAccountPageGuide.setVisibility(GONE);
                    }
                } else if ("STOCK".equals(type)) {
                    //股票
                    analyzeUtil.analyze(getActivity(), "34");
                } else if ("FUND".equals(type)) {
                    //基金
                    analyzeUtil.analyze(getActivity(), "30");
                } else if ("BANK_ACCOUNT".equals(type)) {
                    //银行理财
                    analyzeUtil.analyze(getActivity(), "24");
                } else if ("NATIONAL_DEBT".equals(type)) {
                    //国债
                    analyzeUtil.analyze(getActivity(), "206");
                }
                // A null book list counts as empty and leads to the no-book branch below. Matching
                // is by exact type string equality.
                ArrayList<HomeAccBookResult.AppAccBookListBean> list = AccountBookHelper.getInstance().mAccBookList;
                ArrayList<HomeAccBookResult.AppAccBookListBean> search = new ArrayList<>();
                if (list != null) {
                    for (int i = 0, size = list.size(); size > i; i++) {
                        if (list.get(i).type.equals(entity.type)) {
                            search.add(list.get(i));
                        }
                    }
                }
                int size = search.size();
                if (size == 1) {//账本只有1个不用选账本进入记流水界面
                    HomeAccBookResult.AppAccBookListBean bean = search.get(0);
                    // The chosen id must be in the helper before toAddTally opens the screen that
                    // reads it; needLoadPages is set right after.
                    AccountBookHelper.getInstance().selectAccountId = bean.entityID;
                    toAddTally(bean.type);
                    AccountBookHelper.getInstance().needLoadPages = true;
                } else if (size > 1) {
                    //弹出选账本view并更新数据
                    vSelectAccountLayout.setVisibility(VISIBLE);
                    mAdapter1.clearData();
                    mAdapter1.append(search);
                    mAdapter1.notifyDataSetChanged();
                } else {//弹出默认账本(无账本)
                    AccountBookHelper.getInstance().selectAccountId = 0;
                    // With no book, the category's own type picks the entry screen, and id 0 is
                    // stored in place of a book id.
                    toAddTally(entity.type);
                    AccountBookHelper.getInstance().needLoadPages = true;
                }
            } else if (o instanceof HomeAccBookResult.AppAccBookListBean) {//记流水
                // A chooser pick closes the overlay, then follows the same steps as the
                // single-book case, using the picked book's id and type.
                vSelectAccountLayout.setVisibility(GONE);
                HomeAccBookResult.AppAccBookListBean entity = (HomeAccBookResult.AppAccBookListBean) o;
                AccountBookHelper.getInstance().selectAccountId = ((HomeAccBookResult.AppAccBookListBean) o).entityID;
                toAddTally(entity.type);
                AccountBookHelper.getInstance().needLoadPages = true;
            }
        } else if (o instanceof AccountBean) {//登录跳转
            //请求登录
            String type = ((AccountBean) o).type;
            // When requestUserOrLogin returns null, the only effect kept is dismissing the P2P
            // guide, so that guide goes away even though the user is not logged in.
            if ("P2P".equals(type)) {
                UserSettingPreference.hideAddTallyGuide(getActivity());
                GuideView addAccountPageGuide = findViewById(R.id.add_page_guide1);
                if (addAccountPageGuide != null) {
                    addAccountPageGuide.endAlphaAnim();//取消动画
                    addAccountPageGuide.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Maps a type string to its entry screen, either by starting an activity or by opening a
     * fragment; an unknown type does nothing.
     */
    void toAddTally(String type) {
        if ("P2P".equals(type)) {//P2P
            TallyPageAct.start(TallyPageAct.class, 0);
        } else if ("STOCK".equals(type)) {//股票
            openFragmentLeft(new AddStockFragment());
        } else if ("FUND".equals(type)) {//基金
            FundPageAct.createDefault();
        } else if ("BANK_ACCOUNT".equals(type)) {//银行理财
            TallyPageAct.start(BankDepositPageAct.class, 0);
        } else if ("NATIONAL_DEBT".equals(type)) {//国债
            openFragmentLeft(new addNationalDebtFragment());
        }
    }

    public AddAccountPage(Context context) {
        this(context, null);
    }

    public AddAccountPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddAccountPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always reports the event as handled, so touches on this page do not fall through to views
     * beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void onRefresh() {
        if (mAttent != null) {
            mAttent.requestRefreshAccounts();
        }
        // The spinner is stopped at once instead of waiting for the fragment's refresh to finish.
        vRefresh.setRefreshing(false);
    }

    /**
     * Must be called for pull-to-refresh to reload accounts; otherwise onRefresh has no fragment
     * to call.
     */
    public void setAttent(NewHomeFragment fragment) {
        mAttent = fragment;
    }
}
