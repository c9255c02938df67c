/*
 * Lists the current user's own posts in pages of ten and opens a post's detail screen when a row
 * is tapped. setViewData sets the page size and requests the first page. It then builds the list,
 * the empty-state views and the action bar from fans_layout. loadListData sends the refresh flag
 * and the time cursor to the presenter. getDynamicListSuccess appends the rows and stores the time
 * passed with the result as the next cursor.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.GetDynamicListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.DynamicAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.view.GetDynamicListView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Describe：我的帖子
 */
public class DynamicFragment extends RecyclerFragment<DynamicAdapter>
implements ClickItemListener<GetDynamicListResult.DynamicBean>,addOrSubAttentionView,GetDynamicListView{
    /**
     * Its uuid selects whose posts are loaded.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();
    ImageView vEmptyImg;
    TextView vEmptyText;
    private int marginValue,topMarginValue;
    /**
     * Time handed to the last non-empty success callback; null before any arrives.
     */
    private String mLastTime;

    public DynamicFragment() {

    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void loadListData() {
        // A refresh sends an empty time for the first page; later loads continue from mLastTime.
        String lastTime = isRefresh() ? "" : mLastTime;
        mPresenter.getMyDynamicList(mUser.getUuid(),isRefresh(),lastTime,this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Set before onRefresh so the first request already uses a page size of 10.
        setPageSize(10);
        onRefresh();
        marginValue = ViewUtils.DIP2PX(getActivity(), 10.0f);
        // The top margin is twice the side margin: if 10 dip converts to 30 px, each row gets 60
        // px above and 30 px on each side.
        topMarginValue = marginValue * 2;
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
        mAdapter = new DynamicAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg = findView(R.id.empty_image);
        // The empty-state image and hint are specific to posts, and the action bar title is also
        // set in code below.
        vEmptyImg.setBackgroundResource(R.mipmap.no_dynamic_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有帖子哦~");
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView vActionTitle = findView(R.id.action_bar_title);
        vActionTitle.setText("我的帖子");
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fans_layout, null);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }


    @Override
    public void clickItem(GetDynamicListResult.DynamicBean dynamicBean, int position) {
        // The position is ignored, so every tap opens DynamicDetailActivity with the post's ID in
        // the Bundle.
        Bundle bundle = new Bundle();
        bundle.putInt("DynamicID", dynamicBean.getDynamicID());
        ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
    }

    @Override
    public void addOrSubAttentionSuccess() {

    }

    @Override
    public void getDynamicListSuccess(GetDynamicListResult result, String time) {
        if (invalidSelf() || vRecyclerView == null) return;
        List<GetDynamicListResult.DynamicBean> list = result.getDynamicList();
        if (list.size() > 0) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            // Rows are cleared only once new ones have arrived, so an empty refresh keeps what was
            // already shown.
            if (isRefresh()) mAdapter.clearData();
            // The cursor comes from the callback's time argument, not from the result object.
            mLastTime = time;
            ((DynamicAdapter) mAdapter).append(list);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
            // The base class judges from this page's size whether another page may follow.
            handlerHasMoreData(list);
        }
    }
}
