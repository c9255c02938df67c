/*
 * Shows one bank card's deposit summary above a paged list of its deposit records, and lets the
 * user edit the earned interest and current balance or roll money in and out. newInstance stores
 * the card in EntityFactory and setViewData reads it back before setup. onRefresh leads to
 * loadListData, and every reply comes back through loadSuccess, keyed by request name. The list
 * and summary replies fill the screen, and any other successful reply triggers another refresh.
 * The click, shared popup and submit methods form the edit path; event-bus messages and becoming
 * visible also refresh.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.AddBankRecordEvent;
import com.velsanor.app.entity.BankDepositCardResult;
import com.velsanor.app.entity.BankDepositDetailResult;
import com.velsanor.app.entity.Event.BankOperatorEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.ui.Adapter.New.BankDetailAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BankDetailFragment extends RecyclerSimpleFragment<BankDetailAdapter> implements PopupWindow.OnDismissListener,NewBaseView, PopupListener,RefreshCallback,ClickItemListener<BankDepositDetailResult.BankRegularBean>{
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.my_bank_detail_view)
    InvestDetailView vDetail;
    @Bind(R.id.interest)
    TextView tvInterest;
    @Bind(R.id.count)
    TextView tvCount;
    @Bind(R.id.fixed_count)
    TextView tvFixedCount;
    @Bind(R.id.deposit_count)
    TextView tvDepositCount;
    @Bind(R.id.bank_detail_top_layout)
    View vTopLayout;
    @Bind(R.id.NetProgress)
    View vProgress;
    @Bind(R.id.action_bar_layout)
    View vActionBar;
    private ColorDrawable actionBarColor;
    private ActionBarAlphaHelper mActionBarAlphaHelper;
    private String mInterest;
    private BankDepositCardResult.BankCard mBankCard;
    //为添加银行存款界面准备的BankID
    private String mBankID;
    /**
     * These span objects and the builder are reused on every summary load. Calling setSpan with an
     * object already attached to interestSp moves its range instead of adding a second copy.
     */
    StyleSpan boldSp = new StyleSpan(Typeface.BOLD);
    AbsoluteSizeSpan sizeSp;
    ForegroundColorSpan orangeColor = new ForegroundColorSpan(0xfff65e2f);
    /**
     * The label is exactly four characters, which is why loadSuccess deletes and styles from index
     * 4 onward.
     */
    SpannableStringBuilder interestSp = new SpannableStringBuilder("已赚利息");

    /**
     * 加载列表数据
     */
    @Override
    public void loadListData() {
        // Only a refresh asks for the summary and shows the progress view; later pages fetch list
        // records only. Both calls pass this, so their replies return through loadSuccess with the
        // request name as type.
        if (isRefresh()){
            vProgress.setVisibility(View.VISIBLE);
            getNewApi().getBankCardTopDetail(getUser().getUuid(), mBankCard.myBankCardID, this);
        }
        getNewApi().getBankDepositDetailList(getUser().getUuid(),mBankCard.myBankCardID, getCurrPage(),this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        setSimplePage();
        // Reads the card that newInstance stored. If none is there, dismissing the hint reaches
        // onDismiss, which closes this fragment, and none of the view setup below runs.
        mBankCard = EntityFactory.getEntity(BankDepositCardResult.BankCard.class);
        if (mBankCard == null){
            HintPopup.showHint(mRootView,"程序内部错误，请退出再试！");
            HintPopup.setDimissListener(this);
        }else {
            String bankName = mBankCard.bankName;
            // Names longer than 20 characters are cut to 20 plus an ellipsis; for example, a
            // 25-character name shows its first 20 characters followed by "...".
            if(bankName.length() > 20){
                bankName = bankName.substring(0,20) + "...";
            }
            tvTitle.setText(bankName);
            onRefresh();
            final int valueSize = ViewUtils.DIP2PX(getActivity(), 14);
            int tableSize = ViewUtils.DIP2PX(getActivity(), 12);
            vDetail.setTableSize(tableSize);
            vDetail.setValueSize(valueSize);
            vDetail.setTableColor(0xffffffff);
            List<DetailItem> list = new ArrayList<>();

            // The widths 0.34 + 0.33 + 0.33 add up to 1. The order matters: loadSuccess fills
            // items 0, 1 and 2 by index with principal, pending interest and total income.
            list.add(new DetailItem("存款本金",0xffffffff,0.34f));
            list.add(new DetailItem("待收利息",0xffffffff,0.33f));
            list.add(new DetailItem("累计收益",0xffffffff,0.33f));
            vDetail.setItems(list);
            vDetail.drawReverse();
            Context ctx = getActivity();
            sizeSp = new AbsoluteSizeSpan(ViewUtils.DIP2PX(ctx, 14));
            // The adapter gets the header view, and this fragment as its item-click listener, so
            // taps on a record arrive in clickItem.
            mAdapter = new BankDetailAdapter(ctx, findView(R.id.bank_detail_header));
            mAdapter.mItemClickListener = this;
            vRecyclerView.addItemDecoration(new RecyclerDivider(ctx, LinearLayoutManager.VERTICAL).setBgColor(0xffcccccc));
            mLayoutManager = new LinearLayoutManager(ctx) {
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {//子项默认宽度为match_parent
                    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                }
            };
            vRecyclerView.setLayoutManager(mLayoutManager);
            vRecyclerView.setAdapter(mAdapter);
            // The cast requires the layout's recycler to be a BaseScaleHeaderRecyclerView. It
            // receives the top layout as the header, that header's shown height, and this fragment
            // as its RefreshCallback, whose requestRefresh reloads the page.
            BaseScaleHeaderRecyclerView rv = (BaseScaleHeaderRecyclerView) vRecyclerView;
            rv.layoutManager = (LinearLayoutManager) mLayoutManager;
            rv.headerView = vTopLayout;
            //头部背景的显示高度
            rv.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
            rv.callback = this;
            // The action bar background starts fully transparent. The helper is given this
            // drawable, the same layout manager and a band with bottom 210dp and height 48dp, so
            // top works out to 162dp.
            actionBarColor = new ColorDrawable(0xff0cca9c);
            actionBarColor.setAlpha(0);
            vActionBar.setBackgroundDrawable(actionBarColor);
            mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
            mActionBarAlphaHelper.mLayoutManager = (LinearLayoutManager) mLayoutManager;
            vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);
            mActionBarAlphaHelper.bottom = ViewUtils.DIP2PX(ctx, 210);
            mActionBarAlphaHelper.height = ViewUtils.DIP2PX(ctx, 48);
            mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - mActionBarAlphaHelper.height;
        }
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.fragment_bank_deposit_detail, null);
    }

    /**
     * The card goes into EntityFactory rather than into arguments, and setViewData reads it back,
     * so fragments built without this method show the error hint and close.
     */
    public static BankDetailFragment newInstance(BankDepositCardResult.BankCard bank) {
        EntityFactory.AddEntity(bank);
        return new BankDetailFragment();
    }

    @Override
    public void onDismiss() {
        // Reached when the missing-card hint is dismissed; the fragment finishes only while it is
        // still valid.
        if (!invalidSelf()){
            finish();
        }
    }

    /**
     * 处理请求成功返回的数据
     */
    @Override
    public void loadSuccess(String type, String msg) {
        if (!invalidSelf()) {
            if ("getBankDepositDetailList".equals(type)){
                BankDepositDetailResult result = BankDepositDetailResult.parseObject(msg, BankDepositDetailResult.class);
                if (result != null)
                    if (result.bizSuccess){
                        // A refresh clears old rows before appending, so a refresh replaces the
                        // list while later pages add to it. handlerHasMoreData judges from this
                        // page whether more pages follow.
                        if (isRefresh())
                            mAdapter.clearData();
                        mAdapter.append(result.appBankRegularList);
                        handlerHasMoreData(result.appBankRegularList);
                        setNomarlStatus();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        loadFaile(type,result.errorMsg);
                    }
            }else if ("getBankCardTopDetail".equals(type)){
                // Any JSON error, such as a missing key, lands in the catch, which reports a
                // generic message through loadFaile. That call also hides the progress view,
                // because the type is getBankCardTopDetail.
                try {
                    JSONObject json = new JSONObject(msg);
                    if (json!=null){
                        if (json.getBoolean("bizSuccess")){
                            ((TextView)findView(R.id.bank_name)).setText(json.getString("tailNumShow"));
                            List<DetailItem> items = vDetail.getItems();
                            items.get(0).setValue(json.getString("totalPrincipal"));
                            items.get(1).setValue(json.getString("waitInterest"));
                            items.get(2).setValue(json.getString("totalIncome"));
                            vDetail.invalidate();
                            String interest = json.getString("currentInterest");
                            // mInterest carries a yen sign and is the value the interest popup
                            // starts from.
                            mInterest = "\u00a5" + interest;
                            tvDepositCount.setText(json.getString("totalMoney"));
                            tvInterest.setText(interest);
                            tvCount.setText(json.getString("currentMoney"));
                            tvFixedCount.setText(json.getString("totalRegulatMoney"));
                            // Keeps the four-character label and replaces whatever value followed
                            // it. For example, currentInterest 12.50 gives "已赚利息 12.50 ", with
                            // colour, bold and 14dp size applied from index 4 to the end.
                            interestSp.delete(4,interestSp.length());
                            interestSp.append(" ").append(json.getString("currentInterest")).append(" ");
                            interestSp.setSpan(orangeColor,4,interestSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            interestSp.setSpan(boldSp,4,interestSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            interestSp.setSpan(sizeSp,4,interestSp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvInterest.setText(interestSp);
                            mBankID = json.getString("bankID");
                        }else {
                            loadFaile(type,json.getString("errorMsg"));
                        }
                    }
                    vProgress.setVisibility(View.GONE);
                } catch (Exception e) {
                    loadFaile(type,"数据加载失败，请稍后再试！");
                }
            }else {
                // Any other type is the reply to an edit or roll request sent by submit; on
                // success the whole page is refreshed to show the new figures.
                HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
                if (result != null){
                    if (result.bizSuccess){
                        onRefresh();
                    }else {
                        loadFaile(type,result.errorMsg);
                    }
                }
            }
        }
    }

    /**
     * 显示请求失败的提示
     */
    @Override
    public void loadFaile(String type, String msg) {
        // Skips the hint once the root view is gone or the fragment is invalid. Only the summary
        // request hides the progress view, since only it shows it.
        if (mRootView!=null&&!invalidSelf()) {
            HintPopup.showHint(mRootView,msg);
            if ("getBankCardTopDetail".equals(type))
                vProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }

    @OnClick({R.id.action_bar_back, R.id.interest, R.id.count,R.id.roll_in,R.id.roll_out,R.id.to_history1, R.id.to_history2, R.id.add_bank_deposit_tally, R.id.conver_type})
    public void click(final View v){
        // Hides the soft keyboard before every action so it does not stay over a popup or a new
        // screen.
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.to_history1:
            case R.id.to_history2:
                openFragmentLeft(BankCurrentHistoryFragment.toSelf(mBankCard.myBankCardID));
                break;
            case R.id.conver_type:
                // Passes the current balance exactly as tvCount displays it.
                openFragmentLeft(BankConverTypeFragment.convertType(mBankCard.bankName,mBankCard.myBankCardID,mBankCard.tailNum,tvCount.getText().toString()));
                break;
            case R.id.add_bank_deposit_tally:
                BankDepositPageAct.start(BankDepositPageAct.class,mBankCard.bankName,mBankID,mBankCard.tailNum);
                break;
            case R.id.interest:
            case R.id.count:
            case R.id.roll_in:
            case R.id.roll_out:
                // One popup is created lazily and reused for all four edit actions. It is shown
                // first and then switched into the mode for the tapped view, and submit later
                // reads that mode back.
                if (mOperatorPopup == null){
                    mOperatorPopup = new NewPopup(getActivity(),this);
                }
                mOperatorPopup.showPopup(v);
                switch (v.getId()){
                    case R.id.interest:
                        mOperatorPopup.setModifyInterest("修改已赚利息",mInterest);
                        break;
                    case R.id.count:
                        mOperatorPopup.setModifyCurrent(StringUtils.filterMoney(tvCount.getText().toString()));
                        break;
                    case R.id.roll_in:
                        mOperatorPopup.setInStyle();
                        break;
                    case R.id.roll_out:
                        // The maximum-amount hint appears only when the whole-number part of the
                        // displayed balance is positive. "1500.00" gets the hint, "0.80" truncates
                        // to 0 and gets the plain amount prompt, and text that fails to parse
                        // falls back to the plain prompt too.
                        try {
                            String money = StringUtils.filterMoney(tvCount.getText().toString());
                            int count = Double.valueOf(money).intValue();
                            if (count>0)
                                mOperatorPopup.setOutStyle("本次最多可转出" + money);
                            else
                                mOperatorPopup.setOutStyle("金额");
                        }catch (Exception e){
                            mOperatorPopup.setOutStyle("金额");
                        }
                        break;
                }
                break;
        }
    }

    private NewPopup mOperatorPopup;

    @Override
    public void submit() {
        // The popup's current mode picks the request, with params[0] as the entered value for all
        // three. Roll requests also send params[1] and a direction: BANK_SHIFT_TO in the roll-in
        // style, BANK_ROLL_OUT otherwise. Replies reach the last branch of loadSuccess.
        String[] params = mOperatorPopup.getParams();
        if (mOperatorPopup.isModifyInterestStyle()){
            getNewApi().modifyBankCardInterest(getUser().getUuid(),mBankCard.myBankCardID,params[0],this);
        }else if (mOperatorPopup.isModifyCurrentStyle()){
            getNewApi().modifyBankCardCurrent(getUser().getUuid(),mBankCard.myBankCardID,params[0],this);
        }else {
            getNewApi().bankFlowRollOperator(getUser().getUuid(),mBankCard.myBankCardID,params[0],mOperatorPopup.isInStyle() ? "BANK_SHIFT_TO" : "BANK_ROLL_OUT",params[1],this);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void requestRefresh() {
        onRefresh();
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true opts into event-bus registration, which the two @Subscribe handlers below
        // rely on.
        return true;
    }

    @Subscribe
    public void handlerAddSuccess(AddBankRecordEvent event){
        // A completed add-record event closes this fragment through ActivityManager instead of
        // refreshing it.
        ActivityManager.findFragmentAndFinish(this);
    }

    @Subscribe
    public void handlerOperator(BankOperatorEvent event){
        // Any bank operation event reloads both the summary and the list.
        onRefresh();
    }

    @Override
    public void clickItem(BankDepositDetailResult.BankRegularBean bean, int position) {
        // The second argument is true only when the record's projectType is exactly FINANCIAL.
        openFragmentLeft(BankItemDetailFragment.toSelf(bean.bankRegularID,"FINANCIAL".equals(bean.projectType)));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes each time the fragment becomes visible; the getActivity check skips calls made
        // before the fragment is attached.
        if (isVisibleToUser&&getActivity()!=null)
            onRefresh();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
