/*
 * Lists red packets page by page from getUsedRedPacket, with an empty-state image and message for
 * when the first page is empty. setViewData sizes the empty image, stores the user, calls
 * onRefresh, and installs the adapter and item margins. loadSuccess parses each response, resets
 * the list on a refresh, appends the page and updates paging. Only responses keyed
 * getUsedRedPacket that arrive while the fragment is valid and its list exists change the screen.
 */
package com.velsanor.app.ui.Fragment.NewUser.RedPacket;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.RedPacketResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.ui.Adapter.InvalidRedPacketAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

public class InvalidReadPacketFragment extends RecyclerSimpleFragment<InvalidRedPacketAdapter> implements NewBaseView {
    @Bind(R.id.empty_image)
    ImageView vEmptyImg;
    @Bind(R.id.empty_text)
    TextView vEmptyText;
    /**
     * Assigned from getUser() in setViewData before onRefresh(); loadListData dereferences it
     * directly, so no load may start before that assignment.
     */
    User mUser;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.used_red_packet_layout, null);
    }

    @Override
    public void loadListData() {
        getNewApi().getUsedRedPacket(mUser.getUuid(), getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_red_packet_icon);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有失效的红包哦");

        // Empty-state image keeps a fixed aspect ratio of 1.42 : 1
        final int height = ViewUtils.DIP2PX(getActivity(), 60);
        // If DIP2PX yields 120 px for the 60 dp height, width is (int)(120 × 1.42) = (int)170.4 =
        // 170 px, because the cast truncates.
        final int width = (int) (height * 1.42f);
        // The cast requires the image's layout params to be RelativeLayout ones. Params resized in
        // place need requestLayout(), since changing their fields alone does not relayout the
        // view.
        RelativeLayout.LayoutParams copyLayoutPrams = (RelativeLayout.LayoutParams) vEmptyImg
                .getLayoutParams();
        if (copyLayoutPrams == null) {
            copyLayoutPrams = new RelativeLayout.LayoutParams(width, height);
            vEmptyImg.setLayoutParams(copyLayoutPrams);
        } else {
            copyLayoutPrams.width = width;
            copyLayoutPrams.height = height;
            vEmptyImg.requestLayout();
        }

        mUser = getUser();
        onRefresh();
        mAdapter = new InvalidRedPacketAdapter(getActivity());
        final int top = ViewUtils.DIP2PX(getActivity(), 12);
        final int sideMargin = ViewUtils.DIP2PX(getActivity(), 16);
        // Whenever the layout manager supplies default params, item views get full width, wrapped
        // height, a 12 dp top margin and 16 dp side margins.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams p = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                p.topMargin = top;
                p.leftMargin = sideMargin;
                p.rightMargin = sideMargin;
                return p;
            }
        });
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.setBackgroundColor(0xFFF5F5F5);
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void loadSuccess(String key, String msg) {
        if (!invalidSelf() && vRecyclerView != null && "getUsedRedPacket".equals(key)) {
            RedPacketResult res = RedPacketResult.parseObject(msg, RedPacketResult.class);
            if (!res.bizSuccess) {
                loadFaile(key, msg);
            } else {
                // Only a refresh clears old rows and decides whether the empty state shows; later
                // pages append without touching it.
                if (isRefresh()) {
                    mAdapter.clearData();
                    if (res.userRedPacketsList.size() > 0) {
                        ViewUtils.hideView(vEmptyImg, true);
                        ViewUtils.hideView(vEmptyText, true);
                    } else {
                        vEmptyImg.setVisibility(View.VISIBLE);
                        vEmptyText.setVisibility(View.VISIBLE);
                    }
                }
                // The raw page goes to handlerHasMoreData for paging before it is appended and the
                // list is redrawn.
                handlerHasMoreData(res.userRedPacketsList);
                ((InvalidRedPacketAdapter) mAdapter).append(res.userRedPacketsList);
                mAdapter.notifyDataSetChanged();
                setNomarlStatus();


            }
        }
    }

    @Override
    public void loadFaile(String key, String msg) {
        System.out.println(msg);
        // Failures, including bizSuccess false, leave the rows as they are and only return the
        // screen to its normal status.
        if (!invalidSelf() && vRecyclerView != null) {
            setNomarlStatus();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
}
