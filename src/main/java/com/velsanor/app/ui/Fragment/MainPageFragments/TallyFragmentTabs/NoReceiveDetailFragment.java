/*
 * Shows a paged, sideways-scrolling list of refund records under header totals, and lets the user
 * filter, edit, withdraw from and change the status of records. onLoadData asks TallyPresenterImpl
 * for a page, and the answer comes back in requestRefundRecordDetailSuccess, which replaces the
 * list on refresh or appends on load-more. search() stores its filter in fields and switches
 * onLoadData to the filtered request. A tapped row is kept in mClickEntity, and the action sheet,
 * side panels, status changes and event handlers all act on that one shared entity; date picks
 * return over the event bus to whichever panel last claimed mSelectListener.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.RequestSelectDateListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.InvestRecordModifySuccessEvent;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.NoReceiveDetailAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.velsanor.app.ui.Listener.SimpleOperatorListener;
import com.velsanor.app.ui.Listener.requestHideSelectPlatfrom;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.ChangeRefundRecordView;
import com.velsanor.app.ui.widget.PopupSimpleView.ChangeStreamRefundRecordView;
import com.velsanor.app.ui.widget.PopupSimpleView.SearchView;
import com.velsanor.app.ui.widget.PopupSimpleView.WithdrawView;
import com.velsanor.app.ui.widget.view.EmptyLayout;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.RefundRecordWithdrawView;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.requestRefundRecordDetailView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.TagView.TagContainerLayout;
import com.zennolio.library.view.view.TagView.TagModel;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Implements many view and listener interfaces, so most callbacks from the presenter, adapter,
 * popups and side panels land here. They all coordinate through the shared fields mClickEntity,
 * mSelectListener and the search parameters.
 */
public class NoReceiveDetailFragment extends ListFragment

        implements requestRefundRecordDetailView,

        BaseLoadMoreRecyclerAdapter.onNextPageListener,ActionSheetPopup.clickItemListener,BaseLoadMoreRecyclerAdapter.clickListener<NoReceiveDetailResult.RefundRecordDetailListEntity>,
        SearchView.SearchListener,SimpleOperatorListener,RefundRecordWithdrawView,IChangeRefundRecordView,
        TodayRefundView,View.OnClickListener,RequestSelectDateListener

