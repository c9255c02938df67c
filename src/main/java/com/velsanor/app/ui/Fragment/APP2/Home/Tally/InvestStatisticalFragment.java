/*
 * Shows the investment statistics screen for a logged-in user, or a guide with register and login
 * buttons when there is none. setViewData sizes the guide art, configures the charts, detail
 * tables and option strip, and starts onRefresh if a user exists; onRefresh sends four presenter
 * requests keyed by UUID and loads the two web panels. Results come back through loadSuccess,
 * which dispatches on a tag string, and through the three-argument loadSuccess for the yearly
 * chart; loadFaile shows a hint and stops the spinner through run. setUserVisibleHint refreshes
 * again when the user changes or when the time in minNextRefreshTime has passed. Sharing runs
 * through the application's share popup, and a finished share sends an award request.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.ui.Fragment.APP2.Home.Analyze.AnalyzeFragment;
import com.velsanor.app.ui.Fragment.NewUser.RegisterUserFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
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
import com.zennolio.library.base.BaseAppCompatActivity;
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
 * 投资统计界面
 */
public class InvestStatisticalFragment extends SimpleFragment implements NewBaseView,UserLogout,ParamsView,SwipeRefreshLayout.OnRefreshListener, Runnable, ActionSheetPopup.clickItemListener,SharedPopup.clickPosition, UMShareListener {

    /**
     * The fields below are filled by the generated ViewBinder after the layout is inflated and
     * nulled by its unbind, so callbacks that can arrive later test wvPlat, vRefreshLayout or
     * other fields against null before touching views.
     */
    @Bind(R.id.user_image)
    CircleImageView ivUserImage;
    @Bind(R.id.user_name)
    ImageTextView tvUserName;
    @Bind(R.id.tallyDayCount)
    TextView tvTallyDayCount;
    @Bind(R.id.optionLayout1)
    SingleOptionLayout vOptionLayout1;
    @Bind(R.id.plat_invest_web_view)
    WebView wvPlat;
    @Bind(R.id.scale_invest_web_view)
    WebView wvScale;
    @Bind(R.id.pie_statistical)
    PieStatisticalView vPieStatistical;
    @Bind(R.id.detail_view1)
    InvestDetailView vDetail1;
    @Bind(R.id.detail_view2)
    InvestDetailView vDetail2;
    @Bind(R.id.scroll_layout)
    ScrollView vScroll;
    @Bind(R.id.invest_statistical_refresh)
    SwipeRefreshLayout vRefreshLayout;
    @Bind(R.id.invest_statistical_coordinate)
    CoordinateView vCoord1;
    @Bind(R.id.month_coordinate)
    CoordinateView vCoord2;
    @Bind(R.id.month_coordinate2)
    CoordinateView vCoord4;
    @Bind(R.id.month_wait_coordinate)
    CoordinateView vCoord3;
    @Bind(R.id.invest_statistical)
    HistogramView12 vYearHistogram;
    @Bind(R.id.invest_statistical32)
    HistogramView12 vDay32Histogram;
    @Bind(R.id.invest_statistical_month_wait)
    HistogramView12 vDay12Histogram;

    @Bind(R.id.invest_statistical_year)
    TextView tvInvestStatisticalYear;
    @Bind(R.id.invest_analyze_year_rate)
    TextView tvInvestAnalyzeYearRate;
    @Bind(R.id.month_invest_total_money)
    TextView tvMonthInvestTotalMoney;
    @Bind(R.id.invest_statistical_root_layout)
    View vContentLayout;
    @Bind(R.id.guide_layout)
    View vGuideLayout;
    @Bind(R.id.invest_statistical_bg)
    ImageView vBg;



    /**
     * Five minutes in milliseconds, 5 * 60 * 1000 = 300000, added to elapsedRealtime to get the
     * next refresh deadline.
     */
    private final int REFRESHINTERVAL = 5 * 60 * 1000;

    /**
     * Uuid of the user whose data is shown; while it is empty onRefresh only stops the spinner,
     * and setUserVisibleHint compares it with the current user to detect a switch.
     */
    private String UUID;
    /**
     * Deadline on the elapsedRealtime clock set by onRefresh; before it passes, becoming visible
     * again for the same user does not fetch anything.
     */
    private long minNextRefreshTime;

