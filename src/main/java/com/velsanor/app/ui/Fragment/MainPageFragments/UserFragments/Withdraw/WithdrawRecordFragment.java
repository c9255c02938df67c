/*
 * Shows the user's past withdrawals as a paged list. setViewData builds the recycler, adapter and
 * empty-state view and starts a refresh. loadListData asks the shared TallyPresenterImpl for the
 * current page, and getWithdrawListSuccess replaces or appends rows. Tapping a row opens that
 * withdrawal's detail. Without a User, only a hint is shown, and dismissing it closes the screen.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getWithdrawResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.WithdrawRecordAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.getWithdrawListView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

/**
 * 提现记录
 */
public class WithdrawRecordFragment extends RecyclerFragment<WithdrawRecordAdapter> implements ClickItemListener<getWithdrawResult.WithdrawBean>, getWithdrawListView, PopupWindow.OnDismissListener {

    TallyPresenterImpl mPresenter;
    User mUser;
    @Override
    public void loadListData() {
            // This skips the request when setViewData found no user and so never created the
            // presenter.
            if(mPresenter != null && mUser != null)
            {
                mPresenter.getWithdrawList(mUser.getUuid(),getCurrPage(),this);
            }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mUser = EntityFactory.getEntity(User.class);
        if(mUser == null)
        {
            HintPopup.showHint(mRootView,"程序内部错误，请退出再试！");
            // Dismissing the hint reaches onDismiss, which closes this screen.
            HintPopup.setDimissListener(this);
        }else {
            mPresenter = TallyPresenterImpl.getInstance();
            onRefresh();// 开始刷新数据
            vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            mAdapter = new WithdrawRecordAdapter(getActivity());
            mAdapter.setItemClickListener(this);
            vRecyclerView.setAdapter(mAdapter);
            findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            vEmptyImg = findView(R.id.empty_image);
            vEmptyImg.setBackgroundResource(R.mipmap.empty_withdraw);
            ViewGroup.LayoutParams params = vEmptyImg.getLayoutParams();
            // The empty image is sized to 170 by 120 dp, converted to pixels for the current
            // display.
            params.width = ViewUtils.DIP2PX(getActivity(),170);
            params.height = ViewUtils.DIP2PX(getActivity(),120);
            vEmptyImg.requestLayout();
            vEmptyText = findView(R.id.empty_text);
            vEmptyText.setText("呃~您还没有提现记录哦");
            setPageSize(10);
        }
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
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.withdraw_record_layout);
    }

    ImageView vEmptyImg;;
    TextView vEmptyText;

    @Override
    public void getWithdrawListSuccess(getWithdrawResult result) {
        // Replies that arrive after the fragment is invalid or its list is gone are dropped.
        if(!invalidSelf() && vRecyclerView != null)
        {
            List<getWithdrawResult.WithdrawBean> list = result.getWithdrawList();
            // An empty page leaves the adapter, the empty views and the more-data state as they
            // were.
            if(!ArraysUtils.isEmpty(list))
            {
                vEmptyImg.setVisibility(View.GONE);
                vEmptyText.setVisibility(View.GONE);
                // A refresh replaces the rows, while a later page is appended to them.
                if (isRefresh())
                    mAdapter.clearData();
                mAdapter.append(list);
                mAdapter.notifyDataSetChanged();
                handlerHasMoreData(list);
            }
            // Runs for empty and non-empty pages alike, so the list's status is reset after every
            // valid reply.
            setNomarlStatus();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        if(!invalidSelf() && vRecyclerView != null)
        {
            setNomarlStatus();
            HintPopup.showHint(mRootView, msg);
        }
    }

    @Override
    public void clickItem(getWithdrawResult.WithdrawBean entity, int position) {
            if(entity != null)
            {
                // The numeric ID is passed as a string, and this screen is not finished, unlike
                // the navigations on the withdraw screen.
                openFragmentLeft(WithdrawDetailFragment.newInstance("" + entity.getWithdrawID(), false));

            }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }



    @Override
    public void onDismiss() {
        // The finish happens only while the fragment is still attached to an activity.
        if(getActivity() != null)
        finish();
    }
}
