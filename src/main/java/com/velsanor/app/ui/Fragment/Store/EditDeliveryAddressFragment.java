/*
 * A form that creates or modifies a delivery address. setViewData takes the address published by
 * the list screen through EntityFactory; with none, it titles the page as a new address, otherwise
 * it prefills the three fields. Submit checks that the fields are non-empty, writes their text
 * into the entity (creating one if needed) and sends it through the shared StorePresenterImpl. On
 * success the presenter calls addAndModifyAddressSucces, which closes the screen; on failure it
 * calls loadFaile, which restores the previous values and shows the message.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.AddressResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.AddressView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;

import de.greenrobot.event.Subscribe;

public class EditDeliveryAddressFragment extends BaseFragment implements View.OnClickListener ,AddressView{
    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public boolean isBindEventBusHere(){
        return true;
    }

    @Override
    public void setViewData() {
        // Null when the list screen published no address, which selects the new-address mode
        // below.
        mEntity = EntityFactory.getEntity(AddressResult.AddressInfoEntity.class);
        mUser = EntityFactory.getEntity(User.class);
        if (mEntity == null){
            vTitle.setText("新增收货地址");
        }
        else{
            vName.setText(mEntity.getReceiver());
            vMobile.setText(mEntity.getPhone());
            vAddress.setText(mEntity.getAddress());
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
        return View.inflate(getActivity() , R.layout.edit_delivery_address_layout , null);
    }

    @ViewInject(id = R.id.action_bar_back ,ClickParams = "onClick")
    View vBack;

    @ViewInject(id = R.id.action_bar_title)
    TextView vTitle;

    @ViewInject(id = R.id.user_name)
    TextView vName;

    @ViewInject(id = R.id.user_mobile)
    TextView vMobile;

    @ViewInject(id = R.id.user_address)
    TextView vAddress;

    @ViewInject(id = R.id.submit ,ClickParams = "onClick")
    View vSubmit;
    AddressResult.AddressInfoEntity mEntity;
    private User mUser;
    private StorePresenterImpl mPresenter;
    /**
     * Captured just before the entity is overwritten on submit, so loadFaile can put the earlier
     * receiver, phone and address back.
     */
    private String mOldAddress;
    private String mOldPhone;
    private String mOldReceiver;

    @Override
    public void onClick(View v) {
        if (v == vSubmit){
            // Checks run in the order address, receiver, phone, and only the first empty one is
            // reported. If both address and name are blank, only the address message appears.
            if (vAddress.length() == 0){
                HintPopup.showHint(mRootView , "收货地址不能为空");
            }
            else if (vName.length() == 0){
                HintPopup.showHint(mRootView , "收货人不能为空");
            }
            else if (vMobile.length() == 0){
                HintPopup.showHint(mRootView , "电话不能为空");
            }
            else{
                // The entity is changed before the server answers; the old values kept below are
                // what undo this on failure.
                if(mEntity == null)
                    mEntity = new AddressResult.AddressInfoEntity();
                mOldAddress = mEntity.getAddress();
                mOldPhone = mEntity.getPhone();
                mOldReceiver = mEntity.getReceiver();
                mEntity.setAddress(vAddress.getText().toString());
                mEntity.setPhone(vMobile.getText().toString());
                mEntity.setReceiver(vName.getText().toString());

                // The presenter is looked up only on submit, so mPresenter stays null until the
                // first valid submit.
                mPresenter = StorePresenterImpl.SingletonHolder.singleton;
                mPresenter.addAndModifyAddress(mUser.getUuid(), mEntity, this);
            }
        }
        else if (v == vBack){
            finish();
        }
    }

    @Override
    public void addAndModifyAddressSucces() {
       // Closing pops this editor, which lets the list screen's back-stack listener refresh or
       // redraw.
       finish();
    }

    @Override
    public void getAddressList(AddressResult entity) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Once a submit has reached the presenter, mEntity is always non-null, because the submit
        // path creates it when missing.
        if (mEntity != null){
            mEntity.setAddress(mOldAddress);
            mEntity.setPhone(mOldPhone);
            mEntity.setReceiver(mOldReceiver);
        }
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Subscribe
    public void ReceiverEvent(AddressResult.AddressInfoEntity entity){

    }


}
