/*
 * A form for recording a stock purchase. to() packs name, code, id and position into arguments,
 * and setViewData reads them into the title, the code label and the fields. The date label starts
 * from TimeUtils' formatted date and is replaced through the date dialog's submit callback. Save
 * checks that share count and unit price are filled, then sends dealStock. A successful reply
 * shows a hint, and its dismissal, routed to onDismiss, closes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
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

public class BuyStockFragment extends SimpleFragment implements PopupListener,NewBaseView,PopupWindow.OnDismissListener,View.OnFocusChangeListener{

    @Bind(R.id.action_bar_title)
    TextView tvTitle;

    @Bind(R.id.date)
    TextView tvDate;
    @Bind(R.id.count)
    EditText tvCount;
    @Bind(R.id.money)
    EditText tvMoney;
    @Bind(R.id.remark)
    TextView tvRemark;
    @Bind(R.id.stock_code)
    TextView tvCode;
    /**
     * 选择日期的Dialog
     */
    private SelectDateDialog mSelectDate;

    private boolean sendRequest;

    /**
     * Record id from the arguments, sent as a string in the dealStock request.
     */
    private int mID;
    /**
     * Position from the arguments, also sent as a string in the request.
     */
    int mStockPosition;

    /**
     * The input that last gained focus.
     */
    private EditText currFocus;
    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void setViewData() {
        Bundle bundle = getArguments();
        // Without arguments the title and code stay unset, and mID and mStockPosition stay 0.
        if (bundle != null){
            tvTitle.setText("买入-" + bundle.getString("name"));
            tvCode.setText(bundle.getString("code"));
            mID = bundle.getInt("id");
            mStockPosition = bundle.getInt("stockPosition");
        }
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(null));
        tvMoney.setOnFocusChangeListener(this);
        tvCount.setOnFocusChangeListener(this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_buy_stock_layout);
    }
    public static BuyStockFragment to(String name,String code,int id,int stockPosition){
        BuyStockFragment fragment=new BuyStockFragment();
        Bundle bundle=new Bundle();
        bundle.putString("name", name);
        bundle.putString("code", code);
        bundle.putInt("stockPosition",stockPosition);
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.action_bar_back,R.id.save,R.id.date})
    public void click(View v){
        // The keyboard is hidden before any action, including opening the date picker.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.save:
                if (mRootView != null){
                    String number=tvCount.getText().toString();
                    // Only emptiness is checked here; the text goes into the request as typed.
                    if (number.length() == 0){
                        HintPopup.showHint(mRootView,"请输入股数");
                        return;
                    }
                    String money=tvMoney.getText().toString();
                    if (money.length() == 0){
                        HintPopup.showHint(mRootView,"请输入单价");
                        return;
                    }
                    sendRequest=true;
                    getNewApi().dealStock(getUser().getUuid(),mID+"",number, money,tvDate.getText().toString(),true,tvRemark.getText().toString(),"",""+mStockPosition,this);
                }
                break;
            case R.id.date:
                // The dialog is created on first use and then reused, so submit can read back the
                // date chosen in it.
                if (mSelectDate == null){
                    mSelectDate=new SelectDateDialog(getActivity(),this);
                }
                mSelectDate.showPopup(v);
                break;
        }
    }

    @Override
    public void submit() {
        tvDate.setText(TimeUtils.formatDateYYYY_MM_DD(mSelectDate.getCalendarData()));
    }

    @Override
    public void cancel() {

    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Replies are ignored once the views are unbound or the fragment reports itself invalid.
        if (tvTitle != null && !invalidSelf()){
            if ("dealStock".equals(type)){
                HttpResult httpResult=HttpResult.parseObject(msg,HttpResult.class);
                if (httpResult != null){
                    if (httpResult.bizSuccess){
                        HintPopup.showHint(tvTitle,"股票买入成功");
                        // Registering this fragment as the dismiss listener ties closing the
                        // fragment to the success hint going away.
                        HintPopup.setDimissListener(this);
                    }else {
                        loadFaile(type,httpResult.errorMsg);
                    }
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (tvTitle!=null){
            HintPopup.showHint(tvTitle, msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onDismiss() {
        // finish runs only while invalidSelf is false.
        if (!invalidSelf()){
            finish();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // When a field gains focus it becomes currFocus and is styled active; when it loses focus
        // it is styled inactive.
        if (hasFocus){
            if (currFocus != null){
                EditViewUtil.handlerFocus((EditText) v,false);
            }
            currFocus= (EditText) v;
            EditViewUtil.handlerFocus(currFocus,true);
        }else {
            EditViewUtil.handlerFocus((EditText) v,false);
        }
    }
}
