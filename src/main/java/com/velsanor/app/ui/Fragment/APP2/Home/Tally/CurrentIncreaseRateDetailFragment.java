/*
 * Shows the detail of one record, identified by a refund id, and lets the user change its totals,
 * add, edit or delete roll-in and roll-out operations, or delete the whole record. Every request
 * goes through getNewApi() with this fragment as callback, and loadSuccess branches on the source
 * name of the reply. Most successful changes send currentRecordDetail again instead of patching
 * local state, so mResult, the header values and the list are rebuilt from each reply. Two fields
 * steer the shared popups: mOperatorRollIn tells submit whether to create an operation or edit an
 * existing row, and isRequestDelectRecord tells submitListener which delete to send.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.CurrentDetailResult;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.ui.Activity.App2.CurrentTallyActivity;
import com.velsanor.app.ui.Adapter.New.CurrentOperatorAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.CurrentOperatorPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ModifyIncomePopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback for the API, the list adapter, the operator popup, the confirmation hint,
 * the date picker and the action sheet, so the same instance receives the results of all of them.
 */
public class CurrentIncreaseRateDetailFragment extends SimpleFragment implements
        NewBaseView, ClickItemListener<CurrentDetailResult.DatasBean>,
        PopupListener,SubmitCancelListener,CurrentOperatorPopup.dateChange,
        ActionSheetPopup.clickItemListener {

    /**
     * The latest successful detail reply; it stays null until the first one arrives and is handed
     * to the operator popup before each show.
     */
    private CurrentDetailResult mResult;
    private ModifyIncomePopup mChangeIncomePopup;
    private CurrentOperatorAdapter mAdapter;
    private ColorDrawable actionBarColor;
    private ActionBarAlphaHelper mActionBarAlphaHelper;
    /**
     * Set by whichever delete path opened the confirmation: true for the toolbar delete of the
     * whole record, false for deleting one list row.
     */
    private boolean isRequestDelectRecord;

    /**
     * Use this factory so setViewData can read the record id and the title from the arguments.
     * Without them, mRefundID stays 0 and the title is not set.
     */
    public static CurrentIncreaseRateDetailFragment newInstance(String platName,int refundID) {
        CurrentIncreaseRateDetailFragment fragment = new CurrentIncreaseRateDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("refundID", refundID);
        bundle.putString("platName", platName);
        fragment.setArguments(bundle);
        return fragment;
    }

    private int mRefundID;
    @Bind(R.id.yesterdayIncome) TextView tvYesterdayIncome;
    @Bind(R.id.action_bar_title) TextView tvTitle;
    @Bind(R.id.recycler_id) BaseScaleHeaderRecyclerView vRecycler;
    @Bind(R.id.table1) TextView tvTable1;
    @Bind(R.id.view1) TextView tvValue1;
    @Bind(R.id.view2) TextView tvValue2;
    @Bind(R.id.view3) TextView tvValue3;
    @Bind(R.id.view4) TextView tvValue4;
    @Bind(R.id.view5) TextView tvValue5;
    @Bind(R.id.view6) TextView tvValue6;
    @Bind(R.id.view7) TextView tvValue7;
    @Bind(R.id.money_value) TextView tvMoney;
    @Bind(R.id.total_income_value) TextView tvTotalIncome;
    @Bind(R.id.roll_in_value) TextView tvRollIn;
    @Bind(R.id.roll_out_value) TextView tvRollOut;
    @Bind(R.id.action_bar_layout) View vActionBar;

    /**
     * Reads the arguments, starts the detail request, then builds the list and the fading action
     * bar. The reply is asynchronous and loadSuccess returns early while vRecycler is null.
     */
    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if(bundle!=null){
            mRefundID = bundle.getInt("refundID");
            tvTitle.setText(bundle.getString("platName"));
        }
        getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);
        // The header view is detached from its layout parent and handed to the adapter, so it
        // scrolls as the list's first item.
        View header = findView(R.id.header);
        ViewUtils.removeSelfFromParent(header);
        mAdapter = new CurrentOperatorAdapter(getActivity(),header);
        mAdapter.setItemClickListener(this);
        // A light grey divider, inset 16dp on the left; filterTop is applied to it.
        vRecycler.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL).setBgColor(0xCCCCCCCC).marginLeft(ViewUtils.DIP2PX(getActivity(), 16)).filterTop());

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        // The scaling header needs the same layout manager, the header's top block and a header
        // height of 190dp converted to pixels.
        vRecycler.layoutManager = mLayoutManager;
        vRecycler.headerView = header.findViewById(R.id.current_detail_top_layout);
        vRecycler.headerHeight = ViewUtils.DIP2PX(getActivity(), 190);
        vRecycler.setLayoutManager(mLayoutManager);
        vRecycler.setAdapter(mAdapter);

        // Widths are only known after layout, so the first pre-draw pass computes them once and
        // removes itself. Returning false cancels that one frame so the new widths are drawn at
        // once.
        tvTable1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvTable1.getViewTreeObserver().removeOnPreDrawListener(this);
                // Fills the left half of the screen after the label: with a width of 1080, label
                // left 48 and label width 200, this gives 540 - 48 - 200 = 292px, applied to the
                // first, third and sixth values.
                int width = Constant.Setting.mScreenWidth /2 - tvTable1.getLeft() - tvTable1.getMeasuredWidth();
                ViewUtils.setWidth(width, tvValue1, tvValue3,tvValue6);
                return false;
            }
        });
        // The bar starts fully transparent, and the helper changes this same drawable's alpha as
        // the list scrolls.
        actionBarColor = new ColorDrawable(getResources().getColor(R.color.action_bar_blue));
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecycler.addOnScrollListener(mActionBarAlphaHelper);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    /**
     * Bound by the generated binder to six ids; every case reads mRefundID, so it assumes
     * setViewData has run.
     */
    @OnClick({R.id.action_bar_back,R.id.change_money,R.id.change_income, R.id.rollOutBtn,R.id.edit_mode_layout,R.id.action_bar_delete})
    public void click(View v){
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.change_money:
                // The popup is kept in a field because submit reads the typed value back from it
                // when the request is sent.
                mChangeIncomePopup = new ModifyIncomePopup(getActivity(), new PopupListener() {
                    @Override
                    public void submit() {
                        getNewApi().modifyTotalMoney(getUser().getUuid(),mRefundID,mChangeIncomePopup.getIncome(),CurrentIncreaseRateDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // The total-money case switches the popup to its money style; the income case
                // below keeps the default style.
                mChangeIncomePopup.setChangeMoneyStyle();
                mChangeIncomePopup.showPopup(v);
                break;
            case R.id.change_income:
                mChangeIncomePopup = new ModifyIncomePopup(getActivity(), new PopupListener() {
                    @Override
                    public void submit() {
                        getNewApi().modifyAccruedIncome(getUser().getUuid(),mRefundID,mChangeIncomePopup.getIncome(),CurrentIncreaseRateDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                mChangeIncomePopup.showPopup(v);
                break;
            case R.id.rollOutBtn:
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.showSimpleRollOut(v);
                // Clearing the selected row makes submit create a new roll-out instead of editing
                // an existing operation.
                mOperatorRollIn = null;
                break;
            case R.id.edit_mode_layout:
                ActivityManager.StartActivity(CurrentTallyActivity.class, CurrentTallyActivity.newBundle(mRefundID));
                break;
            case R.id.action_bar_delete:
                // The hint's confirm button calls submitListener, which reads this flag to choose
                // the whole-record delete.
                isRequestDelectRecord = true;
                HintPopup.showHint(v,"确认删除?",this);
                break;
        }
    }

    private CurrentOperatorPopup mOperatorPopup ;
    /**
     * Creates the operator popup only once and reuses it; this fragment serves as its submit
     * listener and date listener.
     */
    private void ensurePopup(){
        if(mOperatorPopup==null) {
            mOperatorPopup = new CurrentOperatorPopup(getActivity(), this);
            mOperatorPopup.setDateChange(this);
        }
    }

    private ActionSheetPopup mPopup;
    /**
     * The list row chosen in clickItem; null means the next operator submit creates a new
     * operation.
     */
    private CurrentDetailResult.DatasBean mOperatorRollIn;
    private ActionSheetPopup.ActionItem[] mActionItems;
    /**
     * Remembers the tapped row and shows an action sheet of modify and delete. The sheet and its
     * two items are built on the first tap only.
     */
    @Override
    public void clickItem(CurrentDetailResult.DatasBean o, int position) {
        mOperatorRollIn = o;
        if(mActionItems==null){
            mPopup = new ActionSheetPopup(getActivity());
            mActionItems = new ActionSheetPopup.ActionItem[2];
            mActionItems[0] = new ActionSheetPopup.ActionItem("修改", "MODIFY");
            mActionItems[1] = new ActionSheetPopup.ActionItem("删除", "DELETE");
        }
        // A row whose operateType is CLOSEOUT is offered only the delete item; every other row
        // gets both.
        mPopup.HandlerItem("CLOSEOUT".equals(o.operateType)?new ActionSheetPopup.ActionItem[]{mActionItems[1]}:mActionItems);
        mPopup.ShowPopup(vRecycler,this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.current_increase_rate_detail_layout);
    }

    @Override
    public void loadSuccess(String source, String json) {
        // Replies can arrive after the view has been destroyed, so each one is dropped if the
        // binding has been cleared or the fragment is no longer valid.
        if(vRecycler==null||invalidSelf())
            return ;
        if("currentRecordDetail".equals(source)){
            CurrentDetailResult result = CurrentDetailResult.parseObject(json,CurrentDetailResult.class);
            if(result.bizSuccess){
                tvMoney.setText(result.totalMoney);
                tvTotalIncome.setText(result.accruedInterest);
                tvYesterdayIncome.setText(result.ydInterest);
                tvValue1.setText(result.investMoney);
                // An empty platform account is shown as a dash.
                tvValue2.setText(result.platAccount.length()==0?"-":result.platAccount);
                tvValue3.setText(result.investDate);
                tvValue4.setText(result.yearRate);
                tvValue5.setText(result.repaymentType);
                tvValue6.setText(result.holdDays);
                // The remark row is only ever made visible here, never hidden, so a later reply
                // without a remark keeps the row visible.
                if(!StringUtils.isEmptyLD(result.remark)){
                    ((View)tvValue7.getParent()).setVisibility(View.VISIBLE);
                    tvValue7.setText(result.remark);
                }
                tvRollIn.setText(result.accruedIn);
                tvRollOut.setText(result.accruedOut);
                // The list is replaced, not appended to, so a refresh after any change shows
                // exactly the server's operations.
                mAdapter.clearData();
                mAdapter.append(result.datas);
                mAdapter.notifyDataSetChanged();
                mResult = result;
                // A popup that is already open gets the fresh result too.
                if(mOperatorPopup!=null)
                    mOperatorPopup.setData(result);
                // Runs only while bottom is still 0, so the measurement is taken once. The 600ms
                // delay gives the list time to lay out its first item.
                if(mActionBarAlphaHelper.bottom==0){
                    // Once laid out, compute the scroll range over which the action bar fades in
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            if(invalidSelf())
                                return ;
                            View headerView = mActionBarAlphaHelper.mLayoutManager.findViewByPosition(0);
                            if(headerView!=null&&vActionBar!=null){
                                int bottom = findView(R.id.current_detail_top_layout).getBottom();
                                int height = vActionBar.getMeasuredHeight();
                                // With the header block's bottom at 570 and a bar height of 150,
                                // bottom becomes 420 and top becomes 270.
                                mActionBarAlphaHelper.bottom = bottom- height;
                                mActionBarAlphaHelper.height = height;
                                mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - height;
                            }
                        }
                    },600);
                }
            }else{
                loadFaile(source,result.errorMsg);
            }
        }
        else if("currentRollOutMoney".equals(source)||"currentRollInMoney".equals(source)){
            // Both kinds of operation reply share one success path: reload the detail.
            HttpResult result = HttpResult.parseObject(json,HttpResult.class);
            if(result.bizSuccess){
                getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);
            }else{
                loadFaile(source,result.errorMsg);
            }
        }
        else if("delCurrentRecord".equals(source)){
            HttpResult result = HttpResult.parseObject(json,HttpResult.class);
            if(result.bizSuccess){
                // The fragment closes first, then the event tells other subscribers that a record
                // was deleted.
                finish();
                EventBus.getDefault().post(new InvestRecordDeleteSuccessEvent());
            }else{
                loadFaile(source,result.errorMsg);
            }
        }
        else if("modifyAccruedIncome".equals(source)||"modifyTotalMoney".equals(source)){
            HttpResult result = HttpResult.parseObject(json,HttpResult.class);
            if(result.bizSuccess){
                getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);
            }else{
                loadFaile(source,result.errorMsg);
            }
        }
        else if("loadCurrentMaxOperatorMoney".equals(source)){
            // This reply is read straight from JSON, not through HttpResult. It sets the popup's
            // upper limit and time for the date picked in dateChange; a reply without bizSuccess
            // changes nothing.
            try {
                JSONObject object = new JSONObject(json);
                if(object.getBoolean("bizSuccess")){
                    mOperatorPopup.setMaxMoney(object.getDouble("totalMoney"));
                    mOperatorPopup.setOperatorTime(object.getString("operateTime"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if("delRollInOut".equals(source)||"modifyRollOperator".equals(source)){
            // Row deletes and row edits refresh the detail without checking bizSuccess.
            getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);
        }
    }

    @Override
    public void loadFaile(String source, String json) {
        // Failures are shown as a hint anchored on the list, unless the view is gone.
        if(invalidSelf()||vRecycler==null)
            return ;
        HintPopup.showHint(vRecycler,json);
    }

    @Override
    public void showLoading() {
    }

    /**
     * The operator popup's confirm button. getSetting returns null when the popup has nothing to
     * send, and then nothing is requested. The roll-out create call sends three values, while
     * roll-in create and both edit calls send two.
     */
    @Override
    public void submit() {
        String[] setting = mOperatorPopup.getSetting();
        if(setting!=null){
            if(mOperatorPopup.isRollOutOperator()){
                // With no selected row this creates a roll-out on the record; with one, it edits
                // that row by its dwRecordID.
                if(mOperatorRollIn==null){
                    getNewApi().currentRollOutMoney(getUser().getUuid(), mRefundID, setting[0], setting[1], setting[2], this);
                }
                else{
                    getNewApi().modifyRollOperator(getUser().getUuid(), mOperatorRollIn.dwRecordID, setting[0], setting[1], this);
                }
            }else{
                if(mOperatorRollIn==null){
                    getNewApi().currentRollInMoney(getUser().getUuid(), mRefundID, setting[0], setting[1], this);
                }else{
                    getNewApi().modifyRollOperator(getUser().getUuid(), mOperatorRollIn.dwRecordID, setting[0], setting[1], this);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * The confirmation hint's confirm button; the flag set by the path that opened the hint
     * chooses between deleting the record and deleting the selected row.
     */
    @Override
    public void submitListener() {
        if(isRequestDelectRecord){
            getNewApi().delCurrentRecord(getUser().getUuid(), mRefundID, this);
        }else{
            getNewApi().delRollInOut(getUser().getUuid(), mOperatorRollIn.dwRecordID, this);
        }
    }

    @Override
    public void cancelListener() {

    }

    /**
     * Each date picked in the operator popup asks the server for the limit on that date, as
     * WITHDRAW when rolling out and DEPOSIT when rolling in; the reply is handled in loadSuccess.
     */
    @Override
    public void dateChange(String value) {
        getNewApi().loadCurrentMaxOperatorMoney(getUser().getUuid(), mRefundID, value, mOperatorPopup.isRollOutOperator() ? "WITHDRAW" : "DEPOSIT", this);
    }

    /**
     * Registers the fragment on EventBus so handlerRecordModify receives events.
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any ModifyInvestEvent closes this screen instead of refreshing it.
     */
    @Subscribe
    public void handlerRecordModify(ModifyInvestEvent event){
        finish();
    }

    @Override
    public void clickCancenBtn() {

    }

    /**
     * Handles the action sheet opened from a list row, so mOperatorRollIn already holds that row.
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        mPopup.dismiss();
        // Clearing the flag makes the confirmation delete only the selected row.
        if("DELETE".equals(item.mTag)){
            isRequestDelectRecord = false;
            HintPopup.showHint(vRecycler,"确认删除?",this);
        }else{
            // A WITHDRAW row opens the popup in roll-out edit mode and any other row in roll-in
            // edit mode. Both are prefilled with the row's time and amount, and the row stays
            // selected so submit edits it.
            if("WITHDRAW".equals(mOperatorRollIn.operateType)){
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.modifyRollOut(vRecycler,mOperatorRollIn.operateTime,mOperatorRollIn.modifyMoney);
            }
            else{
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.modifyRollIn(vRecycler,mOperatorRollIn.operateTime,mOperatorRollIn.modifyMoney);
            }
        }
    }
}
