/*
 * Lists the current user's own comments as a paged list from the community presenter, under a
 * title bar whose back button closes the page. loadListData passes both the refresh flag and a
 * time cursor. getCommentListSuccess fills the adapter and saves the last time for the next page.
 * Tapping a comment opens the news item or dynamic it was made on, and the attention callback does
 * nothing.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.GetCommectListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.myCommentAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.view.GetCommectListView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

public class myCommentFragment extends RecyclerFragment<myCommentAdapter> implements ClickItemListener<GetCommectListResult.CommentBean>,addOrSubAttentionView, GetCommectListView{
    User mUser = (User) EntityFactory.getEntity(User.class);

    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();

    ImageView vEmptyImg;
    TextView vEmptyText;

    private String mLastTime;
    /**
     * Gap between items in pixels, converted from 10dp in setViewData; the layout manager reads it
     * each time it builds item params.
     */
    private int marginValue;

    public myCommentFragment() {

    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadListData() {
        String time = isRefresh() ? "" : mLastTime;
        // A refresh is signalled by the flag and sends an empty cursor; a later page passes the
        // last time from the most recent non-empty page.
        mPresenter.getMyCommentList(mUser.getUuid(), isRefresh(), time, this);
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setPageSize(10);
        onRefresh();
        // Computed before the layout manager is installed, so item params built later get the real
        // margin rather than the field's default zero.
        marginValue = ViewUtils.DIP2PX(getActivity(), 10);
        // This opaque light grey shows between the items through their top margins.
        vRecyclerView.setBackgroundColor(0xfff5f5f5);

        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Items without their own params fill the width, wrap their height and get
                // marginValue of space above them.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginValue;
                return params;
            }
        });

        mAdapter = new myCommentAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        //初始化 空数据界面
        vEmptyImg = (ImageView) findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_comment_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有评论哦~");

        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findView(R.id.action_bar_title)).setText("我的评论");
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public void updateNetConnection(boolean b) {}

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fans_layout, null);
    }

    @Override
    public void showLoading() {}

    @Override
    public void loadFaile(String s) {}

    @Override
    public void clickItem(GetCommectListResult.CommentBean entity, int position) {
        //前往评论对应的内容界面
        if (entity.isNewsType()){
            Bundle bundle = new Bundle();
            bundle.putInt("Bnewid",entity.getKeyID());
            //前往新闻内容界面
            ActivityManager.StartActivity(NewsDetailActivity.class ,bundle);
        }else {
            //前往动态内容界面
            Bundle bundle = new Bundle();
            bundle.putInt("DynamicID", entity.getKeyID());
            ActivityManager.StartActivity(DynamicDetailActivity.class, bundle);
        }
    }

    @Override
    public void addOrSubAttentionSuccess() {}

    @Override
    public void getCommentListSuccess(GetCommectListResult result) {
        // Results that arrive after the fragment is invalid or before the list exists are dropped.
        if (invalidSelf() || vRecyclerView == null){
            return;
        }

        List<GetCommectListResult.CommentBean> list = result.getMyCommentList() ;
        // An empty page changes nothing, so the adapter, the empty-state views and the cursor all
        // keep their current state.
        if (list.size() > 0){
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);

            // A refresh clears the old items first, and both cases then append this page.
            if (isRefresh()){
                mAdapter.clearData();
            }
            ((myCommentAdapter)mAdapter).append(list);
            mAdapter.notifyDataSetChanged();

            setNomarlStatus();
            handlerHasMoreData(list);
            // Saved only from a non-empty page, so loadListData keeps using the last real cursor.
            mLastTime = result.getLastTime();
        }
    }
}
