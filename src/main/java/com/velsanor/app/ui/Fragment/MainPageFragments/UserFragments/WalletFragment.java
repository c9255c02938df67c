/*
 * Shows the signed-in user's wallet figures and a notice area, and routes taps on its rows to
 * child screens. setViewData checks for a cached User and then marks itself visible, which asks
 * WalletPresenterImpl for wallet info. The reply lands in getWalletInfoSuccess, which fills
 * balance, income and frozen money and keeps the result in mResult for onClick's choices.
 * onDestroyView unbinds the views and drops the notice helper, so a late reply finds null fields
 * and returns.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.WalletInfoResult;
import com.velsanor.app.helper.NoticeHelper;
import com.velsanor.app.presenter.impl.WalletPresenterImpl;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Money.MoneyHistoryFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.Withdraw.WithdrawRecordFragment;
import com.velsanor.app.ui.Fragment.NewUser.InvestActivityFragment;
import com.velsanor.app.ui.Fragment.NewUser.RedPacket.NoUsedReadPacketFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.MessageView;
import com.velsanor.app.view.WalletInfoView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;

public class WalletFragment extends BaseFragment implements WalletInfoView{
    @Bind(R.id.balance_value)
    TextView balanceValue;
    @Bind(R.id.income_value)
    TextView incomeValue;
    @Bind(R.id.freeze_money_value)
    TextView freezeMoneyValue;
    @Bind(R.id.message_view)
    MessageView vMsg;

    /**
     * Created only once the User check passes, and set to null in onDestroyView; while it is null
     * no notice requests are sent.
     */
    NoticeHelper mNoticeHelper;
    User mUser;
    /**
     * Last wallet info received. It stays null until the first success and then steers the
     * bind_zfb and grade_pass branches.
     */
    private WalletInfoResult mResult;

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
        mUser = (User) EntityFactory.getEntity(User.class);
        if(mUser == null){
            // Without a cached User no views are bound and no request is made; the screen only
            // shows this hint.
            HintPopup.showHint(mRootView,"您重新登录后再试!");
        }else{
            // Called before bind, so the wallet request goes out while the view fields are still
            // unbound and mNoticeHelper is still null, which skips the notice call inside. The
            // helper's first request is the one two lines below.
            setUserVisibleHint(true);
            ButterKnife.bind(this, getRootView());
            mNoticeHelper = new NoticeHelper(getActivity(), vMsg, mRootView);
            mNoticeHelper.requestMyWalletNotice();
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
        return View.inflate(getActivity(), R.layout.wallet_layout, null);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the bound fields is what makes getWalletInfoSuccess drop a reply that arrives
        // after the view is gone.
        ButterKnife.unbind(this);
        if(mNoticeHelper != null){
            mNoticeHelper.clearData();
            mNoticeHelper = null;
        }
    }

    @OnClick({R.id.action_bar_back, R.id.withdraw_btn, R.id.withdraw_history, R.id.money_history, R.id.invest_activity_layout, R.id.red_packet_layout, R.id.bind_zfb, R.id.grade_pass,R.id.switch_user})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.switch_user:
                openFragmentLeft(new SwitchUserragment());
                break;
            case R.id.withdraw_btn:
                openFragmentLeft(new WithdrawFragment());
                break;
            case R.id.withdraw_history:
                openFragmentLeft(new WithdrawRecordFragment());
                break;
            case R.id.money_history:
                openFragmentLeft(new MoneyHistoryFragment());
                break;
            case R.id.invest_activity_layout:
                openFragmentLeft(new InvestActivityFragment());
                break;
            case R.id.red_packet_layout:
                openFragmentLeft(new NoUsedReadPacketFragment());
                break;
            case R.id.bind_zfb:
                // An account that is empty or the placeholder "-" counts as not bound, and so does
                // having no wallet info yet; those open BindZfbFragment. Any other account value
                // opens BindZfbDetailFragment with the real name, hidden name, account, remark and
                // status from mResult.
                if(mResult != null){
                    String account = mResult.getAlipayAccountNum();
                    if(TextUtils.isEmpty(account) || "-".equals(account)){
                        openFragmentLeft(BindZfbFragment.newInstance(null,true));
                    }else {
                        openFragmentLeft(BindZfbDetailFragment.newInstance(true,mResult.getRealName(),
                                mResult.getHideAliRealName(),account,mResult.getAuthRemark(),mResult.getAlipayAcStatus()));
                    }
                }else {
                    openFragmentLeft(BindZfbFragment.newInstance(null,true));
                }
                break;
            case R.id.grade_pass:
                // Before any wallet info arrives mResult is null and this reads as no password
                // set, so TradePassFragment opens; once the reply reports a password,
                // ChangeTradePassFragment opens.
                boolean alreadyPass = mResult == null ? false : mResult.getIsSetPayPwd();
                if (alreadyPass) {
                    openFragmentLeft(new ChangeTradePassFragment());
                } else {
                    openFragmentLeft(TradePassFragment.newInstance(false));
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void finish() {
        ActivityManager.clearTopFragment(this);
    }

    @Override
    public boolean HandlerBackKey() {
        // The back key takes the same path as the action-bar back button and reports the key as
        // handled.
        finish();
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the notice and the wallet figures are requested
        // again. mUser must already be set, since its uuid is read without a check.
        if(isVisibleToUser){
            if(mNoticeHelper != null){
                mNoticeHelper.requestMyWalletNotice();
            }
            WalletPresenterImpl.newInstance().getWalletInfo(mUser.getUuid(),this);
        }
    }

    @Override
    public void getWalletInfoSuccess(WalletInfoResult result) {
        // Guards against replies that land before bind or after unbind; in those cases mResult is
        // also left unchanged.
        if(invalidSelf() || balanceValue == null){
            return;
        }
        mResult = result;
        balanceValue.setText(result.getBalance());
        incomeValue.setText(result.getTotalIncome());
        freezeMoneyValue.setText(result.getFrozeMoney());
    }
}
