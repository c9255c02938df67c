/*
 * Lists the user's bank cards in a table that scrolls sideways and lets each row be edited or
 * deleted. setViewData builds a BankCardAdapter around the list and scroll view and calls
 * AutoRefresh, which leads to onLoadData asking the presenter for the list; loadBankCardSuccess
 * replaces the rows. Tapping a row stores it in mEntity and shows an action sheet: "set" hands the
 * entity to AddAndModifyBankCard through EntityFactory, and "delete" asks for confirmation before
 * the presenter deletes it. Every UpdateAdapterEvent from the edit screen triggers a fresh load.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.BankHistory.BankCard;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.BankCardResult;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.BankCardAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.ListFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.LinkedViewPager.NoTouchLinearLayout;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.EmptyLayout;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.BankCardView;
import com.zennolio.library.adapter.BaseLoadMoreRecyclerAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.view.view.HListView.MyHScrollView;
import com.zennolio.library.view.view.myListView;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 * 编辑银行卡信息
 */
public class myBankCardsFragment extends ListFragment implements
        BankCardView, BaseLoadMoreRecyclerAdapter.clickListener<BankCardResult.BankCardEntityy>,
        ActionSheetPopup.clickItemListener,SubmitCancelListener {
    private MyHScrollView mSuperScrollView;

    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;

    @ViewInject(Click = "addBankCard", id = R.id.add_layout)
    View vAddBankCard;
    @ViewInject(id = R.id.table1)
    TextView vTable1;
    @ViewInject(id = R.id.table2)
    TextView vTable2;
    @ViewInject(id = R.id.table3)
    TextView vTable3;
    @ViewInject(id = R.id.table4)
    TextView vTable4;


    @injectEntity
    User mUser;
    @ViewInject(Click = "saveRecord", id = R.id.save)
    Button vSave;
    @ViewInject(id = R.id.table6)
    TextView vTable6;

    @ViewInject(id = R.id.listview_super_id)
    NoTouchLinearLayout touchControlLayout;

    /**
     * Puts no entity into EntityFactory, so AddAndModifyBankCard opens in add mode.
     */
    public void addBankCard() {
        AddAndModifyBankCard fragment = new AddAndModifyBankCard();
        openFragmentLeft(fragment);
    }

    public void clickBack() {
        finish();
    }

    private BankCardResult.BankCardEntityy mEntity;

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    TallyPresenterImpl mPresenter;

    @Override
    public void setViewData() {
        super.setViewData();
        mPresenter = TallyPresenterImpl.getInstance();


        mSuperScrollView = mRootView.findViewById(R.id.horizontalScrollView1);
        mSuperScrollView.setSuperScrollView();
        mSuperScrollView.setListView((myListView) mListView);
        // The adapter gets both the list and the sideways scroll view; row clicks come back to
        // clickItem.
        mAdapter = new BankCardAdapter(getActivity(), mListView, mSuperScrollView);
        ((BankCardAdapter) mAdapter).setItemClickListener(this);
        setSinglePage();
        AutoRefresh();

        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mSuperScrollView, 2));
        touchControlLayout.AddChild(new NoTouchLinearLayout.ViewItem(mListView, 1));
        ((myListView) mListView).addEmptyView(new EmptyLayout(getActivity()));
    }

    @Override
    protected boolean UseSwipeRefreshView() {
        return true;
    }

    @Override
    public void onLoadData() {
        // Uses the injected user's uuid; the result comes back through loadBankCardSuccess or
        // loadFaile.
        mPresenter.loadBankCardList(mUser.getUuid(), this);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor() {
        return 0xffffffff;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.my_bank_card_layout, null);
    }
    @Override
    protected boolean useFooterView() {
        return false;
    }
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void delectBankCardSuccess() {
       ToastUtil.showMessage("银行卡删除成功");
        // Removes mEntity, the row chosen when the action sheet opened, so mEntity must still hold
        // that row when the delete completes.
        mAdapter.deleteData(mEntity);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void loadBankCardSuccess(BankCardResult mList) {
        // ResetData replaces every row with the full list from the response instead of appending
        // to it.
        List<BankCardResult.BankCardEntityy> list = mList.getMyJzBankCardList();
        mAdapter.ResetData(list);
        delayAdapterDataChange();
        setNomarlStatus();
    }


    @Override
    public void addBankCardSuccess() {

    }

    @Override
    public void modifyBankCardSuccess() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String message) {
        HintPopup.showHint(mRootView, message);
    }

    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mItems;

    /**
     * The popup comes from the host activity, which this cast requires to be MainActivity. The
     * popup and its two items are created together only once.
     */
    void InitPopup() {
        if (mPopup == null) {
            /**
             * 点击item提示popup
             */
            mPopup = ((MainActivity) getActivity()).requestPopup();
            mItems = new ActionSheetPopup.ActionItem[2];
                    mItems[0] = new ActionSheetPopup.ActionItem("修改", "set");
                    mItems[1] = new ActionSheetPopup.ActionItem("删除", "delete");
        }
    }


    @Override
    public void clickItem(BankCardResult.BankCardEntityy entity) {
        // mEntity is set before the sheet is shown so that clickOtherBtn and submitListener act on
        // the tapped row.
        mEntity = entity;
        InitPopup();
        mPopup.HandlerItem(mItems);
        mPopup.ShowPopup(mListView, this);
    }

    @Override
    public void clickCancenBtn() {
        // The popup only calls this after clickItem has created mPopup.
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if (item.mTag.equals("set")) {
            // AddAndModifyBankCard takes this entity out with RemoveEntity in its setViewData, and
            // its presence puts that screen in edit mode.
            EntityFactory.AddEntity(mEntity);
            AddAndModifyBankCard fragment = new AddAndModifyBankCard();
            openFragmentLeft(fragment);
        }else if(item.mTag.equals("delete")){
            // Passes this fragment as the SubmitCancelListener, so confirming runs submitListener
            // and the actual delete.
            HintPopup.showHint(mListView, "确定删除?", this);
        }
        mPopup.dismiss();
    }

    @Override
    public void submitListener() {
        //删除银行卡
        mPresenter.deleteBankCard(mUser.getUuid(),mEntity.getEntityID(),this);
        HintPopup.clearListener();
    }

    @Override
    public void cancelListener() {
//正常取消
    }

    @Subscribe
    public void PostThread(UpdateAdapterEvent event) {
        // Reloads the whole list no matter which type the event carries.
        AutoRefresh();
    }

    @Override
    public boolean isBindEventBusHere() {
        // Registers the fragment on the event bus so PostThread receives UpdateAdapterEvent.
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUser = null;
        mPresenter = null;
        mPopup = null;
        // Unlinks the scroll view's child views after the base teardown.
        mSuperScrollView.clearChildView();
    }


}
