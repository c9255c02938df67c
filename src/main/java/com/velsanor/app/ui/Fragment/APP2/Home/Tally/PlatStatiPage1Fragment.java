/*
 * Lists one platform's refund records page by page, with sticky section headers, inside a parent
 * PlatStatisticalWaitRefundFragment. That parent supplies the platform id for each request,
 * receives item clicks and gets the totals from every successful page; with no such parent,
 * loadListData sends nothing. setViewData builds the adapter and list and calls onRefresh, which
 * leads to loadListData; the API then calls back loadSuccess or loadFaile on this fragment.
 * isBacked picks which records the request asks for, and a subclass overrides it.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.velsanor.app.R;
import com.velsanor.app.entity.PlatStatiRefundResult;
import com.velsanor.app.ui.Adapter.New.PlatStatitRefundAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.RecyclerDivider;

/**
 * 平台统计：待收(UN_BACKED)的回款记录。点击交给 PlatStatisticalWaitRefundFragment 处理。
 */
public class PlatStatiPage1Fragment extends RecyclerSimpleFragment<PlatStatitRefundAdapter> implements NewBaseView {

    /**
     * false lists the waiting refunds, true the received ones.
     */
    protected boolean isBacked() {
        return false;
    }

    /**
     * Returns the parent only when it is a PlatStatisticalWaitRefundFragment and null otherwise,
     * so every caller checks for null before use.
     */
    PlatStatisticalWaitRefundFragment getPlatFragment() {
        Fragment parent = getParentFragment();
        return parent instanceof PlatStatisticalWaitRefundFragment ? (PlatStatisticalWaitRefundFragment) parent : null;
    }

    @Override
    public void loadListData() {
        // The request needs the parent's platform id plus the page number kept by the base class;
        // with no such parent, no request goes out and the list stays as it is.
        PlatStatisticalWaitRefundFragment parent = getPlatFragment();
        if (parent == null) return;
        getNewApi().platStatiRefund(getUser().getUuid(), parent.getPlatID(), isBacked(), getCurrPage(), this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.recycler_empty_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The layout's own empty image and text stay hidden because loadSuccess shows an empty
        // result through the adapter's footer.
        findView(R.id.empty_image).setVisibility(View.GONE);
        findView(R.id.empty_text).setVisibility(View.GONE);
        mAdapter = new PlatStatitRefundAdapter(getActivity());
        // Row clicks go to the parent, which must implement ClickItemListener for this cast to
        // succeed.
        mAdapter.setItemClickListener((ClickItemListener) getPlatFragment());
        // Default layout params are overridden so each row fills the list's width and wraps its
        // height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.addItemDecoration(new RecyclerDivider(getActivity(), LinearLayoutManager.VERTICAL).setBgColor(0x66CCCCCC));
        vRecyclerView.setAdapter(mAdapter);
        // Group headers stay pinned while scrolling and are drawn from the same adapter that holds
        // the rows.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mAdapter);
        vRecyclerView.addItemDecoration(headersDecor);
        // Starts the first load once the list is in place.
        onRefresh();
    }

    /**
     * Reloads the first page; showRefresh also shows the refresh indicator.
     */
    public void requestRefreshData(boolean showRefresh) {
        // Does nothing before the list is built or when invalidSelf reports the fragment unusable.
        if (vRecyclerView == null || invalidSelf()) return;
        if (showRefresh) {
            AutoRefresh();
        } else {
            onRefresh();
        }
    }

    @Override
    public void loadSuccess(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) return;
        PlatStatiRefundResult result = PlatStatiRefundResult.parseObject(msg, PlatStatiRefundResult.class);
        // A response that fails to parse returns here without touching the list.
        if (result == null) return;
        if (result.bizSuccess) {
            // A refresh replaces the list; any other load appends the page.
            if (isRefresh()) {
                mAdapter.clearData();
            }
            mAdapter.append(result.appRefundList);
            // The footer is the empty hint, shown only while there are no records.
            if (mAdapter.getList().size() == 0) {
                mAdapter.setHasFooter();
            } else {
                mAdapter.setNoFooter();
            }
            mAdapter.notifyDataSetChanged();
            // handlerHasMoreData gets only this page's records, so the decision to keep paging
            // rests on that page, not on the whole list.
            handlerHasMoreData(result.appRefundList);
            setNomarlStatus();
            PlatStatisticalWaitRefundFragment parent = getPlatFragment();
            if (parent != null) {
                // Every successful page hands the response totals up to the parent for its
                // summary.
                parent.fillPlatInfo(result.totalRefund, result.totalEarned);
            }
        } else {
            // A business failure is shown the same way as a request failure, using the server's
            // error message.
            loadFaile(type, result.errorMsg);
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) return;
        // Ends the refresh or load-more state, then shows the message as a hint over the list.
        setNomarlStatus();
        HintPopup.showHint(vRecyclerView, msg);
    }

    @Override
    public void showLoading() {

    }
}
