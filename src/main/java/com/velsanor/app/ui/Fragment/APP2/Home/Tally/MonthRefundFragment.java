/*
 * Shows refund records month by month, with either a paged month calendar or a compact month
 * header, a four-column totals table, the unreceived and received amounts, and a paged list
 * filtered by tab. The month on show is offsetMonth months from today. Page selections and the
 * arrow buttons step offsetMonth. changeDate then sets the list's request month, refreshes the
 * list, asks MonthCacheHelper which calendar month still needs fetching, and fills the totals from
 * its cache. Replies come back through loadSuccess and loadFaile, which feed MonthCacheHelper and
 * the list adapter. Tapping a row opens an action sheet that changes a record's status, opens its
 * details, or hands a copy to an edit fragment; setUserVisibleHint collects the edited copy
 * through EntityFactory.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.app.Activity;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.MonthCalendarResult;
import com.velsanor.app.entity.MonthWaitRefundResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.New.MonthWaitRefundAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.HackyViewPager;
import com.velsanor.app.ui.widget.view.MonthCalendarView;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ChangeDataStatus;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.viewpager.RecyclingPagerAdapter;

import de.greenrobot.event.Subscribe;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Several callback interfaces are implemented, so the calendar pages, action sheet, tab strip,
 * item list and network presenters all report back into this one object.
 */
