/*
 * Lists the user's fund history with a sort toggle, on top of RecyclerSimpleFragment, which
 * handles refreshing and calls loadListData. The sort field holds the order sent with each
 * request; changeSoft sets it from the SortView index and starts a refresh. loadSuccess clears the
 * adapter on a refresh and appends the returned positions. handlerEmpty shows an empty-state image
 * and text whenever the adapter holds no rows, after success or failure alike.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.FundHistoryResult;
import com.velsanor.app.ui.Adapter.New.FundHistoryAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.SortView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class FundHistoryFragment extends RecyclerSimpleFragment<FundHistoryAdapter>
        implements NewBaseView, SortView.changeSoft, ClickItemListener<FundHistoryResult.Fund> {

    @Bind(R.id.sort)
    SortView vSort;

    ImageView vEmptyImg;
    TextView vEmptyText;

    @Override
    public void loadListData() {
        // Expects getUser() to return a user. Its uuid and the current sort string form the
        // request, and this fragment receives the result.
        getNewApi().getFundHistory(getUser().getUuid(), sort, this);
    }

    /**
     * Empty for index 0, "desc" for 1 and "asc" for 2; it is sent unchanged to getFundHistory.
     */
    String sort = "";

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_fund_record);
    }

    @Override
    public void loadSuccess(String type, String json) {
        if (vRecyclerView == null
                || invalidSelf()) {
            return;
        }
        FundHistoryResult result = FundHistoryResult.parseObject(json, FundHistoryResult.class);
        if (result == null) {
            return;
        }
        if (result.bizSuccess) {
            // A refresh replaces the rows; any other load appends to the ones already shown.
            if (isRefresh()) {
                mAdapter.clearData();
            }
            mAdapter.append(result.appFundPositionList);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
            handlerEmpty();
        } else {
            loadFaile(type, result.errorMsg);
        }
    }

    /**
     * The image and text show only when the adapter has no rows, including after a failed first
     * load.
     */
    void handlerEmpty() {
        int visibility = mAdapter.getList().size() > 0 ? View.GONE : View.VISIBLE;
        vEmptyText.setVisibility(visibility);
        vEmptyImg.setVisibility(visibility);
    }

    @Override
    public void loadFaile(String type, String json) {
        if (vRecyclerView == null
                || invalidSelf()) {
            return;
        }
        HintPopup.showHint(vRecyclerView, json);
        handlerEmpty();
    }

    @Override
    public void showLoading() {

    }


    @Override
    public void setViewData() {
        super.setViewData();
        setSimplePage();
        onRefresh();
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        ViewGroup.LayoutParams para = vEmptyImg.getLayoutParams();
        // 113 by 80 dp, converted to pixels for the current screen.
        para.width = ViewUtils.DIP2PX(getActivity(), 113);
        para.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();

        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有基金历史");

        Context ctx = getActivity();
        mAdapter = new FundHistoryAdapter(ctx);
        mAdapter.mItemClickListener = this;
        final int left = ViewUtils.DIP2PX(ctx, 16);
        final int right = ViewUtils.DIP2PX(ctx, 10);
        final int top = ViewUtils.DIP2PX(ctx, 8);

        // Every row gets margins of 8 dp above and below, 16 dp on the left and 10 dp on the
        // right.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = top;
                layoutParams.bottomMargin = top;
                layoutParams.leftMargin = left;
                layoutParams.rightMargin = right;
                return layoutParams;
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0x88CCCCCC).drawOneTop());
        vRecyclerView.setAdapter(mAdapter);
        // Three backgrounds for the sort view; changeSoft maps indexes 0 to 2.
        vSort.setBgs(new int[]
                {
                        R.mipmap.red_soft_1,
                        R.mipmap.red_soft_2,
                        R.mipmap.red_soft_3
                });
        vSort.mSoftListener = this;
    }

    @OnClick({
            R.id.action_bar_back,
            R.id.sort_layout
    })
    public void click(View view) {
        // The keyboard is hidden before either action runs.
        ViewUtils.hideInputMethod(getActivity());
        int id = view.getId();
        switch (id) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.sort_layout:
                // Tapping anywhere on the sort row acts like a tap on the sort view itself.
                vSort.callOnClick();
                break;
        }

    }

    @Override
    public boolean changeSoft(SortView view, int index) {
        // An index outside 0 to 2 keeps the previous order but still triggers a refresh.
        switch (index) {
            case 0:
                sort = "";
                break;
            case 1:
                sort = "desc";
                break;
            case 2:
                sort = "asc";
                break;
        }
        onRefresh();
        return true;
    }

    @Override
    public void clickItem(FundHistoryResult.Fund o, int position) {
        openFragmentLeft(FundDetailFragment.newInstance(o.ifundID));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // getActivity() is null while the fragment is detached, so no refresh is started then.
            if (getActivity() != null) {
                onRefresh();
            }
        }
    }
}
