/*
 * Screen for a loan return calculator: the user enters amount, term, rate and optional extras,
 * chooses the term unit, the rate type and the refund method, and the values are sent to
 * TallyPresenterImpl.calculatorRote, which reports back through calculatorRoteSuccess. Edits to
 * watched fields or segments reschedule a 2000 ms delayed task, so one request goes out after
 * input settles and only when amount, term and rate are all filled. Dates come from a reused
 * DataSelectFragment whose selection arrives as a Calendar event in PostThread. The refund method
 * list switches between two title and key array pairs by term unit, and the chosen key decides
 * which extra rows are visible.
 */
package com.velsanor.app.ui.Fragment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PlanReturnMoneyEntity;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.PopupSimpleView.SimpleListView;
import com.velsanor.app.view.CalculatorRoteView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.annotation.ViewInject;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.SegmentView;

import de.greenrobot.event.Subscribe;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 我来计算页面
 */
public class MoneyCalculatorFragment extends BaseFragment implements TextWatcher, View.OnClickListener, SimpleListView.ItemClickListener, CalculatorRoteView {
    /**
     * Key of the selected refund method, read when the calculation task runs; "G" shows the end
     * day and monthly refund day rows. It stays "C" until a method is picked or the term unit
     * changes.
     */
    String mRefundWay = "C";
    TallyPresenterImpl mPresenter;
    @ViewInject(ClickParams = "onClick", id = R.id.action_bar_back)
    View vBack;
    @ViewInject(ClickParams = "onClick", id = R.id.action_bar_clean_params)
    View vCleanParam;
    @ViewInject(ClickParams = "onClick", id = R.id.refund_way_layout)
    View vWayLayout;
    @ViewInject(ClickParams = "onClick", id = R.id.end_date)
    TextView vEndDay;
    @ViewInject(ClickParams = "onClick", id = R.id.lend_date)
    TextView vLendDate;
    @ViewInject(ClickParams = "onClick", id = R.id.refund_plan_table)
    View vPlanReturnMoney;
    @ViewInject(ClickParams = "onClick", id = R.id.slide_layout)
    RelativeLayout vSideLayout;
    @ViewInject(id = R.id.lend_duration_time)
    TextView vLendDuration;
    @ViewInject(id = R.id.lend_money)
    TextView vLendMoney;
    @ViewInject(id = R.id.lend_money_rote)
    TextView vLendRote;
    @ViewInject(id = R.id.compound_rate_value)
    TextView vCalculatorCompoundRote;
    @ViewInject(id = R.id.compound_month_rate_value)
    TextView vCalculatorCompound_MonthRote;
    @ViewInject(id = R.id.total_refund_money)
    TextView vCalculatorTotalRefundMoney;
    @ViewInject(id = R.id.year_rote_value)
    TextView vCalculatorYearRote;
    @ViewInject(id = R.id.year_month_rote__value)
    TextView vCalculatorYear_MonthRote;
    @ViewInject(id = R.id.time_type_segment_view)
    SegmentView vTimeType;
    @ViewInject(id = R.id.rote_type_segment_view)
    SegmentView vRoteType;
    @ViewInject(id = R.id.refund_way)
    TextView vRefundWay;
    @ViewInject(id = R.id.lend_money_award)
    TextView vAward1;
    @ViewInject(id = R.id.lend_money_manager_money)
    TextView vAward2;
    @ViewInject(id = R.id.cashBack)
    TextView vCashBack;
    @ViewInject(id = R.id.deductCash)
    TextView vDeductCash;
    @ViewInject(id = R.id.month_refund_day)
    TextView vRefundDay;
    @ViewInject(id = R.id.month_refund_layout)
    View vMonthRefundLayout;
    @ViewInject(id = R.id.month_refund_line)
    View vMonthRefundDividerLine;
    @ViewInject(id = R.id.endDay_layout)
    View vEndDayLayout;
    @ViewInject(id = R.id.endDay_line)
    View vEndDayDividerLine;
    private SimpleListView mRefundWayView;
    private DataSelectFragment mDateSelectfragment;
    //0 年率, 1 日利率
    private int mRoteTypeSelectIndex;
    //0 月结 , 1 日结
    private int mTimeTypeSelectIndex;
    /**
     * One Runnable instance, so cancelTask can drop a pending run before it is rescheduled; it
     * reads every input when it runs, not when it is scheduled.
     */
    Runnable mCalculatorTask;
    /**
     * true when the picker was opened from the lend date and false when opened from the end date;
     * PostThread uses it to decide which field receives the picked date.
     */
    boolean isLendStartRequestSelectTime;
    Calendar mLendDateCal;
    Calendar mEndDateCal;
    /**
     * mSelectefundType holds display titles and mSelectRefundTypeKey the matching keys; they are
     * always switched together, so a list position maps to the same entry in both.
     */
    List<String> mSelectefundType;
    String[] mSelectRefundTypeKey;
    List<String> AllRefundType;
    List<String> DayRefundType;
    private String[] AllRefundTypeKey;
    private String[] DayRefundTypeKey;
    private int mPayTypeSelectIndex;
    /**
     * Schedule rows from the last successful calculation; null or empty means the plan table click
     * does nothing.
     */
    private List<PlanReturnMoneyEntity> mPlanReturnMoneyList;

