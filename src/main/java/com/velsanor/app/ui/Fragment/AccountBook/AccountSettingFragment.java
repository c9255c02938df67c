/*
 * Settings screen with three toggles and a clear-cache prompt. The first toggle is a gesture
 * password stored locally per user uuid through UserSettingPreference. The second and third are
 * server-side SMS reminder and backup flags, read and written through UserPresenterImpl.
 * setViewData requests the server flags, and switch 2 and switch 3 stay inert until
 * getTallyStatusSuccess stores the result. The gesture toggle flips at once and opens
 * GesturePassFragment. The result then comes back over EventBus, enabled by isBindEventBusHere, to
 * handlerGestureResult, which keeps the new state or reverts it.
 */
package com.velsanor.app.ui.Fragment.AccountBook;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.getTallyStatusResult;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.GesturePassFragment;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.TallyStatusView;
import com.velsanor.app.view.setTallyStatusView;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.FileUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SwitchTextView;

import de.greenrobot.event.Subscribe;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AccountSettingFragment extends SimpleFragment implements SubmitCancelListener
        , TallyStatusView, View.OnClickListener, setTallyStatusView {
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Bind(R.id.item_switch1)
    SwitchTextView vSwitch1;
    @Bind(R.id.item_switch2)
    SwitchTextView vSwitch2;
    @Bind(R.id.item_switch3)
    SwitchTextView vSwitch3;

    @Override
    public void setViewData() {
        // The status request is sent first; its reply fills switches 2 and 3, while switch 1 is
        // set from local storage below.
        UserPresenterImpl.getInstance().getTallyStatus(getUser().getUuid(), this);
        vSwitch1.setTexts("已开启", "未开启");
        vSwitch1.setOnClickListener(this);

        vSwitch2.setOnClickListener(this);
        vSwitch3.setOnClickListener(this);

        vSwitch2.setTexts("已开启", "未开启");
        vSwitch3.setTexts("已开启", "未开启");
        mGesturePass = UserSettingPreference.getGesturePass(getActivity(), getUser().getUuid());
        // Switch 1 starts selected only when a non-empty gesture password is stored for this user.
        vSwitch1.setSelected(mGesturePass.length() > 0);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_account_setting);
    }

    @OnClick({R.id.action_bar_back, R.id.clear_cache})
    public void click(View view) {
        ViewUtils.hideInputMethod(getActivity());
        switch (view.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.clear_cache:
                analyzeUtil.analyze(getActivity(), "176");
                // If reading the cache size throws, content stays empty and the popup still opens
                // with no size text.
                String content = "";
                try {
                    long size = FileUtils.FileSize.getDirectorySize(Glide.getPhotoCacheDir(myApplication.Instance));
                    content = "缓存大小" + FileUtils.FileSize.formetFileSize(size) + ",是否清除?";
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This fragment is the popup's listener, so confirming leads to submitListener and
                // cancelling to cancelListener.
                HintPopup.showHint(vSwitch1, "清除缓存", content, "确定", "取消", AccountSettingFragment.this);
                break;
        }
    }

    @Override
    public void submitListener() {
        // Glide's disk cache must be cleared off the main thread, so the work is subscribed on the
        // io scheduler. No item is ever emitted, so the empty action never runs and nothing
        // reports completion.
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                Glide.get(myApplication.Instance).clearDiskCache();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {

                    }
                });
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void getTallyStatusSuccess(getTallyStatusResult entity) {
        // The reply can arrive after the view is unbound, which nulls vSwitch2.
        if (invalidSelf() || vSwitch2 == null) {
            return;
        }
        mTallyStatusEntity = entity;
        // Only the value 1 shows as on; any other value shows off.
        vSwitch2.setSelected(entity.getOpen_sms_remind() == 1);
        vSwitch3.setSelected(entity.getOpen_send_excel() == 1);
    }

    /**
     * The stored gesture password for the current user, loaded in setViewData and replaced when a
     * new one is set successfully.
     */
    private String mGesturePass;

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Until the server status arrives, clicks on switch 2 or switch 3 do nothing, not even a
        // visual flip. Switch 1 works at any time.
        if (v != vSwitch1 && mTallyStatusEntity == null) {
            return;
        }
        ((SwitchTextView) v).switchSelected();
        if (v == vSwitch1) {
            analyzeUtil.analyze(getActivity(), "173");
            GesturePassFragment fragment = new GesturePassFragment();
            // Now unselected means the user is turning the password off, so the existing code is
            // passed under "BGestureCode". Turning it on passes no arguments.
            if (!vSwitch1.isSelected()) {
                Bundle bundle = new Bundle();
                bundle.putString("BGestureCode", mGesturePass);
                fragment.setArguments(bundle);
            }
            ActivityManager.OpenFragmentUp(getActivity(), fragment);
        } else if (mTallyStatusEntity != null) {
            if (v == vSwitch2) {
                analyzeUtil.analyze(getActivity(), "174");
                // The flag toggles between 0 and 1, and any non-zero value becomes 0. For example,
                // 1 becomes 0, which is then sent. The entity is changed locally, and neither
                // setTallyStatusSuccess nor loadFaile changes it or the switch.
                int status = mTallyStatusEntity.getOpen_sms_remind();
                mTallyStatusEntity.setOpen_sms_remind(status == 0 ? 1 : 0);
                UserPresenterImpl.getInstance().setTallySMSRemind(getUser().getUuid(),
                        mTallyStatusEntity.getOpen_sms_remind(), this);
            } else if (v == vSwitch3) {
                analyzeUtil.analyze(getActivity(), "175");
                int status = mTallyStatusEntity.getOpen_send_excel();
                mTallyStatusEntity.setOpen_send_excel(status == 0 ? 1 : 0);
                UserPresenterImpl.getInstance().setTallySendBackup(getUser().getUuid(),
                        mTallyStatusEntity.getOpen_send_excel(), this);
            }
        }
    }

    /**
     * Local copy of the server flags; it is null until getTallyStatusSuccess, then mutated by
     * onClick before each update is sent.
     */
    private getTallyStatusResult mTallyStatusEntity;

    @Override
    public void setTallyStatusSuccess() {
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerGestureResult(GesturePassFragment.GesturePassResult result) {
        // Results with isConfirmPass set are ignored here. For the rest, the current switch state
        // tells which action was attempted, because onClick flipped it before opening the gesture
        // screen.
        if (!result.isConfirmPass) {
            if (vSwitch1.isSelected()) {//开启了
                // Turning on: success stores the new password, failure unselects the switch again.
                if (result.isSuccess) {
                    mGesturePass = result.settingGesturePass;
                    UserSettingPreference.saveGesturePass(getActivity(), mGesturePass, getUser().getUuid());
                } else {
                    vSwitch1.setSelected(false);
                }
            } else {//关闭了
                // Turning off: success removes the stored password, failure reselects the switch.
                // mGesturePass itself is left unchanged.
                if (result.isSuccess) {
                    if (getUser() != null) {
                        UserSettingPreference.clearGesturePass(getActivity(), getUser().getUuid());
                    }
                } else {
                    vSwitch1.setSelected(true);
                }
            }
        }
    }
}