{

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean HandlerBackKey() {
        // The side layout hosts the search, edit and withdraw panels, so while it is visible the
        // back key closes the open panel and is reported as consumed. If it is hidden, false lets
        // the caller handle back normally.
        if(vSideLayout.getVisibility() == View.VISIBLE){
            hideSideLayout();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are detached and panel references dropped before super.onDestroyView(), so the
        // panels and presenter no longer point back at a fragment whose views are gone.
        if(null != mChangeRefundRecordView){
            mChangeRefundRecordView.setRequestDataListener(null);
            mChangeRefundRecordView = null;
        }
        if(null != vSearchView){
            vSearchView.setSearchListener(null);
            vSearchView = null;
        }
        mWithdrawView = null;
        mChangeStreamRefundRecordView = null;
        mPopup = null;
        mPresenter = null;
        super.onDestroyView();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    private MyHScrollView mSuperScrollView;

    @Override
    public int getStatusBackgroundColor() {
        // Opaque blue status bar colour, given as ARGB with a full alpha byte.
        return 0xFF136FD4;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.no_receive_detail_layout,null);
    }


    /**
     * Container that routes touches between the header scroll view and the list, registered in
     * setViewData.
     */
    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;

    @ViewInject(id = R.id.bank_history_layout1)
    View vHeaderLayout1;

    @ViewInject(id = R.id.bank_history_layout2)
    View vHeaderLayout2;

    @ViewInject(id = R.id.bank_history_layout3)
    View vHeaderLayout3;

    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;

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

    /**
     * Tapping the dimmed side layout outside a panel calls hideSideLayout, which closes the panel
     * currently shown.
     */
    @ViewInject(Click = "hideSideLayout", id = R.id.side_layout)
    RelativeLayout vSideLayout;


    @ViewInject(id = R.id.tag_container_layout)
    TagContainerLayout vTagLayout;

    @Override
    public boolean isInjectHere() {
        return true;
    }

    @ViewInject(ClickParams = "onClick", id = R.id.all_no_repayment)
    View vAllNoRepayment;

    @ViewInject(ClickParams = "onClick", id = R.id.all_repayment)
    View vAllRepayment;

    @ViewInject(id = R.id.place_holder_id)
    View vPlaceHolder;

    @ViewInject(id = R.id.edit_layout)
    View vMultiOperatorLayout;

    @ViewInject(ClickParams = "onClick", id = R.id.hide_edit_layout)
    View vHideEditLayout;

    @ViewInject(ClickParams = "onClick", id = R.id.action_bar_multi_operator)
    View vMultiOperatorView;

    @ViewInject(Click = "clickSearch",id = R.id.action_bar_search)
    View vSearch;

    public void clickBack(){
        // The action bar back button reuses the back-key logic: it first closes an open side
        // panel, and only finishes the screen when nothing was open.
        if(!HandlerBackKey()){
            finish();
        }
    }

    @injectEntity
    User mUser;

    private DataSelectFragment mDateSelectfragment;

    public void hideSideLayout(){
        // Panels are checked in a fixed order and only the first visible one is closed per call.
        // For the search panel, hideSelectPlatfrom() is asked first; when it returns true it has
        // handled the hide itself, and only false removes the whole search view. The field it is
        // called on is assigned together with vSearchView, so it is non-null here.
        if(null != vSearchView && vSearchView.isShow()){
            if(!requestHideSelectPlatfrom.hideSelectPlatfrom()){
                vSearchView.RemoveView();
            }
        }else if(null != mChangeRefundRecordView && mChangeRefundRecordView.isShow()){
            mChangeRefundRecordView.RemoveView();
        }else if (null != mChangeStreamRefundRecordView && mChangeStreamRefundRecordView.isShow()){
            mChangeStreamRefundRecordView.RemoveView();
        }else if(null != mWithdrawView && mWithdrawView.isShow()){
            mWithdrawView.RemoveView();
        }
    }

    private Date mSearchDate;

    @Override
    protected void HandlerArgs(Bundle Arg) {
        // The date is optional; without it mSearchDate stays null and setViewData loads the
        // unfiltered list instead of searching that date.
        if(Arg.containsKey("BSearchDate")){
            mSearchDate = (Date) Arg.getSerializable("BSearchDate");
        }
    }

    /**
     * Factory for opening the screen pre-filtered to one date. The Date travels as a Serializable
     * argument under the same key that HandlerArgs reads.
     */
    public static NoReceiveDetailFragment searchDateRefundNewFragment(Date date){
        NoReceiveDetailFragment fragment = new NoReceiveDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("BSearchDate",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean UseSwipeRefreshView() {
        return true;
    }

    private requestHideSelectPlatfrom requestHideSelectPlatfrom;

    private SearchView vSearchView;

    /**
     * Acts as a three-state toggle. The first tap builds the search panel, wires its callbacks and
     * shows it. A tap while it is shown removes it. A later tap reshows it and takes
     * mSelectListener back, since settingClickEntiry may have pointed it at the edit panel.
     */
    public void clickSearch(){
        if(null == vSearchView){
            vSearchView = new SearchView(getActivity(),vSideLayout);
            vSearchView.setSearchListener(this);
            // The search view receives picked dates through mSelectListener and is also the object
            // asked to hide its platform picker.
            mSelectListener = vSearchView;
            requestHideSelectPlatfrom = vSearchView;
            vSearchView.createNoReceiveSearchView(mSearchDate);
            vSearchView.ShowView();
        }else if(vSearchView.isShow()){
            vSearchView.RemoveView();
        }else{
            mSelectListener = vSearchView;
            vSearchView.ShowView();
        }
    }

    TallyPresenterImpl mPresenter;

    @Override
    public void setViewData() {
        super.setViewData();
        // The presenter is fetched here rather than at construction, so onLoadData must not run
        // before setViewData.
        mPresenter = TallyPresenterImpl.getInstance();

        mSuperScrollView = mHead.findViewById(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();
        // The adapter and list share the header scroll view, so the header and every row scroll
        // sideways together.
        mAdapter = new NoReceiveDetailAdapter(getActivity(),mListView,mSuperScrollView);
        ((NoReceiveDetailAdapter)mAdapter).setItemClickListener(this);
        mSuperScrollView.setListView((myListView) mListView);

        // Each of the three header columns gets a third of the screen width; for example, a
        // 1080-pixel-wide screen gives 360 pixels per column.
        int columnWidth = Constant.Setting.mScreenWidth / 3;
        ViewGroup.LayoutParams LP = vHeaderLayout1.getLayoutParams();
        LP.width = columnWidth;
        vHeaderLayout1.setLayoutParams(LP);

        LP = vHeaderLayout2.getLayoutParams();
        LP.width = columnWidth;
        vHeaderLayout2.setLayoutParams(LP);

        LP = vHeaderLayout3.getLayoutParams();
        LP.width = columnWidth;
        vHeaderLayout3.setLayoutParams(LP);

        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView,2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView,1));

        // The six tag models are later looked up by index in search(): 0 unreceived, 1 received, 2
        // bad debt, 3 transferred, 4 all, 5 early repayment. Their order here must therefore stay
        // fixed.
        mCheckLists = new ArrayList<TagModel>(6);

        TagModel model  = new TagModel("未回款",Color.WHITE,0xFFF65E2F,"UN_BACKED");
        // Only the first tag is shown at start; search() rebuilds the visible tags from
        // mCheckLists.
        vTagLayout.addTag(model);
        mCheckLists.add(model);

        model  = new TagModel("已回款",Color.WHITE,0xFF2FB2F6,"BACKED");
        mCheckLists.add(model);

        model  = new TagModel("坏　账",Color.WHITE,0xFF737994,"BAD_DEBTS");
        mCheckLists.add(model);

        model  = new TagModel("已转让",Color.WHITE,0xFF737994,"TRANSFERED");
        mCheckLists.add(model);

        model  = new TagModel("全　部",Color.WHITE,0xFFF65E2F,"all");
        mCheckLists.add(model);

        model  = new TagModel("提　前",Color.WHITE,0xFF2FB2F6,"AHEAD_REFUND");
        mCheckLists.add(model);


        ((myListView)mListView).addEmptyView(new EmptyLayout(getActivity()));

        // Without a preset date the list loads unfiltered. With one, a search covering the four
        // status keys runs with that date as both start and end, and no platform or account.
        if(null == mSearchDate){
            onRefresh();
        }else{
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mSearchDate);
            String param = TimeUtils.formatCalendar(calendar);
            // The formatted date is trimmed by its first two characters before being used as the
            // search bound.
            param = param.substring(2,param.length());
            // The key "BACKED2" is written this way on purpose: search() checks it with
            // contains(), and a plain "BACKED" would also match inside "UN_BACKED".
            search("UN_BACKED,BACKED2,BAD_DEBTS,TRANSFERED","" + param,""+param,null,"");
        }

    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void requestRefundRecordDetailSuccess(NoReceiveDetailResult result) {
        // The response may arrive after the screen has closed or its views were released; in that
        // case it is dropped so no detached view is touched.
        if(getActivity() == null || getActivity().isFinishing() || touchControlLayout == null){
            return;
        }
        List<NoReceiveDetailResult.RefundRecordDetailListEntity> results = result.getRefundRecordDetailList();
        // A full page of 20 rows marks that another page may exist.
        if(results.size() == 20){
            setHasMore(true);
        }
        // A refresh replaces the rows and rewrites the four header totals, while a load-more only
        // appends rows. The header therefore always reflects the response of the latest refresh.
        if(isRefresh()){
            mAdapter.ResetData(results);
            delayAdapterDataChange();
            vHeaderText1.setText(result.getTotalMoney());
            vHeaderText2.setText(result.getTotalPricipal());
            vHeaderText3.setText(result.getTotalInterest());
            vHeaderText4.setText(result.getYearRate());
        }
        if(isLoadMore()){
            mAdapter.append(results);
            mAdapter.notifyDataSetChanged();
        }
        setNomarlStatus();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String message) {
        if(null != mRootView){
            HintPopup.showHint(mRootView,message);
        }
    }

    @Override
    protected int getDefaultPage() {
        // Paging starts at 1, so the first request after a refresh asks for page 1.
        return 1;
    }

    /**
     * Once search() sets this to true, every later refresh and load-more uses the stored filter
     * fields below instead of the plain listing.
     */
    private boolean isSearch;

    private String mSearchParamStatus;

    private String mSearchParamStartDate;

    private String mSearchParamEndDate;

    private String mSearchParamPlatfromName;

    private String mSearchParamPlatfromAccount;

    private String mSearchParamPlatfromID;

    @Override
    public void onLoadData() {

        // Both requests pass the current page number; the filtered one also sends the
        // early-repayment flag, the status list, the platform name, ID and account, and the date
        // range.
        if(isSearch){
            mPresenter.searchRefundRecord(mUser.getUuid(),isAheadRefund,mSearchParamStatus,getCurrentPage(),mSearchParamPlatfromName,mSearchParamPlatfromID,mSearchParamPlatfromAccount,mSearchParamStartDate,mSearchParamEndDate,this);
        }else{
            mPresenter.getRefundRecordDetail(mUser.getUuid(),getCurrentPage(),this);
        }
    }

    @Override
    public void onNextPage() {

    }

    private ActionSheetPopup.ActionItem[] mItems;

    private ActionSheetPopup mPopup;

    /**
     * Row last tapped. The action sheet, side panels, withdraw result and delete event all act on
     * this entity, so it must still be the row that started the operation.
     */
    private NoReceiveDetailResult.RefundRecordDetailListEntity mClickEntity;

    @Override
    public void clickItem(NoReceiveDetailResult.RefundRecordDetailListEntity param) {
        // The action set depends on the row, checked in this order. An early repayment gets set 5
        // (edit, details). Terms of exactly "0/0" with any status other than UN_BACKED get set 4
        // (edit only). A current account gets set 1 (withdraw, edit). Anything else gets set 2
        // (status switch, edit, details).
        mClickEntity = param;
        InitPopup();
        if(param.isAheadRefund()){
            mPopup.HandlerItem(getActionItems(5));
        }else if ("0/0".equals(param.getTerms()) && !"UN_BACKED".equals(param.getStatus())){
            mPopup.HandlerItem(getActionItems(4));
        }else if(param.isCurrent()){
            mPopup.HandlerItem(getActionItems(1));
        }else{
            mPopup.HandlerItem(getActionItems(2));
        }
        mPopup.ShowPopup(mHead,this);
    }


    /**
     * Builds the action list from the shared mItems array by index, so InitPopup must have filled
     * mItems first.
     */
    ActionSheetPopup.ActionItem[] getActionItems(int type){

        ActionSheetPopup.ActionItem[] results = null;
        int index = 0;
        switch (type){
            case 1: // 活期
                results = new ActionSheetPopup.ActionItem[2];
                results[0] = mItems[0];
                results[1] = mItems[1];
                break;
            case 2: // 定期
                results = new ActionSheetPopup.ActionItem[3];
                // Fixed-term rows get one status choice that flips the current state: a received
                // row is offered "unreceived" (index 3), any other row "received" (index 4).
                if(mClickEntity.isBacked()){
                    results[0] = mItems[3];
                }else{
                    results[0] = mItems[4];
                }
                results[2] = mItems[7];
                results[1] = mItems[1];
                break;
            case 3:
                results = new ActionSheetPopup.ActionItem[4];
                int currStatusIndex = 0;
                if(mClickEntity.isUnBacked()){
                    currStatusIndex = 3;
                }else if (mClickEntity.isBacked()){
                    currStatusIndex = 4;
                }else if(mClickEntity.isTransfered()){
                    currStatusIndex = 5;
                }else if(mClickEntity.isBadDebts()){
                    currStatusIndex = 6;
                }
                for (int i = 2; 7 > i; i ++){
                    if(currStatusIndex == i){
                        continue;
                    }
                    results[index++] = mItems[i];
                }
            case 4:
                results = new ActionSheetPopup.ActionItem[1];
                results[0] = mItems[1];
                break;
            case 5: // 提前还款
                results = new ActionSheetPopup.ActionItem[2];
                results[0] = mItems[1];
                results[1] = mItems[7];
                break;
        }
        return results;
    }

    /**
     * Created once and reused. The popup comes from the hosting MainActivity, so this fragment has
     * to live inside it. Indices 0 to 7 are withdraw, edit, a status title, the four statuses,
     * then details; each item's tag is what clickOtherBtn dispatches on.
     */
    void InitPopup(){
        if(null == mPopup){
            mPopup = ((MainActivity)getActivity()).requestPopup();
            mItems = new ActionSheetPopup.ActionItem[8];

            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("提现","Withdraw");
            mItems[0] = item;

            item = new ActionSheetPopup.ActionItem("修改","Set");
            mItems[1] = item;

            item = new ActionSheetPopup.ActionItem("更改回款状态","");
            item.setIsTitle();
            mItems[2] = item;

            item = new ActionSheetPopup.ActionItem("未回款","UN_BACKED");
            mItems[3] = item;

            item = new ActionSheetPopup.ActionItem("已回款","BACKED");
            mItems[4] = item;

            item = new ActionSheetPopup.ActionItem("已转让","TRANSFERED");
            mItems[5] = item;

            item = new ActionSheetPopup.ActionItem("坏账","BAD_DEBTS");
            mItems[6] = item;

            item = new ActionSheetPopup.ActionItem("查看详情","show");
            mItems[7] = item;
        }
    }


    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem mActionItem) {
        mPopup.dismiss();
        String mTag = mActionItem.mTag;
        // Dispatch is by the tag of the chosen item. Any tag other than Withdraw, Set or show is
        // treated as a status key to apply to the tapped row.
        if(mTag.equals("Withdraw")){
            withdrawClickEntity();
        }else if(mTag.equals("Set")){
            settingClickEntiry();
        }else if(mTag.equals("show")){
            RefundDetailFragment fragment = new RefundDetailFragment();
            Bundle bundle = new Bundle();
            // The invest record ID is turned into an int before being handed to the detail page as
            // its "Bid" argument.
            bundle.putInt("Bid",Integer.valueOf(mClickEntity.getInvestRecordID()));
            fragment.setArguments(bundle);
            ActivityManager.OpenFragmentLeft((BaseAppCompatActivity)getActivity(),fragment,"RefundDetail");
        }else{
            // The new status is written to the row and the list redrawn immediately, without
            // waiting for the server reply; changeStatusSuccess only shows a toast.
            mClickEntity.setStatus(mTag);
            mPresenter.changeTodayRefundStatus(mUser.getUuid(),new String[] {""+mClickEntity.getRefundRecordID()},mActionItem.mTag,this);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 提现
     */
    void withdrawClickEntity(){
        // The withdraw panel is built on first use and then reused, refilled from mClickEntity
        // every time it opens.
        if(null == mWithdrawView){
            mWithdrawView = new WithdrawView(getActivity(),vSideLayout);
            mWithdrawView.CreateView();
            mWithdrawView.setOperatorListener(this);
        }
        mWithdrawView.setViewData(mClickEntity);
        mWithdrawView.ShowView();
    }

    private ChangeRefundRecordView mChangeRefundRecordView;

    private ChangeStreamRefundRecordView mChangeStreamRefundRecordView;

    private WithdrawView mWithdrawView;

    /**
     * 设置　定期or活期的详细信息
     */
    void settingClickEntiry(){
        // Current accounts open the stream edit panel, and all other rows open the fixed-term
        // panel. Only the fixed-term panel needs dates, so only it becomes the target of
        // mSelectListener and gets this fragment as its date request listener.
        if(mClickEntity.isCurrent()){
            if(null == mChangeStreamRefundRecordView){
                mChangeStreamRefundRecordView = new ChangeStreamRefundRecordView(getActivity(),vSideLayout);
                mChangeStreamRefundRecordView.CreateView();
                mChangeStreamRefundRecordView.setOperatorListener(this);
            }
            mChangeStreamRefundRecordView.setViewData(mClickEntity);
            mChangeStreamRefundRecordView.ShowView();
        }else{
            if(null == mChangeRefundRecordView){
                mChangeRefundRecordView = new ChangeRefundRecordView(getActivity(),vSideLayout);
                mChangeRefundRecordView.CreateView();
                mChangeRefundRecordView.setOperatorListener(this);
                mChangeRefundRecordView.setRequestDataListener(this);
            }
            mSelectListener = mChangeRefundRecordView;
            mChangeRefundRecordView.setViewData(mClickEntity);
            mChangeRefundRecordView.ShowView();
        }

    }
    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    private List<TagModel> mCheckLists;

    @Override
    public void cancelSearch() {
        // Closing the search from inside the panel also hides the shared side layout directly.
        vSearchView.RemoveView();
        vSideLayout.setVisibility(View.GONE);
    }

    private boolean isAheadRefund;

    @Override
    public void search(String param, String startTime, String endTime, PlatfromCategory.PlatfromEntity entity, String accound) {
        isSearch = true;
        // Removing every "2" turns the marker back into the status the server expects. For
        // example, "UN_BACKED,BACKED2,BAD_DEBTS,TRANSFERED" becomes
        // "UN_BACKED,BACKED,BAD_DEBTS,TRANSFERED".
        mSearchParamStatus = param.replace("2","");
        mSearchParamStartDate = startTime;
        mSearchParamEndDate = endTime;
        // Without a selected platform, both its ID and name are sent as empty strings.
        mSearchParamPlatfromID = entity == null ? "" : ""+entity.getEntityID();
        mSearchParamPlatfromName = entity == null ? "" : entity.getPlatName();
        mSearchParamPlatfromAccount = accound;

        vTagLayout.removeAllTags();

        // Counts the status keys found; when all four are present, their tags are replaced by the
        // single "all" tag. With three statuses selected, those three tags stay.
        int backSize = 0;
        if(param.contains("UN_BACKED")){
            vTagLayout.addTag(mCheckLists.get(0));
            backSize ++;
        }
        if(param.contains("BACKED2")){
            vTagLayout.addTag(mCheckLists.get(1));
            backSize ++;
        }
        if(param.contains("BAD_DEBTS")){
            vTagLayout.addTag(mCheckLists.get(2));
            backSize ++;
        }
        if(param.contains("TRANSFERED")){
            vTagLayout.addTag(mCheckLists.get(3));
            backSize ++;
        }
        if(backSize == 4){
            vTagLayout.removeAllTags();
            vTagLayout.addTag(mCheckLists.get(4));
        }
        // The early-repayment flag is reset on every search, so it only holds while the current
        // filter contains AHEAD_REFUND; its tag is added after the status tags.
        isAheadRefund = false;
        if(param.contains("AHEAD_REFUND"))
        {
            vTagLayout.addTag(mCheckLists.get(5));
            isAheadRefund = true;
        }

        // AutoRefresh starts a refresh, so the filtered list restarts from the first page.
        AutoRefresh();
    }

    private responseDateListener mSelectListener;

    /**
     * Receives the Calendar picked in the date dialog over the event bus, forwards it to the panel
     * that last claimed mSelectListener, then closes the dialog.
     */
    @Subscribe
    public void PostThread(Calendar mEvent){
        if(null != mSelectListener){
            mSelectListener.selectDate(mEvent);
        }
        mDateSelectfragment.dismiss();
    }

    @Override
    public void requestSelectDate(Calendar param) {
        // The dialog fragment is created once and reused, preset to the requested date each time
        // it is shown.
        if(null == mDateSelectfragment){
            mDateSelectfragment = new DataSelectFragment();
            mDateSelectfragment.setStyle(DialogFragment.STYLE_NO_TITLE,0);
        }
        mDateSelectfragment.setSelectDate(param);
        mDateSelectfragment.show(getFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    public void submitOperator(int type) {
        switch (type){
            case 1: // 提现

                // The withdraw panel returns an Object array: index 0 is the amount as a String,
                // index 1 a Boolean telling whether everything is withdrawn. In that case the row
                // is removed from the list at once.
                Object[] params = (Object[])mWithdrawView.obtainParams();
                String changeMoney = (String)params[0];
                mPresenter.refundRecordWithdraw(mUser.getUuid(),mClickEntity.getRefundRecordID(),changeMoney,this);
                boolean isWithdrawAll = (Boolean) params[1];
                if(isWithdrawAll){
                    mAdapter.deleteData(mClickEntity);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case 2: // 修改定期
                // The fixed-term panel returns a String array whose two entries are passed to the
                // presenter in reverse order (index 1 first, then index 0), along with the row's
                // existing return date and ID.
                String[] strParam = mChangeRefundRecordView.obtainParams();
                mAdapter.notifyDataSetChanged();
                mPresenter.modifyConstantRefundRecord(mUser.getUuid(),strParam[1],mClickEntity.getReturnDate(),strParam[0],mClickEntity.getRefundRecordID(),this);
                break;
            case 3: // 修改活期
                // The stream panel returns a single String, sent with the row's received flag,
                // return date, principal and ID.
                String param = (String) mChangeStreamRefundRecordView.obtainParams();
                mAdapter.notifyDataSetChanged();
                mPresenter.modifyCurrentRefundRecord(mUser.getUuid(),mClickEntity.isBacked(),param,mClickEntity.getReturnDate(),mClickEntity.getPricipal(),mClickEntity.getRefundRecordID(),this);
                break;
        }
        // Every submit path ends by closing the open panel through hideSideLayout.
        cancelOperator();
    }

    @Override
    public void cancelOperator() {
        hideSideLayout();
    }

    @Override
    public void loadRefundSuccess(todayRefundRecordResult param) {

    }

    @Override
    public void loadWeekRefundSuccess(monthRefundRecordResult param) {

    }

    @Override
    public void changeReocrdSuccess() {
        ToastUtil.showMessage("修改成功");
    }

    @Override
    public void changeStatusSuccess() {
        ToastUtil.showMessage("状态修改成功");
    }

    @Override
    public void refundRecordWithdrawSuccess(String interest, String pricipal, String totalMoney) {
        // Same guard as for the list response: a late reply after the screen closed is ignored.
        if(getActivity() == null || getActivity().isFinishing() || touchControlLayout == null){
            return;
        }
        // The amounts the server returns overwrite the tapped row, which is correct only while
        // mClickEntity is still the row that was withdrawn from.
        mClickEntity.setInterest(interest);
        mClickEntity.setPricipal(pricipal);
        mClickEntity.setRefundTotalMoney(totalMoney);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // The multi-operator button toggles edit mode. Opening it makes the placeholder INVISIBLE
        // rather than GONE, so it still takes up space, shows the bulk bar and clears any earlier
        // selection. Closing hides both.
        if(v == vMultiOperatorView){
            if(vMultiOperatorLayout.getVisibility() == View.GONE){
                vPlaceHolder.setVisibility(View.INVISIBLE);
                vMultiOperatorLayout.setVisibility(View.VISIBLE);
                // Edit mode is switched on and off through static calls on EditViewHolder, so it
                // applies to every row holder at once.
                EditViewHolder.openEditMode();
                ((NoReceiveDetailAdapter)mAdapter).clearSelectItems();
            }else{
                vPlaceHolder.setVisibility(View.GONE);
                vMultiOperatorLayout.setVisibility(View.GONE);
                EditViewHolder.cancelEditMode();
            }
            mAdapter.notifyDataSetChanged();
        }else if(v == vAllRepayment){
            // Bulk "received": collects the IDs of the selected rows, marks each row locally and
            // sends all IDs in one status request. With no selection nothing is sent, but edit
            // mode is still closed.
            if(((NoReceiveDetailAdapter)mAdapter).existSelectItem()){
                List<NoReceiveDetailResult.RefundRecordDetailListEntity> mList = ((NoReceiveDetailAdapter)mAdapter).getSelectItems();
                int size = mList.size();
                String[] results = new String[size];
                for (int i = 0; size > i; i++){
                    NoReceiveDetailResult.RefundRecordDetailListEntity entity = mList.get(i);
                    results[i]="" + entity.getRefundRecordID();
                    entity.setStatus("BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(),results,"BACKED",this);
                ((NoReceiveDetailAdapter)mAdapter).clearSelectItems();
            }
            // Reuses the close-edit branch, which also redraws the list so the local status
            // changes appear.
            onClick(vHideEditLayout);
        }else if(v == vAllNoRepayment){
            // Same flow as the bulk "received" branch, but sets the rows to UN_BACKED.
            if(((NoReceiveDetailAdapter)mAdapter).existSelectItem()){
                List<NoReceiveDetailResult.RefundRecordDetailListEntity> mList = ((NoReceiveDetailAdapter)mAdapter).getSelectItems();
                int size = mList.size();
                String[] results = new String[size];
                for (int i = 0; size > i; i++){
                    NoReceiveDetailResult.RefundRecordDetailListEntity entity = mList.get(i);
                    results[i]="" + entity.getRefundRecordID();
                    entity.setStatus("UN_BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(),results,"UN_BACKED",this);
                ((NoReceiveDetailAdapter)mAdapter).clearSelectItems();
            }
            onClick(vHideEditLayout);
        }else if(v == vHideEditLayout){
            vPlaceHolder.setVisibility(View.GONE);
            vMultiOperatorLayout.setVisibility(View.GONE);
            EditViewHolder.cancelEditMode();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any change to an invest record elsewhere triggers a full reload of the list.
     */
    @Subscribe
    public void PostThread(InvestRecordModifySuccessEvent mEvent){
        AutoRefresh();
    }

    /**
     * A deleted invest record is taken to be the row last tapped, and that row is removed locally
     * without reloading.
     */
    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent mEvent){
        ((NoReceiveDetailAdapter)mAdapter).deleteData(mClickEntity);
        mAdapter.notifyDataSetChanged();
    }
}
