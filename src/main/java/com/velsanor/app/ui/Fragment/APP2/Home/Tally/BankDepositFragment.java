/*
 * Shows the user's bank deposit summary: an animated total, three detail figures and a draggable
 * list of bank cards, with a masked pass mode and an edit mode for reordering and deleting cards.
 * setViewData builds the adapter, the detail items, the scroll-driven action bar and the number
 * animator, and calls refresh, which requests getBankDepositInfo. The answer returns through
 * loadSuccess, which fills the detail view and the list. The tvDepositCount tag carries the latest
 * total so that pass mode can hide it and later replay it. Deleting a card goes through clickItem,
 * then two confirmation popups answered by submitListener, then a deleteBankCardById request.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Activity.Tally.AddBankCardFragment;
import com.velsanor.app.ui.Activity.Tally.BankDetailFragment;
import com.velsanor.app.ui.Activity.Tally.BankItemDetailFragment;
import com.velsanor.app.ui.Activity.Tally.SelectTallyFrgment;
import com.velsanor.app.ui.Adapter.New.BankDepositAdapter;
import com.velsanor.app.ui.Fragment.AccountFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.ArrayList;
import java.util.List;

public class BankDepositFragment extends AccountFragment implements UserLogout, ClickItemListener, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener, NewBaseView, RefreshCallback, SubmitCancelListener {
    @Bind(R.id.bank_deposit_count)
    TextView tvDepositCount;
    @Bind(R.id.bank_deposit_action_bar_layout) View vActionBar;
    @Bind(R.id.bank_deposit_detail_view) InvestDetailView vDetail;
    @Bind(R.id.bank_deposit_switch_pass_mode) TextView vSwitchShowMode;
    @Bind(R.id.bank_deposit_progress) ProgressBar vRefreshIndicator;
    @Bind(R.id.open_edit) View vOpenEdit;
    @Bind(R.id.complete_edit) View vComplete;
    @Bind(R.id.top_layout) View vTopLayout;
    @Bind(R.id.recycler_id) RecyclerView vRecyclerView;
    @Bind(R.id.bank_hint) TextView tvBankHint;
    BankDepositAdapter mAdapter;

    /**
     * Derived in setViewData once the edit layout is measured: handlerAlphaH is 48 dp,
     * handlerAlphaEndY is 210 dp minus that layout's height, and handlerAlphaStartY lies 48 dp
     * above the end.
     */
    float handlerAlphaH;
    int handlerAlphaStartY;
    int handlerAlphaEndY;

    private ValueAnimator numberAnim;
    private ActionBarAlphaHelper mActionBarAlphaHelper;
    private LinearLayoutManager mLayoutManager;

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragmnt_bank_deposit);
    }

    @OnClick({R.id.add_bank_deposit_tally, R.id.bank_deposit_switch_pass_mode, R.id.open_edit, R.id.complete_edit, R.id.bank_deposit_action_bar_layout, R.id.to_add_bank_card})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.add_bank_deposit_tally:
                if(requestUserOrLogin() != null)
                    openFragmentLeft(SelectTallyFrgment.getInstance(1));
                break;
            case R.id.bank_deposit_switch_pass_mode:
                // The view's selected state is the mask flag; it is mirrored into
                // vDetail.isPassMode, which loadSuccess reads to decide whether to show the new
                // total or only store it.
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                vDetail.isPassMode = selected;
                vDetail.invalidate();
                if(selected) {
                    // A running count would keep writing digits over the mask, so it is cancelled
                    // before the placeholder is set.
                    if(numberAnim != null && numberAnim.isRunning()) {
                        numberAnim.cancel();
                    }
                    tvDepositCount.setText("****");
                }else {
                    // The tag holds the last real total. It is set by loadSuccess while masked, by
                    // startNumberAnim, or by logout.
                    Object tag = tvDepositCount.getTag();
                    if(tag != null && tag instanceof String){
                        startNumberAnim((String) tag);
                    }
                }
                break;
            case R.id.open_edit:
                if(requestUserOrLogin() != null) {
                    vComplete.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    // switchEditMode toggles the adapter, so open_edit and complete_edit must
                    // alternate; swapping their visibility keeps only one of them tappable.
                    mAdapter.switchEditMode();
                    tvBankHint.setText("点击银行卡可进行编辑");
                }
                break;
            case R.id.complete_edit:
                v.setVisibility(View.GONE);
                vOpenEdit.setVisibility(View.VISIBLE);
                mAdapter.switchEditMode();
                tvBankHint.setText("银行卡");
                // The flag is cleared before the request, so a later completion without new drags
                // sends nothing. For cards with IDs 5, 9 and 2 in their new order, the loop yields
                // "5,9,2," and the trailing comma is cut to give "5,9,2".
                if(mAdapter.mChangeOrder) {
                    mAdapter.mChangeOrder = false;
                    final List<BankDepositCardResult.BankCard> list = mAdapter.getList();
                    int size = list.size();
                    if(size > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (int i = 0; size > i; i++) {
                            builder.append(list.get(i).myBankCardID).append(",");
                        }
                        if (builder.length() > 0) {
                            builder.delete(builder.length() - 1, builder.length());
                        }
                        // loadSuccess hides the indicator for this method as well, and reports an
                        // error only when bizSuccess is false.
                        vRefreshIndicator.setVisibility(View.VISIBLE);
                        getNewApi().bankCardOrder(getUser().uuid, builder.toString(), this);
                    }
                }
                break;
            case R.id.to_add_bank_card:
                // updateUser runs before getUser is checked; a null user sends the tap to the
                // login screen instead of the add-card form.
                updateUser();
                if(getUser() == null){
                    UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                } else
                    openFragmentLeft(new AddBankCardFragment());
                break;
        }
    }

    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        final Context ctx = getActivity();
        // The handler shows the second, stronger delete warning from a later message rather than
        // inside the first popup's submit callback; it does nothing when mDeleteBean is null.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                if(mDeleteBean != null) {
                    HintPopup.showHint(vRecyclerView, "银行卡下所有记录都会被清空?", BankDepositFragment.this);
                }
            }
        };
        final View editLayout = findView(R.id.edit_layout);
        final int dp1 = ViewUtils.DIP2PX(ctx, 1);
        handlerAlphaH = dp1 * 48;
        // Heights are known only after layout, so the offsets are computed in the first pre-draw
        // pass with a valid fragment, and the listener then removes itself.
        editLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if(!invalidSelf()) {
                    editLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    final int h = editLayout.getMeasuredHeight();
                    // Example with 1 dp = 3 px and an edit layout 150 px high: end is 630 - 150 =
                    // 480 and start is 480 - 144 = 336.
                    handlerAlphaEndY = dp1 * 210 - h;
                    handlerAlphaStartY = handlerAlphaEndY - (int) handlerAlphaH;
                }
                return false;
            }
        });

        ivHeaderBg = findView(R.id.bank_deposit_top_bg);

        // The adapter receives the header and add-card layouts as extra views; initDrag attaches
        // drag handling to the recycler, and the resulting order is what complete_edit sends.
        mAdapter = new BankDepositAdapter(ctx, findView(R.id.header), findView(R.id.add_bank_card_layout));
        mAdapter.initDrag(vRecyclerView);
        mAdapter.setItemClickListener(this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(0x66cccccc));
        // Overriding the default layout params makes each item fill the recycler's width and wrap
        // its content height.
        mLayoutManager = new LinearLayoutManager(ctx){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setNestedScrollingEnabled(false);
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);

        refresh();

        final int tableSize = ViewUtils.DIP2PX(ctx, 12);
        vDetail.setTableSize(tableSize);
        final int valueSize = ViewUtils.DIP2PX(ctx, 14);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0xffFFFFFF);
        // The three items are later reached by index: loadSuccess writes totalPrincipal to 0,
        // waitTotalInterest to 1 and totalIncome to 2, and logout sets all three to 0.00.
        List<DetailItem> list = new ArrayList<>();
        DetailItem item = new DetailItem("存款本金", 0xffFFFFFF, 0.34f);
        list.add(item);
        item = new DetailItem("待收利息", 0xffffffff, 0.33f);
        list.add(item);
        item = new DetailItem("累计收益", 0xffffffff, 0.33f);
        list.add(item);
        vDetail.setItems(list);
        vDetail.drawReverse();

        // init is set only here, after the views and adapter exist, so setUserVisibleHint cannot
        // trigger a refresh before setup.
        init = true;

        actionBarColor = new ColorDrawable(getResources().getColor(R.color.green_color));
        // The bar background starts fully transparent; the same drawable and the layout manager
        // are handed to ActionBarAlphaHelper, which is attached as a scroll listener.
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);

        // Start and end values are set for each run in startNumberAnim; each frame goes to
        // onAnimationUpdate.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
    }

    private ColorDrawable actionBarColor;

    @Override
    public void loadSuccess(String method, String data) {
        // A null action bar means the views were unbound, so a late network answer is dropped.
        if(vActionBar == null || invalidSelf()) return;
        if("getBankDepositInfo".equals(method)){
            BankDepositCardResult result = BankDepositCardResult.parseObject(data, BankDepositCardResult.class);
            if(result != null) {
                if(result.bizSuccess){
                    final List<DetailItem> items = vDetail.getItems();
                    items.get(0).setValue(result.totalPrincipal);
                    items.get(1).setValue(result.waitTotalInterest);
                    items.get(2).setValue(result.totalIncome);
                    // In pass mode the new total is only stored in the tag, so unmasking later
                    // counts up to the latest value instead of showing it now.
                    if(!vDetail.isPassMode){
                        vDetail.invalidate();
                        startNumberAnim(result.totalMoney);
                    } else
                        tvDepositCount.setTag(result.totalMoney);
                    mAdapter.clearData();
                    mAdapter.append(result.myBankCardList);
                    mAdapter.notifyDataSetChanged();
                    // The scroll range for the bar fade is measured once, 600 ms later, and only
                    // if the first list row exists. Example: a top layout bottom of 600 px and a
                    // bar height of 150 px give bottom 450, top 300 and height 150. If the row is
                    // missing, bottom stays 0 and the next successful load tries again.
                    if(mActionBarAlphaHelper.bottom == 0){
                        AndroidUtil.runDelayOperator(new Runnable() {
                            @Override
                            public void run() {
                                if(!invalidSelf()) {
                                    final View view = mLayoutManager.findViewByPosition(0);
                                    if (view != null) {
                                        final int bottom = vTopLayout.getBottom();
                                        final int offset = vActionBar.getHeight();
                                        mActionBarAlphaHelper.bottom = bottom - offset;
                                        mActionBarAlphaHelper.height = offset;
                                        mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - offset;
                                    }
                                }
                            }
                        }, 600);
                    }
                }else {
                    // A business failure is shown as a popup; the progress indicator is still
                    // hidden at the end of this method.
                    loadFaile(method, result.errorMsg);
                }
            }
        } else if("bankCardOrder".equals(method)){
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if(result != null && !result.bizSuccess) {
                loadFaile(method, result.errorMsg);
            }
        } else if("deleteBankCardById".equals(method)){
            HttpResult result = HttpResult.parseObject(data, HttpResult.class);
            if(result != null) {
                if(result.bizSuccess) {
                    // mDeleteBean stays set after removal; it is replaced only by the next delete
                    // click.
                    mAdapter.remove(mDeleteBean);
                    mAdapter.notifyDataSetChanged();
                }else {
                    loadFaile(method, result.errorMsg);
                }
            }
        }
        // Reached for every answer that passes the first check, including failures and null parse
        // results, so those answers also clear the indicator.
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void loadFaile(String method, String msg) {
        if(vActionBar == null || invalidSelf()) return;
        HintPopup.showHint(vActionBar, msg);
    }

    @Override
    public void showLoading() {

    }

    Handler mHandler;
    private BankDepositCardResult.BankCard mDeleteBean;
    @Override
    public void clickItem(Object bean, int position) {
        if(bean instanceof BankDepositCardResult.BankCard) {
            // The adapter reports edit and delete actions through these position codes instead of
            // a list index. ModifyBankPosition opens the card editor; DeletePosition starts the
            // delete confirmation.
            if(BankDepositAdapter.ModifyBankPosition == position){
                openFragmentLeft(AddBankCardFragment.toModify((BankDepositCardResult.BankCard) bean));
                return;
            } else if(BankDepositAdapter.DeletePosition == position){
                mDeleteBean = (BankDepositCardResult.BankCard) bean;
                HintPopup.showHint(mRootView, "确定删除?", this);
                // delAlert false records that only the first confirmation has been given;
                // submitListener uses it to choose the next step.
                delAlert = false;
                return;
            }
            openFragmentLeft(BankDetailFragment.newInstance((BankDepositCardResult.BankCard) bean));
        }else if(bean instanceof BankDepositCardResult.InvestProject){
            BankDepositCardResult.InvestProject data = (BankDepositCardResult.InvestProject) bean;
            // The second argument tells the detail screen whether the project type is "FINANCIAL".
            openFragmentLeft(BankItemDetailFragment.toSelf(data.bankRegularID, "FINANCIAL".equals(data.projectType)));
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    private boolean init;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible after setup, the user is reloaded and the data and
        // header background are refreshed.
        if(init && isVisibleToUser) {
            updateUser();
            refresh();
            setTopBg();
        }
    }

    @Override
    public void logout() {
        vSwitchShowMode.setSelected(false);
        // Setting the tag as well as the text means a later unmask shows 0.00 rather than the
        // previous user's total.
        tvDepositCount.setTag("0.00");
        tvDepositCount.setText("0.00");
        List<DetailItem> items = vDetail.getItems();
        items.get(0).setValue("0.00");
        items.get(1).setValue("0.00");
        items.get(2).setValue("0.00");
        vDetail.isPassMode = false;
        vDetail.invalidate();
        mAdapter.clearData();
        mAdapter.notifyDataSetChanged();
    }

    private void startNumberAnim(String info){
        // An empty total leaves both the text and the tag unchanged.
        if(TextUtils.isEmpty(info)) return;
        tvDepositCount.setTag(info);
        // Example: "1000" on a visible view counts from 60 to 1000 over 800 ms. "0.00", a hidden
        // view or any non-positive value is formatted directly. Text that fails to parse or format
        // is shown as received.
        try {
             if(tvDepositCount.isShown()){
                 float value = Float.valueOf(info);
                 if(value > 0) {
                     numberAnim.setFloatValues(value * 0.06f, value);
                     numberAnim.start();
                     return;
                 }
             }
            tvDepositCount.setText(NumberFormatUtil.format(info));
        } catch (Exception e) {
            tvDepositCount.setText(info);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {

    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The null check covers frames that arrive after unbind has cleared the field.
        if(tvDepositCount != null)
            tvDepositCount.setText(NumberFormatUtil.format(valueAnimator.getAnimatedValue()));
    }

    @Override
    protected View getHeaderBg() {
        return ivHeaderBg;
    }

    private View ivHeaderBg;

    public void refresh() {
        final User user = getUser();
        // Without a user there is nothing to load; the indicator is hidden here because no answer
        // will come to hide it.
        if(user == null) {
            vRefreshIndicator.setVisibility(View.GONE);
            return;
        }
        vRefreshIndicator.setVisibility(View.VISIBLE);
        final String uuid = user.getUuid();
        getNewApi().getBankDepositInfo(uuid, this);
    }

    @Override
    public void requestRefresh() {
        // A missing stored User sends the request to the login screen instead of loading.
        if(!invalidSelf() && EntityFactory.getEntity(User.class) == null){
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }else
            refresh();
    }

    private boolean delAlert;
    @Override
    public void submitListener() {
        if(mDeleteBean == null) return;
        // First confirmation: post to mHandler for the second warning popup, which calls back
        // here. Second confirmation: send the delete request; loadSuccess removes the card when it
        // succeeds.
        if(!delAlert){
            delAlert = true;
            mHandler.sendEmptyMessage(0);
        }else {
            getNewApi().deleteBankCardById(getUser().getUuid(), mDeleteBean.myBankCardID + "", this);
            vRefreshIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cancelListener() {

    }

}
