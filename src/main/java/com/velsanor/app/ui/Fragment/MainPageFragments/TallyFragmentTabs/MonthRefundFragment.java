/*
 * Shows one month's refund records as a paged list under a header that holds a swipeable calendar,
 * monthly totals and a display-mode menu. setViewData builds the header, the list adapter and the
 * calendar pager, where each pager page stands for a month counted from currDate by its distance
 * from MONTH_OFFSET. When a swipe settles, the chosen month becomes dateParam, the list reloads
 * through onLoadData and loadWeekRefundSuccess, and handlerDateChange shows cached totals or asks
 * the presenter for them. The presenter's answer fills mDateDetailCache in
 * getMonthRefundRecordSuccess. Row taps open an action sheet that flips a record's status or opens
 * its details, and edit mode sends one status change for many selected rows.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.InvestRecordModifySuccessEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getMonthRefundRecordResult;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.monthRefundPricipalAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchFrameLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.view.ComplexCalendarView;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.getMonthRefundRecordView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.ImageTextView;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment is itself the callback for the list request, the month summary request, row clicks,
 * action-sheet buttons and the calendar's per-day lookups, so the presenter and views report back
 * here.
 */
public class MonthRefundFragment extends ListFragment implements TodayRefundView,BaseLoadMoreRecyclerAdapter.onNextPageListener,BaseLoadMoreRecyclerAdapter.clickListener<todayRefundRecordResult.TodayRefundlistEntity>,ActionSheetPopup.clickItemListener, View.OnClickListener,getMonthRefundRecordView,ComplexCalendarView.getDayDetail{
    /**
     * While the display-mode menu is open, its cancel-touch flag is set to true, and every path
     * that closes the menu sets it back to false.
     */
    @ViewInject(id = R.id.listview_super_id)
    NoTouchFrameLayout touchControlLayout;
    @injectEntity
    User mUser;
    @ViewInject(id = R.id.edit_mode_layout)
    View vEditModeLayout;
    /**
     * Shared instance from getInstance; it is nulled in onDestroyView, which is why onLoadData
     * checks it before use.
     */
    TallyPresenterImpl mPresenter;

    @ViewInject(ClickParams = "onClick",id = R.id.action_bar_multi_operator)
    View vMultiOperatorView;

    MyHScrollView mSuperScrollView;
    TextView vPrincipal,vInterest,vAllCount,vAllMoney;
    View vPlaceHolder;
    private TextView vShowMenu;
    @ViewInject(Click = "clickBack",id = R.id.action_bar_back)
    View vBack;

    TextView vPreMonth,vNextMonth;
    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;
    @ViewInject(id = R.id.month_backed_money)
    TextView vBackedMoney;
    @ViewInject(id = R.id.month_unBacked_money)
    TextView vUnBackedMoney;
    ImageView vArrowsImg;
    @ViewInject(id = R.id.action_bar_layout)
    View vActionBarLayout;
    @ViewInject(id = R.id.head)
    View mHeadView;

    /**
     * Label of the month last reset by toCurrMonth; compared with selectMonth to skip a reload of
     * the same month.
     */
    String currMonth;
    /**
     * selectMonth holds the displayed year-month label; dateParam holds the four-digit "yyyy-MM"
     * month sent with every list request.
     */
    String selectMonth,dateParam;
    /**
     * Moved one month at a time by nextMonth and preMonth; independent of the pager, which works
     * from currDate instead.
     */
    Calendar mDate;
    private View headerView;
    @ViewInject(ClickParams = "onClick",id = R.id.hide_edit_layout)
    View vHideEditLayout;
    @ViewInject(ClickParams = "onClick",id  = R.id.all_repayment)
    View vAllRepayment;
    @ViewInject(ClickParams = "onClick",id  = R.id.all_no_repayment)
    View vAllNoRepayment;
    @ViewInject(ClickParams = "onClick", id = R.id.menu_layout)
    View vMenuLayout;
    @ViewInject(ClickParams = "switchType", id = R.id.option_type1_view)
    private ImageTextView vType1;
    @ViewInject(ClickParams = "switchType", id = R.id.option_type2_view)
    private ImageTextView vType2;
    @ViewInject(ClickParams = "switchType", id = R.id.option_type3_view)
    private ImageTextView vType3;

