/*
 * Shows a paged list of platforms in one of two modes, chosen by the requestAll flag that is sent
 * with each loadWaitRefund request, and lets switchData toggle between the modes. Each request
 * records its mode in a queue. Each reply, success or failure, takes the oldest entry, so replies
 * must come back in request order, and a reply whose mode is no longer current is dropped. On a
 * switch, the current list and its paging state are saved in that mode's cache and the other
 * mode's cache is restored. A fresh refresh runs only when that cache is empty.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayDeque;

import butterknife.Bind;

import com.velsanor.app.R;
import com.velsanor.app.entity.WaitRefundResult;
import com.velsanor.app.helper.DataCacheHelper;
import com.velsanor.app.ui.Adapter.New2.Tally.WaitRefundAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class WaitRefundFragment extends RecyclerSimpleFragment<WaitRefundAdapter> implements
        NewBaseView, ClickItemListener<WaitRefundResult.PlatInfosBean> {

    /**
     * Starts false, so the first load and page1Cache belong to the false mode and page2Cache to
     * the true mode.
     */
    private boolean requestAll;
    /**
     * Mode of each request still in flight, oldest first.
     */
    private final ArrayDeque<Boolean> pendingModes = new ArrayDeque<>();
    /**
     * Each cache's status map holds the keys "page", "hasMore" and "maxPosition", and its data
     * list holds the items shown for that mode.
     */
    private DataCacheHelper page1Cache = new DataCacheHelper();
    private DataCacheHelper page2Cache = new DataCacheHelper();

    @Override
    public void loadListData() {
        // Enqueued before the call so the entry exists even if the reply arrives synchronously;
        // loadSuccess and loadFaile each poll exactly one entry.
        pendingModes.add(requestAll);
        getNewApi().loadWaitRefund(getUser().getUuid(), requestAll, getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setSimplePage();
        onRefresh();
        mAdapter = new WaitRefundAdapter(getContext());
        mAdapter.setItemClickListener(this);
        // Every item gets 12dp of top and bottom margin through the default layout params the
        // manager hands out, since the items set none of their own.
        final int margin = ViewUtils.DIP2PX(getActivity(), 12);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = margin;
                layoutParams.bottomMargin = margin;
                return layoutParams;
            }
        });
        vRecyclerView.addItemDecoration(new RecyclerDivider(getContext(), 1).setBgColor(Color.LTGRAY));
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        // The empty image is resized to 113x80 dp; requestLayout makes the changed params take
        // effect.
        ViewGroup.LayoutParams layoutParams = vEmptyImg.getLayoutParams();
        layoutParams.width = ViewUtils.DIP2PX(getActivity(), 113);
        layoutParams.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();

        vEmptyText.setText("您还没有待收平台");
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.wait_refund_layout);
    }

    @Bind(R.id.empty_image)
    ImageView vEmptyImg;
    @Bind(R.id.empty_text)
    TextView vEmptyText;

    @Override
    public void loadSuccess(String type, String msg) {
        // A response for the mode that is no longer shown is dropped.
        Boolean mode = pendingModes.poll();
        if (mode != null && mode != requestAll) {
            // Only the last outstanding reply resets the status. A request of the current mode
            // that is still in flight keeps its status until its own reply arrives.
            if (pendingModes.isEmpty() && !invalidSelf() && vRecyclerView != null) {
                setNomarlStatus();
            }
            return;
        }
        // The view may be gone by the time the reply arrives; vRecyclerView is the marker checked.
        if (invalidSelf() || vRecyclerView == null) {
            return;
        }
        WaitRefundResult result = WaitRefundResult.parseObject(msg, WaitRefundResult.class);

        // A refresh replaces the list and a later page appends to it. For example, a refresh that
        // returns 0 items leaves the list empty and shows the empty image and text.
        if (isRefresh()) {
            mAdapter.clearData();
        }
        mAdapter.append(result.appPlatInfos);
        if (mAdapter.getList().size() > 0) {
            mAdapter.notifyDataSetChanged();
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
        } else {
            vEmptyImg.setVisibility(View.VISIBLE);
            vEmptyText.setVisibility(View.VISIBLE);
        }
        setNomarlStatus();
    }

    @Override
    public void loadFaile(String type, String msg) {
        // A stale failure is dropped silently, the same way a stale success is.
        Boolean mode = pendingModes.poll();
        if (mode != null && mode != requestAll) {
            return;
        }
        // vEmptyText is null once the fragment is unbound, so nothing is touched after that point.
        if (invalidSelf() || vEmptyText == null) {
            return;
        }
        // The empty views are shown on any current failure, even when the list still holds items
        // from earlier pages.
        HintPopup.showHint(vRecyclerView, msg);
        vEmptyImg.setVisibility(View.VISIBLE);
        vEmptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
    }

    // Saves the paging state of the current list, toggles between the two lists and restores the other one
    private void handlerPageChange(){
        // The cache is picked before requestAll is toggled, so the state being saved goes to the
        // mode that is being left.
        DataCacheHelper dataCacheHelper;
        if (requestAll){
            dataCacheHelper = page2Cache;
        }else{
            dataCacheHelper = page1Cache;
        }
        dataCacheHelper.status.put("page", getCurrPage());
        dataCacheHelper.status.put("hasMore", hasMore);
        dataCacheHelper.status.put("maxPosition", getMaxCount());
        // Clearing first keeps the cache holding exactly the current list rather than an older
        // list with the new one appended.
        dataCacheHelper.data.clear();
        dataCacheHelper.data.addAll(mAdapter.getList());

        requestAll = !requestAll;
        if (requestAll){
            dataCacheHelper = page2Cache;
        }else{
            dataCacheHelper = page1Cache;
        }
        // A cache has data only after an earlier save, and that save also wrote the status keys,
        // so the unboxing casts in the other branch always find values. For example, after two
        // pages in the false mode, switching to true refreshes from page 1. Switching back then
        // restores page 2 and its items without any request.
        if(dataCacheHelper.data.size() == 0){
            // A request of the other mode may still be in flight; its reply is dropped, so this
            // mode's refresh starts anyway.
            setNomarlStatus();
            onRefresh();
        }else{
            // Restoring maxPosition, page and hasMore lets load-more continue from where this mode
            // stopped.
            setMaxCount((int) dataCacheHelper.status.get("maxPosition"));
            setCurrPage((int) dataCacheHelper.status.get("page"));
            setHasMore(((boolean) dataCacheHelper.status.get("hasMore")));
            mAdapter.clearData();
            mAdapter.append(dataCacheHelper.data);
            mAdapter.notifyDataSetChanged();
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(WaitRefundResult.PlatInfosBean plat, int position) {
        // Opens the statistics screen for the tapped platform, identified by its myPlatID and
        // platName.
        openFragmentLeft(PlatStatisticalFragment.newInstance(plat.myPlatID, plat.platName));
    }

    /**
     * Callers should read getTitle after this call, because the call flips the mode the title
     * reports.
     */
    public void switchData() {
        handlerPageChange();
    }

    public String getTitle() {
        return requestAll ? "全部平台" : "待收平台";
    }
}
