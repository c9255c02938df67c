/*
 * Lists today's pending refund records in a paged, pull-to-refresh table, with counts and totals
 * for today, tomorrow and earlier days in the header. onLoadData asks TallyPresenterImpl for the
 * current page, and loadRefundSuccess either replaces the rows and header figures on refresh or
 * appends a page. Tapping a row opens an action sheet, borrowed from MainActivity, that marks the
 * record backed or unbacked or opens its detail. An edit mode lets the user select several rows
 * and change all their statuses in one request. Event-bus notices of a record being modified or
 * deleted reload the list or remove the last tapped row.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.InvestRecordModifySuccessEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult.TodayRefundlistEntity;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.todayRefundPricipalAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.TodayRefundView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.adapter.EditViewHolder;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.List;

public class ToDayRefundFragment extends ListFragment implements TodayRefundView, BaseLoadMoreRecyclerAdapter.onNextPageListener,BaseLoadMoreRecyclerAdapter.clickListener<TodayRefundlistEntity>,ActionSheetPopup.clickItemListener,View.OnClickListener
{
    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    @ViewInject(id = R.id.place_holder_id)
    View vPlaceHolder;

    @ViewInject(id = R.id.head)
    View mHeadView;

    @ViewInject(id = R.id.title_layout_hsv)
    MyHScrollView mSuperScrollView;

    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;

    @ViewInject(id = R.id.action_bar_layout)
    View vActionBarLayout;

    @injectEntity
    TallyPresenterImpl mPresenter;

    @injectEntity
    User mUser;

    @ViewInject(id = R.id.edit_layout)
    View vMultiOperatorLayout;

    //返回
    @ViewInject(id = R.id.action_bar_back,Click = "clickBack")
    View vBack;

    //批量编辑
    @ViewInject(id = R.id.action_bar_multi_operator,ClickParams = "onClick")
    View vMultiOperatorView;

    @ViewInject(id = R.id.hide_edit_layout,ClickParams = "onClick")
    View vHideEditLayout;

    @ViewInject(id = R.id.all_no_repayment,ClickParams = "onClick")
    View vAllNoRepayment;

    @ViewInject(id = R.id.all_repayment,ClickParams = "onClick")
    View vAllRepayment;

    @ViewInject(id = R.id.today_refund_count)
    TextView vTodayRefundCount;

    @ViewInject(id = R.id.today_refund_money)
    TextView vTodayRefundMoney;

    @ViewInject(id = R.id.tomorrow_refund_count)
    TextView vTomorrowRefundCount;

    @ViewInject(id = R.id.tomorrow_refund_money)
    TextView vTomorrowRefundMoney;

    @ViewInject(id = R.id.beforetoday_refund_count)
    TextView vBeforeTodayRefundCount;

    @ViewInject(id = R.id.beforetoday_refund_money)
    TextView vBeforeTodayRefundMoney;




    //popup
    private ActionSheetPopup mPopup;
    /**
     * Built once in initPopup. Index 0 marks a row unbacked, 1 marks it backed and 2 opens the
     * detail; getActionItems picks items by these indexes.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;

    //点中的entity
    private TodayRefundlistEntity mClickEntity;

    @Override
    public void setViewData()
    {
        super.setViewData();
        // A page size of 20 matches the check in loadRefundSuccess, which treats a full page as a
        // sign that more may follow.
        setPageSize(20);
        vTitle.setText("今日待收");
        mSuperScrollView.setSuperScrollView();
        mSuperScrollView.setListView((myListView) mListView);
        // initListView runs before AutoRefresh, so mAdapter already exists when the loaded data
        // arrives.
        initListView();
        AutoRefresh();
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));
        ((myListView)mListView).addEmptyView();
    }

    private void initListView()
    {
        // Row clicks reach this fragment through clickItem, which opens the action sheet.
        mAdapter = new todayRefundPricipalAdapter(getActivity(),mListView,null,mSuperScrollView);
        ((todayRefundPricipalAdapter)mAdapter).setItemClickListener(this);
    }

    @Override
    protected boolean UseSwipeRefreshView()
    {
        return true;
    }

    @Override
    protected boolean useFooterView()
    {
        return false;
    }

    public void clickBack()
    {
        finish();
    }

    @Override
    public void loadWeekRefundSuccess(monthRefundRecordResult monthRefundRecord)
    {

    }

    @Override
    public void onLoadData()
    {
        // Asks for the current page for this user; the result comes back in loadRefundSuccess or
        // loadFaile.
        mPresenter.todayRefundRecord(mUser.getUuid(),getCurrentPage(),this);
    }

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
    public int getStatusBackgroundColor()
    {
        // Opaque ARGB colours: this one is for the status bar, and the content background below is
        // opaque white.
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor()
    {
        return 0xffffffff;
    }

    @Override
    public View getContentView()
    {
        return View.inflate(getActivity(), R.layout.today_refund_pricipal_layout,null);
    }

    @Override
    public void changeStatusSuccess()
    {
        ToastUtil.showMessage("状态修改成功");
    }

    @Override
    public void loadRefundSuccess(todayRefundRecordResult todayRefundRecord)
    {
        // Ignores a late response once the activity is finishing or gone, or the injected views
        // have been released.
        if(getActivity()==null || getActivity().isFinishing() || touchControlLayout == null)
            return;
        List<TodayRefundlistEntity> list = todayRefundRecord.getTodayRefundlist();
        // A refresh replaces every row and rewrites the six header labels, with each count wrapped
        // as "(" + n + "笔)", so 3 shows as "(3笔)". Loading a later page only appends rows.
        if(this.isRefresh())
        {
            mAdapter.ResetData(list);
            delayAdapterDataChange();
            vTodayRefundCount.setText("("+todayRefundRecord.getTodayRefundCount()+"笔)");
            vTomorrowRefundCount.setText("("+todayRefundRecord.getTomorrowRefundCount()+"笔)");
            vBeforeTodayRefundCount.setText("("+todayRefundRecord.getBeforeTodayRefundCount()+"笔)");
            vTodayRefundMoney.setText(todayRefundRecord.getTodayTotalMoney());
            vTomorrowRefundMoney.setText(todayRefundRecord.getTomorrowTotalMoney());
            vBeforeTodayRefundMoney.setText(todayRefundRecord.getBeforeTodayTotalMoney());
        }
        else
        {
            mAdapter.append(list);
            mAdapter.notifyDataSetChanged();
        }
        // Only a full page marks that more rows exist; for example, 20 rows calls
        // setHasMore(true), while 7 rows makes no call.
        if(list.size()==20)
            this.setHasMore(true);
        this.setNomarlStatus();
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void loadFaile(String msg)
    {
        if(getActivity()==null || getActivity().isFinishing() || touchControlLayout == null)
            return;
        ToastUtil.showMessage(msg);
        // The loading state is ended on failure as well, just as at the end of loadRefundSuccess.
        this.setNomarlStatus();
    }

    @Override
    public void onNextPage()
    {

    }

    void showActionSheet(TodayRefundlistEntity item)
    {
        // The row is remembered first because getActionItems and the later button handlers all
        // read mClickEntity.
        mClickEntity = item;
        initPopup();
        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(mSuperScrollView, this);
    }

    ActionSheetPopup.ActionItem[] getActionItems()
    {
        // An early refund offers only the detail action. Any other row offers the opposite of its
        // current status first: a backed row gets item 0 and an unbacked row gets item 1, followed
        // by the detail action.
        if(mClickEntity.isAheadRefund())
            return new ActionSheetPopup.ActionItem[]
                    {
                            mActionItems[2]//查看详情
                    };
        else
        {
            ActionSheetPopup.ActionItem[] items = new ActionSheetPopup.ActionItem[2];
            if(mClickEntity.isBackedStatus()==true)
                items[0] = mActionItems[0];//未回款
            else
                items[0] = mActionItems[1];//已回款
            items[1] = mActionItems[2]; //查看详情
            return items;
        }
    }

    void initPopup()
    {
        // The popup and its items are created on first use. The host activity must be
        // MainActivity, or the cast throws ClassCastException.
        if(mPopup == null)
        {
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mActionItems = new ActionSheetPopup.ActionItem[]
                    {
                            new ActionSheetPopup.ActionItem("未回款", "UN_BACKED"),//未回款
                            new ActionSheetPopup.ActionItem("已回款", "BACKED"),//已回款
                            new ActionSheetPopup.ActionItem("查看详情", "show")//查看详情
                    };
        }
    }

    @Override
    public void clickItem(TodayRefundlistEntity item)
    {
        showActionSheet(item);
    }

    /**
     * 取消
     */
    @Override
    public void clickCancenBtn()
    {
        mPopup.dismiss();
    }

    /**
     * 其他按钮点击
     * @param item
     */
    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item)
    {

        // The "show" tag opens the detail page, passing the investment record id under "Bid". The
        // other tags are status values: each is set on the row locally and then sent for that
        // single refund record id.
        if(item.mTag.equals("show"))
        {
            RefundDetailFragment detailFragment = new RefundDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("Bid",mClickEntity.getInvestRecordID());
            detailFragment.setArguments(bundle);
            ActivityManager.OpenFragmentLeft((BaseAppCompatActivity)getActivity(),detailFragment,AddTallyPage1Fragment.Tag);
        }
        else
        {
            mClickEntity.setStatus(item.mTag);
            mPresenter.changeTodayRefundStatus(mUser.getUuid(),new String[]{mClickEntity.getRefundRecordID()+""},item.mTag,this);
        }
        // The list is redrawn in both branches so that a local status change shows at once.
        mAdapter.notifyDataSetChanged();
        mPopup.dismiss();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the references; clearChildView is called on the scroll view before it is
        // nulled.
        mUser = null;
        mPresenter = null;
        mPopup = null;
        mSuperScrollView.clearChildView();
        mSuperScrollView = null;
    }


    @Override
    protected int getDefaultPage()
    {
        // Paging starts at page 1.
        return 1;
    }

    @Override
    public void onClick(View v)
    {
        // This toggles edit mode, using the visibility of the edit layout as the state. Entering
        // shows the layout, hides the placeholder, switches EditViewHolder into edit mode and
        // clears any earlier selection. Leaving hides both views again.
        if(v == vMultiOperatorView)
        {
            //进入编辑模式
            if(vMultiOperatorLayout.getVisibility() == View.GONE)
            {
                vPlaceHolder.setVisibility(View.INVISIBLE);
                vMultiOperatorLayout.setVisibility(View.VISIBLE);
                EditViewHolder.openEditMode();
                ((todayRefundPricipalAdapter)mAdapter).clearSelectItems();
            }
            else//退出编辑模式
            {
                vPlaceHolder.setVisibility(View.GONE);
                vMultiOperatorLayout.setVisibility(View.GONE);
                EditViewHolder.cancelEditMode();
            }
            mAdapter.notifyDataSetChanged();
        }
        else if(v == vAllRepayment)
        {
            //全部回款
            if(((todayRefundPricipalAdapter)mAdapter).existSelectItem())
            {
                // Collects the refund record ids as strings, marks each row locally and sends a
                // single request for all of them, then clears the selection. For example, three
                // selected rows give an array of three ids.
                List<TodayRefundlistEntity> entities = ((todayRefundPricipalAdapter)mAdapter).getSelectItems();
                int count = entities.size();
                String[] tallyArrays = new String[count];
                for(int count_ = 0;count>count_;count_++)
                {
                    TodayRefundlistEntity entity = entities.get(count_);
                    tallyArrays[count_] = entity.getRefundRecordID()+"";
                    entity.setStatus("BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(),tallyArrays,"BACKED",this);
                ((todayRefundPricipalAdapter)mAdapter).clearSelectItems();
            }
            // Edit mode is always left afterwards, even when nothing was selected, by running the
            // hide branch.
            onClick(vHideEditLayout);
        }
        else if(v == vAllNoRepayment)
        {
            // Same as the branch above, but every selected row is marked "UN_BACKED".
            if(((todayRefundPricipalAdapter)mAdapter).existSelectItem())
            {
                List<TodayRefundlistEntity> entities = ((todayRefundPricipalAdapter)mAdapter).getSelectItems();
                int count = entities.size();
                String[] tallyArrays = new String[count];
                for(int count_ = 0;count>count_;count_++)
                {
                    TodayRefundlistEntity entity = entities.get(count_);
                    tallyArrays[count_] = entity.getRefundRecordID()+"";
                    entity.setStatus("UN_BACKED");
                }
                mPresenter.changeTodayRefundStatus(mUser.getUuid(),tallyArrays,"UN_BACKED",this);
                ((todayRefundPricipalAdapter)mAdapter).clearSelectItems();
            }
            onClick(vHideEditLayout);
        }
        else if(v == vHideEditLayout)
        {
            // Matches the exit path of the edit-mode toggle.
            vPlaceHolder.setVisibility(View.GONE);
            vMultiOperatorLayout.setVisibility(View.GONE);
            EditViewHolder.cancelEditMode();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean isBindEventBusHere()
    {
        return true;
    }

    @Subscribe
    public void PostThread(InvestRecordModifySuccessEvent event)
    {
        // A record modified elsewhere reloads the whole list from the first page.
        AutoRefresh();
    }

    @Subscribe
    public void PostThread(InvestRecordDeleteSuccessEvent event)
    {
        ((todayRefundPricipalAdapter)mAdapter).deleteData(mClickEntity);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
