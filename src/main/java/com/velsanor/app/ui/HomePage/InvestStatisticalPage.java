/*
 * Shows a signed-in user's investment statistics on a home-page view and switches to a guide with
 * register and login buttons when nobody is signed in. setViewData configures the charts, tables,
 * web views and the text prefixes, and it starts the first refresh. onRefresh sends four presenter
 * requests and loads two web pages. Each reply returns through loadSuccess keyed by a type string,
 * and that method fills the header, the detail tables, the pie chart and the month, day and year
 * histograms with their coordinate views. run stops the refresh spinner; it is called after the
 * user info arrives, on any failure, and when there is no user id. setUserVisibleHint refreshes
 * again when the user changes or the refresh interval has passed. Sharing goes through the
 * application's share popup, and a successful share reports an award request.
 */
package com.velsanor.app.ui.HomePage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Fragment.APP2.Home.Old.OldMonthWiatRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Old.OldWaitRefundFragment;
import com.velsanor.app.ui.Fragment.NewUser.RegisterUserFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.NewView.CoordinateView;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.HistogramView12;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.NewView.PieStatisticalView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.ui.widget.view.SingleOptionLayout;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.ParamsView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the page and also as its own listener for refresh, presenter results, the year action
 * sheet, the share popup and the share callbacks. Those callbacks all land back on this one
 * object, and it also serves as the Runnable that ends the spinner.
 */
