/*
 * Shows the user's bank deposits: a total that counts up, a three-column breakdown and a
 * reorderable list of bank cards. setViewData wires up the list, the header scaling, the action
 * bar colour and the number animator, then calls refresh, which requests getBankDepositInfo with
 * this page as the callback. loadSuccess branches on the request type to fill the totals and the
 * list, to report a failed card-order update, or to drop a deleted card. loadFaile hides the
 * progress bar and shows the error. click handles the hide/show toggle, entering and leaving edit
 * mode, and adding a card. Deleting a card needs clickItem and then two submits.
 */
package com.velsanor.app.ui.HomePage;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.BankDepositCardResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Activity.Tally.AddBankCardFragment;
import com.velsanor.app.ui.Activity.Tally.BankDepositPageAct;
import com.velsanor.app.ui.Activity.Tally.BankDetailFragment;
import com.velsanor.app.ui.Activity.Tally.BankItemDetailFragment;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Adapter.New.BankDepositAdapter;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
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

/**
 * <em>银行存款</em>
 */

public class BankDepositPage extends HomePage implements
        ClickItemListener, ValueAnimator.AnimatorUpdateListener,
        Animator.AnimatorListener, NewBaseView, RefreshCallback,
        SubmitCancelListener {
    /**
     * The generated binder assigns these fields directly, so they cannot be private.
     */
    @Bind(R.id.bank_deposit_count)
     TextView tvDepositCount; // 总金额
    @Bind(R.id.bank_deposit_action_bar_layout)
     View vActionBar; // action bar
    @Bind(R.id.bank_deposit_detail_view)
     InvestDetailView vDetail; // 银行卡详情统计
    @Bind(R.id.bank_deposit_switch_pass_mode)
     TextView vSwitchShowMode; // 隐藏/显示 按钮
    @Bind(R.id.bank_deposit_progress)
     ProgressBar vRefreshIndicator; // 刷新指示器
    @Bind(R.id.open_edit) View vOpenEdit;
    @Bind(R.id.complete_edit) View vComplete;
    @Bind(R.id.top_layout) View vTopLayout;
    @Bind(R.id.recycler_id) ScaleHeaderRecyclerView vRecyclerView;
    @Bind(R.id.bank_hint) TextView tvBankHint;
    /**
     * Counts the total up to a new value. It is created in setViewData with no values, and
     * startNumberAnim supplies them before each start.
     */
    private ValueAnimator numberAnim;
    BankDepositAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ActionBarAlphaHelper mActionBarAlphaHelper;
    private ColorDrawable actionBarColor;
    private View ivHeaderBg;
    /**
     * False after the first delete confirmation is shown and true once the second has been
     * requested. submitListener uses it to tell which confirmation it is answering.
     */
    private boolean delAlert;
    /**
     * The card chosen for deletion in clickItem. It is removed from the adapter when
     * deleteBankCardById succeeds.
     */
    private BankDepositCardResult.BankCard mDeleteBean;
    /**
     * Shows the second delete warning from a posted message, so that popup opens on a later pass
     * of the main loop instead of inside submitListener.
     */
    Handler mHandler;
    /**
     * Set at the end of setViewData. setUserVisibleHint refreshes only once it is true.
     */
    private boolean init;
    /**
     * Filled by the pre-draw listener in setViewData from the edit layout's measured height.
     */
    int handlerAlphaEndY;
    float handlerAlphaH;
    int handlerAlphaStartY;

    /**
     * The single handler for every bound click. The binder passes the clicked view, and this
     * method switches on its id.
     */
    @OnClick({R.id.open_edit, R.id.complete_edit, R.id.to_add_bank_card,
            R.id.bank_deposit_switch_pass_mode, R.id.bank_deposit_action_bar_layout})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.bank_deposit_switch_pass_mode:
                // The toggle's selected state is the hidden flag: when selected, amounts show as
                // asterisks. The flag is saved per account, so setViewData can restore it.
                boolean b = !v.isSelected();
                v.setSelected(b);
                vDetail.isPassMode = b;
                vDetail.invalidate();
                AccountBookHelper.getInstance().setP2pPassMode(mAccID, b);
                if (b) {
                    // A running count-up would overwrite the asterisks on its next frame, so it is
                    // cancelled first.
                    if (numberAnim != null && numberAnim.isRunning())
                        numberAnim.cancel();
                    tvDepositCount.setText("****");
                } else {
                    // The tag holds the last total string, set by startNumberAnim or when a load
                    // arrived while hidden. Without it the text falls back to "0.00".
                    Object tag = tvDepositCount.getTag();
                    if (tag != null && tag instanceof String) {
                        startNumberAnim((String) tag);
                    } else {
                        tvDepositCount.setText("0.00");
                    }
                }
                break;
            case R.id.open_edit:
                // Edit mode opens only when requestUserOrLogin returns a non-null value.
                if (requestUserOrLogin() != null) {
                    vComplete.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    // switchEditMode toggles the mode, so opening and completing must alternate.
                    // The two buttons swap visibility to keep that order.
                    mAdapter.switchEditMode();
                    tvBankHint.setText("点击银行卡可进行编辑");
                }
                break;
            case R.id.complete_edit:
                v.setVisibility(View.GONE);
                vOpenEdit.setVisibility(View.VISIBLE);
                mAdapter.switchEditMode();
                tvBankHint.setText("银行卡");
                // Only a changed order is sent. The flag is cleared first, so a later exit from
                // edit mode with no moves sends nothing.
                if (mAdapter.mChangeOrder) {
                    mAdapter.mChangeOrder = false;
                    List<BankDepositCardResult.BankCard> list = mAdapter.getList();
                    // 更新顺序到服务器上
                    int size = list.size();
                    if (size > 0) {
                        // IDs are joined in list order with commas. For example, cards 5, 9 and 2
                        // give "5,9,2" once the trailing comma is cut.
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; size > i; i++) {
                            sb.append(list.get(i).myBankCardID).append(",");
                        }
                        if (sb.length() > 0)
                            sb.delete(sb.length() - 1, sb.length());

                        vRefreshIndicator.setVisibility(View.VISIBLE);

                        // The reply comes back to loadSuccess as type bankCardOrder, and that
                        // method hides the indicator again.
                        getNewApi().bankCardOrder(getUser().uuid, sb.toString(), this);
                    }
                }
                break;
            case R.id.to_add_bank_card:
                // The user is re-read before the null check. With no user, the login screen opens
                // and no fragment is pushed.
                updateUser();
                if (getUser() == null) {
                    UserHelper.openLogin(getActivity());
                    return;
                }
                openFragmentLeft(new AddBankCardFragment());
                analyzeUtil.analyze(getActivity(), "193");
                break;
            default:
                break;
        }
    }

    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    @SuppressWarnings("all")
    @Override
    public void setViewData() {
        final Context ctx = getActivity();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // A null mDeleteBean means there is nothing to delete, so no warning is shown.
                if (mDeleteBean != null) {
                    HintPopup.showHint(vRecyclerView, "银行卡下所有记录都会被清空?", BankDepositPage.this);
                }
            }
        };
        final View editLayout = findView(R.id.edit_layout);
        // dp1 is one dp in pixels, and handlerAlphaH is 48 dp of it.
        final int dp1 = ViewUtils.DIP2PX(ctx, 1);
        handlerAlphaH = dp1 * 48;
        editLayout.getViewTreeObserver()
                .addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // The listener removes itself on the first pass while the page is valid,
                        // so the values are computed once. Returning false cancels that draw pass.
                        if (!invalidSelf()) {
                            editLayout.getViewTreeObserver()
                                    .removeOnPreDrawListener(this);
                            int h = editLayout.getMeasuredHeight();
                            // With 3 px per dp and a 150 px edit layout, the end is 630 - 150 =
                            // 480 and the start is 480 - 144 = 336.
                            handlerAlphaEndY = dp1 * 210 - h;
                            handlerAlphaStartY = handlerAlphaEndY - (int) handlerAlphaH;
                        }
                        return false;
                    }
                });
        ivHeaderBg = findView(R.id.bank_deposit_top_bg);
        // The adapter is handed the header view and the add-card layout along with the context.
        mAdapter = new BankDepositAdapter(ctx, findView(R.id.header), findView(R.id.add_bank_card_layout));
        mAdapter.initDrag(vRecyclerView);
        mAdapter.setItemClickListener(this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx,
                1).setBgColor(0x66cccccc).filterBottom());
        vRecyclerView.setNestedScrollingEnabled(false);
        // Default rows fill the list's width and wrap their content's height.
        vRecyclerView.setLayoutManager(mLayoutManager = new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams
                        (RecyclerView.LayoutParams.MATCH_PARENT,
                                RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecyclerView.setAdapter(mAdapter);
        // The custom recycler view reads these fields directly for header scaling. This page acts
        // as its RefreshCallback, and requestRefresh reloads the data.
        vRecyclerView.layoutManager = mLayoutManager;
        vRecyclerView.headerView = ivHeaderBg;
        vRecyclerView.callback = this;
        vRecyclerView.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);

        // loadSuccess writes into items 0 to 2 of the list built below, so that list must keep
        // three items in this order.
        refresh();

        // 统计标签字号12dp, 数值字号14dp
        int tableSize = ViewUtils.DIP2PX(ctx, 12);

        vDetail.setTableSize(tableSize);
        vDetail.setValueSize(ViewUtils.DIP2PX(ctx, 14));
        vDetail.setTableColor(0xffffffff);
        List<DetailItem> list = new ArrayList<>();
        DetailItem item;
        // The width fractions add up to 1.0 (0.34 + 0.33 + 0.33). The order matches the principal,
        // pending interest and total income values that loadSuccess sets.
        item = new DetailItem("存款本金", 0xffffffff, 0.34f);
        list.add(item);
        item = new DetailItem("待收利息", 0xffffffff, 0.33f);
        list.add(item);
        item = new DetailItem("累计收益", 0xffffffff, 0.33f);
        list.add(item);
        vDetail.setItems(list);
        vDetail.drawReverse();
        init = true;

        actionBarColor = new ColorDrawable(getResources().getColor(R.color.green_color));
        // The action bar starts fully transparent. The helper holds this drawable and listens to
        // the list's scrolling.
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);

        // Each count-up lasts 800 ms.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
        // Restores this account's saved hidden state and keeps the toggle's selected state in step
        // with it.
        if (AccountBookHelper.getInstance().p2pPassMode(mAccID)) {
            vDetail.isPassMode = true;
            tvDepositCount.setText("****");
            vSwitchShowMode.setSelected(true);
        }
    }

    @Override
    public void loadSuccess(String type, String value) {
        // A reply can arrive after unbind or once the page is invalid; such replies are ignored.
        if (vActionBar == null || invalidSelf()) return;
        if ("getBankDepositInfo".equals(type)) {
            BankDepositCardResult r = BankDepositCardResult.parseObject(value, BankDepositCardResult.class);
            if (r != null) {
                if (r.bizSuccess) {
                    // Items 0 to 2 are the principal, pending interest and total income columns
                    // built in setViewData.
                    List<DetailItem> list = vDetail.getItems();
                    list.get(0).setValue(r.totalPrincipal);
                    list.get(1).setValue(r.waitTotalInterest);
                    list.get(2).setValue(r.totalIncome);

                    // While the amounts are hidden, the total is only stored in the tag, so that
                    // showing it later can animate to it.
                    if (!vDetail.isPassMode) {
                        vDetail.invalidate();
                        startNumberAnim(r.totalMoney);
                    } else {
                        tvDepositCount.setTag(r.totalMoney);
                    }

                    // The list is replaced, not merged, on each successful load.
                    mAdapter.clearData();
                    mAdapter.append(r.myBankCardList);
                    mAdapter.notifyDataSetChanged();
                    // bottom stays 0 until it is measured. The measurement waits 600 ms for the
                    // refreshed list to lay out and runs only if the header row is on screen. For
                    // example, a top layout bottom of 600 and a bar height of 150 give bottom 450
                    // and top 300.
                    if (mActionBarAlphaHelper.bottom == 0) {
                        AndroidUtil.runDelayOperator(new Runnable() {
                            @Override
                            public void run() {
                                if (!invalidSelf()) {
                                    View vHeaderView = mLayoutManager.findViewByPosition(0);
                                    if (vHeaderView != null) {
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
                } else {
                    loadFaile(type, r.errorMsg);
                }
            }
        } else if ("bankCardOrder".equals(type)) {
            HttpResult r = HttpResult.parseObject(value, HttpResult.class);
            if (r != null && !r.bizSuccess) {
                loadFaile(type, r.errorMsg);
            }
        } else if ("deleteBankCardById".equals(type)) {
            HttpResult r = HttpResult.parseObject(value, HttpResult.class);
            if (r != null) {
                if (r.bizSuccess) {
                    mAdapter.remove(mDeleteBean);
                    mAdapter.notifyDataSetChanged();
                } else {
                    loadFaile(type, r.errorMsg);
                }
            }
        }
        // Reached for every reply type, including order and delete replies, so the indicator each
        // request showed is hidden here.
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void loadFaile(String type, String faileMsg) {
        if (vActionBar != null && !invalidSelf()) {
            vRefreshIndicator.setVisibility(View.GONE);
            // The network-error message gets no popup; only the indicator is hidden.
            if (!"网络异常".equals(faileMsg))
                HintPopup.showHint(vActionBar, faileMsg);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void clickItem(Object bean, int viewId) {
        if (bean instanceof BankDepositCardResult.BankCard) {
            // Ids 1001 and 1000 come from the card's edit and delete controls. Any other id opens
            // the card's detail.
            if (1001 == viewId) {// 编辑
                openFragmentLeft(
                        AddBankCardFragment.toModify((BankDepositCardResult.BankCard) bean));
            } else if (viewId == 1000) {// 删除
                // Starts the two-step confirmation. delAlert is false, so the next submit counts
                // as the first.
                mDeleteBean = (BankDepositCardResult.BankCard) bean;
                HintPopup.showHint(this, "确定删除?", this);
                delAlert = false;
            } else {// 普通的点击
                openFragmentLeft(BankDetailFragment.newInstance((BankDepositCardResult.BankCard) bean));
            }
        } else if (bean instanceof BankDepositCardResult.InvestProject) {
            BankDepositCardResult.InvestProject ip =
                    (BankDepositCardResult.InvestProject) bean;
            // 跳转
            openFragmentLeft(BankItemDetailFragment.toSelf(
                    ip.bankRegularID,"FINANCIAL".equals(ip.projectType)));
        }
    }

    @Override
    public int getContentID() {
        return R.layout.fragmnt_bank_deposit;
    }

    /**
     * Null or empty values change nothing. A value that is not shown, or is zero or below, is
     * formatted without animation. A value that does not parse is shown as is. The tag always
     * takes the value.
     */
    private void startNumberAnim(String value) {
        if (!TextUtils.isEmpty(value)) {
            tvDepositCount.setTag(value);
            try {
                if (tvDepositCount.isShown()) {
                    // Float.valueOf throws on text that does not parse, and the catch then shows
                    // the raw string. For "1000" the count runs from 60 to 1000.
                    float anim = Float.valueOf(value);
                    if (anim > 0) {
                        numberAnim.setFloatValues(anim * 0.06f, anim);
                        numberAnim.start();
                        return;
                    }
                }
                tvDepositCount.setText(
                        NumberFormatUtil.format(value));
            } catch (Exception e) {
                tvDepositCount.setText(value);
            }
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // unbind nulls tvDepositCount, and the animator may still tick after that.
        if (tvDepositCount != null)
            tvDepositCount.setText(
                    NumberFormatUtil.format(animation.getAnimatedValue()));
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
    public void setUserVisibleHint() {
        super.setUserVisibleHint();
        // Before setViewData has run, the adapter and animator do not exist yet, so nothing is
        // refreshed.
        if (init) {
            updateUser();
            refresh();
            setTopBg();
        }
    }

    @Override
    protected void jumpAddTally() {
        TallyPageAct.start(BankDepositPageAct.class, 0);
        analyzeUtil.analyze(getActivity(), "201");
    }

    /**
     * Without a user, only the indicator is hidden and nothing is requested. With one, the reply
     * arrives in loadSuccess or loadFaile as getBankDepositInfo.
     */
    public void refresh() {
        User user = getUser();
        if (user == null) {
            vRefreshIndicator.setVisibility(View.GONE);
        } else {
            vRefreshIndicator.setVisibility(View.VISIBLE);
            String uuid = user.getUuid();
            getNewApi().getBankDepositInfo(uuid, this);
        }
    }

    @Override
    public void requestRefresh() {
        // When there is no stored user, the login screen opens instead of a reload.
        if (!invalidSelf() && EntityFactory.getEntity(User.class) == null) {
            UserHelper.openLogin(getActivity());
        } else {
            refresh();
        }
    }

    /**
     * The first submit after choosing a card asks again through mHandler, warning that all records
     * under the card will be cleared. The second submit sends deleteBankCardById.
     */
    @Override
    public void submitListener() {
        if (mDeleteBean != null) {
            if (!delAlert) {
                delAlert = true;
                mHandler.sendEmptyMessage(0);
            } else {
                // The card ID is sent as a string. On success, loadSuccess removes mDeleteBean
                // from the list.
                getNewApi().deleteBankCardById(getUser().getUuid(), mDeleteBean.myBankCardID + "", this);
                vRefreshIndicator.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void cancelListener() {

    }

    /**
     * Each constructor chains to the three-argument one, with null attributes and style 0.
     */
    public BankDepositPage(Context context) {
        this(context, null);
    }

    public BankDepositPage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BankDepositPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
