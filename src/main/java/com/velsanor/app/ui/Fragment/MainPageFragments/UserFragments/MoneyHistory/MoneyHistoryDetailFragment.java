/*
 * Shows one account money-history entry: setViewData binds the views and, when a logged-in user
 * and fragment arguments exist, asks the shared tally presenter for the entry whose id newInstance
 * stored. The presenter answers through the RequestStatusView callbacks, and requestSuccess parses
 * the JSON reply into five text fields. Views are bound in setViewData and unbound in
 * onDestroyView, and a reply that arrives after unbinding is ignored.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.MoneyHistory;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.RequestStatusView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.view.view.EditTextExtension;

import org.json.JSONException;
import org.json.JSONObject;

public class MoneyHistoryDetailFragment extends BaseFragment implements RequestStatusView{


    @Bind(R.id.history_type)
    EditTextExtension historyType;
    @Bind(R.id.history_money)
    EditTextExtension historyMoney;
    @Bind(R.id.history_time)
    EditTextExtension historyTime;
    @Bind(R.id.history_balance)
    EditTextExtension historyBalance;
    @Bind(R.id.history_remark)
    EditTextExtension historyRemark;
    private TallyPresenterImpl mPresenter;

    User mUser;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @Override
    public void setViewData() {
        // Binding comes before the request so that the fields exist when requestSuccess fills
        // them.
        ButterKnife.bind(this,mRootView);
        mUser = EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        if (mUser == null){
            HintPopup.showHint(mRootView,"未知错误请重新登录再试!");
        }else {
            Bundle bundle = getArguments();
            if (bundle != null){
                // getInt returns 0 when the bundle has no "id" key, so an instance not made
                // through newInstance requests id 0.
                mPresenter.getAccountMoneyHistoryDetail(mUser.getUuid(),bundle.getInt("id"),this);
            }
        }
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.money_history_detail_layout,null);
    }

    /**
     * Stores the entry id under "id" in the arguments, where setViewData reads it back.
     */
    public static MoneyHistoryDetailFragment newInstance(int id){
        MoneyHistoryDetailFragment fragment = new MoneyHistoryDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.action_bar_back,R.id.submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    @Override
    public void requestSuccess(int eventId, String message) {
        // historyBalance becomes null once onDestroyView unbinds the views, so this drops a reply
        // that arrives after the view is gone.
        if (historyBalance == null || invalidSelf())return;
        try {
            // Keys are read one at a time, so if for example "remark" is missing, balance and
            // amount are already shown when the exception jumps to the error hint.
            JSONObject json = new JSONObject(message);
            historyBalance.setText(json.getString("balance"));
            historyMoney.setText(json.getString("amount"));
            historyRemark.setText(json.getString("remark"));
            historyTime.setText(json.getString("operateTime"));
            historyType.setText(json.getString("operateType"));
        } catch (JSONException e) {
            e.printStackTrace();
            HintPopup.showHint(mRootView,"数据解析错误,请稍后再试!");
        }
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }
}
