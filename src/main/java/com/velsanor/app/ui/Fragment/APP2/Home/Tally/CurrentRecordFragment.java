/*
 * Shows a user's current investment records: a header with yesterday's income and three summary
 * figures, and a list of platforms. setViewData builds the adapter, the layout manager, the
 * summary items, the fading action bar and the number animator, and then starts a refresh.
 * loadListData asks getNewApi for a page with this fragment as callback, and loadSuccess or
 * loadFaile update the header and list. Pass mode masks the figures and is saved per selected
 * account through AccountBookHelper. The income text view's tag holds the latest income string, so
 * unmasking can replay it. Event bus events and becoming visible both trigger a refresh.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.AddCurrentTallyEvent;
import com.velsanor.app.entity.CurrentRecordResult;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.AccountBookHelper;
import com.velsanor.app.helper.ActionBarAlphaHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.RefreshCallback;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.ui.Activity.Tally.TallyPageAct;
import com.velsanor.app.ui.Adapter.New.CurrentRecordAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.BaseScaleHeaderRecyclerView;
import com.velsanor.app.util.NumberFormatUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.ParamsView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class CurrentRecordFragment extends RecyclerSimpleFragment<CurrentRecordAdapter> implements ParamsView, UserLogout, ClickItemListener<CurrentRecordResult.CurrentsBean>, RefreshCallback, ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

    @Bind(R.id.current_yesterday_income)
    TextView tvYesterdayIncome;
    @Bind(R.id.record_info)
    TextView tvInfo;
    @Bind(R.id.current_record_action_bar_layout)
    View vActionBar;
    @Bind(R.id.current_home_detail_view)
    InvestDetailView vDetail;
    @Bind(R.id.current_switch_pass_mode)
    TextView vSwitchShowMode;
    @Bind(R.id.current_record_top_layout)
    View vTopLayout;
    @Bind(R.id.current_record_internal_progress)
    ProgressBar vRefreshIndicator;

    /**
     * Set at the end of setViewData. setUserVisibleHint refreshes only after this, because the
     * views and adapter do not exist before then.
     */
    private boolean init;
    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public void loadListData() {
        // A null indicator means the views are not bound, so no request is sent.
        if (vRefreshIndicator != null){
            User user = getUser();
            // With no user logged in, the list is shown empty with its footer and no request is
            // made.
            if (user == null){
                vRefreshIndicator.setVisibility(View.GONE);
                setNomarlStatus();
                mAdapter.setHasFooter();
                mAdapter.clearData();
                mAdapter.notifyDataSetChanged();
                return;
            }
            vRefreshIndicator.setVisibility(View.VISIBLE);
            // The response comes back through loadSuccess or loadFaile with the type
            // "getCurrentRecordList".
            getNewApi().getCurrentRecordList(user.getUuid(), false, getCurrPage(), this);
        }
    }

    /**
     * Holds the last parsed response. onRefresh sets it to null before reloading.
     */
    CurrentRecordResult result;
    /**
     * Added as a scroll listener in setViewData. Its bottom, top and height are measured once,
     * after the first successful load.
     */
    ActionBarAlphaHelper mActionBarAlphaHelper;
    private ColorDrawable actionBarColor;

    @Override
    public void loadSuccess(String type, String status, String msg) {
        // Ignores callbacks that arrive after the views are gone.
        if (vRecyclerView == null || invalidSelf()) return;
        if ("getCurrentRecordList".equals(type)){
            CurrentRecordResult result = CurrentRecordResult.parseObject(msg, CurrentRecordResult.class);
            if (result == null) return;
            this.result = result;
            // The indices follow the order in which setViewData added the items, so index 0 gets
            // totalMoney, index 1 accruedInterest and index 2 totalYearRate.
            List<DetailItem> items = vDetail.getItems();
            items.get(1).setValue(result.accruedInterest);
            items.get(0).setValue(result.totalMoney);
            items.get(2).setValue(result.totalYearRate);
            // When unmasked, the income animates now (startNumberAnim also stores the tag). When
            // masked, it is only stored in the tag, so a later unmask can animate it.
            if (!vDetail.isPassMode) {
                vDetail.invalidate();
                startNumberAnim(result.totalYdInterest);
            }else{
                tvYesterdayIncome.setTag(result.totalYdInterest);
            }

            tvInfo.setText("在投平台(" + result.count + ")");
            // A refresh replaces the list, and other pages are appended.
            if (isRefresh()){
                mAdapter.clearData();
            }
            mAdapter.append(result.appCurrents);
            // The footer is shown only when no record has been loaded.
            if (mAdapter.getList().size() == 0){
                mAdapter.setHasFooter();
            }else{
                mAdapter.setNoFooter();
            }
            // A bottom of 0 means the header has not been measured yet. The 600 ms delay lets
            // layout finish first. For example, a top layout bottom of 600 px and an action bar
            // height of 150 px give bottom 450, height 150 and top 300.
            if (mActionBarAlphaHelper.bottom == 0) {
                AndroidUtil.runDelayOperator(new Runnable() {
                    @Override
                    public void run() {
                        if (invalidSelf()) return;
                        View headerView = mLayoutManager.findViewByPosition(0);
                        // If the header row is not attached, the values stay 0 and the next
                        // successful load tries again.
                        if (headerView != null) {
                            int bottom = vTopLayout.getBottom();
                            int offset = vActionBar.getHeight();
                            mActionBarAlphaHelper.bottom = bottom - offset;
                            mActionBarAlphaHelper.height = offset;
                            mActionBarAlphaHelper.top = mActionBarAlphaHelper.bottom - offset;
                        }
                    }
                }, 600);
            }
            vRefreshIndicator.setVisibility(View.GONE);
            setNomarlStatus();
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadSuccess(String type, String entity) {

    }

    @Override
    public void loadFaile(String type, String msg) {
        // On failure the current list stays as it is, and only a hint is shown and the indicator
        // hidden.
        if (vRecyclerView == null || invalidSelf()) return;
        HintPopup.showHint(vRecyclerView,msg);
        vRefreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.current_record_layout);
    }

    @OnClick({R.id.add_current_tally_menu,R.id.action_bar_back, R.id.current_switch_pass_mode, R.id.record_info, R.id.current_record_action_bar_layout})
    public void click(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.record_info:
                // Without a logged-in user this opens the login screen, otherwise the history
                // screen.
                if (!invalidSelf() && EntityFactory.getEntity(User.class) == null){
                    UserHelper.openLogin((BaseAppCompatActivity) getActivity());
                }else {
                    openFragmentLeft(new CurrentHistoryFragment());
                }
                break;
            case R.id.current_switch_pass_mode:{
                // Selected means masked. The choice is saved for the currently selected account
                // id.
                boolean selected = !v.isSelected();
                v.setSelected(selected);
                vDetail.isPassMode = selected;
                vDetail.invalidate();
                AccountBookHelper.getInstance().setP2pCurrPassMode(AccountBookHelper.getInstance().selectAccountId, selected);
                if (selected) {
                    // A running count-up must stop, or its updates would overwrite the mask text.
                    if (numberAnim != null && numberAnim.isRunning()){
                        numberAnim.cancel();
                    }
                    tvYesterdayIncome.setText("****");

                }else {
                    // Unmasking replays the stored income. With no String tag, the mask text stays
                    // on screen.
                    Object tag = tvYesterdayIncome.getTag();
                    if (tag == null || !(tag instanceof String)) break;
                    startNumberAnim((String) tag);
                }
                break;
            }
            case R.id.add_current_tally_menu:
                // A non-null result means a user is available. The analytics call runs either way.
                if (requestUserOrLogin() != null) {
                    TallyPageAct.start(TallyPageAct.class, 1);
                }
                analyzeUtil.analyze(getActivity(),"205");
                break;

        }
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The adapter receives the recycler's parent and the header view found in the layout.
        mAdapter =new CurrentRecordAdapter(getContext(),(View) vRecyclerView.getParent(), findView(R.id.current_record_header));
        mAdapter.setItemClickListener(this);
        vRecyclerView.addItemDecoration(new RecyclerDivider(getContext(), LinearLayoutManager.VERTICAL).setBgColor(0x66CCCCCC));
        // Children get full width and wrap-content height by default.
        mLayoutManager = new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        vRecyclerView.setLayoutManager(mLayoutManager);
        vRecyclerView.setAdapter(mAdapter);

        // The layout's recycler must be a BaseScaleHeaderRecyclerView, or this cast fails. It gets
        // the top layout as its header and this fragment as its RefreshCallback, which is how
        // requestRefresh is reached.
        BaseScaleHeaderRecyclerView rv = (BaseScaleHeaderRecyclerView) vRecyclerView;
        rv.layoutManager = (LinearLayoutManager) mLayoutManager;
        rv.headerView = vTopLayout;
        rv.headerHeight = getResources().getDimensionPixelSize(R.dimen.home_page_top_height);
        rv.callback = this;
        onRefresh();

        setSimplePage();

        int tableSize = ViewUtils.DIP2PX(getActivity(), 12);
        vDetail.setTableSize(tableSize);
        int valueSize = ViewUtils.DIP2PX(getActivity(), 14);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(Color.WHITE);
        List<DetailItem> list = new ArrayList<>();
        // The three fractional arguments add up to 1.00.
        DetailItem item = new DetailItem("总资产", Color.WHITE, 0.34f);
        list.add(item);
        item = new DetailItem("累计收益", Color.WHITE, 0.33f);
        list.add(item);
        item = new DetailItem("综合年化", Color.WHITE, 0.33f);
        list.add(item);
        vDetail.setItems(list);
        vDetail.drawReverse();

        // Restores the saved mask for the selected account before any data arrives.
        if (AccountBookHelper.getInstance().p2pCurrPassMode(AccountBookHelper.getInstance().selectAccountId)) {
            vDetail.isPassMode = true;
            tvYesterdayIncome.setText("****");
            vSwitchShowMode.setSelected(true);
        }
        init = true;

        // The action bar starts fully transparent, and mActionBarAlphaHelper changes the
        // drawable's alpha as the list scrolls.
        actionBarColor = new ColorDrawable(getResources().getColor(R.color.action_bar_blue));
        actionBarColor.setAlpha(0);
        vActionBar.setBackgroundDrawable(actionBarColor);
        mActionBarAlphaHelper = new ActionBarAlphaHelper(actionBarColor);
        mActionBarAlphaHelper.mLayoutManager = (LinearLayoutManager) mLayoutManager;
        vRecyclerView.addOnScrollListener(mActionBarAlphaHelper);

        // The animator is created without values. startNumberAnim sets the range before each
        // start, and each update writes the formatted value into the income text.
        numberAnim = ValueAnimator.ofFloat().setDuration(800);
        numberAnim.addUpdateListener(this);
        numberAnim.addListener(this);
    }

    @Override
    public void onRefresh() {
        result = null;
        super.onRefresh();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void clickItem(CurrentRecordResult.CurrentsBean data, int position) {
        openFragmentLeft(PlatCurrentFragment.newInstance(data.platName, data.myPlatID));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after setup reloads the user and the list.
        if (init && isVisibleToUser){
            updateUser();
            onRefresh();
        }
    }

    @Override
    public void logout() {
        // Resets the header to zeros, unmasks it and empties the list. The saved per-account mask
        // flag is not written here.
        vSwitchShowMode.setSelected(false);
        // The tag is set as well, so a later unmask shows 0.00 and not the old income.
        tvYesterdayIncome.setTag("0.00");
        tvYesterdayIncome.setText("0.00");
        List<DetailItem> items = vDetail.getItems();
        items.get(0).setValue("0.00");
        items.get(1).setValue("0.00");
        items.get(2).setValue("0.00%");
        tvInfo.setText("在投平台(0)");
        vDetail.isPassMode = false;
        vDetail.invalidate();

        mAdapter.clearData();
        mAdapter.setHasFooter();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Subscribe
    public void handlerDeleteOperator(InvestRecordDeleteSuccessEvent event){
        // Deleting or changing a record reloads the list, while AddCurrentTallyEvent below closes
        // this screen.
        onRefresh();
    }

    @Subscribe
    public void handlerRecordModify(ModifyInvestEvent event){
        onRefresh();
    }

    @Subscribe
    public void handlerP2PTally(AddCurrentTallyEvent event){
        finish();
    }

    @Override
    public void requestRefresh() {
        // With no user this opens the login screen. Otherwise it takes the same refresh path as
        // becoming visible.
        if (!invalidSelf() && EntityFactory.getEntity(User.class) == null){
            UserHelper.openLogin((BaseAppCompatActivity) getActivity());
        }else {
            setUserVisibleHint(true);
        }
    }

    private ValueAnimator numberAnim;

    /**
     * Empty input does nothing. A positive value on a shown view counts up from 6% of itself over
     * 800 ms, for example "12.50" goes from 0.75 to 12.50. Other values are formatted directly.
     * Unparseable input is shown raw. The tag takes every non-empty value.
     */
    private void startNumberAnim(String info) {
        if (TextUtils.isEmpty(info)) return;
        tvYesterdayIncome.setTag(info);
        try {
            if (tvYesterdayIncome.isShown()) {
                float v = Float.valueOf(info);
                if (v > 0){
                    numberAnim.setFloatValues(0.06f * v, v);
                    numberAnim.start();
                    return;
                }
            }
            tvYesterdayIncome.setText(NumberFormatUtil.format(info));
        }catch (Exception e){
            tvYesterdayIncome.setText(info);
            return;
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Updates can still arrive after unbind has cleared the view, so the null check prevents a
        // crash.
        if (tvYesterdayIncome != null) {
            tvYesterdayIncome.setText(NumberFormatUtil.format(animation.getAnimatedValue()));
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
}
