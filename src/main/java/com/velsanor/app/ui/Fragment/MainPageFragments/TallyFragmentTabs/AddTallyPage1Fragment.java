/*
 * Fragment form for adding a new fixed investment record or editing an injected one
 * (mChangeEntity). setViewData loads segment titles and the parallel value arrays from resources,
 * resets the refund-way choice, then prefills the form when an entity was injected; that order
 * matters because prefilling looks up indexes in those arrays. The hosting AddTallyActivity shows
 * the pickers and calls back into selectDate, selectPlatfrom and clickItem. completeRecord
 * validates the form and sends it to the presenter's modify or add call. The presenter answers
 * through AddInvestSuccess or modifyRecordSuccess, where completeHandlerType chooses between
 * clearing the form and showing the activity's success popup.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.Event.InvestRecordModifySuccessEvent;
import com.velsanor.app.entity.InvestRecordDetail;
import com.velsanor.app.entity.InvestRecord_Result;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.PlatInvestHistoryResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.AddTallyActivity;
import com.velsanor.app.ui.widget.Popup.AddInvestRecordPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleListView;
import com.velsanor.app.view.AddFixedInvestView;
import com.velsanor.app.view.AppComputeRoteView;
import com.velsanor.app.view.InvestRecordView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.annotation.injectEntity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.SegmentView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AddTallyPage1Fragment extends BaseFragment implements SimpleListView.ItemClickListener,
        AddTallyActivity.selectListener, SegmentView.OnCheckedChangeListener,
                AddFixedInvestView,AddInvestRecordPopup.AddInvestRecordListener,AppComputeRoteView,View.OnClickListener,
                PopupWindow.OnDismissListener,InvestRecordView,AddTallyActivity.addTallyBottomToolOperator{

    @ViewInject(id = R.id.remark)
    EditText vRemark;
    @ViewInject(ClickParams = "SelectDate",id = R.id.lend_date)
    TextView vLendDateText;
    @ViewInject(ClickParams = "SelectDate",id = R.id.end_date1)
    TextView vEndDate1;
    @ViewInject(id = R.id.lend_money)
    EditTextExtension vLendMoney;
    @ViewInject(id = R.id.deductCash)
    TextView vDeductCash;
    @ViewInject(id = R.id.lend_money_rote)
    EditTextExtension vLendMoneyRote;
    @ViewInject(id = R.id.platfrom_accout)
    EditTextExtension vPlatfromAccout;
    @ViewInject(id = R.id.lend_duration_time)
    EditTextExtension vLendDurationTime;
    @ViewInject(id = R.id.lend_money_award)
    EditTextExtension vLendAward;
    @ViewInject(id = R.id.lend_money_manager_money)
    EditTextExtension vLendManagerMoney;
    @ViewInject(id=R.id.cashBack)
    EditTextExtension vCashBack;
    @ViewInject(id = R.id.time_type_segment_view)
    SegmentView vTimeTypeSegment;
    @ViewInject(id = R.id.time_type_rote_segment_view)
    SegmentView vTimeTypeRoteSegment;
    @ViewInject(id=R.id.refund_status_segment_view)
    SegmentView vRefundStatusSegment;
    @ViewInject(id = R.id.money_30days_handler)
    CheckBox vMonth30DaysHandler;
    @ViewInject(id = R.id.refund_date_table)
    View vRefundDateTable;
    @ViewInject(id = R.id.scroll_root)
    ScrollView vScrollView;
    @ViewInject(Click = "selectRefundWay",id = R.id.refund_way)
    TextView vSelectRefundWay;
    @ViewInject(Click = "selectPlatfrom",id = R.id.tally_select_platfrom)
    TextView vSelectPlatfrom;
    @ViewInject(id = R.id.month_refund_day)
    EditTextExtension vMonthRefundDay;
    /**
     * Record being edited; when null the fragment works in add mode and completeRecord calls
     * addFixedInvestRecord instead of modifyInvestRecord.
     */
    @injectEntity
    InvestRecordDetail mChangeEntity;
    @injectEntity
    User mUser;
    @injectEntity
    TallyPresenterImpl mPresenter;
    @ViewInject(ClickParams = "SelectDate",id = R.id.start_record_interest_date)
    TextView vStartInterestDateText;
    @ViewInject(id = R.id.money_360days_handler)
    CheckBox vMonth360DaysHandler;

    /**
     * Parallel to mRefundKeys: each index holds the code that is sent to the presenter, while
     * mRefundKeys holds the label shown for it. HandlerRefrundWay swaps both together.
     */
    private String[] mRefundValues;
    private String[] mRefundKeys;
    private String[] mRefundStatusValues;
    /**
     * Initial value only; setViewData calls HandlerRefrundWay, whose clickItem(0) replaces it with
     * the first code of the loaded array.
     */
    private String mCurrRefundKey = "C";
    /**
     * These calendars stay null until a record is prefilled or a date is picked, so SelectDate can
     * pass null to the activity's date picker.
     */
    private Calendar mEndCalendar;
    private Calendar mLendCalendar;
    private Calendar mStartRecordInterestCalendar;

    private String[] mDateTypeValues;
    private NewSelectPlatfromResult.AppPlatForm mSelectPlatfrom;
    private int[] mCashPrizeType;
    private String[] mDateTypeRoteValues;


    /**
     * 0 means no pending submit, 1 means save-and-continue (clear the form on success), and 2
     * means complete (show the success popup); AddInvestSuccess reads it and then resets it to 0.
     */
    private int completeHandlerType;
    /**
     * Remembers which date label SelectDate opened the picker for, so that selectDate knows which
     * calendar and label to update.
     */
    private TextView mSelectDateText;

    @Override
    public boolean isInjectEntity() {
        return true;
    }

    @Override
    public void setViewData() {

        // Each segment's titles must line up index for index with the value array read below,
        // because completeRecord turns the selected segment index straight into a value with
        // mDateTypeValues, mRefundStatusValues or mDateTypeRoteValues.
        vTimeTypeSegment.setSegmentTitles(getActivity().getResources().getStringArray(R.array.refund_time_type_keys));
        vTimeTypeRoteSegment.setSegmentTitles(getActivity().getResources().getStringArray(R.array.rote_keys));
        vRefundStatusSegment.setSegmentTitles(getActivity().getResources().getStringArray(R.array.refund_status_keys));

        mRefundStatusValues = getActivity().getResources().getStringArray(R.array.refund_status_values);
        mDateTypeValues = getActivity().getResources().getStringArray(R.array.refund_time_type_values);
        mCashPrizeType = getActivity().getResources().getIntArray(R.array.prize_type_key);
        mDateTypeRoteValues = getActivity().getResources().getStringArray(R.array.rote_values);

        String time = TimeUtils.getCurrFormatCalendar();
        // Keeps everything after the first two characters of the formatted current date; the same
        // trimming is applied to every date label in this fragment.
        vLendDateText.setText(time.substring(2, time.length()));

        // Loads the refund-way arrays for time type 0 before the listener is attached and before
        // HandlerChangeEntity, which needs mRefundValues to find the stored repayment index.
        HandlerRefrundWay(0);
        vTimeTypeSegment.setOnCheckedChangeListener(this);
        HandlerChangeEntity();
    }

    /**
     * Full height of the scroll view's content (its first child), not of the visible viewport;
     * this is only meaningful after layout has run.
     */
    public int getScrollHeight(){
        return vScrollView.getChildAt(0).getHeight();
    }

    /**
     * Parses a yy-MM-dd string into a Calendar. If the input is null, empty, "-" or unparseable,
     * the result is a calendar set to the current moment. For example, "-" and "abc" both give
     * now, the second after printing the ParseException.
     */
    Calendar  getCalendarByFormatDate(String date){
        Calendar calendar = Calendar.getInstance();
        if(date != null && date.length() != 0 && !date.equals("-")){
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
            try {
                Date d = sdf.parse(date);
                calendar.setTime(d);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return calendar;
    }

    /**
     * Copies the edited record into the form. The time-type segment is set with a listener
     * notification before the repayment type is applied, so that onCheckedChanged can reload the
     * refund arrays for that time type first; otherwise clickItem would look up the repayment code
     * in the wrong array.
     */
    private void HandlerChangeEntity() {
        if(mChangeEntity != null){
            vSelectPlatfrom.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getPlatName()));
            vPlatfromAccout.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getPlatAccount()));
            vLendMoney.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getLendMoney()));
            vLendDurationTime.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getLimitTime()));
            vTimeTypeSegment.selectIndexAndNotifyListener(obtainIndexByKey(mChangeEntity.getLimitType(),mDateTypeValues));
            vLendMoneyRote.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getYearRate()));
            vLendAward.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getPrizeRate()));
            // obtainIndexByKey falls back to 0, so an unknown repayment code shows the first
            // refund way rather than failing.
            clickItem(obtainIndexByKey(mChangeEntity.getRepayMentType(),mRefundValues));

            mLendCalendar = getCalendarByFormatDate(ConvertUtils.ConvertEmpty(mChangeEntity.getLendDate()));
            String time = TimeUtils.formatCalendar(mLendCalendar);
            vLendDateText.setText(time.substring(2, time.length()));

            // getCalendarByFormatDate treats a null or "-" finish date as today, so the end-date
            // label always gets a date.
            mEndCalendar = getCalendarByFormatDate(mChangeEntity.getFinishDate());
            time = TimeUtils.formatCalendar(mEndCalendar);
            vEndDate1.setText(time.substring(2, time.length()));
            vRefundStatusSegment.setSelectItem(obtainIndexByKey(mChangeEntity.getStatus(),mRefundStatusValues));

            vLendAward.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getPrizeRate()));
            vCashBack.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getCashBack()));
            vDeductCash.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getDeductCash()));
            vLendManagerMoney.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getManageFee()));
            // The checkboxes are only ever set to checked here; because this runs once on a fresh
            // form, an unset flag leaves them at their layout default.
            if(mChangeEntity.is360Year()){
                vMonth360DaysHandler.setChecked(true);
            }
            vStartInterestDateText.setText(mChangeEntity.getValueDate());
            if("1".equals(mChangeEntity.getMonthType())){
                vMonth30DaysHandler.setChecked(true);
            }
            vMonthRefundDay.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getFixedReturnDate()));
            vRemark.setText(ConvertUtils.ConvertEmpty(mChangeEntity.getRemark()));
        }
    }


    /**
     * Scans from the last element backwards and returns the highest matching index, or 0 when
     * nothing matches; a null key never matches. For example, "B" in {A, B, C} gives 1, and "Z"
     * gives 0.
     */
    int obtainIndexByKey(String key,String[] data){
        int length = data.length;
        for (int i = length - 1; i >= 0; i--) {
            if(data[i].equals(key)){
                return i;
            }
        }
        return 0;
    }


    /**
     * Empty text counts as 0; any other text goes through Double.valueOf, so "2.5" gives 2.5, and
     * a non-numeric string throws NumberFormatException.
     */
    double  getDefaultValue(String value){
        return value.length() == 0 ? 0D : Double.valueOf(value);
    }


    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0xff136fd4;
    }

    @Override
    public int getContentBackgrColor() {
        return Color.WHITE;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_tally_layout_page1, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    /**
     * Selection callback for the refund-way list and the internal reset path. idx must be a valid
     * index into mRefundValues. Only the code "G" reveals the monthly refund day and end-date
     * inputs; every other code hides them, so their values are still read but usually left empty
     * by completeRecord.
     */
    @Override
    public void clickItem(int idx) {
        mCurrRefundKey = mRefundValues[idx];
        if(mCurrRefundKey.equals("G")){
            vMonthRefundDay.setVisibility(View.VISIBLE);
            vEndDate1.setVisibility(View.VISIBLE);
        }else{
            vMonthRefundDay.setVisibility(View.GONE);
            vEndDate1.setVisibility(View.GONE);
        }
        vSelectRefundWay.setText(mRefundKeys[idx]);
    }

    @Override
    public void hide() {
        ((AddTallyActivity)getActivity()).clickFlowLayout();
    }

    /**
     * Picker result handler; it relies on SelectDate having set mSelectDateText first, and the
     * final branch covers the lend-date label.
     */
    @Override
    public void selectDate(Calendar calendar) {
        if(mSelectDateText == vEndDate1){
            mEndCalendar = calendar;
        }else if(mSelectDateText == vStartInterestDateText){
            mStartRecordInterestCalendar = calendar;
        }else {
            mLendCalendar = calendar;
        }

        String time = TimeUtils.formatCalendar(calendar);
        mSelectDateText.setText(time.substring(2, time.length()));
    }

    /**
     * Keeps the platform object for its ID; the label text set here is what completeRecord checks
     * to decide whether a platform was chosen.
     */
    @Override
    public void selectPlatfrom(NewSelectPlatfromResult.AppPlatForm platfrom) {
        vSelectPlatfrom.setText(platfrom.getPlatName());
        mSelectPlatfrom = platfrom;
    }

    /**
     * 0 and 1 select the normal or the small refund-way arrays; any other value keeps the current
     * arrays. In every case the selection resets to index 0, so changing the time type discards
     * the previous refund-way choice.
     */
    public void HandlerRefrundWay(int dateType){
        if(dateType == 0){
            mRefundValues = getActivity().getResources().getStringArray(R.array.refund_way_values);
            mRefundKeys = getActivity().getResources().getStringArray(R.array.refund_way_keys);

        }else if(dateType == 1){
            mRefundValues = getActivity().getResources().getStringArray(R.array.small_refund_way_values);
            mRefundKeys = getActivity().getResources().getStringArray(R.array.small_refund_way_keys);
        }
        clickItem(0);
    }

    void initFocusListener(){
    }


    @Override
    public void userInvestRecordSetting(PlatInvestHistoryResult.InvestHistoryEntity historyEntity) {
        vPlatfromAccout.setText(historyEntity.getPlatAccount());
        vLendDurationTime.setText(historyEntity.getLimitTime() + "");
        vLendMoneyRote.setText(historyEntity.getYearRate() + "");
        vLendManagerMoney.setText(historyEntity.getManageFee() + "");
        vLendAward.setText(historyEntity.getPrizeRate() + "");
        vTimeTypeSegment.selectIndexAndNotifyListener(obtainIndexByKey(historyEntity.getLimitType(),mDateTypeValues));
        String repaymentType = historyEntity.getRepaymentType();
        for (int i = mRefundValues.length - 1; i >= 0; i--) {
            if(mRefundValues[i].equals(repaymentType)){
                mCurrRefundKey = repaymentType;
                clickItem(i);
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(int index) {
        HandlerRefrundWay(index);

    }

    /**
     * Presenter callback for a successful add. It returns early once the activity is gone or
     * finishing, or the views are no longer bound.
     */
    @Override
    public void AddInvestSuccess() {

        if(getActivity() == null || getActivity().isFinishing() || vSelectPlatfrom == null){
            return;
        }
        if(completeHandlerType == 1){
            vScrollView.fullScroll(ScrollView.FOCUS_UP);
            HintPopup.showHint(vScrollView, "保存成功");
            // Clears the inputs so another record can be entered right away; completeHandlerType
            // is then reset below so a later callback does nothing unless a new submit sets it.
            hidePopup();
        }else if(completeHandlerType == 2){
            ((AddTallyActivity)getActivity()).requestSuccessPopup(this);
        }
        completeHandlerType = 0;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String errorMessage) {
        HintPopup.showHint(vScrollView, errorMessage);
    }

    @Override
    public void returnMain() {
        finish();
    }

    @Override
    public void showInvestRecord() {

    }

    /**
     * Clears the text inputs and the 30-day flag and resets the dates to today; the end date is
     * reset only while it is visible. mSelectPlatfrom is kept, but the platform label is cleared,
     * so completeRecord forces a new selection.
     */
    @Override
    public void hidePopup() {
        vSelectPlatfrom.setText("");
        vPlatfromAccout.setText("");
        vLendMoney.setText("");
        vLendDurationTime.setText("");
        vLendMoneyRote.setText("");
        vMonthRefundDay.setText("");
        vLendAward.setText("");
        vCashBack.setText("");
        vLendManagerMoney.setText("");
        vRemark.setText("");
        vMonth30DaysHandler.setChecked(false);
        String currTime = TimeUtils.getCurrFormatCalendar();
        vLendDateText.setText(currTime.substring(2, currTime.length()));
        if(vEndDate1.getVisibility() == View.VISIBLE){
            vEndDate1.setText(currTime.substring(2, currTime.length()));
        }
    }

    /**
     * Hides the keyboard, then validates platform label, amount, duration and rate in that order,
     * stopping at the first empty one with a hint. Other fields are sent as typed, even when
     * empty. Segment selections are converted to codes through the parallel value arrays.
     */
    @Override
    public void completeRecord() {
        ViewUtils.hideInputMethod(getActivity());
        String selectPlatfrom = vSelectPlatfrom.getText().toString();
        // Marked as a plain completion before validation; saveAndRecord overwrites this with 1
        // after this method returns.
        completeHandlerType = 2;
        if(selectPlatfrom.length() == 0){
            HintPopup.showHint(vScrollView, "请选择平台");
            return;
        }

        String platAccount = vPlatfromAccout.getText().toString();

        String lendDate = vLendDateText.getText().toString();
        String strRefundPlacePrice = vLendMoney.getText().toString();

        if (strRefundPlacePrice.length() == 0){
            HintPopup.showHint(vScrollView, "请输入借出金额");
            return;
        }

        String deadline = vLendDurationTime.getText().toString();
        if(deadline.length() == 0){
            HintPopup.showHint(vScrollView, "请输入借出期限");
            return;
        }

        String strRote =  vLendMoneyRote.getText().toString();
        if (strRote.length() == 0){
            HintPopup.showHint(vScrollView, "请输入利率");
            return;
        }

        String strMonthRefundDay = vMonthRefundDay.getText().toString();
        String strEndRefundDay = vEndDate1.getText().toString();
        String lendMoneyAward = vLendAward.getText().toString();

        String cashBack = vCashBack.getText().toString();
        String totalPlatfromFee = vLendManagerMoney.getText().toString();
        String remark = vRemark.getText().toString();

        String strStatus = mRefundStatusValues[vRefundStatusSegment.getSelectItem()];
        String timeType = mDateTypeValues[vTimeTypeSegment.getSelectItem()];
        String cashPrizeType = vDeductCash.getText().toString();
        String roteType = mDateTypeRoteValues[vTimeTypeRoteSegment.getSelectItem()];

        if(mChangeEntity != null){

            // The platform ID and name are replaced only when a new platform was picked during
            // this edit; otherwise the record keeps its stored ones.
            if(mSelectPlatfrom != null){
                mChangeEntity.setPlatIDs(mSelectPlatfrom.getPlatID());
                mChangeEntity.setPlatName(mSelectPlatfrom.getPlatName());
            }

            mChangeEntity.setLimitType(timeType);
            mChangeEntity.setLendMoney(strRefundPlacePrice);
            mChangeEntity.setLendDate(vLendDateText.getText().toString());
            mChangeEntity.setRemark(remark);
            mChangeEntity.setPlatAccount(platAccount);
            mChangeEntity.setYearRate(strRote);
            mChangeEntity.roteType = roteType;
            mChangeEntity.setLimitTime(vLendDurationTime.getText().toString());
            mChangeEntity.setRepayMentType(mCurrRefundKey);
            mChangeEntity.setRemark(vRemark.getText().toString());
            mChangeEntity.setCashBack(cashBack);
            mChangeEntity.setPlatAccount(platAccount);
            mChangeEntity.setFixedReturnDate(vMonthRefundDay.getText().toString());
            mChangeEntity.setFinishDate(vEndDate1.getText().toString());
            mChangeEntity.setPrizeRate(lendMoneyAward);
            mChangeEntity.setMonthType(vMonth30DaysHandler.isChecked() ? "1" : "0");
            mChangeEntity.setManageFee(vLendManagerMoney.getText().toString());
            mChangeEntity.setStatus(strStatus);
            mChangeEntity.setDeductCash(cashPrizeType);

            mPresenter.modifyInvestRecord(mChangeEntity.getFixedReturnDate(),mChangeEntity.getFinishDate(),
                    mUser.getUuid(),mChangeEntity.getPlatIDs(),
                    mChangeEntity.getPlatAccount(),mChangeEntity.getLendDate(),
                    mChangeEntity.getLendMoney(),mChangeEntity.getLimitTime(),
                    mChangeEntity.getLimitType(),mChangeEntity.getYearRate(),
                    mChangeEntity.roteType,mChangeEntity.getPrizeRate(),"",mChangeEntity.getManageFee(),
                    mChangeEntity.getRepayMentType(),mChangeEntity.getStatus(),mChangeEntity.getRemark(),
                    mChangeEntity.getMonthType(),mChangeEntity.getCashBack(),mChangeEntity.getInvestRecordID()+"",
                    mChangeEntity.getDeductCash(),vStartInterestDateText.getText().toString(),vMonth360DaysHandler.isChecked(),
                    mChangeEntity.getDeductCash(),this);
        }else{
            // Add mode reads the ID from mSelectPlatfrom; the non-empty label check above is what
            // guards that a platform was picked through selectPlatfrom.
            mPresenter.addFixedInvestRecord(strMonthRefundDay, strEndRefundDay, mUser.getUuid(), mSelectPlatfrom.getPlatID(),
                    platAccount, lendDate, strRefundPlacePrice, deadline, timeType, strRote, roteType, lendMoneyAward,
                    "", totalPlatfromFee, mCurrRefundKey, strStatus, remark, (vMonth30DaysHandler.isChecked() ? "1" : "0"),cashBack,cashPrizeType,
                    vStartInterestDateText.getText().toString(),vMonth360DaysHandler.isChecked(),this);
        }
    }

    /**
     * Moves focus to the field before setting its error, so the error message appears on the
     * focused input.
     */
    void setTextErrorHint(TextView view, String hint){
        ViewUtils.requestFocus(view);
        view.setError(hint);
    }

    @Override
    public void saveAndRecord() {
        // Submits first and then sets type 1; a success callback arriving after this assignment
        // clears the form instead of showing the success popup.
        completeRecord();
        completeHandlerType = 1;
    }

    public void selectPlatfrom(){
        ((AddTallyActivity)getActivity()).requestPlatfrom(this);
    }

    public void selectRefundWay(){
        ((AddTallyActivity)getActivity()).requestSelectRefundWay(this, Arrays.asList(mRefundKeys));
    }

    @Override
    public void computeRote(String earnRote, String endEarnMoney) {
    }

    /**
     * Click handler shared by the lend, end and interest-start date labels. It records which label
     * is active, then asks the activity for a picker seeded with that label's calendar (which may
     * be null). The lend date is the fallback for any other view.
     */
    public void SelectDate(View view){
        Calendar calendar;
        if(view == vStartInterestDateText){
            calendar = mStartRecordInterestCalendar;
            mSelectDateText = vStartInterestDateText;
        }else if(view == vEndDate1){
            calendar = mEndCalendar;
            mSelectDateText = vEndDate1;
        }else{
            mSelectDateText = vLendDateText;
            calendar = mLendCalendar;
        }


        ((AddTallyActivity)getActivity()).requestSelectDate(this,calendar);
    }

    @Override
    public void loadInvestRecordSuccess(InvestRecord_Result investRecord_result) {

    }

    @Override
    public void deleteInvestRecordSuccess() {

    }

    /**
     * Edit-mode success: after the same detached-state guard as AddInvestSuccess, it removes the
     * edited entity from EntityFactory, broadcasts InvestRecordModifySuccessEvent on the default
     * EventBus and closes the activity.
     */
    @Override
    public void modifyRecordSuccess() {
        FragmentActivity activity = getActivity();
        if(activity == null || activity.isFinishing()||vSelectPlatfrom == null){
            return;
        }

        EntityFactory.RemoveEntity(mChangeEntity);
        EventBus.getDefault().post(new InvestRecordModifySuccessEvent());
        getActivity().finish();

    }

    /**
     * Drops the injected user and presenter when the view is destroyed; completeRecord
     * dereferences both, so it must not run after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUser = null;
        mPresenter = null;
    }

    @Override
    public void onClick(View v) {
        completeRecord();
    }

    /**
     * Clears HintPopup's dismiss listener before anything else, so this handler is not called
     * again. It then closes the activity unless that activity is already gone or destroyed.
     */
    @Override
    public void onDismiss() {
        HintPopup.setDimissListener(null);
        FragmentActivity act =  getActivity();
        if(act == null || AndroidUtils.isActivityDestory(act)){
            return;
        }

        act.finish();
    }
    /**
     * Tag string used to identify this fragment; nothing in this class reads it.
     */
    public static String  Tag = "RefundDetail";

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
