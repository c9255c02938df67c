/*
 * A right-aligned withdrawal panel, 80% of the screen wide, shows one refund record's platform and
 * total and lets the user edit the amount. CreateView must run before setViewData and ShowView,
 * which use its views. On submit the amount is checked; a valid amount calls the
 * SimpleOperatorListener with code 1, and cancel calls cancelOperator. obtainParams then returns
 * the cleaned amount and whether it equals the record's full total.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.velsanor.app.ui.Listener.ObtainParamsListener;
import com.velsanor.app.ui.Listener.SimpleOperatorListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;

public class WithdrawView extends SimpleView<NoReceiveDetailResult.RefundRecordDetailListEntity>
        implements View.OnClickListener, ObtainParamsListener {
    private View mView;
    private TextView vWithdrawPlatfromName;
    private EditText vWithdrawMoney;
    private TextView vWithdrawMaxMoney;
    /**
     * Must be set before any button is clicked; both button cases call it without a null check.
     */
    private SimpleOperatorListener operatorListener;

    public WithdrawView(Context context, RelativeLayout RootView) {
        super(context, RootView);
    }

    @Override
    public void CreateView() {
        mView = View.inflate(mContext, R.layout.no_receive_withdraw_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mView.setLayoutParams(params);
        vWithdrawPlatfromName = mView.findViewById(R.id.withdraw_platfrom_name);
        vWithdrawMoney = mView.findViewById(R.id.withdraw_money);
        vWithdrawMaxMoney = mView.findViewById(R.id.withdraw_max_money);
        mView.findViewById(R.id.submit_withdraw).setOnClickListener(this);
        mView.findViewById(R.id.withdraw_cancel_table).setOnClickListener(this);
    }

    @Override
    public void ShowView() {
        super.ShowView();
        mRootView.setVisibility(View.VISIBLE);
        ViewUtils.safeAddView(mRootView, mView);
    }

    @Override
    public void RemoveView() {
        super.RemoveView();
        mRootView.removeView(mView);
        mRootView.setVisibility(View.GONE);
    }

    @Override
    public void setViewData(NoReceiveDetailResult.RefundRecordDetailListEntity entity) {
        // Kept for obtainParams, which compares against its total; the amount field starts at the
        // full total and the max label shows the total with a suffix.
        mEntity = entity;
        vWithdrawPlatfromName.setText(entity.getPlatName());
        vWithdrawMoney.setText(entity.getRefundTotalMoney());
        vWithdrawMaxMoney.setText(entity.getRefundTotalMoney() + "元");
    }

    public void setOperatorListener(SimpleOperatorListener operatorListener) {
        this.operatorListener = operatorListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_withdraw:
                // Strips the yuan suffix and thousands separators before parsing: "1,200.50元"
                // becomes "1200.50". Text that is still not numeric is treated as zero.
                String withdrawMoney = vWithdrawMoney.getText().toString().replace("元", "").replace(",", "");
                // Both checks use the cleaned text, so a suffix or commas typed alone are stripped
                // before the empty test.
                if (EmptyUtils.isEmpty(withdrawMoney)) {
                    HintPopup.showHint(mRootView, "提现金额不能为空");
                } else if (parseAmount(withdrawMoney) == 0) {
                    HintPopup.showHint(mRootView, "提现金额必须大于零");
                } else {
                    operatorListener.submitOperator(1);
                }
                break;
            case R.id.withdraw_cancel_table:
                operatorListener.cancelOperator();
                break;
        }
    }

    /**
     * Parses with Double.valueOf; a NumberFormatException gives 0 instead of propagating.
     */
    private static double parseAmount(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public Object obtainParams() {
        // Same cleaning as the submit check, so the value returned matches the value that was
        // checked.
        String withdrawMoney = vWithdrawMoney.getText().toString().replace("元", "").replace(",", "");
        // the entity is removed when the whole amount is withdrawn
        boolean isDeleteEntity = withdrawMoney.equals(mEntity.getRefundTotalMoney().replace(",", ""));
        // Returned as a two-element array: the amount string, then the whole-amount flag.
        return new Object[]{withdrawMoney, isDeleteEntity};
    }
}
