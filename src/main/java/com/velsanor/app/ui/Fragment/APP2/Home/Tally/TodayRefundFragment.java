/*
 * Shows the user's pending refund records, with a three-column summary of today, tomorrow and
 * overdue counts and amounts above a sticky-header list. setViewData sets up the summary and the
 * list and starts a refresh, loadListData fetches a page of ten, and loadSuccess fills both the
 * list and the summary. Tapping a row opens an action sheet whose choices change the record's
 * refund status, open its details, or hand a copy to ModifyRefundFragment through EntityFactory.
 * The edited copy is picked up in setUserVisibleHint and saved through the presenter, which
 * reports back through changeReocrdSuccess. An edit mode lets several records be marked at once,
 * and an event-bus event reloads the list.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.TodayRefundResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.New.TodayWaitRefundAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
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

import java.util.ArrayList;
import java.util.List;

public class TodayRefundFragment extends RecyclerSimpleFragment<TodayWaitRefundAdapter> implements NewBaseView, ChangeDataStatus<TodayRefundResult.RefundRecordBean>,
        ClickItemListener<TodayRefundResult.RefundRecordBean>, ActionSheetPopup.clickItemListener, IChangeRefundRecordView {
    private TallyPresenterImpl mPresenter;


    @Bind(R.id.detail_view)
    InvestDetailView vDetailView;
    @Bind(R.id.today_empty_layout)
    View vEmpty;
    @Bind(R.id.edit_layout)
    View vMultiOperatorLayout;

    /**
     * Captured in setViewData and used for every request, so loadListData and changeRefundStatus
     * need setViewData to have run first.
     */
    User mUser;
    @Override
    public void loadListData() {
        getNewApi().getTodayRefundList(mUser.getUuid(), getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mUser = getUser();
        // Page size is set before the first refresh so that the first request already uses it.
        setPageSize(10);
        onRefresh();
        int tableSize = ViewUtils.DIP2PX(getActivity(), 12.0f);
        vDetailView.setTableSize(tableSize);
        int valueSize = ViewUtils.DIP2PX(getActivity(), 14.0f);
        vDetailView.setValueSize(valueSize);
        vDetailView.setTableColor(0xff808080);
        vDetailView.drawBottomLine();
        vDetailView.drawCenterLine(1, 0xFFCCCCCC);
        // Summary columns start at zero counts, with weights 0.33, 0.34 and 0.33 that sum to 1.0;
        // loadSuccess later rewrites them by position: 0 for today, 1 for tomorrow and 2 for
        // overdue.
        List<DetailItem> list = new ArrayList<>();
        DetailItem item = new DetailItem("今日(0笔)", 0xffef8c26, 0.33f);
        list.add(item);
        item = new DetailItem("明日(0笔)", 0xffef8c26, 0.34f);
        list.add(item);
        item = new DetailItem("逾期(0笔)", 0xffef8c26, 0.33f);
        list.add(item);
        vDetailView.setItems(list);


        mLayoutManager = new LinearLayoutManager(getActivity());
        vRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new TodayWaitRefundAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        mAdapter.setChangeDataStatusListener(this);

        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1, 0xFFCCCCCC));
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        vRecyclerView.addItemDecoration(headersDecor);
        // The empty layout shows until a successful response brings rows.
        vEmpty.setVisibility(View.VISIBLE);
        mPresenter = TallyPresenterImpl.getInstance();
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.new_today_refund_layout, null);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        if(invalidSelf() || vRecyclerView == null)
            return;
        if("getTodayRefundList".equals(type))
        {
            // On a refresh the old rows are cleared before parsing, so a refresh that fails the
            // business check leaves the list empty and shows the empty layout.
            if(isRefresh())
            {
                mAdapter.clearData();
            }

            TodayRefundResult result = TodayRefundResult.parseObject(msg, TodayRefundResult.class);
            if(result.bizSuccess) {
                mAdapter.append(result.refundRecordList);
                mAdapter.notifyDataSetChanged();

                handlerHasMoreData(result.refundRecordList);
                vEmpty.setVisibility((mAdapter.getList().size() == 0) ? View.VISIBLE : View.GONE);
                // Summary columns are updated in place by index, matching the order built in
                // setViewData, then redrawn; for example, a todayCount of 3 puts 3 into the first
                // column's label, with todayWaitTotalMoney as its value.
                List<DetailItem> list = vDetailView.getItems();
                DetailItem item = list.get(0);
                item.setTable("今日(" + result.todayCount + "笔)");
                item.setValue(result.todayWaitTotalMoney);

                item = list.get(1);
                item.setTable("明日(" + result.tomorrowCount + "笔)");
                item.setValue(result.tomorrowWaitTotalMoney);

                item = list.get(2);
                item.setTable("逾期(" + result.outTimeCount + "笔)");
                item.setValue(result.outTimeWaitTotalMoney);
                vDetailView.invalidate();
            }
            else {
                if (mAdapter.getList().size() == 0) {
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }
            // Normal status is restored whether or not the business check passed.
            setNomarlStatus();
        }
        else if("changeTodayRefundStatus".equals(type))
        {

        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Failures leave the existing rows in place and show the empty layout only when there are
        // none.
        if(invalidSelf() || vEmpty == null)
            return;
        if (mAdapter.getList().size() == 0)
            vEmpty.setVisibility(View.VISIBLE);
        setNomarlStatus();

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @OnClick({R.id.action_bar_back, R.id.edit_mode_layout, R.id.all_repayment,
        R.id.all_no_repayment, R.id.hide_edit_layout})
    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.edit_mode_layout:
                // The multi-operation bar is shown exactly while the adapter is in edit mode.
                mAdapter.switchEditMode();
                ViewUtils.showView(vMultiOperatorLayout, mAdapter.isEditMode());
                break;
            case R.id.all_repayment:
                if(mAdapter.existSelectItem())
                {
                    // Every selected record is marked as repaid locally and its id collected as a
                    // string, so records 12 and 15 give {"12", "15"}; one request then sends all
                    // ids with the first record's status.
                    List<TodayRefundResult.RefundRecordBean> list = mAdapter.getSelectData();
                    int len = list.size();
                    String[] strings = new String[len];
                    TodayRefundResult.RefundRecordBean bean;
                    for (int i = 0; len > i; i ++)
                    {
                        bean = list.get(i);
                        strings[i] = bean.refundRecordID + "";
                        bean.setRefundStatus(true);
                    }
                    changeRefundStatus(strings, list.get(0).status);
                }
                // Edit mode is switched and the bar hidden even when nothing was selected.
                mAdapter.switchEditMode();
                vMultiOperatorLayout.setVisibility(View.GONE);
                break;
            case R.id.all_no_repayment:
                if(mAdapter.existSelectItem())
                {
                    // Same as the bulk repaid case, except that each record is marked as not
                    // repaid.
                    List<TodayRefundResult.RefundRecordBean> list = mAdapter.getSelectData();
                    int len = list.size();
                    String[] strings = new String[len];
                    TodayRefundResult.RefundRecordBean bean;
                    for (int i = 0; len > i; i ++)
                    {
                        bean = list.get(i);
                        strings[i] = bean.refundRecordID + "";
                        bean.setRefundStatus(false);
                    }
                    changeRefundStatus(strings, list.get(0).status);
                }
                mAdapter.switchEditMode();
                vMultiOperatorLayout.setVisibility(View.GONE);
                break;
            case R.id.hide_edit_layout:
                mAdapter.switchEditMode();
                vMultiOperatorLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void changeData(TodayRefundResult.RefundRecordBean bean, int position, int style) {
        // A single record change reuses the bulk request with a one-element id array and the
        // record's current status.
        String[] strs = new String[1];
        strs[0] = bean.refundRecordID + "";
        changeRefundStatus(strs, bean.status);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    void changeRefundStatus(String[] refundRecordID, String status)
    {
        getNewApi().changeTodayRefundStatus(mUser.getUuid(), refundRecordID, status, this);
    }


    @Override
    public boolean isBindEventBusHere() {
        return true;
    }
    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event) {
        onRefresh();
    }

    private ActionSheetPopup.ActionItem[] mActionItems;
    private ActionSheetPopup mPopup;

    ActionSheetPopup.ActionItem[] getActionItems()
    {
        if(mActionItems == null)
        {
            // The four actions are built once and reused; each tag is what clickOtherBtn
            // dispatches on, and the first two tags also serve as the status sent to the server.
            mActionItems = new ActionSheetPopup.ActionItem[4];
            mActionItems[0] = new ActionSheetPopup.ActionItem("未回款", "UN_BACKED");
            mActionItems[1] = new ActionSheetPopup.ActionItem("已回款", "BACKED");
            mActionItems[2] = new ActionSheetPopup.ActionItem("修改", "Modify");
            mActionItems[3] = new ActionSheetPopup.ActionItem("查看详情", "Show");
        }
        // Needs mClickEntity set first. An unbacked record offers BACKED, Modify and Show; status
        // "提前" offers only Modify and Show; a backed record offers UN_BACKED, Modify and Show; any
        // other status yields null.
        final ActionSheetPopup.ActionItem[] actionItems = mClickEntity.isUnBacked() ? new ActionSheetPopup.ActionItem[]{mActionItems[1], mActionItems[2], mActionItems[3]} :
                ("提前".equals(mClickEntity.status)? new ActionSheetPopup.ActionItem[]{mActionItems[2], mActionItems[3]}
                        : (mClickEntity.isBacked()? new ActionSheetPopup.ActionItem[]{mActionItems[0], mActionItems[2], mActionItems[3]} : null));

        return actionItems;
    }
    @Override
    public void clickItem(TodayRefundResult.RefundRecordBean bean, int position) {
        // The tapped record is stored first because getActionItems and the popup's callbacks read
        // it; one popup is created lazily and reused.
        mClickEntity = bean;
        if(mPopup == null)
            mPopup = new ActionSheetPopup(getActivity());
        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(vRecyclerView, this);
    }

    private TodayRefundResult.RefundRecordBean mClickEntity;

    @Override
    public void clickCancenBtn() {

    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem itemString) {
        if(mClickEntity != null) {
            // Show opens the detail screen for the record's invest id; Modify copies the editable
            // fields into a detail bean, parks it in EntityFactory and opens ModifyRefundFragment
            // over this screen.
            if ("Show".equals(itemString.mTag)) {
                ActivityManager.StartActivity(RefundDetailActivity.class, RefundDetailActivity.createParams(mClickEntity.investRecordID));
            } else if ("Modify".equals(itemString.mTag)) {
                WaitRefundDetailResult.WaitRefundDetailBean waitRefundDetailBean = new WaitRefundDetailResult.WaitRefundDetailBean();
                waitRefundDetailBean.platName = mClickEntity.platName;
                waitRefundDetailBean.principal = mClickEntity.pricipal;
                waitRefundDetailBean.dueInterest = mClickEntity.interest;
                waitRefundDetailBean.returnDate = mClickEntity.returnDate;
                waitRefundDetailBean.refundRecordID = mClickEntity.refundRecordID + "";
                waitRefundDetailBean.deductCash = mClickEntity.deductCash;
                EntityFactory.AddEntity(waitRefundDetailBean);
                ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(), new ModifyRefundFragment());
            } else {
                // The remaining offered tags are UN_BACKED and BACKED, which becomes the record's
                // status locally before it is sent and the list is redrawn.
                mClickEntity.status = itemString.mTag;
                changeData(mClickEntity, 0, 0);
                mAdapter.notifyDataSetChanged();
            }
            mPopup.dismiss();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(getActivity() != null && isVisibleToUser)
        {
            // On becoming visible, a detail bean left in EntityFactory is removed so that it is
            // applied once; its values are copied onto the last tapped record and sent through the
            // presenter.
            WaitRefundDetailResult.WaitRefundDetailBean bean = EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);
            if(bean != null)
            {
                mClickEntity.platName = bean.platName;
                mClickEntity.pricipal = bean.principal;
                mClickEntity.totalIncome = bean.dueInterest;
                mClickEntity.returnDate = bean.returnDate;
                mClickEntity.totalWait = bean.totalRealMoney;
                mPresenter.modifyConstantRefundRecord(mUser.getUuid(), bean.interest, bean.returnDate, bean.principal, bean.refundRecordID, this);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void changeReocrdSuccess() {
        if(invalidSelf() || vEmpty == null)
            return;

        // Only the toast and a redraw happen here, because the local record was updated before the
        // request.
        Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
        mAdapter.notifyDataSetChanged();
    }
}
