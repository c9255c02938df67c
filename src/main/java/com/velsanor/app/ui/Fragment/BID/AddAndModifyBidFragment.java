/*
 * Shows one form that either creates a bid reminder rule or edits a stored one, depending on
 * whether the arguments carry a rule id. HandlerArgs reads that id. When the id is non-zero,
 * setViewData asks the shared presenter for the stored rule, and getChangeBidDateSuccess fills the
 * form and keeps that data for the later save. onClick handles back, clear, save and the two date
 * fields. Both date fields share one popup, whose callback writes into the field picked by
 * isSelectMinDate. After a successful add or modify, an OperatorBidEvent goes out on EventBus and
 * the screen closes.
 */
package com.velsanor.app.ui.Fragment.BID;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.ChangeBidData;
import com.velsanor.app.entity.Event.OperatorBidEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseButterKnifeFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDatePopup;
import com.velsanor.app.view.OperatorBidView;
import com.velsanor.app.view.getChangeBidDateView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.IconTextView;

import de.greenrobot.event.EventBus;

/**
 * This instance is passed as the callback for presenter results, for loading an existing rule and
 * for the date popup, which is why it implements all these interfaces.
 */
public class AddAndModifyBidFragment extends BaseButterKnifeFragment implements View.OnClickListener, OperatorBidView
        , SelectDatePopup.notifyDateChange, getChangeBidDateView {
    @Bind(R.id.action_bar_back)
    View        vBack;
    @Bind(R.id.name)
    EditText    vName;
    @Bind(R.id.platfrom_name)
    EditText    vPlatfromName;
    @Bind(R.id.check1)
    IconTextView vType1;
    @Bind(R.id.check2)
    IconTextView vType2;
    @Bind(R.id.check3)
    IconTextView vType3;
    @Bind(R.id.check4)
    IconTextView vType4;
    @Bind(R.id.check5)
    IconTextView vType5;
    @Bind(R.id.check6)
    IconTextView vType6;
    @Bind(R.id.check7)
    IconTextView vType7;
    @Bind(R.id.limit_date)
    TextView    vLimitDate;
    @Bind(R.id.limit_progress)
    TextView    vLimitProgress;
    @Bind(R.id.limit_rote)
    TextView    vLimitRote;
    @Bind(R.id.min_limit_time)
    TextView    vLimitMinDate;
    @Bind(R.id.max_limit_time)
    TextView    vLimitMaxDate;
    @Bind(R.id.rote)
    TextView    vRote;
    @Bind(R.id.progress)
    TextView    vProgress;
    @Bind(R.id.clear_option)
    View        vClearOption;
    @Bind(R.id.save)
    View        vSave;
    /**
     * Set in setViewData from the presenter singleton and null before that.
     */
    TallyPresenterImpl mPresenter;
    User               mUser;
    /**
     * Stays 0 when the arguments have no id, which keeps the form in add mode.
     */
    int changeBidID;
    /**
     * Tells dateChange which of the two date fields the next picked date belongs to.
     */
    private boolean isSelectMinDate;
    private SelectDatePopup mPopup;
    /**
     * Stays null until the stored rule has loaded; in edit mode, save sends a request only once
     * this is set.
     */
    private ChangeBidData   mChangeData;

    @Override
    protected void HandlerArgs(Bundle bundle) {
        // a non-zero id means an existing rule is being edited
        if (bundle.containsKey("Bbidid")) {
            changeBidID = bundle.getInt("Bbidid");
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        mUser = (User) EntityFactory.getEntity(User.class);
        mPresenter = TallyPresenterImpl.getInstance();
        // In edit mode the title text is replaced and the clear button is hidden, so only add mode
        // can wipe the form.
        if (changeBidID != 0) {
            ((TextView) findView(R.id.action_bar_title)).setText("修改抢标");
            // The answer arrives asynchronously in getChangeBidDateSuccess, which fills the
            // fields.
            mPresenter.getChangeBidData(mUser.getUuid(), changeBidID, this);
            vClearOption.setVisibility(View.GONE);
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.add_modify_bid_layout, null);
    }

    @Override
    @OnClick({R.id.action_bar_back, R.id.save, R.id.clear_option, R.id.min_limit_time, R.id.max_limit_time})
    public void onClick(View v) {
        // This check is not part of the else chain, but the back view matches none of the later
        // branches, so nothing else runs after finish.
        if (v == vBack) finish();
        // Clear resets name, dates, progress, rate and all seven type flags, but leaves
        // vPlatfromName as it was.
        if (v == vClearOption) {
            vName.setText("");
            vLimitMinDate.setText("");
            vLimitMaxDate.setText("");
            vProgress.setText("");
            vRote.setText("");
            vType1.setSelected(false);
            vType2.setSelected(false);
            vType3.setSelected(false);
            vType4.setSelected(false);
            vType5.setSelected(false);
            vType6.setSelected(false);
            vType7.setSelected(false);
        } else if (v == vSave) {
            String name = vName.getText().toString();
            // Only the name is checked; the dates, progress, rate and types may be sent as empty
            // strings.
            if (TextUtils.isEmpty(name)) {
                HintPopup.showHint(mRootView, "名称不能为空");
            } else {
                String minDate = vLimitMinDate.getText().toString();
                String maxDate = vLimitMaxDate.getText().toString();
                String progress = vProgress.getText().toString();
                String rote = vRote.getText().toString();
                String types = getSelectTypes();
                // Add mode sends the literal status "ON" plus extra empty arguments. Modify mode
                // reuses the rule id and status kept in mChangeData from the load.
                if (changeBidID == 0) {
                    mPresenter.AddRemindRule(mUser.getUuid(), "ydtzc", name,
                            "ON", "", "", rote, minDate, "", maxDate,
                            "", progress, types, this);
                } else if (mChangeData != null) {
                    mPresenter.modifyRemindRule(mUser.getUuid(), mChangeData.getRemindRuleID(), "ydtzc", name, mChangeData
                                    .getStatus(), "",
                            "", rote, minDate, maxDate, progress,
                            types, this);
                }
            }

        } else if (v == vLimitMinDate) {
            // The popup is reused for both date fields, so the flag set next to it decides which
            // TextView receives the picked date.
            popSelectDate();
            isSelectMinDate = true;
        } else if (v == vLimitMaxDate) {
            isSelectMinDate = false;
            popSelectDate();
        }
    }

    void popSelectDate() {
        ViewUtils.hideInputMethod(getActivity());
        // The popup is built lazily on the first date tap and keeps this fragment as its date
        // listener afterwards.
        if (mPopup == null) {
            mPopup = new SelectDatePopup(getActivity());
            mPopup.setNotifyDateChangeListener(this);
        }
        mPopup.showPopup(mRootView);
    }

    private String getSelectTypes() {
        StringBuilder builder = new StringBuilder();
        // Each selected flag appends its label followed by a comma, in the fixed order type1 to
        // type7.
        if (vType1.isSelected()) builder.append("净值标,");
        if (vType2.isSelected()) builder.append("秒标,");
        if (vType3.isSelected()) builder.append("股东标,");
        if (vType4.isSelected()) builder.append("企业标,");
        if (vType5.isSelected()) builder.append("创业标,");
        if (vType6.isSelected()) builder.append("工薪标,");
        if (vType7.isSelected()) builder.append("信用标,");
        // Removes the trailing comma, so picking types 2 and 5 gives "秒标,创业标". With nothing
        // selected, the length is 0, nothing is deleted and the result is the empty string.
        if (builder.length() > 0) builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    @Override
    public void addBidSuccess() {
        HintPopup.showHint(mRootView, "添加成功");
        // BidFragment subscribes to this event type and reloads its rule list when it arrives.
        EventBus.getDefault().post(new OperatorBidEvent());
        finish();
    }

    @Override
    public void modifyBidSuccess() {
        HintPopup.showHint(mRootView, "修改成功");
        EventBus.getDefault().post(new OperatorBidEvent());
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void dateChange(CharSequence date) {
        // Writes into whichever field set isSelectMinDate last, the minimum or the maximum.
        if (isSelectMinDate) {
            vLimitMinDate.setText(date);
        } else {
            vLimitMaxDate.setText(date);
        }
    }

    @Override
    public void getChangeBidDateSuccess(ChangeBidData data) {
        mChangeData = data;
        vName.setText(data.getName());
        vPlatfromName.setText(data.getPlatName());
        vLimitMinDate.setText(data.getMinLimitTime());
        vLimitMaxDate.setText(data.getMaxLimitTime());
        vProgress.setText(data.getMinProcess());
        vRote.setText(data.getMinYearRate());
        // Each flag is matched with contains, so the comma-joined string built by getSelectTypes
        // restores the same selection whatever the order or separator.
        String types = data.getBidType();
        vType1.setSelected(types.contains("净值标"));
        vType2.setSelected(types.contains("秒标"));
        vType3.setSelected(types.contains("股东标"));
        vType4.setSelected(types.contains("企业标"));
        vType5.setSelected(types.contains("创业标"));
        vType6.setSelected(types.contains("工薪标"));
        vType7.setSelected(types.contains("信用标"));
    }

}
