/*
 * Screen for creating a new platform record or editing an existing one, depending on whether
 * EntityFactory hands over a platform entity when the screen starts. setViewData binds the views,
 * reads the user and any pending entity, fills the form and requests the user's risk level list,
 * which loadSuccess turns into action sheet items. Clicks route through click, which either
 * submits via save and the presenter, opens a date dialog or shows the risk levels. On add or
 * modify success the presenter calls back, an event is posted on EventBus and the screen finishes.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.PlatRiskResult;
import com.velsanor.app.entity.PlatfromEvent;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.App2.SimpleActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Platfrom.AddRiskFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.view.EditPlatView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class NewAddPlatfromActivity extends SimpleActivity implements EditPlatView, PopupListener, TextWatcher, SubmitCancelListener, NewBaseView, ActionSheetPopup.clickItemListener {

    @Bind(R.id.platfrom_name)
    EditText vPlatName;
    @Bind(R.id.platfrom_risk_level)
    TextView vRiskLevle;
    @Bind(R.id.table1)
    View vTable1;
    @Bind(R.id.table2)
    View vTable2;
    @Bind(R.id.platfrom_address)
    EditText vPlatAddress;
    @Bind(R.id.remark)
    EditText vRemark;
    @Bind(R.id.platfrom_manage_fee)
    EditText vPlatManageFee;
    @Bind(R.id.platfrom_online_time)
    TextView vPlatOnlineDate;

    TallyPresenterImpl mPresenter;
    User mUser;

    /**
     * Non-null means edit mode; its fields are overwritten in save before the modify request is
     * sent.
     */
    PlatfromResult.PlatformEntity mOperatorEntity;
    private SelectDateDialog mSelectDate;
    private Calendar mSelectCalendar;
    private ActionSheetPopup.ActionItem[] mActionItems;
    private ActionSheetPopup mActionSheetPopup;
    /**
     * Risk levels from the last non-empty list load, used in save to map the chosen level name
     * back to its id.
     */
    private List<PlatRiskResult.RiskLevelListBean> mRiskList;
    /**
     * Set when a new risk list arrives, so an already built action sheet reloads its items on the
     * next open instead of showing the older list.
     */
    boolean PlatRiskChange;
    /**
     * Read from the launch extras key that addTallySendMeg fills; when true, an extra update event
     * is posted after a successful add.
     */
    private boolean AddSendMsg;

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.new_add_platfrom_layout, null);
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff136fd4;
    }

    @OnClick(value = {R.id.action_bar_back, R.id.save, R.id.platfrom_online_time, R.id.platfrom_risk_level})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                // Leaving through back removes the edit entity from EntityFactory before
                // finishing, so it is not left stored there.
                if (mOperatorEntity != null) {
                    EntityFactory.RemoveEntity(mOperatorEntity);
                }
                finish();
                break;
            case R.id.save:
                save();
                break;
            case R.id.platfrom_online_time:
                // The date dialog is created once and reused; this activity is its listener and
                // receives submit when a date is chosen.
                if (mSelectDate == null) {
                    mSelectDate = new SelectDateDialog(this, this);
                }
                mSelectDate.showPopup(v);
                break;
            case R.id.platfrom_risk_level:
                // Null until loadSuccess receives a non-empty list; without levels a hint offers
                // to go add one, and its answer arrives in submitListener.
                if (mActionItems == null) {
                    HintPopup.showHint(v, "您还没有风险等级", "去添加", "取消", this);
                    return;
                }
                // A new sheet gets its items on creation, and an existing one gets them again when
                // PlatRiskChange marks a newer list.
                if (mActionSheetPopup == null) {
                    mActionSheetPopup = new ActionSheetPopup(this);
                    mActionSheetPopup.HandlerItem(mActionItems);
                }
                if (PlatRiskChange) {
                    mActionSheetPopup.HandlerItem(mActionItems);
                    PlatRiskChange = false;
                }
                mActionSheetPopup.ShowPopup(v, this);
                break;
        }
    }

    /**
     * Reads the form, validates the name and URL, resolves the risk id, then calls addPlatfrom
     * when nothing is being edited or modifyPlatfrom with the entity's id; results come back
     * through addPlatSuccess, modifyPlatSuccess or loadFaile.
     */
    public void save() {
        String platName = vPlatName.getText().toString();
        String platURL = vPlatAddress.getText().toString();
        // Every percent sign the fee field shows is stripped, so "5%" is sent as "5".
        String platManageFee = vPlatManageFee.getText().toString().replace("%", "");
        String remark = vRemark.getText().toString();
        String date = vPlatOnlineDate.getText().toString();
        if (platName.length() == 0) {
            HintPopup.showHint(vPlatName, "请输入平台名称");
            return;
        }
        if (platURL.length() > 0 && !platURL.equals("-") && !platURL.startsWith("http://") && !platURL.startsWith("https://")) {
            HintPopup.showHint(vPlatName, "请输入正确的网址");
            return;
        }

        // Stays empty when no list has loaded or no level name equals the label text, and the
        // empty id is then sent as it is.
        String riskID = "";
        String levelName = vRiskLevle.getText().toString();
        if (mRiskList != null) {
            int size = mRiskList.size();
            for (int i = 0; size > i; i++) {
                if (mRiskList.get(i).level.equals(levelName)) {
                    riskID = mRiskList.get(i).riskID;
                    break;
                }
            }
        }

        if (mOperatorEntity == null) {
            mPresenter.addPlatfrom(mUser.getUuid(), platName, platURL, platManageFee, remark, date, riskID, this);
        } else {
            // The edited values are written into the entity before the request; its level field is
            // not changed here.
            mOperatorEntity.myPlatName = platName;
            mOperatorEntity.url = platURL;
            mOperatorEntity.platFee = platManageFee;
            mOperatorEntity.remark = remark;
            mOperatorEntity.onLineTime = date;

            mPresenter.modifyPlatfrom(mUser.getUuid(), mOperatorEntity.myPlatID, platName, platURL, platManageFee, remark, date, riskID, this);
        }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // Binding has to happen before any view field is used below.
        ButterKnife.bind(this);
        ViewUtils.setSameWidth(vTable1, vTable2);
        mPresenter = TallyPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);
        // A returned entity switches the screen into edit mode and also decides the title.
        mOperatorEntity = (PlatfromResult.PlatformEntity) EntityFactory.RemoveEntity(PlatfromResult.PlatformEntity.class);
        if (mOperatorEntity != null) {
            initPlatfromParams();
        }
        TextView vTitle = findViewById(R.id.action_bar_title);
        vTitle.setText(mOperatorEntity != null ? "修改平台" : "添加平台");
        // The activity watches the fee field so that afterTextChanged can constrain what is typed.
        vPlatManageFee.addTextChangedListener(this);
        // The response arrives in loadSuccess with this activity as callback; returnSelf requests
        // it again.
        getNewApi().getPlatRiskList(mUser.getUuid(), this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("AddSendMsg")) {
                AddSendMsg = bundle.getBoolean("AddSendMsg");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    private void initPlatfromParams() {
        vRemark.setText(ConvertUtils.ConvertEmpty(mOperatorEntity.remark));
        vPlatAddress.setText(ConvertUtils.ConvertEmpty(mOperatorEntity.url));
        if (!StringUtils.isEmptyLD(mOperatorEntity.onLineTime)) {
            // The stored date is parsed with the two-digit year pattern yy-MM-dd, the same pattern
            // submit uses when writing a picked date.
            mSelectCalendar = TimeUtils.getCalendarByFormatDate(mOperatorEntity.onLineTime, "yy-MM-dd");
            vPlatOnlineDate.setText(TimeUtils.formatCalendar(mSelectCalendar));
        }
        vPlatName.setText(ConvertUtils.ConvertEmpty(mOperatorEntity.myPlatName));
        vPlatManageFee.setText(mOperatorEntity.platFee);
        vRiskLevle.setText(ConvertUtils.ConvertEmpty(mOperatorEntity.level));
    }

    @Override
    public void addPlatSuccess() {
        PlatfromEvent event = new PlatfromEvent();
        event.setAddSuccess();
        EventBus.getDefault().post(event);
        // Both events are posted before finish; the second is only posted for launches that used
        // addTallySendMeg.
        if (AddSendMsg) {
            UpdateAdapterEvent UpdateEvent = new UpdateAdapterEvent(UpdateAdapterEvent.addPlatfromType);
            EventBus.getDefault().post(UpdateEvent);
        }
        finish();
    }


    @Override
    public void loadSuccess(String type, String msg) {
        // vPlatName is nulled by unbind in onDestroy, so a response that arrives after the screen
        // is gone is ignored.
        if (vPlatName != null) {
            PlatRiskResult result = PlatRiskResult.parseObject(msg, PlatRiskResult.class);
            if (result == null || !result.bizSuccess) {
                return;
            }
            List<PlatRiskResult.RiskLevelListBean> list = result.appRiskLevels;
            int count = list == null ? 0 : list.size();
            // A missing or empty list returns early and leaves any earlier list and items in
            // place.
            if (count == 0) return;
            mRiskList = list;
            PlatRiskChange = true;
            mActionItems = new ActionSheetPopup.ActionItem[count];
            for (int i = 0; count > i; i++) {
                PlatRiskResult.RiskLevelListBean item = list.get(i);
                // Each item shows the level name and carries the risk id as a string; only the
                // shown title is later matched in save.
                ActionSheetPopup.ActionItem itemAction = new ActionSheetPopup.ActionItem(item.level, "" + item.riskID);
                mActionItems[i] = itemAction;
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {

    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        // Shows the failure message as a hint anchored to the remark field.
        HintPopup.showHint(vRemark, msg);
    }

    @Override
    public void modifyPlatSuccess() {
        // The edit entity is removed from EntityFactory only here, once the modify has succeeded.
        EntityFactory.RemoveEntity(mOperatorEntity);
        PlatfromEvent event = new PlatfromEvent();
        event.setModifySuccess();
        EventBus.getDefault().post(event);
        finish();
    }

    /*****************************************************************
     *
     * 日期选择的接口回调
     *
     *****************************************************************/
    @Override
    public void submit() {
        // Keeps the picked calendar and shows it in the same yy-MM-dd pattern that
        // initPlatfromParams parses.
        mSelectCalendar = mSelectDate.getCalendarData();
        SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
        vPlatOnlineDate.setText(format.format(mSelectCalendar.getTime()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // limit2Number, given the percent sign, constrains the fee text after every edit.
        ViewUtils.limit2Number(vPlatManageFee, '%', s);
    }


    /*****************************************************************
     *
     * 弹出跳转到添加风险等级的回调方法
     *
     *****************************************************************/
    @Override
    public void submitListener() {
        // Opens the add risk fragment only while the activity is not being torn down.
        if (!isDestorySelf()) {
            openFragmentLeft(new AddRiskFragment());
        }
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void clickCancenBtn() {
        // Called directly and also from clickOtherBtn, so the sheet closes after either cancel or
        // a choice.
        mActionSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // Only the label changes; save looks up the risk id from this text.
        vRiskLevle.setText(item.mTitle);
        clickCancenBtn();
    }

    /**
     * Callers pass this bundle as launch extras; setViewData reads the same key back.
     */
    public static Bundle addTallySendMeg() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("AddSendMsg", true);
        return bundle;
    }

    @Override
    public void returnSelf() {
        super.returnSelf();
        // Reloads the risk list whenever returnSelf runs, so levels added elsewhere reach the
        // sheet through loadSuccess and PlatRiskChange.
        getNewApi().getPlatRiskList(mUser.getUuid(), this);
    }
}
