/*
 * Hosts the screen for adding or editing an investment record, choosing one of two modes in
 * setViewData. With no injected mChangeEntity it shows two tabbed page fragments and a bottom
 * toolbar; otherwise it shows a single AddTallyPage1Fragment that is saved through the right menu.
 * Pages open the date, platform, refund-way and history pickers by passing a selectListener, which
 * later receives the chosen value from event-bus subscriptions, presenter callbacks or list
 * clicks. Overlay panels inside vSideLayout are kept as a stack in SideViews, so tapping the
 * backdrop closes the topmost panel and hides the layout once none remain.
 */
package com.velsanor.app.ui.Activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.InvestRecordDetail;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.simpleinvestRecordHistoryAdapter;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.AddTallyPage1Fragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.AddTallyPage2Fragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.PlatfromControlView;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleListView;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleView;
import com.velsanor.app.ui.widget.PopupSimpleView.investRecordHistoryView;
import com.velsanor.app.view.InvestView;
import com.velsanor.app.view.PlatfromView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SegmentView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 添加理财Activity
 */
public class AddTallyActivity extends BaseAppCompatActivity implements SegmentView.OnCheckedChangeListener, PlatfromView,InvestView {
    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public boolean isInjectHere() {
        return true;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xFF00ABEE;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.add_tally_main_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Bind({R.id.segment_view})
    SegmentView vSegmentView;


    /**
     * Tab pages in segment order, filled only in new-record mode; onCheckedChanged indexes into it
     * by tab position.
     */
    BaseFragment[] fragments;

    BaseFragment mShowFragment;
    @injectEntity
    User mUser;
    @Bind({R.id.add_tally_history})
    View vHistory;

    @Bind({R.id.right_menu})
    TextView vRightMenu;

    @injectEntity
    TallyPresenterImpl mPresenter;

    @injectEntity
    InvestRecordDetail mChangeEntity;

    @Bind({R.id.side_layout})
    RelativeLayout vSideLayout;

    private PlatfromControlView mPlatfromView;

    private DataSelectFragment mDateSelectfragment;

    private investRecordHistoryView mInvestRecordHistoryView;

    private SimpleListView mRefundWayView;



    private NewSelectPlatfromResult.AppPlatForm mSelectPlatfrom;

    /**
     * Stack of the panels currently shown in vSideLayout; the last element is the topmost and is
     * the one clickFlowLayout closes.
     */
    List<SimpleView> SideViews = new ArrayList<>(3);

    /**
     * One SimpleListView is created on first use and reused. The listener is taken only when the
     * view is built, so later calls replace only the items. Other open panels are cleared first,
     * leaving the refund list as the only entry on the stack.
     */
    public void requestSelectRefundWay(SimpleListView.ItemClickListener listener,List<String> items)
    {
        ViewUtils.hideInputMethod(this);

        if (mRefundWayView == null)
        {
            mRefundWayView = new SimpleListView(this,vSideLayout,listener);
            mRefundWayView.CreateView();
        }

        clearSideLayout();

        mRefundWayView.setData(items);
        mRefundWayView.ShowView();

        SideViews.add(mRefundWayView);
    }

    /**
     * Shows a save-confirmation hint anchored on the segment view and hands the caller's dismiss
     * listener to HintPopup.
     */
    public void requestSuccessPopup(PopupWindow.OnDismissListener dismissListener)
    {
        ViewUtils.hideInputMethod(this);

        HintPopup.showHint(vSegmentView,"保存成功","返回首页");
        HintPopup.setDimissListener(dismissListener);
    }

    @OnClick(R.id.add_tally_history)
    public void clickAddTallyHistory()
    {
        ViewUtils.hideInputMethod(this);


        // In new-record mode this opens the history panel. In edit mode it forwards to the right
        // menu, whose click listener is the edit page fragment set in setViewData.
        if(mChangeEntity == null)
            requestInvestRecordHistory();
        else
        {
            vRightMenu.callOnClick();
        }



    }

    @OnClick(R.id.side_layout)
    public void clickFlowLayout()
    {

        // Acts only while the side layout is showing: it pops and removes the topmost panel and
        // hides the layout once the stack is empty, so a stack of two panels takes two taps to
        // close.
        if(vSideLayout.getVisibility() == View.VISIBLE)
        {
            SimpleView view = SideViews.remove(SideViews.size()-1);
            view.RemoveView();
            if(SideViews.size() == 0)
                vSideLayout.setVisibility(View.GONE);

        }



    }

    @OnClick(R.id.action_bar_back)
    public void clickBack()
    {
        ViewUtils.hideInputMethod(this);
        // In edit mode the record being changed is released from EntityFactory before the activity
        // finishes.
        if(mChangeEntity != null)
            EntityFactory.RemoveEntity(mChangeEntity);
        finish();
    }


    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Bind({R.id.bottom_tool_layout})
    ViewStub vBottomToolView;
    private Button vSaveRecord;
    private Button vCompleteRecord;

    /**
     * Toolbar actions of the visible page, reassigned in onCheckedChanged whenever a tab fragment
     * is shown.
     */
    private addTallyBottomToolOperator mToolOperator;

    public interface addTallyBottomToolOperator{
        public void saveAndRecord();
        public void completeRecord();
    }

    @Override
    public void setViewData() {
        super.setViewData();
        ButterKnife.bind(this);




        if(mChangeEntity == null)
        {
            fragments = new BaseFragment[]{new AddTallyPage1Fragment(), new AddTallyPage2Fragment()};
            vSegmentView.setSegmentTitles(getResources().getStringArray(R.array.add_tally_page_names));
            vSegmentView.setOnCheckedChangeListener(this);
            findViewById(R.id.action_bar_title).setVisibility(View.GONE);

            // The toolbar is a ViewStub, so its buttons exist only after inflate(). They forward
            // to mToolOperator, which is set once onCheckedChanged has shown a tab.
            vBottomToolView.inflate();
            vSaveRecord = findViewById(R.id.save_and_record);
            vSaveRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToolOperator.saveAndRecord();
                }
            });
            vCompleteRecord = findViewById(R.id.complete_record);
            vCompleteRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mToolOperator.completeRecord();
                }
            });
        }else{
            vSegmentView.setVisibility(View.GONE);
            vHistory.setVisibility(View.VISIBLE);
            vRightMenu.setText("保存");
            // In edit mode one page fragment is added directly and also serves as the right menu's
            // click listener, so tapping 保存 is handled inside that fragment.
            AddTallyPage1Fragment AddTallyPage1Fragment = new AddTallyPage1Fragment();
            vRightMenu.setOnClickListener(AddTallyPage1Fragment);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_content,AddTallyPage1Fragment).commitAllowingStateLoss();
        }

    }


    /**
     * 显示一个时间选择框
     */
    public void requestSelectDate(selectListener listener,Calendar now)
    {
        ViewUtils.hideInputMethod(this);

        // The stored listener later receives the date in PostThread, when a Calendar event
        // arrives.
        mSelectListener = listener;


        // The picker fragment is created once and reused; each call only resets its initial date
        // and shows it again under the same tag.
        if (mDateSelectfragment == null)
        {
            mDateSelectfragment = new DataSelectFragment();
            mDateSelectfragment.setStyle(1, 0);   // 让弹出框没有标题
        }

        mDateSelectfragment.setSelectDate(now);
        mDateSelectfragment.show(getSupportFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * 选择理财平台
     */
    public void requestPlatfrom(selectListener listener)
    {
        ViewUtils.hideInputMethod(this);


        // Both requestSelectDate and requestPlatfrom overwrite the shared listener, so only the
        // most recent caller receives a result.
        mSelectListener = listener;

        requestSelectPlatfrom();

    }

    public void requestSelectPlatfrom()
    {
        // Opens the platform list as its own fragment; an AppPlatForm posted on the event bus is
        // then handled in selectPlatfromSuccess.
        ActivityManager.OpenFragmentLeft(this, new SelectPlatfromFragment(), SelectPlatfromFragment.class.getSimpleName());
    }

    public void clearSideLayout()
    {
        // Removes panels from the top of the stack down, then hides the container; with an empty
        // stack only the hide happens.
        for(int i = SideViews.size()-1; i >=0;i--)
        {
            SideViews.remove(i).RemoveView();
        }
        if(SideViews.size() == 0)
            vSideLayout.setVisibility(View.GONE);
    }

    class InvestRecordHistoryListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The clicked row's entry is read back from the list's adapter by position.
            simpleinvestRecordHistoryAdapter adapter = (simpleinvestRecordHistoryAdapter) ((ListView) parent).getAdapter();
            PlatInvestHistoryResult.InvestHistoryEntity entity = adapter.getItem(position);

            if(mSelectListener != null)
                mSelectListener.userInvestRecordSetting(entity);

            // After the choice is passed on, this closes the history panel, which is the top of
            // the stack.
            clickFlowLayout();

        }
    }


    public void requestInvestRecordHistory()
    {
        if(mInvestRecordHistoryView == null)
        {
            // Built with no entries and no platform. removeSelfHideRoot is set only when the view
            // is first created here, not when loadPlatfromInvestRecordSuccess creates it.
            mInvestRecordHistoryView = new investRecordHistoryView(this,null,vSideLayout,null,new InvestRecordHistoryListener());
            mInvestRecordHistoryView.CreateView();

            mInvestRecordHistoryView.removeSelfHideRoot = true;
        }

        clearSideLayout();
        mInvestRecordHistoryView.ShowView();
        SideViews.add(mInvestRecordHistoryView);

    }

    @Override
    public void onCheckedChanged(int Index) {
        if (Index == 0)
            vHistory.setVisibility(View.VISIBLE);
        else
            vHistory.setVisibility(View.GONE);

        FragmentTransaction trams = getSupportFragmentManager().beginTransaction();
        BaseFragment fragment;
        fragment = fragments[Index];

        // Re-selecting the visible tab stops here, after the history button has already been
        // updated.
        if (mShowFragment == fragment)
            return;

        if (mShowFragment != null)
            trams.hide(mShowFragment);

        // A fragment is added on its first visit and afterwards only shown or hidden, so each page
        // keeps its views across tab switches.
        if (fragment.isAdded())
            trams.show(fragment);
        else
            trams.add(R.id.fragment_content, fragment);

        trams.commitAllowingStateLoss();

        mShowFragment = fragment;

        // Every tab fragment must implement addTallyBottomToolOperator, or this cast throws
        // ClassCastException.
        mToolOperator = (addTallyBottomToolOperator) mShowFragment;


    }






    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String err) {

    }

    @Override
    public void loadPlatfromListSuccess(List<PlatfromCategory.PlatfromEntity> entitys) {

    }

    public void showPlatfrom()
    {
        mPlatfromView.ShowView();
        SideViews.add(mPlatfromView);
    }

    @Override
    public void loadPlatfromInvestRecord() {

    }

    @Override
    public void loadPlatfromInvestRecordSuccess(List<PlatInvestHistoryResult.InvestHistoryEntity> entitys) {
        // Open panels are cleared before the result is shown, so an empty result leaves the side
        // layout closed.
        clearSideLayout();

        if(entitys.size() > 0)
        {
            // The history view is built on the first non-empty result and given the new data and
            // platform on later results.
            if(mInvestRecordHistoryView == null)
            {
                mInvestRecordHistoryView = new investRecordHistoryView(this,entitys,vSideLayout,this.mSelectPlatfrom,new InvestRecordHistoryListener());
                mInvestRecordHistoryView.CreateView();
            }else{
                mInvestRecordHistoryView.resetData(entitys,mSelectPlatfrom);
            }


            mInvestRecordHistoryView.ShowView();
            SideViews.add(mInvestRecordHistoryView);
        }

    }

    @Subscribe
    public void PostThread(Calendar calendar)
    {
        // The date picker is dismissed even when no listener is set.
        if(mSelectListener != null)
            mSelectListener.selectDate(calendar);
        mDateSelectfragment.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Unbinding clears the bound view fields through the generated binder, and the injected
        // references and the picker are dropped too.
        ButterKnife.unbind(this);
        mUser = null;
        mPresenter = null;
        mDateSelectfragment = null;
        SelectPlatfromFragment.RemovePlatfromDatas();
        super.onDestroy();
    }

    @Subscribe
    public void addPlatfromSuccess(UpdateAdapterEvent event)
    {
        // Only add-platform events reload the platform list, using the current user's id.
        if (event.mType == UpdateAdapterEvent.addPlatfromType)
        {
            // 重新加载理财平台数据
            mPresenter.loadPlatfromList(mUser.getUuid(),this);
        }
    }


    /**
     * 选择完理财平台的通知
     */
    @Subscribe
    public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm selected)
    {
        // The listener hears of every selection, edit mode included.
        if (mSelectListener != null)
            mSelectListener.selectPlatfrom(selected);

        // 修改模式下不加载该平台的理财记录
        if (mChangeEntity != null)
            return;

        // The comparison is by reference. A different object triggers a fetch of that platform's
        // history, whose result reaches loadPlatfromInvestRecordSuccess. Selecting the same object
        // again re-shows the existing history view without a fetch.
        if(mSelectPlatfrom != selected )
        {
            mSelectPlatfrom = selected;
            mPresenter.loadPlatfromInvestRecord(mSelectPlatfrom.getPlatID(),mUser.getUuid(),this);
        }else if(mInvestRecordHistoryView != null){
            mInvestRecordHistoryView.ShowView();
            SideViews.add(mInvestRecordHistoryView);
        }

    }

    public static interface selectListener
    {
        public void selectDate(Calendar calendar);


        public void selectPlatfrom(NewSelectPlatfromResult.AppPlatForm selected);

        /**
         * 用户选择了某条理财记录
         */
        public void userInvestRecordSetting(PlatInvestHistoryResult.InvestHistoryEntity selected);
    }

    /**
     * Receiver of picker results, set by requestSelectDate and requestPlatfrom and read by
     * PostThread, selectPlatfromSuccess and the history list listener.
     */
    private selectListener mSelectListener;

}
