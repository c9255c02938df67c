/*
 * Shows the periodic investment policy of one fund and lets the user add one or end the current
 * one. getFundTimingPolicy fills the status, cycle, amount and start views, and switches between
 * the policy panel and the add button. A tap on a running policy opens a one-item action sheet,
 * which sends closeFundTiming, and a successful close fetches the policy again. mExistStrategy is
 * shared between the network answer and a one-time pre-draw step that paints the add button's
 * background, so either may finish first.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Activity.Tally.FundPageAct;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONObject;

/**
 * @description 基金定投策略
 */
public class FundCycleStrategy extends SimpleFragment implements NewBaseView, ActionSheetPopup.clickItemListener {

    @Bind(R.id.cycle)
    TextView tvCycle;
    @Bind(R.id.money)
    TextView tvMoney;
    @Bind(R.id.date)
    TextView tvDate;
    @Bind(R.id.status)
    TextView tvStatus;
    @Bind(R.id.add_strategy)
    View addStrategy;
    @Bind(R.id.strategy_layout)
    View vStrategyLayout;

    /**
     * mTimingPolicyID is set only by a successful getFundTimingPolicy answer, and closeFundTiming
     * sends it, so closing before a fetch has succeeded sends null.
     */
    private String mIFundID, mName, mCode, mTimingPolicyID;
    private ActionSheetPopup mPopup;
    /**
     * Pixel sizes computed in the pre-draw listener. addW stays 0 until then, and loadSuccess uses
     * that to tell whether the background has been built.
     */
    int textPadding, textSize, addW, addStockW;
    boolean mExistStrategy;

    /**
     * The argument keys here must match those read in setViewData.
     */
    public static FundCycleStrategy to(boolean existStrategy, String fundName, String fundCode, String fundId) {
        FundCycleStrategy f = new FundCycleStrategy();
        Bundle d = new Bundle();
        d.putBoolean("existStrategy", existStrategy);
        d.putString("name", fundName);
        d.putString("code", fundCode);
        d.putString("fundID", fundId);
        f.setArguments(d);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible while attached, the policy is fetched again,
        // which also picks up a plan added elsewhere.
        if (isVisibleToUser && getActivity() != null) {
            requestNetData();
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        Bundle data = getArguments();
        if (data != null) {
            mIFundID = data.getString("fundID");
            mName = data.getString("name");
            mCode = data.getString("code");
            mExistStrategy = data.getBoolean("existStrategy");
        }
        // With no known policy the panel is hidden and nothing is fetched here; a later visibility
        // change or a successful close still fetches.
        if (mExistStrategy) requestNetData();
        else vStrategyLayout.setVisibility(View.GONE);
        // The background bitmap needs the button's measured size, which exists only once layout
        // has run. The listener removes itself first, so this runs once.
        addStrategy.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                addStrategy.getViewTreeObserver().removeOnPreDrawListener(this);
                Context ctx = getActivity();
                textPadding = ViewUtils.DIP2PX(ctx, 10);
                textSize = ViewUtils.SP2PX(ctx, 14);
                addW = ViewUtils.DIP2PX(ctx, 18);
                addStockW = ViewUtils.DIP2PX(ctx, 1.4f);
                // 设置底纹背景
                Bitmap bit = DrawableUtils.createAndLineAccountCover(addW, addStockW,
                        addStrategy.getMeasuredWidth(),
                        addStrategy.getMeasuredHeight(),
                        textPadding,
                        textSize,
                        "添加定投");
                DrawableUtils.setBackground(addStrategy, new BitmapDrawable(bit));
                // Hidden only after the bitmap has been built from its measured size; an answer
                // that came first has set mExistStrategy to what it shows.
                if (mExistStrategy) {
                    addStrategy.setVisibility(View.GONE);
                }
                // Returning false cancels this draw pass, and the next pass draws the new
                // background.
                return false;
            }
        });
    }

    void requestNetData() {
        getNewApi().getFundTimingPolicy(getUser().uuid, mIFundID, this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_fund_cycle_strategy);
    }

    @OnClick({R.id.action_bar_back,
            R.id.strategy_layout,
            R.id.add_strategy})
    public void click(View btn) {
        ViewUtils.hideInputMethod(getActivity());
        switch (btn.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.strategy_layout:
                // Taps are ignored once the status reads 已结束. The action sheet is built on the
                // first tap and reused afterwards.
                if (!"已结束".equals(tvStatus.getText().toString())) {
                    if (mPopup == null) {
                        mPopup = new ActionSheetPopup(getActivity());
                        mPopup.HandlerItem(new ActionSheetPopup.ActionItem[]{new ActionSheetPopup.ActionItem("结束定投", "")});
                    }
                    mPopup.ShowPopup(btn, this);
                }
                break;
            case R.id.add_strategy:
                FundPageAct.createPlanCycle(mName, mCode, mIFundID);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadSuccess(String tag, String result) {
        // Answers that arrive after the view is gone or the fragment is invalid are dropped.
        if (mRootView == null || invalidSelf()) return;
        if ("getFundTimingPolicy".equals(tag)) {
            try {
                JSONObject data = new JSONObject(result);
                // Each field is read with getString, which throws if the key is absent. The catch
                // swallows the error, so the views filled before the missing key keep their new
                // text.
                if (data.getBoolean("bizSuccess")) {
                    vStrategyLayout.setVisibility(View.VISIBLE);
                    String state = data.getString("polciyStatus");
                    // The add button shows only once the current policy has ended. Before the
                    // pre-draw has built its background (addW still 0), the listener does this.
                    mExistStrategy = !"已结束".equals(state);
                    if (addW > 0) ViewUtils.showView(addStrategy, !mExistStrategy);
                    tvStatus.setText(state);
                    String deductTime = data.getString("deductTime");
                    // A deductTime of "-" shows the policy type alone; any other value is appended
                    // in parentheses. For example, type "T" and time "8" give "T(8)".
                    if ("-".equals(deductTime))
                        tvCycle.setText(data.getString("policyType"));
                    else
                        tvCycle.setText(data.getString("policyType") + "(" + deductTime + ")");
                    tvMoney.setText(data.getString("timingMoney"));
                    tvDate.setText(data.getString("startTime"));
                    mTimingPolicyID = data.getString("timingPolicyID");
                } else {
                    String err = data.getString("errorMsg");
                    // An errorMsg starting with 查询 is treated as "no policy": the add button is
                    // shown and the panel hidden. Any other error is shown as a hint.
                    if (err.startsWith("查询")) {
                        mExistStrategy = false;
                        addStrategy.setVisibility(View.VISIBLE);
                        vStrategyLayout.setVisibility(View.GONE);
                    } else {
                        loadFaile(tag, err);
                    }
                }
            } catch (Exception ignored) {
            }
        } else if ("closeFundTiming".equals(tag)) {
            // After a close, success fetches the policy again so the status and button refresh. A
            // response that parses to null is ignored.
            HttpResult data = HttpResult.parseObject(result, HttpResult.class);
            if (data != null) {
                if (data.bizSuccess) {
                    requestNetData();
                } else loadFaile(tag, data.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String tag, String result) {
        // Failures are shown as a hint over the root view, with the same guard used in
        // loadSuccess.
        if (mRootView == null || invalidSelf()) return;
        HintPopup.showHint(mRootView, result);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Also called after the action item is chosen, so the sheet closes in both cases.
     */
    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // The sheet holds a single item, so any chosen item means ending the policy identified by
        // mTimingPolicyID.
        getNewApi().closeFundTiming(getUser().getUuid(), mTimingPolicyID, this);
        clickCancenBtn();
    }
}
