/*
 * Shows one purchasable prop and lets a logged-in user buy it after a confirmation. newInstance
 * puts the prop id in the arguments, and setViewData reads it back to request the detail from the
 * shared StorePresenterImpl. getPropDetailSuccess fills the views, shows a discounted or plain
 * price and stores the result. The buy button opens a confirmation HintPopup with this fragment as
 * listener; its confirm calls buyProp, and propBuySuccess or loadFaile shows the outcome.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.PropDetailResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Activity.MainActivity;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.PropOperatorView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

import de.greenrobot.event.Subscribe;

public class PropDetailFragment extends BaseFragment
        implements View.OnClickListener,PropOperatorView,SubmitCancelListener{
    @ViewInject(id = R.id.prize_image)
    ImageView vImage;
    @ViewInject(id = R.id.prize_name)
    TextView vName;
    @ViewInject(id = R.id.integral_code)
    TextView vCode;
    @ViewInject(id = R.id.original_integral_code)
    TextView vRealCode;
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
    User mUser;
    StorePresenterImpl mPresenter;
    /**
     * Null until the detail arrives, and onClick shows no purchase confirmation while it is null,
     * so submitListener can rely on it.
     */
    private PropDetailResult mResult;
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
        return View.inflate(getActivity(), R.layout.prop_detail_layout,null);
    }

    @Override
    public void setViewData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = StorePresenterImpl.SingletonHolder.singleton;
        Bundle bundle = getArguments();
        // Without an "id" argument no detail request is made and the screen stays empty.
        if(bundle != null){
            if(bundle.containsKey("id")){
                mPresenter.propDetail(mUser == null?"":mUser.getUuid(),bundle.getInt("id"),this);
            }
        }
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
            if(((MainActivity)getActivity()).checkUserLogin(true)){
                // A click made before the detail arrives is ignored.
                if(mResult != null){
                    HintPopup.showHint(mRootView,"确认购买","确定","取消",this);
                }
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView,msg);
    }

    @Subscribe
    public void userLoginSuccess(User user){
        mUser = user;
    }
    @Override
    public void getPropDetailSuccess(PropDetailResult result) {
        // The response can arrive after the fragment is gone, so views are only touched while it
        // is valid and injected.
        if(!invalidSelf() && vName != null) {
            vExplain1.setText(result.getIntroducation());
            vExplain2.setText(result.getProcess());
            vExplain3.setText(result.getExplain());
            Glide.with(getActivity()).load(result.getLogoUrl()).into(vImage);
            vName.setText(result.getPropName());
            // Without a discount only the original price view gets the plain price. With one,
            // vCode shows the discount followed by its description, and the description is drawn
            // at 90% of the text size. For example, discount "80" and description "coins" give the
            // span from index 2 to 7. The original price is then struck through and greyed.
            if(TextUtils.isEmpty(result.getDiscountPrice())){
                vRealCode.setText(""+result.getPrice());
            }else{
                SpannableString spannableString = new SpannableString(result.getDiscountPrice() + result.getDisPriceDes());
                spannableString.setSpan(new AbsoluteSizeSpan((int)(vCode.getTextSize() * 0.9f)),result.getDiscountPrice().length(),spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                vCode.setText(spannableString);
                spannableString = new SpannableString(""+result.getPrice());
                spannableString.setSpan(new StrikethroughSpan(),0,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                vRealCode.setText(spannableString);
                vRealCode.setTextColor(0xFF6A6A6A);
            }
            // Stored only after the views are filled, which is what enables the buy confirmation.
            mResult = result;
            // Zero inventory disables the buy button and relabels it as out of stock.
            if(result.getInventory() == 0){
                vSubmitExhange.setEnabled(false);
                vSubmitExhange.setBackgroundResource(R.drawable.black_conner_3dp);
                vSubmitExhange.setText("缺货");
            }
        }
    }

    @Override
    public void propBuySuccess(String msg) {
        HintPopup.showHint(mRootView,msg);
    }

    @Override
    public void confirmUsePropSuccess(String msg) {

    }

    /**
     * The only shown way to pass the prop id that setViewData reads under the key "id".
     */
    public static  BaseFragment newInstance(int propID){
        PropDetailFragment fragment = new PropDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",propID);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Reached from the purchase confirmation, which is only shown once mResult and a login check
     * have passed.
     */
    @Override
    public void submitListener() {
        mPresenter.buyProp(mUser.getUuid(), mResult.getPropID(), this);
    }

    @Override
    public void cancelListener() {

    }
}
