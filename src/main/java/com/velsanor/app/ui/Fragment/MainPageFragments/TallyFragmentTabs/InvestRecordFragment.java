/*
 * Paged list of the user's investment records, with summary totals in a header whose columns
 * scroll horizontally together with the list rows. onLoadData asks the injected presenter for the
 * plain list, or for a filtered list once search() has stored filters and set isSearch.
 * loadInvestRecordSuccess either replaces the rows and header totals on refresh or appends a page.
 * A side panel holds the search view; its date requests go through requestSelectDate, and the
 * picker's result comes back on the event bus and is forwarded to the panel. Tapping a record
 * opens its detail fragment, or for "CURRENT" records an action sheet whose delete asks for
 * confirmation before submitListener calls the presenter and drops the row locally.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.InvestRecordModifySuccessEvent;
import com.velsanor.app.entity.InvestRecord_Result;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.AddTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.InvestRecordAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.Listener.requestHideSelectPlatfrom;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.ChangeRefundRecordView;
import com.velsanor.app.ui.widget.PopupSimpleView.ChangeStreamRefundRecordView;
import com.velsanor.app.ui.widget.PopupSimpleView.SearchView;
import com.velsanor.app.ui.widget.PopupSimpleView.WithdrawView;
import com.velsanor.app.view.InvestRecordView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.TagView.TagContainerLayout;
import com.zennolio.library.view.view.TagView.TagModel;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InvestRecordFragment extends ListFragment implements InvestRecordView, ActionSheetPopup.clickItemListener,
        BaseLoadMoreRecyclerAdapter.clickListener<InvestRecord_Result.InvestRecordListEntity>, SearchView.SearchListener, SubmitCancelListener
{
    @injectEntity
    User mUser;
    @injectEntity
    TallyPresenterImpl mPresenter;
    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;
    /**
     * Header scroll view; set in setViewData and nulled in onDestroyView.
     */
    private MyHScrollView mSuperScrollView;
    @ViewInject(Click = "clickSearch", id = R.id.action_bar_search)
    View vSearch;
    @ViewInject(Click = "hideSideLayout", id = R.id.side_layout)
    RelativeLayout vSideLayout;
    @ViewInject(id = R.id.head)
    RelativeLayout mHead;

    @ViewInject(id = R.id.header_layout_text1)
    TextView vHeaderText1;
    @ViewInject(id = R.id.header_layout_text2)
    TextView vHeaderText2;
    @ViewInject(id = R.id.header_layout_text3)
    TextView vHeaderText3;
    @ViewInject(id = R.id.header_layout_text4)
    TextView vHeaderText4;
    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;
    @ViewInject(id = R.id.bank_history_layout1)
    View vHeaderLayout1;
    @ViewInject(id = R.id.bank_history_layout2)
    View vHeaderLayout2;
    @ViewInject(id = R.id.bank_history_layout3)
    View vHeaderLayout3;

    @ViewInject(id = R.id.tag_container_layout)
    TagContainerLayout vTagLayout;

    private SearchView vSearchView;
    private ChangeRefundRecordView mChangeRefundRecordView;
    private ChangeStreamRefundRecordView mChangeStreamRefundRecordView;
    private WithdrawView mWithdrawView;
    /**
     * Both this and the next field point at the search view once clickSearch creates it; they are
     * null before that.
     */
    private responseDateListener mSelectListener;
    private requestHideSelectPlatfrom requestHideSelectPlatfrom;
    private DataSelectFragment mDateSelectfragment;

    /**
     * Record tapped last; the action sheet, the delete confirmation and the delete event all act
     * on it.
     */
    private InvestRecord_Result.InvestRecordListEntity mClickEntity;
    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mItems;

    /**
     * Filter values set by search(); they survive cancelSearch and are reused by every later load
     * while isSearch is true.
     */
    private String mSearchParamStatus;
    private String mSearchParamStartDate;
    private String mSearchParamEndDate;
    private String mSearchParamPlatfromID;
    private String mSearchParamPlatfromName;
    private String mSearchParamPlatfromAccount;
    /**
     * Once true it stays true for the fragment's life, because nothing here sets it back.
     */
    private boolean isSearch;
    private boolean isAheadRefund;
    /**
     * Six chip models in a fixed order; search() reads them by index 0 to 5, so reordering changes
     * which chip each status shows.
     */
    private ArrayList<TagModel> mCheckLists;

    @Override
    public boolean isInjectEntity()
    {
        return true;
    }

    @Override
    public void updateNetConnection(boolean isConnection)
    {

    }

    @Override
    public boolean isBindEventBusHere()
    {
        return true;
    }

    @Override
    public int getStatusBackgroundColor()
    {
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor()
    {
        return 0xffffffff;
    }

    @Override
    protected boolean UseSwipeRefreshView()
    {
        return true;
    }

    public void clickBack()
    {
        // The back button first closes an open side panel, and finishes only when none is visible.
        if (!HandlerBackKey())
        {
            finish();
        }
    }

    @Override
    public View getContentView()
    {
        return View.inflate(getActivity(), R.layout.invest_record_layout, null);
    }

    @Override
    public boolean isInjectHere()
    {
        return true;
    }

    @Override
    public void setViewData()
    {
        super.setViewData();
        // Page size 20; loadInvestRecordSuccess compares each page against it.
        setPageSize(20);

        mSuperScrollView = (MyHScrollView) mHead.findViewById(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();

        mAdapter = new InvestRecordAdapter(getActivity(), mListView, mSuperScrollView);
        ((InvestRecordAdapter) mAdapter).setItemClickListener(this);

        // Starts the first load before the scroll view is linked to the list and before the chips
        // exist.
        AutoRefresh();
        mSuperScrollView.setListView((myListView) mListView);
        // Each of the three header columns gets a third of the screen width, e.g. 1080 px gives
        // 360 px each; integer division drops any remainder.
        int w = Constant.Setting.mScreenWidth / 3;
        ViewGroup.LayoutParams param = vHeaderLayout1.getLayoutParams();
        param.width = w;
        vHeaderLayout1.setLayoutParams(param);

        param = vHeaderLayout2.getLayoutParams();
        param.width = w;
        vHeaderLayout2.setLayoutParams(param);

        param = vHeaderLayout3.getLayoutParams();
        param.width = w;
        vHeaderLayout3.setLayoutParams(param);

        // Registers the header scroll view and the list with the touch layout.
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));


        mCheckLists = new ArrayList<>(6);

        // Only the first chip (key UN_BACKED) is shown at start; search() adds the others.
        TagModel model = new TagModel("未还完", 0xffffffff, 0xfff65e2f, "UN_BACKED");
        vTagLayout.addTag(model);
        mCheckLists.add(model);

        model = new TagModel("已还完", 0xffffffff, 0xff2fb2f6, "BACKED");
        mCheckLists.add(model);

        model = new TagModel("已坏账", 0xffffffff, 0xff737994, "BAD_DEBTS");
        mCheckLists.add(model);

        model = new TagModel("已转让", 0xffffffff, 0xff737994, "TRANSFERED");
        mCheckLists.add(model);

        model = new TagModel("全　部", 0xffffffff, 0xfff65e2f, "all");
        mCheckLists.add(model);

        model = new TagModel("提　前", 0xffffffff, 0xff2fb2f6, "AHEAD_REFUND");
        mCheckLists.add(model);

        ((myListView) mListView).addEmptyView();
    }


    @Override
    protected int getDefaultPage()
    {
        // Paging starts at 1, which is the first page number onLoadData passes.
        return 1;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void loadFaile(String errorMsg)
    {
        // The error hint is shown only while the list view exists.
        if (mListView != null)
            HintPopup.showHint(mListView, errorMsg);
    }

    void InitPopup()
    {
        // Built once: the sheet comes from the host, which must be a MainActivity, and its only
        // item is delete with tag "delete".
        if (mPopup == null)
        {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mItems = new ActionSheetPopup.ActionItem[1];
            ActionSheetPopup.ActionItem item;
            item = new ActionSheetPopup.ActionItem("删除", "delete");
            mItems[0] = item;
        }
    }

    @Override
    public void loadInvestRecordSuccess(InvestRecord_Result result)
    {
        // Results that arrive after the view is torn down, or while the activity finishes, are
        // dropped.
        if (getActivity() == null || getActivity().isFinishing() || touchControlLayout == null)
            return;
        List<InvestRecord_Result.InvestRecordListEntity> list = result.getInvestRecordList();
        if (isRefresh())
        {
            // A refresh replaces the rows and all four header totals; a later page only appends
            // rows.
            mAdapter.ResetData(list);
            delayAdapterDataChange();
            vHeaderText1.setText(result.getTotalInvest());
            vHeaderText2.setText(result.getTotalInterest());
            vHeaderText3.setText(result.getTotalPrize());
            vHeaderText4.setText(result.getJiaQuanYearRate());
        }
        else
        {
            mAdapter.append(list);
            mAdapter.notifyDataSetChanged();
        }
        // Only a page of exactly the page size calls setHasMore(true): 20 rows allows another
        // load, while 13 rows makes no call here.
        if (list.size() == getPageSize())
            setHasMore(true);
        setNomarlStatus();
    }

    @Override
    public void deleteInvestRecordSuccess()
    {

    }

    @Override
    public void onLoadData()
    {
        // Nothing is requested once onDestroyView has cleared the presenter.
        if (mPresenter == null)
            return;
        if (isSearch)
        {
            // The filtered request uses the stored filters and the current page.
            mPresenter.searchInvestRecord(mUser.getUuid(), isAheadRefund, mSearchParamStatus, getCurrentPage(),
                    mSearchParamPlatfromName, mSearchParamPlatfromID, mSearchParamPlatfromAccount,
                    mSearchParamStartDate, mSearchParamEndDate, this);
        }
        else
        {
            mPresenter.getInvestRecordLists(mUser.getUuid(), getCurrentPage(), this);
        }
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item)
    {
        // The sheet closes before any tag is handled, so an unknown tag only closes it.
        mPopup.dismiss();
        String Tag = item.mTag;
        if (Tag.equals("Set"))
        {
            // "Set" hands the record to AddTallyActivity through EntityFactory before starting it.
            EntityFactory.AddEntity(mClickEntity);
            ActivityManager.StartActivity(AddTallyActivity.class);
        }
        else if (Tag.equals("show"))
        {
            RefundDetailFragment fragment = new RefundDetailFragment();
            Bundle bundle = new Bundle();
            // The record ID is parsed as an int for "Bid"; a non-numeric ID throws
            // NumberFormatException.
            bundle.putInt("Bid", Integer.valueOf(mClickEntity.getInvestRecordID()));
            fragment.setArguments(bundle);
            ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) getActivity(), fragment, AddTallyPage1Fragment.Tag);
        }
        else if (Tag.equals("delete"))
        {
            // The confirmation uses this as its SubmitCancelListener, so confirming calls
            // submitListener.
            HintPopup.showHint(mRootView, "确认删除?",this);
        }
    }

    @Override
    public void clickCancenBtn()
    {
        mPopup.dismiss();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        mUser = null;
        mPresenter = null;
        mPopup = null;
        // Clears the scroll view's linked children before dropping the reference.
        mSuperScrollView.clearChildView();
        mSuperScrollView = null;
    }

    @Override
    public void clickItem(InvestRecord_Result.InvestRecordListEntity entity)
    {
        mClickEntity = entity;
        // "CURRENT".equals tolerates a null type, which falls through to the detail branch.
        if ("CURRENT".equals(mClickEntity.getInvestRecordType()))
        {
            InitPopup();
            mPopup.HandlerItem(mItems);
            mPopup.ShowPopup(mHead, this);
        }
        else
        {
            RefundDetailFragment fragment = new RefundDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Bid", Integer.valueOf(mClickEntity.getInvestRecordID()));
            fragment.setArguments(bundle);
            ActivityManager.OpenFragmentLeft((BaseAppCompatActivity) getActivity(), fragment, AddTallyPage1Fragment.Tag);
        }
    }

    public void clickSearch()
    {
        if (vSearchView == null)
        {
            // Created on the first tap and wired as both the date-response target and the
            // platform-picker closer used by hideSideLayout; later taps toggle it.
            vSearchView = new SearchView(getActivity(), vSideLayout);
            vSearchView.setSearchListener(this);
            mSelectListener = vSearchView;
            requestHideSelectPlatfrom = vSearchView;
            vSearchView.CreateInvestRecordSearchView();
            vSearchView.ShowView();
        }
        else if (vSearchView.isShow())
            vSearchView.RemoveView();
        else
            vSearchView.ShowView();
    }

    @Override
    public void cancelSearch()
    {
        // Hides the panel and the side layout but keeps isSearch and the filters, so the next load
        // still filters.
        vSearchView.RemoveView();
        vSideLayout.setVisibility(View.GONE);
    }

    @Override
    public void search(String flag, String startDate, String endDate, PlatfromCategory.PlatfromEntity platfrom, String account)
    {
        isSearch = true;
        isAheadRefund = false;
        // Strips every "2" from the flag, so a flag carrying BACKED2 sends BACKED, while UN_BACKED
        // stays distinct for the checks below.
        mSearchParamStatus = flag.replace("2", "");
        mSearchParamStartDate = startDate;
        mSearchParamEndDate = endDate;
        // With no platform, the ID and name are empty strings.
        mSearchParamPlatfromID = platfrom == null ? "" : platfrom.getEntityID() + "";
        mSearchParamPlatfromName = platfrom == null ? "" : platfrom.getPlatName();
        mSearchParamPlatfromAccount = account;

        // Chips are rebuilt from scratch on every search.
        vTagLayout.removeAllTags();
        int count = 0;
        if (flag.contains("UN_BACKED"))
        {
            count++;
            vTagLayout.addTag(mCheckLists.get(0));
        }
        // the settled status carries a "2" suffix so it is not matched inside "UN_BACKED"
        if (flag.contains("BACKED2"))
        {
            count++;
            vTagLayout.addTag(mCheckLists.get(1));
        }
        if (flag.contains("BAD_DEBTS"))
        {
            count++;
            vTagLayout.addTag(mCheckLists.get(2));
        }
        if (flag.contains("TRANSFERED"))
        {
            count++;
            vTagLayout.addTag(mCheckLists.get(3));
        }
        // When all four status chips are selected, they collapse into the single "all" chip at
        // index 4.
        if (count == 4)
        {
            vTagLayout.removeAllTags();
            vTagLayout.addTag(mCheckLists.get(4));
        }


        // The ahead-refund chip is added after that collapse, so it can sit next to "all"; it also
        // sets isAheadRefund for the request.
        if (flag.contains("AHEAD_REFUND"))
        {
            vTagLayout.addTag(mCheckLists.get(5));
            isAheadRefund = true;
        }


        // Reloads with the new filters.
        AutoRefresh();
    }

    /**
     * Picker result delivered on the event bus and matched by parameter type; it is forwarded to
     * the search view, then the picker is closed.
     */
    @Subscribe
    public void PostThread(Calendar calendar)
    {
        if (mSelectListener != null)
            mSelectListener.selectDate(calendar);
        mDateSelectfragment.dismiss();
    }

    @Subscribe
    public void PostThread(InvestRecordModifySuccessEvent event)
    {
        AutoRefresh();
    }

    /**
     * Removes mClickEntity, the last tapped record, when the delete event arrives.
     */
    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event)
    {
        ((InvestRecordAdapter) mAdapter).deleteData(mClickEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void requestSelectDate(Calendar currentCalendar)
    {
        // The picker is created once and reused; each request resets its date before showing it.
        if (mDateSelectfragment == null)
        {
            mDateSelectfragment = new DataSelectFragment();
            mDateSelectfragment.setStyle(1, 0);
        }
        mDateSelectfragment.setSelectDate(currentCalendar);
        mDateSelectfragment.show(getFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void modifyRecordSuccess()
    {
        if (getActivity() == null || getActivity().isFinishing() || touchControlLayout == null)
            return;
        // After a change the list reloads and scrolls to the top; if smooth scrolling throws,
        // setSelection jumps there instead.
        AutoRefresh();
        try
        {
            mListView.smoothScrollToPosition(0);
        } catch (Exception e)
        {
            mListView.setSelection(0);
        }
    }

    @Override
    public boolean HandlerBackKey()
    {
        // Returns true to consume back while the side panel is open.
        if (vSideLayout.getVisibility() == View.VISIBLE)
        {
            hideSideLayout();
            return true;
        }

        return false;
    }

    public void hideSideLayout()
    {
        // Only the first open panel in this order is closed per call.
        if (vSearchView != null && vSearchView.isShow())
        {
            // When the search view reports true, it has closed its own platform picker and the
            // search panel stays open.
            if (requestHideSelectPlatfrom.hideSelectPlatfrom())
                return;
            vSearchView.RemoveView();
        }
        else if (mChangeRefundRecordView != null && mChangeRefundRecordView.isShow())
            mChangeRefundRecordView.RemoveView();
        else if (mChangeStreamRefundRecordView != null && mChangeStreamRefundRecordView.isShow())
            mChangeStreamRefundRecordView.RemoveView();
        else if (mWithdrawView != null && mWithdrawView.isShow())
            mWithdrawView.RemoveView();
    }

    @Override
    public void submitListener()
    {
        // Sends the delete, then removes the row locally without waiting for the result; the list
        // is notified only when the adapter reports a removal.
        mPresenter.delectInvestRecord(mUser.getUuid(), mClickEntity.getInvestRecordID(), this);
        if (((InvestRecordAdapter) mAdapter).deleteData(mClickEntity))
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelListener()
    {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