    private ViewPager vPager;
    /**
     * Page index that shows the month of currDate: page p shows month p - 100, so page 98 is two
     * months earlier and page 101 the next month. Starting at 100 allows at most 100 swipes back,
     * while forward pages are bounded only by getCount.
     */
    final int MONTH_OFFSET = 100;
    private DateAdapter mPagerAdapter;



    /**
     * Two-digit-year "yy-MM" form is the key form for mDateDetailCache and mDateCache.
     */
    SimpleDateFormat simpleYearMonth = new SimpleDateFormat("yy-MM");
    SimpleDateFormat dateFormatParam = new SimpleDateFormat("yyyy-MM");
    private Rect mHeaderRect = new Rect();
    @Override
    public void setViewData() {
        super.setViewData();
        // loadWeekRefundSuccess compares each page's length with this size to decide whether more
        // pages exist.
        setPageSize(20);
        mPresenter = TallyPresenterImpl.getInstance();
        headerView = View.inflate(getActivity(), R.layout.header_month_refund_layout,null);
        vArrowsImg = headerView.findViewById(R.id.select_arrows_img);
        touchControlLayout.setHeaderView((ViewGroup) headerView);
        vAllMoney = headerView.findViewById(R.id.all_money);
        vPrincipal = headerView.findViewById(R.id.principal);
        vInterest = headerView.findViewById(R.id.interest);
        vAllCount = headerView.findViewById(R.id.all_count);
        vPlaceHolder = headerView.findViewById(R.id.place_holder_id);
        vShowMenu = headerView.findViewById(R.id.show_menu);
        // Scrolls the list to the top first so the header and menu are on screen, then toggles the
        // menu, the arrow image and the touch-cancel flag together.
        vShowMenu.setOnClickListener(new android.view.View.OnClickListener(){
            @Override
            public void onClick(android.view.View v) {
                mListView.smoothScrollToPosition(0);
                if( vMenuLayout.getVisibility() == android.view.View.VISIBLE){
                    vMenuLayout.setVisibility(android.view.View.GONE);
                    touchControlLayout.setCancelTouch(false);
                    vArrowsImg.setImageResource(R.mipmap.white_arrows_down_img);
                }else{
                    vMenuLayout.setVisibility(android.view.View.VISIBLE);
                    touchControlLayout.setCancelTouch(true);
                    vArrowsImg.setImageResource(R.mipmap.white_arrows_up_img);
                }
            }
        });
        vPager = headerView.findViewById(R.id.viewpager);
        vPreMonth = headerView.findViewById(R.id.pre_month);
        vPreMonth.setOnClickListener(this);
        vNextMonth = headerView.findViewById(R.id.next_month);
        vNextMonth.setOnClickListener(this);
        mSuperScrollView = headerView.findViewById(R.id.title_layout_hsv);
        mListView.addHeaderView(headerView);
        mSuperScrollView.setSuperScrollView();
        mSuperScrollView.setListView((myListView) mListView);
        mAdapter = new monthRefundPricipalAdapter(getActivity(),mListView,null,mSuperScrollView);
        ((monthRefundPricipalAdapter) mAdapter).setItemClickListener(this);
        // Sets mDate, dateParam and the title for the current month before anything loads.
        toCurrMonth();
        touchControlLayout.AddChild(new NoTouchFrameLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchFrameLayout.ViewItem(mListView, 1));
        // The header's hit rectangle is handed out only while the first visible list item is 0,
        // that is while the header is on screen; once it scrolls away the callback returns null.
        touchControlLayout.setFilterRectCallback(new NoTouchFrameLayout.getFilterRect() {
            @Override
            public Rect getFilterRect() {
                headerView.getHitRect(mHeaderRect);
                return getFirstVisibleItem() > 0 ? null : mHeaderRect;
            }
        });
        findView(R.id.show_calendar).setOnClickListener(new android.view.View.OnClickListener(){

            @Override
            public void onClick(android.view.View v) {
                // The show-calendar button only toggles the pager's visibility; no data is
                // reloaded.
                ViewUtils.switchViewVisibleStatue(vPager);
            }
        });

        mPagerAdapter = new DateAdapter();
        vPager.setAdapter(mPagerAdapter);
        // The adapter also listens for page changes; its onPageScrollStateChanged is what switches
        // the month.
        vPager.setOnPageChangeListener(mPagerAdapter);
        ViewGroup.LayoutParams params = vPager.getLayoutParams();
        if(params != null) {
            // Pager height is 0.8 of the screen width, e.g. 1080 px gives 864 px; it is applied
            // only when layout params already exist.
            params.height = (int) ((Constant.Setting.mScreenWidth) * 0.8f);
            vPager.requestLayout();
        }
        // Starts on MONTH_OFFSET without animation so the first page is the current month;
        // mMonthCalendar and currDate are set after this, and offsetMonth returns null until they
        // are.
        vPager.setCurrentItem(MONTH_OFFSET,false);
        mMonthCalendar = Calendar.getInstance();
        currDate = mMonthCalendar.getTime();
        // Selects the first display mode, which also closes the menu and re-enables touches.
        switchType(vType1);
        handlerDateChange();
    }


    SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy年MM月");
    SimpleDateFormat monthFormat = new SimpleDateFormat("MM月");

    /**
     * Month summaries keyed by "yy-MM"; each summary response adds up to three months, overwriting
     * any existing key.
     */
    private HashMap< String,getMonthRefundRecordResult.MonthRefundRecordBean> mDateDetailCache = new HashMap<>();
    /**
     * Memoizes formatted month strings per Date; Date keys compare by their millisecond value, so
     * each distinct instant gets its own entry.
     */
    private HashMap<Date,String> mDateCache = new HashMap<>();
    /**
     * Shared scratch calendar: offsetMonth and handlerDateChange each reset it to currDate before
     * moving it, so its value is never carried between calls.
     */
    private Calendar mMonthCalendar;
    /**
     * Fixed anchor instant taken in setViewData; every pager offset is counted from it.
     */
    private Date currDate;

    @Override
    protected void scrollOperator() {
    }

    /**
     * Moves mDate, not the pager, then refreshes the title, dateParam and the list for the new
     * month.
     */
    public void nextMonth(){
        mDate.add(Calendar.MONTH,1);
        long time = mDate.getTimeInMillis();
        selectMonth = yearMonthFormat.format(time);
        dateParam = dateFormatParam.format(time);
        vTitle.setText(selectMonth);
        AutoRefresh();
    }

    /**
     * Mirror of nextMonth, one month back.
     */
    public void preMonth(){
        mDate.add(Calendar.MONTH,-1);
        long time = mDate.getTimeInMillis();
        selectMonth = yearMonthFormat.format(time);
        dateParam = dateFormatParam.format(time);
        vTitle.setText(selectMonth);
        AutoRefresh();
    }

    /**
     * Resets to now only when no current month is recorded or another month is selected; otherwise
     * it only restores the title and skips the reload.
     */
    public void toCurrMonth(){
        if(EmptyUtils.isEmpty(currMonth) || !currMonth.equals(selectMonth)){
            mDate = Calendar.getInstance();
            long time = mDate.getTimeInMillis();
            dateParam = dateFormatParam.format(time);
            selectMonth = yearMonthFormat.format(time);
            currMonth = selectMonth;
            vTitle.setText("本月待收");
            AutoRefresh();
        }else{
            vTitle.setText("本月待收");
        }
    }


