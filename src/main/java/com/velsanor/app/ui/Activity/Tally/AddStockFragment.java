/*
 * Form for recording a stock entry. The user picks a stock through SelectStockFragment, and the
 * choice returns over the event bus. The user then enters a count and a price whose input
 * ViewUtils.limitNumber constrains, and sets a date through SelectDateDialog. save validates the
 * form and calls operatorStock with this fragment as the callback. Dismissing the success hint
 * posts a TallyEvent, notifies AccountBookHelper and finishes, while a failure shows the message
 * and allows another save.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.BankDepositCardResult;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.entity.SelectStockResult;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStockFragment extends SimpleFragment implements NewBaseView, View.OnFocusChangeListener, PopupWindow.OnDismissListener, PopupListener, TextWatcher {
    @Bind(R.id.select_stock)
    TextView tvStock;
    @Bind(R.id.stock_count)
    EditText tvCount;
    @Bind(R.id.money)
    EditText tvMoney;
    @Bind(R.id.date)
    TextView tvDate;
    @Bind(R.id.remark)
    TextView etRemark;
    private SelectDateDialog mSelectDate;
    /**
     * Set just before operatorStock is called and reset only by loadFaile, so save taps are
     * ignored while a request is pending.
     */
    boolean sendRequest;
    /**
     * Set only by receiveStock; save refuses to send without it.
     */
    private SelectStockResult.Stock mStock;
    private BankDepositCardResult.BankCard mBankCard;
    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fragment_add_stock,null);
    }

    @Override
    public void setViewData() {
        // The date text starts from formatDateYYYY_MM_DD(null) and changes only through submit;
        // save sends whatever text it holds.
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(null));
        // Each edit of the money field reaches onTextChanged, which applies limitNumber.
        tvMoney.addTextChangedListener(this);
        tvCount.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // If the reply is not JSON or lacks bizSuccess, it throws JSONException and is
            // reported as a generic save failure.
            if(json.getBoolean("bizSuccess")){
                HintPopup.showHint(mRootView, "添加成功");
                // Only on success does the hint's dismissal reach onDismiss, which posts the tally
                // update and closes the form.
                HintPopup.setDimissListener(this);
            }else{
                loadFaile(type,json.getString("errorMsg"));
            }
        } catch (JSONException e) {
            loadFaile(type, "保存失败");
        }

    }

    @Override
    public void loadFaile(String type, String msg) {
        if (mRootView==null||invalidSelf()) return;
        HintPopup.showHint(mRootView,msg);
        sendRequest = false;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void receiveStock(SelectStockResult.Stock stock){
        mStock = stock;
        tvStock.setText(stock.name);
        // Puts the cursor at the end of the count field and focuses it, then opens the keyboard
        // 200 ms later, so the count can be typed right after a stock is chosen.
        tvCount.setSelection(tvCount.length());
        tvCount.requestFocus();
        AndroidUtil.runDelayOperator(new Runnable() {
            @Override
            public void run() {
                ViewUtils.ShowInput(tvCount);
            }
        },200);
    }
    @OnClick({R.id.action_bar_back,R.id.save,R.id.select_stock,R.id.date})
    public void click(View v){
        ViewUtils.hideInputMethod(getActivity());
        switch(v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.select_stock:
                openFragmentLeft(new SelectStockFragment());
                break;
            case R.id.date:
                // The dialog is created on the first tap and reused. submit reads it, so a submit
                // always follows this creation.
                if(mSelectDate == null){
                    mSelectDate = new SelectDateDialog(getActivity(), this);
                }
                mSelectDate.showPopup(v);
                break;
            case R.id.save:
                // save sets sendRequest before calling the API, so a repeat tap returns here.
                synchronized (this) {
                    if(sendRequest)
                        return;
                    save();
                }
                break;
        }
    }
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private void save() {
        if (mRootView==null) return;
        if(mStock == null){
            HintPopup.showHint(mRootView, "请选择股票");
            return;
        }
        String number = tvCount.getText().toString();
        if(number.length() == 0){
            HintPopup.showHint(mRootView,"请输入股数");
            return;
        }
        String money = tvMoney.getText().toString();
        if(money.length() == 0){
            HintPopup.showHint(mRootView,"请输入单价");
            return;
        }
        // Set only after all three checks pass, so a rejected form can be saved again immediately.
        sendRequest = true;
        String stockID = "";
        // The check above guarantees mStock is non-null here, so a real stockID is always sent.
        if(mStock != null){
            stockID = mStock.stockID;
        }
        // The date and remark are sent as their displayed text. The result comes back through
        // loadSuccess or loadFaile.
        getNewApi().operatorStock(getUser().getUuid(),stockID
                , number,money
                , tvDate.getText().toString(), etRemark.getText().toString(),
                "","", this);
        // The analytics call runs as soon as the request is sent, whatever the later result.
        analyzeUtil.analyze(getActivity(),"35");
    }
    private EditText currFocus;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(hasFocus){
            if(currFocus != null)
                EditViewUtil.handlerFocus((EditText) v, false);
            currFocus = (EditText) v;
            EditViewUtil.handlerFocus(currFocus,true);
        }else {
            EditViewUtil.handlerFocus((EditText) v, false);
        }
    }

    @Override
    public void onDismiss() {
        // The event and the AccountBookHelper notice happen before the validity check, so they run
        // even when finish is skipped.
        EventBus.getDefault().post(new TallyEvent());
        AccountBookHelper.addTallySuccess();
        if(invalidSelf())
            return;
        finish();
    }

    /**
     * Stores the card as JSON under "BankCard". If serialization throws, the fragment is returned
     * without arguments.
     */
    public static AddStockFragment toModify(BankDepositCardResult.BankCard bean){
        AddStockFragment fragment = new AddStockFragment();
        Bundle bundle = new Bundle();
        try {
            bundle.putString("BankCard",LoganSquare.serialize(bean));
            fragment.setArguments(bundle);
        } catch (Exception e) {
        }
        return fragment;
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void submit() {
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(mSelectDate.getCalendarData()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        ViewUtils.limitNumber(tvMoney,s,4);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
