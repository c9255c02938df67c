/*
 * Shows the fund holdings tab of an account book. setViewData runs through HomePage.init; it
 * builds the position list with its scaling header, the three-column profit summary, the fading
 * action bar and the total-amount animator, then calls requestData. The fund-home reply comes back
 * to loadSuccess, which stores it in mResult, fills the summary through handlerResult, animates or
 * stores the total and refills the adapter. click switches between absolute and percentage profit,
 * and toggles a masked mode that hides amounts. Masked mode is saved per account and mirrored in
 * vDetail.isPassMode, while tvTotalMoney's tag keeps the last total string so unmasking can replay
 * it.
 */
package com.velsanor.app.ui.HomePage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HomeFundResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Activity.Tally.FundPageAct;
import com.velsanor.app.ui.Adapter.New.FundRecordAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundDetailFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.FundHistoryFragment;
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

public class FundPage extends HomePage implements NewBaseView, ClickItemListener<HomeFundResult.Fund>, RefreshCallback, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    /**
     * HomePage's add_tally listener calls this only after login is confirmed and the account is
     * selected. It opens the fund entry screen and records an analytics event.
     */
    @Override
    protected void jumpAddTally() {
        FundPageAct.createDefault();
        analyzeUtil.analyze(getActivity(),"203");
    }

    @Override
    public int getContentID() {
        return R.layout.fragment_fund;
    }

    /**
     * Passing this as the callback sends the reply to loadSuccess or loadFaile, and both hide the
     * indicator again. With no user, no request is made.
     */
    public void requestData() {
        User user = getUser();
        if (user != null) {
            vRefreshIndicator.setVisibility(VISIBLE);
            getNewApi().getFundHome(user.getUuid(), this);
        } else {
            vRefreshIndicator.setVisibility(GONE);
        }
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

    /**
     * All four IDs reach this method through the binder's debounced listeners, and the early
     * returns keep the branches exclusive.
     */
    @OnClick({R.id.to_history, R.id.detail_view, R.id.add_stock, R.id.switch_pass_mode})
    public void click(View v){
        int id = v.getId();
        if (id == R.id.detail_view) {
            // Switches the labels and values between the absolute and percentage fields. Before
            // any result has loaded, handlerResult does nothing, so the flag simply waits for the
            // next load.
            showPercent = !showPercent;
            handlerResult();
            return;

        } else if (id == R.id.to_history) {
            if (requestUserOrLogin()!=null) {
                openFragmentLeft(new FundHistoryFragment());
            }
            return;

        }else if (id == R.id.switch_pass_mode) {
            // The switch's selected state is the masked flag. It is saved for this account and
            // copied into vDetail.isPassMode, which handlerResult checks before redrawing.
            boolean isPass = !v.isSelected();
            v.setSelected(isPass);
            AccountBookHelper.getInstance().setP2pPassMode(mAccID, isPass);
            vDetail.isPassMode = isPass;
            vDetail.invalidate();

            if (isPass) {
                // A running count-up would keep writing numbers over the mask, so it is cancelled
                // first.
                if (numberAnim != null && numberAnim.isRunning()) {
                    numberAnim.cancel();
                }
                tvTotalMoney.setText("****");
            } else {
                // The tag holds the last cost string, stored either by startNumberAnim or when a
                // load arrived while masked. Without it, unmasking shows "0.00".
                Object tag = tvTotalMoney.getTag();
                if(tag!=null && tag instanceof String){
                    startNumberAnim((String) tag);
                }else tvTotalMoney.setText("0.00");
            }
        } else if (id == R.id.add_stock) {
            if (requestUserOrLogin()!=null) {
                FundPageAct.createDefault();
            }
            // The analytics event is recorded even when the login screen opened instead.
            analyzeUtil.analyze(getActivity(),"195");
        }
    }
    @Bind(R.id.recycler_id)
    ScaleHeaderRecyclerView vRecyclerView;
    /**
     * Created in setViewData with the header and add-fund views; each successful load clears and
     * refills it.
     */
    FundRecordAdapter mAdapter;
    private View ivHeaderBg;

    /**
     * HomePage.init calls this once. It must run before any click or load callback, because the
     * adapter, animator and action bar helper they use are created here. It also sets init, after
     * which setUserVisibleHint starts refreshing.
     */
    @Override
    public void setViewData() {
        final Context ctx = getActivity();
        View header = findView(R.id.header);
        ivHeaderBg = header.findViewById(R.id.fund_top_bg);
        setTopBg();
        mAdapter = new FundRecordAdapter(ctx, header, findView(R.id.add_fund_layout));
        mAdapter.setItemClickListener(FundPage.this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, ViewUtils.DIP2PX(ctx, 5)).filterBottom().setBgColor(0xfff5f5f5));
        // Rows created with default params fill the width and wrap their height.
        mLayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);
        // The scaling list is given the same layout manager, ivHeaderBg as its header view with
        // the home_page_top_height height, and this page as its refresh callback.
        ScaleHeaderRecyclerView rv = vRecyclerView;
        rv.layoutManager = mLayoutManager;
        rv.headerView = ivHeaderBg;
        rv.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        rv.callback = this;

        requestData();
        final int tableSize = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(tableSize);
        vDetail.setValueSize(ViewUtils.DIP2PX(getActivity(), 16));
        vDetail.setTableColor(Color.WHITE);

        // handlerResult addresses these items by index 0 to 2, so their order and count must stay
        // as they are. The width weights add up to 1.0 (0.34 + 0.33 + 0.33).
        List<DetailItem> list = new ArrayList<>();
        DetailItem item1 = new DetailItem("持仓盈亏", Color.WHITE, 0.34f);
        list.add(item1);
        DetailItem item2 = new DetailItem("累计盈亏", Color.WHITE, 0.33f);
        list.add(item2);
        DetailItem item3 = new DetailItem("昨日盈亏", Color.WHITE, 0.33f);
        // Only the third label gets an icon, bounded to a 12dp square. At 3x density that square
        // is 36px, and 12 is passed as the second argument.
        int iconSize = ViewUtils.DIP2PX(ctx, 12);
        Drawable drawable = getResources().getDrawable(R.mipmap.white_switch_icon);
        drawable.setBounds(new Rect(0, 0, iconSize, iconSize));
        item3.setTableBitmap(drawable, iconSize / 3);
        list.add(item3);

        vDetail.setItems(list);
        vDetail.drawReverse();

        init = true;
        // The fill starts fully transparent. The scroll helper is given this same drawable and the
        // layout manager, and loadSuccess later fills in its bounds.
        actionBarColor = new ColorDrawable(getResources().getColor(R.color.fund_blue));
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);
        // The animator starts with no values; startNumberAnim sets the start and end before each
        // run, and every frame goes to onAnimationUpdate.
        numberAnim = ObjectAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);

        // Restores the saved masked mode for this account. Only the masked case needs work, since
        // the views start unmasked.
        boolean isPass = AccountBookHelper.getInstance().p2pPassMode(mAccID);
        if (isPass) {
            vDetail.isPassMode = isPass;
            tvTotalMoney.setText("****");
            vSwitchShowMode.setSelected(true);
        }
    }

    private LinearLayoutManager mLayoutManager;
    private ColorDrawable actionBarColor;
    private boolean init;

    /**
     * Does nothing until a successful load sets mResult. It then rewrites the label and value of
     * the three items by index, from either the percentage or the absolute fields. In masked mode
     * it skips the redraw; the switch click redraws on unmasking.
     */
    void handlerResult() {
        if(mResult!=null){
            List<DetailItem> items = vDetail.getItems();
            if (showPercent) {
                items.get(0).setTable("持仓盈亏率");
                items.get(1).setTable("累计盈亏率");
                items.get(2).setTable("昨日盈亏率");

                items.get(0).setValue(mResult.profitPCT);
                items.get(1).setValue(mResult.totalProfitPCT);
                items.get(2).setValue(mResult.yestdayProfitPCT);
            } else {
                items.get(0).setValue(mResult.profit);
                items.get(1).setValue(mResult.totalProfit);
                items.get(2).setValue(mResult.yestdayProfit);
                items.get(0).setTable("持仓盈亏");
                items.get(1).setTable("累计盈亏");
                items.get(2).setTable("昨日盈亏");
            }
            if(!vDetail.isPassMode){
                vDetail.invalidate();
            }
        }
    }


    ActionBarAlphaHelper mActionBarAlphaHelper;
    private ValueAnimator numberAnim;

    /**
     * Replies are ignored once the views are unbound (vRecyclerView nulled) or the page is
     * invalid, and only the fund-home flag is handled.
     */
    @Override
    public void loadSuccess(String flag, String resultJson) {
        if (vRecyclerView != null && !invalidSelf()) {
            if ("getFundHome".equals(flag)) {
                HomeFundResult result = HomeFundResult.parseObject(resultJson, HomeFundResult.class);
                // An unparsable reply only hides the indicator.
                if (result == null) {
                    vRefreshIndicator.setVisibility(GONE);
                    return;
                }
                if (result.bizSuccess) {
                    mResult = result;
                    handlerResult();

                    // While masked, the total is only stored in the tag, so unmasking later
                    // animates it from there.
                    if (!vDetail.isPassMode) startNumberAnim(result.cost);
                    else tvTotalMoney.setTag(result.cost);
                    // Clearing first makes each load replace the list rather than add to it.
                    mAdapter.clearData();
                    mAdapter.append(result.appFundPositionList);
                    // Compute the action bar fade bounds once the header has been laid out
                    if (mActionBarAlphaHelper.bottom == 0) {
                        AndroidUtil.runDelayOperator(new Runnable() {
                            @Override
                            public void run() {
                                if (!invalidSelf()) {
                                    // If the first row isn't laid out yet, nothing is set and
                                    // bottom stays 0, so the next successful load tries again.
                                    View view = mLayoutManager.findViewByPosition(0);
                                    if (view != null) {
                                        int bottom = vTopLayout.getBottom();
                                        int height = vActionBar.getHeight();
                                        mActionBarAlphaHelper.bottom = bottom - height;
                                        mActionBarAlphaHelper.height = height;
                                        mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - height;
                                    }
                                }
                            }



                        }, 600);
                    }
                    vRefreshIndicator.setVisibility(GONE);
                    mAdapter.notifyDataSetChanged();

                } else {
                    // A business failure takes the same path as a network failure and shows the
                    // server's errorMsg.
                    loadFaile(flag, result.errorMsg);
                }
            }
            // This also hides the indicator for flags other than the fund-home one.
            vRefreshIndicator.setVisibility(GONE);
        }
    }

    private boolean showPercent;
    private HomeFundResult mResult;

    @Override
    public void loadFaile(String flag, String error) {
        if (vRecyclerView != null && !invalidSelf()) {
            vRefreshIndicator.setVisibility(GONE);
            // Every error text except this one fixed string is shown as a popup anchored to the
            // list.
            if (!"网络异常".equals(error)) {
                HintPopup.showHint(vRecyclerView, error);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(HomeFundResult.Fund bean, int position) {
        openFragmentLeft(FundDetailFragment.newInstance(bean.ifundID));
    }

    /**
     * Before setViewData has run, only the base account selection happens. After that, the user is
     * read again, the data reloaded and the header background reapplied.
     */
    @Override
    public void setUserVisibleHint() {
        super.setUserVisibleHint();
        if (init) {
            updateUser();
            requestData();
            setTopBg();
        }
    }

    /**
     * Set as the list's refresh callback in setViewData. With no logged-in user it opens login;
     * otherwise it refreshes the same way as becoming visible.
     */
    @Override
    public void requestRefresh() {
        if (!invalidSelf() && EntityFactory.getEntity(User.class) == null) {
            UserHelper.openLogin(getActivity());
        } else {
            setUserVisibleHint();
        }
    }

    /**
     * Empty or "0" shows "0.00". Only a visible, positive value animates, counting up from 6% of
     * the target over 800ms (1000 runs from 60 to 1000). Every value is stored in the tag. Anything
     * else is formatted directly, with a formatted "0" shown as "0.00". If parsing throws, the raw
     * string is shown.
     */
    private void startNumberAnim(String data) {
        tvTotalMoney.setTag(data);
        try {
            if (TextUtils.isEmpty(data) || "0".equals(data)) {
                tvTotalMoney.setText("0.00");
                return;
            }
            if(tvTotalMoney.isShown()){
                float newValue = Float.valueOf(data);
                if (newValue>0) {
                    numberAnim.setFloatValues( 0.06f*newValue, newValue);
                    numberAnim.start();
                    return;
                }
            }
            String format = NumberFormatUtil.format(data);
            tvTotalMoney.setText("0".equals(format) ? "0.00" : format);
        } catch (Exception e) {
            tvTotalMoney.setText(data);
        }
    }

    /**
     * tvTotalMoney is nulled by unbind, so a frame arriving after that is ignored. Otherwise each
     * frame shows the formatted current float.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (tvTotalMoney != null) {
            tvTotalMoney.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
        }
    }

    /**
     * No work is done at start, end, cancel or repeat; on a normal end the last update frame
     * leaves the final value shown.
     */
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

    /**
     * Returns null until setViewData has found the header image, so HomePage.setTopBg does nothing
     * before then.
     */
    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    public FundPage(Context context) {
        this(context, null);
    }

    public FundPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * HomePage's constructor inflates fragment_fund and binds the fields before this body runs.
     * The bound fields have no initializers, which would otherwise reset them to null afterwards.
     */
    public FundPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
