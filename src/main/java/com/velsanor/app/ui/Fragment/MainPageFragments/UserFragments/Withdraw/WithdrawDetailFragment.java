/*
 * Shows one withdrawal's details in one of two modes, chosen by whether the fragment has
 * arguments. With arguments, it asks the presenter for the record by id, removes the hint and
 * rebuilds the status row, then fills the fields later in getWithdrawDetailSuccess. Without
 * arguments, it reads a getWithdrawDetailResult from EntityFactory and fills the fields at once
 * with a fixed success status. Both modes need mUser from EntityFactory; if it is null, a hint is
 * shown and nothing is loaded.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getWithdrawDetailResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.getWithdrawDetailView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;

public class WithdrawDetailFragment extends BaseFragment implements getWithdrawDetailView {
    @Bind(R.id.hint)
    TextView            vHint;
    @Bind(R.id.status)
    TextView            vStatus;
    @Bind(R.id.status_img)
    ImageView           vStatusImg;
    @Bind(R.id.time)
    EditTextExtension   time;
    @Bind(R.id.alipay_account)
    EditTextExtension   alipayAccount;
    @Bind(R.id.withdraw_money)
    EditTextExtension   withdrawMoney;
    @Bind(R.id.poundage)
    EditTextExtension   poundage;
    @Bind(R.id.remark)
    EditTextExtension   remark;
    private TallyPresenterImpl mPresenter;
    User mUser;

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
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        // Checked before the arguments, so no request is ever sent without a uuid.
        if (mUser == null) {
            HintPopup.showHint(mRootView, "未知错误请重新登录再试!");
            return;
        }
        Bundle bundle = getArguments();
        // Only the two-argument newInstance sets arguments, so the branch below runs for it.
        if (bundle != null) {
            mPresenter.withdrawDetail(mUser.getUuid(), bundle.getString("id"), this);
            // The hint is removed only in this mode; the other mode fills it with text.
            ViewUtils.removeSelfFromParent(vHint);
            // Put the status icon and text side by side in a centred row
            ViewGroup parent = (ViewGroup) vStatusImg.getParent();
            parent.removeView(vStatusImg);
            parent.removeView(vStatus);
            LinearLayout layout = new LinearLayout(getContext());
            layout.setGravity(Gravity.CENTER);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(vStatusImg);
            layout.addView(vStatus);
            parent.addView(layout, new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            // The cast holds because adding vStatus to a LinearLayout gives it LinearLayout
            // params, which extend MarginLayoutParams. The margin puts 8dp between icon and text.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) vStatus.getLayoutParams();
            lp.leftMargin = ViewUtils.DIP2PX(getActivity(), 8f);
            vStatus.requestLayout();
            // Returns so that the fixed success values below are not applied to this mode.
            return;
        }
        // In this mode every field except remark is filled straight from the stored result.
        getWithdrawDetailResult result = (getWithdrawDetailResult) EntityFactory.RemoveEntity(getWithdrawDetailResult.class);
        // These texts and the icon are fixed, whatever status the result holds.
        vHint.setText("资金将在1-2个工作日内到账");
        vStatus.setText("提现申请成功");
        vStatus.setTextColor(0xff43c959);
        time.setText(result.getOperateTime());
        alipayAccount.setText(result.getAliAccount());
        withdrawMoney.setText(result.getAmount());
        poundage.setText(result.getFee());
        vStatusImg.setBackgroundResource(R.mipmap.success_icon);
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
        return View.inflate(getActivity(), R.layout.withdraw_detail_layout, null);
    }


    public static WithdrawDetailFragment newInstance() {
        // No arguments are set, so setViewData shows the result held in EntityFactory.
        return new WithdrawDetailFragment();
    }

    /**
     * Stores id in the arguments; setViewData reads it to request the record.
     */
    public static WithdrawDetailFragment newInstance(String id, boolean showHint) {
        WithdrawDetailFragment fragment = new WithdrawDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putBoolean("showHint", showHint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // The views are unbound after the base teardown; afterwards vStatus is null.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back,R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getWithdrawDetailSuccess(getWithdrawDetailResult result) {
        // vStatus is nulled by unbind, so a reply that arrives after the view is destroyed is
        // ignored.
        if (!invalidSelf() && vStatus != null) {
            time.setText(result.getOperateTime());
            alipayAccount.setText(result.getAliAccount());
            withdrawMoney.setText(result.getAmount());
            poundage.setText(result.getFee());
            remark.setText(result.getRemark());

            // The status string picks the icon and colour. The first literal gets the in-process
            // icon, the second gets the success icon, and anything else, null included, gets the
            // failure icon. The in-process and failure cases share the same text colour.
            String status = result.getOperateStatus();
            if ("处理中".equals(status)) {
                vStatus.setTextColor(0xfffa4649);
                vStatusImg.setBackgroundResource(R.mipmap.in_process_icon);
            } else {
                if ("提现成功".equals(status)) {
                    vStatusImg.setBackgroundResource(R.mipmap.success_icon);
                    vStatus.setTextColor(0xff82d78e);
                } else {
                    vStatusImg.setBackgroundResource(R.mipmap.failure_icon);
                    vStatus.setTextColor(0xfffa4649);
                }

            }
            // The server's status text is shown as it is, including values that fell to the
            // failure branch.
            vStatus.setText(status);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(vStatusImg, msg);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
