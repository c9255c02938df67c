/*
 * Shows the user's red packets from getNoUsedRedPacket as a paged list of spaced cards, plus an
 * empty-state image and message. setViewData stores the user, calls onRefresh, installs the
 * adapter and layout manager, then prepares the empty-state views. loadSuccess resets on a
 * refresh, appends each page and updates paging. The back button closes the fragment, and the
 * invalid-packets entry opens InvalidReadPacketFragment.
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
import com.velsanor.app.ui.Adapter.RedPacketAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

public class NoUsedReadPacketFragment extends RecyclerSimpleFragment<RedPacketAdapter> implements NewBaseView {
    @Bind(R.id.empty_image)
    ImageView vEmptyImg;
    @Bind(R.id.empty_text)
    TextView vEmptyText;
    User mUser;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.no_used_red_packet_layout, null);
    }

    @Override
    public void loadListData() {
        // With no user, the request still goes out, with an empty uuid instead of failing.
        getNewApi().getNoUsedRedPacket(mUser == null ? "" : mUser.getUuid(), getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        mUser = getUser();
        // mUser is set just before this call, so any load it starts sends the right uuid; the
        // adapter and empty views are only assigned after it.
        onRefresh();
        mAdapter = new RedPacketAdapter(getActivity());
        final int top = ViewUtils.DIP2PX(getActivity(), 12);
        final int sideMargin = ViewUtils.DIP2PX(getActivity(), 16);
        // Default params give each card the full width, wrapped height, 12 dp above and 16 dp on
        // each side.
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

        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_red_packet_icon);
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有红包哦");

        // Empty-state image keeps a fixed aspect ratio of 1.42 : 1
        final int height = ViewUtils.DIP2PX(getActivity(), 60);
        // For example, a 60 dp height of 180 px gives (int)(180 × 1.42) = (int)255.6 = 255 px
        // wide.
        final int width = (int) (height * 1.42f);
        RelativeLayout.LayoutParams copyLayoutPrams = (RelativeLayout.LayoutParams) vEmptyImg
                .getLayoutParams();
        // Missing params are replaced with new RelativeLayout ones. Existing ones, which must be
        // RelativeLayout params for the cast, are resized in place and need requestLayout() to
        // take effect.
        if (copyLayoutPrams == null) {
            copyLayoutPrams = new RelativeLayout.LayoutParams(width, height);
            vEmptyImg.setLayoutParams(copyLayoutPrams);
        } else {
            copyLayoutPrams.width = width;
            copyLayoutPrams.height = height;
            vEmptyImg.requestLayout();
        }
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void loadSuccess(String key, String msg) {
        // Responses for other keys, or ones arriving after the fragment is invalid or its list is
        // gone, are dropped.
        if (!invalidSelf() && vRecyclerView != null && "getNoUsedRedPacket".equals(key)) {
            RedPacketResult res = RedPacketResult.parseObject(msg, RedPacketResult.class);
            if (!res.bizSuccess) {
                loadFaile(key, msg);
            } else {
                // On a refresh the old rows go, and the empty state shows only if the page has no
                // packets; later pages leave it unchanged.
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
                handlerHasMoreData(res.userRedPacketsList);
                ((RedPacketAdapter) mAdapter).append(res.userRedPacketsList);
                mAdapter.notifyDataSetChanged();
                setNomarlStatus();
            }
        }
    }

    @Override
    public void loadFaile(String key, String msg) {
        System.out.println(msg);
        // Failures keep the current rows and just restore the normal status.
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

    @OnClick({R.id.action_bar_back, R.id.invalid_red_packet})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            // openFragmentLeft receives a fresh InvalidReadPacketFragment on each tap.
            case R.id.invalid_red_packet:
                openFragmentLeft(new InvalidReadPacketFragment());
                break;
        }
    }
}
