/*
 * Form page for entering one investment record. The user picks a platform and a date through the
 * host AddTallyActivity, which calls back selectPlatfrom(plat) and selectDate(select), then types
 * the account, amount, rate and remark. completeRecord checks the platform label, amount and rate,
 * then passes all fields with the user's uuid to the injected presenter, naming this fragment as
 * the view. completeHandlerType, set by the two submit buttons, decides what AddInvestSuccess
 * does: type 1 shows a hint and clears the form through hidePopup, while type 2 asks the host for
 * a success popup whose dismissal finishes the activity in onDismiss.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.AddTallyActivity;
import com.velsanor.app.ui.widget.Popup.AddInvestRecordPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.SoftKeyBoardListener;
import com.velsanor.app.view.AddNoFixedInvestView;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Calendar;

public class AddTallyPage2Fragment extends BaseFragment implements AddTallyActivity.selectListener, AddNoFixedInvestView, AddInvestRecordPopup.AddInvestRecordListener, SoftKeyBoardListener.OnSoftKeyBoardChangeListener, PopupWindow.OnDismissListener, AddTallyActivity.addTallyBottomToolOperator
{
    @ViewInject(id = R.id.tally_select_platfrom, Click = "selectPlatfrom")
    TextView vSelectPlatfrom;
    @ViewInject(id = R.id.platfrom_accout)
    TextView vPlatfromAccout;
    @ViewInject(id = R.id.lend_date, Click = "SelectDate")
    TextView vLendDateText;
    @ViewInject(id = R.id.lend_money)
    EditText vLendMoney;
    @ViewInject(id = R.id.year_rote)
    EditText vYearRote;
    @ViewInject(id = R.id.remark)
    EditText vRemark;

    @ViewInject(id = R.id.complete_record, Click = "completeRecord")
    Button vCompleteRecord;
    @ViewInject(id = R.id.save_and_record, Click = "saveAndRecord")
    Button vSaveRecord;

    @injectEntity
    User mUser;
    @injectEntity
    TallyPresenterImpl mPresenter;
    /**
     * Null until a date is picked, and null again after hidePopup; passed as-is to the host date
     * picker.
     */
    private Calendar mSelectCalendar;
    private NewSelectPlatfromResult.AppPlatForm mSelectPlatfrom;
    /**
     * 0 when idle, 2 after completeRecord, 1 after saveAndRecord; AddInvestSuccess reads it and
     * resets it to 0.
     */
    private int completeHandlerType;

    @Override
    public boolean isInjectEntity()
    {
        return true;
    }

    @Override
    public void updateNetConnection(boolean isConnection)
    {

    }

    @Override
    public int getStatusBackgroundColor()
    {
        // Opaque ARGB colour, with alpha ff.
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor()
    {
        return 0xffffffff;
    }

    @Override
    public void setViewData()
    {
        String time = TimeUtils.getCurrFormatCalendar();
        // Shows the current time with the first two characters of the formatted string dropped;
        // selectDate and hidePopup trim the label the same way.
        vLendDateText.setText(time.substring(2, time.length()));
    }

    @Override
    public View getContentView()
    {
        return View.inflate(getActivity(), R.layout.add_tally_layout_page2, null);
    }

    public void SelectDate()
    {
        ((AddTallyActivity) getActivity()).requestSelectDate(this, mSelectCalendar);
    }

    @Override
    public void selectDate(Calendar select)
    {
        // The calendar is kept so the next picker opens on it.
        mSelectCalendar = select;
        String time = TimeUtils.formatCalendar(select);
        vLendDateText.setText(time.substring(2, time.length()));
    }

    public void selectPlatfrom()
    {
        ((AddTallyActivity) getActivity()).requestPlatfrom(this);
    }

    @Override
    public void selectPlatfrom(NewSelectPlatfromResult.AppPlatForm plat)
    {
        vSelectPlatfrom.setText(plat.getPlatName());
        // Label and platform are always set together here, so a non-empty label means
        // mSelectPlatfrom is set when completeRecord reads its ID.
        mSelectPlatfrom = plat;
    }

    @Override
    public void showLoading()
    {

    }

    @Override
    public void loadFaile(String errorMsg)
    {

    }

    @Override
    public boolean isShowStatusView()
    {
        return false;
    }

    @Override
    public void returnMain()
    {
        finish();
    }

    @Override
    public void showInvestRecord()
    {

    }

    @Override
    public void AddInvestSuccess()
    {
        // Drops the callback once the host is gone or finishing or the views are unbound, leaving
        // completeHandlerType as it was.
        if (getActivity() == null || getActivity().isFinishing() || vSelectPlatfrom == null)
        {
            return;
        }
        if (completeHandlerType == 1)
        {
            HintPopup.showHint(mRootView, "保存成功");
            hidePopup();
        }
        else if (completeHandlerType == 2)
        {
            ((AddTallyActivity) getActivity()).requestSuccessPopup(this);
        }
        // Reset so that a repeated callback without a new submit does nothing.
        completeHandlerType = 0;
    }

    @Override
    public void userInvestRecordSetting(PlatInvestHistoryResult.InvestHistoryEntity userPlafromInfo)
    {

    }

    @Override
    public void completeRecord()
    {
        ViewUtils.hideInputMethod(getActivity());
        // Set before validation, so a failed check still leaves type 2 recorded.
        completeHandlerType = 2;

        String platfrom = vSelectPlatfrom.getText().toString();
        // Validation reads the displayed label, not mSelectPlatfrom; an empty field stops at the
        // first hint and nothing is sent.
        if (platfrom.length() == 0)
            HintPopup.showHint(mRootView, "请选择平台");
        else
        {
            String platFromAccout = vPlatfromAccout.getText().toString();
            // The date sent is the trimmed label text, not mSelectCalendar.
            String lendDate = vLendDateText.getText().toString();

            String lendMoney = vLendMoney.getText().toString();
            if (lendMoney.length() == 0)
            {
                HintPopup.showHint(mRootView, "请输入借款金额");
                return;
            }
            String yearRote = vYearRote.getText().toString();
            if (yearRote.length() == 0)
            {
                HintPopup.showHint(mRootView, "请输入利率");
                return;
            }
            String remark = vRemark.getText().toString();
            // Amount and rate go as raw strings; only emptiness is checked here.
            mPresenter.addNoFixedInvestRecord(mUser.getUuid(), mSelectPlatfrom.getPlatID(), platFromAccout, lendDate, lendMoney, remark, yearRote, this);
        }

    }

    @Override
    public void saveAndRecord()
    {
        // completeRecord sets type 2 and calls the presenter, then the next line overwrites it
        // with 1.
        completeRecord();
        // A success callback that arrives after this assignment takes the type 1 branch: a hint
        // and a cleared form.
        completeHandlerType = 1;
    }

    @Override
    public void hidePopup()
    {
        // Resets the date to the trimmed current time, clears the picked date and empties every input. mSelectPlatfrom
        // is kept, but the empty label makes the next submit ask for a platform again.
        String time = TimeUtils.getCurrFormatCalendar();
        mSelectCalendar = null;
        vLendDateText.setText(time.substring(2, time.length()));
        vSelectPlatfrom.setText("");
        vPlatfromAccout.setText("");
        vLendMoney.setText("");
        vYearRote.setText("");
        vRemark.setText("");
    }

    @Override
    public void keyBoardShow(int height)
    {

    }

    @Override
    public void keyBoardHide(int height)
    {

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Drops the injected references together with the view.
        mUser = null;
        mPresenter = null;
    }

    @Override
    public void onDismiss()
    {
        // Detaches from HintPopup before finishing the host activity, so the popup no longer
        // points at this fragment.
        HintPopup.setDimissListener(null);
        getActivity().finish();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
