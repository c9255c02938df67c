/*
 * Shows the community feed: a recycler list of "HOT" dynamic entries under a header built from
 * separately loaded top data. A refresh reloads both the header and the first page. A load-more
 * asks only for the next page, using the lastTime cursor saved from the previous response. The
 * adapter reports like, comment, share and item taps back here. The targeted entry and its
 * position are stored so the presenter's like callbacks can redraw that one row. The current user
 * comes from EntityFactory in Entey and is kept up to date by the login and logout callbacks.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.velsanor.app.R;
import com.velsanor.app.entity.CommunityDynamicResult;
import com.velsanor.app.entity.CommunityTopResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.FragmentHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityAdapter;
import com.velsanor.app.ui.Adapter.tieziAdapter.CommunityBottomToolCallBack;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment_;
import com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.view.CommunityDynamicView;
import com.velsanor.app.view.CommunityTopView;
import com.velsanor.app.view.PraizeDynamicView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

public class CommunityFragment extends RecyclerFragment_<CommunityAdapter> implements CommunityTopView,
                                                                                      CommunityDynamicView,
                                                                                      CommunityBottomToolCallBack<CommunityDynamicResult.DynamicEntity>,
                                                                                      PraizeDynamicView,
                                                                                      ClickItemListener<CommunityDynamicResult.DynamicEntity> {


  CommunityPresenterImpl                      mPresenter;
  private User                 mUser;
  private CommunityDynamicResult.DynamicEntity mOperatorEntity;
  private int mOperatorPosition;
  private View vPublishDynamic;
  private String lastTime = "";
  private CommunityTopResult mHeaderData;


  @Override public void updateNetConnection(boolean isConnection) {

  }

  /**
   * A refresh sends an empty cursor so the list starts over. A load-more sends the lastTime stored
   * by getCommunityDynamicSuccess so the server continues after the last entry. With no user, an
   * empty uuid is sent.
   */
  @Override public void loadListData() {
    if (isRefresh()) {
      mPresenter.getCommunityTopInfo(this);
    }
    if (isRefresh()) {
      mPresenter.getCommunityDynamicList(mUser == null ? "" : mUser.getUuid(), "HOT", "", this);
    } else {
      mPresenter.getCommunityDynamicList(mUser == null ? "" : mUser.getUuid(), "HOT", lastTime, this);
    }
  }

  @Override public int getStatusBackgroundColor() {
    return 0;
  }

  @Override public int getContentBackgrColor() {
    return 0;
  }

  @Override public View getContentView() {
    return View.inflate(getActivity(), R.layout.community_layout,null);
  }

  @Override public void setViewData() {
    super.setViewData();


    setPageSize(10);
    // Obtained before onRefresh and before any list load, because loadListData and dingOperator
    // call into it.
    mPresenter = EntityFactory.getEntity(CommunityPresenterImpl.class);

    onRefresh();

    mAdapter = new CommunityAdapter(getActivity(),new NewsClickListener());
    mAdapter.setItemClickListener(this);
    mAdapter.setCallback(this);

    vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    vRecyclerView.setAdapter(mAdapter);
    // The 10 dp gap between rows is converted to pixels for the divider decoration.
    int dividerHeight  =
        ViewUtils.DIP2PX(getActivity(), 10);
    RecycleViewDivider recycleViewDivider =
        new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, dividerHeight, 0xFFF5F5F5);
    vRecyclerView.addItemDecoration(recycleViewDivider);
    setSwipeRefreshColor(0xFF2094E5);

    vPublishDynamic = mRootView.findViewById(R.id.publish_dynamic_layout);
    vPublishDynamic.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Publishing goes ahead only when checkAndForceUserLogin returns true.
        if (checkAndForceUserLogin()) {
          openFragmentLeft(new PublishDynamicActivity());
        }
      }
    });

  }

  @Override public void showLoading() {

  }

  @Override public void loadFaile(String msg) {

  }

  @Override public void getCommunityTopSuccess(CommunityTopResult communityTopResult) {
    // Kept so clickItem can hand this header's active-user list to the ranking screen.
    mHeaderData = communityTopResult;
    mAdapter.setHeaderData(communityTopResult);
  }

  /**
   * A refresh replaces the adapter contents and a load-more appends to them. lastTime is saved
   * last so the next load-more continues from this page.
   */
  @Override public void getCommunityDynamicSuccess(CommunityDynamicResult result) {
    if (isRefresh()) {
      mAdapter.clearThenAppend(result.getAppDynamicList());
    } else {
      mAdapter.appendLast(result.getAppDynamicList());
    }
    mAdapter.notifyDataSetChanged();
    handlerHasMoreData(result.getAppDynamicList());
    setNomarlStatus();

    lastTime = result.getLastTime();
  }

  @Override public void noNetConnection() {
    setNomarlStatus();
  }

  /**
   * With no user, only a hint is shown. Otherwise only the target entry and position are recorded.
   */
  @Override public void sharedOperator(CommunityDynamicResult.DynamicEntity dynamicEntity,int position) {
    if (mUser == null) {
      HintPopup.showHint(mRootView, "请登录后再试");
    }else {
      mOperatorEntity = dynamicEntity;
      mOperatorPosition = position;
    }
  }

  @Override public void commentOperator(CommunityDynamicResult.DynamicEntity dynamicEntity,int tag) {
    mOperatorEntity = dynamicEntity;
    mOperatorPosition = tag;
    // Reuses clickItem, so the tag follows its position convention: -1 for rankings, -2 for
    // search, anything else opens the detail screen.
    clickItem(dynamicEntity,tag);
  }

  /**
   * Without a user, the login screen opens. Otherwise the entry and position are stored so
   * praizeDynamicSuccess or dynamicAlreadyPraize can mark that row.
   */
  @Override public void dingOperator(CommunityDynamicResult.DynamicEntity dynamicEntity,int position) {
    if (mUser == null) {
      FragmentHelper.openLogin((BaseAppCompatActivity) getActivity());
    }else {
      mOperatorEntity = dynamicEntity;
      mOperatorPosition = position;
      mPresenter.praizeDynamic(mUser.getUuid(),dynamicEntity.getDynamicID(),this);
    }
  }

  @Override public void Entey() {
    mUser = EntityFactory.getEntity(User.class);
  }

  @Override public boolean isInjectHere() {
    return false;
  }

  @Override public boolean isInjectEntity() {
    return false;
  }

  @Override public void userLoginSuccess(User user) {
    mUser = user;
  }

  @Override public void userLogout() {
    mUser = null;
  }

  @Override public void praizeDynamicSuccess() {
    // Marks the stored entry as liked and redraws only its row instead of the whole list.
    mOperatorEntity.setSelfDing(true);
    mAdapter.notifyItemChanged(mOperatorPosition);
  }

  /**
   * Handled like a success, except the server message is also shown as a hint.
   */
  @Override public void dynamicAlreadyPraize(String msg) {
    HintPopup.showHint(mRootView, msg);
    mOperatorEntity.setSelfDing(true);
    mAdapter.notifyItemChanged(mOperatorPosition);
  }

  /**
   * The position argument doubles as a command: -1 and -2 come from header actions, and any other
   * value opens the detail screen for the entry, passing its DynamicID in the extras.
   */
  @Override public void clickItem(CommunityDynamicResult.DynamicEntity dynamicEntity,int position) {
    if (position == -1) {  //更多排名

      // The ranking list is handed over through EntityFactory under the key "Datas" rather than
      // through fragment arguments.
      EntityFactory.AddEntity("Datas",mHeaderData.getActiveUserList());
      openFragmentLeft(new UserRankingFragment());
    }else if (position == -2){
      openFragmentLeft(new CommunitySearchFragment());
    }else {
      Bundle extras = new Bundle();
      extras.putInt("DynamicID",dynamicEntity.getDynamicID());
      startActivity(DynamicDetailActivity.class,extras);
    }

  }

  /**
   * Handles taps on header news items and opens their detail through ActivityManager. Being
   * static, it has no reference to the fragment.
   */
  public final static class NewsClickListener implements ClickItemListener<CommunityTopResult.CommunityNewsEntity>{

    @Override public void clickItem(CommunityTopResult.CommunityNewsEntity communityNewsEntity, int position) {
      Bundle extras = new Bundle();
      extras.putInt("DynamicID", communityNewsEntity.getInvestorDynamicID());
      ActivityManager.StartActivity(DynamicDetailActivity.class,extras);
    }
  }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
