/*
 * Shows one investment record and its refund entries. The record id comes from the "Bid" argument,
 * and two requests go out through the TallyPresenterImpl singleton with the user's uuid; their
 * results arrive in loadDetailSuccess, which fills the text views and adapter, and in
 * getInvestRecordSuccess, which keeps mDetail. Tapping a row opens an action sheet whose choices
 * depend on that entry's status. A plain status change goes to the presenter; ahead refund and
 * debt transfer open aheadRefundPopup, and submit() sends its amount. Delete asks for confirmation
 * and posts InvestRecordDeleteSuccessEvent on success; edit hands mDetail to P2PTallyActivity.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.InvestRecordDetail;
import com.velsanor.app.entity.InvestRecord_Result;
import com.velsanor.app.entity.RecordDetailResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.RefundDetailAdapter;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.aheadRefundPopup;
import com.velsanor.app.view.InvestRecordView;
import com.velsanor.app.view.RefundRecordDetailView;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.changeTallyAeadView;
import com.velsanor.app.view.getInvestRecordView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.EventBus;

public class RefundDetailFragment extends BaseFragment implements RefundRecordDetailView,
        BaseLoadMoreRecyclerAdapter.clickListener<RecordDetailResult.RefundRecordListEntity>,
        ActionSheetPopup.clickItemListener,TodayRefundView,View.OnClickListener,SubmitCancelListener,
        InvestRecordView,getInvestRecordView,changeTallyAeadView,PopupListener{

    @ViewInject(id = R.id.action_bar_layout)
    View vActionBarLayout;

    @ViewInject(id = R.id.action_bar_back,Click = "clickBack")
    View vBack;

    /**
     * isInjectEntity returns true for this page only in this group; setViewData reads
     * mUser.getUuid(), so it must be filled before then.
     */
    @injectEntity
    User mUser;

    @ViewInject(id = R.id.view1)
    TextView view1;
    @ViewInject(id = R.id.view2)
    TextView view2;
    @ViewInject(id = R.id.view3)
    TextView view3;
    @ViewInject(id = R.id.view5)
    TextView view5;
    @ViewInject(id = R.id.view6)
    TextView view6;
    @ViewInject(id = R.id.view7)
    TextView view7;
    @ViewInject(id = R.id.view8)
    TextView view8;
    @ViewInject(id = R.id.view9)
    TextView view9;
    @ViewInject(id = R.id.view10)
    TextView view10;
    @ViewInject(id = R.id.view13)
    TextView view13;
    @ViewInject(id = R.id.view20)
    TextView view20;
    @ViewInject(id = R.id.view21)
    TextView view21;

    /**
     * Set in setViewData and cleared in onDestroyView; the callbacks below assume it is still set.
     */
    TallyPresenterImpl mPresenter;
    @ViewInject(id = R.id.recycler_id)
    RecyclerView vRecyclerView;

    RefundDetailAdapter mAdapter;

    @ViewInject(id = R.id.table1)
    View table1;
    @ViewInject(id = R.id.table2)
    View table2;
    @ViewInject(id = R.id.table3)
    View table3;
    @ViewInject(id = R.id.table5)
    View table5;
    @ViewInject(id = R.id.table6)
    View table6;
    @ViewInject(id = R.id.table8)
    View table8;
    @ViewInject(id = R.id.table9)
    View table9;
    @ViewInject(id = R.id.table13)
    View table13;


    @ViewInject(id = R.id.refund_detail_layout1)
    View vLayout1;
    @ViewInject(id = R.id.refund_detail_layout2)
    View vLayout2;
    @ViewInject(id = R.id.refund_detail_layout3)
    View vLayout3;
    @ViewInject(id = R.id.layout8)
    View vLayout8;

    @ViewInject(id = R.id.detail_refund_money)
    TextView vRefundMoney;

    /**
     * Stays 0 when the arguments carry no "Bid".
     */
    int mRecordID;

    /**
     * ClickParams routes this view and the two below to onClick(View), which tells them apart by
     * identity.
     */
    @ViewInject(id = R.id.delete_layout,ClickParams = "onClick")
    View vDelete;
    @ViewInject(id = R.id.edit_layout,ClickParams = "onClick")
    View vEdit;

    @ViewInject(id = R.id.remark_layout,ClickParams = "onClick")
    View vRemarkLayout;

    private ActionSheetPopup mPopup;
    private aheadRefundPopup mAheadRefundPopup;
    /**
     * The refund row last tapped; getActionItems, clickOtherBtn and submit all act on it.
     */
    private RecordDetailResult.RefundRecordListEntity mClickEntity;
    /**
     * Null until getInvestRecordSuccess arrives, since nothing orders it against the detail
     * request.
     */
    private InvestRecordDetail mDetail;

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // Assumes a non-null bundle; a missing key leaves the id at 0.
        if (bundle.containsKey("Bid"))
            mRecordID = bundle.getInt("Bid");
    }

    @Override
    public int getContentBackgrColor() {
        return 0xFFFFFFFF;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xFF136FD4;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.refund_detail_layout, null);
    }

    @Override
    public void setViewData() {
        mPresenter = TallyPresenterImpl.getInstance();
        ViewUtils.setSameWidth(table1,table2,table3,table5,table6,table8,table9,table13);
        // Both requests use the same id and their replies can come back in either order.
        mPresenter.getRecordDetail(mUser.getUuid(), mRecordID, this);
        mPresenter.getInvestRecordByID(mUser.getUuid(), mRecordID, this);
        // Default params are replaced so each row fills the list's width and wraps its height.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });//设置为垂直布局,这也是默认的
        vRecyclerView.addItemDecoration(new RecyclerDivider(this.getActivity(), LinearLayoutManager.VERTICAL).setBgColor(0xffc7c8cc));
        mAdapter = new RefundDetailAdapter(getActivity());
        vRecyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Widths need the laid-out view tree, so they are set just before the first draw.
        vLayout1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run only once.
                vLayout1.getViewTreeObserver().removeOnPreDrawListener(this);
                // Half the screen minus 15 dp: on a 1080 px screen where 15 dp is 45 px, each
                // block gets 540 − 45 = 495 px. Returning false skips this frame so the new widths
                // show on the next one.
                int W = Constant.Setting.mScreenWidth / 2 - ViewUtils.DIP2PX(RefundDetailFragment.this.getActivity(), 15);
                ViewUtils.setWidth(W, vLayout1, vLayout2, vLayout3, vLayout8);
                return false;
            }
        });
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void loadDetailSuccess(RecordDetailResult result) {
        // Clearing before appending makes a reload after changeTallyAheadSuccess replace the rows
        // instead of adding duplicates.
        mAdapter.clear();
        mAdapter.appendToList(result.getRefundRecordList());
        HandlerUI(result);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * refund_way_values and refund_way_keys are matched by index: the matched value's position
     * picks the label shown in view9.
     */
    private void HandlerUI(RecordDetailResult result){
        RecordDetailResult.AppInvestRecordEntity info = result.getAppInvestRecord();
        try {
            String[] key = getActivity().getResources().getStringArray(R.array.refund_way_values);
            // The scan runs from the end, so if a value appears twice the higher index wins.
            for (int i = key.length - 1; i >= 0; i--) {
                if (key[i].equals(info.getRepayMentType())) {
                    view9.setText(getActivity().getResources().getStringArray(R.array.refund_way_keys)[i]);
                    break;
                }
            }
        }catch (Exception e){

        }
        view1.setText(info.getPlatName());
        view2.setText(info.getPlatAccount());
        view3.setText(info.getInvestDate());
        view5.setText(info.getInvestMoney());
        view6.setText(info.getRealInterest());
        view7.setText(info.getYearRate());
        view8.setText(info.getLimitTime());
        view10.setText(info.getCurrentTerm());
        view13.setText(info.getRemark());
        view20.setText(info.getValueDate());
        view21.setText(info.getCashMoney());

        vRefundMoney.setText(result.getTotalUnBackedMoney());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(view21,msg);
    }

    /**
     * Rows already marked ahead refund or debt transfer only get a hint saying their status cannot
     * be changed; other rows open the action sheet.
     */
    @Override
    public void clickItem(RecordDetailResult.RefundRecordListEntity entity) {
        if (entity.isAheadRefund()){
            HintPopup.showHint(vActionBarLayout,"提前回款不可更改状态");
        }else if (entity.isTransfered()){
            HintPopup.showHint(vActionBarLayout,"债权转让不可更改状态");
        } else {
            mClickEntity = entity;
            initPopup();
            mPopup.HandlerItem(getActionItems());
            mPopup.ShowPopup(vActionBarLayout, this);
        }
    }

    /**
     * The six items are built once and cached in mActionItems; item 0 is the title. Each case
     * leaves out the entry's current status: unbacked gives title, backed, bad debts, ahead refund
     * and transfer; backed gives title, unbacked and bad debts; bad debts gives title, unbacked
     * and backed. Any other status returns null. The tags double as the status strings sent to the
     * presenter.
     */
    ActionSheetPopup.ActionItem[] getActionItems(){
        if (mActionItems == null) {
            mActionItems = new ActionSheetPopup.ActionItem[6];
            ActionSheetPopup.ActionItem item0 = new ActionSheetPopup.ActionItem("更改回款状态", "");
            item0.setIsTitle();
            mActionItems[0] = item0;
            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("未回款", "UN_BACKED");
            mActionItems[1] = item;
            ActionSheetPopup.ActionItem item1 = new ActionSheetPopup.ActionItem("已回款", "BACKED");
            mActionItems[2] = item1;
            ActionSheetPopup.ActionItem item2 = new ActionSheetPopup.ActionItem("坏账", "BAD_DEBTS");
            mActionItems[3] = item2;
            ActionSheetPopup.ActionItem item3 = new ActionSheetPopup.ActionItem("提前回款", "AheadRefund");
            mActionItems[4] = item3;
            ActionSheetPopup.ActionItem item4 = new ActionSheetPopup.ActionItem("债权转让", "DebtTransfer");
            mActionItems[5] = item4;
        }
        if (mClickEntity.isUnBacked()) {
            return new ActionSheetPopup.ActionItem[]{
                    mActionItems[0],
                    mActionItems[2], mActionItems[3], mActionItems[4], mActionItems[5]
            };
        }else if (mClickEntity.isBacked()) {
            return new ActionSheetPopup.ActionItem[]{
                    mActionItems[0],
                    mActionItems[1], mActionItems[3]
            };
        }else if (mClickEntity.isBadDebts()) {
            return new ActionSheetPopup.ActionItem[]{
                    mActionItems[0],
                    mActionItems[1],mActionItems[2]
            };
        }
        return null;
    }

    /**
     * Checks run in this order and the first true one wins; 0 means none matched.
     */
    int geActionType(){
        if (mClickEntity.isUnBacked())
            return 1;
        else if (mClickEntity.isBacked())
            return 2;
        else if (mClickEntity.isTransfered())
            return 3;
        else if (mClickEntity.isBadDebts())
            return 4;
        return 0;
    }

    void initPopup(){
        if (mPopup == null){
            // The popup is borrowed from the host, so this cast throws if the host is not
            // MainActivity.
            mPopup = ((MainActivity)getActivity()).requestPopup();
        }
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Both popup styles share one lazily created aheadRefundPopup, and the style is reset
        // before each show; the amount is handled later in submit().
        if ("AheadRefund".equals(item.mTag)){
            if (mAheadRefundPopup == null){
                mAheadRefundPopup = new aheadRefundPopup(getActivity(),getActivity().getSupportFragmentManager(),this);
            }
            mAheadRefundPopup.setAheadRefundStyle();
            mAheadRefundPopup.showPopup(view1);
        }else if ("DebtTransfer".equals(item.mTag)){
            if (mAheadRefundPopup == null){
                mAheadRefundPopup = new aheadRefundPopup(getActivity(),getActivity().getSupportFragmentManager(),this);
            }
            mAheadRefundPopup.setDebtTransferStyle();
            mAheadRefundPopup.showPopup(view1);
        }else {
            mPresenter.changeTodayRefundStatus(mUser.getUuid(),
                    new String[]{"" + mClickEntity.getRefundRecordID()}, item.mTag,
                    this);
            // The row is updated locally right away, before any reply, and changeStatusSuccess
            // does not reload it.
            mClickEntity.setStatus(item.mTag);
        }
        mAdapter.notifyDataSetChanged();
        mPopup.dismiss();
    }

    private ActionSheetPopup.ActionItem[] mActionItems;
    @Override
    public void changeStatusSuccess() {


    }

    @Override
    public void loadRefundSuccess(todayRefundRecordResult result) {

    }

    /**
     * Drops the popups and the presenter so they are not held past the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        if (mAheadRefundPopup != null)
            mAheadRefundPopup = null;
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

    public void clickBack(){
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == vDelete) {
            // This page is passed as the SubmitCancelListener, so confirming leads to
            // submitListener.
            HintPopup.showHint(mRootView, "确认删除?", this);
        } else if (v == vEdit){
            // mDetail is handed over through EntityFactory before the editing activity starts.
            EntityFactory.AddEntity(mDetail);
            ActivityManager.StartActivity(P2PTallyActivity.class);
        }else {
            String remark = view13.getText().toString();
            // Only remarks longer than 10 characters open the full-text page: 11 characters opens
            // it, 10 does nothing.
            if (remark.length() > 10) {
                Bundle bundle = new Bundle();
                bundle.putString("remark", remark);
                showRemarkFragment fragment = new showRemarkFragment();
                fragment.setArguments(bundle);
                ActivityManager.OpenFragment((BaseAppCompatActivity) getActivity(), fragment);
            }
        }
    }

    @Override
    public void submitListener() {
        // Deleting waits for mDetail, because its InvestRecordID is needed; success comes back in
        // deleteInvestRecordSuccess.
        if (mDetail != null)
            mPresenter.delectInvestRecord(mUser.getUuid(), mDetail.getInvestRecordID(), this);
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void loadInvestRecordSuccess(InvestRecord_Result result) {

    }

    @Override
    public void deleteInvestRecordSuccess() {
        // Other screens subscribed on the default EventBus hear about the deletion before this
        // page closes.
        EventBus.getDefault().post(new InvestRecordDeleteSuccessEvent());
        finish();
    }

    @Override
    public void modifyRecordSuccess() {

    }

    @Override
    public void getInvestRecordSuccess(InvestRecordDetail result) {
        mDetail = result;
    }

    @Override
    public void changeTallyAheadSuccess() {
        // Reloads the detail so loadDetailSuccess replaces the rows with the server's view after
        // an ahead refund or transfer.
        mPresenter.getRecordDetail(mUser.getUuid(), mRecordID, this);
    }

    @Override
    public void submit() {
        // Double.valueOf only checks the format: "12.5" passes, "12,5" or an empty string throws,
        // shows the format hint and stops. The raw text, not the parsed number, is what gets sent.
        String text = mAheadRefundPopup.getInputContent();
        try{
            Double.valueOf(text);
        }catch (NumberFormatException e){
            HintPopup.showHint(vBack,"您输入的金额格式有误");
            return;
        }
        // The popup's current style picks the request; both get the same user, selected time, row
        // id and amount.
        if (mAheadRefundPopup.isAheadRefundStyle())
            mPresenter.setAheadfund(mUser.getUuid(),mAheadRefundPopup.getSelecTime(),mClickEntity.getRefundRecordID(),mAheadRefundPopup.getInputContent(),this);
        else
            mPresenter.setDebtTransfer(mUser.getUuid(),mAheadRefundPopup.getSelecTime(),mClickEntity.getRefundRecordID(),mAheadRefundPopup.getInputContent(),this);
    }

    @Override
    public void cancel() {

    }


    @Override
    public void loadWeekRefundSuccess(monthRefundRecordResult result) {

    }
}