public class MonthRefundFragment extends RecyclerSimpleFragment<MonthWaitRefundAdapter> implements NewBaseView,
        ChangeDataStatus<MonthWaitRefundResult.MonthWaitRefundsBean>, MonthCalendarView.DateClickListener,
        ClickItemListener<MonthWaitRefundResult.MonthWaitRefundsBean>, ActionSheetPopup.clickItemListener,
        SimpleTabLayout.TabChangeListener, IChangeRefundRecordView {
    // 查看更远月份时的偏移量
    private final static int MONTHOFFSET = 50;
    //查看日历界面
    @Bind(R.id.month_viewpager)
    HackyViewPager vpDate;
    //标题栏
    @Bind(R.id.action_bar_title)
    TextView tvActionBarTitle;
    /*
    * 在投产品金额统计表
    * */
    @Bind(R.id.detail_view)
    InvestDetailView vDetailView;
    /*
    * 编辑模式
    * */
    @Bind(R.id.edit_layout)
    View vMultiOperatorLayout;
    /**
     * 月份信息界面
     */
    @Bind(R.id.month_info_layout)
    View vMonthInfoLayout;
    /**
     * 上个月按钮
     */
    @Bind(R.id.pre_month_)
    TextView tvPreMonth;
    /**
     * 下个月按钮
     */
    @Bind(R.id.next_month_)
    TextView tvNextMonth;
    /**
     * 当前月份
     */
    @Bind(R.id.curr_month)
    TextView tvCurrMonth;

    /*
    * 待收款金额
    * */
    @Bind(R.id.wait_refund)
    TextView tvWaitRefund;
    /**
     * 切换数据tab视图
     */
    @Bind(R.id.tabLayout)
    SimpleTabLayout vTabLayout;
    /*
    * 已收款金额
    * */
    @Bind(R.id.already_refund)
    TextView tvAlreadyRefund;
    /*月份缓存*/
    private MonthCacheHelper monthHelper;
    /**
     * The same adapter is also registered as the pager's page change listener, so it draws the
     * month pages and also turns page selections into month changes.
     */
    private DateAdapter vpAdaper;
    //当前用户
    User mUser;
    //弹出框功能选择
    private ActionSheetPopup mPopup;
    /**
     * Built once on the first getActionItems call; later calls return subsets of it chosen by the
     * clicked record's status.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;

    //被点击的bean
    private MonthWaitRefundResult.MonthWaitRefundsBean mClickEntity;
    //本地逻辑处理
    TallyPresenterImpl mPresenter;
    //待收金额 文本处理
    ForegroundColorSpan orangeSp = new ForegroundColorSpan(0xFFF65E2F);
    ForegroundColorSpan blueSp = new ForegroundColorSpan(0xFF2FB2F6);
    /**
     * Each prefix is three characters long, two characters and a space, and fillInfo relies on
     * that by replacing and colouring only what follows index 3.
     */
    SpannableStringBuilder waitRefundSp = new SpannableStringBuilder("未收 ");
    SpannableStringBuilder alreadyRefundSp = new SpannableStringBuilder("已收 ");
    //日期格式化
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
    /**
     * Title form of the month; handlerMonthInfo reads the two month digits at characters 5 and 6,
     * right after the four year digits and the year character.
     */
    SimpleDateFormat chinesFormat = new SimpleDateFormat("yyyy年MM月");
    /**
     * Months added to the current month to pick the month on show; each page selection moves it by
     * one, and changeDate rebuilds the screen from it.
     */
    private int offsetMonth = 1;
    //请求列表的月份参数
    private String requestMonthParams;
    /**
     * List filter sent with every page request; tabChange sets UN_BACKED for the first tab and
     * BACKED for the other.
     */
    String listType = "UN_BACKED";
    @Override
    public void setViewData() {
        super.setViewData();
        //初始化用户
        mUser = getUser();
        monthHelper = new MonthCacheHelper();
        // The overridden default params give any row created without its own params the full width
        // and its own height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        // The calendar pager's height is 0.8 of the screen width, so it tracks the device width
        // rather than the layout.
        vpDate.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Constant.Setting.mScreenWidth * 0.8f)));
        mAdapter = new MonthWaitRefundAdapter(getActivity(),findView(R.id.header));
        mAdapter.setItemClickListener(this);
        vRecyclerView.setHasFixedSize(true);
        vRecyclerView.setAdapter(mAdapter);


        vpAdaper = new DateAdapter();
        vpDate.setAdapter(vpAdaper);
        vpDate.setOnPageChangeListener(vpAdaper);
        // The pager holds 100 pages and starts at page 50, leaving 50 pages of earlier months and
        // 49 of later ones.
        vpDate.setCurrentItem(MONTHOFFSET, false);
        ((SimpleItemAnimator)vRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        vRecyclerView.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0x88CCCCCC).filterBottom());
        //日期布局
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        // The adapter also supplies the sticky section headers, so the header grouping follows the
        // adapter's own data.
        vRecyclerView.addItemDecoration(headersDecor);

        int tableSize = ViewUtils.DIP2PX(getActivity(),12);
        vDetailView.setTableSize(tableSize);

        int valueSize = ViewUtils.DIP2PX(getActivity(),14);
        vDetailView.setValueSize(valueSize);

        vDetailView.setTableColor(0xFF808080);

        vDetailView.drawBottomLine();
        vDetailView.drawCenterLine(1, 0xFFCCCCCC);

        vDetailView.setHeight(0, 0.38f);
        vDetailView.setHeight(1, 0.75f);

        // The four column widths add up to 1.0 (0.3 + 0.26 + 0.26 + 0.18), and fillInfo writes
        // values by positions 0 to 3, so this order must stay as it is.
        List<DetailItem> list = new ArrayList<>();
        list.add(new DetailItem("应收总额", 0xFFEF8C26, 0.3F));
        list.add(new DetailItem("本　金", 0xFF3A3A3A, 0.26F));
        list.add(new DetailItem("收　益", 0xFF3A3A3A, 0.26F));
        list.add(new DetailItem("笔　数", 0xFF3A3A3A, 0.18F));
        vDetailView.setItems(list);

        // Two tabs with empty titles; only the selected index matters, and tabChange maps it to
        // listType.
        String[] title = new String[]{"",""};
        vTabLayout.setTables(title);
        vTabLayout.setTabChangeListener(this);
        mPresenter = TallyPresenterImpl.getInstance();

        // A full-screen guide image is laid over the activity content and removes itself on its
        // first tap.
        if(UserSettingPreference.needShowMonthGuideAnim(getActivity())) {
            final Activity ctx = getActivity();
            final ImageView guide = new ImageView(ctx);
            ViewGroup viewGroup = ctx.findViewById(android.R.id.content);
            viewGroup.addView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ViewUtils.removeSelfFromParent(guide);
                }
            });
            DrawableUtils.setBackground(guide,R.mipmap.calendar_guide_bg);
        }

        //显示月历视图
        if(!AccountBookHelper.getInstance().showCalendar(AccountBookHelper.getInstance().selectAccountId)) {
            // The stored flag is true when the compact header was chosen, so a false value shows
            // the calendar pager here; the control_calendar button writes the same flag for the
            // selected account.
            vpDate.setVisibility(View.VISIBLE);
            vMonthInfoLayout.setVisibility(View.GONE);
        } else {
            vpDate.setVisibility(View.GONE);
            vMonthInfoLayout.setVisibility(View.VISIBLE);
            handlerMonthInfo();
        }
    }
    @OnClick({R.id.action_bar_back,R.id.edit_mode_layout,R.id.all_repayment,R.id.all_no_repayment,R.id.hide_edit_layout,R.id.pre_month_,R.id.next_month_,R.id.control_calendar})
    public void click(View v) {
            // Every bound id arrives in this one handler and is told apart by view id.
            switch (v.getId()) {
                case R.id.action_bar_back:
                    //返回
                    finish();
                    break;
                case R.id.edit_mode_layout:
                    mAdapter.switchEditMode();
                    ViewUtils.showView(vMultiOperatorLayout, mAdapter.isEditMode());
                    //切换到编辑模式时候
                    if(ViewUtils.isShow(vpDate) && mAdapter.isEditMode()) {
                        // When edit mode starts while the calendar is showing and row 0 is the
                        // first visible row, the list is moved so that row 1 sits at the top.
                        int position = ((LinearLayoutManager)mLayoutManager).findFirstVisibleItemPosition();
                        if(position == 0)
                            ((LinearLayoutManager) mLayoutManager).scrollToPositionWithOffset(1, 0);
                    }

                    break;
                case R.id.all_repayment:
                    // Each selected row is marked received locally before the request is sent. The
                    // status sent for the whole batch is read from the first selected row after
                    // that update.
                    if(mAdapter.existSelectItem()) {
                        List<MonthWaitRefundResult.MonthWaitRefundsBean> list = mAdapter.getSelectData();
                        int count = list.size();
                        String[] ids = new String[count];
                        for (int i = 0; count > i; i++) {
                            MonthWaitRefundResult.MonthWaitRefundsBean entity = list.get(i);
                            ids[i] = "" +  entity.refundRecordID;
                            entity.setRefundStatus(true);
                        }
                        changeRefundStatus(ids,list.get(0).status);
                    }
                    // Edit mode is left and its bar hidden whether or not any row was selected.
                    mAdapter.switchEditMode();
                    vMultiOperatorLayout.setVisibility(View.GONE);
                    break;
                case R.id.all_no_repayment:
                    if(mAdapter.existSelectItem()) {
                        List<MonthWaitRefundResult.MonthWaitRefundsBean> list = mAdapter.getSelectData();
                        int count = list.size();
                        String[] ids = new String[count];
                        for (int i = 0; count > i; i++) {
                            MonthWaitRefundResult.MonthWaitRefundsBean entity = list.get(i);
                            ids[i] = "" +  entity.refundRecordID;
                            entity.setRefundStatus(false);
                        }
                        changeRefundStatus(ids,list.get(0).status);
                    }
                    mAdapter.switchEditMode();
                    vMultiOperatorLayout.setVisibility(View.GONE);
                    break;
                case R.id.hide_edit_layout:
                    mAdapter.switchEditMode();
                    vMultiOperatorLayout.setVisibility(View.GONE);
                    break;
                case R.id.pre_month_:
                    if(vpDate != null) {
                        // Moving the pager one page fires onPageSelected, which steps offsetMonth
                        // and reloads, so the arrows and swipes share one path.
                        vpDate.setCurrentItem(vpDate.getCurrentItem() - 1, false);
                    }
                    break;
                case R.id.next_month_:
                    if(vpDate != null) {
                        vpDate.setCurrentItem(vpDate.getCurrentItem() + 1, false);
                    }
                    break;
                case R.id.control_calendar:
                    if(vpDate != null && vMonthInfoLayout != null) {
                        // Switches between the calendar pager and the compact header and stores
                        // the choice for the selected account; showing the header also refreshes
                        // its month labels.
                        if(vpDate.getVisibility() == View.GONE) {
                            vpDate.setVisibility(View.VISIBLE);
                            vMonthInfoLayout.setVisibility(View.GONE);
                            AccountBookHelper.getInstance().setShowCalendar(AccountBookHelper.getInstance().selectAccountId, false);
                        } else {
                            vpDate.setVisibility(View.GONE);
                            vMonthInfoLayout.setVisibility(View.VISIBLE);
                            handlerMonthInfo();
                            AccountBookHelper.getInstance().setShowCalendar(AccountBookHelper.getInstance().selectAccountId, true);
                        }
                    }
                    break;
            }
    }

    /**
     * 切换日期状态
     */
    public void changeDate(boolean userOperator) {
        // Example: with offsetMonth 1 this is next month, and its yyyy-MM form becomes the list's
        // request month.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, offsetMonth);
        Date date = today.getTime();
        String time = format.format(date);
        requestMonthParams = time;
        NewApiPresenterImpl api = getNewApi();
        String uuid = mUser.getUuid();
        // requestMonthParams is set before onRefresh so that list requests made through
        // loadListData carry the new month.
        onRefresh();
        //日历逻辑
        String month = monthHelper.needLoadCalendar(today);
        //需要从网络加载的数据月份
        if(!TextUtils.isEmpty(month))
            api.getMonthRefundCalendar(uuid, month, this);

        // needLoadCalendar moves the calendar it was given while checking the neighbouring months,
        // so a fresh Calendar is built here for the totals lookup.
        today = Calendar.getInstance();
        today.add(Calendar.MONTH, offsetMonth);
        String simpleMonth = format.format(today.getTime());
        MonthCalendarResult.Info info = monthHelper.getInfoByMonth(simpleMonth);
        // The tag records which month the summary belongs to, so a calendar reply that arrives
        // later can fill in the right totals.
        vDetailView.setTag(simpleMonth);
        // When no totals are cached, fillInfo returns at once and the previous values stay on
        // screen until loadSuccess fills them.
        fillInfo(info);

        String chinesMonth = chinesFormat.format(date);
        tvActionBarTitle.setText(chinesMonth);

        // Only page changes pass true; a tab change keeps the same month, so the header labels
        // need no update.
        if(userOperator) {
            handlerMonthInfo();
        }
    }

    /**
     * 设置月份信息相关布局状态
     */
    void handlerMonthInfo() {
        // Labels are refreshed only while the compact header is the visible one.
        if(vpDate == null || vpDate.getVisibility() == View.VISIBLE) return;
        Calendar today = Calendar.getInstance();
        today.add(Calendar.MONTH, offsetMonth);
        Date date = today.getTime();
        String month = chinesFormat.format(date);
        tvCurrMonth.setText(month);
        try {
            // Example: month digits 07 give 7, so the arrows read 6月 and 8月. Months 12 and 1 are
            // handled apart so the labels wrap to 11月/1月 and 12月/2月. A parse failure is ignored
            // and the labels keep their old text.
            int yearMonth = Integer.valueOf(month.substring(5, 7));
            if(yearMonth == 12) {
                tvPreMonth.setText("11月");
                tvNextMonth.setText("1月");
            } else if(yearMonth == 1) {
                tvPreMonth.setText("12月");
                tvNextMonth.setText("2月");
            } else {
                tvPreMonth.setText((yearMonth - 1) + "月");
                tvNextMonth.setText((yearMonth + 1) + "月");
            }
        } catch (Exception e) {}
    }

    /**
     * Returns at once for null. Otherwise it writes the four table values by position and rewrites
     * both amount texts.
     */
    void fillInfo(MonthCalendarResult.Info info) {
        if(info == null) return;
        List<DetailItem> list = vDetailView.getItems();

        DetailItem totalItem = list.get(0);
        totalItem.setValue(info.monthTotalMoney);

        DetailItem principalItem = list.get(1);
        principalItem.setValue(info.monthTotalPricipal);

        DetailItem incomeItem = list.get(2);
        incomeItem.setValue(info.monthTotalIncome);

        DetailItem countItem = list.get(3);
        countItem.setValue(info.monthTotalCount);
        vDetailView.invalidate();

        // Deleting from index 3 keeps the three-character prefix, and the span then covers only
        // the new amount, so each call recolours just that part.
        waitRefundSp.delete(3, waitRefundSp.length());
        waitRefundSp.append(info.monthWaitTotalMoney);
        waitRefundSp.setSpan(orangeSp, 3, waitRefundSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWaitRefund.setText(waitRefundSp);

        alreadyRefundSp.delete(3, alreadyRefundSp.length());
        alreadyRefundSp.append(info.monthRecTotalMoney);
        alreadyRefundSp.setSpan(blueSp, 3, alreadyRefundSp.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAlreadyRefund.setText(alreadyRefundSp);

    }

    @Override
    public void dateClickListener(Date date) {
        // A tapped calendar day opens the refund list for that date in a new fragment.
        openFragmentLeft(WaitRefundDetailFragment.searchDateRefundNewFragment(date));
    }

    @Override
    public void clickItem(MonthWaitRefundResult.MonthWaitRefundsBean bean, int position) {
        // The clicked record is kept because the action sheet callbacks read it later; the popup
        // is created once and then reused.
        mClickEntity = bean;
        if(mPopup == null) {
            mPopup = new ActionSheetPopup(getActivity());
        }

        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(vRecyclerView,this);
    }

    ActionSheetPopup.ActionItem[] getActionItems() {
        if(mActionItems == null) {
            mActionItems = new ActionSheetPopup.ActionItem[4];
            ActionSheetPopup.ActionItem unBackedItem = new ActionSheetPopup.ActionItem("未回款", "UN_BACKED");
            mActionItems[0] = unBackedItem;

            ActionSheetPopup.ActionItem backedItem = new ActionSheetPopup.ActionItem("已回款", "BACKED");
            mActionItems[1] = backedItem;

            ActionSheetPopup.ActionItem showItem = new ActionSheetPopup.ActionItem("查看详情", "Show");
            mActionItems[2] = showItem;

            ActionSheetPopup.ActionItem modifyItem = new ActionSheetPopup.ActionItem("修改", "Modify");
            mActionItems[3] = modifyItem;
        }

        // The checks run in this order, so a record matching more than one test gets the first
        // matching set; null is returned when none match.
        if(mClickEntity.isUnBacked()){
            // 未回款状态 显示已回款 修改 查看详情
            return new ActionSheetPopup.ActionItem[] {mActionItems[1] , mActionItems[3],mActionItems[2]};
        } else if(mClickEntity.isTransfered() || mClickEntity.isAheadRefund()) {
            //线下转账 提前还款
            return new ActionSheetPopup.ActionItem[] {mActionItems[3] , mActionItems[2] };
        } else if(mClickEntity.isBacked()) {
            // 已回款
            return new ActionSheetPopup.ActionItem[] { mActionItems[0], mActionItems[3], mActionItems[2]};
        }

        return null;
    }

    @Override
    public void clickCancenBtn() {}

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Show and Modify are command tags; any other tag is a status value, UN_BACKED or BACKED,
        // that is written to the record and sent to the server.
        if(mClickEntity != null) {
            if ("Show".equals(item.mTag)) {
                //查看详情
                ActivityManager.StartActivity(RefundDetailActivity.class, RefundDetailActivity.createParams(mClickEntity.investRecordID));
            } else if ("Modify".equals(item.mTag)) {
                //修改回款记录
                WaitRefundDetailResult.WaitRefundDetailBean entity = new WaitRefundDetailResult.WaitRefundDetailBean();
                // The edit fragment receives its data through EntityFactory, not through
                // arguments; realInterest is copied into dueInterest and the id is turned into a
                // string.
                entity.platName = mClickEntity.platName;
                entity.principal = mClickEntity.principal;
                entity.dueInterest = mClickEntity.realInterest;
                entity.returnDate = mClickEntity.returnDate;
                entity.refundRecordID = "" + mClickEntity.refundRecordID;
                entity.deductCash = mClickEntity.deductCash;
                EntityFactory.AddEntity(entity);
                ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(), new ModifyRefundFragment());
            } else {
                // The status is set locally first, then sent through changeData, and the list is
                // redrawn at once.
                mClickEntity.status = item.mTag;
                changeData(mClickEntity,0,0);
                mAdapter.notifyDataSetChanged();
            }
            // The popup is dismissed only when a clicked record is present.
            mPopup.dismiss();
        }
    }
    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        // Tab 0 lists unreceived records and any other tab lists received ones; changeDate(false)
        // then reloads the list for the same month.
        listType = newPosition == 0 ? "UN_BACKED" : "BACKED";
        //切换tab后重新加载数据
        changeDate(false);
    }

    /**
     * Maps pager positions to months around today and turns selection changes into one-month steps
     * for the fragment.
     */
    private class DateAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener{

        /**
         * Last selected page, compared with each new selection to tell the direction of the move.
         */
        private int mPosition = MONTHOFFSET;
        /**
         * While set, the next selection only records its position and leaves the month unchanged.
         */
        private boolean userSetPosition;

        @Override
        public int getCount() {
            // MONTHOFFSET shifted left once gives 100 pages.
            return MONTHOFFSET << 1;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            if(view != null) {
                // A recycled page keeps its holder in the view tag, so the same MonthCalendarView
                // is reused for another month.
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = holder.view;
                view.setTag(holder);
            }
            // Page p shows the month p − 50 from now, so the starting page 50 shows the current
            // month.
            Date curr = getCurrDate(position - MONTHOFFSET);
            // Day data comes from the month cache by its yyyy-MM key and is null until that
            // month's reply arrives; the notifyDataSetChanged after a load redraws the page.
            holder.view.setCalendarDate(monthHelper.cache.get(format.format(curr)));
            holder.view.setCalendarData(curr);
            return view;
        }

        private class ViewHolder {
            MonthCalendarView view;
            public ViewHolder() {
                view = new MonthCalendarView(getActivity());
                view.setDateClickListener(MonthRefundFragment.this);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // 是用户操作
            if(userSetPosition) {
                userSetPosition = false;
                mPosition = position;
            } else {
                //用户左滑
                if(position > mPosition)
                    offsetMonth++;
                else
                    offsetMonth--;
                // offsetMonth has just moved by exactly one month, whatever the size of the page
                // jump, up for a higher page and down otherwise; changeDate then rebuilds the
                // screen for it.
                changeDate(true);
                mPosition = position;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages, which is how newly
            // cached calendar data reaches pages already on screen.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public Date getCurrDate(int offset) {
        // Calendar.add keeps the day of the month where it can and clamps it in a shorter month;
        // callers format only year and month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH,offset);
        return calendar.getTime();
    }
    @Override
    public void finish() {
        super.finish();

        MonthCalendarView.clearCache();
    }
    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_month_refund_layout, null);
    }

    @Override
    public void showLoading() {}

    @Override
    public void loadSuccess(String type, String data) {
        // Replies that arrive after the fragment is no longer valid, or after its list is gone,
        // are dropped.
        if(invalidSelf() || vRecyclerView == null) return ;
        if ("getMonthRefundCalendar".equals(type)) {
            MonthCalendarResult result = MonthCalendarResult.parseObject(data, MonthCalendarResult.class);
            // A reply flagged unsuccessful is passed to loadFaile with its error text.
            if(!result.bizSuccess) {
                loadFaile(type,result.errorMsg);
            } else {
                monthHelper.dataLoadSuccess(result);
                // The redraw picks up the new cache entries because getItemPosition returns
                // POSITION_NONE.
                vpAdaper.notifyDataSetChanged();
                // The summary is refilled after every calendar load that leaves totals in the
                // cache, so a month loaded after changeDate still gets its totals shown.
                if(!monthHelper.infoCache.isEmpty()) {
                    Object tag = vDetailView.getTag();
                    if (tag instanceof String)
                        fillInfo(monthHelper.getInfoByMonth((String) tag));
                }
            }

        } else if("getMonthWaitRefund".equals(type)){
            MonthWaitRefundResult result = MonthWaitRefundResult.parseObject(data, MonthWaitRefundResult.class);
            List<MonthWaitRefundResult.MonthWaitRefundsBean> list = result.appRefunds;
            // handlerHasMoreData sees the new page before it is appended; on a refresh the old
            // rows are cleared and the list scrolls to the top first.
            handlerHasMoreData(list);
            if(isRefresh()) {
                vRecyclerView.scrollToPosition(0);
                mAdapter.clearData();
            }
            mAdapter.append(list);
            setNomarlStatus();
            // An empty list shows the adapter's footer, and any rows hide it.
            if(mAdapter.getList().size() == 0)
                mAdapter.setHasFooter();
            else
                mAdapter.setNoFooter();
           mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadFaile(String type, String data) {
        // Shows the failure text over the list and ends the loading state.
        if(invalidSelf() || vRecyclerView == null) return ;
        HintPopup.showHint(vRecyclerView, data);
        setNomarlStatus();
    }

    @Override
    public void loadFaile(String data) {

    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void loadListData() {
        // Requests one page for the month set by changeDate and for the current tab's filter.
        getNewApi().getMonthWaitRefund(mUser.getUuid(),requestMonthParams,getCurrPage(),listType,this);
    }

    @Override
    public void changeData(MonthWaitRefundResult.MonthWaitRefundsBean bean, int position, int type) {
        // Single-record path of the same status request that the batch buttons use.
        changeRefundStatus(new String[]{"" + bean.refundRecordID}, bean.status);
    }

    void changeRefundStatus(String[] ids, String status) {
        getNewApi().changeTodayRefundStatus(mUser.getUuid(),ids,status,this);
    }

    /**
     * Holds two maps keyed by yyyy-MM month: day data for the calendar pages and the monthly
     * totals for the summary.
     */
    private class MonthCacheHelper {
        ArrayMap<String,List<MonthCalendarResult.MonthCalendar>> cache = new ArrayMap<>(6);
        ArrayMap<String,MonthCalendarResult.Info> infoCache = new ArrayMap<>(6);
        void dataLoadSuccess(MonthCalendarResult result) {
            try {
                // Each reply covers three consecutive months: lastMonth, the month after it
                // computed here, and nextMonth. If lastMonth fails to parse, nothing is stored.
                Date pre = format.parse(result.lastMonth);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(pre);
                calendar.add(Calendar.MONTH,1);
                String curr = format.format(calendar.getTime());
                cache.remove(result.lastMonth);
                cache.remove(result.nextMonth);
                cache.remove(curr);
                cache.put(result.lastMonth,result.lastMonthData);
                cache.put(result.nextMonth,result.nextMonthData);
                cache.put(curr,result.thisMonthData);
                // Totals arrive as a list, and each entry is stored under its own monthData key,
                // so totals for months outside those three can also be cached.
                int size = result.monthTJDataList.size();
                for (int i = 0; size > i; i++) {
                    MonthCalendarResult.Info info = result.monthTJDataList.get(i);
                    infoCache.put(info.monthData,info);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        /**
         * 判定需要加载的日历月份
         */
        String needLoadCalendar(Calendar calendar) {
            // For a month M it checks M−1, M and M+1. All three cached returns null. M−1 and M
            // cached returns M+2. M−1 cached without M returns M+1. M and M+1 cached without M−1
            // returns M−2. Only M+1 cached returns M−1. Any other case returns M.
            Date today = calendar.getTime();
            calendar.add(Calendar.MONTH, -1);
            Date pre = calendar.getTime();
            calendar.add(Calendar.MONTH, 2);
            Date next = calendar.getTime();
            String preStr = format.format(pre);
            String currStr = format.format(today);
            String nextStr = format.format(next);
            boolean isExistPre = cache.containsKey(preStr);
            boolean isExistMonth = cache.containsKey(currStr);
            boolean isExistNext = cache.containsKey(nextStr);
            if(isExistPre) {
                if(isExistMonth) {
                    if(isExistNext) {
                        currStr = null;
                    } else {
                        calendar.add(Calendar.MONTH, 1);
                        currStr = format.format(calendar.getTime());
                    }
                } else {
                    currStr = format.format(next);
                }
            } else {
                if(isExistMonth) {
                    if(isExistNext) {
                        calendar.setTime(pre);
                        calendar.add(Calendar.MONTH, -1);
                        currStr = format.format(calendar.getTime());
                    }
                } else {
                    if(isExistNext) {
                        currStr = preStr;
                    }
                }
            }

            return currStr;
        }

        MonthCalendarResult.Info getInfoByMonth(String month) {
            // Returns null when no reply has yet carried totals for that month.
            return infoCache.get(month);
        }
    }
    @Override
    public boolean isBindEventBusHere() {
        // Registering for events lets the subscriber below refresh the list when an invest record
        // deletion is posted.
        return true;
    }
    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event) {
        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs only when the page becomes visible while attached to an activity.
        if(getActivity() == null || !isVisibleToUser) return;

        // Picks up the record edited in ModifyRefundFragment; when nothing was handed back, the
        // method does nothing more.
        WaitRefundDetailResult.WaitRefundDetailBean entity = EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);

        if(entity != null) {
            // The edit is sent through the presenter and also copied into the clicked record, so
            // the row has the new values when changeReocrdSuccess redraws it.
            mPresenter.modifyConstantRefundRecord(mUser.getUuid(),entity.interest,entity.returnDate,entity.principal,entity.refundRecordID,this);
            if(mClickEntity != null) {
                mClickEntity.principal =entity.principal;
                mClickEntity.interest = entity.interest;
                mClickEntity.returnDate = entity.returnDate;
                mClickEntity.totalRealMoney = entity.totalRealMoney;
            }
        }
    }

    @Override
    public boolean canChangePage(int position) {
        return true;
    }

    @Override
    public void changeReocrdSuccess() {
        // Redraws rows already changed locally once the presenter reports success, unless the
        // fragment is no longer valid.
        if(invalidSelf()) return;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
