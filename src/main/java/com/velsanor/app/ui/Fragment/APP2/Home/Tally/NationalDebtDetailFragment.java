/*
 * Shows one national-debt holding and lets the user delete it, repay it early, edit it, or change
 * the repaid status of single refund rows. setViewData reads the id and title set by newInstance,
 * starts the detail request, and prepares the refund list and the three-column summary. Every
 * reply comes back through loadSuccess or loadFaile, keyed by a type string. A successful detail
 * reply is kept in mResult, which the refund button, the row action sheet and the modify action
 * all read. Successful change requests fetch the detail again, and a delete finishes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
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
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.NatDebtDetailResult;
import com.velsanor.app.ui.Activity.Tally.addNationalDebtFragment;
import com.velsanor.app.ui.Adapter.New2.Tally.NatDabtDetailAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class NationalDebtDetailFragment extends SimpleFragment implements NewBaseView ,ClickItemListener<NatDebtDetailResult.Bean>, PopupListener, ActionSheetPopup.clickItemListener, SubmitCancelListener {

    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.detail_view)
    InvestDetailView vDetail;

    @Bind(R.id.action_bar_layout)
    View vActionBar;
    @Bind(R.id.table1)
    TextView tvTable1;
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
    @Bind(R.id.refund_status_bg)
    View vRefundStatus;

    @Bind(R.id.yesterdayIncome)
    TextView tvYesterdayIncome;
    private NatDabtDetailAdapter mAdapter;
    /**
     * Id of the holding sent with every request; it stays 0 when no arguments were supplied.
     */
    private int mNationalDebtID;
    private ActionSheetPopup mActionSheetPopup;
    private NewPopup mPopup;
    /**
     * Refund row whose action sheet was opened last; clickOtherBtn applies the chosen action to
     * it.
     */
    private NatDebtDetailResult.Bean mOperator;
    /**
     * Last successful detail reply. It is null until the first one arrives, and while it is null
     * the refund button and row taps do nothing.
     */
    private NatDebtDetailResult mResult;

    @Override
    public void setViewData()
    {
        Context context = getActivity();
        Bundle args = getArguments();
        if(args != null)
        {
            mNationalDebtID = args.getInt("ID");
            tvTitle.setText(args.getString("name"));
        }
        requestNetData();

        View header = findView(R.id.header);
        mAdapter = new NatDabtDetailAdapter(getActivity(),header);
        mAdapter.setItemClickListener(this);
        vRecycler.addItemDecoration(new RecyclerDivider(context, LinearLayoutManager.VERTICAL).setBgColor(0xCCcccccc).filterTop());
        // Overrides the default item layout params so each row spans the full RecyclerView width
        // and wraps its height.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecycler.setLayoutManager(mLayoutManager);
        vRecycler.setAdapter(mAdapter);


        int size = ViewUtils.DIP2PX(context, 12);
        vDetail.setTableSize(size);
        vDetail.setHeight(0, 0.38f);
        vDetail.setHeight(1, 0.76f);
        size = ViewUtils.DIP2PX(context, 14);
        vDetail.setValueSize(size);
        vDetail.setTableColor(-1);
        // The three summary columns get fractions 0.33, 0.34 and 0.33, which sum to 1. loadSuccess
        // fills them by index 0, 1 and 2 as principal, interest and annualized rate, so this order
        // must be kept.
        List<DetailItem> list = new ArrayList<>();
        DetailItem principal = new DetailItem("本金", -1,0.33f);
        list.add(principal);
        DetailItem interest = new DetailItem("利息", -1,0.34f);
        list.add(interest);
        DetailItem yearRate = new DetailItem("年化", -1,0.33f);
        list.add(yearRate);
        vDetail.setItems(list);
        vDetail.drawReverse();
        // Waits until tvTable1 has been laid out, so its left edge and measured width are real
        // values. The listener removes itself first, so it runs only once.
        tvTable1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvTable1.getViewTreeObserver().removeOnPreDrawListener(this);
                int left = tvTable1.getLeft();
                int width = tvTable1.getMeasuredWidth();
                // Distance from the label's right edge to the screen centre. With mScreenWidth
                // 1080, left 40 and width 200 this gives 540 - 40 - 200 = 300, which is passed as
                // the width for tvValue1 and tvValue3.
                left = Constant.Setting.mScreenWidth / 2 - left - width;
                ViewUtils.setWidth(left, tvValue1, tvValue3);
                // Returning false cancels this one draw pass, so the frame is drawn again with the
                // new widths.
                return false;
            }
        });

    }

    /**
     * Asks for the detail of mNationalDebtID; loadSuccess handles the reply under the type
     * getNatDebtDetail.
     */
    void requestNetData()
    {
        getNewApi().getNatDebtDetail(getUser().getUuid(), mNationalDebtID, this);
    }

    @OnClick({R.id.action_bar_back,R.id.action_bar_delete,R.id.modify_record,R.id.refund})
    public void click(View v)
    {
        int id = v.getId();
        switch (id)
        {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_delete:
                HintPopup.showHint(v,"删除国债?", this);
                break;
            case R.id.refund:
                // Early repayment is offered only after the detail has loaded and only if the
                // holding is not already repaid early. The popup is created once and reused;
                // submit later reads its two parameters.
                if (mResult != null  && !mResult.isAheadRefund())
                {
                    if(mPopup == null)
                    {
                        mPopup = new NewPopup(getActivity(),this);
                    }
                    mPopup.showPopup(v);
                    mPopup.setNetDabtAheadRefundStyle();
                }
                break;
            case R.id.modify_record:
                openFragmentLeft(addNationalDebtFragment.toModify(mResult));
                break;
        }

    }

    @Override
    public View getContentView()
    {
        return inflateView(R.layout.national_debt_detail_layout);
    }

    /**
     * Stores the name and id under the keys "name" and "ID", which setViewData reads back.
     */
    public static NationalDebtDetailFragment newInstance(String name,int id)
    {
        NationalDebtDetailFragment fragment = new NationalDebtDetailFragment();
        Bundle args = new Bundle();
        args.putInt("ID",id);
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadSuccess(String type,String result)
    {
        // unbind nulls the view fields, so a reply that arrives after the layout is gone is
        // dropped here.
        if(vRecycler == null || invalidSelf())
            return;
        if ("getNatDebtDetail".equals(type))
        {
            NatDebtDetailResult result1 = NatDebtDetailResult.parseObject(result, NatDebtDetailResult.class);
            if(result1 != null)
            {
                if(result1.bizSuccess)
                {
                    mResult = result1;
                    // The adapter gets the early-repayment state before its rows are replaced. The
                    // list is then cleared and refilled from appNatDebtRefundList.
                    mAdapter.isAheadRefund = result1.isAheadRefund();
                    mAdapter.clearData();
                    mAdapter.append(result1.appNatDebtRefundList);
                    mAdapter.notifyDataSetChanged();
                    tvYesterdayIncome.setText(result1.totalMoney);
                    // Indices 0, 1 and 2 are the principal, interest and annualized-rate items
                    // created in setViewData; invalidate redraws the summary with the new values.
                    List<DetailItem> list = vDetail.getItems();
                    list.get(0).setValue(result1.pricipal);
                    list.get(1).setValue(result1.interest);
                    list.get(2).setValue(result1.yearRate);
                    vDetail.invalidate();
                    tvValue1.setText(result1.bankName);
                    tvValue2.setText(result1.investDate);
                    tvValue3.setText(result1.limitTimeName);
                    tvValue4.setText(result1.waitInterest);
                    tvValue5.setText(result1.repaymentTypeName);
                    // An empty remark hides the whole row that contains tvValue6, not only the
                    // text. A later non-empty remark shows the row again.
                    if(StringUtils.isEmptyLD(result1.remark))
                    {
                        ((View)tvValue6.getParent()).setVisibility(View.GONE);
                    }
                    else
                    {
                        ((View)tvValue6.getParent()).setVisibility(View.VISIBLE);
                        tvValue6.setText(result1.remark);
                    }
                    // Once the holding is marked repaid, the action menu is hidden and the list's
                    // bottom margin is removed, so the list reaches the bottom of the screen.
                    if(result1.isBackedStatus())
                    {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vRecycler.getLayoutParams();
                        layoutParams.bottomMargin = 0;
                        vRecycler.requestLayout();
                        findView(R.id.menu_layout).setVisibility(View.GONE);
                        vRefundStatus.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        vRefundStatus.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // A business failure is reported the same way as a network failure.
                    loadFaile(type,result1.errorMsg);
                }
            }
        }
        else
        {
            // Every other request type returns only the common success flag and error message.
            HttpResult result1 = HttpResult.parseObject(result, HttpResult.class);
            if(result1 != null)
            {
                if(result1.bizSuccess)
                {
                    // A status change, refund edit or early repayment alters the detail, so it is
                    // fetched again. A successful delete closes the screen.
                    if("modifyNatDebtRefund".equals(type) || "modifyNatDebtStatus".equals(type) || "natDebtAheadRefund".equals(type))
                    {
                        requestNetData();
                    }
                    else if("delNatDebt".equals(type))
                    {
                        finish();
                    }
                }
                else
                {
                    loadFaile(type,result1.errorMsg);
                }
            }
        }

    }

    @Override
    public void loadFaile(String type,String message)
    {
        if(invalidSelf() || vRecycler == null)
            return;
        // The error message is shown as a hint anchored to the list.
        HintPopup.showHint(vRecycler, message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(NatDebtDetailResult.Bean data, int position) {
        // Row taps are ignored until the detail has loaded, because getActionItems reads mResult.
        if(mResult != null)
        {
            if(mActionSheetPopup == null)
            {
                mActionSheetPopup = new ActionSheetPopup(getActivity());
            }
            mActionSheetPopup.HandlerItem(getActionItems(data.status));
            mActionSheetPopup.ShowPopup(vRecycler, this);
            // mOperator is set after the sheet is shown; clickOtherBtn reads it when an option is
            // chosen.
            mOperator = data;
        }
    }


    private ActionSheetPopup.ActionItem[] mActionItems;

    /**
     * The three possible actions are built once and reused, and the sheet gets a fresh array with
     * the subset that fits. A holding repaid early gets only modify. A row with status UN_BACKED
     * gets mark-as-repaid plus modify. Any other status, including null, gets mark-as-unrepaid
     * plus modify.
     */
    ActionSheetPopup.ActionItem[] getActionItems(String status)
    {
        if(mActionItems == null)
        {
            mActionItems = new ActionSheetPopup.ActionItem[3];
            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("未回款","UN_BACKED");
            mActionItems[0] = item;
            item = new ActionSheetPopup.ActionItem("已回款","BACKED");
            mActionItems[1] = item;
            item = new ActionSheetPopup.ActionItem("修改", "MODIFY");
            mActionItems[2] = item;
        }
        if(mResult.isAheadRefund())
        {
            return new ActionSheetPopup.ActionItem[]{
                    mActionItems[2]
            };
        }
        else if("UN_BACKED".equals(status))
        {
            return new ActionSheetPopup.ActionItem[]{
                    mActionItems[1],
                    mActionItems[2]
            };
        }
        return new ActionSheetPopup.ActionItem[]{
                mActionItems[0],
                mActionItems[2]
        };

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void submit()
    {
        // Sends the two values from the early-repayment popup together with the holding id. mPopup
        // exists only after the refund button has opened it.
        String[] params = mPopup.getParams();
        getNewApi().natDebtAheadRefund(getUser().getUuid(), mNationalDebtID,params[0],params[1], this);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void clickCancenBtn() {
        mActionSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item)
    {
        if(mOperator != null)
        {
            // MODIFY opens the row editor with the bank name and id from mResult. Any other tag is
            // itself the new status, UN_BACKED or BACKED, sent for this row. In both cases the
            // sheet is then closed.
            if("MODIFY".equals(item.mTag))
            {
                ActivityManager.OpenFragmentUp(getActivity(), ModifyNatDebtRefundFragment.toModify(mResult.bankName, mResult.bankID, mOperator));
            }
            else
            {
                getNewApi().modifyNatDebtStatus(getUser().getUuid(), mOperator.refundID, item.mTag, this);
            }
            clickCancenBtn();
        }
    }

    @Override
    public void submitListener()
    {
        // Sends the delete request for this holding; on success loadSuccess finishes the fragment.
        getNewApi().delNatDebt(getUser().getUuid(), mNationalDebtID, this);
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the detail each time the fragment becomes visible while attached to an
        // activity.
        if (isVisibleToUser && getActivity() != null)
        {
            requestNetData();
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Any ModifyInvestEvent closes this screen.
     */
    @Subscribe
    public void handlerModify(ModifyInvestEvent event)
    {
        finish();
    }

    /**
     * A refund row posted as an event is sent as an edit with its principal, interest and return
     * date. The success reply, typed modifyNatDebtRefund, triggers a fresh detail request.
     */
    @Subscribe
    public void handlerModify(NatDebtDetailResult.Bean event)
    {
        getNewApi().modifyNatDebtRefund(getUser().getUuid(), event.refundID, event.pricipal, event.interest, event.returnDate, this);
    }
}
