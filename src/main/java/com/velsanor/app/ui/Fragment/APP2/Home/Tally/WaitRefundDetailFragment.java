/*
 * Shows a paged list of pending refund records under a three-slot summary header, loaded through
 * getNewApi with the user's uuid and the current page, optionally filtered by a SearchRefundParam.
 * Responses come back as raw strings in loadSuccess, which parses them, appends rows, sets the
 * empty view and refills the header. Tapping a row opens an action sheet whose entries depend on
 * the row's state; a status entry sends changeTodayRefundStatus, while "Modify" hands the row to
 * ModifyRefundFragment through EntityFactory, and when the fragment becomes visible again it takes
 * the edited entity back and submits it through the presenter. Edit mode marks several selected
 * rows repaid or unpaid in one request, and event-bus events start a new search or a reload.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.SearchRefundParam;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.New.WaitRefundDetailAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.RefundDetailTopLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ChangeDataStatus;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaitRefundDetailFragment extends RecyclerSimpleFragment<WaitRefundDetailAdapter> implements NewBaseView,ChangeDataStatus<WaitRefundDetailResult.WaitRefundDetailBean>,IChangeRefundRecordView,ClickItemListener<WaitRefundDetailResult.WaitRefundDetailBean>,ActionSheetPopup.clickItemListener {

    /**
     * Chooses which getWaitRefundDetail overload loadListData calls; set by a searchDate argument
     * or a search event, cleared by the search button.
     */
    private boolean isSearch;
    private SearchRefundParam mSearchParam;

    /**
     * Last successful result; fillRefundConfig does nothing until it is set.
     */
    private WaitRefundDetailResult mResult;
    /**
     * mTables receives the amounts and mValues the captions, both from the top layout and indexed
     * 0 to 2 by slot.
     */
    private TextView[] mTables;
    private TextView[] mValues;
    /**
     * Which figure slot 1 shows: 0 principal, 1 interest, 2 prize.
     */
    private int status;



    /**
     * Row last tapped; read by getActionItems and clickOtherBtn, and updated after a modify
     * round-trip.
     */
    private WaitRefundDetailResult.WaitRefundDetailBean mClickEntity;
    private ActionSheetPopup mPopup;
    /**
     * Built once on first use; each menu is a new array made from these four items.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;

    @Bind(R.id.edit_layout)
    View vMultiOperatorLayout;

    @Bind(R.id.refund_detail_top_layout)
    RefundDetailTopLayout vTopLayuot;

    @Bind(R.id.wait_refund_empty_layout)
    View vEmpty;


    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.wait_refund_detail_layout,null);
    }

    /**
     * Passes this as the callback, so the reply reaches loadSuccess or loadFaile with type
     * "getWaitRefundDetail".
     */
    @Override
    public void loadListData() {

        if (isSearch){
            getNewApi().getWaitRefundDetail(mUser.getUuid(), getCurrPage(),mSearchParam, this);
        }else{

            getNewApi().getWaitRefundDetail(mUser.getUuid(), getCurrPage(), this);

        }

    }

    @Override
    public boolean autoFindView() {
        return true;
    }



    User mUser;

    TallyPresenterImpl mPresenter;

    /**
     * mUser is read before anything else because loadListData and changeRefundStatus both need its
     * uuid.
     */
    @Override
    public void setViewData() {
        super.setViewData();

        mUser = getUser();

        Bundle bundle = getArguments();

        // A "searchDate" argument, as set by searchDateRefundNewFragment, starts the fragment in
        // search mode for that single day, with the same formatted day as both start and end.
        if (bundle != null && bundle.containsKey("searchDate")){

            Date date = (Date) bundle.getSerializable("searchDate");

            isSearch = true;

            SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");

            String sear = format.format(date);

            mSearchParam = new SearchRefundParam("UN_BACKED,BACKED,TRANSFERED,BAD_DEBTS",sear,sear,"","",true,"");


        }

        onRefresh();

        mLayoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new WaitRefundDetailAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);

        vRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL,1, Color.LTGRAY));

        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        vRecyclerView.addItemDecoration(headersDecor);

        mTables = vTopLayuot.getTables();

        int i = 0;
        // Gives every amount view the same fixed colour, and the loop below does the same for
        // every caption.
        for (int count = mTables.length;count > i;i++){
            mTables[i].setTextColor(-1078234);
        }

        mValues = vTopLayuot.getValues();

        i = 0;
        for (int count = mValues.length;count > i;i++){
            mValues[i].setTextColor(-8355712);
        }

        // The 13dp bounds are needed because setCompoundDrawables draws a drawable at its own
        // bounds, and without them the icon would not appear.
        int widthHeight = ViewUtils.DIP2PX(getActivity(),13);
        Drawable drawable;
        Resources res = getResources();
        drawable = res.getDrawable(R.mipmap.switch_text_icon);
        drawable.setBounds(0, 0, widthHeight, widthHeight);
        mValues[1].setCompoundDrawables(null, null, drawable, null);
        mValues[1].setCompoundDrawablePadding(ViewUtils.DIP2PX(getActivity(), 4));

        mValues[0].setText("待收总额");
        mValues[2].setText("待收年化");

        ((View)mValues[1].getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap moves slot 1 to the next figure, e.g. from 2, (2 + 1) % 3 gives 0, back
                // to principal.
                status = (status + 1) % 3;
                fillRefundConfig();
            }
        });


        vTopLayuot.drawDividers(-3355444,1);

        mPresenter = TallyPresenterImpl.getInstance();
    }


    // the second summary item cycles through principal, interest and prize
    void fillRefundConfig(){

        // Before the first successful load the header keeps only the captions set in setViewData.
        if (mResult != null){

            // Brings an out-of-range 3 back to principal.
            if (3 == status){
                status = 0;
            }

            TextView textView = mTables[1];
            TextView tableTextVIew = mValues[1];
            if (status == 0){

                tableTextVIew.setText("待收本金");

            textView.setText(mResult.duePricipal);

            }else if (status == 1){

                tableTextVIew.setText("待收利息");

            textView.setText(mResult.dueInterest);

            }else if (status ==2 ){

                tableTextVIew.setText("待收奖励");

            textView.setText(mResult.duePrize);

            }

            // Slots 0 and 2 always show the total and the annual rate.
            mTables[0].setText(mResult.waitTotalMoney);
            mTables[2].setText(mResult.yearRate);
        }

    }

    @OnClick({R.id.action_bar_back,R.id.action_bar_search,R.id.edit_mode_layout,R.id.hide_edit_layout,R.id.all_no_repayment,R.id.all_repayment})
    public void click(View v){

        switch (v.getId()){
            case R.id.action_bar_back:

                finish();

                break;
            case R.id.action_bar_search:

                // The next plain reload falls back to the unfiltered list unless requestSearch
                // sets a new filter.
                isSearch = false;
                SearchRefundParamsFragment.jumpSearch((BaseAppCompatActivity) getActivity(),false);

                break;
            case R.id.edit_mode_layout:


                mAdapter.switchEditMode();

                // The operator bar shows or hides with the adapter's edit mode.
                ViewUtils.showView(vMultiOperatorLayout,mAdapter.isEditMode());

                break;
            case R.id.hide_edit_layout:


                mAdapter.switchEditMode();
                vMultiOperatorLayout.setVisibility(View.GONE);

                break;
            case R.id.all_no_repayment:

                // Collects the ids of all selected rows, marks each as unpaid locally, and sends
                // one request whose status argument is taken from the first selected row.
                if (mAdapter.existSelectItem()){
                    List<WaitRefundDetailResult.WaitRefundDetailBean> datas = mAdapter.getSelectData();

                    int count = datas.size();
                    String[] ids = new String[count];
                    for (int i = 0;count > i;i++){
                        WaitRefundDetailResult.WaitRefundDetailBean entity = datas.get(i);
                        ids[i] = entity.refundRecordID + "";
                        entity.setRefundStatus(false);
                    }

                    changeRefundStatus(ids,datas.get(0).status);

                }

                // Edit mode is left and the bar hidden even when nothing was selected.
                mAdapter.switchEditMode();

                vMultiOperatorLayout.setVisibility(View.GONE);
                break;

            case R.id.all_repayment:

                // Same steps as the unpaid case, but each selected row is marked as repaid.
                if (mAdapter.existSelectItem()){

                    List<WaitRefundDetailResult.WaitRefundDetailBean> datas = mAdapter.getSelectData();


                    int count = datas.size();
                    String[] ids = new String[count];
                    for (int i = 0;count > i;i++){
                        WaitRefundDetailResult.WaitRefundDetailBean entity = datas.get(i);
                        ids[i] = entity.refundRecordID + "";
                        entity.setRefundStatus(true);
                    }

                    changeRefundStatus(ids,datas.get(0).status);
                }


                mAdapter.switchEditMode();

                vMultiOperatorLayout.setVisibility(View.GONE);

                break;
            default:
                break;
        }
    }

    /**
     * Sends a one-row request with the row's own status field, which clickOtherBtn sets just
     * before calling this.
     */
    @Override
    public void changeData(WaitRefundDetailResult.WaitRefundDetailBean waitRefundDetailBean, int position, int type) {

        changeRefundStatus(new String[]{waitRefundDetailBean.refundRecordID + ""},waitRefundDetailBean.status);

    }


    /**
     * Builds a fragment that setViewData will start in search mode for the given day.
     */
    public static WaitRefundDetailFragment searchDateRefundNewFragment(Date date){

        WaitRefundDetailFragment fragment = new WaitRefundDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("searchDate",date);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadFaile(String type, String msg) {


        // vEmpty is null once the views are unbound, so a late failure does nothing.
        if (vEmpty != null){
            HintPopup.showHint(vEmpty,msg);
            vEmpty.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void loadSuccess(String type, String msg) {

        // Drops replies that arrive after the fragment or its list is gone.
        if (invalidSelf() || vRecyclerView == null){
            return;
        }

        if ("getWaitRefundDetail".equals(type)){

            WaitRefundDetailResult result = HttpResult.parseObject(msg, WaitRefundDetailResult.class);
            if (result.bizSuccess){

                mResult = result;

                // On a refresh the old rows are cleared first, so page one replaces the list
                // rather than adding to it.
                if (isRefresh()){

                    mAdapter.clearData();

                }

                // Checked before the append: the empty view shows only when the list and the new
                // page are both empty, so a later page with no rows keeps the view hidden.
                vEmpty.setVisibility(mAdapter.getList().size() == 0 && result.appRefunds.size() == 0 ? View.VISIBLE : View.GONE);

                mAdapter.append(result.appRefunds);

                handlerHasMoreData(result.appRefunds);

                setNomarlStatus();
                mAdapter.notifyDataSetChanged();

                // Refills the header from the mResult just stored.
                fillRefundConfig();
            }else{

                vEmpty.setVisibility(View.VISIBLE);
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();

            }

        }else if ("changeTodayRefundStatus".equals(type)){


        }
    }

    /**
     * The reply comes back to loadSuccess with type "changeTodayRefundStatus", which leaves the
     * list unchanged.
     */
    void changeRefundStatus(String[] ids,String status){

            getNewApi().changeTodayRefundStatus(mUser.getUuid(),ids,status,this);

    }

    /**
     * A search event swaps in the new filter and reloads from the start.
     */
    @Subscribe
    public void requestSearch(SearchRefundParam param){

        isSearch = true;
        mSearchParam = param;

        onRefresh();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any delete event reloads the whole list.
     */
    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event){

        onRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The hint can arrive before the fragment is attached, when mUser and mPresenter are not
        // set yet.
        if (getActivity() == null){
            return;
        }

        if (isVisibleToUser){

            // Takes back the row that clickOtherBtn placed in EntityFactory for editing; submits
            // its edits and copies them onto the tapped row so the list shows them before
            // changeReocrdSuccess redraws it.
            WaitRefundDetailResult.WaitRefundDetailBean entity = EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);
            if (entity!= null){

                mPresenter.modifyConstantRefundRecord(mUser.getUuid(),entity.interest,entity.returnDate,entity.principal,entity.refundRecordID,this);

                if (mClickEntity != null){

                    mClickEntity.principal = entity.principal;
                    mClickEntity.interest = entity.interest;
                    mClickEntity.returnDate = entity.returnDate;
                    mClickEntity.totalRealMoney = entity.totalRealMoney;

                }
            }

        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void changeReocrdSuccess() {

        // Skips the toast and redraw once the views are unbound.
        if (invalidSelf() || vEmpty == null){
            return;
        }

        Toast.makeText(getActivity(),"修改成功",Toast.LENGTH_SHORT).show();

        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadFaile(String msg) {

    }

    /**
     * Picks the menu from mClickEntity, which must be set: unpaid or bad-debt rows get repaid,
     * modify and details; early-refund or transferred rows get modify and details; repaid rows get
     * unpaid, modify and details; any other row gets null.
     */
    ActionSheetPopup.ActionItem[] getActionItems(){

        if (mActionItems == null){
            mActionItems = new ActionSheetPopup.ActionItem[4];
            mActionItems[0] = new ActionSheetPopup.ActionItem("未回款","UN_BACKED");

            mActionItems[1] = new ActionSheetPopup.ActionItem("已回款","BACKED");
            mActionItems[2] = new ActionSheetPopup.ActionItem("修改","Modify");
            mActionItems[3] = new ActionSheetPopup.ActionItem("查看详情","Show");
        }

        if (mClickEntity.isUnBacked()||mClickEntity.isBadDebts()){

            return new ActionSheetPopup.ActionItem[]{mActionItems[1],mActionItems[2],mActionItems[3]};

        }else if (mClickEntity.isAheadRefund ==1||mClickEntity.isTransfered()){

            return new ActionSheetPopup.ActionItem[]{mActionItems[2],mActionItems[3]};

        }else if (mClickEntity.isBacked()){

            return new ActionSheetPopup.ActionItem[]{mActionItems[0],mActionItems[2],mActionItems[3]};

        }else{
            return null;
        }
    }

    @Override
    public void clickItem(WaitRefundDetailResult.WaitRefundDetailBean bean, int position) {
        // The popup is created once and reused, and only its items are replaced on each tap.
        mClickEntity = bean;
        if (mPopup == null){

            mPopup = new ActionSheetPopup(getActivity());

        }

        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(vRecyclerView,this);

    }

    @Override
    public void clickCancenBtn() {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // A status entry puts its tag in the row's status and sends it, e.g. choosing "已回款" sends
        // "BACKED" for that row's id.
        if (mClickEntity != null){

            if("Show".equals(item.mTag)){
                ActivityManager.StartActivity(RefundDetailActivity.class,RefundDetailActivity.createParams(mClickEntity.investRecordID));
            }else if ("Modify".equals(item.mTag)){

                EntityFactory.AddEntity(mClickEntity);
                ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(),new ModifyRefundFragment());

            }else{
                mClickEntity.status = item.mTag;

                changeData(mClickEntity,0,0);
                mAdapter.notifyDataSetChanged();


            }

            // Dismissed only when a row was tapped, after any of the three actions.
            mPopup.dismiss();

        }
    }
}
