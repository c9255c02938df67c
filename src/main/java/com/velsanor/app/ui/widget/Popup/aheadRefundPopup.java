/*
 * Collects a date and an amount for one of two operations, chosen by setAheadRefundStyle or
 * setDebtTransferStyle. Each of these swaps the texts, sets the mode flag and resets the inputs.
 * The date row opens a SelectDateDialog with this popup as its listener, and submit copies the
 * chosen calendar back into the date label. The submit button stays disabled until the amount
 * field has text. Its click dismisses the popup and calls the caller's listener, which can then
 * read getInputContent, getSelecTime and isAheadRefundStyle.
 */
package com.velsanor.app.ui.widget.Popup;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.ui.Fragment.DataSelectFragment;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.popup.BasePopup;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class aheadRefundPopup extends BasePopup implements TextWatcher, View.OnClickListener, PopupListener {
    private final PopupListener mPopupListener;
    private final FragmentManager mManager;

    EditText edit;
    Button cancel;
    Button submit;
    private WeakReference<View> viewWeak;

    private DataSelectFragment mDateSelectfragment;
    private boolean isAheadRefundStyle;
    private Calendar mSelectCalendar;
    TextView selectDate;
    private SelectDateDialog mSelectDate;
    TextView title;
    TextView table1;
    TextView table2;
    TextView content;

    public aheadRefundPopup(Context mContext, FragmentManager manager, PopupListener listener) {
        super(mContext);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mManager = manager;
        mPopupListener = listener;
        edit = findView(R.id.edit);
        edit.addTextChangedListener(this);
        cancel = findView(R.id.popup_cancel);
        cancel.setOnClickListener(this);
        submit = findView(R.id.popup_submit);
        submit.setOnClickListener(this);
        // Starts disabled because the field starts empty, and afterTextChanged toggles it from
        // then on.
        submit.setClickable(false);
        title = findView(R.id.hint_popup_title);
        table1 = findView(R.id.table1);
        table2 = findView(R.id.table2);
        selectDate = findView(R.id.select_date);
        content = findView(R.id.hint_content);
        findView(R.id.select_date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSelectDate();
            }
        });

        // A tap on the root layout dismisses the popup without calling the listener.
        findView(R.id.popup_root_layout).setOnClickListener(this);
    }

    public String getInputContent() {
        return edit.getText().toString();
    }

    @Override
    public View getContextView() {
        return View.inflate(mContext, R.layout.ahead_refund_popup, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field grays submit out and makes it unclickable. Because onClick checks
        // isClickable, a tap then neither dismisses nor notifies.
        if (s.length() == 0) {
            submit.setTextColor(0xFF999999);
            submit.setClickable(false);
        } else {
            submit.setTextColor(0xFF109CF1);
            submit.setClickable(true);
            ViewUtils.limit2Number(edit, s);
        }
    }

    @Override
    public void showPopup(View view) {
        super.showPopup(view);
        // Only the first anchor is kept, weakly. requestSelectDate shows the date dialog against
        // it, so the popup must be shown before any date request.
        if (viewWeak == null) viewWeak = new WeakReference<>(view);
    }

    @Override
    public void onClick(View v) {
        if (!v.isClickable()) return;
        dismiss();
        if (v == submit) {
            mPopupListener.submit();
        } else if (v == cancel) {
            mPopupListener.cancel();
        }
    }

    public void setAheadRefundStyle() {

        title.setText("提前回款");
        content.setText("提前回款后 【代收本金】 将全部收回，剩余利息为0。如需调整，请填写违约金。");
        table1.setText("回款时间");
        table2.setText("违约金　");

        // Callers read this flag through isAheadRefundStyle to tell the two modes apart after
        // submit.
        isAheadRefundStyle = true;
        clearData();
    }

    public void setDebtTransferStyle() {
        title.setText("债权转让");

        content.setText("债权转让后【待收本金】将全部收回，剩余期利息为0。如需调整，请填写转让的差价金额。");
        table1.setText("转让时间");
        table2.setText("差价金额");
        isAheadRefundStyle = false;
        clearData();

    }

    private void clearData() {
        // Resets the date to now and clears the amount. Clearing fires afterTextChanged, which
        // disables submit again.
        mSelectCalendar = Calendar.getInstance();
        String time = TimeUtils.formatCalendar2(mSelectCalendar);
        selectDate.setText(time);
        edit.setText("");
    }

    public boolean isAheadRefundStyle() {
        return isAheadRefundStyle;
    }

    public void requestSelectDate() {
        // The dialog is created once and reused on later opens.
        if (mSelectDate == null) {
            mSelectDate = new SelectDateDialog(mContext, this);
        }
        mSelectDate.showPopup(viewWeak.get());
    }

    public String getSelecTime() {
        return selectDate.getText().toString();
    }

    /**
     * 确认选择时间
     */
    @Override
    public void submit() {
        // Invoked through the PopupListener handed to SelectDateDialog. It reads the dialog's
        // calendar and shows it in the label in formatCalendar2 form, the same text getSelecTime
        // returns.
        mSelectCalendar = mSelectDate.getCalendarData();
        String time = TimeUtils.formatCalendar2(mSelectCalendar);
        selectDate.setText(time);
    }

    @Override
    public void cancel() {

    }

}
