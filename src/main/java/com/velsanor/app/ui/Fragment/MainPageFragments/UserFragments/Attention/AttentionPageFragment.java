/*
 * Shows the accounts the current user follows as a time-paged list inside a pager. Its first load
 * starts from setUserVisibleHint rather than from setViewData. loadListData sends the user's uuid
 * and a time cursor to the presenter with this fragment as callback. getAttentionListSuccess or
 * loadFaile then updates the adapter, the empty-state views and the cursor. setViewData must run
 * before any reply, because both callbacks use the adapter and widgets it creates. Taps go to
 * clickItem, which either toggles following or opens that user's page.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velsanor.app.R;
import com.velsanor.app.entity.AttentionListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.AttentionAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.view.AttentionListView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Describe：关注界面
 */
public class AttentionPageFragment extends RecyclerFragment<AttentionAdapter>
        implements AttentionListView,ClickItemListener<AttentionListResult.AttentionsBean>,addOrSubAttentionView{

    /**
     * The user entity whose uuid goes into every request made here.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    /**
     * Presenter instance that loads the list and toggles following, reporting back through this
     * fragment's view callbacks.
     */
    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();
    ImageView vEmptyImg;
    TextView vEmptyText;

    /**
     * Pixel margins filled in setViewData and read whenever the layout manager builds default row
     * params.
     */
    private int marginValue, topMarginValue;
    /**
     * Cursor from the last non-empty page, sent as the time argument for a later page; null until
     * one arrives.
     */
    private String mLastTime;
    /**
     * Set on first visibility so that showing the page again does not reload it.
     */
    boolean isInit;
    public AttentionPageFragment() {
    }

    // Loads the list lazily the first time the page becomes visible
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser && !isInit) {
            isInit = true;
            onRefresh();
        }
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.recycler_empty_layout,null);
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    protected void handlerStatusBarFont() {

    }

    @Override
    public void setViewData() {
        super.setViewData();
        // If 10 dip converts to 30 px, the top margin is 45 px; the int cast drops fractions, so
        // 25 px gives 37.
        marginValue = ViewUtils.DIP2PX(getActivity(), 10.0f);
        topMarginValue = (int) (marginValue * 1.5f);
        // Default params from this manager give rows full width, wrap-content height and the
        // margins above; the fields are read at call time, so they must be set before the first
        // layout.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                lp.topMargin = topMarginValue;
                lp.leftMargin = marginValue;
                lp.rightMargin = marginValue;
                return lp;
            }
        });
        mAdapter = new AttentionAdapter(getActivity());
        // Row and button clicks reach clickItem below.
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        // The empty-state views come from recycler_empty_layout and get a follow-specific image
        // and hint.
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_attention_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText(R.string.no_attention_hint);
    }

    @Override
    public void loadListData() {
        // A refresh sends an empty time to ask for the first page; later loads continue from the
        // stored cursor.
        String time = isRefresh() ? "" : mLastTime;
        mPresenter.getAttentionList(mUser.getUuid(), time,this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // A reply can arrive after the fragment or its view is gone, so both are checked before
        // any widget is touched.
        if (invalidSelf() || vRecyclerView == null) return;
        // Ends the loading state before the server's message is shown.
        setNomarlStatus();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getAttentionListSuccess(AttentionListResult result) {
        // Same guard as in loadFaile.
        if (invalidSelf() || vRecyclerView == null) return;
        List<AttentionListResult.AttentionsBean> list = result.getAppAttentions();
        // An empty page keeps the stored time; an empty refresh clears the rows and shows the
        // empty-state views.
        // Only a refresh replaces the rows; a later page is appended after them.
        if (isRefresh()) mAdapter.clearData();
        // A non-empty page hides the empty-state views, appends rows and advances the cursor.
        if (list.size() > 0) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            ((AttentionAdapter) mAdapter).append(list);
            mLastTime = result.getLastTime();
        } else if (isRefresh()) {
            vEmptyImg.setVisibility(View.VISIBLE);
            vEmptyText.setVisibility(View.VISIBLE);
        }
        // Runs for every reply, so cleared rows disappear even when a refresh comes back empty.
        mAdapter.notifyDataSetChanged();
        // The base class decides from this page's size whether more can load.
        handlerHasMoreData(list);
        setNomarlStatus();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(AttentionListResult.AttentionsBean attentionsBean, int position) {
        // The adapter reports -1 for the follow button; the flag sent is 1 when cancelCollect is
        // set, else 0.
        if(position == -1) {
            mPresenter.addOrSubAttention(mUser.getUuid(),attentionsBean.getAttentionUserID(),attentionsBean.cancelCollect ? 1 : 0,this);
        } else {
            // Any other position opens the followed user's page, with the numeric user ID turned
            // into a string.
            openFragmentLeft(UserDynamicDetailFragment.newFragment(""+attentionsBean.getAttentionUserID()));
        }
    }

    @Override
    public void addOrSubAttentionSuccess() {

    }
}
