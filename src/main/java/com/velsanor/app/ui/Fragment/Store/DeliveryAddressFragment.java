/*
 * Shows the user's first delivery address, or an "add address" row when there is none, and hands
 * editing off to EditDeliveryAddressFragment. setViewData asks the shared StorePresenterImpl for
 * the address list, and the presenter answers through getAddressList. One second later,
 * setViewData records the back-stack depth and starts listening for back-stack changes. Clicking
 * the address or the add row publishes the current address through EntityFactory and opens the
 * editor. When the back stack drops back to the recorded depth, onBackStackChanged closes the
 * screen, reloads the list or redraws the address fields; finish unregisters the listener first.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.AddressResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.view.AddressView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;

import de.greenrobot.event.Subscribe;

import java.util.List;

/**
 *
 * 有地址需要完善。  无地址需要添加地址
 *
 */
public class DeliveryAddressFragment extends BaseFragment implements View.OnClickListener,AddressView,FragmentManager.OnBackStackChangedListener {

    /**
     * Set whenever the arguments carry the "Badd" key, as addReceiveFragment builds them. When
     * set, returning from the editor closes this screen instead of refreshing it.
     */
    private boolean mNotifyAddSuccess;
    /**
     * Back-stack depth sampled after the one-second delay; onBackStackChanged treats getting back
     * to exactly this count as a return to this screen.
     */
    private int mStackCount;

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
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = StorePresenterImpl.getInstance();
        mPresenter.getAddressList(mUser.getUuid(), this);
        // Registration is deferred 1000 ms and skipped if invalidSelf reports the fragment gone or
        // vBack was never injected; back-stack changes before it fires are not seen.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                if (!invalidSelf()) {
                    if(vBack != null) {
                        mStackCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
                        getActivity().getSupportFragmentManager().addOnBackStackChangedListener(DeliveryAddressFragment.this);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    /**
     * Only the presence of "Badd" matters, because HandlerArgs tests containsKey rather than
     * reading the boolean.
     */
    public static DeliveryAddressFragment addReceiveFragment(){
        DeliveryAddressFragment fragment = new DeliveryAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("Badd" , true);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void HandlerArgs(Bundle bundle){
        // containsKey means a bundle mapping "Badd" to false still turns the flag on.
        mNotifyAddSuccess = bundle.containsKey("Badd");
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity() , R.layout.delivery_address_layout , null);
    }

    @ViewInject(id = R.id.action_bar_back ,ClickParams = "onClick")
    View vBack;

    @ViewInject(id = R.id.add_address ,ClickParams = "onClick")
    View vAddAddress;

    @ViewInject(id = R.id.divider_top)
    View vTopDivider;

    @ViewInject(id = R.id.divider_bottom)
    View vBottomDivider;

    @ViewInject(id = R.id.address_info_layout ,ClickParams = "onClick")
    View vAddressInfoLayout;

    @ViewInject(id = R.id.user_name)
    TextView vName;

    @ViewInject(id = R.id.user_mobile)
    TextView vMobile;

    @ViewInject(id = R.id.user_address)
    TextView vAddress;

    private AddressResult.AddressInfoEntity mAddressEntity;

    @Override
    public void onClick(View v) {
        // Both rows open the same editor. Publishing mAddressEntity first makes the editor prefill
        // it; with nothing loaded, the editor gets no entity and titles itself as a new address.
        if (v == vAddressInfoLayout || v == vAddAddress){
            if(mAddressEntity != null){
                EntityFactory.AddEntity(mAddressEntity);
            }
            openFragmentLeft(new EditDeliveryAddressFragment());
        }
        else if (v == vBack){
            finish();
        }
    }

    private User mUser;
    private StorePresenterImpl mPresenter;

    @Override
    public void addAndModifyAddressSucces() {

    }

    @Override
    public void getAddressList(AddressResult entity) {
        // Only index 0 is shown; with three saved addresses, the other two are ignored. A null or
        // empty list shows the add row and both dividers and leaves the address layout's
        // visibility unchanged.
        List<AddressResult.AddressInfoEntity> list= entity.getAddressInfoList();
        if (list != null && list.size() != 0){
            if (vAddAddress.getVisibility()  == View.VISIBLE){
                vTopDivider.setVisibility(View.GONE);
                vBottomDivider.setVisibility(View.GONE);
                vAddAddress.setVisibility(View.GONE);
            }
            vAddressInfoLayout.setVisibility(View.VISIBLE);
            mAddressEntity = list.get(0);
            vName.setText(mAddressEntity.getReceiver());
            vMobile.setText(mAddressEntity.getPhone());
            vAddress.setText(mAddressEntity.getAddress());
        }
        else{
            vTopDivider.setVisibility(View.VISIBLE);
            vBottomDivider.setVisibility(View.VISIBLE);
            vAddAddress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }
    @Override
    public boolean isBindEventBusHere(){
        return true;
    }

    @Subscribe
    public void ReceiverEvent(AddressResult.AddressInfoEntity entity){

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void finish() {
        // Removing the listener before super.finish keeps a later back-stack change from calling
        // into this closed fragment; HandlerBackKey also goes through here and returns true to
        // consume the key.
        getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(this);
        super.finish();
    }

    @Override
    public boolean HandlerBackKey() {
        finish();
        return true;
    }

    @Override
    public void onBackStackChanged() {
        // Example: the sampled count is 2; opening the editor raises it to 3, and popping it
        // brings it back to 2, which runs this branch. The getActivity check covers callbacks
        // arriving after detachment.
        if(getActivity() != null && mStackCount == getActivity().getSupportFragmentManager().getBackStackEntryCount()) {
            // In the add flow the screen closes. With no address loaded yet, the list is requested
            // again; otherwise the fields are redrawn from mAddressEntity.
            if (mNotifyAddSuccess){
                finish();
            }
            else if (mAddressEntity == null)
                mPresenter.getAddressList(mUser.getUuid(), this);
            else {
                // Drops the address published in onClick so a later EntityFactory.getEntity does
                // not pick it up.
                EntityFactory.RemoveEntity(AddressResult.AddressInfoEntity.class);
                vName.setText(mAddressEntity.getReceiver());
                vMobile.setText(mAddressEntity.getPhone());
                vAddress.setText(mAddressEntity.getAddress());
            }
        }
    }


}
