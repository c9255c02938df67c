/*
 * Shows one store prize, lets a logged-in user exchange coins for it, and handles what happens
 * after the exchange. setViewData takes the prize entity from EntityFactory, fills the views from
 * it and asks the shared StorePresenterImpl for extra detail, which comes back through
 * prizeDetail. Clicking exchange runs a chain of calls: checkUserCanExchange, then canExchangeGood
 * opens ExchangePrizePopup, then submit sends prizeExchange, then exchangeGoodSuccess or loadFaile
 * shows a HintPopup. The flag isShowReceiveAddress tells submitListener which screen that hint's
 * confirm button opens.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.CoinRuleListResult;
import com.velsanor.app.entity.Event.ExchangGoodSuccess;
import com.velsanor.app.entity.PrizeExchangListResult;
import com.velsanor.app.entity.StoreInfo;
import com.velsanor.app.entity.StoreResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.UserCoinListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ExchangePrizePopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.StoreView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class PrizeDetailFragment extends BaseFragment
        implements View.OnClickListener, StoreView, PopupListener, SubmitCancelListener {
    @ViewInject(id = R.id.prize_image)
    ImageView vImage;
    @ViewInject(id = R.id.prize_name)
    TextView vName;
    @ViewInject(id = R.id.integral_code)
    TextView vCode;
    @ViewInject(id = R.id.prize_money)
    TextView vMoney;
    @ViewInject(id = R.id.explain1)
    TextView vExplain1;
    @ViewInject(id = R.id.explain2)
    TextView vExplain2;
    @ViewInject(id = R.id.explain3)
    TextView vExplain3;
    @ViewInject(id = R.id.submit_exchange, ClickParams = "onClick")
    TextView vSubmitExhange;
    @ViewInject(id = R.id.action_bar_back, ClickParams = "onClick")
    View vBack;
    /**
     * Filled once in setViewData; every later request and the success event read its entityID and
     * exchangeCoin.
     */
    StoreResult.PrizeEntity mEntity;
    User mUser;
    StorePresenterImpl mPresenter;
    /**
     * Stays null until the prizeDetail callback arrives, and canExchangeGood shows no popup while
     * it is null.
     */
    private StoreInfo mDetailInfo;
    /**
     * Built on first use in canExchangeGood and reused for later exchanges; submit reads the
     * user's input back from it.
     */
    private ExchangePrizePopup mPopup;
    /**
     * Set true only by the missing-address failure in loadFaile and reset in exchangeGoodSuccess,
     * so a hint's confirm button goes either to address setup or to exchange history.
     */
    private boolean isShowReceiveAddress ;
    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.prize_detail_layout,null);
    }

    @Override
    public void setViewData() {
        mEntity = (StoreResult.PrizeEntity) EntityFactory.RemoveEntity(StoreResult.PrizeEntity.class);
        // A prize count of zero disables the exchange button and relabels it as out of stock, so
        // no exchange can start.
        if(mEntity.prizeCount == 0){
            vSubmitExhange.setEnabled(false);
            vSubmitExhange.setBackgroundResource(R.drawable.black_conner_3dp);
            vSubmitExhange.setText("缺货");
        }
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        // A logged-out user is sent as an empty uuid, so the detail request still runs.
        mPresenter.prizeDetail(mUser == null ? "" : mUser.getUuid(),mEntity.entityID,this);
        Glide.with(getActivity()).load(mEntity.imgUrl).into(vImage);
        vName.setText(mEntity.prizeName);
        vCode.setText(""+mEntity.exchangeCoin);
        vMoney.setText("¥" + mEntity.marketPrice);
        vExplain1.setText(mEntity.prizeDescription);
        vExplain2.setText(mEntity.exchangeFlow);
        vExplain3.setText(mEntity.importantExplain);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean HandlerBackKey() {
        finish();
        return true;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v == vBack){
            finish();
        }else if(v == vSubmitExhange){
            // checkUserLogin(true) gates the request; mUser is kept current by the
            // userLoginSuccess subscriber, so the uuid read here belongs to the logged-in user.
            if(((MainActivity)getActivity()).checkUserLogin(true))
                mPresenter.checkUserCanExchange(mUser.getUuid(),mEntity.entityID,this);
        }
    }

    @Override
    public void storeList(StoreResult result) {

    }

    @Override
    public void prizeDetail(StoreInfo info) {
        mDetailInfo = info;
    }

    @Override
    public void submit() {
        String remark = "";
        // Only virtual goods send the popup's input text as the remark; other goods send an empty
        // string.
        if(mDetailInfo.isVirtualGood()){
            remark = mPopup.getInputContent();
        }
        mPresenter.prizeExchange(mUser.getUuid(),mEntity.entityID,remark,this);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void canExchangeGood(String promptInfo) {
        // If the detail response has not arrived, the click silently does nothing.
        if(mDetailInfo != null){
            if(mPopup == null)
                mPopup = new ExchangePrizePopup(getActivity(),this);
            mPopup.setData(mDetailInfo,promptInfo);
            mPopup.showPopup(mRootView);
        }
    }

    @Override
    public void exchangeGoodSuccess(String successMsg) {
        isShowReceiveAddress = false;
        HintPopup.showHint(mRootView,successMsg,"兑换记录","关闭",this);
        // Other subscribers learn how many coins this exchange cost.
        EventBus.getDefault().post(new ExchangGoodSuccess(mEntity.exchangeCoin));
    }

    @Override
    public void prizeExchangList(PrizeExchangListResult result) {

    }

    @Override
    public void userCoinList(UserCoinListResult result) {

    }

    @Override
    public void coinRuleList(CoinRuleListResult result) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Only this exact failure text means the delivery address is missing; it gets a hint whose
        // confirm button leads to address setup, and any other message gets a plain hint.
        if("收货地址不能为空".equals(msg)){
            isShowReceiveAddress = true;
            HintPopup.showHint(mRootView,"未设置收货地址","立即设置","关闭",this);
        }else{
            HintPopup.showHint(mRootView,msg);
        }
    }

    @Override
    public void submitListener() {
        if(isShowReceiveAddress){
            openFragmentLeft(DeliveryAddressFragment.addReceiveFragment());
        }else{
            openFragmentLeft(new ExchangeHistoryFragment());
            // The history screen opens first, and this fragment closes 1000 ms later.
            AndroidUtil.runDelayOperator(new Runnable() {
                @Override
                public void run() {
                    ActivityManager.CloseFragment(PrizeDetailFragment.this);

                }
            },1000);
        }
    }

    @Override
    public void cancelListener() {

    }

    /**
     * Receives the user posted after login; it is delivered because isBindEventBusHere returns
     * true.
     */
    @Subscribe
    public void userLoginSuccess(User user){
        mUser = user;
    }
}
