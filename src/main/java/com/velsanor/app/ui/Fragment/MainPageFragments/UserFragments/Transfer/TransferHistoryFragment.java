/*
 * Lists the user's transfer history one page at a time through the shared tally presenter, using
 * the paging, refresh and status helpers of RecyclerFragment. loadListData requests the current
 * page, and the presenter answers through loadTransferHistorySuccess or loadFaile. Each page is
 * appended to the adapter, or replaces its rows on a refresh, and the empty-state views are shown
 * only after a refresh that returns nothing.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.TransferHistoryResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.TransferHistoryAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.TransferHistoryView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ArraysUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.List;

/**
 * Shows the pages of transfer history, with an empty-state image and text while a refresh finds
 * no entries.
 */
public class TransferHistoryFragment extends RecyclerFragment<TransferHistoryAdapter> implements ClickItemListener<TransferHistoryResult.TransferDetailBean>, TransferHistoryView {


    TallyPresenterImpl mPresenter;
    User mUser;
    ImageView vEmptyImg;
    TextView vEmptyText;

    /**
     * Uses mUser, which setViewData assigns before it calls onRefresh; getCurrPage supplies the
     * page number.
     */
    @Override
    public void loadListData() {
        mPresenter.transferHistory(mUser.getUuid(),
                getCurrPage(),
                this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        onRefresh();
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        vRecyclerView.addItemDecoration(new RecyclerDivider(getActivity(), 1)
                .setBgColor(Color.LTGRAY));

        mAdapter = new TransferHistoryAdapter(getActivity());

        ((TransferHistoryAdapter) mAdapter).setItemClickListener(this);

        vRecyclerView.setAdapter(mAdapter);
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransferHistoryFragment.this.finish();
            }
        });


        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_withdraw);
        ViewGroup.LayoutParams params = vEmptyImg.getLayoutParams();
        // The empty image is sized to 170 by 120 dp, converted to pixels for the screen density,
        // and requestLayout applies the new size.
        params.width = ViewUtils.DIP2PX(getActivity(), 170);
        params.height = ViewUtils.DIP2PX(getActivity(), 120);
        vEmptyImg.requestLayout();

        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("呃~您还没有提现记录哦");
        setPageSize(10);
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
        return inflateView(R.layout.transfer_record_layout);
    }

    @Override
    public void clickItem(TransferHistoryResult.TransferDetailBean entity, int position) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // The loading state is ended on failure as well, in the same way
        // loadTransferHistorySuccess ends it on each of its paths.
        setNomarlStatus();
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void loadTransferHistorySuccess(TransferHistoryResult result) {
        // The reply is dropped when invalidSelf reports true or the list view is null, before any
        // adapter or empty-state view is touched.
        if (invalidSelf() || vRecyclerView == null) return;
        List<TransferHistoryResult.TransferDetailBean> list = result.getTransferDetailList();
        // An empty page ends the loading status; an empty refresh also clears the old rows and
        // shows the empty-state views again.
        if (ArraysUtils.isEmpty(list)) {
            if (isRefresh()) {
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                vEmptyImg.setVisibility(View.VISIBLE);
                vEmptyText.setVisibility(View.VISIBLE);
            }
            setNomarlStatus();
            return;
        }
        // Any non-empty page hides the empty-state views, whether or not it comes from a refresh.
        vEmptyImg.setVisibility(View.GONE);
        vEmptyText.setVisibility(View.GONE);
        // The old rows are cleared only on a refresh, so a refresh replaces the list while a later
        // page is added after the existing rows.
        if (isRefresh())
            mAdapter.clearData();
        ((TransferHistoryAdapter) mAdapter).append(list);
        mAdapter.notifyDataSetChanged();
        // handlerHasMoreData receives the page after it has been appended, and setNomarlStatus
        // comes last so that loading ends only once the adapter has been updated.
        handlerHasMoreData(list);
        setNomarlStatus();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