    /**
     * Compares v by identity with the three option views; any other view changes no mode but still
     * closes the menu. The mode is set through a static method on DayRefundRecordBean, so it
     * applies to every day bean the calendar reads, and the visible calendar is redrawn to show
     * it.
     */
    public void switchType(View v){
        if(v == vType1){
            vType1.setTextColor(0xff2fb2f6);
            vType1.setRightImage(R.mipmap.blue_select_img);

            vType2.setTextColor(0xff4f4f4f);
            vType2.removeCompundDrawables();

            vType3.setTextColor(0xff4f4f4f);
            vType3.removeCompundDrawables();

            getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean.setShowMode1();
        }else if(v == vType2){

            vType2.setTextColor(0xff2fb2f6);
            vType2.setRightImage(R.mipmap.blue_select_img);

            vType1.setTextColor(0xff4f4f4f);
            vType1.removeCompundDrawables();
            vType3.setTextColor(0xff4f4f4f);
            vType3.removeCompundDrawables();

            getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean.setShowMode2();
        }else if(v == vType3){
            vType3.setTextColor(0xff2fb2f6);
            vType3.setRightImage(R.mipmap.blue_select_img);

            vType2.setTextColor(0xff4f4f4f);
            vType2.removeCompundDrawables();
            vType1.setTextColor(0xff4f4f4f);
            vType1.removeCompundDrawables();

            getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean.setShowMode3();
        }
        vArrowsImg.setImageResource(R.mipmap.white_arrows_down_img);
        vMenuLayout.setVisibility(View.GONE);
        touchControlLayout.setCancelTouch(false);

        // showView stays null until the pager's first setPrimaryItem call.
        if(mPagerAdapter.showView != null){
            mPagerAdapter.showView.forceInvalidate();
        }
    }

    @Override
    protected int getDefaultPage() {
        return 1;
    }

    @Override
    public void onLoadData() {
        if(getActivity() != null && mPresenter != null){
            // Sends the four-digit month and the current page, which starts at 1 per
            // getDefaultPage.
            mPresenter.monthRefundRecord(mUser.getUuid(),dateParam,getCurrentPage(),this);
        }
    }

    @Override
    public void loadWeekRefundSuccess(monthRefundRecordResult result) {
        // The response can arrive after the activity is finishing or after the views are released;
        // both cases return without touching the UI.
        if(getActivity() == null || getActivity().isFinishing() || touchControlLayout == null || result == null){
            return;
        }
        List<todayRefundRecordResult.TodayRefundlistEntity>  list = result.getThisMonthRefundlist();
        // A refresh replaces the rows and the header totals; a load-more only appends rows.
        if(isRefresh()){
            vUnBackedMoney.setText(result.getUnBackedTotalMoney());
            vBackedMoney.setText(result.getBackedTotalMoney());
            mAdapter.ResetData(list);
            delayAdapterDataChange();
        }

        if(isLoadMore()){
            mAdapter.append(list);
            mAdapter.notifyDataSetChanged();
        }
        // More pages are expected only after a full page: 20 rows sets hasMore, 13 rows leaves it
        // as it was.
        if(list.size() == getPageSize()){
            setHasMore(true);
        }
        setNomarlStatus();
    }

    @Override
    protected boolean useFooterView() {
        return false;
    }

    public void clickBack(){
        finish();
    }

