/*
 * Lists the user's bid reminder rules through BidAdapter in a RecyclerView and falls back to an
 * empty-state image when there are none. The rules are loaded through the shared presenter for the
 * logged-in user. The adapter reports status toggles, deletions and item taps back to this
 * fragment. Toggles and deletions go on to the presenter, while a tap opens
 * AddAndModifyBidFragment with the rule id. The list reloads when EventBus delivers an
 * OperatorBidEvent from the edit screen or a User after login.
 */
package com.velsanor.app.ui.Fragment.BID;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velsanor.app.R;
import com.velsanor.app.entity.BidResult;
import com.velsanor.app.entity.Event.OperatorBidEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.BidAdapter;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.RecycleViewDivider;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.BidView;
import com.velsanor.app.view.ChangeRuleView;
import com.velsanor.app.view.DeleteBidView;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

public class BidFragment extends BaseFragment implements View.OnClickListener, BidView, BidAdapter.statusChangeListener,
        ChangeRuleView, BidAdapter.deleteListener, DeleteBidView, RecyclerHeaderFooterAdapter.RecycleItemClickListener {
    @ViewInject(ClickParams = "onClick", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(ClickParams = "onClick", id = R.id.add_bid)
    View vAddBid;
    @ViewInject(id = R.id.empty_layout)
    ImageView     vEmptyLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.notify_layout)
    View          vJumpSetting;
    @ViewInject(id = R.id.recycler_id)
    RecyclerView  vRecycler;
    TallyPresenterImpl mPresenter;
    User               mUser;
    private BidAdapter mAdapter;
    /**
     * Together with mEntity, this remembers the item of the latest status toggle so that
     * changeRuleSuccess can update that row; only the most recent toggle is kept.
     */
    private int              mOperatorItemPosition;
    private BidResult.BidEntity mEntity;

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public void setViewData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        // The divider, layout manager and adapter listeners are set up before any data arrives, so
        // the first getBidList result can be appended straight away.
        vRecycler.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 1,
                getResources().getColor(R.color.gray_line)));
        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BidAdapter(getActivity());
        mAdapter.setItemStatusChangeListener(this);
        mAdapter.setDeleteListener(this);
        vRecycler.setAdapter(mAdapter);
        mAdapter.setItemClickListener(this);
        // Without a logged-in user the login screen opens instead, and loginSuccess fetches the
        // list once a User event arrives.
        if (mUser == null) {
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        } else {
            mPresenter.getBidList(mUser.getUuid(), this);
        }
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
        return View.inflate(getActivity(), R.layout.bid_layout, null);
    }

    @Override
    public void onClick(View v) {
        if (v == vBack) finish();
        else if (v == vAddBid) {
            if (mUser == null) {
                ToastUtil.showMessage("请登录后,在试");
            } else {
                // Opening the edit screen without arguments leaves its rule id at 0, which puts it
                // in add mode.
                openFragmentLeft(new AddAndModifyBidFragment());
            }
        } else if (v == vJumpSetting) {
            // Sends the user to the system Settings screen.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    @Override
    public void getBidListSuccess(BidResult result) {
        // A non-empty result replaces the adapter contents completely and hides the empty-state
        // image.
        if (result.getAppRemindRules().size() > 0) {
            showEmptyLayout(false);
            mAdapter.clearData();
            mAdapter.append(result.getAppRemindRules());
            mAdapter.notifyDataSetChanged();
        } else {
            showEmptyLayout(true);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void refreshData(OperatorBidEvent bidEvent) {
        // Reloads the whole list rather than patching the one changed item.
        mPresenter.getBidList(mUser.getUuid(), this);
    }

    @Override
    public void switchStatus(BidResult.BidEntity entity, int position) {
        mOperatorItemPosition = position;
        mEntity = entity;
        // Sends the entity's current status; the description that comes back is written into the
        // remembered entity.
        mPresenter.ChangeRemindRuleStatus(mUser.getUuid(), entity.getRemindRuleID(), entity
                .getStatus(), this);
    }

    /**
     * 修改状态成功
     *
     * @param statusDescript
     */
    @Override
    public void changeRuleSuccess(String statusDescript) {
        // Relies on mEntity and mOperatorItemPosition from the switchStatus call that started this
        // request.
        mEntity.setStatusDescript(statusDescript);
        mAdapter.notifyItemChanged(mOperatorItemPosition);
    }

    @Override
    public void deleteItem(BidResult.BidEntity entity, int position) {
        // The row leaves the list before the server request is sent, and deleteBidSuccess adds
        // nothing further.
        mAdapter.remove(entity);
        // When the last row is removed, the empty-state image is shown instead of a removal
        // animation.
        if (mAdapter.existData()) {
            mAdapter.notifyItemRemoved(position);
        } else {
            showEmptyLayout(true);
        }
        mPresenter.deleteBidRule(mUser.getUuid(), entity.getRemindRuleID(), this);
    }

    @Override
    public void deleteBidSuccess() {
    }


    @Subscribe
    public void loginSuccess(User user) {
        mUser = user;
        mPresenter.getBidList(mUser.getUuid(), this);
    }

    @Override
    public void recycleItemClick(int position) {
        AddAndModifyBidFragment fragment = new AddAndModifyBidFragment();
        Bundle bundle = new Bundle();
        // Passes the rule id under the "Bbidid" key that AddAndModifyBidFragment.HandlerArgs
        // reads; a non-zero id switches that screen into edit mode.
        bundle.putInt("Bbidid", mAdapter.getItem(position).getRemindRuleID());
        fragment.setArguments(bundle);
        openFragmentLeft(fragment);
    }

    void showEmptyLayout(boolean show) {
        if (show) {
            Drawable d = vEmptyLayout.getBackground();
            // The image is fetched only while the view has no background, so repeated empty states
            // reuse the first loaded drawable. Glide's memory and disk caches are both bypassed
            // for this load.
            if (d == null) {
                DrawableRequestBuilder<Integer> request =
                        Glide.with(getActivity()).load(R.drawable.bid_empty_bg)
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy
                                        .NONE);
                SimpleTarget<GlideDrawable> simpleTarget = new SimpleTarget<GlideDrawable>()
                {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        vEmptyLayout.setBackgroundDrawable(resource);
                    }
                };
                request.into(simpleTarget);
            }
        }
        // Runs in both cases, so hiding needs no image load.
        ViewUtils.showView(vEmptyLayout, show);
    }


}
