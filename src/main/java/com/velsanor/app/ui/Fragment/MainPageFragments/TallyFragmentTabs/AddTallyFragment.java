/*
 * Hosts the add or edit screen for an investment tally record. With no injected mChangeEntity, a
 * segment control switches between two page fragments. With one, only the first page is shown and
 * the right menu saves through it. Child pages register as a selectListener when they ask for a
 * date or a platform, and results that arrive as EventBus events are forwarded to whichever page
 * asked last. A side panel inside vSideLayout shows a stack of SimpleViews: refund ways,
 * investment history or platforms. clickFlowLayout and the back key pop the top view, and
 * clearSideLayout empties the stack.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.InvestRecordDetail;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatfromCategory;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Adapter.simpleinvestRecordHistoryAdapter;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.PlatfromControlView;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleListView;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleView;
import com.velsanor.app.ui.widget.PopupSimpleView.investRecordHistoryView;
import com.velsanor.app.view.InvestView;
import com.velsanor.app.view.PlatfromView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.SegmentView;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AddTallyFragment extends BaseFragment
    implements SegmentView.OnCheckedChangeListener, PlatfromView, InvestView {

  @ViewInject(id = R.id.segment_view) SegmentView  vSegmentView;
  /**
   * When non-null, the screen is in edit mode; clickBack removes this entity from EntityFactory on
   * leaving.
   */
  @injectEntity InvestRecordDetail          mChangeEntity;
  @injectEntity TallyPresenterImpl mPresenter;
  @ViewInject(id = R.id.right_menu) TextView vRightMenu;
  @ViewInject(Click = "clickBack", id = R.id.action_bar_back) View        vBack;

  /**
   * Built only in add mode and indexed by segment position in onCheckedChanged.
   */
  BaseFragment[]        fragments;
  BaseFragment                                mShowFragment;
  @injectEntity User                            mUser;
  @ViewInject(Click = "clickAddTallyHistory", id = R.id.add_tally_history) View      vHistory;
  @ViewInject(Click = "clickFlowLayout", id = R.id.side_layout) RelativeLayout vSideLayout;
  private SimpleListView                      mRefundWayView;
  private DataSelectFragment                  mDateSelectfragment;

  private PlatfromControlView mPlatfromView;
  private selectListener                      mSelectListener;
  private investRecordHistoryView             mInvestRecordHistoryView;
  private NewSelectPlatfromResult.AppPlatForm mSelectPlatfrom;
  /**
   * The side views currently shown; the last one added is the topmost and is closed first.
   */
  List<SimpleView> SideViews = new ArrayList<>(3);

  @Override public int getStatusBackgroundColor() {
    return 0xFF136FD4;
  }

  @Override public int getContentBackgrColor() {
    return Color.WHITE;
  }

  @Override public View getContentView() {
    return View.inflate(getActivity(), R.layout.add_tally_main_layout,null);
  }

  /**
   * Add mode wires the segment control and hides the title. Edit mode shows only page 1 and makes
   * it the click listener of the right menu, so pressing that menu saves through the page.
   */
  @Override public void setViewData() {
    if (mChangeEntity == null) {
      fragments = new BaseFragment[] { new AddTallyPage1Fragment(), new AddTallyPage2Fragment() };
      vSegmentView.setSegmentTitles(
          getActivity().getResources().getStringArray(R.array.add_tally_page_names));
      vSegmentView.setOnCheckedChangeListener(this);
      mRootView.findViewById(R.id.action_bar_title).setVisibility(View.GONE);
    }else {
      vSegmentView.setVisibility(View.GONE);
      vHistory.setVisibility(View.VISIBLE);
      vRightMenu.setText("保存");
      AddTallyPage1Fragment f1 = new AddTallyPage1Fragment();
      vRightMenu.setOnClickListener(f1);
      getChildFragmentManager()
              .beginTransaction()
              .add(R.id.fragment_content,f1)
              .commitAllowingStateLoss();
    }



  }

  /**
   * The history button is visible only on page 0. The previous page is hidden rather than removed,
   * so each page is added once and keeps its state. Choosing the already-shown page does nothing.
   */
  @Override public void onCheckedChanged(int position) {
    if (position == 0) {
      vHistory.setVisibility(View.VISIBLE);
    }else {
      vHistory.setVisibility(View.GONE);
    }

    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    BaseFragment fragment = fragments[position];
    if (mShowFragment != fragment) {
      if (mShowFragment != null) {
        transaction.hide(mShowFragment);
      }
      if (fragment.isAdded()) {
        transaction.show(fragment);
      }else {
        transaction.add(R.id.fragment_content, fragment);
      }
      transaction.commitAllowingStateLoss();

      mShowFragment = fragment;
    }
  }

  @Override public void updateNetConnection(boolean isConnection) {

  }

  @Override public void showLoading() {

  }

  @Override public void loadFaile(String msg) {

  }

  @Override public void loadPlatfromListSuccess(List<PlatfromCategory.PlatfromEntity> list) {

  }

  @Override public void loadPlatfromInvestRecord() {

  }

  /**
   * Any open side views are cleared first, so an empty result leaves the panel hidden. The history
   * view is created on first use and afterwards only refilled with the new list and platform.
   */
  @Override public void loadPlatfromInvestRecordSuccess(List<PlatInvestHistoryResult.InvestHistoryEntity> lists) {
    clearSideLayout();
    if (lists.size() > 0) {
      if (mInvestRecordHistoryView == null) {
        mInvestRecordHistoryView =
            new investRecordHistoryView(getActivity(), lists, vSideLayout, mSelectPlatfrom,
                new InvestRecordHistoryListener());
        mInvestRecordHistoryView.CreateView();
      }else {
        mInvestRecordHistoryView.resetData(lists,mSelectPlatfrom);
      }
      mInvestRecordHistoryView.ShowView();
      SideViews.add(mInvestRecordHistoryView);
    }
  }

  public void clearSideLayout() {
    // Removes from the end so the remaining indices stay valid, and calls RemoveView on every
    // view.
    for (int i = SideViews.size() - 1 ; i >= 0 ; i--) {
      SimpleView remove = SideViews.remove(i);
      remove.RemoveView();
    }
    if (SideViews.size() == 0) {
      vSideLayout.setVisibility(View.GONE);
    }
  }

  class InvestRecordHistoryListener implements AdapterView.OnItemClickListener {

    /**
     * Takes the tapped record from the list's own adapter, passes it to the page that last
     * registered, then closes the top side view.
     */
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      final ListView listView = (ListView) parent;
      simpleinvestRecordHistoryAdapter adapter = (simpleinvestRecordHistoryAdapter)listView.getAdapter();
      PlatInvestHistoryResult.InvestHistoryEntity item = adapter.getItem(position);
      if (mSelectListener != null) {
        mSelectListener.userInvestRecordSetting(item);
      }
      clickFlowLayout();
    }


  }

  /**
   * In add mode this opens the history panel. In edit mode the same button triggers the save
   * handler attached to the right menu.
   */
  public void clickAddTallyHistory() {
    if (mChangeEntity == null) {
      requestInvestRecordHistory();
    }else {
      vRightMenu.callOnClick();
    }

  }

  /**
   * Created lazily with no data and no platform. Other side views are cleared before it is pushed.
   */
  public void requestInvestRecordHistory() {
    if (mInvestRecordHistoryView == null) {
      mInvestRecordHistoryView =
          new investRecordHistoryView(getActivity(), null, vSideLayout, null,
              new InvestRecordHistoryListener());
      mInvestRecordHistoryView.CreateView();
      mInvestRecordHistoryView.removeSelfHideRoot = true;
    }
    clearSideLayout();
    mInvestRecordHistoryView.ShowView();
    SideViews.add(mInvestRecordHistoryView);
  }

  /**
   * Pushes the platform view on top of whatever side views are already open, without clearing
   * them.
   */
  public void showPlatfrom() {
    mPlatfromView.ShowView();
    SideViews.add(mPlatfromView);
  }

  @Override public boolean isInjectEntity() {
    return true;
  }

  @Override public boolean isBindEventBusHere() {
    return true;
  }

  /**
   * The listener is bound only when the view is first created. Later calls keep that first
   * listener and only replace the data before showing it.
   */
  public void requestSelectRefundWay(SimpleListView.ItemClickListener listener, List<String> s) {
    if (mRefundWayView == null) {
      mRefundWayView = new SimpleListView(getActivity(), vSideLayout, listener);
      mRefundWayView.CreateView();
    }
    clearSideLayout();
    mRefundWayView.setData(s);
    mRefundWayView.ShowView();
    SideViews.add(mRefundWayView);
  }

  /**
   * The picker dialog is reused across calls. The chosen Calendar comes back as an event to
   * PostThread.
   */
  public void requestSelectDate(selectListener fragment, Calendar string) {
    mSelectListener = fragment;
    if (mDateSelectfragment == null) {
      mDateSelectfragment = new DataSelectFragment();
      mDateSelectfragment.setStyle(DialogFragment.STYLE_NO_FRAME, 0);
    }
    mDateSelectfragment.setSelectDate(string);
    mDateSelectfragment.show(getFragmentManager(), "SUBLIME_PICKER");
  }

  /**
   * Closes only the topmost side view, and hides the panel once the stack is empty.
   */
  public void clickFlowLayout() {
    if (vSideLayout.getVisibility() == View.VISIBLE ){
      SimpleView remove = SideViews.remove(SideViews.size() - 1);
      remove.RemoveView();
      if (SideViews.size() == 0) {
        vSideLayout.setVisibility(View.GONE);
      }
    }
  }

  public void requestSuccessPopup(PopupWindow.OnDismissListener listener) {
    HintPopup.showHint(mRootView, "保存成功", "返回首页");
    HintPopup.setDimissListener(listener);
  }

  /**
   * The back action first closes an open side view. Otherwise an edited entity is removed from
   * EntityFactory before finishing.
   */
  public void clickBack() {
    if (!HandlerBackKey()) {
      if (mChangeEntity != null) {
        EntityFactory.RemoveEntity(mChangeEntity);
      }
      finish();
    }
  }

  /**
   * EventBus handler for a selected date. It forwards the date to the requesting page, then
   * dismisses the picker opened by requestSelectDate.
   */
  @Subscribe public void PostThread(Calendar string) {
    if (mSelectListener != null) {
      mSelectListener.selectDate(string);
    }
    mDateSelectfragment.dismiss();
  }

  /**
   * Records the requesting page. The choice is made through MainActivity and returns as an event
   * to selectPlatfromSuccess.
   */
  public void requestPlatfrom(selectListener fragment) {
    mSelectListener = fragment;
    ((MainActivity) getActivity()).requestSelectPlatfrom();
  }

  /**
   * Always forwards the platform to the requester. History is touched only when the right-menu
   * text equals the compared literal: a different platform object triggers a load of its
   * investment records, while the same one re-shows the existing history view.
   */
  @Subscribe
  public void selectPlatfromSuccess(NewSelectPlatfromResult.AppPlatForm platform) {
    if (mSelectListener != null) {
      mSelectListener.selectPlatfrom(platform);
    }
    if (vRightMenu.getText().equals("历史")) {
      if (mSelectPlatfrom != platform) {
        mSelectPlatfrom = platform;
        mPresenter.loadPlatfromInvestRecord(mSelectPlatfrom.getPlatID(),mUser.getUuid(),this);
      }else {
        if (mInvestRecordHistoryView != null) {
          mInvestRecordHistoryView.ShowView();
          SideViews.add(mInvestRecordHistoryView);
        }
      }
    }

  }

  /**
   * Returns true when the back press was used to close a side view, false to let it continue.
   */
  @Override public boolean HandlerBackKey() {
    if (vSideLayout.getVisibility() == View.VISIBLE) {
      clickFlowLayout();
      return true;
    }else {
      return false;
    }
  }

  /**
   * Drops the injected references and clears the platform data cached by SelectPlatfromFragment.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    mUser = null;
    mPresenter = null;
    mDateSelectfragment = null;
    SelectPlatfromFragment.RemovePlatfromDatas();
  }

  @Subscribe
  public void addPlatfromSuccess(UpdateAdapterEvent message) {
    if (message.mType == UpdateAdapterEvent.addPlatfromType) {
      mPresenter.loadPlatfromList(mUser.getUuid(),this);
    }
  }

  /**
   * Implemented by the pages that ask this fragment for a date, a platform or a past investment
   * record.
   */
  public interface selectListener {


    void selectDate(Calendar string);

    void selectPlatfrom(NewSelectPlatfromResult.AppPlatForm platform);

    void userInvestRecordSetting(PlatInvestHistoryResult.InvestHistoryEntity item);
  }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
