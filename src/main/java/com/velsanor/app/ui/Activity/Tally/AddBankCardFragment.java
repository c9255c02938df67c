/*
 * Screen for adding a bank card, or editing one passed in as JSON arguments by toModify.
 * setViewData fills the fields from that card, and event-bus messages from SelectBankFragment set
 * either a listed bank or a custom bank. save checks the input, picks a bank ID and calls
 * addBankCard with this fragment as the callback. loadSuccess shows a hint whose dismissal
 * finishes the fragment, while loadFaile shows the error and allows another save.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bluelinelabs.logansquare.LoganSquare;
import com.velsanor.app.R;
import com.velsanor.app.entity.BankDepositCardResult;
import com.velsanor.app.entity.BaseBank;
import com.velsanor.app.entity.SelectBankResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankCardFragment extends SimpleFragment implements NewBaseView, View.OnFocusChangeListener, PopupWindow.OnDismissListener{
    @Bind(R.id.select_bank)
    TextView tvBank;
    @Bind(R.id.card_last_number)
    EditText tvLastNumber;
    @Bind(R.id.alias)
    EditText tvAlias;
    private SelectDateDialog mSelectDate;
    /**
     * Set by save just before the request and reset only in loadFaile, so repeated save taps while
     * a request is pending are ignored. After a success it stays set, because the fragment closes
     * when the hint is dismissed.
     */
    boolean sendRequest;
    private BaseBank mBank;
    private SelectBankResult.CustomBank mCustomBank;
    /**
     * Non-null means edit mode: the title and success text change, bank picks keep the typed
     * fields, and save sends this card's myBankCardID.
     */
    private BankDepositCardResult.BankCard mBankCard;
    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fragment_add_bank_card,null);
    }

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        if(bundle != null){
            try {
                // A parse failure throws IOException, which is ignored and leaves mBankCard null,
                // so the screen stays in add mode.
                mBankCard = LoganSquare.parse(bundle.getString("BankCard"),
                        BankDepositCardResult.BankCard.class);
                if(mBankCard != null){
                    tvBank.setText(mBankCard.bankName);
                    tvAlias.setText(mBankCard.alias);
                    tvLastNumber.setText(mBankCard.tailNum);
                    ((TextView)findView(R.id.action_bar_title)).setText("修改银行卡");
                }
            } catch (IOException e) {
            }
        }
        // Both edit texts share onFocusChange, which keeps the focus highlight on the field being
        // edited.
        tvLastNumber.setOnFocusChangeListener(this);
        tvAlias.setOnFocusChangeListener(this);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        try {
            JSONObject json = new JSONObject(msg);
            // The reply must be JSON with a bizSuccess flag. A body that is not JSON, or lacks
            // that key, throws JSONException and is reported as a generic save failure.
            if(json.getBoolean("bizSuccess")){
                HintPopup.showHint(mRootView,mBankCard == null ? "添加成功" :"修改成功");
                // The dismiss listener makes onDismiss run when the success hint closes, and
                // onDismiss then finishes the fragment.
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
        // If the view is gone or the fragment is no longer valid, this returns early and
        // sendRequest stays true.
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
    public void receiveBank(BaseBank bank){
        mBank = bank;
        tvBank.setText(bank.bankName);
        // In add mode, picking a bank clears the number and alias. In edit mode they are kept, so
        // only the bank changes.
        if(mBankCard == null){
            tvLastNumber.setText("");
            tvAlias.setText("");
        }
    }
    @Subscribe
    public void receiveBank(SelectBankResult.CustomBank bank){
        mCustomBank = bank;
        // Clearing mBank lets save use this custom bank, because save checks mBank before
        // mCustomBank.
        mBank = null;
        tvBank.setText(bank.bankName);
    }
    @OnClick({R.id.action_bar_back,R.id.save,R.id.select_bank})
    public void click(View v){
        ViewUtils.hideInputMethod(getActivity());
        switch(v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.select_bank:
                openFragmentLeft(SelectBankFragment.byAddBankCard());
                break;
            case R.id.save:
                // The check and save run under this fragment's lock. save sets sendRequest before
                // calling the API, so a repeat tap returns here.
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
        // A bank is required: either one picked in this session or the card being edited.
        if(mBank == null && mBankCard == null && mCustomBank == null){
            HintPopup.showHint(mRootView,"请选择银行");
            return;
        }
        String number = tvLastNumber.getText().toString();
        if(number.length() == 0){
            HintPopup.showHint(mRootView,"请输入卡片尾号");
            return;
        }
        sendRequest = true;
        // Both IDs start empty for a new card, and myBankCardId stays empty unless editing.
        // Example: editing a card with bankID "A" and then picking a custom bank "C" sends bankID
        // "C" with the card's own myBankCardID.
        String bankID = "";
        String myBankCardId = "";
        if(mBankCard != null){
            bankID = mBankCard.bankID;
            myBankCardId = mBankCard.myBankCardID;
        }
        // A listed bank wins over a custom one. Since picking a custom bank clears mBank, the most
        // recent pick is what gets sent.
        if(mBank != null){
            bankID = mBank.bankID;
        }else if(mCustomBank != null){
            bankID = mCustomBank.bankID;
        }
        // The API reports back through loadSuccess or loadFaile on this fragment.
        getNewApi().addBankCard(getUser().getUuid(), bankID, number, tvAlias.getText().toString(),
                myBankCardId, this);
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
        // finish is skipped when invalidSelf reports the fragment is no longer usable.
        if(invalidSelf())
            return;
        finish();
    }

    /**
     * Serializes the card to JSON under the "BankCard" key that setViewData reads. If
     * serialization throws, no arguments are set and the fragment opens in add mode.
     */
    public static AddBankCardFragment toModify(BankDepositCardResult.BankCard bean){
        AddBankCardFragment fragment = new AddBankCardFragment();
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
}
