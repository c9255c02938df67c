/*
 * A screen for recording a fund holding quickly. The user picks a fund through an event-bus
 * message, enters a share count and an amount, and saves. Typing into the count field with a fund
 * chosen sends a value calculation, and its reply fills the total, value and date views. Save
 * sends an add request, and both replies return through loadSuccess, keyed by request type. The
 * requestNet flag blocks repeat saves until a failure clears it.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectFundResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Listens to its own widgets: focus changes and text edits on the money and count fields, and
 * popup dismissal.
 */
public class QuickAddFundFragment extends SimpleFragment implements NewBaseView,PopupListener,
        View.OnFocusChangeListener, TextWatcher, PopupWindow.OnDismissListener {

    /**
     * 选择本金或持仓盈亏
     */
    @Bind(R.id.rate_type_layout)
    TallyOptionLayout vLimitTypelayout;
    @Bind(R.id.remark)
    EditText etRemark;
    @Bind(R.id.select_fund)
    TextView tvFund;
    @Bind(R.id.money)
    EditText tvMoney;
    @Bind(R.id.count)
    EditText tvCount;
    @Bind(R.id.total_money)
    TextView tvTotalMoney;
    @Bind(R.id.value)
    TextView tvValue;
    @Bind(R.id.result_date)
    TextView tvResultDate;
    /**
     * The latest value-calculation call, kept so a newer edit to the count can cancel it.
     */
    private Call calculRequest;
    /**
     * Set from the chosen fund. save refuses to run while this is empty.
     */
    private String mFundID;
    /**
     * Also set from the chosen fund. Edits to the count send no calculation while this is empty.
     */
    private String mFundCode;
    private String mFundValue;
    private SelectDateDialog mSelectDate;
    private String publishDate;

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fragment_quick_add_fund, null);
    }

    /**
     * Styles the option tabs: a selected tab grows to 16sp dark grey, and the others shrink to
     * 12sp light grey. It also changes the money field's hint between principal and holding profit
     * or loss.
     */
    public class myOptionSelectListener extends TallyOptionLayout.SelectListener {

        @Override
        public void select(TallyOptionLayout rootView, View view, int index) {
            TextView title = (TextView) view;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(0xff4f4f4f);
            if (index == 0) {
                tvMoney.setHint("本金");
            } else {
                tvMoney.setHint("持仓盈亏");
            }
            // Clears the money field so an amount typed under one option is not saved under the
            // other.
            tvMoney.setText("");
        }

        @Override
        public void unSelect(TallyOptionLayout rootView, View view, int index) {
            TextView title = (TextView) view;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            title.setTextColor(0xff999999);
        }
    }

    @Override
    public void setViewData() {

        myOptionSelectListener listener = new myOptionSelectListener();
        ColorDrawable color = new ColorDrawable(0xffcccccc);
        vLimitTypelayout.setSelectListener(listener);
        vLimitTypelayout.setMiddleDrawable(color);

        // Runs once before the first draw, removing itself first. Returning false cancels that
        // single draw pass. After that the remark field can take focus.
        etRemark.getViewTreeObserver().addOnPreDrawListener
                (new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
                        etRemark.setFocusable(true);
                        etRemark.setFocusableInTouchMode(true);
                        return false;
                    }
                });

        tvMoney.setOnFocusChangeListener(this);
        tvCount.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
        tvCount.addTextChangedListener(this);

        View back = findView(R.id.action_bar_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Hides the keyboard before acting on either tap.
     */
    @OnClick({R.id.save, R.id.select_fund})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        int id = v.getId();
        switch (id) {
            case R.id.select_fund:
                openFragmentLeft(SelectFundFragment.byQuickFund());
                break;
            case R.id.save:
                // Only one save may be in flight: requestNet is set inside save before the request
                // is sent.
                synchronized (this) {
                    if (!requestNet) {
                        save();
                    }
                }
                break;
            default:
                break;
        }
    }

    boolean requestNet;

    /**
     * Validation stops at the first failure: a missing fund is reported before a missing share
     * count, and no request is sent either way.
     */
    private void save() {
        if (mRootView != null) {
            if (TextUtils.isEmpty(mFundID)) {
                HintPopup.showHint(mRootView, "请选择基金");
            } else if (tvCount.length() == 0) {
                HintPopup.showHint(mRootView, "请输入持仓份额");
            } else {
                String capital = "";
                String profit = "";
                // Only one of capital and profit carries the money text, chosen by the option
                // layout; the other is sent as an empty string.
                if (vLimitTypelayout.open())
                    capital = tvMoney.getText().toString();
                else
                    profit = tvMoney.getText().toString();

                requestNet = true;
                getNewApi().quickAddFund(getUser().getUuid(), mFundID, tvCount.getText().toString(),
                        capital, profit, etRemark.getText().toString(), QuickAddFundFragment.this);
                analyzeUtil.analyze(getActivity(), "33");
            }
        }
    }


    @Override
    public void showLoading() {

    }

    /**
     * A reply of type calcFundValue fills the result views. Every other successful type is treated
     * as a finished save: it notifies the hosting FundPageAct and closes the activity. A reply
     * whose business flag is false goes through loadFaile.
     */
    @Override
    public void loadSuccess(String type, String result) {
        if (mRootView != null && !invalidSelf()) {
            HttpResult data = HttpResult.parseObject(result, HttpResult.class);
            if (data.bizSuccess) {
                if ("calcFundValue".equals(type)) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // getString throws if any of the three keys is missing. The catch only
                        // prints the error, so views set before the missing key keep their new
                        // text.
                        tvTotalMoney.setText(json.getString("realCost"));
                        tvResultDate.setText(json.getString("navTime"));
                        tvResultDate.setVisibility(View.VISIBLE);
                        tvValue.setText(json.getString("nav"));
                        tvValue.setTextColor(getResources().getColor(R.color.black_text));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    FragmentActivity act = getActivity();
                    if (act != null) {
                        ((FundPageAct) act).addTallySuccess();
                        act.finish();
                    }
                }
            } else {
                loadFaile(type, data.errorMsg);
            }
        }
    }

    /**
     * Shows the error and clears requestNet, so the user can tap save again after a failed
     * calculation or save.
     */
    @Override
    public void loadFaile(String type, String error) {
        if (mRootView != null && !invalidSelf()) {
            HintPopup.showHint(mRootView, error);
            requestNet = false;
        }
    }

    @Override
    public void submit() {

    }

    @Override
    public void cancel() {

    }

    /**
     * The last edit field that gained focus, via onFocusChange.
     */
    private EditText currFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus gained passes true to EditViewUtil.handlerFocus, and focus lost passes false.
        if (hasFocus) {
            if (currFocus != null) EditViewUtil.handlerFocus((EditText) v, false);
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus, true);
        } else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only edits to the focused count field with a fund code set start a value calculation. Edits
     * to the money field never reach the request below.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        EditText currEdit = null;
        if (tvMoney.isFocused()) {
            if (s.length() > 1) currEdit = tvMoney;
            // Under the non-open option a leading minus is stripped. setText fires this callback
            // again with the cleaned text, so the return skips the stale one.
            if (!vLimitTypelayout.open() && s.toString().startsWith("-")) {
                tvMoney.setText(s.toString().replaceFirst("-", ""));
                return;
            }
            ViewUtils.limit2Number(currEdit, s);
        } else if (tvCount.isFocused()) {
            currEdit = tvCount;
        }
        if (currEdit != null && currEdit.length() > 0 &&
                !TextUtils.isEmpty(mFundCode) && currEdit == tvCount) {
            // Cancels the previous calculation, so a reply for an older count should not overwrite
            // newer results.
            if (calculRequest != null && calculRequest.isExecuted()) {
                calculRequest.cancel();
            }
            calculRequest = getNewApi().calcFundValue(getUser().getUuid(), mFundCode,
                    tvCount.getText().toString(), this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Closing the popup closes this fragment too, unless the fragment is already invalid.
     */
    @Override
    public void onDismiss() {
        if (!invalidSelf()) {
            finish();
        }

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    void requestFundValue() {

    }

    /**
     * True, so the base class registers this fragment for the event bus that delivers receiveFund.
     */
    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Receives the fund picked on the selection screen. It shows the fund name, moves the cursor
     * to the end of the count field and focuses it, then stores the code and ID that save and the
     * calculation read.
     */
    @Subscribe
    public void receiveFund(SelectFundResult.FundInfo info) {
        tvFund.setText(info.fundName);
        requestFundValue();
        tvCount.setSelection(tvCount.length());
        tvCount.requestFocus();
        mFundCode = info.code;
        mFundID = info.fundID;
        // Shows the keyboard on the count field 200 ms later rather than at once.
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                ViewUtils.ShowInput(tvCount);
            }
        }, 200);
    }

    /**
     * Builds the fragment with arguments flagged toBuyFund, carrying the fund name, code and ID.
     */
    public static QuickAddFundFragment toSimpleBuyFund(String name, String code, String fundID) {
        QuickAddFundFragment fragment = new QuickAddFundFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("toBuyFund", true);
        bundle.putString("name", name);
        bundle.putString("code", code);
        bundle.putString("fundID", fundID);


        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Like toSimpleBuyFund, but flagged toSellFund and also carrying the share count as a string.
     */
    public static QuickAddFundFragment toSellFund(String name, String code, String fundID, String count) {
        QuickAddFundFragment fragment = new QuickAddFundFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("toSellFund", true);
        bundle.putString("name", name);
        bundle.putString("code", code);
        bundle.putString("count", count);
        bundle.putString("fundID", fundID);

        fragment.setArguments(bundle);
        return fragment;
    }


}