public class InvestStatisticalPage extends HomePage implements NewBaseView , ParamsView, SwipeRefreshLayout.OnRefreshListener, Runnable, ActionSheetPopup.clickItemListener, SharedPopup.clickPosition, UMShareListener
{
    @Bind(R.id.user_image)CircleImageView ivUserImage;
    @Bind(R.id.user_name)ImageTextView tvUserName;
    @Bind(R.id.tallyDayCount)TextView tvTallyDayCount;
    @Bind(R.id.optionLayout1)SingleOptionLayout vOptionLayout1;
    @Bind(R.id.plat_invest_web_view)WebView wvPlat;
    @Bind(R.id.scale_invest_web_view)WebView wvScale;
    @Bind(R.id.pie_statistical)PieStatisticalView vPieStatistical;
    @Bind(R.id.detail_view1)InvestDetailView vDetail1;
    @Bind(R.id.detail_view2)InvestDetailView vDetail2;
    @Bind(R.id.scroll_layout)ScrollView vScroll;
    @Bind(R.id.invest_statistical_refresh)SwipeRefreshLayout vRefreshLayout;
    @Bind(R.id.invest_statistical_coordinate)CoordinateView vCoord1;
    @Bind(R.id.month_coordinate)CoordinateView vCoord2;
    @Bind(R.id.month_coordinate2)CoordinateView vCoord4;
    @Bind(R.id.month_wait_coordinate)CoordinateView vCoord3;
    @Bind(R.id.invest_statistical)HistogramView12 vYearHistogram;
    @Bind(R.id.invest_statistical32)HistogramView12 vDay32Histogram;
    @Bind(R.id.invest_statistical_month_wait)HistogramView12 vDay12Histogram;
    @Bind(R.id.invest_statistical_year)TextView tvInvestStatisticalYear;
    @Bind(R.id.invest_analyze_year_rate)TextView tvInvestAnalyzeYearRate;
    @Bind(R.id.month_invest_total_money)TextView tvMonthInvestTotalMoney;
    @Bind(R.id.invest_statistical_root_layout)View vContentLayout;
    @Bind(R.id.guide_layout)View vGuideLayout;
    @Bind(R.id.invest_statistical_bg)ImageView vBg;
    @Bind(R.id.shared)View vShared;
    /**
     * Time on the elapsedRealtime clock before which setUserVisibleHint won't refresh the same
     * user again. It is set only when onRefresh actually sends requests.
     */
    private long minNextRefreshTime;
    /**
     * The interval in milliseconds: 300000 ms is 5 minutes.
     */
    private final int REFRESHINTERVAL = 300000;
    /**
     * Id of the user whose data is shown, sent with every request. When it is empty, onRefresh
     * sends nothing and only stops the spinner.
     */
    private String UUID;
    private ActionSheetPopup mSheetPopup;
    private ActionSheetPopup.ActionItem[] mItems;
    SpannableStringBuilder spInvestAnalyzeYearRate;
    SpannableStringBuilder spMonthInvestMoney;
    /**
     * Reused for each tally update. formatUserTallyInfo clears it and rebuilds it rather than
     * allocating a new builder.
     */
    SpannableStringBuilder spTallyDayCount = new SpannableStringBuilder();
    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFFF9125);
    /**
     * Tag of the year currently requested for the year histogram. The empty string is also the tag
     * of the first action-sheet item, so picking that item first changes nothing.
     */
    private String currInvestStatisticalRequestYear = "";
    /**
     * Eleven bar colors. Histogram items take colors[i % 11], so the 12th item wraps back to the
     * first color.
     */
    private int[] colors =
    {
            0XFFD7504B,
            0XFFC6E579,
            0XFFF4E001,
            0XFFF0805A,
            0XFF26C0C0,
            0XFFC1232B,
            0XFF27727B,
            0XFFFCCE10,
            0XFFE87C25
            , 0XFFB5C334,
            0XFFFE8463
    };

    public InvestStatisticalPage(Context context) {
        this(context,null);
    }

    public InvestStatisticalPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvestStatisticalPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewData()
    {
        // Starts loading at once when a user exists; otherwise it shows the guide. Everything
        // below runs in both cases, so the charts and layouts are configured even for a signed-out
        // user.
        User user = getUser();
        if (user != null) {
            UUID = user.getUuid();
            vRefreshLayout.setRefreshing(true);
            onRefresh();
            handlerUserLoginStatueChange(true);
        }else{
            handlerUserLoginStatueChange(false);
        }
        vRefreshLayout.setColorSchemeResources(R.color.action_bar_blue);
        // inJustDecodeBounds reads only the image size into options without allocating the bitmap.
        // That size is all the layout math below needs.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeResource(getResources(), R.mipmap.invest_statistical_guide_bg,options);
        int width = Constant.Setting.mScreenWidth;
        // Scales the guide background to the screen width. For example, a 750x1334 image on a
        // 1080-wide screen gives a percent of 1.44 and a height of (int)1920.96 + 1 = 1921.
        float percent = width/(float)options.outWidth;
        ViewGroup.LayoutParams params = vBg.getLayoutParams();
        params.width = width;
        params.height = (int) (options.outHeight * percent)+1;
        // Button sizes follow the screen width and image height. With 1080 and 1921, the margin is
        // 108, each button is 388 wide and 115 high, and the buttons' parent sits 76 above the
        // bottom.
        int margin = (int) (width*0.1f);
        int btnWidth = (int) (width*0.36f);
        int btnHeight = (int) (params.height*0.06f);
        View vRegisterBtn = findView(R.id.register_btn);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) ((View)vRegisterBtn.getParent()).getLayoutParams();
        lp.bottomMargin = (int) (params.height*0.04f);
        lp = (ViewGroup.MarginLayoutParams) vRegisterBtn.getLayoutParams();
        lp.leftMargin = margin;
        lp.width = btnWidth;
        lp.height = btnHeight;
        View vLoginBtn = findView(R.id.login_btn);
        lp = (ViewGroup.MarginLayoutParams) vLoginBtn.getLayoutParams();
        lp.rightMargin = margin;
        lp.width = btnWidth;
        lp.height = btnHeight;
        vBg.setBackgroundResource(R.mipmap.invest_statistical_guide_bg);
        // JavaScript is turned on in both chart web views because the pages loaded by onRefresh
        // render charts in the browser.
        WebSettings webSetting = wvPlat.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting = wvScale.getSettings();
        webSetting.setJavaScriptEnabled(true);
        vRefreshLayout.setOnRefreshListener(this);
        // The first config draws the amount as bars and the second, with isLine, draws the
        // annualized rate as a line. The same list is cleared and refilled for vCoord3 below.
        List<CoordinateView.ItemConfig> configs = new ArrayList<>();
        CoordinateView.ItemConfig config = new CoordinateView.ItemConfig("投标金额", 0XFFC8C8C8);
        configs.add(config);
        CoordinateView.ItemConfig config2 = new CoordinateView.ItemConfig("加权年化", 0XFF3AC554);
        config2.isLine = true;
        configs.add(config2);
        int itemWidth = ViewUtils.DIP2PX(getActivity(), 82);
        int margin2 = ViewUtils.DIP2PX(getActivity(), 38);
        vCoord1.setConfigWidthAndMargin(itemWidth,margin2);
        vCoord1.addConfigs(configs);
        // These are the initial axis maximums. renduYearInvestStatistical replaces them with the
        // server's max and maxRate, and the month reply does the same for vCoord3.
        vCoord1.setMaxValue(1000);

        vCoord1.setMaxPercent(888, "");
        vCoord1.invalidate();
        vDay32Histogram.showZero = true;
        configs.clear();
        CoordinateView.ItemConfig config3 = new CoordinateView.ItemConfig("待收总额", 0XFFC8C8C8);
        configs.add(config3);
        CoordinateView.ItemConfig config4 = new CoordinateView.ItemConfig("待收收益", 0XFFAC3A31);
        config4.isLine = true;
        configs.add(config4);
        vCoord3.setConfigWidthAndMargin(itemWidth,margin2);
        vCoord3.addConfigs(configs);
        vCoord3.setMaxValue(1000);
        vCoord3.setMaxPercent(888, "");
        vCoord3.invalidate();
        // The three column widths 0.33, 0.34 and 0.33 add up to 1, so the cells fill the table's
        // width.
        List<DetailItem> items = new ArrayList<>();
        DetailItem detailItem = new DetailItem("待收总额",0XFFFF9125,0.33f);
        items.add(detailItem);
        detailItem = new DetailItem("待收本金",0XFFFF9125,0.34f);
        items.add(detailItem);
        detailItem = new DetailItem("待收收益",0XFFFF9125,0.33f);
        items.add(detailItem);
        int tSize = ViewUtils.DIP2PX(getActivity(), 12);
        int vSize = ViewUtils.DIP2PX(getActivity(), 13);
        int tableColor = 0XFF808080;
        vDetail1.setTableSize(tSize);
        vDetail1.setValueSize(vSize);
        vDetail1.setTableColor(tableColor);
        vDetail1.drawReverse();
        vDetail1.setItems(items);
        items.clear();
        detailItem = new DetailItem("已赚利息",0XFFFF9125,0.33f);
        items.add(detailItem);
        detailItem = new DetailItem("已赚奖励",0XFFFF9125,0.34f);
        items.add(detailItem);
        detailItem = new DetailItem("坏账",0XFFFF9125,0.33f);
        items.add(detailItem);
        vDetail2.setTableSize(tSize);
        vDetail2.setValueSize(vSize);
        vDetail2.setTableColor(tableColor);
        vDetail2.drawReverse();
        vDetail2.setItems(items);
        // One listener drives the three-way switch between the platform web view, the scale web
        // view and the pie chart.
        optionSelectListener listener = new optionSelectListener();
        Drawable middleDrawable = new ColorDrawable(0XFFCCCCCC);
        vOptionLayout1.setSelectListener(listener);
        vOptionLayout1.setMiddleDrawable(middleDrawable);
        vYearHistogram.drawBezier(0XFF3AC554, true);
        vDay12Histogram.drawBezier(0XFFAC3A31, true);
        vCoord2.drawTick = false;
        vCoord4.drawLine = false;
        // Each histogram gets its own style number: 1 for the year bars, 3 for the monthly due
        // amounts and 2 for the daily amounts.
        vYearHistogram.setStyle(1);
        vDay12Histogram.setStyle(3);
        vDay32Histogram.setStyle(2);
        // These prefixes set the fixed offsets used later: 4 in renduYearInvestStatistical and 7
        // for "32天总额: ", which is 7 characters. Changing the text means changing those offsets.
        spInvestAnalyzeYearRate = new SpannableStringBuilder("年化: ");
        tvInvestAnalyzeYearRate.setText(spInvestAnalyzeYearRate);
        spMonthInvestMoney = new SpannableStringBuilder("32天总额: ");
        tvMonthInvestTotalMoney.setText(spMonthInvestMoney);
        vPieStatistical.isDrawTitle = false;
    }
    /**
     * Swaps between the statistics content and the guide. Pull-to-refresh is turned off while the
     * guide shows, so a signed-out user can't start a refresh. It returns early when the page is
     * invalid or the views aren't bound yet.
     */
    void handlerUserLoginStatueChange(boolean isLogin)
    {
        if(invalidSelf())return;
        if(vContentLayout == null||vGuideLayout == null)return;
        if(isLogin)
        {
            vContentLayout.setVisibility(View.VISIBLE);
            vGuideLayout.setVisibility(View.GONE);
            vRefreshLayout.setEnabled(true);
        }else{
            vContentLayout.setVisibility(View.GONE);
            vGuideLayout.setVisibility(View.VISIBLE);
            vRefreshLayout.setEnabled(false);
        }
    }
    /**
     * One handler for all six clickable ids, dispatched by view id. Share checks for a stored User
     * itself and opens login when there is none. The two wait-refund screens open only when
     * requestUserOrLogin returns a user.
     */
    @OnClick({R.id.shared,R.id.jumpWaitRefund,R.id.register_btn,R.id.login_btn,R.id.jumpMonthWaitRefund,R.id.invest_statistical_year})
    public void click(View view){
        int id = view.getId();
        switch (id)
        {
            case R.id.shared:
                User user = EntityFactory.getEntity(User.class);
                if (user == null) {
                    UserHelper.openLogin(getActivity());
                } else {
                    ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(),view,this, true);
                }
                break;
            case R.id.jumpMonthWaitRefund:
                user = requestUserOrLogin();
                if (user != null) {
                    openFragmentLeft(new OldMonthWiatRefundFragment());
                }
                break;
            case R.id.jumpWaitRefund:
                user = requestUserOrLogin();
                if (user != null) {
                    openFragmentLeft(new OldWaitRefundFragment());
                }
                break;
            case R.id.register_btn:
                openFragmentLeft(new RegisterUserFragment());
                break;
            case R.id.login_btn:
                requestUserOrLogin();
                break;
            case R.id.invest_statistical_year:
                // The year sheet is built once and kept, so its list of years is fixed at the
                // first click.
                if(mSheetPopup == null)
                {
                    Calendar calendar = Calendar.getInstance();
                    int currYear = calendar.get(Calendar.YEAR);
                    if(currYear > 2013) {
                        mSheetPopup = new ActionSheetPopup(getActivity());
                        // One item per year from the current year down to 2013, plus the
                        // recent-12-months item. In 2016 that gives a length of 2016 - 2013 + 2 =
                        // 5: the recent item, then 2016, 2015, 2014 and 2013.
                        int length = currYear - 2013 +2;
                        mItems = new ActionSheetPopup.ActionItem[length];
                        mItems[0] = new ActionSheetPopup.ActionItem("最近12个月", "");
                        int i = 1;
                        while(length > i)
                        {
                            mItems[i++] = new ActionSheetPopup.ActionItem(currYear+"年",""+currYear);
                            currYear--;
                        }
                    }
                    mSheetPopup.HandlerItem(mItems);
                }
                mSheetPopup.ShowPopup(view,this);
                break;
        }
    }
    /**
     * The reply that carries a token is always treated as the year-investment data and rendered
     * directly.
     */
    @Override
    public void loadSuccess(String type, String token, String msg) {
        renduYearInvestStatistical(msg);
    }
    /**
     * The layout calls unSelect for the old item and select for the new one. unSelect hides all
     * three charts, and select then shows only the one for the new position: 0 for the platform
     * view, 1 for the scale view, any other for the pie.
     */
    public class optionSelectListener extends SingleOptionLayout.SelectListener{

        @Override
        public void select(SingleOptionLayout view, View item, int position) {
            TextView tv = (TextView) item;
            tv.setTextColor(0XFF337EEE);
            if (position==0){
                wvPlat.setVisibility(View.VISIBLE);
            }else if (position==1){
                wvScale.setVisibility(View.VISIBLE);
            }else {
                vPieStatistical.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void unSelect(SingleOptionLayout view, View item, int position) {

            TextView tv = (TextView) item;
            tv.setTextColor(0XFF999999);
            wvPlat.setVisibility(View.GONE);
            wvScale.setVisibility(View.GONE);
            vPieStatistical.setVisibility(View.GONE);
        }
    }
    /**
     * The prefix "待收年化 " is 5 characters long, so the orange span starts at 5 and covers only the
     * appended value.
     */
    void formatUserTallyInfo(String data){
        spTallyDayCount.clear();
        spTallyDayCount.append("待收年化 ");
        spTallyDayCount.append(data);
        spTallyDayCount.setSpan(orangeSpan, 5, spTallyDayCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTallyDayCount.setText(spTallyDayCount);
    }
    /**
     * Routes each presenter reply by its type string. An unknown type is ignored. Replies that
     * come in after the page is invalid or unbound are dropped by the two guards.
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if (invalidSelf()) return;
        if (wvPlat == null)return;
        if("loadInvestStatisticalUserInfo".equals(type))
        {
            try {
                JSONObject json = new JSONObject(msg);
                // When bizSuccess is false, the server's errorMsg goes to loadFaile, which shows a
                // hint and stops the spinner.
                if (json.getBoolean("bizSuccess")) {
                    BitmapTypeRequest<String> header = Glide.with(getActivity()).load(json.getString("userHeader")).asBitmap();
                    header.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            ivUserImage.setImageBitmap(resource);
                        }
                    });
                    tvUserName.setText(json.getString("showname"));
                    BitmapTypeRequest<String> rank = Glide.with(getActivity()).load(json.getString("rank")).asBitmap();
                    rank.into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            tvUserName.setRightImageNoRounde(resource);
                        }
                    });
                    formatUserTallyInfo(json.getString("unbackRate"));
                    // Writes the three values to positions 0, 1 and 2, the order in which the
                    // cells were added in setViewData.
                    List<DetailItem> items = vDetail1.getItems();
                    DetailItem item = items.get(0);
                    item.setValue(json.getString("totalRefund"));
                    item = items.get(1);
                    item.setValue(json.getString("duePrincipal"));
                    item = items.get(2);
                    item.setValue(json.getString("dueIncome"));
                    vDetail1.invalidate();
                    items = vDetail2.getItems();
                    item = items.get(0);
                    item.setValue(json.getString("totalInterest"));
                    item = items.get(1);
                    item.setValue(json.getString("totalPrize"));
                    item = items.get(2);
                    item.setValue(json.getString("badDebet"));
                    vDetail2.invalidate();
                } else loadFaile(type, json.getString("errorMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Hands this page's run to AndroidUtil.runDelayOperator with 1000 ms. This happens
            // even when parsing threw, so the spinner is always stopped through this path once
            // user info returns.
            AndroidUtil.runDelayOperator(this, 1000);
        }
        else if("loadWaitReturnInfo".equals(type))
        {
            try {
                JSONObject json = new JSONObject(msg);
                if(json.getBoolean("bizSuccess"))
                {
                    // Each array entry becomes a DetailItem whose table holds the limitTime code
                    // and whose value holds the raw percent string.
                    List<DetailItem> itemList = new ArrayList<>(5);
                    JSONObject item;
                    JSONArray array = json.getJSONArray("appLimitPercents");
                    final int COUNT = array.length();
                    int i = 0;
                    while(COUNT > i)
                    {
                        item = array.getJSONObject(i++);
                        DetailItem dItem = new DetailItem(0f);
                        dItem.setValue(item.getString("percent"));
                        dItem.setTable(item.getString("limitTime"));
                        itemList.add(dItem);
                    }
                    // Slots 0 to 4 hold codes A to E, each with its own color and label. Each loop
                    // takes only the first entry with its code. A code missing from the reply
                    // leaves its slot null.
                    DetailItem[] items = new DetailItem[5];
                    i = 0;
                    while(COUNT > i)
                    {
                        if(itemList.get(i).getTable().equals("A"))
                        {
                            DetailItem item2 = itemList.get(i);
                            items[0] = item2;
                            item2.setValueColor(0xFF1583DE);
                            item2.setTable("1个月以内");
                            String value = item2.getValue() + "%";
                            // The rate is the percent as a fraction and the value gets a % sign.
                            // For example, "25.5" becomes a rate of 0.255 and the value "25.5%". A
                            // percent string that isn't a number throws NumberFormatException,
                            // which this catch block doesn't handle.
                            item2.setRate(Float.parseFloat(item2.getValue()) * 0.01f);
                            item2.setValue(value);
                            break;
                        }
                        i++;
                    }
                    i = 0;
                    while(COUNT > i)
                    {
                        if(itemList.get(i).getTable().equals("B"))
                        {
                            DetailItem item2 = itemList.get(i);
                            items[1] = item2;
                            item2.setValueColor(0xFF9E94FF);
                            item2.setTable("1-3个月");
                            String value = item2.getValue() + "%";
                            item2.setRate(Float.parseFloat(item2.getValue()) * 0.01f);
                            item2.setValue(value);
                            break;
                        }
                        i++;
                    }
                    i = 0;
                    while(COUNT > i)
                    {
                        if(itemList.get(i).getTable().equals("C"))
                        {
                            DetailItem item2 = itemList.get(i);
                            items[2] = item2;
                            item2.setValueColor(0xFFFC6B70);
                            item2.setTable("3-6个月");
                            String value = item2.getValue() + "%";
                            item2.setRate(Float.parseFloat(item2.getValue()) * 0.01f);
                            item2.setValue(value);
                            break;
                        }
                        i++;
                    }
                    i = 0;
                    while(COUNT > i)
                    {
                        if(itemList.get(i).getTable().equals("D"))
                        {
                            DetailItem item2 = itemList.get(i);
                            items[3] = item2;
                            item2.setValueColor(0xFFFDBC4D);
                            item2.setTable("6个月以上");
                            String value = item2.getValue() + "%";
                            item2.setRate(Float.parseFloat(item2.getValue()) * 0.01f);
                            item2.setValue(value);
                            break;
                        }
                        i++;
                    }
                    i = 0;
                    while(COUNT > i)
                    {
                        if(itemList.get(i).getTable().equals("E"))
                        {
                            DetailItem item2 = itemList.get(i);
                            items[4] = item2;
                            item2.setValueColor(0xFF48BDCE);
                            item2.setTable("活期");
                            String value = item2.getValue() + "%";
                            item2.setRate(Float.parseFloat(item2.getValue()) * 0.01f);
                            item2.setValue(value);
                            break;
                        }
                        i++;
                    }
                    // pieList copies items without the codes missing from the response. orderItem
                    // is filled before sorting and keeps the A to E order; setItems receives the
                    // list sorted by rate.
                    List<DetailItem> pieList = new ArrayList<>(Arrays.asList(items));
                    pieList.removeAll(Collections.singleton(null));
                    vPieStatistical.orderItem.clear();
                    vPieStatistical.orderItem.addAll(pieList);
                    // Sorts in descending order of rate, so the largest share comes first. Equal
                    // rates compare as 0 and keep their A to E order.
                    Collections.sort(pieList, new Comparator<DetailItem>() {
                        @Override
                        public int compare(DetailItem lhs, DetailItem rhs) {
                            float lr = lhs.getRate(),rr = rhs.getRate();
                            return lr<rr?1:lr==rr?0:-1;
                        }
                    });
                    vPieStatistical.setItems(pieList);
                    vPieStatistical.setPercentSize(ViewUtils.SP2PX(getActivity(), 12));
                    vPieStatistical.invalidate();
                }
                else loadFaile(type,json.getString("errorMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("loadRecentWaitReturn".equals(type)){
            try {
                JSONObject json = new JSONObject(msg);
                if(json.getBoolean("bizSuccess"))
                {
                    // The same type carries two replies. onRefresh asks with true and gets the
                    // monthly data under appMonthWaits. That branch then asks again with false,
                    // and the reply without appMonthWaits is handled as the daily data below.
                    if(json.has("appMonthWaits"))
                    {
                        JSONArray jArray = json.getJSONArray("appMonthWaits");
                        List<HistogramView12.MonthItem> items = new ArrayList<>(12);
                        int i = 0, COUNT = jArray.length();
                        while (COUNT > i) {
                            JSONObject jItem = jArray.getJSONObject(i);
                            HistogramView12.MonthItem item = new HistogramView12.MonthItem(jItem.getString("principalShow"), (float) jItem.getDouble("dueTotal"), jItem.getString("month"), jItem.getString("time"),(float)jItem.getDouble("income"),jItem.getString("incomeShow"));
                            item.color = colors[i++%11];
                            items.add(item);
                        }
                        float maxValue = (float) json.getDouble("max");
                        float incomeValue = (float) json.getDouble("incomeMax");
                        vDay12Histogram.setMonthItems(items);
                        vDay12Histogram.setMaxValue(maxValue);
                        vDay12Histogram.invalidate();
                        // incomeMaxValue is assigned after invalidate is called; the new value
                        // takes effect whenever the histogram next draws.
                        vDay12Histogram.incomeMaxValue = incomeValue;
                        // The axis maximums are cut to int, so a server max of 1234.9 shows as
                        // 1234 on vCoord3.
                        vCoord3.setMaxValue((int)maxValue);
                        vCoord3.setMaxPercent((int)incomeValue, "");
                        vCoord3.invalidate();
                        NewApiPresenterImpl presenter = getNewApi();
                        presenter.loadRecentWaitReturn(UUID,false,this);
                    }else{
                        JSONArray jArray = json.getJSONArray("appDayWaits");
                        List<HistogramView12.MonthItem> items = new ArrayList<>(32);
                        int i = 0, COUNT = jArray.length();
                        while (COUNT > i) {
                            JSONObject jItem = jArray.getJSONObject(i);
                            HistogramView12.MonthItem item = new HistogramView12.MonthItem(jItem.getString("principalShow"), (float) jItem.getDouble("principal"), jItem.getString("day"), jItem.getString("time"),(float)jItem.getDouble("income"),jItem.getString("incomeShow"));
                            item.color = colors[i++%11];
                            items.add(item);
                        }
                        float maxValue = (float) json.getDouble("max");
                        vDay32Histogram.setMonthItems(items);
                        vDay32Histogram.setMaxValue(maxValue);
                        // requestLayout is used here instead of invalidate; the daily histogram is
                        // re-measured and laid out as well as redrawn.
                        vDay32Histogram.requestLayout();
                        vCoord2.setMaxValue((int) maxValue);
                        vCoord2.invalidate();
                        vCoord4.setMaxValue((int) maxValue);
                        vCoord4.invalidate();
                        // Removes the old amount after the 7-character prefix before appending the
                        // new totalRefund.
                        spMonthInvestMoney.delete(7, spMonthInvestMoney.length());
                        spMonthInvestMoney.append(json.getString("totalRefund"));
                        spMonthInvestMoney.setSpan(orangeSpan, 7, spMonthInvestMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvMonthInvestTotalMoney.setText(spMonthInvestMoney);
                    }
                }else loadFaile(type, json.getString("errorMsg"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("addUserAwardBySharedSuccess".equals(type)){
            try {
                JSONObject json = new JSONObject(msg);
                if(json.getBoolean("bizSuccess"))
                {
                    ToastUtil.showMessage("分享成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every failure shows the message as a hint and also ends any refresh in progress.
     */
    @Override
    public void loadFaile(String type, String msg) {
        HintPopup.showHint(this,msg);
        run();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Pull-to-refresh and the visibility checks both end up here. The four requests answer through
     * loadSuccess in any order. Setting minNextRefreshTime here means setUserVisibleHint skips
     * refreshes for the same user for the next 5 minutes.
     */
    @Override
    public void onRefresh() {
        if(TextUtils.isEmpty(this.UUID)){
            run();
        }
        else {
            NewApiPresenterImpl presenter = getNewApi();
            presenter.loadInvestStatisticalUserInfo(this.UUID, this);
            presenter.loadWaitReturnInfo(this.UUID, this);
            presenter.loadRecentWaitReturn(this.UUID, true, this);
            presenter.loadYearInvestStatistical(this.UUID, currInvestStatisticalRequestYear, this);
            // Both web views load the same pie page for the user; the second request adds type=1.
            wvPlat.loadUrl("https://www.invest-stats.example/invest/appInvestPie?username=" + UUID);
            wvScale.loadUrl("https://www.invest-stats.example/invest/appInvestPie?username=" + UUID + "&type=1");
            minNextRefreshTime = SystemClock.elapsedRealtime() + REFRESHINTERVAL;
        }
    }

    /**
     * Checks for null because this can run after a delay or after the views have been unbound.
     */
    @Override
    public void run() {
        if(vRefreshLayout!=null)vRefreshLayout.setRefreshing(false);
    }

    @Override
    public void clickCancenBtn() {}
    /**
     * Closes the sheet first. Picking the year already shown then does nothing. Otherwise the year
     * tag is saved, only the year data is requested again, and the label is updated.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if (mSheetPopup!=null)mSheetPopup.dismiss();
        if(currInvestStatisticalRequestYear.equals(item.mTag))return;
        currInvestStatisticalRequestYear = item.mTag;
        NewApiPresenterImpl presenter = getNewApi();
        presenter.loadYearInvestStatistical(UUID, currInvestStatisticalRequestYear, this);
        tvInvestStatisticalYear.setText(item.mTitle);
    }

    /**
     * Shows progress, then hides the share button while sharedView is called with the pie layout,
     * and shows the button again once that call returns.
     */
    @Override
    public void clickPosition(int position) {
        ProgressPopup.show(vRefreshLayout);
        vShared.setVisibility(View.GONE);
        ((myApplication) getActivity().getApplication()).sharedView(findView(R.id.pie_layout),position,getActivity(),this);
        vShared.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(vRefreshLayout);
    }

    /**
     * Requests the share award only if a User is still stored; the progress popup is hidden either
     * way.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        User user =  EntityFactory.getEntity(User.class);
        if (user != null)getNewApi().addUserAwardBySharedSuccess(user.getUuid(),1,this);
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(),share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    /**
     * Scrolls the page back to the top.
     */
    public void jumpSharePie()
    {
        if(vScroll!=null)
        vScroll.fullScroll(View.FOCUS_UP);
    }

    /**
     * Reloads the stored user on each visibility change. A missing user ends any spinner and shows
     * the guide.
     */
    @Override
    public void setUserVisibleHint() {
        super.setUserVisibleHint();
        if(invalidSelf())return;
        updateUser();
        User user = getUser();
        if(user == null) {
            run();
            handlerUserLoginStatueChange(false);
        }else{
            handlerUserLoginStatueChange(true);
            String uid = user.getUuid();
            boolean needRefresh = false;
            // Refreshes when the same user's 5-minute window has passed. A different or first user
            // always refreshes. For example, a return 2 minutes after a refresh does nothing, and
            // a return after 6 minutes reloads.
            if(!TextUtils.isEmpty(this.UUID) && uid.equals(this.UUID)){
                if(SystemClock.elapsedRealtime()>minNextRefreshTime)needRefresh = true;
            }else{
                needRefresh = true;
                this.UUID = uid;
            }
            // The vRefreshLayout check keeps onRefresh from running when the views are not bound.
            if(needRefresh && vRefreshLayout != null){
                vRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    /**
     * Builds one bar per month from appMonthInvests. The annualized rate is both the line value
     * and its label, so 12.5 shows as "12.5%". Any error, parse or otherwise, is printed and
     * leaves the charts as they were.
     */
    void renduYearInvestStatistical(String data)
    {
        try {
            JSONObject json = new JSONObject(data);
            JSONArray jArray = json.getJSONArray("appMonthInvests");
            List<HistogramView12.MonthItem> items = new ArrayList<>(12);
            int i = 0, COUNT = jArray.length();
            while(COUNT > i)
            {
                JSONObject jItem = jArray.getJSONObject(i);
                float rate = (float) jItem.getDouble("totalYearRate");
                HistogramView12.MonthItem item = new HistogramView12.MonthItem(jItem.getString("investMoneyShow"),(float)jItem.getDouble("investMoney"),jItem.getString("month"),jItem.getString("time"),rate,rate+"%");
                item.setParams(jItem.getString("incomeShow"));
                item.color = colors[i++%11];
                items.add(item);
            }
            // max and maxRate are read as ints and set both the histogram's limits and the vCoord1
            // axis labels, with % shown on the rate axis.
            int max = json.getInt("max");
            int rateMax = json.getInt("maxRate");
            vYearHistogram.setMonthItems(items);
            vYearHistogram.setMaxValue(max);
            vYearHistogram.incomeMaxValue = rateMax;
            vYearHistogram.invalidate();
            vCoord1.setMaxPercent(rateMax, "%");
            vCoord1.setMaxValue(max);
            vCoord1.invalidate();
            // Keeps the 4-character prefix and replaces everything after it.
            spInvestAnalyzeYearRate.delete(4, spInvestAnalyzeYearRate.length());
            spInvestAnalyzeYearRate.append(json.getString("yearRate"));
            spInvestAnalyzeYearRate.setSpan(orangeSpan,4,spInvestAnalyzeYearRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvInvestAnalyzeYearRate.setText(spInvestAnalyzeYearRate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The layout id returned here is the one whose views the ViewBinder looks up.
     */
    @Override
    public int getContentID() {
        return R.layout.invest_statistical_layout;
    }
}
