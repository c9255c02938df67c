/*
 * A screen where the user enters an 11-character account, checks it through the presenter and
 * moves on to EditTransferInfo. setViewData binds the views, asks the presenter for the user's
 * frequent-transfer list and shows it through CommonUseMobileAdapter. The submit button stays
 * disabled until the text is exactly 11 characters. Presenter replies arrive in
 * requestEntitySuccess for the list, requestSuccess when the check passes and loadFaile on error,
 * and each one is ignored once the view is gone. Tapping a list row fills the field and submits it
 * as if the button were pressed.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Transfer;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UsuallyTransferResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Adapter.CommonUseMobileAdapter;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.RequestEntityView;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

public class TransferMoney extends BaseFragment implements RequestStatusView, TextWatcher, ClickItemListener<UsuallyTransferResult.UserInfoBean>, RequestEntityView {
    @Bind(R.id.account)
    EditText    account;
    @Bind(R.id.submit_btn)
    Button      submitBtn;
    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;

    CommonUseMobileAdapter mAdapter;
    TallyPresenterImpl     mPresenter;
    User                   mUser;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        ButterKnife.bind(this, mRootView);
        // mPresenter and mUser must both be set here, because the request below and later submits
        // use them.
        mPresenter = TallyPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        // The reply to this request comes back through requestEntitySuccess, which appends it to
        // mAdapter.
        mPresenter.getUsuallyransferInfo(mUser.getUuid(), this);
        mAdapter = new CommonUseMobileAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        // Rows that arrive without their own params get full width and wrap-content height from
        // this override.
        vRecycler.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecycler.setAdapter(mAdapter);
        // The divider is light grey and inset 20dp from the left, converted to pixels for the
        // current screen.
        vRecycler.addItemDecoration(new RecyclerDivider(getActivity(), 1)
                .setBgColor(Color.LTGRAY)
                .marginLeft(ViewUtils.DIP2PX(getActivity(),20f)));
        // afterTextChanged is the only place that turns this back on.
        submitBtn.setEnabled(false);
        account.addTextChangedListener(this);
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
        return View.inflate(getActivity(), R.layout.transfer_money, null);
    }

    @Override
    public void onDestroyView() {
        // The watcher is detached before unbind nulls submitBtn and vRecycler, which
        // afterTextChanged uses.
        account.removeTextChangedListener(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back,R.id.submit_btn, R.id.history, R.id.commonUseMobile})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.submit_btn:
                // The length rule is checked again here because clickItem calls onClick directly
                // without going through the disabled button. A 10-character mobile taken from the
                // list shows the hint instead of sending a request.
                if (account.length() == 11) {
                    mPresenter.transferCheck(mUser.getUuid(), account.getText().toString(), this);
                } else {
                    HintPopup.showHint(account, "数据格式不对");
                }
                break;
            case R.id.history:
                openFragmentLeft(new TransferHistoryFragment());
                break;
            case R.id.commonUseMobile:
                // The list is shown or hidden only when it has rows; with none, a toast appears
                // instead.
                if (mAdapter.getItemCount() > 0) {
                    ViewUtils.switchViewVisibleStatue(vRecycler);
                } else {
                    ToastUtil.showMessage("暂无转账记录");
                }
                break;
        }
    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // account is nulled by unbind, so a reply that arrives after the view is destroyed is
        // dropped. message is passed unchanged to EditTransferInfo.
        if (!invalidSelf() && account != null) {
            openFragmentLeft(EditTransferInfo.newInstance(message));
            // Opens the next screen first, then removes this one.
            delayedFinish();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        if (!invalidSelf() && account != null) {
            HintPopup.showHint(account, msg);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (submitBtn != null) {
            // With 10 characters the button stays disabled, and the 11th enables it. Any non-empty
            // text also hides the frequent list.
            submitBtn.setEnabled(s.length() == 11);
            if (s.length() > 0) {
                vRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void clickItem(UsuallyTransferResult.UserInfoBean entity, int position) {
        // setText fires afterTextChanged, so the button state and list visibility are updated
        // before the submit runs.
        account.setText(entity.getMobile());
        onClick(submitBtn);
    }

    @Override
    public void requestEntitySuccess(Object e) {
        // Replies of any other type are ignored, and append adds to whatever rows are already
        // shown.
        if (!invalidSelf() && account != null && e instanceof UsuallyTransferResult) {
            mAdapter.append(((UsuallyTransferResult) e).getUserInfolist());
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
