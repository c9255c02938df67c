/*
 * Shows the investment statistics for one platform: pending and earned totals, a short list of
 * recent pending refunds that can be marked as received, a paged monthly histogram, and a paged
 * list of investment records split across two tabs. setViewData reads the user and the
 * platID/platName arguments, starts the summary and list requests, and configures every view. Each
 * response arrives in loadSuccess, which picks a branch by its type string. Switching tabs stores
 * the list rows, page and hasMore of the old tab in one DataCacheHelper and restores or reloads
 * the other tab. Scrolling fades in the action bar colour and shows a duplicate tab bar once the
 * list header has scrolled away.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.PlatStatisticalHistogramResult;
import com.velsanor.app.entity.PlatStatisticalInvestResult;
import com.velsanor.app.entity.PlatStatisticalPieResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.DataCacheHelper;
import com.velsanor.app.ui.Adapter.New.PlatStatisticalAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Other.NoteBookFragment;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.CoordinateView;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.HistogramView;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.viewpager.RecyclingPagerAdapter;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fragment is the listener for tabs, histogram months, list items, refund rows, the action
 * sheet, popup dismissal and request results, so all of these callbacks read and write the fields
 * below.
 */
public class PlatStatisticalFragment extends RecyclerSimpleFragment
        implements SimpleTabLayout.TabChangeListener, HistogramView.clickMonthListener,
        ClickItemListener<PlatStatisticalInvestResult.InvestsBean>,
        View.OnClickListener,
        ActionSheetPopup.clickItemListener, PopupWindow.OnDismissListener,
        NewBaseView {
    @Bind(R.id.action_bar_layout)
    View vActionBar;
    @Bind(R.id.viewpager)
    ViewPager vp;
    @Bind(R.id.coordinate_view)
    CoordinateView vCoordinateView;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.detail_view1)
    InvestDetailView vDetailView1;
    @Bind(R.id.detail_view2)
    InvestDetailView vDetailView2;
    @Bind(R.id.detail_view3)
    InvestDetailView vDetailView3;
    @Bind(R.id.tabs)
    SimpleTabLayout vTab;
    @Bind(R.id.sticky_tab)
    SimpleTabLayout vStickyTab;
    @Bind(R.id.wait_refund_layout)
    LinearLayout vWaitRefundLayout;
    @Bind(R.id.refundLayoutHint)
    TextView tvRefundLayoutHint;
    @Bind(R.id.wait_refund_total_money)
    TextView tvTotalMoney;
    @Bind({R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5})
    TextView[] tvWaitRefunds;
    /**
     * MONTHOFFSET is the middle page of the 40-page month pager. Starting there leaves 20 pages to
     * swipe back and 19 to swipe forward, and requestAllData returns the pager to this page.
     */
    private final int MONTHOFFSET = 20;//中间位置
    private MonthAdapter mPageAdapter;
    private PlatStatisticalAdapter rvAdapter;//适配器
    private PlatStatisticalPieResult mPieResult;//对象
    private String mPlatID;//平台ID
    /**
     * One bar colour per histogram slot. getView indexes this array with slot numbers 0 to 4, so
     * it needs at least five entries.
     */
    int[] colors = new int[]{0xffd7504b, 0xffc6e579, 0xfff4e001, 0xfff0805a, 0xff26c0c0};
    /**
     * The action bar alpha is 0 while the header's top has moved up by no more than
     * mActionBarHandlerTop pixels, and 255 once it has moved up by mActionBarHandlerBottom or
     * more. In between it rises linearly over mActionBarHandlerHeight. All of these values are set
     * at the end of setViewData.
     */
    private int mActionBarHandlerTop;
    private int showStickyDistance;
    private int mActionBarHandlerBottom;
    private int mActionBarHandlerHeight;
    private LinearLayoutManager mLayoutManager;
    /**
     * dateCalendar is the month the histogram request is anchored on. onPageSelected shifts it by
     * five months per page step, and its yy-MM form is sent as the date.
     */
    private Calendar dateCalendar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM");
    /**
     * Saved list state for tab 0 (page1Cache) and tab 1 (page2Cache); only tabChange writes and
     * reads them.
     */
    private DataCacheHelper page1Cache = new DataCacheHelper();
    private DataCacheHelper page2Cache = new DataCacheHelper();
    /**
     * page is the selected tab index. loadListData sends page == 1, so the flag is true only for
     * the second tab.
     */
    int page = 0;
    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    private ColorDrawable actionBarColor;
    private String uuid;
    private PlatStatisticalHistogramResult mHistogramResult;
    /**
     * mClickEntity is the refund row tapped last; clickOtherBtn sends its refundRecordID.
     */
    private PlatStatisticalPieResult.RecentRefundListBean mClickEntity;

    /**
     * 加载远程接口
     */
    @Override
    public void loadListData() {
        // Requests the current page of investment records for this platform and passes this
        // fragment as the callback. The record response is handled in the
        // loadStatisticalInvestRecord branch of loadSuccess.
        getNewApi().loadStatisticalInvestRecord(uuid, mPlatID,
                page == 1, getCurrPage(), this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    /**
     * 设置布局与参数
     */
    @Override
    public void setViewData() {
        super.setViewData();
        // Ten records per request, set before the first refresh below is started.
        setPageSize(10);
        User user = getUser();
        // Without a user no request can be made, so an error hint is shown and the method returns
        // before any view is configured. The hint's dismiss listener is this fragment, and its
        // onDismiss closes the screen.
        if (user == null) {
            HintPopup.showHint(vRecyclerView, "程序内部错误，请退出再试！");
            HintPopup.setDimissListener(this);
            return;
        }
        uuid = user.getUuid();
        dateCalendar = Calendar.getInstance();
        Bundle bundle = getArguments();
        // The title and platform id come only from the arguments that newInstance stores. With no
        // bundle, mPlatID stays null and no list refresh starts here, but the summary request
        // below still runs.
        if (bundle != null) {
            tvTitle.setText(bundle.getString("platName"));
            mPlatID = bundle.getString("platID");
            onRefresh();
        }
        getNewApi().platRefundSummary(uuid, mPlatID, this);
        final Context mContext = getActivity();
        mPageAdapter = new MonthAdapter();
        vp.setAdapter(mPageAdapter);
        vp.addOnPageChangeListener(mPageAdapter);
        // Moving from the initial page 0 to MONTHOFFSET fires onPageSelected. Because mPosition is
        // still -1 at that point, the first histogram request uses today's month.
        vp.setCurrentItem(MONTHOFFSET, false);
        //投资详细参数初始化图表
        int tableSize = ViewUtils.DIP2PX(mContext, 12);
        int valueSize = ViewUtils.DIP2PX(mContext, 14);
        int talbeColor = 0xff999999;
        int lineWidth = 1;
        int lineColor = 0xffcccccc;
        vDetailView1.setTableSize(tableSize);
        vDetailView1.setValueSize(valueSize);
        // vDetailView1 uses white labels. vDetailView2 and vDetailView3 share grey labels and a
        // centre line.
        vDetailView1.drawReverse();
        vDetailView1.setHeight(0, 0.34f);
        vDetailView1.setHeight(1, 0.66f);
        vDetailView1.setTableColor(0xffffffff);
        vDetailView2.setTableSize(tableSize);
        vDetailView2.setValueSize(valueSize);
        vDetailView2.setTableColor(talbeColor);
        vDetailView2.drawCenterLine(lineWidth, lineColor);
        vDetailView2.drawReverse();
        vDetailView2.setHeight(0, 0.38f);
        vDetailView2.setHeight(1, 0.76f);
        // Each detail view gets three columns whose fractions 0.33, 0.34 and 0.33 add up to 1.
        // loadSuccess fills items 0 to 2 of every detail view by index, so each list must keep
        // exactly this order.
        List<DetailItem> list = new ArrayList<>();
        list.add(new DetailItem("待收本金", talbeColor, 0.33f));
        list.add(new DetailItem("待收利息", talbeColor, 0.34f));
        list.add(new DetailItem("待收奖励", talbeColor, 0.33f));
        vDetailView2.setItems(list);
        vDetailView2.invalidate();
        // vDetailView3 copies vDetailView2's settings before vDetailView2 gets its bottom line;
        // both then draw one. The items of vDetailView3 are replaced by list1 below.
        vDetailView3.copy(vDetailView2);
        vDetailView3.drawBottomLine();
        vDetailView3.drawCenterLine(lineWidth, lineColor);
        vDetailView3.setHeight(0, 0.38f);
        vDetailView3.setHeight(1, 0.76f);
        vDetailView2.drawBottomLine();
        List<DetailItem> list1 = new ArrayList<>();
        list1.add(new DetailItem("已赚总额", talbeColor, 0.33f));
        list1.add(new DetailItem("已赚利息", talbeColor, 0.34f));
        list1.add(new DetailItem("已赚奖励", talbeColor, 0.33f));
        vDetailView3.setItems(list1);
        vDetailView3.invalidate();
        list = new ArrayList<>();
        list.add(new DetailItem("待收收益", 0xffffffff, 0.33f));
        list.add(new DetailItem("待收笔数", 0xffffffff, 0.34f));
        list.add(new DetailItem("待收年化", 0xffffffff, 0.33f));
        vDetailView1.setItems(list);
        vDetailView1.invalidate();
        // The histogram legend has a single entry, with a 40dp margin.
        ArrayList<CoordinateView.ItemConfig> configs = new ArrayList<>(1);  //柱状图菜单
        configs.add(new CoordinateView.ItemConfig("回款总额", 0xff888888));
        vCoordinateView.configMargin = ViewUtils.DIP2PX(mContext, 40);
        vCoordinateView.addConfigs(configs);
        // The adapter receives the header view from the layout. The scroll listener treats the
        // view at adapter position 0 as this header.
        rvAdapter = new PlatStatisticalAdapter(mContext, findView(R.id.header));
        rvAdapter.setItemClickListener(this);
        // The default row params use the full list width, so rows fill the list horizontally.
        mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);       //投资详细列表--标题
        vRecyclerView.setAdapter(rvAdapter);
        vRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, 0xffcccccc));
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(rvAdapter);
        vRecyclerView.addItemDecoration(headersDecor);
        vTab.setTabChangeListener(this);  //标签控制
        vTab.setTextSize(14);
        vStickyTab.setTextSize(14);
        // Both tab bars get the same titles and the same listener, so either one can switch tabs.
        // tabChange keeps their shown positions equal.
        String[] mTabs = {"在投项目", "已完项目"};
        vTab.setTables(mTabs);
        vStickyTab.setTabChangeListener(this);
        vStickyTab.setTables(mTabs);
        vRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Returns early if the views have already been unbound, because unbind nulls
                // vStickyTab.
                if (vStickyTab == null) return;
                View header = mLayoutManager.findViewByPosition(0);
                boolean noExistHeader = header == null;
                // The sticky tab appears when the header is recycled away or when its bottom is
                // above showStickyDistance. It copies vTab's animOffset so that its indicator
                // matches vTab's.
                if (noExistHeader || showStickyDistance > header.getBottom()) {
                    vStickyTab.animOffset = vTab.animOffset;
                    vStickyTab.setVisibility(View.VISIBLE);
                } else {
                    vStickyTab.setVisibility(View.GONE);
                }
                if (noExistHeader) {
                    if (actionBarColor.getAlpha() != 255) {
                        actionBarColor.setAlpha(255);
                        actionBarColor.invalidateSelf();
                    }
                } else {
                    // Example in dp with the defaults set below: the fade runs from 94 to 142. If
                    // the header's top is at -118, then differ = 24 and alpha = 24 * 255 / 48,
                    // which truncates to 127.
                    int viewTop = Math.abs(header.getTop());
                    if (viewTop >= mActionBarHandlerBottom) {
                        if (actionBarColor.getAlpha() != 255) {
                            actionBarColor.setAlpha(255);
                            actionBarColor.invalidateSelf();
                        }
                    } else if (mActionBarHandlerTop >= viewTop) {
                        if (actionBarColor.getAlpha() != 0) {
                            actionBarColor.setAlpha(0);
                            actionBarColor.invalidateSelf();
                        }
                    } else {
                        int differ = viewTop - mActionBarHandlerTop;
                        actionBarColor.setAlpha((int) (differ * 255.0f / mActionBarHandlerHeight));
                        actionBarColor.invalidateSelf();
                    }
                }
            }
        });
        actionBarColor = new ColorDrawable(0xff337eee);
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        // The negative padding shifts every threshold up by 18dp. This gives a sticky-tab distance
        // of 68dp, a fade end of 142dp and a fade start of 94dp.
        int actionLayoutPadding = -ViewUtils.DIP2PX(mContext, 18);
        showStickyDistance = actionLayoutPadding + ViewUtils.DIP2PX(mContext, 86);
        mActionBarHandlerHeight = ViewUtils.DIP2PX(mContext, 48);
        mActionBarHandlerBottom = actionLayoutPadding + ViewUtils.DIP2PX(mContext, 160);
        mActionBarHandlerTop = mActionBarHandlerBottom - mActionBarHandlerHeight;
        // This one-shot listener removes itself and hides the sticky tab before its first draw;
        // returning false cancels that draw pass so the tab never flashes on screen.
        vStickyTab.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (vStickyTab != null) {
                    vStickyTab.getViewTreeObserver().removeOnPreDrawListener(this);
                    vStickyTab.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // These are the column headers of the recent-refund table, written in the text1 to text5
        // order that the binder uses.
        tvWaitRefunds[0].setText("收款日");
        tvWaitRefunds[1].setText("本金");
        tvWaitRefunds[2].setText("收益");
        tvWaitRefunds[3].setText("期数");
        tvWaitRefunds[4].setText("操作");
        int headerColor = 0xff999999;
        for (int i = 0, count = tvWaitRefunds.length; i < count; i++) {
            tvWaitRefunds[i].setTextColor(headerColor);
        }
    }

    /**
     * 获取Fragment的布局
     *
     * @return
     */
    @Override
    public View getContentView() {
        // Inflates the fragment's layout, plat_statistical_layout.
        return inflateView(R.layout.plat_statistical_layout);
    }

    /**
     * 根据平台ID和平台名称获得平台统计实例
     *
     * @param platID
     * @param platName
     * @return
     */
    public static PlatStatisticalFragment newInstance(String platID, String platName) {
        // The argument keys "platID" and "platName" must match those that setViewData reads.
        PlatStatisticalFragment fragment = new PlatStatisticalFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platID", platID);
        bundle.putString("platName", platName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @OnClick({R.id.action_bar_back, R.id.recent_refund, R.id.refundLayoutHint, R.id.jump_note_book})
    public void click(View v) {
        // Back closes the screen. The notebook and recent-refund targets open new fragments,
        // passing the platform name taken from the title. The hint opens the refund list only
        // while it shows the "see more" text that loadSuccess sets when refunds exist.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.jump_note_book:
                openFragmentLeft(NoteBookFragment.showPlatNoteBook(tvTitle.getText().toString()));
                break;
            case R.id.recent_refund:
                openFragmentLeft(PlatStatisticalWaitRefundFragment.newInstance(mPlatID, tvTitle.getText().toString()));

                break;
            case R.id.refundLayoutHint:
                if ("查看更多".equals(tvRefundLayoutHint.getText())) {
                    openFragmentLeft(PlatStatisticalWaitRefundFragment.newInstance(mPlatID, tvTitle.getText().toString()));
                }
                break;
        }
    }

    //显示加载界面
    @Override
    public void showLoading() {
    }

    //返回成功
    @Override
    public void loadSuccess(String type, String msg) {
        // Results that arrive after the fragment is invalid or its views are unbound are dropped
        // before any view is touched.
        if (invalidSelf()) return;
        if (vRecyclerView == null) return;
        if ("loadStatisticalInvestRecord".equals(type)) {
            PlatStatisticalInvestResult result = HttpResult.parseObject(msg, PlatStatisticalInvestResult.class);
            // On a refresh the old rows are cleared before the new page is appended. The footer is
            // shown only when the returned page is empty.
            if (isRefresh()) rvAdapter.clearData();
            if (result.appInvests.size() > 0) {
                rvAdapter.setNoFooter();
            } else {
                rvAdapter.setHasFooter();
            }
            handlerHasMoreData(result.appInvests);
            rvAdapter.append(result.appInvests);
            setNomarlStatus();
            rvAdapter.notifyDataSetChanged();
        } else if ("loadStatisticalHistogram".equals(type)) {
            // Only a non-null result with bizSuccess is stored. notifyDataSetChanged, together
            // with getItemPosition returning POSITION_NONE, rebuilds the pages so getView draws
            // the new data.
            PlatStatisticalHistogramResult result = HttpResult.parseObject(msg, PlatStatisticalHistogramResult.class);
            if (result != null && result.bizSuccess) {
                mHistogramResult = result;
                vCoordinateView.setMaxValue(mHistogramResult.max);
                vCoordinateView.invalidate();
                mPageAdapter.notifyDataSetChanged();
            }
        } else if ("platRefundSummary".equals(type)) {  //平台交易摘要
            PlatStatisticalPieResult result = HttpResult.parseObject(msg, PlatStatisticalPieResult.class);
            // The summary fields are written into the three items of each detail view in column
            // order. Each view is then invalidated to redraw.
            if (result != null && result.bizSuccess) {
                tvTotalMoney.setText(result.dueTotal);
                List<DetailItem> list = vDetailView1.getItems();
                list.get(0).setValue(result.dueIncome);
                list.get(1).setValue(result.unbackCount);
                list.get(2).setValue(result.refundRate);
                list = vDetailView2.getItems();
                list.get(0).setValue(result.duePricipal);
                list.get(1).setValue(result.dueInterest);
                list.get(2).setValue(result.duePrize);
                list = vDetailView3.getItems();
                list.get(0).setValue(result.totalEarned);
                list.get(1).setValue(result.earnedInterest);
                list.get(2).setValue(result.earnedPrize);
                vDetailView1.invalidate();
                vDetailView2.invalidate();
                vDetailView3.invalidate();
                Context mContext = getActivity();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                LinearLayout layout = vWaitRefundLayout;
                ArrayList<RefundHolder> cache = mWaitRefundCache;
                // Rows are rebuilt on every summary response. A holder is reused from
                // mWaitRefundCache when one exists at index i and is not null. Otherwise a row is
                // inflated, given this fragment as its click listener, and tagged with its holder
                // so onClick can find the refund it shows.
                layout.removeAllViews();
                List<PlatStatisticalPieResult.RecentRefundListBean> list1 = result.recentRefund.recentRefundList;
                // A null refund list counts as empty. That shows the no-records hint with 16dp
                // padding, instead of the "see more" hint with 10dp padding.
                int size = list1 == null ? 0 : list1.size();
                if (size > 0) {
                    for (int i = 0; size > i; i++) {
                        RefundHolder holder;
                        if (cache.size() <= i || (holder = cache.get(i)) == null) {
                            View view = inflater.inflate(R.layout.plat_statistical_wait_refund_item, null);
                            view.setOnClickListener(this);
                            holder = new RefundHolder(view);
                            view.setTag(holder);
                        }
                        layout.addView(holder.mView);
                        holder.bindData(list1.get(i));
                    }
                    tvRefundLayoutHint.setText("查看更多");
                    int padding = ViewUtils.DIP2PX(mContext, 10);
                    tvRefundLayoutHint.setPadding(0, padding, 0, padding);
                } else {
                    tvRefundLayoutHint.setText("暂无待收记录");
                    int padding = ViewUtils.DIP2PX(mContext, 16);
                    tvRefundLayoutHint.setPadding(0, padding, 0, padding);
                }
            }
        } else if ("changeTodayRefundStatus".equals(type)) {
            // A successful status change reloads the histogram, summary and list through
            // requestAllData. A business failure passes errorMsg to loadFaile, whose body is empty
            // in this class.
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            if (result != null) {
                if (result.bizSuccess) {
                    requestAllData();
                } else {
                    loadFaile(type, result.errorMsg);
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
    }

    @Override
    public void onClick(View view) {
        // Only refund rows carry a RefundHolder tag, so other views reaching this listener are
        // ignored.
        Object tag = view.getTag();
        if (tag != null && tag instanceof RefundHolder) {
            mClickEntity = ((RefundHolder) tag).mData;
            // The action sheet, with its single "BACKED" action, is built on the first tap and
            // reused for later taps.
            if (mActionItems == null) {
                mActionItems = new ActionSheetPopup.ActionItem[]{
                        new ActionSheetPopup.ActionItem("已回款", "BACKED")};
                mPopup = new ActionSheetPopup(getActivity());
                mPopup.HandlerItem(mActionItems);
            }
            mPopup.ShowPopup(view, this);
        }
    }

    @Override
    public void clickCancenBtn() {
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Sends the tapped row's refundRecordID as a one-element string array, along with the
        // chosen item's tag as the new status.
        mPopup.dismiss();
        getNewApi().changeTodayRefundStatus(getUser().getUuid(),
                new String[]{"" + mClickEntity.refundRecordID}, item.mTag, this);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDismiss() {
        // Closes the screen only while the views are still bound and the fragment is attached to
        // an activity.
        if (vRecyclerView != null && getActivity() != null) {
            finish();
        }
    }

    /**
     * 标签改变
     *
     * @param view
     * @param oldPosition 旧的
     * @param newPosition 新的
     */
    @Override
    public void tabChange(SimpleTabLayout view, int oldPosition, int newPosition) {
        vStickyTab.setShowPosition(newPosition);
        vTab.setShowPosition(newPosition);
        // Example: on the first switch from tab 0 to tab 1, page1Cache stores the current page,
        // hasMore, max count and a copy of the rows. page2Cache is still empty, so onRefresh loads
        // tab 1 from scratch. Switching back restores tab 0 from page1Cache without a request.
        DataCacheHelper helper = oldPosition == 0 ? page1Cache : page2Cache;
        helper.status.put("page", getCurrPage());
        helper.status.put("hasMore", hasMore);
        helper.status.put("maxPosition", getMaxCount());
        helper.data.clear();
        helper.data.addAll(rvAdapter.getList());
        page = newPosition;
        helper = newPosition == 0 ? page1Cache : page2Cache;
        // A tab whose saved row list is empty is always reloaded instead of restored.
        if (helper.data.size() == 0) {
            onRefresh();
        } else {
            // These casts unbox the Integer and Boolean values that were stored above under the
            // same keys.
            setMaxCount((int) helper.status.get("maxPosition"));
            setCurrPage((int) helper.status.get("page"));
            setHasMore((boolean) helper.status.get("hasMore"));
            rvAdapter.clearData();
            rvAdapter.append(helper.data);
            if (helper.data.size() > 0) {
                rvAdapter.setNoFooter();
            } else {
                rvAdapter.setHasFooter();
            }
            rvAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickMonth(String month) {

    }

    @Override
    public void clickItem(PlatStatisticalInvestResult.InvestsBean bean, int position) {
        // Opens the refund detail screen for the tapped record's investRecordID.
        ActivityManager.StartActivity(RefundDetailActivity.class, RefundDetailActivity.createParams(bean.investRecordID));
    }

    //请求所有数据
    void requestAllData() {
        // Returns the histogram to the middle page. When the pager already shows that page no
        // selection callback fires, so the histogram is requested here directly.
        if (vp.getCurrentItem() == MONTHOFFSET) {
            getNewApi().loadStatisticalHistogram(uuid, mPlatID,
                    dateFormat.format(dateCalendar.getTime()), this);
        }
        vp.setCurrentItem(MONTHOFFSET, false);
        // The summary and the first list page are reloaded after the histogram.
        getNewApi().platRefundSummary(uuid, mPlatID, this);
        onRefresh();
    }

    @Override
    public boolean canChangePage(int nextPage) {
        return true;
    }


    /**
     * 滑动页面
     */
    private class MonthAdapter extends RecyclingPagerAdapter implements ViewPager.OnPageChangeListener {

        @Override
        public int getCount() {//返回页面个数
            // Forty pages, with MONTHOFFSET at page 20.
            return 40;
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            ViewHolder holder;
            if (view != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                view = holder.view;
                view.setTag(holder);
            }
            // Until histogram data arrives, each page is an empty histogram.
            if (mHistogramResult == null) return view;
            int currPosition = vp.getCurrentItem();
            // Only the selected page and its two neighbours are filled, and any other page returns
            // its view unchanged.
            if (position < currPosition - 1 || position > currPosition + 1) return view;
            // realPosition is 0, 1 or 2 for the left, current and right page, and each takes five
            // months from the list. Example: with the current page at 20, page 21 gives
            // realPosition 2 and entries 10 to 14. A slot whose index is at or beyond the list
            // size keeps whatever it showed before.
            int realPosition = position - currPosition + 1;
            int startPositon = realPosition * 5;
            int size = mHistogramResult.monthRefundDataList.size();
            for (int i = 0; 5 > i; i++) {
                int index = startPositon + i;
                if (size > index) {
                    PlatStatisticalHistogramResult.Bean item = mHistogramResult.monthRefundDataList.get(index);
                    holder.items.get(i).setConfig(item.pricipal, item.income,
                            item.totalRefund, item.date, colors[i]);
                    holder.view.setMaxValue(mHistogramResult.max);
                    holder.view.invalidate();
                }
            }
            return view;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * mPosition is the last selected page, or -1 before the first selection.
         */
        private int mPosition = -1;

        @Override
        public void onPageSelected(int position) {
            // Each page step moves the calendar five months, so multi-page jumps move it by five
            // months per page. The first selection (mPosition -1) keeps today's month.
            if (mPosition != -1) {
                dateCalendar.add(Calendar.MONTH, (position - mPosition) * 5);
            }
            // Example: a jump from page 20 to 22 adds ten months, and going back to 20 removes
            // them again. The month is sent as a two-digit year and month.
            String date = dateFormat.format(dateCalendar.getTime());
            getNewApi().loadStatisticalHistogram(uuid, mPlatID, date, PlatStatisticalFragment.this);
            mPosition = position;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is reported as changed, so notifyDataSetChanged destroys and recreates
            // each page through getView.
            return PagerAdapter.POSITION_NONE;
        }//(返回POSITION_NONE可以实现刷新效果)

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * 每页的柱状图及其五个月份数据
         */
        private class ViewHolder {
            /**
             * There are five month slots per page. getView writes slot i together with colors[i].
             */
            ArrayList<HistogramView.MonthItem> items = new ArrayList<>(5);
            HistogramView view = new HistogramView(getActivity());

            public ViewHolder() {
                view.setLayoutParams(new ViewPager.LayoutParams());
                view.setClickMonthListener(PlatStatisticalFragment.this);
                items.add(new HistogramView.MonthItem());
                items.add(new HistogramView.MonthItem());
                items.add(new HistogramView.MonthItem());
                items.add(new HistogramView.MonthItem());
                items.add(new HistogramView.MonthItem());
                view.setMonthItems(items);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The reload is skipped while the fragment is not attached, and it runs each time the
        // fragment becomes visible.
        if (getActivity() == null) return;
        if (isVisibleToUser) {
            requestAllData();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event) {
        // Deleting or changing an investment record refreshes only the record list; the summary
        // and histogram are not reloaded.
        onRefresh();
    }

    @Subscribe
    public void PostThread(ModifyInvestEvent event) {
        onRefresh();
    }

    /**
     * loadSuccess looks up holders here by row index, and an absent or null entry makes that row
     * be inflated anew.
     */
    private ArrayList<RefundHolder> mWaitRefundCache = new ArrayList<>(5);

    /**
     * Holds one recent-refund row. It keeps the bound bean so that onClick can tell which refund
     * was tapped.
     */
    public static class RefundHolder {
        TextView[] tvs = new TextView[4];
        View mView;
        PlatStatisticalPieResult.RecentRefundListBean mData;

        public RefundHolder(View view) {
            mView = view;
            tvs[0] = (TextView) view.findViewById(R.id.text1);
            tvs[1] = (TextView) view.findViewById(R.id.text2);
            tvs[2] = (TextView) view.findViewById(R.id.text3);
            tvs[3] = (TextView) view.findViewById(R.id.text4);
        }

        /**
         * Fills the date, principal, income and term into text1 to text4, in that order, and
         * replaces the stored bean.
         */
        void bindData(PlatStatisticalPieResult.RecentRefundListBean bean) {
            mData = bean;
            tvs[0].setText(bean.returnDate);
            tvs[1].setText(bean.principal);
            tvs[2].setText(bean.income);
            tvs[3].setText(bean.term);
        }
    }
}