    /**
     * The year picker is built on the first tap of the year label and reused afterwards; mItems
     * holds its entries.
     */
    private ActionSheetPopup mSheetPopup;
    private ActionSheetPopup.ActionItem[] mItems;
    @Bind(R.id.shared)
    View vShared;

    @OnClick({R.id.action_bar_back,R.id.shared,R.id.register_btn,R.id.login_btn,R.id.jumpWaitRefund,R.id.jumpMonthWaitRefund,R.id.invest_statistical_year})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.register_btn:
                openFragmentLeft(new RegisterUserFragment());
                break;
            case R.id.login_btn:
                // The return value is dropped here; the two jump cases below open AnalyzeFragment
                // only when requestUserOrLogin returns non-null.
                requestUserOrLogin();
                break;
            case R.id.jumpWaitRefund:
                if(requestUserOrLogin() != null){
                    openFragmentLeft(new AnalyzeFragment());
                }
                break;
            case R.id.jumpMonthWaitRefund:
                if(requestUserOrLogin() != null){
                    openFragmentLeft(AnalyzeFragment.byIndex(2));
                }
                break;
            case R.id.invest_statistical_year:
                if (mSheetPopup == null) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    if (year > 2013) {
                        mSheetPopup = new ActionSheetPopup(getActivity());
                        // One entry for recent months, then one for each year from the current
                        // year down to 2013: three years after 2013, length = 3 + 2 = 5, so index
                        // 0 is the recent entry and indexes 1 to 4 count down to 2013.
                        int length = (year - 2013) + 2;
                        mItems = new ActionSheetPopup.ActionItem[length];
                        // The first entry's tag is the same string that
                        // currInvestStatisticalRequestYear starts with, so choosing it before any
                        // other year changes nothing in clickOtherBtn.
                        ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("最近12个月", "");
                        mItems[0] = item;
                        for (int i = 1; i < length; i++) {
                            // Later entries show the year with a suffix and carry the bare year as
                            // their tag, which clickOtherBtn passes to loadYearInvestStatistical.
                            item = new ActionSheetPopup.ActionItem(year + "年", year+"");
                            year--;
                            mItems[i] = item;
                        }
                    }

