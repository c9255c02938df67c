/*
 * Shows the signed-in user's investment tally dashboard: a header image, summary totals, and a set
 * of pagers that flip two pages of paired figures in step. setViewData loads the header from a
 * stored choice and wires the drag scroll view. It also schedules registration of the tap
 * rectangles. On the first pre-draw it sizes the pagers, builds their pages and fills them with
 * zero defaults, then asks TallyPresenterImpl for data, which comes back through tallyCenter.
 * Login, pull-to-refresh, becoming visible and Entey all lead to requestTallyCenterData, while
 * logout restores the zero text. A custom header runs from the skip popup through an action sheet,
 * the camera or gallery, CropImageActivity, and an event-bus Bitmap handled by handlerCropBg.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Tally;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.FragmentHelper;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.AddTallyActivity;
import com.velsanor.app.ui.Activity.CropImageActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseFragment_;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankMainFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestRecordFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.MonthRefundFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.NoReceiveDetailFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.myPlatfromFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.TallySettingFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.ToDayRefundFragment;
import com.velsanor.app.ui.widget.LinkedViewPager.MyPagerAdapter;
import com.velsanor.app.ui.widget.LinkedViewPager.ViewPager;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.SkipPopup;
import com.velsanor.app.ui.widget.view.DragScrollView;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.TallyView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.BitmapUtils;
import com.zennolio.library.utils.URIUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ScaleRelativeLayout;

import de.greenrobot.event.Subscribe;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class TallyFragment extends BaseFragment_ implements TallyView, View.OnClickListener, DragScrollView.ClickChildView, SkipPopup.clickSkipIndex, DragScrollView.OnRefreshListener, ActionSheetPopup.clickItemListener {

    /**
     * Grouping separators and exactly two decimals, so 1234567.5 becomes "1,234,567.50" and 0
     * becomes "0.00"; the defaults in fillDefaultData use the same zero form.
     */
    DecimalFormat numberFormat = new DecimalFormat("#,##0.00");
    /**
     * Fetched from EntityFactory on the first request that finds a user, then kept for later
     * requests.
     */
    TallyPresenterImpl mPresenter;
    /**
     * Entey compares this against a fresh EntityFactory lookup to tell whether the login state
     * changed.
     */
    User mUser;
    /**
     * Latest server result; HnadlerTextInfo reads its strings from here, so it must be set before
     * that method runs.
     */
    private Tally mTally;
    /**
     * Created on the first tap of vSkip; selectDrawableID and handlerCropBg call it without a null
     * check.
     */
    private SkipPopup mSkipPopup;
    /**
     * File the camera was told to write into, set in clickOtherBtn and read back in
     * onActivityResult.
     */
    private String mImagePath;

    @ViewInject(id = R.id.action_bar_layout)
    RelativeLayout vActionLayout;
    @ViewInject(id = R.id.tally_main_image)
    ImageView vMainImage;
    /**
     * Its measured height sets the vertical offset of every tap rectangle registered in
     * setViewData.
     */
    @ViewInject(id = R.id.tally_top_menu, ClickParams = "onClick")
    View vTallyTopMenu;
    @ViewInject(id = R.id.tally_today_refund_text1)
    TextView vTodayRefundText1;
    @ViewInject(id = R.id.tally_today_refund_text2)
    TextView vTodayRefundText2;
    @ViewInject(id = R.id.tally_week_refund_text1)
    TextView vWeekRefundText1;
    @ViewInject(id = R.id.tally_week_refund_text2)
    TextView vWeekRefundText2;
    /**
     * The annotation names the AddTally method by string, so renaming that method means updating
     * this string too.
     */
    @ViewInject(Click = "AddTally", id = R.id.action_bar_add)
    View addTally;
    @ViewInject(id = R.id.action_bar_skip, ClickParams = "onClick")
    View vSkip;
    @ViewInject(id = R.id.month_refund_money)
    TextView vMonthRefundMoneyText;
    @ViewInject(id = R.id.tally_week_refund_money_text)
    TextView vWeekInterestText;
    @ViewInject(id = R.id.tally_viewpager_point1)
    View vPoint1;
    @ViewInject(id = R.id.tally_viewpager_point2)
    View vPoint2;
    @ViewInject(id = R.id.viewpager_root_layout)
    View vPagerRootLayout;
    @ViewInject(id = R.id.tally_layout_points)
    LinearLayout vPointLayout;
    @ViewInject(id = R.id.tally_main_scroll)
    DragScrollView vMainScroll;
    @ViewInject(id = R.id.my_platform_layout, ClickParams = "onClick")
    View mPlatform;
    @ViewInject(id = R.id.bank_history_layout, ClickParams = "onClick")
    View mBankHistory;
    @ViewInject(id = R.id.to_invest_analyze)
    View vInvestAnalyze;
    @ViewInject(id = R.id.no_receive_detail, ClickParams = "onClick")
    TextView vNoReceiveDetail;
    @ViewInject(id = R.id.to_invest_record)
    View vInvestRecord;
    @ViewInject(id = R.id.week_refund_layout, ClickParams = "onClick")
    View mWeekRefund;
    @ViewInject(id = R.id.today_refund_layout, ClickParams = "onClick")
    View mTodayRefund;
    @ViewInject(id = R.id.tally_platform_text1)
    TextView vPlatformText1;
    @ViewInject(id = R.id.tally_bank_history_text1)
    TextView vBankHistoryText1;
    @ViewInject(id = R.id.tally_bank_history_text2)
    TextView vBankHistoryText2;
    @ViewInject(id = R.id.tally_setting, ClickParams = "onClick")
    ImageView vSettingImage;
    /**
     * Main pager; the four follower pagers are attached to it in initChildViewPagers.
     */
    @ViewInject(id = R.id.root_viewpager)
    ViewPager vPager;
    /**
     * Its measured width and height, read on the first pre-draw, are passed into InitPager.
     */
    @ViewInject(id = R.id.scale_layout, ClickParams = "onClick")
    ScaleRelativeLayout vScaleRelativeLayout;
    @ViewInject(id = R.id.viewpager1)
    ViewPager vPager1;
    @ViewInject(id = R.id.viewpager2)
    ViewPager vPager2;
    @ViewInject(id = R.id.viewpager3)
    ViewPager vPager3;
    @ViewInject(id = R.id.viewpager4)
    ViewPager vPager4;
    /**
     * Label views inside the follower pages, created by the initViewPagerNAdapter methods and null
     * until the first pre-draw.
     */
    private TextView table1;
    private TextView table2;
    private TextView table3;
    private TextView table4;
    private TextView table5;
    private TextView table6;
    private TextView table7;
    private TextView table8;

    /**
     * Value views paired with the labels; value1 and value2 show percentages, the rest formatted
     * amounts. fillTallData checks for null because they are built only after layout.
     */
    private TextView value1;
    private TextView value2;
    private TextView value3;
    private TextView value4;
    private TextView value5;
    private TextView value6;
    private TextView value7;
    private TextView value8;
    /**
     * Request codes that onActivityResult switches on to tell gallery and camera results apart;
     * CROP_REQUEST_CODE is used when launching the crop screen.
     */
    private final int IMAGE_REQUEST_CODE = 0;
    private final int CAMERA_REQUEST_CODE = 1;
    private final int CROP_REQUEST_CODE = 2;
    /**
     * Obtained from MainActivity on first use; mItems is built once alongside it.
     */
    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mItems;
    /**
     * Set to true only by onRefresh, so the success toast in tallyCenter appears only after a pull
     * refresh; every other entry point clears it first.
     */
    private boolean isScrollRefresh;

    /**
     * Case 6 of clickChildView; opens the investment analysis fragment only if
     * checkAndForceUserLogin returns true, like every click method below.
     */
    public void clickInvestAnalyze() {
        if (checkAndForceUserLogin()) {
            com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.MainFragment fragment = new com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.InvestAnalyze.MainFragment();
            openFragmentLeft(fragment);
        }
    }

    /**
     * Case 4 of clickChildView.
     */
    public void clickInvestRecord() {
        if (checkAndForceUserLogin()) {
            InvestRecordFragment fragment = new InvestRecordFragment();
            openFragmentLeft(fragment);
        }
    }
    /**
     * Case 0 of clickChildView.
     */
    public void clickTodayRefund(){
        if (checkAndForceUserLogin()){
            openFragmentLeft(new ToDayRefundFragment());
        }
    }
    /**
     * Case 5 of clickChildView.
     */
    public void noReceiveDetail() {
        if (checkAndForceUserLogin()) {
            NoReceiveDetailFragment fragment = new NoReceiveDetailFragment();
            openFragmentLeft(fragment);
        }
    }

    /**
     * Case 1 of clickChildView; it opens MonthRefundFragment.
     */
    public void clickWeekRefund() {
        if (checkAndForceUserLogin()) {
            MonthRefundFragment fragment = new MonthRefundFragment();
            openFragmentLeft(fragment);
        }
    }
    /**
     * Case 2 of clickChildView.
     */
    public void clickMyPlatform(){
        if (checkAndForceUserLogin()){
            myPlatfromFragment fragment=new myPlatfromFragment();
            openFragmentLeft(fragment);
        }
    }
    /**
     * Case 3 of clickChildView.
     */
    public void clickBankHistory() {
        if (checkAndForceUserLogin()) {
            BankMainFragment fragment = new BankMainFragment();
            openFragmentLeft(fragment);
        }
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    /**
     * Bound through the addTally annotation; launches AddTallyActivity once the login check
     * passes.
     */
    public void AddTally() {
        if (checkAndForceUserLogin()) {
            startActivity(AddTallyActivity.class);
        }
    }

    @Override
    public void setViewData() {
        findViews();
        int vSkipIndex = UserSettingPreference.getSkipIndex(getActivity());
        // index 11 means a custom background image saved on disk
        if (vSkipIndex == 11) {
            // Path written earlier by handlerCropBg; Glide loads the file and sets it as the
            // header background when ready.
            String path = UserSettingPreference.getTallyFragmentTopBg(getActivity());
            Glide.with(getActivity()).load(new File(path)).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    vMainImage.setBackgroundDrawable(resource);
                }
            });
        } else {
            // Indexes 0 to 9 map to skip_bg1 to skip_bg10, so index 3 gives skip_bg4. Any other
            // value except 11, including 10 or a negative number, falls through to skip_bg11.
            int resID;
            if (vSkipIndex == 0) {
                resID = R.mipmap.skip_bg1;
            } else if (vSkipIndex == 1) {
                resID = R.mipmap.skip_bg2;
            } else if (vSkipIndex == 2) {
                resID = R.mipmap.skip_bg3;
            } else if (vSkipIndex == 3) {
                resID = R.mipmap.skip_bg4;
            } else if (vSkipIndex == 4) {
                resID = R.mipmap.skip_bg5;
            } else if (vSkipIndex == 5) {
                resID = R.mipmap.skip_bg6;
            } else if (vSkipIndex == 6) {
                resID = R.mipmap.skip_bg7;
            } else if (vSkipIndex == 7) {
                resID = R.mipmap.skip_bg8;
            } else if (vSkipIndex == 8) {
                resID = R.mipmap.skip_bg9;
            } else if (vSkipIndex == 9) {
                resID = R.mipmap.skip_bg10;
            } else {
                resID = R.mipmap.skip_bg11;
            }

            Glide.with(getActivity()).load(resID).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    vMainImage.setBackgroundDrawable(resource);
                }
            });
        }
        // The header image becomes the drag scroll's header, and this fragment receives both its
        // child taps and its pull-refresh events.
        vMainScroll.setHeader(vMainImage);
        vMainScroll.setClickListener(this);
        vMainScroll.setOnRefreshListener(this);
        // The 1800 ms delay lets the views be laid out before their on-screen rectangles are read;
        // rectangles read before layout would come back empty.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                // All rectangles are shifted up by half the top menu's height; with a 200 px menu,
                // fix is -100, so a rect whose top is 900 moves to 800.
                int fix = -vTallyTopMenu.getMeasuredHeight() / 2;
                Rect rect = new Rect();
                mTodayRefund.getGlobalVisibleRect(rect);
                rect.offset(0, fix);
                // Registration order is today, week, platform, bank history, then the three thirds
                // of the top menu, which matches cases 0 to 6 in clickChildView.
                vMainScroll.AddClickRect(rect);
                Rect rect1 = new Rect();
                mWeekRefund.getGlobalVisibleRect(rect1);
                rect1.offset(0, fix);
                vMainScroll.AddClickRect(rect1);
                Rect rect2 = new Rect();
                mPlatform.getGlobalVisibleRect(rect2);
                rect2.offset(0, fix);
                vMainScroll.AddClickRect(rect2);
                Rect rect3 = new Rect();
                mBankHistory.getGlobalVisibleRect(rect3);
                rect3.offset(0, fix);
                vMainScroll.AddClickRect(rect3);
                Rect prentRect = new Rect();
                vTallyTopMenu.getGlobalVisibleRect(prentRect);
                prentRect.offset(0, fix);
                // Splits the top menu into three columns; at width 1080 they are 0–360, 360–720
                // and 720–1080. The last column runs to the full width, so at 1081 it takes the
                // extra pixel.
                int Screen3 = Constant.Setting.mScreenWidth / 3;

                Rect rect4 = new Rect(0, prentRect.top, Screen3, prentRect.bottom);
                vMainScroll.AddClickRect(rect4);
                Rect rect5 = new Rect(Screen3, prentRect.top, Screen3 + Screen3, prentRect.bottom);
                vMainScroll.AddClickRect(rect5);
                Rect rect6 = new Rect(Screen3 + Screen3, prentRect.top, Constant.Setting.mScreenWidth, prentRect.bottom);
                vMainScroll.AddClickRect(rect6);
            }
        }, 1800);
        vScaleRelativeLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes this run only once. Returning false cancels this one
                // draw pass while the new sizes take effect.
                vScaleRelativeLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                float f = vScaleRelativeLayout.getMeasuredHeight();
                ViewGroup.LayoutParams imageParams = vMainImage.getLayoutParams();
                // Header height is three quarters of the screen width, for example 810 px at 1080.
                imageParams.height = Math.round(Constant.Setting.mScreenWidth * 0.75f);
                vMainImage.setLayoutParams(imageParams);
                InitPager(vScaleRelativeLayout.getMeasuredWidth(), vScaleRelativeLayout.getMeasuredHeight());
                return false;
            }
        });
        // Starts the dots on page 0 to match the pager's initial page.
        vPoint1.setSelected(true);
        vPoint2.setSelected(false);
        // This request can finish before the pre-draw builds the value views; fillTallData then
        // returns early, while the summary text is still filled.
        requestTallyCenterData();
    }

    /**
     * Does nothing when no user is stored. If EntityFactory has no presenter yet, the call is
     * skipped and retried on the next request. The answer comes back through tallyCenter.
     */
    void requestTallyCenterData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        if (mUser != null) {
            if (mPresenter != null || ((mPresenter = (TallyPresenterImpl) EntityFactory.getEntity(TallyPresenterImpl.class)) != null)) {
                mPresenter.tallyCenter(mUser.getUuid(), this);
            }
        }
    }

    private void findViews() {
    }

    /**
     * 初始化VIEWPAGER
     */
    private void InitPager(int parentWidth, int parentHeight) {

        // The main pager holds two empty placeholder pages from getItems; the visible figures live
        // in the follower pagers linked to it below.
        vPager.setAdapter(new MyPagerAdapter(getItems()));
        vPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With two pages, position 0 selects the first dot and any other position selects
                // the second.
                if (position == 0) {
                    vPoint1.setSelected(true);
                    vPoint2.setSelected(false);
                } else {
                    vPoint2.setSelected(true);
                    vPoint1.setSelected(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Needs the parent's measured size, which is why InitPager runs only from the pre-draw
        // listener.
        initChildViewPagers(parentWidth, parentHeight);
    }

    /**
     * Sizes are fractions of the screen width. With a width of 1080: bm = 253, pagerRightMargin =
     * 66, pager1LeftMargin = 97, pager3And4Width = 168, pager1Width = 157, pager2Width = 310.
     */
    void initChildViewPagers(int parentWidth, int parentHeight) {

        float fWidth = Constant.Setting.mScreenWidth;
        // The top gap, 48 dp in pixels, for example 144 at three pixels per dp.
        int dp48 = ViewUtils.DIP2PX(getActivity(), 48);
        RelativeLayout.LayoutParams pagerRootParams = (RelativeLayout.LayoutParams) vPagerRootLayout.getLayoutParams();
        pagerRootParams.topMargin = dp48;
        int bm = Math.round(0.234f * fWidth);
        // Root height is the parent height minus the top gap and bm; a parent of 1200 with 144 and
        // 253 gives 803.
        pagerRootParams.height = parentHeight - dp48-bm;
        pagerRootParams.bottomMargin = bm;
        vPagerRootLayout.setLayoutParams(pagerRootParams);

        RelativeLayout.LayoutParams ViewPagerParams = (RelativeLayout.LayoutParams) vPager.getLayoutParams();
        // The main pager is one top gap taller than the root, so 803 + 144 = 947 in that example.
        ViewPagerParams.height = pagerRootParams.height + dp48;
        vPager.setLayoutParams(ViewPagerParams);

        int pagerRightMargin = Math.round(0.061f * fWidth);
        int pager1LeftMargin = Math.round(0.09f * fWidth);
        int pager3And4Width = Math.round(0.156f * fWidth);
        int pager1Width = Math.round(0.145f * fWidth);
        int pager2Width = Math.round(0.287f * fWidth);

        RelativeLayout.LayoutParams pointParams = (RelativeLayout.LayoutParams) vPointLayout.getLayoutParams();
        // The dots share bm as their bottom margin, so they line up with the root's lower edge.
        pointParams.bottomMargin = bm;
        vPointLayout.setLayoutParams(pointParams);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vPager1.getLayoutParams();
        params.leftMargin = pager1LeftMargin;
        params.width = pager1Width;
        vPager1.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) vPager2.getLayoutParams();
        params1.width = pager2Width;
        vPager2.setLayoutParams(params1);

        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) vPager3.getLayoutParams();
        params2.rightMargin = pagerRightMargin;
        params2.width = pager3And4Width;
        vPager3.setLayoutParams(params2);

        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) vPager4.getLayoutParams();
        params3.rightMargin = pagerRightMargin;
        // vPager4 alone also gets a bottom margin, 0.225 of the width, which is 243 at 1080.
        params3.bottomMargin = Math.round(0.225f * fWidth);
        params3.width = pager3And4Width;
        vPager4.setLayoutParams(params3);


        vPager.addFollowViewPager(vPager1);
        vPager.addFollowViewPager(vPager2);
        vPager.addFollowViewPager(vPager3);
        vPager.addFollowViewPager(vPager4);

        // The followers are disabled; paging goes through vPager.
        vPager1.setEnabled(false);
        vPager2.setEnabled(false);
        vPager3.setEnabled(false);
        vPager4.setEnabled(false);
        LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // These create value1 to value8, so they must run before fillDefaultData writes to them.
        initViewPager1Adapter(inflate);
        initViewPager2Adapter(inflate);
        initViewPager3Adapter(inflate);
        initViewPager4Adapter(inflate);
        fillDefaultData();
    }

    ArrayList<View> getItems() {
        // Two bare full-size views, one for each of the two pages every follower pager holds.
        ArrayList<View> views = new ArrayList<View>(2);
        View rootLayout = new View(getActivity());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(rootLayout);
        View rootLayout1 = new View(getActivity());
        rootLayout1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        views.add(rootLayout1);
        return views;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        // Opaque ARGB color used for the status bar.
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor() {
        // Opaque white; the underscores only group the hex digits.
        return 0xff_ff_ff_ff;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.tally_layout, null);
    }


    @Override
    public void userLoginSuccess(User user) {
        // requestTallyCenterData at once replaces mUser with the user from EntityFactory, so the
        // request uses that lookup rather than this argument.
        mUser = user;
        requestTallyCenterData();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void tallyCenter(Tally tally) {
        // Presenter callback. The toast shows once after a pull refresh and the flag is cleared,
        // so later updates are silent.
        fillViewData(tally);
        if (isScrollRefresh) {
            isScrollRefresh = false;
            ToastUtil.showMessage("数据更新成功");
        }
    }

    void fillViewData(Tally tally) {
        // Stored first because HnadlerTextInfo reads mTally rather than taking the tally as a
        // parameter.
        mTally = tally;
        fillTallData(tally);
        HnadlerTextInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * 初始化VIEWPAGER1 ADAPTER
     */
    void initViewPager1Adapter(LayoutInflater inflate) {


        // Each follower gets two pages; page 0 and page 1 line up with the main pager's two pages,
        // so one swipe switches every label and value pair together.
        ArrayList<View> views = new ArrayList<View>(2);
        View rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        // References are kept so fillTallData and fillDefaultData can update these pages later.
        table1 = rootLayout.findViewById(R.id.table);
        table1.setText("待收年化");
        value1 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        table2 = rootLayout.findViewById(R.id.table);
        table2.setText("投资年化");
        value2 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        vPager1.setAdapter(new MyPagerAdapter(views));
    }

    /**
     * 初始化VIEWPAGER2 ADAPTER
     */
    void initViewPager2Adapter(LayoutInflater inflate) {
        ArrayList<View> views = new ArrayList<View>(2);
        // The center pager uses viewpager_center_item, which has the same table and output_autofit
        // ids as the other item layout.
        View rootLayout = inflate.inflate(R.layout.viewpager_center_item, null);
        table3 = rootLayout.findViewById(R.id.table);
        table3.setText("待收总额");
        value3 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        rootLayout = inflate.inflate(R.layout.viewpager_center_item, null);
        table4 = rootLayout.findViewById(R.id.table);
        table4.setText("总收益");
        value4 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        vPager2.setAdapter(new MyPagerAdapter(views));
    }

    /**
     * 初始化VIEWPAGER3 ADAPTER
     */
    void initViewPager3Adapter(LayoutInflater inflate) {
        ArrayList<View> views = new ArrayList<View>(2);
        View rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        table5 = rootLayout.findViewById(R.id.table);
        table5.setText("待收利息");
        value5 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        table6 = rootLayout.findViewById(R.id.table);
        table6.setText("已赚奖励");
        value6 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        vPager3.setAdapter(new MyPagerAdapter(views));

    }

    void initViewPager4Adapter(LayoutInflater inflate) {
        ArrayList<View> views = new ArrayList<View>(2);
        View rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        table7 = rootLayout.findViewById(R.id.table);
        table7.setText("待收本金");
        value7 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        rootLayout = inflate.inflate(R.layout.viewpager_item, null);
        table8 = rootLayout.findViewById(R.id.table);
        table8.setText("已赚利息");
        value8 = rootLayout.findViewById(R.id.output_autofit);
        views.add(rootLayout);

        vPager4.setAdapter(new MyPagerAdapter(views));
    }
    void fillDefaultData() {
        // Percentage slots get a percent sign, and amount slots match numberFormat's output for
        // zero.
        value1.setText("0.00%");
        value2.setText("0.00%");
        value3.setText("0.00");
        value4.setText("0.00");
        value5.setText("0.00");
        value6.setText("0.00");
        value7.setText("0.00");
        value8.setText("0.00");
    }
    void fillTallData(Tally tally) {
        // Returns early until the pre-draw listener has built the pagers. Rates are shown as
        // returned with "%" added, while amounts pass through numberFormat, so 12345.6 shows as
        // "12,345.60".
        if (value1 == null || value2 == null) return;
        value1.setText(tally.getJiaQuanYearRate4UnBacked() + "%");
        value2.setText(tally.getJiaQuanYearRate() + "%");
        value3.setText(numberFormat.format(tally.getTotalRefundRealTotalMoney()));
        value8.setText(numberFormat.format(tally.getEarnInterest()));
        value5.setText(numberFormat.format(tally.getTotalRefundRealInterest()));
        value6.setText(numberFormat.format(tally.getEarnPrize()));
        value4.setText(numberFormat.format(tally.getTotalIncome()));
        value7.setText(numberFormat.format(tally.getTotalRefundPrincipal()));
    }

    @Override
    public void onClick(View v) {
        // Only the settings icon and vSkip act here; other views bound to onClick fall through.
        // The actions for the tappable blocks are reached through clickChildView.
        if (v == vSettingImage) {
            // Settings checks for a stored user directly and opens the login screen, instead of
            // calling checkAndForceUserLogin.
            if (EntityFactory.getEntity(User.class) == null) {
                FragmentHelper.openLogin((BaseAppCompatActivity) getActivity());
            } else {
                openFragmentLeft(new TallySettingFragment());
            }
            return;
        }
        if (v == vSkip) {
            // The popup is built once and reused, keeping this fragment as its selection callback.
            if (null == mSkipPopup) {
                mSkipPopup = new SkipPopup(this, getActivity());
            }
            mSkipPopup.showPopup(mRootView);
            return;
        }
    }

    void HnadlerTextInfo() {
        // Skips the update when the views were not injected. The vWeekRefund views receive today's
        // totals, and vTodayRefund and vMonthRefundMoneyText receive this month's totals.
        if (vWeekRefundText1 == null || vWeekRefundText2 == null) return;
        String rmb = getResources().getString(R.string.money_sign);
        vWeekRefundText1.setText(mTally.getTodayTotalRefundMoneyStr());
        vWeekRefundText2.setText(mTally.getTodayTotalBackedMoneyStr());
        // The unreceived amounts are prefixed with the money_sign string resource.
        vWeekInterestText.setText(rmb + mTally.getTodayTotalUnBackedMoneyStr());

        vTodayRefundText1.setText(mTally.getThisMonthTotalMoneyStr());
        vTodayRefundText2.setText(mTally.getThisMonthTotalBackedMoneyStr());
        vMonthRefundMoneyText.setText(rmb + mTally.getThisMonthTotalUnBackedMoneyStr());
        vPlatformText1.setText(mTally.getMyInvestPlatformSum() + "个");

        vBankHistoryText2.setText(mTally.getTotalWithdrawStr());
        vBankHistoryText1.setText(mTally.getTotalDepositStr());
    }

    void setDefaultText() {
        // Zero strings in the same forms HnadlerTextInfo writes, shown after logout.
        vWeekRefundText1.setText("0.00");
        vWeekRefundText2.setText("0.00");
        vWeekInterestText.setText("¥0.00");
        vTodayRefundText1.setText("0.00");
        vTodayRefundText2.setText("0.00");
        vMonthRefundMoneyText.setText("¥0.00");
        vPlatformText1.setText("0个");
        vBankHistoryText2.setText("0.00");
        vBankHistoryText1.setText("0.00");
    }

    @Override
    public void userLogout() {
        // vSettingImage being non-null shows the views were injected. Only then are the user,
        // pager values and summary text reset.
        if (vSettingImage != null) {
            mUser = null;
            fillDefaultData();
            setDefaultText();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void clickChildView(int index) {
        // Index comes from the drag scroll view's registered rectangles; indexes outside 0 to 6 do
        // nothing.
        switch (index) {
            case 0:
                clickTodayRefund();
                break;
            case 1:
                clickWeekRefund();
                break;
            case 2:
                clickMyPlatform();
                break;
            case 3:
                clickBankHistory();
                break;
            case 4:
                clickInvestRecord();
                break;
            case 5:
                noReceiveDetail();
                break;
            case 6:
                clickInvestAnalyze();
                break;
        }
    }

    @Override
    public void selectDrawableID(int bg) {
        // 10000 asks for a custom image from camera or gallery
        if (bg == 10000) {
            showSelectImagePopup();
        } else {
            // Any other value is used directly as a drawable resource id for the header.
            Glide.with(getActivity()).load(bg).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    vMainImage.setBackgroundDrawable(resource);
                }
            });
        }
        // Closes the skip popup in both branches; in the custom branch the action sheet shown just
        // before stays open.
        mSkipPopup.dismiss();
    }

    @Override
    public void changeUI(int type) {

    }


    @Override
    public void onRefresh() {
        // The flag is set before the request so tallyCenter knows to toast. When the login check
        // fails, nothing changes.
        if (checkAndForceUserLogin()) {
            isScrollRefresh = true;
            userLoginSuccess((User) EntityFactory.getEntity(User.class));
        }
    }

    @Override
    public void Entey() {
        // Four cases: logged in before and still, reload; logged in before but no longer, reset to
        // defaults; newly logged in, load; logged out both times, nothing. None of them toasts.
        if (mUser != null) {
            mUser = (User) EntityFactory.getEntity(User.class);
            if (mUser != null) {
                isScrollRefresh = false;
                userLoginSuccess(mUser);
            } else {
                mUser = null;
                userLogout();
            }
        } else {
            mUser = (User) EntityFactory.getEntity(User.class);
            if (mUser != null) {
                isScrollRefresh = false;
                userLoginSuccess(mUser);
            }
        }
    }

    public void startPhotoZoom(String imagePath) {
        // Sends the image path under CropImageActivity.ImagePath and waits for a result with
        // CROP_REQUEST_CODE.
        Intent intent = new Intent(getActivity(), CropImageActivity.class);
        Bundle bundle = new Bundle();
        //里面主要存放需要传递的数据
        bundle.putString(CropImageActivity.ImagePath, imagePath);
        //在Intent里面存放Bundle
        intent.putExtras(bundle);
        startActivityForResult(intent, CROP_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; super still receives every result.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    if (data != null) {
                        //读取照片
                        Uri uri = data.getData();
                        // The gallery returns a content Uri, which is turned into a file path
                        // before cropping.
                        String imagePath = URIUtils.getFilePathByUri(getActivity(), uri);
                        startPhotoZoom(imagePath);
                    }
                    break;
                case CAMERA_REQUEST_CODE:
                    //读取照片
                    File file = new File(mImagePath);
                    if (file.exists()) {
                        startPhotoZoom(mImagePath);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    void showSelectImagePopup() {
        // The popup and its two items are created once. Items and listener are bound again on
        // every show. The tags "camera" and "selectImage" must match the checks in clickOtherBtn.
        if (null == mPopup) {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mItems = new ActionSheetPopup.ActionItem[2];
            ActionSheetPopup.ActionItem item0 = new ActionSheetPopup.ActionItem("拍照", "camera");
            mItems[0] = item0;
            ActionSheetPopup.ActionItem item1 = new ActionSheetPopup.ActionItem("从手机相册选择", "selectImage");
            mItems[1] = item1;
        }
        mPopup.HandlerItem(mItems);
        mPopup.ShowPopup(mRootView, this);
    }


    @Override
    public void clickCancenBtn() {
        // Also called at the end of clickOtherBtn, so the sheet closes after either choice.
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if (item.mTag.equals("camera")) {
            // The photo goes in the external storage root, named by System.currentTimeMillis().
            // EXTRA_OUTPUT tells the camera to write there, and mImagePath keeps the path for
            // onActivityResult.
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            mImagePath = file.getPath();
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            startActivityForResult(intentFromCapture, CAMERA_REQUEST_CODE);
        } else if (item.mTag.equals("selectImage")) {
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intentFromGallery, IMAGE_REQUEST_CODE);
        }
        clickCancenBtn();
    }

    @Subscribe
    public void handlerCropBg(final Bitmap bitmap) {
        // The file name is fixed, so every crop writes to the same cache path that setViewData
        // loads when the stored index is 11.
        final File cacheDir = new File(getActivity().getCacheDir(), "Image");
        final String path = cacheDir.getAbsolutePath() + "/tallybg.jpg";
        // The write happens on a background thread while the path is saved and the bitmap shown at
        // once, without waiting for the write to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapUtils.saveBitmap(bitmap, path);
            }
        }).start();

        UserSettingPreference.saveTallyFragmentTopBg(getActivity(), path);
        vMainImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
        mSkipPopup.confirmUseCustomBg();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the page becomes visible it requests fresh data silently, with the toast flag
        // cleared.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isScrollRefresh = false;
            requestTallyCenterData();
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
