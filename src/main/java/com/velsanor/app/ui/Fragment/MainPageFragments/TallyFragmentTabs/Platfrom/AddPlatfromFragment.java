/*
 * Shows a form for adding a platform record or editing an existing one, with fields for name,
 * address, management fee, remark and online date. An entity injected through EntityFactory
 * selects edit mode and fills the form; without one the screen is in add mode. submitAdd checks
 * the input and then calls addPlatfrom or modifyPlatfrom on the shared TallyPresenterImpl, which
 * answers through the EditPlatView callbacks. Success posts PlatfromEvent on the default EventBus
 * and closes the screen. The date comes back from the DataSelectFragment dialog as a Calendar
 * event received by PostThread.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.UpdateAdapterEvent;
import com.velsanor.app.entity.PlatfromEvent;
import com.velsanor.app.entity.PlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.EditPlatView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

public class AddPlatfromFragment extends BaseFragment implements EditPlatView {
    /**
     * Created on the first selectDate call and reused for later opens; PostThread dismisses it
     * after a date arrives.
     */
    private DataSelectFragment mDateSelectfragment;
    /**
     * Null until the user picks a date or edit mode parses the entity's onLineTime; selectDate
     * passes it to the dialog as the preselected date.
     */
    private Calendar mSelectCalendar;
    @ViewInject(id = R.id.platfrom_online_time)
    TextView vPlatOnlineDate;
    @ViewInject(id = R.id.platfrom_address)
    EditText vPlatAddress;
    @ViewInject(id = R.id.platfrom_name)
    EditText vPlatName;
    @ViewInject(Click = "selectDate", id = R.id.platfrom_online_layout)
    View vOnlineLayout;
    @ViewInject(Click = "clickBack", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(Click = "submitAdd", id = R.id.add_platfrom_submit)
    View vSubmit;
    @ViewInject(id = R.id.action_bar_title)
    TextView vActionBarTitie;
    @ViewInject(id = R.id.platfrom_remark)
    EditText vRemark;
    @ViewInject(id = R.id.platfrom_manage_fee)
    EditText vPlatManageFee;
    @ViewInject(id = R.id.table1)
    View vTable1;
    @ViewInject(id = R.id.table2)
    View vTable2;
    @injectEntity
    User mUser;
    TallyPresenterImpl mPresenter;
    /**
     * Non-null means edit mode and null means add mode; submitAdd and loadFaile also change it.
     */
    @injectEntity
    PlatfromResult.PlatformEntity mOperatorEntiry;
    /**
     * True only when the "source" argument equals "updateMenu". A successful add then also posts
     * UpdateAdapterEvent(addPlatfromType).
     */
    private boolean isMenuChange;
    /**
     * Set when an add request is sent; loadFaile checks it to tell a failed add from a failed
     * modify.
     */
    private boolean mAddPending;

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    public void selectDate() {
        if (mDateSelectfragment == null) {
            mDateSelectfragment = new DataSelectFragment();
            mDateSelectfragment.setStyle(
                    DialogFragment.STYLE_NO_TITLE, 0);
        }
        mDateSelectfragment.setSelectDate(mSelectCalendar);
        mDateSelectfragment.show(getFragmentManager(), "SUBLIME_PICKER");
    }

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // When the "source" key is absent, isMenuChange keeps its default of false.
        if (bundle.containsKey("source")) {
            isMenuChange = bundle.getString("source").equals("updateMenu");
        }
    }

    public void submitAdd() {
        String platName = vPlatName.getText().toString();
        String platURL = vPlatAddress.getText().toString();
        String platManageFee = vPlatManageFee.getText().toString();
        String remark = vRemark.getText().toString();
        String date = vPlatOnlineDate.getText().toString();
        if (platName.length() == 0) {
            HintPopup.showHint(mRootView, "请输入平台名称");
        } else if (platURL.length() > 0 && !platURL.equals("-") && !platURL.startsWith("http://") && !platURL.startsWith("https://")) {
            HintPopup.showHint(mRootView, "请输入正确的网址");
        } else {
            if (mOperatorEntiry == null) {
                mPresenter.addPlatfrom(mUser.getUuid(), platName, platURL, platManageFee, remark, date, null, this);
                // Once an add is sent the fragment switches to edit mode, so a repeated submit
                // takes the modify branch. A failed add returns it to add mode.
                mOperatorEntiry = new PlatfromResult.PlatformEntity();
                mAddPending = true;
            } else {
                mOperatorEntiry.myPlatName = platName;
                mOperatorEntiry.url = platURL;
                mOperatorEntiry.platFee = platManageFee;
                mOperatorEntiry.remark = remark;
                // The entity copy stores the selected date without its first two characters, while
                // the request gets the shown text. onLineTime is read back with the "yy-MM-dd" pattern.
                mOperatorEntiry.onLineTime = mSelectCalendar == null ? date : TimeUtils.formatCalendar(mSelectCalendar).substring(2);
                mPresenter.modifyPlatfrom(mUser.getUuid(), mOperatorEntiry.myPlatID, platName, platURL, platManageFee, remark, date, null, this);
            }
        }
    }

    @Override
    public void setViewData() {
        // The presenter is only assigned here, so submitAdd depends on setViewData having run
        // first.
        mPresenter = TallyPresenterImpl.getInstance();
        ViewUtils.setSameWidth(vTable1, vTable2);
        if (mOperatorEntiry != null) {
            vActionBarTitie.setText("修改平台");
            initPlatfromParams();
        } else {
            vActionBarTitie.setText("添加平台");
        }
    }

    private void initPlatfromParams() {
        vRemark.setText(ConvertUtils.ConvertEmpty(mOperatorEntiry.remark));
        vPlatAddress.setText(ConvertUtils.ConvertEmpty(mOperatorEntiry.url));
        // The stored date is parsed with "yy-MM-dd", but the field shows the full formatCalendar
        // text, not the two-character-trimmed text that PostThread shows.
        mSelectCalendar = TimeUtils.getCalendarByFormatDate(mOperatorEntiry.onLineTime, "yy-MM-dd");
        vPlatOnlineDate.setText(TimeUtils.formatCalendar(mSelectCalendar));
        vPlatName.setText(ConvertUtils.ConvertEmpty(mOperatorEntiry.myPlatName));
        vPlatManageFee.setText(mOperatorEntiry.platFee);
    }

    public void clickBack() {
        // In add mode after a submit this removes the placeholder entity that submitAdd created.
        if (mOperatorEntiry != null)
            EntityFactory.RemoveEntity(mOperatorEntiry);
        finish();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        // Alpha byte 0xff makes the status bar color fully opaque.
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_platfrom_layout, null);
    }

    @Override
    public void addPlatSuccess() {
        ToastUtil.showMessage("添加成功");
        PlatfromEvent event = new PlatfromEvent();
        event.setAddSuccess();
        EventBus.getDefault().post(event);
        if (isMenuChange) {
            UpdateAdapterEvent UpdateEvent = new UpdateAdapterEvent(UpdateAdapterEvent.addPlatfromType);
            EventBus.getDefault().post(UpdateEvent);
        }
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        if (mAddPending) {
            mAddPending = false;
            mOperatorEntiry = null;
        }
        HintPopup.showHint(mRootView, msg);
    }

    @Subscribe
    public void PostThread(Calendar info) {
        this.mSelectCalendar = info;
        String time = TimeUtils.formatCalendar(mSelectCalendar);
        vPlatOnlineDate.setText(time.substring(2, time.length()));
        mDateSelectfragment.dismiss();
    }

    @Override
    public void modifyPlatSuccess() {
        // Removes the edited entity from EntityFactory before posting a modify-success event and
        // closing.
        EntityFactory.RemoveEntity(mOperatorEntiry);
        PlatfromEvent event = new PlatfromEvent();
        event.setModifySuccess();
        EventBus.getDefault().post(event);
        finish();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