                    mSheetPopup.HandlerItem(mItems);
                }
                // This fragment is the listener, so a choice comes back through clickOtherBtn and
                // a cancel through clickCancenBtn.
                mSheetPopup.ShowPopup(v, this);
                break;
            case R.id.shared:
                // Login is checked through EntityFactory here, not requestUserOrLogin; with no
                // user the login screen opens and the share popup is not shown.
                User user = EntityFactory.getEntity(User.class);
                if (user == null) {
                    UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                    return;
                }
                ((myApplication) getActivity().getApplication()).showSharedPopup(getActivity(),v,this,true);
                break;
        }
    }

    /**
     * Listener for the three-option strip: select turns the text blue and shows one panel
     * (position 0 wvPlat, 1 wvScale, any other the pie view), while unSelect greys the text and
     * hides all three panels.
     */
    public class optionSelectListener extends SingleOptionLayout.SelectListener{

        @Override
        public void select(SingleOptionLayout layout, View view, int position) {
            TextView TV = (TextView) view;
            TV.setTextColor(0xFF337EEE);
            if(position == 0){
                wvPlat.setVisibility(View.VISIBLE);
            }else if(position == 1){
                wvScale.setVisibility(View.VISIBLE);
            }else {
                vPieStatistical.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void unSelect(SingleOptionLayout layout, View view, int position) {
            TextView TV = (TextView) view;
            TV.setTextColor(0xFF999999);
            wvPlat.setVisibility(View.GONE);
            wvScale.setVisibility(View.GONE);
            vPieStatistical.setVisibility(View.GONE);
        }
    }
    @Override
    public void setViewData() {
        // UUID is stored before onRefresh because onRefresh requests data only when UUID is
        // non-empty; the spinner is turned on first so that run can clear it later.
        User user = getUser();
        if(user != null){
            UUID = user.getUuid();
            vRefreshLayout.setRefreshing(true);
            onRefresh();
            handlerUserLoginStatueChange(true);
        }else {
            handlerUserLoginStatueChange(false);
        }
        // Orange used as the colour for every detail table item created below.
        int theme = 0xFFFF9125;
        vRefreshLayout.setColorSchemeResources(R.color.action_bar_blue);

        // inJustDecodeBounds makes decodeResource fill only outWidth and outHeight without
        // allocating a bitmap, so the guide image can be measured cheaply.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(getResources(), R.mipmap.invest_statistical_guide_bg,options);

        int width = Constant.Setting.mScreenWidth;

        // Scales the guide image to screen width and keeps its aspect: a 750x1334 image on a 1080
        // screen gives ratio 1.44 and height int(1920.96) + 1 = 1921, so the cast's truncation
        // never leaves the height below the exact scaled value.
        float ratio = (float) width / options.outWidth;
        ViewGroup.LayoutParams params = vBg.getLayoutParams();
        params.width = width;
        params.height = (int) (options.outHeight * ratio) + 1;

        // Each button is 36% of the screen width, with a 10% outer margin and a height of 6% of
        // the scaled image: on a 1080 screen that is 388 px wide with a 108 px margin.
        int btnMargin = (int) (0.1f * width);
        int btnWidth = (int) (0.36f * width);

        int btnHeight = (int) (params.height * 0.06f);

        View register = findView(R.id.register_btn);
        // The button row's bottom margin is set to 4% of the image height; the cast requires the
        // parent's LayoutParams to be margin params.
        ViewGroup.MarginLayoutParams linearParams = (ViewGroup.MarginLayoutParams)((View)register.getParent()).getLayoutParams();
        linearParams.bottomMargin = (int) (params.height * 0.04f);

        linearParams = (ViewGroup.MarginLayoutParams)register.getLayoutParams();
        linearParams.leftMargin = btnMargin;
        linearParams.width = btnWidth;
        linearParams.height = btnHeight;

        View login = findView(R.id.login_btn);
        linearParams = (ViewGroup.MarginLayoutParams) login.getLayoutParams();
        linearParams.rightMargin = btnMargin;
        linearParams.width = btnWidth;
        linearParams.height = btnHeight;

        vBg.setBackgroundResource(R.mipmap.invest_statistical_guide_bg);

        WebSettings webSetting = wvPlat.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting = wvScale.getSettings();
        webSetting.setJavaScriptEnabled(true);

        // Registered after the onRefresh call above, so the first load comes from setViewData
        // directly and later ones from pull-to-refresh.
        vRefreshLayout.setOnRefreshListener(this);

        // Legend for vCoord1 with a bar series and a line series, where isLine marks the second;
        // the same list is cleared and refilled for vCoord3 further down.
        ArrayList<CoordinateView.ItemConfig> vConfigs = new ArrayList<>();

        CoordinateView.ItemConfig config = new CoordinateView.ItemConfig("投标金额", 0xFFC8C8C8);
        vConfigs.add(config);

        config = new CoordinateView.ItemConfig("加权年化", 0xFF3AC554);
        config.isLine = true;
        vConfigs.add(config);

        // 82 dp and 38 dp converted to pixels for the left and bottom areas of both axis views
        // that take configs.
        int leftWidth = ViewUtils.DIP2PX(getActivity(), 82);
        int bottomHeight = ViewUtils.DIP2PX(getActivity(), 38);

        vCoord1.setConfigWidthAndMargin(leftWidth,bottomHeight);

        vCoord1.addConfigs(vConfigs);
        // Starting maxima; renduYearInvestStatistical later replaces them with the server's max
        // and maxRate, and loadRecentWaitReturn does the same for vCoord3.
        vCoord1.setMaxValue(1000);
        vCoord1.setMaxPercent(888,"");
        vCoord1.invalidate();



        vDay32Histogram.showZero = true;

        vConfigs.clear();
        config = new CoordinateView.ItemConfig("待收总额", 0xFFC8C8C8);
        vConfigs.add(config);

        config = new CoordinateView.ItemConfig("待收收益", 0xFFAC3A31);
        config.isLine = true;
        vConfigs.add(config);

        vCoord3.setConfigWidthAndMargin(leftWidth,bottomHeight);

        vCoord3.addConfigs(vConfigs);
        vCoord3.setMaxValue(1000);
        vCoord3.setMaxPercent(888,"");
        vCoord3.invalidate();

        // Two three-column tables. Labels are set here, and loadSuccess fills values by index 0 to
        // 2, so the label order here must match the order of the keys read there. The three width
        // fractions add up to 1.0.
        ArrayList<DetailItem> items = new ArrayList<>();
        DetailItem item = new DetailItem("待收总额",theme, 0.33f);
        items.add(item);

        item = new DetailItem("待收本金",theme, 0.34f);
        items.add(item);

        item = new DetailItem("待收收益",theme, 0.33f);
        items.add(item);
        int tableSize = 12;
        int valueSize = 13;
        int textColor = 0xFF808080;

        tableSize = ViewUtils.DIP2PX(getActivity(),tableSize);
        valueSize = ViewUtils.DIP2PX(getActivity(),valueSize);

        vDetail1.setTableSize(tableSize);
        vDetail1.setValueSize(valueSize);
        vDetail1.setTableColor(textColor);
        vDetail1.drawReverse();
        vDetail1.setItems(items);

        items.clear();
        item = new DetailItem("已赚利息",theme, 0.33f);
        items.add(item);

        item = new DetailItem("已赚奖励",theme, 0.34f);
        items.add(item);

        item = new DetailItem("坏账",theme, 0.33f);
        items.add(item);

        vDetail2.setTableSize(tableSize);
        vDetail2.setValueSize(valueSize);
        vDetail2.setTableColor(textColor);
        vDetail2.drawReverse();
        vDetail2.setItems(items);

        // One listener instance handles select and unSelect for every option in the strip.
        optionSelectListener optionSelectListener = new optionSelectListener();

        ColorDrawable colorDrawable = new ColorDrawable(0xFFCCCCCC);

        vOptionLayout1.setSelectListener(optionSelectListener);
        vOptionLayout1.setMiddleDrawable(colorDrawable);

        vYearHistogram.drawBezier(0xFF3AC554, true);
        vDay12Histogram.drawBezier(0xFFAC3A31, true);

        vCoord2.drawTick = false;
        vCoord4.drawLine = false;

        vYearHistogram.setStyle(1);
        vDay12Histogram.setStyle(3);
        vDay32Histogram.setStyle(2);

        // The label lengths are used as offsets later: the year-rate builder is cut back to 4
        // characters and the 32-day builder to 7 before new values are added, so changing either
        // label means changing those offsets too.
        spInvestAnalyzeYearRate = new SpannableStringBuilder("年化: ");
        tvInvestAnalyzeYearRate.setText(spInvestAnalyzeYearRate);
        spMonthInvestMoney = new SpannableStringBuilder("32天总额: ");
        tvMonthInvestTotalMoney.setText(spMonthInvestMoney);

        vPieStatistical.isDrawTitle = false;

    }

    /**
     * Does nothing when the fragment is invalid or the layout fields are null, so calls from
     * logout or setUserVisibleHint before binding or after unbind are ignored. Logged in shows the
     * content and enables pull-to-refresh; otherwise the guide is shown and pull-to-refresh is
     * disabled.
     */
    void handlerUserLoginStatueChange(boolean isLogin) {
        if (invalidSelf() || vContentLayout == null || vGuideLayout == null) {
            return;
        }
        if (isLogin) {
            vContentLayout.setVisibility(View.VISIBLE);
            vGuideLayout.setVisibility(View.GONE);
            vRefreshLayout.setEnabled(true);
        } else {
            vContentLayout.setVisibility(View.GONE);
            vGuideLayout.setVisibility(View.VISIBLE);
            vRefreshLayout.setEnabled(false);
        }
    }
    /**
     * Reused builders; the first two are created in setViewData, which must therefore run before
     * the result handlers write to them. orangeSpan is a single span object, and setSpan on a
     * builder that already holds it moves the span instead of adding a second one.
     */
    SpannableStringBuilder spInvestAnalyzeYearRate,spMonthInvestMoney,
            spTallyDayCount = new SpannableStringBuilder();
    ForegroundColorSpan orangeSpan = new ForegroundColorSpan(0xFFFF9125);

    /**
     * Rebuilds the text each time: the 5-character prefix stays plain and the rate is orange, so a
     * rate of "9.5%" gives a span from 5 to 9.
     */
    void formatUserTallyInfo(String rate) {

        spTallyDayCount.clear();
        spTallyDayCount.append("待收年化 ");
        spTallyDayCount.append(rate);
        spTallyDayCount.setSpan(orangeSpan, 5,spTallyDayCount.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTallyDayCount.setText(spTallyDayCount);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.invest_statistical_layout);
    }

    /**
     * Year tag of the last request for the yearly chart; only clickOtherBtn changes it, and
     * onRefresh sends it again.
     */
    private String currInvestStatisticalRequestYear = "";
    @Override
    public void loadSuccess(String tag, String s) {
        if(invalidSelf() || wvPlat == null)return;
           if("loadInvestStatisticalUserInfo".equals(tag)){
               try {
                   JSONObject jsonObject = new JSONObject(s);
                   if(jsonObject.getBoolean("bizSuccess")){
                       // Avatar and rank badge load asynchronously, so each target checks its view
                       // for null again when the bitmap arrives, in case the views have been
                       // unbound meanwhile.
                       BitmapTypeRequest<String> requestBuilder = Glide.with(getActivity()).load(jsonObject.getString("userHeader")).asBitmap();
                       requestBuilder.into(new SimpleTarget<Bitmap>() {
                           @Override
                           public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                               if(ivUserImage!=null) ivUserImage.setImageBitmap(bitmap);
                           }
                       });
                       tvUserName.setText(jsonObject.getString("showname"));
                       requestBuilder = Glide.with(getActivity()).load(jsonObject.getString("rank")).asBitmap();
                       requestBuilder.into(new SimpleTarget<Bitmap>() {
                           @Override
                           public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                               if(tvUserName!=null) tvUserName.setRightImageNoRounde(bitmap);
                           }
                       });
                       formatUserTallyInfo(jsonObject.getString("unbackRate"));

                       // Values go into the items created in setViewData by position, so indexes 0
                       // to 2 must keep the label order used there.
                       List<DetailItem> items = vDetail1.getItems();
                       DetailItem item = items.get(0);
                       item.setValue(jsonObject.getString("totalRefund"));

                       item = items.get(1);
                       item.setValue(jsonObject.getString("duePrincipal"));

                       item = items.get(2);
                       item.setValue(jsonObject.getString("dueIncome"));
                       vDetail1.invalidate();

                       items = vDetail2.getItems();
                       item = items.get(0);
                       item.setValue(jsonObject.getString("totalInterest"));

                       item = items.get(1);
                       item.setValue(jsonObject.getString("totalPrize"));

                       item = items.get(2);
                       item.setValue(jsonObject.getString("badDebet"));
                       vDetail2.invalidate();
                   }else {
                       // A business failure goes to loadFaile, which shows errorMsg and stops the
                       // spinner; a JSON error only prints the trace.
                       loadFaile(tag, jsonObject.getString("errorMsg"));
                   }
               } catch (JSONException e) {
                   e.printStackTrace();
               }
               // Runs on both success and failure and hands this Runnable and 1000 to
               // runDelayOperator; run clears the spinner. Among the successful results, only this
               // tag leads to run, so the user-info response is what ends a successful
               // pull-to-refresh.
               AndroidUtil.runDelayOperator(this, 1000);
           }else if("loadWaitReturnInfo".equals(tag)){
               try {
                   JSONObject jsonObject = new JSONObject(s);

                   if(jsonObject.getBoolean("bizSuccess")){
                       // Each entry has a percent string and a limitTime letter; the letter is
                       // held in table so the loops below can find it.
                       JSONArray jsonArray = jsonObject.getJSONArray("appLimitPercents");
                       List<DetailItem> items = new ArrayList<>(5);
                       DetailItem item;
                       JSONObject jItem;
                       int i,length = jsonArray.length();
                       for (i = 0; i < length; i++) {
                           jItem = jsonArray.getJSONObject(i);
                           item = new DetailItem(0.0f);
                           item.setValue(jItem.getString("percent"));
                           item.setTable(jItem.getString("limitTime"));
                           items.add(item);
                       }

                       // Five fixed slots for the letters A to E. Each loop takes the first item
                       // with its letter, gives it a label and colour, sets rate to percent / 100
                       // and appends % to the shown value: percent "25.5" gives rate 0.255 and
                       // value "25.5%". Items with other letters are dropped.
                       DetailItem[] arrays = new DetailItem[5];
                       for (i = 0; i < length; i++) {
                           if(items.get(i).getTable().equals("A")){
                               item = items.get(i);
                               arrays[0] = item;
                               item.setValueColor(0xFF1583DE);
                               item.setTable("1个月以内");
                               String value = item.getValue() + "%";
                               item.setRate(Float.parseFloat(item.getValue()) * 0.01f);
                               item.setValue(value);
                               break;
                           }
                       }
                       for (i = 0; i < length; i++) {
                           if(items.get(i).getTable().equals("B")){
                               item = items.get(i);
                               arrays[1] = item;
                               item.setValueColor(0xFF9E94FF);
                               item.setTable("1-3个月");
                               String value = item.getValue() + "%";
                               item.setRate(Float.parseFloat(item.getValue()) * 0.01f);
                               item.setValue(value);
                               break;
                           }
                       }
                       for (i = 0; i < length; i++) {
                           if(items.get(i).getTable().equals("C")){
                               item = items.get(i);
                               arrays[2] = item;
                               item.setValueColor(0xFFFC6B70);
                               item.setTable("3-6个月");
                               String value = item.getValue() + "%";
                               item.setRate(Float.parseFloat(item.getValue()) * 0.01f);
                               item.setValue(value);
                               break;
                           }
                       }
                       for (i = 0; i < length; i++) {
                           if(items.get(i).getTable().equals("D")){
                               item = items.get(i);
                               arrays[3] = item;
                               item.setValueColor(0xFFFDBC4D);
                               item.setTable("6个月以上");
                               String value = item.getValue() + "%";
                               item.setRate(Float.parseFloat(item.getValue()) * 0.01f);
                               item.setValue(value);
                               break;
                           }
                       }
                       for (i = 0; i < length; i++) {
                           if(items.get(i).getTable().equals("E")){
                               item = items.get(i);
                               arrays[4] = item;
                               item.setValueColor(0xFF48BDCE);
                               item.setTable("活期");
                               String value = item.getValue() + "%";
                               item.setRate(Float.parseFloat(item.getValue()) * 0.01f);
                               item.setValue(value);
                               break;
                           }
                       }

                       // Slots with no matching letter stay null and are left out of the list.
                       List<DetailItem> orderItems = new ArrayList<>(Arrays.asList(arrays));
                       orderItems.removeAll(Collections.singleton(null));
                       // orderItem gets the items in the fixed A to E order, before the sort below
                       // reorders the same objects for setItems.
                       vPieStatistical.orderItem.clear();
                       vPieStatistical.orderItem.addAll(orderItems);
                       // Returns 1 when prev has the smaller rate, so the list ends up in
                       // descending rate order: rates 0.2, 0.5, 0.3 become 0.5, 0.3, 0.2.
                       Collections.sort(orderItems, new Comparator<DetailItem>() {
                           @Override
                           public int compare(DetailItem prev, DetailItem next) {
                                      float value1 = prev.getRate();
                                      float value2 = next.getRate();
                               return (value1 < value2) ? 1 : ((value1 == value2) ? 0 : -1);
                           }
                       });
                       vPieStatistical.setItems(orderItems);
                       vPieStatistical.setPercentSize(ViewUtils.SP2PX(getActivity(),12));
                       vPieStatistical.invalidate();
                   }else {
                       loadFaile(tag, jsonObject.getString("errorMsg"));
                   }
               } catch (JSONException e) {
                   // Unlike the user-info branch, a parse error here reaches loadFaile with a
                   // fixed message, which also stops the spinner.
                   loadFaile(tag, "数据解析失败");
               }

           }else if("loadRecentWaitReturn".equals(tag)){
               try {
                   JSONObject jsonObject = new JSONObject(s);

                   if(jsonObject.getBoolean("bizSuccess")){

                       JSONArray jsonArray;
                       List<HistogramView12.MonthItem> items;
                       HistogramView12.MonthItem item;

                       // One tag carries two response shapes. With appMonthWaits the monthly chart
                       // is filled and the daily data is then requested with false; without it,
                       // appDayWaits fills the 32-day chart. onRefresh sends true, so one refresh
                       // leads to both requests in turn.
                       if(jsonObject.has("appMonthWaits")){
                           jsonArray = jsonObject.getJSONArray("appMonthWaits");
                           items = new ArrayList<>(12);
                           JSONObject jItem;
                           int i,length = jsonArray.length();
                           for (i = 0; i < length; i++) {
                               jItem = jsonArray.getJSONObject(i);
                               item = new HistogramView12.MonthItem(jItem.getString("principalShow"),(float)jItem.getDouble("dueTotal"),jItem.getString("month"),
                                       jItem.getString("time"),(float)jItem.getDouble("income"),jItem.getString("incomeShow"));
                               // Colours cycle through the 11-entry palette, so item 11 uses
                               // colour 0 again.
                               item.color = colors[i%(colors.length)];
                               items.add(item);
                           }
                           float maxPrincipal = (float)jsonObject.getDouble("max");
                           float maxIncome = (float)jsonObject.getDouble("incomeMax");
                           vDay12Histogram.setMonthItems(items);
                           vDay12Histogram.setMaxValue(maxPrincipal);
                           vDay12Histogram.invalidate();

                           // invalidate only schedules the redraw, so this value, set just after
                           // it on the same thread, is in place when drawing runs.
                           vDay12Histogram.incomeMaxValue = maxIncome;

                           // The axis maxima are cut to int, so 1234.9 becomes 1234.
                           vCoord3.setMaxValue((int)maxPrincipal);
                           vCoord3.setMaxPercent((int)maxIncome,"");
                           vCoord3.invalidate();

                                      getNewApi().loadRecentWaitReturn(UUID, false,this);
                       }else {
                           jsonArray = jsonObject.getJSONArray("appDayWaits");
                           items = new ArrayList<>(32);
                           JSONObject jItem;
                           int i,length = jsonArray.length();
                           for (i = 0; i < length; i++) {
                               jItem = jsonArray.getJSONObject(i);
                               item = new HistogramView12.MonthItem(jItem.getString("principalShow"),(float)jItem.getDouble("principal"),jItem.getString("day"),
                                       jItem.getString("time"),(float)jItem.getDouble("income"),jItem.getString("incomeShow"));
                               item.color = colors[i%(colors.length)];
                               items.add(item);
                           }
                           float maxPrincipal = (float)jsonObject.getDouble("max");
                           vDay32Histogram.setMonthItems(items);
                           vDay32Histogram.setMaxValue(maxPrincipal);
                           // requestLayout instead of invalidate, so the 32-item chart is measured
                           // and laid out again, not just redrawn.
                           vDay32Histogram.requestLayout();

                           vCoord2.setMaxValue((int)maxPrincipal);
                           vCoord2.invalidate();

                           vCoord4.setMaxValue((int)maxPrincipal);
                           vCoord4.invalidate();


                           // Cuts back to the 7-character prefix set in setViewData, then appends
                           // the total and colours it orange from offset 7.
                           spMonthInvestMoney.delete(7,spMonthInvestMoney.length());
                           spMonthInvestMoney.append(jsonObject.getString("totalRefund"));
                           spMonthInvestMoney.setSpan(orangeSpan,7,spMonthInvestMoney.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                           tvMonthInvestTotalMoney.setText(spMonthInvestMoney);
                       }
                   }else {
                       loadFaile(tag, jsonObject.getString("errorMsg"));
                   }
               } catch (JSONException e) {
                   loadFaile(tag, "数据解析失败");
               }

           }else if("addUserAwardBySharedSuccess".equals(tag)){
                // Shows a toast only on success; a failed result or a parse error produces nothing
                // visible.
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.getBoolean("bizSuccess")){
                        ToastUtil.showMessage("分享成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
    }
    /**
     * Bar colours, picked by item index modulo 11 in each histogram parser.
     */
    private int[] colors = {0xFFD7504B,0xFFC6E579,0xFFF4E001,0xFFF0805A,0xFF26C0C0,0xFFC1232B,0xFF27727B,0xFFFCCE10,0xFFE87C25,0xFFB5C334,0xFFFE8463};

    @Override
    public void loadSuccess(String s, String s1, String s2) {
        renduYearInvestStatistical(s2);
    }


    @Override
    public void loadFaile(String tag, String s) {
        HintPopup.showHint(getView(), s);
        run();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onRefresh() {
        if(wvPlat == null)return;
        if(TextUtils.isEmpty(UUID)){
            run();
        }else {
            NewApiPresenterImpl presenter = getNewApi();
            presenter.loadInvestStatisticalUserInfo(UUID,this);
            presenter.loadWaitReturnInfo(UUID,this);
            presenter.loadRecentWaitReturn(UUID,true,this);
            presenter.loadYearInvestStatistical(UUID,currInvestStatisticalRequestYear,this);

            String url;
            url = "https://www.invest-stats.example/invest/appInvestPie?username="+UUID+"&accBookID=" + AccountBookHelper.getInstance().selectAccountId;
            wvPlat.loadUrl(url);

            url = "https://www.invest-stats.example/invest/appInvestPie?username="+UUID+"&accBookID=" + AccountBookHelper.getInstance().selectAccountId + "&type=1";
            wvScale.loadUrl(url);

            // Starting at elapsed time 10000 ms, the deadline becomes 310000 ms; the same user is
            // not refreshed again on becoming visible until that time.
            minNextRefreshTime = SystemClock.elapsedRealtime() + REFRESHINTERVAL;
        }
    }

    @Override
    public void run() {
        if(vRefreshLayout != null){
            vRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void clickCancenBtn() {

    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if (mSheetPopup != null) {
            mSheetPopup.dismiss();
        }
        if(!currInvestStatisticalRequestYear.equals(item.mTag)){
            currInvestStatisticalRequestYear = item.mTag;
            NewApiPresenterImpl presenter = getNewApi();
            presenter.loadYearInvestStatistical(UUID,currInvestStatisticalRequestYear,this);
            tvInvestStatisticalYear.setText(item.mTitle);
        }
    }

    @Override
    public void clickPosition(int position) {
        ProgressPopup.show(mRootView);
        vShared.setVisibility(View.GONE);
        ((myApplication)getActivity().getApplication()).sharedView(findView(R.id.pie_layout),position, getActivity(),this);

        vShared.setVisibility(View.VISIBLE);


    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        User user = EntityFactory.getEntity(User.class);
        if(user != null){
            getNewApi().addUserAwardBySharedSuccess(user.getUuid(),1,this);
        }


        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(), share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(invalidSelf() || !isVisibleToUser)return;
        updateUser();
        User user = getUser();
        if (user == null) {
            run();
            handlerUserLoginStatueChange(false);
        } else {
            handlerUserLoginStatueChange(true);
            String uuid = user.getUuid();
            boolean switchUser = TextUtils.isEmpty(UUID) || !uuid.equals(UUID);
            boolean refresh = false;
            if (switchUser) {
                UUID = uuid;
                refresh = true;
            } else {
                refresh = SystemClock.elapsedRealtime() > minNextRefreshTime;
            }
            if (refresh && vRefreshLayout != null) {
                vRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
    }

    /**
     * Fills the yearly chart: each month uses investMoney as the bar and totalYearRate as the line
     * value, shown with a % suffix (6.5 gives "6.5%"). max and maxRate set the histogram and the
     * vCoord1 axes. Any exception is caught and printed; if the loop fails, no view has been
     * changed yet.
     */
    void renduYearInvestStatistical(String json){
        try {

            JSONObject jobj = new JSONObject(json);
            JSONArray jsonArray = jobj.getJSONArray("appMonthInvests");

            int i, length = jsonArray.length();
            JSONObject jsonObject;
            HistogramView12.MonthItem item;
            ArrayList<HistogramView12.MonthItem> items = new ArrayList<>(12);
            for (i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                float rate = (float) jsonObject.getDouble("totalYearRate");
                item = new HistogramView12.MonthItem(jsonObject.getString("investMoneyShow"), (float) jsonObject.getDouble("investMoney"), jsonObject.getString("month"),
                        jsonObject.getString("time"), rate, rate + "%");
                item.setParams(jsonObject.getString("incomeShow"));
                item.color = colors[i%(colors.length)];
                items.add(item);
            }

            int max = jobj.getInt("max");
            int incomeMax = jobj.getInt("maxRate");
            vYearHistogram.setMonthItems(items);
            vYearHistogram.setMaxValue(max);
            vYearHistogram.incomeMaxValue = incomeMax;
            vYearHistogram.invalidate();

            vCoord1.setMaxPercent(incomeMax,"%");
            vCoord1.setMaxValue(max);
            vCoord1.invalidate();

            // Cuts back to the 4-character prefix from setViewData before appending the new year
            // rate and colouring it from offset 4.
            spInvestAnalyzeYearRate.delete(4,spInvestAnalyzeYearRate.length());
            spInvestAnalyzeYearRate.append(jobj.getString("yearRate"));
            spInvestAnalyzeYearRate.setSpan(orangeSpan, 4, spInvestAnalyzeYearRate.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvInvestAnalyzeYearRate.setText(spInvestAnalyzeYearRate);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void logout() {
        handlerUserLoginStatueChange(false);
    }
}
