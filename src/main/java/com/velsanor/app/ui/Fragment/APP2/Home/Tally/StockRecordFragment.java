/*
 * Shows a paged list of the user's stock history with a three-state sort control. setViewData
 * builds the adapter, the list layout and the empty-state views, then starts a refresh.
 * loadListData requests the current page with the current sort string, and the response returns
 * through loadSuccess or loadFaile, which fill the adapter and toggle the empty image and text.
 * Changing the sort, or the fragment becoming visible, triggers another refresh, and tapping a row
 * opens the detail for that stock position.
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
import com.velsanor.app.entity.StockHistoryResult;
import com.velsanor.app.ui.Adapter.New.StockHistoryAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.SortView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class StockRecordFragment extends RecyclerSimpleFragment<StockHistoryAdapter> implements NewBaseView, SortView.changeSoft, ClickItemListener<StockHistoryResult.StockHistory> {

    @Bind(R.id.sort)
    SortView vSort;
    ImageView vEmptyImg;
    TextView vEmptyText;
    /**
     * Sort order sent to the server: empty for the default order, otherwise "desc" or "asc" as set
     * by changeSoft.
     */
    String sort = "";
    @Override
    public void loadListData() {
        getNewApi().getStockHistory(getUser().getUuid(), sort, getCurrPage(), this);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_stock_record);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Responses can arrive after the view is gone, so nothing is touched when the list view is
        // null or the fragment is no longer valid.
        if(vRecyclerView == null || invalidSelf())
            return;
        StockHistoryResult result = StockHistoryResult.parseObject(msg, StockHistoryResult.class);
        if(result != null)
        {
            if(result.bizSuccess)
            {
                // A refresh replaces the list, so old rows are cleared before the new page is
                // appended; paging is judged from the new page alone before it is added.
                if(isRefresh())
                    mAdapter.clearData();
                handlerHasMoreData(result.appStockList);
                mAdapter.append(result.appStockList);
                mAdapter.notifyDataSetChanged();
                setNomarlStatus();
                handlerEmpty();
            }
            else
            {
                loadFaile(type, result.errorMsg);
            }
        }
        else
        {
            // A response that cannot be parsed is handled as a failure with a fixed message.
            loadFaile(type, "数据加载失败");
        }
    }

    void handlerEmpty()
    {
        // Image and text are shown together only when the adapter holds no rows; for example 0
        // rows gives VISIBLE and 3 rows gives GONE.
        int status = mAdapter.getList().size() > 0 ? View.GONE : View.VISIBLE;
        vEmptyText.setVisibility(status);
        vEmptyImg.setVisibility(status);
    }

    @Override
    public void loadFaile(String type, String msg) {
        if(vRecyclerView == null || invalidSelf())
            return;
        HintPopup.showHint(vRecyclerView, msg);
        handlerEmpty();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setViewData() {
        super.setViewData();
        onRefresh();

        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        ViewGroup.LayoutParams p = vEmptyImg.getLayoutParams();
        // The empty image is sized 113 by 80 dp, converted to pixels for this screen.
        p.width = ViewUtils.DIP2PX(getActivity(), 113.0f);
        p.height = ViewUtils.DIP2PX(getActivity(), 80.0f);
        vEmptyImg.requestLayout();
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有股票历史");

        final Context context = getActivity();
        mAdapter = new StockHistoryAdapter(context);
        mAdapter.mItemClickListener = this;
        final int marginLeft = ViewUtils.DIP2PX(context, 16.0f);
        final int marginRight = ViewUtils.DIP2PX(context, 10.0f);
        final int marginTop = ViewUtils.DIP2PX(context, 8.0f);
        // Each row gets full width, content height and margins of 16 dp left, 10 dp right and 8 dp
        // above and below, so adjacent rows sit 16 dp apart.
        mLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginTop;
                params.bottomMargin = marginTop;
                params.leftMargin = marginLeft;
                params.rightMargin = marginRight;
                return params;
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(context, 1).setBgColor(0x88CCCCCC).drawOneTop());
        vRecyclerView.setAdapter(mAdapter);
        vSort.setBgs(new int[]{R.mipmap.red_soft_1,R.mipmap.red_soft_2,R.mipmap.red_soft_3});
        vSort.mSoftListener = this;
    }

    @OnClick({R.id.action_bar_back, R.id.sort_layout})
    public void click(View v)
    {
        // The keyboard is hidden before any action, and a tap anywhere on the sort row is
        // forwarded to the sort view as if it had been clicked.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId())
        {
            case R.id.action_bar_back: finish(); break;
            case R.id.sort_layout: vSort.callOnClick(); break;
        }
    }

    @Override
    public boolean changeSoft(SortView view, int currSort) {
        switch (currSort)
        {
            // States 0, 1 and 2 map to "", "desc" and "asc"; any other state keeps the previous
            // sort, and the list is refreshed either way.
            case 0: sort = ""; break;
            case 1: sort = "desc"; break;
            case 2: sort = "asc"; break;
        }
        onRefresh();
        return true;
    }

    @Override
    public void clickItem(StockHistoryResult.StockHistory stockHistory, int position) {
        openFragmentLeft(StockDetailFragment.newInstance(stockHistory.stockPositionID));
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getActivity is checked because the hint can be set before the fragment is attached; each
        // time the fragment becomes visible the list reloads.
        if(isVisibleToUser && getActivity() != null)
            onRefresh();
    }
}
