/*
 * Shows the user's national debt holdings on a home page: a header with the total waiting to be
 * collected, a three-column detail row, and a list of per-bank entries. setViewData builds the
 * list, the detail row, the fading action bar and the number animator, then calls requestData.
 * requestData asks the API for data, with this page as the callback. loadSuccess keeps the parsed
 * result in mResult, fills the detail row through handlerResult, animates the total, refills the
 * adapter, and once works out where the action bar fade starts and ends. Pass mode hides amounts
 * as "****" while tvTotalMoney's tag keeps the raw total, so turning it off can show the number
 * again.
 */
package com.velsanor.app.ui.HomePage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.NationalDebtResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Activity.Tally.addNationalDebtFragment;
import com.velsanor.app.ui.Adapter.New.NationalDebtAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.BankNationalDebtFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.NationalDebtHistoryFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.ScaleHeaderRecyclerView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class NationalDebtPage extends HomePage implements NewBaseView, ClickItemListener<NationalDebtResult.Bean>,
        RefreshCallback,ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {


    /**
     * With no user, the progress bar is hidden and nothing is requested; otherwise loadSuccess or
     * loadFaile hides it again.
     */
    public void requestData() {
        User user = getUser();
        if (user == null) {
            vRefreshIndicator.setVisibility(View.GONE);
        } else {
            vRefreshIndicator.setVisibility(View.VISIBLE);
            getNewApi().getHomeNationalDebt(user.getUuid(), this);
        }
    }

    @Override
    public int getContentID() {
        return R.layout.fragment_national_debt;
    }

    public NationalDebtPage(Context context) {
        this(context, null);
    }

    public NationalDebtPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NationalDebtPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Bind(R.id.total_money)
    TextView tvTotalMoney;
    @Bind(R.id.action_bar_layout)
    View vActionBar;
    @Bind(R.id.detail_view)
    InvestDetailView vDetail;

    @Bind(R.id.switch_pass_mode)
    TextView vSwitchShowMode;

    @Bind(R.id.top_layout)
    View vTopLayout;
    @Bind(R.id.internal_progress)
    ProgressBar vRefreshIndicator;

    @Bind(R.id.recycler_id)
    ScaleHeaderRecyclerView vRecyclerView;

    /**
     * ActionBarAlphaHelper changes this drawable's alpha as the list scrolls; it starts fully
     * transparent.
     */
    private ColorDrawable actionBarColor;

    private View ivHeaderBg;
    NationalDebtAdapter mAdapter;
    ActionBarAlphaHelper mActionBarAlphaHelper;
    private LinearLayoutManager mLayoutManager;
    /**
     * Latest successful result; null until the first success, and handlerResult does nothing while
     * it is null.
     */
    private NationalDebtResult mResult;

    @OnClick({R.id.to_history,R.id.detail_view,R.id.switch_pass_mode,R.id.add_national_debt})
    public void click(final View view){
        switch (view.getId()) {
            case R.id.add_national_debt:
                openFragmentLeft(new addNationalDebtFragment());
                analyzeUtil.analyze(getActivity(), "194");
                break;
            case R.id.to_history:
                // A history tap opens the history only when requestUserOrLogin returns a user.
                if (requestUserOrLogin() != null) {
                    openFragmentLeft(new NationalDebtHistoryFragment());
                }
                break;
            case R.id.detail_view:
                handlerResult();
                break;
            case R.id.switch_pass_mode:
                // Selected means pass mode; it is stored per account (mAccID), so setViewData can
                // restore it later.
                boolean selected = !view.isSelected();
                view.setSelected(selected);
                AccountBookHelper.getInstance().setP2pPassMode(mAccID,selected);
                vDetail.isPassMode = selected;
                vDetail.invalidate();
                if (selected) {
                    // A running animation is cancelled first, because its next frame would
                    // overwrite "****".
                    if(numberAnim!=null&&numberAnim.isRunning()){
                        numberAnim.cancel();
                    }
                    tvTotalMoney.setText("****");
                }else{
                    // The tag holds the last raw total, set by startNumberAnim or by loadSuccess
                    // in pass mode, so that number is animated again; with no tag, "0.00" is
                    // shown.
                    Object tag = tvTotalMoney.getTag();
                    if(tag!=null&&tag instanceof String){
                        startNumberAnim((String) tag);
                    }else{
                        tvTotalMoney.setText("0.00");
                    }
                }
                break;
        }
    }

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        View headerView = findView(R.id.header);

        // The header's background view becomes the recycler's scaling header and is returned by
        // getHeaderBg.
        ivHeaderBg = headerView.findViewById(R.id.national_debt_top_bg);
        setTopBg();

        mAdapter = new NationalDebtAdapter(ctx,headerView,findView(R.id.add_layout));
        mAdapter.setItemClickListener(this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx,1).filterBottom().setBgColor(0xFFcccccc));
        // Items created with default params fill the width and wrap their height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                return lp;
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // The recycler gets the layout manager, header view and header height for its header
        // scaling, and this page as its RefreshCallback, which leads to requestRefresh.
        vRecyclerView.layoutManager  = mLayoutManager;
        vRecyclerView.headerView = ivHeaderBg;
        vRecyclerView.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        vRecyclerView.callback = this;
        requestData();

        int txtSize = ViewUtils.DIP2PX(getActivity(), 12F);
        vDetail.setTableSize(txtSize);

        int valueSize = ViewUtils.DIP2PX(getActivity(), 16F);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0xFFFFFFFF);
        List<DetailItem> list = new ArrayList<>();
        DetailItem item;
        // Column widths .34 + .33 + .33 add up to 1.0 ("principal due", "interest due", "overall
        // annual rate"); handlerResult fills them by index 0, 1, 2 in this order.
        list.add(item = new DetailItem("待收本金",0xFFFFFFFF,.34F));
        list.add(item = new DetailItem("待收利息",0xFFFFFFFF,.33F));
        list.add(item = new DetailItem("综合年化",0xFFFFFFFF,.33F));
        vDetail.setItems(list);
        vDetail.drawReverse();

        actionBarColor = new ColorDrawable(getResources().getColor(R.color.fund_blue));
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);
        // Created with no values; startNumberAnim sets the range before each start, and each frame
        // goes to onAnimationUpdate.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
        // Restores the saved pass mode for this account, matching the switch state and the hidden
        // total.
        if (AccountBookHelper.getInstance().p2pPassMode(mAccID)) {
            vDetail.isPassMode = true;
            tvTotalMoney.setText("****");
            vSwitchShowMode.setSelected(true);
        }
    }


    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }


    /**
     * Writes the result into items 0, 1 and 2 in the order setViewData added them; in pass mode
     * the values are stored but not redrawn until the mode is turned off.
     */
    void handlerResult() {
        if (mResult != null) {
            List<DetailItem> items = vDetail.getItems();
            items.get(0).setValue(mResult.totalWaitPricipal);
            items.get(1).setValue(mResult.totalWaitInterest);
            items.get(2).setValue(mResult.yearRate);
            if(!vDetail.isPassMode){
                vDetail.invalidate();
            }
        }
    }

    @Override
    public void loadSuccess(String tag, String json) {
        // Responses that arrive after the views are unbound, or while the page is invalid, are
        // ignored.
        if (vRecyclerView == null||invalidSelf()) {
            return;
        }
        if("getHomeNationalDebt".equals(tag)){
            NationalDebtResult result = NationalDebtResult.parseObject(json, NationalDebtResult.class);

            if(result == null)return;

            if(result.bizSuccess){
                mResult = result;

                handlerResult();
                // In pass mode the total is only kept in the tag, so turning pass mode off
                // animates it later.
                if (!vDetail.isPassMode){
                    startNumberAnim(result.totalWaitMoney);

                }else{
                    tvTotalMoney.setTag(result.totalWaitMoney);
                }

                // The list is replaced with the new bank entries, not added to.
                mAdapter.clearData();
                mAdapter.append(result.natDebtRefund4BankList);
                // bottom == 0 means the fade range is not set yet. After 600 ms of layout time, if
                // item 0 exists: for a top-layout bottom of 500 and a bar height of 100, bottom =
                // 400, height = 100, top = 300. If item 0 does not exist, bottom stays 0 and the
                // next success tries again.
                if(mActionBarAlphaHelper.bottom==0){
                    // 初始化actionBar渐变开始结束的位置
                    AndroidUtil.runDelayOperator(new Runnable() {
                        @Override
                        public void run() {

                            if (invalidSelf())return;
                            View item = mLayoutManager.findViewByPosition(0);
                            if (item != null) {
                                int start = vTopLayout.getBottom();
                                int h = vActionBar.getHeight();
                                mActionBarAlphaHelper.bottom = start - h;
                                mActionBarAlphaHelper.height = h;
                                mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - h;
                            }
                        }
                    }, 600);
                }

                vRefreshIndicator.setVisibility(View.GONE);

                mAdapter.notifyDataSetChanged();
            }else{
                // A parsed reply with bizSuccess false goes to the failure path with the server's
                // message.
                loadFaile(tag,result.errorMsg);
            }

        }

        // Hides the progress bar for every response that gets this far, including other tags.
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String tag, String errorMsg) {
        if (vRecyclerView == null||invalidSelf()) {
            return;
        }

        vRefreshIndicator.setVisibility(View.GONE);

        // The "网络异常" (network error) message is not shown; any other message is shown as a popup
        // on the list.
        if(!"网络异常".equals(errorMsg)){
            HintPopup.showHint(vRecyclerView, errorMsg);
        }
    }

    @Override
    public void clickItem(NationalDebtResult.Bean data, int position) {
        openFragmentLeft(BankNationalDebtFragment.newInstance(data.bankID));
    }


    @Override
    public void setUserVisibleHint(){
        super.setUserVisibleHint();
        // Runs only while attached to an activity: it reloads the user, then the data, then the
        // header background.
        if (getActivity()!=null){
            updateUser();
            requestData();
            setTopBg();
        }
    }

    @Override
    public void requestRefresh() {
        // Login opens only when the page is valid and no User entity is stored; every other case,
        // including an invalid page, refreshes through setUserVisibleHint.
        if(!invalidSelf()&&EntityFactory.getEntity(User.class)==null){
            UserHelper.openLogin(getActivity());
        }else{
            setUserVisibleHint();
        }
    }
    private ValueAnimator numberAnim;

    /**
     * The raw string always goes into the tag first. Empty or "0" shows "0.00". If the text is
     * visible and the value parses above zero after removing commas, it animates: "1,250" runs
     * from 75 to 1250. Otherwise the formatted value is shown, with a format result of "0" shown
     * as "0.00". If parsing fails, the raw string is shown.
     */
    private void startNumberAnim(String number) {
        tvTotalMoney.setTag(number);
        if (!TextUtils.isEmpty(number)&&!"0".equals(number)) {
            try {
                if (tvTotalMoney.isShown()) {
                    float f = Float.valueOf(number.replace(",", ""));
                    if (f > 0) {
                        numberAnim.setFloatValues(f * 0.06F, f);
                        numberAnim.start();
                        return;
                    }
                }

                String format = NumberFormatUtil.format(number);
                tvTotalMoney.setText("0".equals(format)? "0.00" : format);
            } catch (Exception e) {
                tvTotalMoney.setText(number);
            }
        } else {
            tvTotalMoney.setText("0.00");
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame shows the formatted current value; the null check covers frames that arrive
        // after unbind.
        if (tvTotalMoney != null) {
            tvTotalMoney.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    protected void jumpAddTally() {
        openFragmentLeft(new addNationalDebtFragment());
        analyzeUtil.analyze(getActivity(), "202");
    }
}
