/*
 * Shows a list of platform entries in one of two modes, chosen from a dropdown under the title:
 * requestAll false for the first entry and true for the second. loadListData queues the current
 * mode and asks the API for a page. loadSuccess and loadFaile take modes from that queue in the
 * order replies arrive, and drop replies for a mode no longer shown. click switches mode through
 * handlerPageChange, which saves the shown list and paging state to one cache, then restores the
 * other mode from its cache or refreshes it.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Old;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayDeque;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.WaitRefundResult;
import com.velsanor.app.helper.DataCacheHelper;
import com.velsanor.app.ui.Adapter.New2.Tally.WaitRefundAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.PlatStatisticalFragment;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class OldWaitRefundFragment extends RecyclerSimpleFragment<WaitRefundAdapter> implements NewBaseView, ClickItemListener<WaitRefundResult.PlatInfosBean> {

    /**
     * Sent to the server as the query mode. It starts false, which matches the first menu entry
     * being marked selected in setViewData.
     */
    private boolean requestAll;
    /**
     * Mode of each request still in flight, oldest first.
     */
    private final ArrayDeque<Boolean> pendingModes = new ArrayDeque<>();
    @Bind(R.id.arrowImage)
    ImageView ivArrow;
    @Bind(R.id.menu_parent_layout)
    View vMenuParent;
    @Bind(R.id.menu_layout)
    View vMenu;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.menu1)
    TextView tvMenu1;
    @Bind(R.id.menu2)
    TextView tvMenu2;
    @Bind(R.id.select_flag1)
    View vSelectFlag1;
    @Bind(R.id.select_flag2)
    View vSelectFlag2;
    @Bind(R.id.empty_image)
    ImageView vEmptyImg;
    @Bind(R.id.empty_text)
    TextView vEmptyText;
    Drawable menuBg;

    /**
     * One cache per mode: page1Cache for requestAll false, page2Cache for true. Each holds the
     * rows, page, hasMore and maxPosition from when that mode was last left.
     */
    private DataCacheHelper<WaitRefundResult.PlatInfosBean> page1Cache = new DataCacheHelper<>();
    private DataCacheHelper<WaitRefundResult.PlatInfosBean> page2Cache = new DataCacheHelper<>();

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void loadListData() {
        // Queued before the call so the reply can tell which mode it belongs to. After a switch
        // the queue may hold [false, true]; the first reply polls false and is dropped, while true
        // stays queued for the next reply.
        pendingModes.add(requestAll);
        getNewApi().loadWaitRefund(getUser().getUuid(), requestAll, getCurrPage(), this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        onRefresh();
        setSimplePage();
        mAdapter = new WaitRefundAdapter(getContext());
        mAdapter.setItemClickListener(this);

        int margin = ViewUtils.DIP2PX(getActivity(), 12);
        // Gives each row 12 dp above and below through default layout params, which the layout
        // manager uses for children that have no params of their own.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
                params.topMargin = margin;
                params.bottomMargin = margin;
                return params;
            }
        });
        vRecyclerView.addItemDecoration(new RecyclerDivider(getContext(),  RecyclerView.VERTICAL).setBgColor(Color.LTGRAY));
        vRecyclerView.setAdapter(mAdapter);
        // Black at base alpha 0x66. ColorDrawable scales that by its own alpha, so the 0xFF-to-0
        // animations fade the dim between about 40% and fully clear.
        menuBg = new ColorDrawable(0x66000000);
        vMenuParent.setBackgroundDrawable(menuBg);

        tvMenu1.setSelected(true);

        vEmptyImg.setBackgroundResource(R.mipmap.empty_money_history);
        ViewGroup.LayoutParams lp = vEmptyImg.getLayoutParams();
        lp.width = ViewUtils.DIP2PX(getActivity(), 113);
        lp.height = ViewUtils.DIP2PX(getActivity(), 80);
        vEmptyImg.requestLayout();
        vEmptyText.setText("您还没有待收平台");
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.old_wait_refund_layout);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // A response for the mode that is no longer shown is dropped.
        Boolean mode = pendingModes.poll();
        // Unboxes mode for the comparison. A null mode means nothing was queued, and that reply is
        // handled as the current mode.
        if (mode != null && mode != requestAll) {
            // Resets the loading state only when no request is left queued, so a dropped stale
            // reply does not end the wait for the current mode's reply.
            if (pendingModes.isEmpty() && !invalidSelf() && vRecyclerView != null) {
                setNomarlStatus();
            }
            return;
        }
        if (!invalidSelf() && vRecyclerView != null) {
            WaitRefundResult repertoryEntity = WaitRefundResult.parseObject(msg, WaitRefundResult.class);
            // A refresh replaces the rows; otherwise the new page is appended after the rows
            // already shown.
            if (isRefresh()) {
                mAdapter.clearData();
            }
            mAdapter.append(repertoryEntity.appPlatInfos);
            // The empty image and text stay visible whenever no rows remain after this reply,
            // including a refresh that returns none.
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
    }

    @Override
    public void loadFaile(String type, String msg) {
        Boolean mode = pendingModes.poll();
        if (mode != null && mode != requestAll) {
            return;
        }
        // Shows the message in a popup anchored on the list and makes the empty views visible,
        // whatever rows the adapter still holds.
        if (!invalidSelf() && vEmptyText != null) {
            HintPopup.showHint(vRecyclerView, msg);
            vEmptyImg.setVisibility(View.VISIBLE);
            vEmptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
    }

    @OnClick({R.id.action_bar_back, R.id.action_bar_title, R.id.menu1, R.id.menu2, R.id.menu_parent_layout})
    public void click(View view) {
        // A menu entry updates the selection marks and title, switches mode, then closes the menu.
        // The title and the dimmed background only toggle the menu.
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_title:
                startRotationAnim();
                break;
            case R.id.menu2:
                vSelectFlag1.setVisibility(View.GONE);
                vSelectFlag2.setVisibility(View.VISIBLE);
                tvMenu1.setSelected(false);
                tvMenu2.setSelected(true);
                tvTitle.setText("全部平台");
                handlerPageChange(false);
                startRotationAnim();
                break;
            case R.id.menu_parent_layout:
                startRotationAnim();
                break;
            case R.id.menu1:
                tvTitle.setText("待收平台");
                tvMenu1.setSelected(true);
                tvMenu2.setSelected(false);
                vSelectFlag1.setVisibility(View.VISIBLE);
                vSelectFlag2.setVisibility(View.GONE);
                handlerPageChange(true);
                startRotationAnim();
                break;
        }
    }

    /**
     * page1 true selects mode false. When page1 equals !requestAll that mode is already shown, so
     * the method returns without rewriting a cache or sending a request.
     */
    private void handlerPageChange(boolean page1) {
        // Requested page is already shown
        if (page1 && !requestAll || !page1 && requestAll) {
            return;
        }
        //保存当前数据, 获取另外一组数据, 没有则刷新.设置另外一组数据
        DataCacheHelper<WaitRefundResult.PlatInfosBean> helper;
        helper = requestAll ? page2Cache : page1Cache;
        helper.status.put("page", getCurrPage());
        helper.status.put("hasMore", hasMore);
        helper.status.put("maxPosition", getMaxCount());
        helper.data.clear();
        helper.data.addAll(mAdapter.getList());

        //切换
        requestAll = !requestAll;
        helper = requestAll ? page2Cache : page1Cache;
        // An empty cache, whether never loaded or loaded with no rows, always leads to a fresh
        // request.
        if (helper.data.size() == 0) {
            //等待刷新, 没有找到缓存的数据
            // A request of the other mode may still be in flight; its reply is dropped, so this
            // mode's refresh starts anyway.
            setNomarlStatus();
            onRefresh();
        } else {
            // These casts unbox the values that the same cache stored when this mode was last
            // left.
            setMaxCount((int) helper.status.get("maxPosition"));
            setCurrPage((int) helper.status.get("page"));
            setHasMore((boolean) helper.status.get("hasMore"));
            mAdapter.clearData();
            mAdapter.append(helper.data);
            mAdapter.notifyDataSetChanged();
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);

        }
    }


    private void startRotationAnim() {
        // The menu counts as open while its parent is visible, so each call closes an open menu
        // and opens a closed one.
        boolean hide = vMenuParent.getVisibility() == View.VISIBLE;
        if (hide) {
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ivArrow, "rotation", 180, 360);
            rotation.setDuration(200);
            rotation.start();

            // Slides the menu up by its last measured height over 300 ms. The parent is hidden
            // only when the slide ends, so the menu and the dim stay on screen until then.
            ValueAnimator tranY = ObjectAnimator.ofInt(0, -vMenu.getMeasuredHeight()).setDuration(300);
            tranY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    vMenu.setTranslationY((int) valueAnimator.getAnimatedValue());
                }
            });
            tranY.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    vMenuParent.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            tranY.start();

            ObjectAnimator menuAni = ObjectAnimator.ofInt(menuBg, "alpha", 0xFF, 0x0).setDuration(300);
            menuAni.start();

        } else {
            // The parent is made visible before the slide, so the menu can be seen moving down
            // from one menu height above its place to 0.
            vMenuParent.setVisibility(View.VISIBLE);
            ValueAnimator tranY = ObjectAnimator.ofInt(-vMenu.getMeasuredHeight(), 0).setDuration(300);
            tranY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    vMenu.setTranslationY((int) valueAnimator.getAnimatedValue());
                }
            });
            tranY.start();
            ObjectAnimator menuAni = ObjectAnimator.ofInt(menuBg, "alpha", 0x0, 0xFF).setDuration(300);
            menuAni.start();

            // The arrow turns 0 to 180 on open and 180 to 360 on close, so it looks the same after
            // a full open-and-close cycle.
            ObjectAnimator rotation = ObjectAnimator.ofFloat(ivArrow, "rotation", 0, 180);
            rotation.setDuration(200);
            rotation.start();
        }
    }

    @Override
    public void clickItem(WaitRefundResult.PlatInfosBean obj, int position) {
        // Opens the statistics screen for the tapped platform, passing its id and name.
        openFragmentLeft(PlatStatisticalFragment.newInstance(obj.myPlatID, obj.platName));
    }
}
