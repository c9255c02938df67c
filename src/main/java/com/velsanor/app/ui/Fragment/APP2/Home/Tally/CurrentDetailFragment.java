/*
 * Shows one tally record, loaded by its refundID through currentRecordDetail. Users can roll money
 * in or out, edit or delete single roll entries, change total money or accrued income, or delete
 * the whole record. setViewData reads the arguments, sends the first detail request, and sets up a
 * list with a scrolling header and an action bar that starts transparent. Each request made here
 * passes this fragment as its callback, so results come back to loadSuccess or loadFaile and are
 * told apart by a type string. Successful writes send a new detail request, which redraws the
 * screen. The shared popup callbacks submit and submitListener act on whatever mOperatorRollIn and
 * isRequestDelectRecord hold at that moment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
 * The fragment itself is the listener for the API, the adapter's item clicks, the operator popup
 * (submit and dateChange), the confirmation popup (submitListener), and the action sheet
 * (clickOtherBtn).
 */
public class CurrentDetailFragment extends SimpleFragment implements
        NewBaseView,
        ClickItemListener<CurrentDetailResult.DatasBean>,
        PopupListener, SubmitCancelListener,
        CurrentOperatorPopup.dateChange,
        ActionSheetPopup.clickItemListener {

    /**
     * The view binder fills these fields from the content layout, and unbind sets them back to
     * null.
     */
    @Bind(R.id.yesterdayIncome)
    TextView tvYesterdayIncome;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.recycler_id)
    BaseScaleHeaderRecyclerView vRecycler;
    @Bind(R.id.table1)
    TextView tvTable1;
    /**
     * loadSuccess fills tvValue1 to tvValue7 in this order: invested money, repayment type, value
     * date, yearly rate, invest date, platform account and remark.
     */
    @Bind(R.id.view1)
    TextView tvValue1;
    @Bind(R.id.view2)
    TextView tvValue2;
    @Bind(R.id.view3)
    TextView tvValue3;
    @Bind(R.id.view4)
    TextView tvValue4;
    @Bind(R.id.view5)
    TextView tvValue5;
    @Bind(R.id.view6)
    TextView tvValue6;
    @Bind(R.id.view7)
    TextView tvValue7;

    @Bind(R.id.money_value)
    TextView tvMoney;
    @Bind(R.id.total_income_value)
    TextView tvTotalIncome;
    @Bind(R.id.roll_in_value)
    TextView tvRollIn;
    @Bind(R.id.roll_out_value)
    TextView tvRollOut;
    @Bind(R.id.action_bar_layout)
    View vActionBar;




    /**
     * mResult holds the last successful detail result and stays null until the first load. It is
     * handed to the operator popup before each show.
     */
    private CurrentDetailResult mResult;
    private CurrentOperatorAdapter mAdapter;
    private CurrentOperatorPopup mOperatorPopup;
    /**
     * mOperatorRollIn holds the roll entry picked from the list. When it is null, submit creates a
     * new roll-in or roll-out; otherwise submit modifies this entry.
     */
    private CurrentDetailResult.DatasBean mOperatorRollIn;
    private ModifyIncomePopup mChangeIncomePopup;
    /**
     * This flag is true when delete started from the action bar, which deletes the whole record.
     * It is false when delete started from the action sheet, which deletes one roll entry.
     */
    private boolean isRequestDelectRecord;

    private ActionBarAlphaHelper mActionBarAlphaHelper;
    private ColorDrawable actionBarColor;
    /**
     * mRefundID stays 0 when no arguments are set, because it is only assigned from the bundle.
     */
    private int mRefundID;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // These keys must match the ones written in newInstance.
            mRefundID = bundle.getInt("refundID");
            tvTitle.setText(bundle.getString("platName"));
        }
        // The response arrives in loadSuccess with type "currentRecordDetail".
        getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);
        View header = findView(R.id.header);
        // The header is detached from its layout parent before it goes to the adapter, because a
        // View can have only one parent. This way it scrolls as the first row of the list.
        ViewUtils.removeSelfFromParent(header);
        mAdapter = new CurrentOperatorAdapter(getActivity(), header);
        mAdapter.setItemClickListener(this);
        vRecycler.addItemDecoration(new RecyclerDivider(getContext(), 1)
                .setBgColor(0xcccccccc)
                .marginLeft(ViewUtils.DIP2PX(getActivity(), 16))
                .filterTop());
        // Rows without their own layout params get full width and wrap-content height.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        // The scaling recycler reads layoutManager, headerView and headerHeight (190dp converted
        // to pixels) straight from these fields, so they are set before the adapter.
        vRecycler.layoutManager = mLayoutManager;
        vRecycler.headerView = header.findViewById(R.id.current_detail_top_layout);
        vRecycler.headerHeight = ViewUtils.DIP2PX(getActivity(), 190);
        vRecycler.setLayoutManager(mLayoutManager);
        vRecycler.setAdapter(mAdapter);

        tvTable1.getViewTreeObserver()
                .addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {

                            @Override
                            public boolean onPreDraw() {
                                // The listener removes itself on its first pre-draw, so the width
                                // is computed once, after layout has given tvTable1 a position and
                                // size. With a screen 1080 wide, a left of 48 and a width of 200,
                                // leftGap is 540 - 48 - 200 = 292. Returning false cancels that
                                // one draw pass.
                                tvTable1.getViewTreeObserver().removeOnPreDrawListener(this);
                                // 左边的文字
                                int leftGap = Constant.Setting.mScreenWidth / 2 - tvTable1.getLeft() - tvTable1.getMeasuredWidth();
                                ViewUtils.setWidth(leftGap, tvValue1, tvValue3, tvValue5);
                                return false;
                            }
                        });

        // 处理Header 变化
        actionBarColor = new ColorDrawable(getResources().getColor(R.color.action_bar_blue));
        // The bar starts fully transparent over the header. The helper gets this same drawable
        // object, so any alpha change it makes shows on the action bar directly.
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecycler.addOnScrollListener(mActionBarAlphaHelper);

    }

    @OnClick({R.id.action_bar_back,
            R.id.change_money,
            R.id.change_income,
            R.id.rollInBtn ,
            R.id.rollOutBtn,
            R.id.edit_mode_layout,
            R.id.action_bar_delete ,

    })
    public void click(View v) {
        // All seven bound views lead here, and the view ID picks the action.
        switch (v.getId()) {
            case R.id.action_bar_delete:
                // Setting the flag to true makes the confirmation's submitListener delete the
                // whole record instead of a roll entry.
                isRequestDelectRecord = true;
                HintPopup.showHint(v, "确认删除?", this);
                break;
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.edit_mode_layout:
                // The editor is opened with only the refundID. handlerRecordModify closes this
                // screen whenever a ModifyInvestEvent is posted.
                ActivityManager.StartActivity(CurrentTallyActivity.class,
                        CurrentTallyActivity.newBundle(mRefundID));
                break;
            case R.id.rollInBtn:
                // The popup gets the latest mResult before it shows. mOperatorRollIn is cleared so
                // that submit creates a new roll-in instead of editing the last entry picked.
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.showRollIn(v);
                mOperatorRollIn = null;
                break;
            case R.id.change_money:
                // A new popup is built on each click, and its submit sends whatever amount
                // getIncome returns. Success sends a new detail request from loadSuccess.
                mChangeIncomePopup = new ModifyIncomePopup(getActivity(), new PopupListener() {
                    @Override
                    public void submit() {
                        getNewApi().modifyTotalMoney(getUser().getUuid(),mRefundID,
                                mChangeIncomePopup.getIncome(),CurrentDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // setChangeMoneyStyle is the only difference from the accrued-income branch below.
                mChangeIncomePopup.setChangeMoneyStyle();
                mChangeIncomePopup.showPopup(v);

                break;
            case R.id.change_income:
                mChangeIncomePopup = new ModifyIncomePopup(getActivity(), new PopupListener() {
                    @Override
                    public void submit() {
                        getNewApi().modifyAccruedIncome(getUser().getUuid(),mRefundID,
                                mChangeIncomePopup.getIncome(),CurrentDetailFragment.this);
                    }

                    @Override
                    public void cancel() {

                    }
                });
                // This branch uses the popup's default style and sends modifyAccruedIncome.
                mChangeIncomePopup.showPopup(v);

                break;
            case R.id.rollOutBtn:
                // This mirrors rollInBtn but opens the popup in roll-out mode, so
                // isRollOutOperator sends submit to the withdraw calls.
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.showRollOut(v);
                mOperatorRollIn = null;
                break;

            default:
                break;

        }

    }

    private void ensurePopup() {
        // The operator popup is built once and reused. The fragment acts as both its submit
        // listener and its date-change listener.
        if (mOperatorPopup == null) {
            mOperatorPopup = new CurrentOperatorPopup(getActivity(), this);
            mOperatorPopup.setDateChange(this);
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.current_detail_layout);
    }


    /**
     * The factory stores both values in the arguments that setViewData reads.
     */
    public static CurrentDetailFragment newInstance(String platName, int refundID) {
        CurrentDetailFragment fragment = new CurrentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("refundID", refundID);
        bundle.putString("platName", platName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Responses that arrive after unbind, or while invalidSelf reports true, are dropped.
        if (vRecycler != null && !invalidSelf()) {
            if ("currentRecordDetail".equals(type)) {
                CurrentDetailResult result = CurrentDetailResult.parseObject(msg, CurrentDetailResult.class);
                if (result.bizSuccess) {
                    tvMoney.setText(result.totalMoney);
                    tvTotalIncome.setText(result.accruedInterest);
                    tvYesterdayIncome.setText(result.ydInterest);
                    tvValue1.setText(result.investMoney);
                    tvValue2.setText(result.repaymentType);
                    tvValue3.setText(result.valueDate);
                    tvValue4.setText(result.yearRate);
                    tvValue5.setText(result.investDate);
                    tvValue6.setText(result.platAccount);
                    // The remark row's parent is made visible only when the remark is non-empty.
                    if (!StringUtils.isEmptyLD(result.remark)) {
                        ((View)tvValue7.getParent()).setVisibility(View.VISIBLE);
                        tvValue7.setText(result.remark);
                    }

                    tvRollIn.setText(result.accruedIn);
                    tvRollOut.setText(result.accruedOut);

                    // The list is replaced as a whole: cleared, refilled from result.datas, then
                    // notified.
                    mAdapter.clearData();
                    mAdapter.append(result.datas);
                    mAdapter.notifyDataSetChanged();
                    mResult = result;
                    // An operator popup that already exists is updated too, so it doesn't keep the
                    // data from the previous load.
                    if (mOperatorPopup != null) {
                        mOperatorPopup.setData(result);
                    }
                    // A bottom of 0 means the fade range hasn't been measured yet, so it is worked
                    // out once, 600 ms after the first successful load. With a header bottom of
                    // 570 and an action bar height of 150, bottom becomes 420, height 150 and top
                    // 270.
                    if (mActionBarAlphaHelper.bottom == 0) {
                        AndroidUtil.runDelayOperator(new Runnable() {
                            @Override
                            public void run() {
                                if (!invalidSelf()) {
                                    View headerView = mActionBarAlphaHelper.mLayoutManager.findViewByPosition(0);
                                    if (headerView != null && vActionBar != null) {
                                        View top = findView(R.id.current_detail_top_layout);
                                        int bottom = top.getBottom();
                                        int offset = vActionBar.getMeasuredHeight();
                                        mActionBarAlphaHelper.bottom =  bottom - offset;
                                        mActionBarAlphaHelper.height = offset;
                                        mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - offset;
                                    }
                                }
                            }
                        }, 600);

                    }

                } else {
                    // A response whose business result failed shows its errorMsg through
                    // loadFaile.
                    loadFaile(type, result.errorMsg);
                }

            } else if ("currentRollOutMoney".equals(type) || "currentRollInMoney".equals(type)) {
                HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
                if (result.bizSuccess) {
                    // A successful roll-in or roll-out sends a new detail request, which redraws
                    // the totals and the list.
                    getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);


                } else {
                    loadFaile(type, result.errorMsg);
                }
            } else if ("delCurrentRecord".equals(type)) {
                HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
                if (result.bizSuccess) {
                    // A successful delete closes this screen and posts
                    // InvestRecordDeleteSuccessEvent for any subscribers.
                    finish();
                    EventBus.getDefault().post(new InvestRecordDeleteSuccessEvent());
                } else {
                    loadFaile(type, result.errorMsg);
                }

            } else if ("modifyAccruedIncome".equals(type) || "modifyTotalMoney".equals(type)) {
                HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
                if (result.bizSuccess) {
                    getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);

                } else {
                    loadFaile(type, result.errorMsg);
                }

            } else if ("loadCurrentMaxOperatorMoney".equals(type)) {
                // This response answers dateChange. The raw JSON gives the popup its maximum
                // amount and operation time, and malformed JSON is only printed.
                try {
                    JSONObject json = new JSONObject(msg);
                    if (json.getBoolean("bizSuccess")) {
                        mOperatorPopup.setMaxMoney(json.getDouble("totalMoney"));
                        mOperatorPopup.setOperatorTime(json.getString("operateTime"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if ("delRollInOut".equals(type)
                    || "modifyRollOperator".equals(type)) {
                // These two types send a new detail request without parsing the response body.
                getNewApi().currentRecordDetail(getUser().getUuid(), mRefundID, this);

            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Errors are shown as a hint anchored on the list, under the same guard as loadSuccess.
        if (!invalidSelf() && vRecycler != null) {
            HintPopup.showHint(vRecycler, msg);
        }
    }

    /**
     * mActionItems and mPopup are created together, so the null check on mActionItems covers both.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;
    private ActionSheetPopup mPopup;

    // 点击了转入转出的记录
    @Override
    public void clickItem(CurrentDetailResult.DatasBean bean, int position) {
        // The entry is kept for the later delete (submitListener) or modify (clickOtherBtn, then
        // submit).
        mOperatorRollIn = bean;
        if (mActionItems == null) {
            mPopup = new ActionSheetPopup(getActivity());
            mActionItems = new ActionSheetPopup.ActionItem[2];
            mActionItems[0] = new ActionSheetPopup.ActionItem("修改", "MODIFY");
            mActionItems[1] = new ActionSheetPopup.ActionItem("删除", "DELETE");
        }
        // Entries with operateType "CLOSEOUT" offer only the delete item.
        if ("CLOSEOUT".equals(bean.operateType)) {
            mPopup.HandlerItem(new ActionSheetPopup.ActionItem[]{mActionItems[1]});
        } else {
            mPopup.HandlerItem(mActionItems);
        }
        mPopup.ShowPopup(vRecycler, this);
    }


    @Override
    public void submit() {
        // A null setting sends nothing. A new roll-out sends three values, while roll-in and both
        // modify calls send two. Modify calls use the entry's dwRecordID instead of mRefundID.
        String[] setting = mOperatorPopup.getSetting();
        if (setting != null) {
            // 转出
            if (mOperatorPopup.isRollOutOperator()) {
                // 创建新的
                if (mOperatorRollIn == null) {
                    getNewApi().currentRollOutMoney(
                            getUser().getUuid(),
                            mRefundID,
                            setting[0],
                            setting[1],
                            setting[2],
                            this);
                } else {
                    getNewApi().modifyRollOperator(
                            getUser().getUuid(),
                            mOperatorRollIn.dwRecordID,
                            setting[0],
                            setting[1],
                            this);
                }

            } else {
                if (mOperatorRollIn == null) {
                    getNewApi().currentRollInMoney(
                            getUser().getUuid(),
                            mRefundID,
                            setting[0],
                            setting[1],
                            this);
                } else {
                    getNewApi().modifyRollOperator(
                            getUser().getUuid(),
                            mOperatorRollIn.dwRecordID,
                            setting[0],
                            setting[1],
                            this);
                }
            }
        }
    }

    @Override
    public void cancel() {

    }

    /**
     * 删除
     */
    @Override
    public void submitListener() {
        // The flag decides whether the confirmation deletes the whole record or only
        // mOperatorRollIn's entry.
        if (isRequestDelectRecord) {
            getNewApi().delCurrentRecord(
                    getUser().getUuid(), mRefundID, this);
        } else {
            getNewApi().delRollInOut(
                    getUser().getUuid(),
                    mOperatorRollIn.dwRecordID,
                    this);
        }
    }

    @Override
    public void cancelListener() {

    }

    // 日期变化后加载可操作的最大金额
    @Override
    public void dateChange(String date) {
        // The popup's mode decides the operation kind: "WITHDRAW" for roll-out and "DEPOSIT"
        // otherwise. The answer comes back as "loadCurrentMaxOperatorMoney".
        getNewApi().loadCurrentMaxOperatorMoney(
                getUser().getUuid(),
                mRefundID,
                date,
                mOperatorPopup.isRollOutOperator() ? "WITHDRAW" : "DEPOSIT",
                this);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerRecordModify(ModifyInvestEvent event) {
        finish();
    }

    @Override
    public void clickCancenBtn() {

    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem action) {
        // Choosing DELETE sets the flag to false so that confirming removes only the picked entry.
        // Otherwise the popup opens in modify mode, filled in with the entry's time and amount. A
        // "WITHDRAW" entry opens the roll-out form, and any other entry opens the roll-in form.
        // Because mOperatorRollIn stays set, submit then calls modifyRollOperator.
        mPopup.dismiss();
        // 删除
        if ("DELETE".equals(action.mTag)) {
            isRequestDelectRecord = false;
            HintPopup.showHint(vRecycler, "确认删除?", this);
        } else { // 修改
            if ("WITHDRAW".equals(mOperatorRollIn.operateType)) {
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.modifyRollOut(vRecycler,
                        mOperatorRollIn.operateTime,
                        mOperatorRollIn.modifyMoney);
            } else {
                ensurePopup();
                mOperatorPopup.setData(mResult);
                mOperatorPopup.modifyRollIn(vRecycler,
                        mOperatorRollIn.operateTime,
                        mOperatorRollIn.modifyMoney);
            }
        }
    }
}
