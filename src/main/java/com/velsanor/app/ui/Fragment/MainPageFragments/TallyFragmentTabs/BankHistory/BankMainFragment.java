/*
 * Shows a paged list of fund records with a total and three header sums, and loads each page
 * through TallyPresenterImpl either unfiltered or with stored search filters. A
 * SearchBankHistoryParam event fills the filter fields and sets isSearch, so every later
 * onLoadData uses the filtered call. The presenter answers through the BankView callbacks: a list
 * result replaces or appends adapter rows, a status change is written onto the pending row, and a
 * delete removes mEntity. mEntity is set by each row tap and read later by the action sheet, the
 * confirm dialog and the delete callback, so a new tap before a reply changes which row those
 * steps act on.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.BankHistoryResult;
import com.velsanor.app.entity.BankHistoryResult.BankHistoryDetailEntity;
import com.velsanor.app.entity.Event.SearchBankHistoryParam;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.bankHistoryAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatSearchRefundParamsFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankCard.myBankCardsFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.Listener.requestHideSelectPlatfrom;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup.ActionItem;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SimpleMenuPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.SearchViewCopy;
import com.velsanor.app.ui.widget.view.EmptyLayout;
import com.velsanor.app.view.BankView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 资金记录
 */
public class BankMainFragment extends ListFragment implements BankView,
        BaseLoadMoreRecyclerAdapter.clickListener<BankHistoryDetailEntity>,
        ActionSheetPopup.clickItemListener, SubmitCancelListener,View.OnClickListener,SimpleMenuPopup.MenuItemClickListener {


    /**
     * Header sums, set only on a refresh page in loadBankHistoryList: deposit, withdraw and
     * consume money in that order.
     */
    @ViewInject(id = R.id.bank_history_header_money1)
    TextView vHeaderMoney1;

    @ViewInject(id = R.id.bank_history_header_money2)
    TextView vHeaderMoney2;

    @ViewInject(id = R.id.bank_history_header_money3)
    TextView vHeaderMoney3;

    /**
     * Each header cell is resized in setViewData to a third of the screen width.
     */
    @ViewInject(id = R.id.bank_history_layout1)
    View vHeaderLayout1;

    @ViewInject(id = R.id.bank_history_layout2)
    View vHeaderLayout2;

    @ViewInject(id = R.id.bank_history_layout3)
    View vHeaderLayout3;

    @ViewInject(id = R.id.use_bank_history_count)
    TextView vMoneyCount;

    /**
     * Shows the search description; search() fills it and switches it to the orange stroke style.
     */
    @ViewInject(id = R.id.curr_bank_history_desrc)
    TextView vSearchParamsDesrc;

    @injectEntity
    User mUser;

    /**
     * A tap is routed to onClick, which compares the view against vMenu.
     */
    @ViewInject(ClickParams = "onClick", id = R.id.menu)
    View vMenu;

    private SimpleMenuPopup mMenuPopup;

    private MyHScrollView mSuperScrollView;

    /**
     * A tap on the side layout calls hideSideLayout; HandlerBackKey checks its visibility.
     */
    @ViewInject(Click = "hideSideLayout", id = R.id.side_layout)
    RelativeLayout vSideLayout;

    TallyPresenterImpl mPresenter;

    /**
     * Only search() assigns this field, and it sets it to true, so the unfiltered load is not used
     * again after the first search.
     */
    private boolean isSearch;
    private String mSearchParamOperatorType;
    private String mSearchParamstartTime;
    private String mSearchParamendTime;
    /**
     * Empty string when the search has no platform, or the platform id turned into text.
     */
    private String mSearchParamPlatID;
    private String mSearchParamPlatName;
    private String mSearchParamAccound;
    private SearchViewCopy vSearchView;
    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;

    @ViewInject(Click = "clickSearch", id = R.id.action_bar_search)
    View vSearch;

    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;

    @ViewInject(id = R.id.head)
    RelativeLayout mHead;

    @Override
    public int getStatusBackgroundColor() {
        // Opaque ARGB colour; the leading 0xff is full alpha.
        return 0xff136fd4;
    }

    @Override
    public void onLoadData() {
        // Example: before any search, page 2 loads with just the user uuid; after a search, page 2
        // sends all six stored filters plus an empty final argument.
        if (isSearch) {
            mPresenter.searchBankHistoryList(mUser.getUuid(), getCurrentPage(), mSearchParamPlatID, mSearchParamPlatName, mSearchParamAccound,
                    mSearchParamOperatorType, mSearchParamstartTime, mSearchParamendTime, "", this);
        } else {
            mPresenter.loadBankHistoryList(mUser.getUuid(), getCurrentPage(), this);
        }
    }

    public void clickBack() {
        // Back first closes the side layout if it is visible; the fragment finishes only when
        // HandlerBackKey did not consume the press.
        if (!HandlerBackKey()) {
            finish();
        }
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    protected boolean useFooterView() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.bank_history_layout, null);
    }


    @Override
    public void setViewData() {
        super.setViewData();
        // The presenter and adapter are assigned before AutoRefresh starts a load, because
        // onLoadData and loadBankHistoryList use both.
        mPresenter = TallyPresenterImpl.getInstance();
        mSuperScrollView = mHead.findViewById(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();

        mAdapter = new bankHistoryAdapter(getActivity(), mListView, mSuperScrollView);
        ((bankHistoryAdapter) mAdapter).setItemClickListener(this);

        // Page size 20 is what getCurrentPage works with when onLoadData asks for more rows.
        setPageSize(20);

        AutoRefresh();

        mSuperScrollView.setListView((myListView) mListView);

        // Integer division: on a 1080 px screen each header cell is 360 px; on 1081 px it is still
        // 360, leaving one pixel spare.
        int width = Constant.Setting.mScreenWidth / 3;

        ViewGroup.LayoutParams param = vHeaderLayout1.getLayoutParams();
        param.width = width;
        vHeaderLayout1.setLayoutParams(param);

        param = vHeaderLayout2.getLayoutParams();
        param.width = width;
        vHeaderLayout2.setLayoutParams(param);

        param = vHeaderLayout3.getLayoutParams();
        param.width = width;
        vHeaderLayout3.setLayoutParams(param);

        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));
        ((myListView)mListView).addEmptyView(new EmptyLayout(getActivity()));
    }

    public void clickSearch() {
        ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(), new PlatSearchRefundParamsFragment());
    }

    @Override
    protected boolean UseSwipeRefreshView() {
        return true;
    }

    private ActionSheetPopup mPopup;
    private BankHistoryDetailEntity mEntity;
    /**
     * The row and status tag of a status change still waiting for the server; a second change sent
     * before the reply overwrites both.
     */
    private BankHistoryDetailEntity mPendingEntity;
    private String mPendingStatus;
    /**
     * Six shared action items built by InitPopup; clickItem picks from them by index.
     */
    private ActionItem[] mItems;

    /**
     * Builds the popup and its items once, while mPopup is null. clickItem picks items by array
     * index, so the order here must stay in step with it. The tags "set" and "delete" are matched
     * in clickOtherBtn, and every other tag is written into the row's status once the server
     * accepts it. The host
     * activity must be a MainActivity, or the cast fails.
     */
    void InitPopup() {
        if (mPopup == null) {
            mPopup = ((MainActivity) getActivity()).requestPopup();

            mItems = new ActionItem[6];

            ActionItem item = new ActionItem("未到账", "UN_RECEIVED");
            mItems[0] = item;

            item = new ActionItem("已到账", "RECEIVED");
            mItems[1] = item;

            item = new ActionItem("未投资", "UN_INVESTED");
            mItems[2] = item;

            item = new ActionItem("已投资", "INVESTED");
            mItems[3] = item;

            item = new ActionItem("修改", "set");
            mItems[4] = item;

            item = new ActionItem("删除", "delete");
            mItems[5] = item;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing mPopup makes the next row tap request a fresh popup from the activity for the
        // new view.
        mPopup = null;
    }


    @Override
    public void addBankHistorySuccess() {

    }

    @Override
    public void modifyBankHistorySuccess() {
        // The null check stops a repeated success callback from writing a stale status; the row
        // keeps the new status even when the view is gone, and only the redraw is skipped.
        if (mPendingEntity != null) {
            mPendingEntity.status = mPendingStatus;
            mPendingEntity = null;
            if (!invalidSelf()) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void loadBankHistoryList(BankHistoryResult result) {
        // Results that arrive after the view is no longer valid are dropped.
        if (invalidSelf()) {
            return;
        }
        List<BankHistoryDetailEntity> list = result.platFundsDetailList;

        // A refresh replaces the rows and all four totals; a load-more page only appends rows and
        // leaves the totals as they were.
        if (isRefresh()) {
            mAdapter.ResetData(list);
            delayAdapterDataChange();
            vMoneyCount.setText(result.totalMoney);
            vHeaderMoney1.setText(result.depositMoney);
            vHeaderMoney2.setText(result.withdrawMoney);
            vHeaderMoney3.setText(result.consumeMoney);
        } else if (isLoadMore()) {
            mAdapter.append(list);
            mAdapter.notifyDataSetChanged();
        }

        // Gets the page's list whichever branch ran, including a page that matched neither.
        HandlerHasData(list);
        setNomarlStatus();
    }

    @Override
    public void deleteBankHistorySuccess() {
        // If the activity is gone or finishing, the row is not removed from the adapter.
        if (getActivity() != null && !getActivity().isFinishing() && mListView != null) {
            mAdapter.deleteData(mEntity);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mListView, msg);
    }

    @Override
    public void clickItem(BankHistoryDetailEntity entity) {
        mEntity = entity;

        InitPopup();

        ArrayList<ActionItem> items = null;

        // A status of "-" offers only delete. Otherwise the opposite status comes first, then edit
        // for CONSUME, DEPOSIT or WITHDRAW, then delete; e.g. INVESTED with DEPOSIT gives 未投资, 修改,
        // 删除, and any unlisted status such as UN_RECEIVED offers 已到账.
        if ("-".equals(entity.status)) {
            items = new ArrayList<>(1);
            items.add(mItems[5]);
        } else {
            items = new ArrayList<>(3);

            // Both status and operateType must be non-null in this branch, because equals is
            // called on them.
            String operatorType = mEntity.operateType;

            String status = mEntity.status;

            if (status.equals("INVESTED")) {
                items.add(mItems[2]);
            } else if (status.equals("UN_INVESTED")) {
                items.add(mItems[3]);
            } else if (status.equals("RECEIVED")) {
                items.add(mItems[0]);
            } else {
                items.add(mItems[1]);
            }

            if (operatorType.equals("CONSUME") || "DEPOSIT".equals(operatorType)||"WITHDRAW".equals(operatorType)) {
                items.add(mItems[4]);
            }

            items.add(mItems[5]);
        }

        // The chosen items are copied into an array, the form HandlerItem takes.
        int count = items.size();
        ActionItem[] nowItems = new ActionItem[count];

        for (int i = 0; count > i; i++) {
            nowItems[i] = items.get(i);
        }
        mPopup.HandlerItem(nowItems);
        mPopup.ShowPopup(mListView, this);
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Edit hands the tapped row to the edit fragment through EntityFactory; delete only asks
        // for confirmation, and submitListener sends the request.
        if (item.mTag.equals("set")) {
            EntityFactory.AddEntity(mEntity);
            AddAndModifyBankHistoryFragment fragment = new AddAndModifyBankHistoryFragment();
            openFragmentLeft(fragment);
        } else if (item.mTag.equals("delete")) {
            HintPopup.showHint(mListView, "确定删除?", this);
        } else {
            // The new status is applied to the row and the list is redrawn in
            // modifyBankHistorySuccess, so no reload follows a successful change.
            mPendingEntity = mEntity;
            mPendingStatus = item.mTag;
            mPresenter.ModifyBankHistoryStatus(mUser.getUuid(), item.mTag, mEntity.platFundsDetailID, this);
        }

        mPopup.dismiss();
    }

    @Override
    public void submitListener() {
        // Deletes whichever row mEntity holds when the user confirms; the row leaves the list in
        // deleteBankHistorySuccess.
        mPresenter.deleteBankHistory(mUser.getUuid(), mEntity.platFundsDetailID, this);
        // The hint listener is cleared on both confirm and cancel, so this fragment gets at most
        // one answer per prompt.
        HintPopup.clearListener();
    }

    @Override
    public void cancelListener() {
        HintPopup.clearListener();
    }

    public void search(String status, String value, String startTime, String endTime, NewSelectPlatfromResult.AppPlatForm platfrom, String accound) {
        mSearchParamOperatorType = status;
        mSearchParamstartTime = startTime;
        mSearchParamendTime = endTime;
        // Without a platform, both id and name are sent as empty strings.
        if(platfrom!=null){
            mSearchParamPlatID=platfrom.platID+"";
            mSearchParamPlatName=platfrom.platName;
        }else{
            mSearchParamPlatID="";
            mSearchParamPlatName="";
        }
        mSearchParamAccound = accound;
        isSearch = true;
        // The description is restyled after the refresh starts; a null or empty value shows as
        // blank text.
        AutoRefresh();
        hideSideLayout();
        vSearchParamsDesrc.setText(TextUtils.isEmpty(value)?"":value);
        vSearchParamsDesrc.setBackgroundResource(R.drawable.orange_white_stroke_1dp);
        vSearchParamsDesrc.setTextColor(0xfff65e2f);
    }

    @Override
    public boolean HandlerBackKey() {
        // Returns true only when it closed the side layout, which tells callers the press was
        // handled.
        if (vSideLayout.getVisibility() == View.VISIBLE) {
            hideSideLayout();
            return true;
        }
        return false;
    }

    private responseDateListener mSelectListener;
    private requestHideSelectPlatfrom requestHideSelectPlatfrom;

    @Subscribe
    public void PostThread(Calendar calendar) {
        // The chosen date is passed on only while a date listener is set.
        if (mSelectListener != null) {
            mSelectListener.selectDate(calendar);
        }
    }

    @Subscribe
    public void PostThread(BankHistoryDetailEntity entity) {
        // Any posted record only redraws the current rows; no data is reloaded.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void handlerSearch(SearchBankHistoryParam param) {
        search(param.type, param.typeDesrc, param.startDate, param.endDate, param.plat, param.account);
    }

    @Subscribe
    public void PostThread(UpdateAdapterEvent event) {
        // Only update events of type 0 trigger a reload; others are ignored.
        if (event.mType == 0) {
            AutoRefresh();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    public void hideSideLayout() {
        if (vSearchView != null) {
            // The search view is removed only when it is showing and requestHideSelectPlatfrom
            // reports that it did not handle the hide itself.
            if (vSearchView.isShow() && !requestHideSelectPlatfrom.hideSelectPlatfrom()) {
                vSearchView.RemoveView();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v==vMenu){
            // The menu is built on first tap; later taps reuse it and call only showPopup.
            if(mMenuPopup==null){
                mMenuPopup=new SimpleMenuPopup(getActivity());
                mMenuPopup.setMenuItemClickListener(this);
                mMenuPopup.showPopup(v);
                mMenuPopup.setInfos(114.27f, 91, new float[]{0.5583f, 0.4417f}, "新增流水", "我的银行卡");
                mMenuPopup.setBackgroundId(R.drawable.bank_history_menu_bg);
            }else{
                mMenuPopup.showPopup(v);
            }
        }
    }

    @Override
    public void clickOnther() {
        mMenuPopup.dismiss();
    }

    @Override
    public void clickMenuItem(int position) {
        // Position 0 opens a new record form; every other position opens the bank card list.
        if(position==0){
            AddAndModifyBankHistoryFragment fragment=new AddAndModifyBankHistoryFragment();
            openFragmentLeft(fragment);
        }else{
            myBankCardsFragment fragment=new myBankCardsFragment();
            openFragmentLeft(fragment);
        }

        clickOnther();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reloads each time the tab becomes visible, but only once the fragment is attached to an
        // activity.
        if(getActivity()!=null&&isVisibleToUser){
            AutoRefresh();
        }
    }
}
