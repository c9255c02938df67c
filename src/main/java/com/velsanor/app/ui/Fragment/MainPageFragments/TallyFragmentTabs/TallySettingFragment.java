/*
 * Shows the tally settings screen, where three switches mirror server-side tally flags and a
 * fourth turns a locally stored gesture password on or off. setViewData binds the views, reads the
 * stored password to set switch 4, and asks the user presenter for the flag status. Every switch
 * reports to onSwitchStateChange, which flips the cached status entity and sends the new flag
 * value, or opens the gesture screen for switch 4. The gesture result comes back over the event
 * bus to handlerGestureResult, which saves or clears the password or reverts the switch. The
 * clear-cache button shows a confirmation popup, and confirming it clears Glide's disk cache on an
 * IO thread.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.getTallyStatusResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.TallyStatusView;
import com.velsanor.app.view.setTallyStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.view.view.SwitchView;

import de.greenrobot.event.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TallySettingFragment extends BaseFragment implements TallyStatusView, SwitchView.OnSwitchStateChangeListener, setTallyStatusView, SubmitCancelListener
{
    @Bind(R.id.item1_switch)
    SwitchView vSwitch1;
    @Bind(R.id.item2_switch)
    SwitchView vSwitch2;
    @Bind(R.id.item3_switch)
    SwitchView vSwitch3;
    @Bind(R.id.item4_switch)
    SwitchView vSwitch4;

    UserPresenterImpl mPresenter;

    User mUser;


    /**
     * Status from the last successful load. It stays null until getTallyStatusSuccess runs, and
     * while it is null the first three switches send nothing.
     */
    private getTallyStatusResult mTallyStatusEntity;
    /**
     * Gesture password read from preferences for the current user; a non-empty value sets switch 4
     * on at start.
     */
    private String mGesturePass;

    @Override
    public boolean isInjectEntity()
    {
        return false;
    }

    @Override
    public boolean isBindEventBusHere()
    {
        // Registers the fragment on the event bus, which is how handlerGestureResult receives
        // gesture results.
        return true;
    }

    @Override
    public void setViewData()
    {
        // Binding has to come first because the switch fields are null until it runs.
        ButterKnife.bind(this,mRootView);
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = (UserPresenterImpl) EntityFactory.getEntity(UserPresenterImpl.class);
        mGesturePass = UserSettingPreference.getGesturePass(getActivity(),mUser.getUuid());
        vSwitch4.setOn(mGesturePass.length()>0);
        // The answer arrives in getTallyStatusSuccess, or in loadFaile on error.
        mPresenter.getTallyStatus(mUser.getUuid(),this);
        // The listeners are attached only after switch 4 has been given its starting state, so
        // that initial setOn does not open the gesture screen.
        vSwitch1.setOnSwitchStateChangeListener(this);
        vSwitch2.setOnSwitchStateChangeListener(this);
        vSwitch3.setOnSwitchStateChangeListener(this);
        vSwitch4.setOnSwitchStateChangeListener(this);

    }

    @Override
    public void updateNetConnection(boolean isConnection)
    {

    }

    @Override
    public int getStatusBackgroundColor()
    {
        return 0;
    }

    @Override
    public int getContentBackgrColor()
    {
        return 0;
    }

    @Override
    public View getContentView()
    {
        return View.inflate(getActivity(), R.layout.tally_setting_layout,null);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Unbinding nulls the switch fields, so a status response that arrives later finds
        // vSwitch1 null and is dropped.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back,R.id.clear_cache})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.action_bar_back:
            {
                finish();
                break;
            }
            case R.id.clear_cache:
            {
                String msg = "";
                try
                {
                    // Measures the size of Glide's photo cache directory. If measuring or
                    // formatting throws, the popup still appears, but without the size text.
                    long cacheSize = FileUtils.FileSize.getDirectorySize(Glide.getPhotoCacheDir(myApplication.Instance));
                    String cacheSizeStr = FileUtils.FileSize.formetFileSize(cacheSize);
                    msg = "缓存大小"+cacheSizeStr+",是否清除?";
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // Passing this fragment as the listener routes the confirm button to
                // submitListener and the cancel button to cancelListener.
                HintPopup.showHint(vSwitch1,"清除缓存",msg,"确定","取消",this);
                break;
            }
        }
    }

    @Override
    public void getTallyStatusSuccess(getTallyStatusResult tallyStatus)
    {
        // Drops the response once the fragment is no longer valid or its views have been unbound.
        if(this.invalidSelf() || vSwitch1 == null)
            return;
        mTallyStatusEntity = tallyStatus;
        // Each flag is an int where only 1 turns the switch on; for example, open_sms_remind 1
        // sets switch 1 on, while 0 or any other value sets it off.
        vSwitch1.setOn(mTallyStatusEntity.getOpen_sms_remind()==1,true);
        vSwitch2.setOn(mTallyStatusEntity.getCount_this_year()==1,true);
        vSwitch3.setOn(mTallyStatusEntity.getOpen_send_excel()==1,true);
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void loadFaile(String msg)
    {
        HintPopup.showHint(mRootView,msg);
    }

    @Override
    public void onSwitchStateChange(SwitchView view, boolean isOn)
    {
        // For the gesture switch, turning it off passes the stored password under "BGestureCode",
        // and turning it on opens the gesture screen with no arguments. Nothing is saved here;
        // handlerGestureResult settles the outcome.
        if(view == vSwitch4)
        {
            GesturePassFragment fragment = new GesturePassFragment();
            if(isOn == false)
            {
                Bundle bundle = new Bundle();
                bundle.putString("BGestureCode",mGesturePass);
                fragment.setArguments(bundle);
            }
            ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(),fragment);
            return;
        }

        // A switch changed before the status has loaded sends no request, even though it already
        // shows the new position.
        if(mTallyStatusEntity!=null)
        {
            if(view == vSwitch1)
            {
                int status = mTallyStatusEntity.getOpen_sms_remind();
                // The new value is derived from the cached flag, not from isOn: 0 becomes 1 and
                // any nonzero value becomes 0. For example, a cached 1 is stored as 0 and 0 is
                // sent. The entity is updated before the request is sent, whatever its result.
                mTallyStatusEntity.setOpen_sms_remind(status!=0?0:1);
                mPresenter.setTallySMSRemind(mUser.getUuid(),mTallyStatusEntity.getOpen_sms_remind(),this);
            }
            else if(view == vSwitch2)
            {
                int status = mTallyStatusEntity.getCount_this_year();
                mTallyStatusEntity.setCount_this_year(status!=0?0:1);
                mPresenter.setTallyStatisticsYear(mUser.getUuid(),mTallyStatusEntity.getCount_this_year(),this);
            }
            else if(view == vSwitch3)
            {
                int status = mTallyStatusEntity.getOpen_send_excel();
                mTallyStatusEntity.setOpen_send_excel(status!=0?0:1);
                mPresenter.setTallySendBackup(mUser.getUuid(),mTallyStatusEntity.getOpen_send_excel(),this);
            }
        }
    }

    @Override
    public void setTallyStatusSuccess()
    {

    }

    @Subscribe
    public void handlerGestureResult(GesturePassFragment.GesturePassResult result)
    {
        // Only results of setting or removing a password are handled; results where isConfirmPass
        // is true are ignored here.
        if(result.isConfirmPass==false)
        {
            // An on switch means the user was enabling the lock: success saves the new password
            // for this user, and failure turns the switch back off. An off switch means the user
            // was disabling it: success clears the stored password, and failure turns the switch
            // back on.
            if(vSwitch4.isOn())
            {
                if(result.isSuccess)
                {
                    mGesturePass = result.settingGesturePass;
                    UserSettingPreference.saveGesturePass(getActivity(),mGesturePass,mUser.getUuid());
                }
                else
                {
                    vSwitch4.setOn(false);
                }
            }
            else
            {
                if(result.isSuccess)
                {
                    if(mUser!=null)
                        UserSettingPreference.clearGesturePass(getActivity(),mUser.getUuid());
                }
                else
                {
                    vSwitch4.setOn(true);
                }
            }
        }
    }

    @Override
    public void submitListener()
    {
        // Glide's clearDiskCache has to run off the main thread, so the work is subscribed on the
        // IO scheduler.
        Observable.create(new Observable.OnSubscribe<Object>()
        {
            @Override
            public void call(Subscriber<? super Object> subscriber)
            {
                Glide.get(myApplication.Instance).clearDiskCache();
            }
        }).subscribeOn(Schedulers.io())
        .subscribe(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {

            }
        });
    }

    @Override
    public void cancelListener()
    {

    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