    @Override
    protected boolean UseSwipeRefreshView() {
        return true;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor(){
            return 0xff136fd4;
    }


    //=============================模板方法，内容布局============

    @Override
    public int getContentBackgrColor(){
            return 0xffffffff;
    }


    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.week_refund_pricipal_layout,null);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadRefundSuccess(todayRefundRecordResult result) {
    //this interface not use
    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public boolean isDarkStyle(){
        return false;
    }

    @Override
    public void onNextPage() {
    }

    /**
     * Stores the tapped row first, because getActionItems, clickOtherBtn and the delete event all
     * read mClickEntity.
     */
    void showActionSheet(todayRefundRecordResult.TodayRefundlistEntity entity){
        mClickEntity = entity;
        initPopup();
        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(mSuperScrollView,this);
    }

    ActionSheetPopup.ActionItem[] getActionItems(){
        ActionSheetPopup.ActionItem[] items;
        // An ahead-refund row offers only the details item. Any other row gets two items: first
        // the opposite status (a backed row is offered UN_BACKED, an unbacked row BACKED), then
        // details.
        if(mClickEntity.isAheadRefund()){
            items = new ActionSheetPopup.ActionItem[1];
            items[0] = mActionItems[2];
        }else{
            items = new ActionSheetPopup.ActionItem[2];
            if(mClickEntity.isBackedStatus()){
                items[0] = mActionItems[0];
            }else{
                items[0] = mActionItems[1];
            }
            items[1] = mActionItems[2];
        }
        return items;
    }
    void initPopup(){
        // The popup and the three items are built once; the item order UN_BACKED, BACKED, show is
        // the index order getActionItems relies on.
        if(mPopup == null) {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mActionItems = new ActionSheetPopup.ActionItem[3];
            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("未回款", "UN_BACKED");
            mActionItems[0] = item;
            item = new ActionSheetPopup.ActionItem("已回款", "BACKED");
            mActionItems[1] = item;
            item = new ActionSheetPopup.ActionItem("查看详情", "show");
            mActionItems[2] = item;

        }
    }
    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    private todayRefundRecordResult.TodayRefundlistEntity mClickEntity;
    @Override
    public void clickItem(todayRefundRecordResult.TodayRefundlistEntity entity) {
        showActionSheet(entity);
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // The "show" tag opens the detail page with the row's invest record id under "Bid". Any
        // other tag is a status: it is set on the row before the request so the redraw below shows
        // it at once, and the presenter gets a single-id array.
        if(item.mTag.equals("show")){
            RefundDetailFragment fragment = new RefundDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Bid", mClickEntity.getInvestRecordID());
            fragment.setArguments(bundle);
            ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) getActivity(),fragment,"RefundDetail");
        }else{
            mClickEntity.setStatus(item.mTag);
            mPresenter.changeTodayRefundStatus(mUser.getUuid(), new String[]{""+mClickEntity.getRefundRecordID()},item.mTag, MonthRefundFragment.this);
        }
        mAdapter.notifyDataSetChanged();
        mPopup.dismiss();
    }



    @Override
    public void onDestroyView() {
        // Releases the user, presenter, popup and scroll view after the base class tears down the
        // view.
        super.onDestroyView();
        mUser = null;
        mPresenter = null;
        mPopup = null;
        mSuperScrollView.clearChildView();
        mSuperScrollView = null;
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Toggles edit mode. The placeholder becomes INVISIBLE so it keeps its space while the
        // edit bar is shown, and EditViewHolder's edit mode is static. Entering edit mode clears
        // any earlier selection.
        if(v == vMultiOperatorView){
            if(vEditModeLayout.getVisibility() == View.GONE) {
                vPlaceHolder.setVisibility(View.INVISIBLE);
                vEditModeLayout.setVisibility(View.VISIBLE);
                EditViewHolder.openEditMode();
                ((monthRefundPricipalAdapter) mAdapter).clearSelectItems();
                mAdapter.notifyDataSetChanged();
            }else{
                vPlaceHolder.setVisibility(View.GONE);
                vEditModeLayout.setVisibility(View.GONE);
                EditViewHolder.cancelEditMode();
                mAdapter.notifyDataSetChanged();
            }

        }else if(v == vAllRepayment){
            // Collects the selected ids in selection order and sets each row's status locally,
            // then sends one request for all of them. Edit mode is closed afterwards even when
            // nothing was selected.
            if(((monthRefundPricipalAdapter) mAdapter).existSelectItem()){
                List<todayRefundRecordResult.TodayRefundlistEntity> list = ((monthRefundPricipalAdapter) mAdapter).getSelectItems();
                int count = list.size();
                String[] ids = new String[count];
                for(int i=0;count>i;i++){
                    todayRefundRecordResult.TodayRefundlistEntity entity = list.get(i);
                    ids[i] = "" + entity.getRefundRecordID();
                    entity.setStatus("BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(), ids,"BACKED", MonthRefundFragment.this);
                ((monthRefundPricipalAdapter) mAdapter).clearSelectItems();
            }
            onClick(vHideEditLayout);
        }else if(v == vAllNoRepayment){
            // Same batch flow as above with the UN_BACKED status.
            if(((monthRefundPricipalAdapter) mAdapter).existSelectItem()){
                List<todayRefundRecordResult.TodayRefundlistEntity> list = ((monthRefundPricipalAdapter) mAdapter).getSelectItems();
                int count = list.size();
                String[] ids = new String[count];
                for(int i=0;count>i;i++){
                    todayRefundRecordResult.TodayRefundlistEntity entity = list.get(i);
                    ids[i] = "" + entity.getRefundRecordID();
                    entity.setStatus("UN_BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(), ids,"UN_BACKED", MonthRefundFragment.this);
                ((monthRefundPricipalAdapter) mAdapter).clearSelectItems();
            }
            onClick(vHideEditLayout);
        }else if(v == vHideEditLayout){
            vPlaceHolder.setVisibility(View.GONE);
            vEditModeLayout.setVisibility(View.GONE);
            EditViewHolder.cancelEditMode();
            mAdapter.notifyDataSetChanged();
        }else if(v == vPreMonth){
            // The month buttons only move the pager one page with animation; the reload happens
            // when the scroll settles in onPageScrollStateChanged.
            vPager.setCurrentItem(vPager.getCurrentItem()-1,true);
        }else if(v == vNextMonth){
            vPager.setCurrentItem(vPager.getCurrentItem()+1,true);
        }else if(v == vMenuLayout){
            vArrowsImg.setImageResource(R.mipmap.white_arrows_down_img);
            vMenuLayout.setVisibility(View.GONE);
            touchControlLayout.setCancelTouch(false);
        }
    }

    @Override
    public void changeStatusSuccess() {
        ToastUtil.showMessage("状态修改成功");
    }

    @Subscribe
    public void PostThread(InvestRecordModifySuccessEvent event){
        AutoRefresh();
    }

    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event){
        ((monthRefundPricipalAdapter) mAdapter).deleteData(mClickEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void getMonthRefundRecordSuccess(getMonthRefundRecordResult result) {
        if(getActivity() == null || getActivity().isFinishing() || touchControlLayout == null){
            return;
        }

        // Each key is the first five characters of the month's first-day gregorian time. Lookups
        // use the "yy-MM" form, so a month is found only when that time string starts in the same
        // form.
        String key = result
                .getLastMonthRefundRecord()
                .getDayRefundRecordList()
                .get(0)
                .getGregorianTime().substring(0,5);
        mDateDetailCache.put(key, result.getLastMonthRefundRecord());

        key = result.getNextMonthRefundRecord().getDayRefundRecordList().get(0).getGregorianTime().substring(0,5);
        mDateDetailCache.put(key, result.getNextMonthRefundRecord());

        key = result.getThisMonthRefundRecord().getDayRefundRecordList().get(0).getGregorianTime().substring(0,5);
        mDateDetailCache.put(key, result.getThisMonthRefundRecord());

        // Redraws the visible calendar so it picks up the new day details through getDayDetail,
        // then refreshes the header totals for the pager's current month.
        ComplexCalendarView view = mPagerAdapter.showView;
        if(view != null){
            view.forceInvalidate();
        }
        handlerRefundChange();
    }

    @Override
    public getMonthRefundRecordResult.MonthRefundRecordBean.DayRefundRecordBean getDayDetail(Date date, int day) {
        String dateStr = getSimpleYearMonth(date);
        // Returns the cached day at index day of the month's list, or null when the month is not
        // cached yet, so the calendar can draw before data arrives.
        return mDateDetailCache.containsKey(dateStr) ?mDateDetailCache.get(dateStr).getDayRefundRecordList().get(day) : null;
    }

    String getSimpleYearMonth(Date date){
        String dateStr = mDateCache.get(date);
        // A missing entry comes back null, which isEmpty treats as absent, so the string is
        // formatted and stored on first use.
        if(TextUtils.isEmpty(dateStr)){
            dateStr = simpleYearMonth.format(date);
            mDateCache.put(date, dateStr);
        }
        return dateStr;
    }

    void handlerRefundChange(){
        // Uses the month of the current page; when that month is not cached nothing changes, and
        // getMonthRefundRecordSuccess calls this again once data lands.
        String date = getSimpleYearMonth(offsetMonth(vPager.getCurrentItem() - MONTH_OFFSET));
        if(mDateDetailCache.containsKey(date)){
            handlerRefundChange(mDateDetailCache.get(date));
        }

    }
    void handlerRefundChange(getMonthRefundRecordResult.MonthRefundRecordBean date){
        // The count is converted to text; the other totals are set as the result holds them.
        vAllCount.setText(date.getTotalCount() + "");
        vInterest.setText(date.getTotalInterest());
        vAllMoney.setText(date.getTotalRefundMoney());
        vPrincipal.setText(date.getTotalPrincipal());
    }
    void handlerDateChange(){
        if(currDate != null) {

            // For page 101 the offset is 1, so the month after currDate is shown. Its totals come
            // from the cache, or else are requested with "20" prefixed to the "yy-MM" key, giving
            // the four-digit-year form.
            int position = vPager.getCurrentItem();
            int offset = position - MONTH_OFFSET;
            mMonthCalendar.setTime(currDate);
            mMonthCalendar.add(Calendar.MONTH, offset);
            Date date = mMonthCalendar.getTime();
            String dateDetailStr = yearMonthFormat.format(date);
            vShowMenu.setText(dateDetailStr);
            String dateStr = getSimpleYearMonth(date);
            if (mDateDetailCache.containsKey(dateStr)) {
                handlerRefundChange(mDateDetailCache.get(dateStr));
            } else {
                mPresenter.getMonthRefundRecord(mUser.getUuid(), "20" + dateStr, this);
            }

            // Stepping -1 and then +2 leaves the shared calendar one month after the selected
            // month, after labelling both neighbouring months.
            mMonthCalendar.add(Calendar.MONTH, -1);
            vPreMonth.setText(monthFormat.format(mMonthCalendar.getTime()));
            mMonthCalendar.add(Calendar.MONTH, 2);
            vNextMonth.setText(monthFormat.format(mMonthCalendar.getTime()));
        }
    }

    /**
     * Returns null before setViewData sets the calendar and anchor; otherwise it resets the shared
     * calendar to currDate and moves it by offset months.
     */
    Date offsetMonth(int offset){
        Date time = null;
        if(mMonthCalendar != null && currDate != null) {
            mMonthCalendar.setTime(currDate);
            mMonthCalendar.add(Calendar.MONTH, offset);
            time = mMonthCalendar.getTime();
        }
        return time;
    }


    /**
     * Pages are ComplexCalendarView instances recycled through mCacheViews; the adapter is also
     * the pager's scroll listener and the calendars' date-click handler.
     */
    private class DateAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, ComplexCalendarView.DateClickListener {
        ArrayList<ComplexCalendarView> mCacheViews = new ArrayList<>();

        @Override
        public int getCount() {
            // An effectively unlimited count lets the user keep swiping forward from MONTH_OFFSET.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ComplexCalendarView iv;
            // Reuses views removed in destroyItem; only new views get the callbacks attached, and
            // a reused view keeps them and is only given a new month.
            if(mCacheViews.size() > 0){
                iv = mCacheViews.remove(0);
            }else{
                iv = new ComplexCalendarView(getActivity());
                iv.setLayoutParams(new ViewPager.LayoutParams());
                iv.setDayDetailCallback(MonthRefundFragment.this);
                iv.setDateClickListener(this);
            }
            container.addView(iv);
            iv.setCalendarData(offsetMonth(position - MONTH_OFFSET));
            return iv;
        }

        private int lastPosition;
        ComplexCalendarView showView;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // setPrimaryItem is called repeatedly for the same page, so the redraw runs only when
            // the position changes. lastPosition starts at 0, so the first call at page 100 counts
            // as a change.
            super.setPrimaryItem(container, position, object);
            if(lastPosition != position){
                lastPosition = position;
                showView = (ComplexCalendarView) object;
                showView.forceInvalidate();
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View)object);
            mCacheViews.add((ComplexCalendarView) object);
        }

        @Override
        public void onPageScrolled(int position, float v, int i1) {
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {
            // State 0 is ViewPager's idle state, reached after every settle, even back on the same
            // page. The settled page's month becomes dateParam, the list refreshes and the header
            // is updated.
            if(i == 0){
                Date date = offsetMonth(vPager.getCurrentItem()-MONTH_OFFSET);
                if(date != null) {
                    dateParam = dateFormatParam.format(date);
                    onRefresh();
                    handlerDateChange();
                }
            }
        }

        @Override
        public void dateClickListener(Date date) {
            // A tapped calendar date opens a NoReceiveDetailFragment built for that date.
            openFragmentLeft(NoReceiveDetailFragment.searchDateRefundNewFragment(date));
        }
    }
}
