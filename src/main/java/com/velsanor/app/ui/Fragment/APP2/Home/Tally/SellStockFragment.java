/*
 * Records a stock sale. Arguments built by to() fill the title, code, maximum share count, id and
 * position. The user enters a share count, unit price, date and remark, and save sends one
 * dealStock request. The count is kept between 1 and max by trimming the last typed character, and
 * the price is limited through ViewUtils.limitNumber. The sendRequest flag blocks repeat submits
 * until a failure or an unparsable reply clears it. On success a hint is shown, and its dismissal
 * closes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

/**
 * 卖出 股票
 */
public class SellStockFragment extends SimpleFragment implements PopupListener,NewBaseView,PopupWindow.OnDismissListener,TextWatcher,View.OnFocusChangeListener{
    /**
     * Position from the arguments, sent back as a string with the sale request.
     */
    private int mStockPosition;
    /**
     * True from sending until a failure clears it; it is left set after success so save cannot
     * resend before the screen closes.
     */
    private boolean sendRequest;
    /**
     * The EditText that last gained focus and is highlighted.
     */
    private EditText currFocus;
    /**
     * Created on the first date tap and reused, so submit can read its calendar.
     */
    private SelectDateDialog mSelectDate;
    private int mID;
    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Bind(R.id.action_bar_title) TextView tvTitle;
    @Bind(R.id.date)TextView  tvDate;
    @Bind(R.id.count) EditText tvCount;
    @Bind(R.id.money) EditText  tvMoney;
    @Bind(R.id.remark) TextView tvRemark;
    @Bind(R.id.stock_code) TextView tvCode;

    @Override
    public void setViewData() {
        // With no arguments, max stays 0, and then every count typed is trimmed away.
        Bundle bundle = getArguments();
        if (bundle!=null){
            tvTitle.setText("卖出-"+bundle.getString("name"));
            tvCode.setText(bundle.getString("code"));
            mStockPosition=bundle.getInt("stockPosition");
            max=bundle.getInt("max");
            mID=bundle.getInt("id");
        }
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(null));
        tvCount.setHint("本次最多可卖"+max+"股");
        // Both fields share this watcher and focus listener, and onTextChanged uses focus to tell
        // which one changed.
        tvCount.addTextChangedListener(this);
        tvCount.setOnFocusChangeListener(this);
        tvMoney.setOnFocusChangeListener(this);
        tvMoney.addTextChangedListener(this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_sell_stock_layout);
    }

    /**
     * The bundle keys must match the ones setViewData reads.
     */
    public static SellStockFragment to(String name, String code,int max,int id,int stockPosition) {
        SellStockFragment data = new SellStockFragment();
        Bundle bundle=new Bundle();
        bundle.putString("name",name);
        bundle.putString("code",code);
        bundle.putInt("stockPosition",stockPosition);
        bundle.putInt("max",max);
        bundle.putInt("id",id);
        data.setArguments(bundle);
        return data;
    }
    @OnClick({R.id.action_bar_back,R.id.save,R.id.date})
    public void click(View v){
        // The keyboard is hidden before any of the three actions.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.date:
                if (mSelectDate==null){
                    mSelectDate=new SelectDateDialog(getActivity(),this);
                }
                mSelectDate.showPopup(v);
                break;
            case R.id.save:
                if (mRootView!=null){
                    String smStr=tvCount.getText().toString();
                    if (smStr.length()==0){
                        HintPopup.showHint(mRootView,"请输入股数");
                        return;
                    }
                    String mStr=tvMoney.getText().toString();
                    if (mStr.length()==0){
                        HintPopup.showHint(mRootView,"请输入单价");
                        return;
                    }
                    // The guard comes after validation, so empty-field hints still show while a
                    // request is pending.
                    if (sendRequest){
                        return;
                    }
                    sendRequest=true;
                    getNewApi().dealStock(getUser().getUuid(),mID+"",smStr,mStr,
                            tvDate.getText().toString(),false,tvRemark.getText().toString(),"",""+mStockPosition,this);
                }
                break;
        }
    }

    @Override
    public void submit() {
        // Called back by the date dialog, which was given this fragment as its listener; the
        // chosen date replaces the default shown on load.
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(mSelectDate.getCalendarData()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void loadSuccess(String type, String data) {
        // A null tvTitle means the views are unbound, so late replies are ignored.
        if (null != tvTitle && !invalidSelf()) {
            if ("dealStock".equals(type)) {
                HttpResult httpResult = HttpResult.parseObject(data, HttpResult.class);
                if (httpResult != null) {
                    if (httpResult.bizSuccess) {
                        HintPopup.showHint(tvTitle,"股票卖出成功");
                        // The fragment's onDismiss runs when this hint closes, and that finishes
                        // the screen.
                        HintPopup.setDimissListener(this);
                    } else {
                        // A business failure goes through loadFaile, so the flag is cleared and
                        // errorMsg is shown.
                        loadFaile(type, httpResult.errorMsg);
                    }
                } else {
                    // An unparsable reply re-enables save but shows no message.
                    sendRequest = false;
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String data) {
        sendRequest=false;
        if (tvTitle!=null){
            HintPopup.showHint(tvTitle,data);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDismiss() {
        if (!invalidSelf()){
            finish();
        }
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    /**
     * Upper bound for the share count, read from the arguments.
     */
    int max;
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only tvMoney and tvCount are registered, so if the price field lacks focus the change is
        // treated as the count.
        if (tvMoney.isFocused()){
            ViewUtils.limitNumber(tvMoney,s,4);
        }else {
            if (s.length()>0){
                String ss=s.toString();
                // Example with max 500: typing "5000" gives 5000 > 500, so the text becomes "500"
                // with the cursor at 3. That setText fires this method again with 500, which is in
                // range, so it stops. A lone "0" is trimmed to empty.
                int i=Integer.valueOf(ss);
                // drop the last typed digit when the count is out of range
                if (i<=0||max<i){
                    tvCount.setText(ss.substring(0,ss.length()-1));
                    tvCount.setSelection(ss.length()-1);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The newly focused field becomes currFocus and is highlighted; losing focus removes the
        // highlight from that field.
        if (hasFocus){
            if (currFocus!=null){
                EditViewUtil.handlerFocus((EditText) v,false);
            }
            currFocus = (EditText)v;
            EditViewUtil.handlerFocus(currFocus,true);
        }else {
            EditViewUtil.handlerFocus((EditText) v,false);
        }
    }
}
