/*
 * Shows one platform's records fetched through getPlatCurrentRecordList: yesterday's income, a
 * three-cell summary view and a list of entries under a header. newInstance packs the platform
 * name and id into the arguments, and setViewData reads them and starts the request. It then
 * configures the summary cells and builds the list, whose header is taken out of the layout and
 * handed to the adapter. loadSuccess fills the cells and the list, and on the first load measures
 * the header so ActionBarAlphaHelper can change the action bar's alpha as the list scrolls.
 * Tapping an entry opens a detail fragment, and delete or modify events close the screen.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.PlatCurrentResult;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.ui.Adapter.New.PlatCurrentAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own request callback and list click listener, so results arrive in loadSuccess or
 * loadFaile and taps arrive in clickItem.
 */
public class PlatCurrentFragment extends SimpleFragment implements NewBaseView, ClickItemListener<PlatCurrentResult.PlatCurrentsBean> {

    @Bind(R.id.yesterdayIncome)
    TextView tvYesterdayIncome;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.detail_view)
    InvestDetailView vDetail;
    @Bind(R.id.recycler_id)
    BaseScaleHeaderRecyclerView vRecycler;
    @Bind(R.id.action_bar_layout)
    View vActionBar;

    /**
     * Platform id taken from the arguments; it stays null when there are no arguments and is
     * passed to the request as it is.
     */
    private String mPlatID;
    private PlatCurrentAdapter                      mAdapter;
    private ActionBarAlphaHelper                    mActionBarAlphaHelper;
    /**
     * The same drawable is handed to mActionBarAlphaHelper, which changes its alpha; it starts
     * fully transparent.
     */
    private ColorDrawable actionBarColor;

    @Override
    public void setViewData() {
        Bundle data = getArguments();
        if (data != null) {
            mPlatID = data.getString("platID");
            tvTitle.setText(data.getString("platName"));
        }

        // loadSuccess uses mAdapter and mActionBarAlphaHelper, which are only assigned further
        // down this method, so the response must not be delivered inside this call.
        getNewApi().getPlatCurrentRecordList(getUser().getUuid(), mPlatID, this);

        //设置统计图绘制属性
        {
            // Label text is set from 12 dp and value text from 14 dp, both converted to pixels
            // before being passed to the view.
            int spSize = ViewUtils.DIP2PX(getActivity(), 12);
            vDetail.setTableSize(spSize);

            spSize = ViewUtils.DIP2PX(getActivity(), 14);
            vDetail.setValueSize(spSize);

            vDetail.setTableColor(Color.WHITE);
            List<DetailItem> items = new ArrayList<>();
            // The three cells take fractions 0.33, 0.34 and 0.33, which sum to 1.0. Their order
            // matters because loadSuccess writes balance, accruedInterest and yearRate by index 0,
            // 1 and 2.
            DetailItem item = new DetailItem("持有资产", Color.WHITE, 0.33f);
            items.add(item);
            item = new DetailItem("累计收益", Color.WHITE, 0.34f);
            items.add(item);
            item = new DetailItem("综合年化", Color.WHITE, 0.33f);
            items.add(item);

            vDetail.setItems(items);
            vDetail.drawReverse();
        }

        {
            // The header is detached from the fragment layout before the adapter takes it as the
            // list header, because Android refuses to add a view that still has a parent.
            View headerView = findView(R.id.plat_current_header);
            ViewUtils.removeSelfFromParent(headerView);

            mAdapter = new PlatCurrentAdapter(getActivity(), headerView);
            mAdapter.setItemClickListener(this);

            // Rows created without layout params get full width and wrapped height.
            LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };

            vRecycler.setLayoutManager(manager);
            vRecycler.setAdapter(mAdapter);
            vRecycler.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0xFFCCCCCC));
            // The recycler view's public fields receive the same manager, the header's inner top
            // layout, and a header height read from home_page_top_height.
            vRecycler.layoutManager = manager;
            vRecycler.headerView = headerView.findViewById(R.id.plat_current_top_layout);
            vRecycler.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);

            // The action bar background starts at alpha 0. The helper gets the same drawable and
            // manager, and is added as a scroll listener so that scrolling drives the alpha.
            actionBarColor = new ColorDrawable(getResources().getColor(R.color.action_bar_blue));
            actionBarColor.setAlpha(0);
            vActionBar.setBackgroundDrawable(actionBarColor);

            mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
            mActionBarAlphaHelper.mLayoutManager = manager;
            vRecycler.addOnScrollListener(mActionBarAlphaHelper);
        }
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        // Only the back button is routed here, and it closes the fragment.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.plat_current_layout);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * The keys "platID" and "platName" must match the ones read in setViewData.
     */
    public static PlatCurrentFragment newInstance(String platName, String platID) {
        PlatCurrentFragment fragment = new PlatCurrentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("platID", platID);
        bundle.putString("platName", platName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadSuccess(String type, String data) {
        // Returns early once views are unbound or the fragment is no longer valid, because the
        // response can arrive after the screen has gone.
        if (vDetail == null || invalidSelf()) return;
        if ("getPlatCurrentRecordList".equals(type)) {
            PlatCurrentResult result = PlatCurrentResult.parseObject(data, PlatCurrentResult.class);
            if (result.bizSuccess) {
                tvYesterdayIncome.setText(result.ydInterest);

                //set detail data
                List<DetailItem> items = vDetail.getItems();
                // The indices follow the order in which setViewData built the items.
                items.get(0).setValue(result.balance);
                items.get(1).setValue(result.accruedInterest);
                items.get(2).setValue(result.yearRate);

                vDetail.invalidate();

                // Existing data is cleared before appending, so reloading shows only the latest
                // records and no duplicates.
                mAdapter.clearData();
                mAdapter.append(result.appPlatCurrents);
                mAdapter.notifyDataSetChanged();

                // bottom stays 0 until it is measured, so this runs once. Measuring is deferred
                // 600 ms after notifyDataSetChanged and gives up if position 0 has no view yet.
                if (mActionBarAlphaHelper.bottom == 0) {
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {
                            if (invalidSelf()) return;
                            View topView = mActionBarAlphaHelper.mLayoutManager.findViewByPosition(0);
                            if (topView == null || vActionBar == null) return;
                            View v = findView(R.id.plat_current_top_layout);
                            // Example: if the top layout's bottom is 500 px and the action bar is
                            // 120 px tall, then bottom = 380, height = 120 and top = 260.
                            int offset = v.getBottom();
                            int top = vActionBar.getMeasuredHeight();
                            mActionBarAlphaHelper.bottom = offset - top;
                            mActionBarAlphaHelper.height = top;
                            mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - top;
                        }
                    }, 600);
                }

            } else {
                // A response with bizSuccess false is shown like a failed load, using its
                // errorMsg.
                loadFaile(type, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        HintPopup.showHint(vRecycler, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(PlatCurrentResult.PlatCurrentsBean item, int position) {
        // Entries whose repaymentType is "利息递增" open CurrentIncreaseRateDetailFragment and all
        // others open CurrentDetailFragment, both built from platName and currentInvestID.
        if ("利息递增".equals(item.repaymentType)) {
            openFragmentLeft(CurrentIncreaseRateDetailFragment.newInstance(item.platName, item.currentInvestID));
        } else {
            openFragmentLeft(CurrentDetailFragment.newInstance(item.platName, item.currentInvestID));
        }
    }

    /**
     * Delivered because isBindEventBusHere returns true. A deleted record closes this screen
     * rather than reloading it, and so does a modified investment.
     */
    @Subscribe
    public void handlerDeleteOperator(InvestRecordDeleteSuccessEvent event) {
        finish();
    }

    @Subscribe
    public void handlerRecordModify(ModifyInvestEvent event) {
        finish();
    }
}
