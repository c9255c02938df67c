/*
 * Shows a paged list of current-deposit records, with an empty-state picture and text when no row
 * is listed. setViewData sets the title, sizes the empty views, builds the adapter with no header
 * or footer, registers this fragment as item listener, then calls onRefresh. loadListData passes
 * true and the page from getCurrPage; replies are handled by the three-argument loadSuccess, and
 * failures by loadFaile. Tapping a row opens the platform page for that record.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.CurrentRecordResult;
import com.velsanor.app.ui.Adapter.New.CurrentRecordAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.ParamsView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

/**
 * 活期历史：已回款(BACKED)的活期记录
 */
public class CurrentHistoryFragment extends RecyclerSimpleFragment<CurrentRecordAdapter> implements ParamsView, ClickItemListener<CurrentRecordResult.CurrentsBean> {

    /**
     * These two views are found in setViewData, not bound, so handlerEmpty works only after
     * setViewData has run.
     */
    ImageView vEmptyImg;
    TextView vEmptyText;

    @Override
    public void loadListData() {
        // This fragment is passed as the ParamsView that receives the reply.
        getNewApi().getCurrentRecordList(getUser().getUuid(), true, getCurrPage(), this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.current_history_layout);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        ((TextView) findView(R.id.action_bar_title)).setText("活期历史");
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        // The empty picture is set to 113 by 80 dp, converted to pixels for the screen density;
        // requestLayout applies the new size.
        ViewGroup.LayoutParams para = vEmptyImg.getLayoutParams();
        para.width = ViewUtils.DIP2PX(getActivity(), 113);
        para.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有活期历史");

        // No header and no footer: the history has no add entry.
        mAdapter = new CurrentRecordAdapter(getContext(), null, null);
        mAdapter.setItemClickListener(this);
        // The divider is drawn between rows of the vertical list in translucent grey, with alpha
        // 0x66.
        vRecyclerView.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL).setBgColor(0x66CCCCCC));
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        onRefresh();
    }

    @Override
    public void loadSuccess(String type, String status, String msg) {
        // This three-argument callback is the one that handles replies here; the JSON arrives in
        // the third argument, msg.
        if (vRecyclerView == null || invalidSelf()) return;
        CurrentRecordResult result = CurrentRecordResult.parseObject(msg, CurrentRecordResult.class);
        if (result == null) return;
        if (result.bizSuccess) {
            // A refresh replaces the list; any other load appends the page.
            if (isRefresh()) {
                // A refresh replaces the list, and any other load appends the page.
                mAdapter.clearData();
            }
            mAdapter.append(result.appCurrents);
            mAdapter.notifyDataSetChanged();
            handlerHasMoreData(result.appCurrents);
            setNomarlStatus();
            // This runs after the list is updated, so the empty views match the new size; for
            // example, a refresh that returns zero rows shows them.
            handlerEmpty();
        } else {
            loadFaile(type, result.errorMsg);
        }
    }

    /**
     * Both empty views show only when the adapter holds zero rows; one row or more hides both.
     */
    void handlerEmpty() {
        int visibility = mAdapter.getList().size() > 0 ? View.GONE : View.VISIBLE;
        vEmptyText.setVisibility(visibility);
        vEmptyImg.setVisibility(visibility);
    }

    /**
     * The two-argument form does nothing here; this page reads replies only through the
     * three-argument loadSuccess.
     */
    @Override
    public void loadSuccess(String type, String entity) {

    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecyclerView == null || invalidSelf()) return;
        setNomarlStatus();
        HintPopup.showHint(vRecyclerView, msg);
        // This also runs on failure, so a first load that fails still shows the empty picture and
        // text.
        handlerEmpty();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(CurrentRecordResult.CurrentsBean data, int position) {
        // Opens the platform page for the tapped record, passing its platform name and id.
        openFragmentLeft(PlatCurrentFragment.newInstance(data.platName, data.myPlatID));
    }

    @OnClick({R.id.action_bar_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
