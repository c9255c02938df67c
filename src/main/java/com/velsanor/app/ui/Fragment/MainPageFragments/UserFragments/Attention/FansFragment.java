/*
 * Lists the accounts that follow the current user and lets the user follow back or open a fan's
 * page. Unlike the other lists here, it pages by number. loadListData sends getCurrPage(), and
 * getFansListSuccess sets hasMore by comparing the server's fan total with the rows already held.
 * setViewData requests the first page, then builds the list and the empty-state views from
 * fans_layout.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Attention;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.FansListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.ui.Adapter.Attention.FansAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Fragment.Community.UserDynamicDetailFragment;
import com.velsanor.app.view.FansListView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * Describe：粉丝
 */
public class FansFragment extends RecyclerFragment<FansAdapter>
implements ClickItemListener<FansListResult.FansBean>,addOrSubAttentionView,FansListView{

    /**
     * Its uuid selects whose fans are listed and who follows back.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    CommunityPresenterImpl mPresenter = CommunityPresenterImpl.getInstance();
    ImageView vEmptyImg;
    TextView vEmptyText;
    private int marginValue,topMarginValue;

    public FansFragment(){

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
        // Sends the base class's current page number instead of a time cursor, so no cursor field
        // is kept.
        mPresenter.getFansList(mUser.getUuid(),getCurrPage(),this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        onRefresh();
        marginValue = ViewUtils.DIP2PX(getActivity(), 10.0f);
        // If 10 dip converts to 30 px, the top margin is 45 px; the int cast drops fractions.
        topMarginValue = (int) (marginValue * 1.5f);
        // A light grey background shows through the margins around each row.
        vRecyclerView.setBackgroundColor(0xfff5f5f5);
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
        mAdapter = new FansAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_fans_bg);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有粉丝哦~");
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.fans_layout,null);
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
    public void clickItem(FansListResult.FansBean fansBean, int position) {
        // The adapter reports -1 for the follow button; the bean's getAttentionEachOther value is
        // passed on as the flag unchanged.
        if(position == -1) {
            mPresenter.addOrSubAttention(mUser.getUuid(),fansBean.getFanUserID(),fansBean.getAttentionEachOther(),this);
        } else {
            // Other positions open the fan's page, with the numeric ID turned into a string.
            openFragmentLeft(UserDynamicDetailFragment.newFragment(""+fansBean.getFanUserID()));
        }
    }

    @Override
    public void addOrSubAttentionSuccess() {

    }

    @Override
    public void getFansListSuccess(FansListResult result) {
        if (invalidSelf() || vRecyclerView == null) return;
        List<FansListResult.FansBean> list = result.getAppFans();
        if (list.size() > 0) {
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            // Clearing waits for a non-empty reply, so an empty refresh leaves the old rows in
            // place.
            if (isRefresh()) mAdapter.clearData();
            ((FansAdapter) mAdapter).append(list);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
            // More pages are expected while the total exceeds the rows held: a total of 25 with 20
            // rows gives true, and with 25 rows gives false.
            hasMore = result.getFanNum() > mAdapter.getBasicItemCount();
        }
    }
}