    /**
     * 注册事件总线
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * ============ 一些初始化的view code =====================
     */

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.money_calculator, null);
    }

    @Override
    public void setViewData() {

        // Both calendars start as the same current-time instance, and the two date fields show it
        // with the first two characters of the formatted string removed.
        Calendar currCal = Calendar.getInstance();
        mLendDateCal = currCal;
        mEndDateCal = currCal;
        String dateValue = TimeUtils.formatCalendar(currCal);
        dateValue = dateValue.substring(2, dateValue.length());
        vLendDate.setText(dateValue);
        vEndDay.setText(dateValue);
        mPresenter = TallyPresenterImpl.getInstance();
        // Without a presenter the method returns before the listeners, the calculation task and
        // the refund arrays are set, so the screen takes input but never calculates.
        if (mPresenter == null) {
            HintPopup.showHint(mRootView, "内部错误,请退出再试");
            return;
        }
        vTimeType.setOnCheckedChangeListener(new SegmentView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position) {
                // Skips changes made before the refund arrays are loaded at the end of this
                // method. The task is scheduled before the index and lists change, which works
                // because it reads them only when it runs; handlerRefundWay(0) then resets the
                // method to the first entry of the new list.
                if (mSelectRefundTypeKey != null){
                    delay2SCalculatorInfo();
                    mTimeTypeSelectIndex = position;
                    if (position == 0) {
                        mSelectefundType = AllRefundType;
                        mSelectRefundTypeKey = AllRefundTypeKey;
                    } else {
                        mSelectefundType = DayRefundType;
                        mSelectRefundTypeKey = DayRefundTypeKey;
                    }
                    handlerRefundWay(0);
                }
            }
        });
        vRoteType.setOnCheckedChangeListener(new SegmentView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(int position) {
                mRoteTypeSelectIndex = position;
                delay2SCalculatorInfo();
            }
        });

        Resources resource = getActivity().getResources();
        vTimeType.setSegmentTitles(resource.getStringArray(R.array.refund_time_type_keys));
        vRoteType.setSegmentTitles(resource.getStringArray(R.array.rote_keys));
        mCalculatorTask = new Runnable() {
            @Override
            public void run() {
                //客户贷款利率
                String lendRoteValue = vLendRote.getText().toString();

                //计息方式 Y 年化利率 D 日利率
                String rotetypeValue;
                if (mRoteTypeSelectIndex == 0) {
                    rotetypeValue = "Y";
                } else {
                    rotetypeValue = "D";
                }

                //期限
                String timeLimitValue = vLendDuration.getText().toString();

                //期限类型:(D天,M月) eg:D
                String timeLimitTypeValue;
                if (mTimeTypeSelectIndex == 0) {
                    timeLimitTypeValue = "M";
                } else {
                    timeLimitTypeValue = "D";
                }

                //客户贷款金额
                String lendMoneyVlue = vLendMoney.getText().toString();
                //投资时间
                String investmentDateValue = vLendDate.getText().toString();
                //奖励利率
                String mRewardRateValue;
                // Optional fields left empty are sent as "0.0"; rate, term, amount, dates and
                // refund day are sent as typed.
                if (vAward1.length() == 0) {
                    mRewardRateValue = "0.0";
                } else {
                    mRewardRateValue = vAward1.getText().toString();
                }
                //管理费
                String mManageFeeValue;
                if (vAward2.length() == 0) {
                    mManageFeeValue = "0.0";
                } else {
                    mManageFeeValue = vAward2.getText().toString();
                }
                //还款方式
                String mRepaymentType = mRefundWay;
                //每月还款日
                String mRepaymentDay = vRefundDay.getText().toString();
                //返款日 D日结 返款的起始日期
                String mEarningsDay = vEndDay.getText().toString();

                //现金回馈,
                String mCashBack;
                if (vCashBack.length() == 0) {
                    mCashBack = "0.0";
                } else {
                    mCashBack = vCashBack.getText().toString();
                }
                //每月扣抵
                String mMonthlyPaymentDeductions;
                if (vDeductCash.length() == 0) {
                    mMonthlyPaymentDeductions = "0.0";
                } else {
                    mMonthlyPaymentDeductions = vDeductCash.getText().toString();
                }
                // Principal already repaid is always sent as zero from this screen.
                String mReturnedPrincipal = "0";

                // The result comes back to this fragment through calculatorRoteSuccess, as it is
                // the CalculatorRoteView passed last.
                if (mPresenter != null)
                    mPresenter.calculatorRote(lendRoteValue, //客户贷款的利率
                            rotetypeValue, //计息方式 Y 年化利率 D 日利率
                            timeLimitValue, //期限
                            timeLimitTypeValue, //期限类型:(D天,M月) eg:D
                            lendMoneyVlue, //客户贷款金额
                            investmentDateValue, // 投资时间
                            mRewardRateValue, // 奖励利率
                            mManageFeeValue, //管理费
                            mRepaymentType, // 还款方式
                            mRepaymentDay, //每月还款日
                            mEarningsDay, //返款日 D日结 返款的起始日期
                            mCashBack, //现金回馈
                            mMonthlyPaymentDeductions, //每月扣抵
                            mReturnedPrincipal, //已还本金
                            MoneyCalculatorFragment.this);
            }
        };

        // The end date and monthly refund day fields are not watched, so changing them alone
        // schedules nothing; their text is picked up by the next calculation.
        vLendMoney.addTextChangedListener(this);
        vLendDate.addTextChangedListener(this);
        vLendDuration.addTextChangedListener(this);
        vLendRote.addTextChangedListener(this);
        vAward1.addTextChangedListener(this);
        vAward2.addTextChangedListener(this);
        vCashBack.addTextChangedListener(this);
        vDeductCash.addTextChangedListener(this);


        // Titles and keys are separate arrays read by position, so each title array must match its
        // key array in length and order.
        AllRefundType = Arrays.asList(resource.getStringArray(R.array.refund_way_keys));
        DayRefundType = Arrays.asList(resource.getStringArray(R.array.small_refund_way_keys));
        AllRefundTypeKey = resource.getStringArray(R.array.refund_way_values);
        DayRefundTypeKey = resource.getStringArray(R.array.small_refund_way_values);

        mSelectefundType = AllRefundType;
        mSelectRefundTypeKey = AllRefundTypeKey;

    }

    void calculatorInfo() {

    }

    /**
     * ==========  上下文管理 ====================
     */

    @Override
    public void updateNetConnection(boolean isConnection) {

    }


    @Override
    public void onClick(View v) {
        if (v == vBack) {
            finish();
        } else if (v == vCleanParam) {
            // Clearing the amount first makes every following watcher call find a required field
            // empty, so nothing is scheduled; selectIndexAndNotifyListener(0) runs both segment
            // listeners, which reload the full refund list and reset the method key and row
            // visibility through handlerRefundWay(0).
            if (mRefundWayView != null)
                mRefundWayView.RemoveView();
            Calendar currCal = Calendar.getInstance();
            vLendMoney.setText("");
            String dateValue = TimeUtils.formatCalendar(currCal);
            dateValue = dateValue.substring(2, dateValue.length());
            vLendDate.setText(dateValue);
            vEndDay.setText(dateValue);
            mLendDateCal = currCal;
            mEndDateCal = currCal;
            vLendDuration.setText("");
            vLendRote.setText("");
            vRefundWay.setText(AllRefundType.get(0));
            vAward1.setText("");
            vAward2.setText("");
            vCashBack.setText("");

            vTimeType.selectIndexAndNotifyListener(0);
            vRoteType.selectIndexAndNotifyListener(0);
            vDeductCash.setText("");
            vCalculatorCompound_MonthRote.setText("");
            vCalculatorTotalRefundMoney.setText("0.00");
            vCalculatorYearRote.setText("");
            vCalculatorCompoundRote.setText("");
            vCalculatorYear_MonthRote.setText("");
            // Dropping the list makes the plan table click do nothing until the next successful
            // result.
            if (mPlanReturnMoneyList != null) {
                mPlanReturnMoneyList.clear();
                mPlanReturnMoneyList = null;
            }
        } else if (v == vWayLayout) {
            ViewUtils.hideInputMethod(getActivity());
            // The popup is built once inside vSideLayout and reused; its data is reset on every
            // open to match the current term unit.
            if (mRefundWayView == null) {
                mRefundWayView = new SimpleListView(getActivity(), vSideLayout, this);
                mRefundWayView.CreateView();
                getActivity().getResources();
            }
            // Index 1 is the day unit; this is the same list the time-type listener put beside
            // mSelectRefundTypeKey, so positions from clickItem line up with keys.
            if (mTimeTypeSelectIndex == 1) {
                mRefundWayView.setData(DayRefundType);
            } else {
                mRefundWayView.setData(AllRefundType);
            }
            mRefundWayView.ShowView();
        } else if (v == vEndDay) {
            ViewUtils.hideInputMethod(getActivity());
            isLendStartRequestSelectTime = false;
            requestSelectDate();
        } else if (v == vLendDate) {
            ViewUtils.hideInputMethod(getActivity());
            isLendStartRequestSelectTime = true;
            requestSelectDate();
        } else if (v == vPlanReturnMoney) {
            // The total text and the schedule rows are stored under the keys totalIncome and
            // PlanReturnMoney before PlanReturnMoneyFragment is opened.
            if (mPlanReturnMoneyList != null && mPlanReturnMoneyList.size() > 0) {
                EntityFactory.AddEntity("totalIncome", vCalculatorTotalRefundMoney.getText().toString());
                EntityFactory.AddEntity("PlanReturnMoney", mPlanReturnMoneyList);
                openFragmentLeft( new PlanReturnMoneyFragment());
            }

        } else if (vSideLayout == v) {
            if (mRefundWayView != null)
                mRefundWayView.RemoveView();
        }

    }

    void requestSelectDate() {
        // One picker instance is reused and preset with the calendar of the field being edited.
        if (mDateSelectfragment == null) {
            mDateSelectfragment = new DataSelectFragment();
            mDateSelectfragment.setStyle(1, 0);
        }
        mDateSelectfragment.setSelectDate(isLendStartRequestSelectTime ? mLendDateCal : mEndDateCal);
        mDateSelectfragment.show(getFragmentManager(), "SUBLIME_PICKER");
    }

    /**
     * Handles the Calendar the picker posts. Setting the lend date text goes through the text
     * watcher and may schedule a new calculation, while an end date change does not.
     */
    @Subscribe
    public void PostThread(Calendar calendar) {
        String dateValue = TimeUtils.formatCalendar(calendar);
        dateValue = dateValue.substring(2, dateValue.length());
        if (isLendStartRequestSelectTime) {
            mLendDateCal = calendar;
            vLendDate.setText(dateValue);
        } else {
            mEndDateCal = calendar;
            vEndDay.setText(dateValue);
        }
        mDateSelectfragment.dismiss();
    }


    /**
     * ========= TextWatcher =================
     */


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text change cancels a pending run first, so clearing a required field leaves no
        // request queued.
        AndroidUtil.cancelTask(mCalculatorTask);

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: typing 1, 0, 0 into the amount within two seconds cancels and reschedules three
        // times, and a single request goes out 2000 ms after the last key.
        delay2SCalculatorInfo();
    }

    /**
     * 延迟2秒再获取数据
     */
    void delay2SCalculatorInfo() {

        // Amount, term and rate must all be non-empty; otherwise nothing is scheduled, and a run
        // already pending is not cancelled here.
        if (vLendMoney.length() > 0
                && vLendDuration.length() > 0
                && vLendRote.length() > 0
                ) {
            AndroidUtil.cancelTask(mCalculatorTask);
            AndroidUtil.runDelayOperator(mCalculatorTask, 2000);
        }
    }

    @Override
    public void clickItem(int position) {
        // position indexes the list shown in the popup, which has the same order as the current
        // mSelectRefundTypeKey.
        delay2SCalculatorInfo();
        handlerRefundWay(position);
        mRefundWayView.RemoveView();
    }

    void handlerRefundWay(int position) {
        // Example: with the day unit selected, position 0 takes the first entry of the small
        // refund way arrays for both the key and the displayed title.
        mRefundWay = mSelectRefundTypeKey[position];
        vRefundWay.setText(mSelectefundType.get(position));
        int visible;
        // Only key "G" shows the end day and monthly refund day rows with their divider lines;
        // every other key hides all four.
        if ("G".equals(mRefundWay)) {
            visible = View.VISIBLE;
        } else {
            visible = View.GONE;
        }
        vEndDayDividerLine.setVisibility(visible);
        vMonthRefundDividerLine.setVisibility(visible);
        vMonthRefundLayout.setVisibility(visible);
        vEndDayLayout.setVisibility(visible);
    }

    @Override
    public void hide() {

    }

    @Override
    public void calculatorRoteSuccess(String rate_r, String rate_r_y, String mw_r, String ml_r,
                                      String nre_jc, List<PlanReturnMoneyEntity> details) {
        // The reply can arrive after the screen is gone; a missing or finishing activity or a null
        // vBack ends here without touching views.
        if (getActivity() == null || getActivity().isFinishing() || vBack == null) {
            return;
        }
        ViewUtils.hideInputMethod(getActivity());
        // The four rate values get a percent sign appended and the total is shown as given;
        // details replaces the list used by the plan table.
        vCalculatorCompound_MonthRote.setText(ml_r + "%");
        vCalculatorTotalRefundMoney.setText(nre_jc);
        vCalculatorYearRote.setText(rate_r + "%");
        vCalculatorCompoundRote.setText(mw_r + "%");
        vCalculatorYear_MonthRote.setText(rate_r_y + "%");
        mPlanReturnMoneyList = details;
    }

    /**
     * Loading and failure callbacks do nothing, so a failed request leaves the last results on
     * screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

}
