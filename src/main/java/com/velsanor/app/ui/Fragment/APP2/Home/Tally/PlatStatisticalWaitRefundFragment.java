/*
 * Shows refund records for one platform as a two-page pager with a tab strip, under a header that
 * shows the pending and received amounts. Item clicks from the pages open an action sheet whose
 * options depend on the record's status. Each choice either opens a detail screen, hands a copy of
 * the record to a modify screen through EntityFactory, or asks the server to change the status.
 * Replies come back through loadSuccess, loadFaile and changeReocrdSuccess, which refresh the
 * visible page. The isRefundData flag marks that a refresh is still owed, and the next page switch
 * carries it out.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.PlatStatiRefundResult;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Fragment.PagerFragment;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.SimpleTabLayout;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;

import java.util.ArrayList;

public class PlatStatisticalWaitRefundFragment extends PagerFragment implements SimpleTabLayout.TabChangeListener
        , ClickItemListener<PlatStatiRefundResult.RefundBean>, ActionSheetPopup.clickItemListener, NewBaseView, IChangeRefundRecordView {
    /**
     * The list order fixes the page indexes: index 0 is PlatStatiPage1Fragment and index 1 is
     * PlatStatiPage2Fragment. getDefaultIndex therefore opens on the first.
     */
    @Override
    protected ArrayList<Fragment> getFragments() {
        ArrayList<Fragment> fragments = new ArrayList<>(2);
        PlatStatiPage1Fragment fragment1 = new PlatStatiPage1Fragment();
        fragments.add(fragment1);
        PlatStatiPage2Fragment fragment2 = new PlatStatiPage2Fragment();
        fragments.add(fragment2);
        return fragments;
    }

    @Override
    protected int getViewPagerID() {
        return R.id.viewpager;
    }

    @Override
    protected int getDefaultIndex() {
        return 0;
    }

    @Override
    protected View[] createIndicatorViews(LinearLayout linearLayout, int i) {
        return new View[0];
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The arguments come from newInstance. Without them, mId stays null and the title view
        // keeps its layout text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mId = bundle.getString("id");
            tvTitle.setText(bundle.getString("title"));
        }

        // There are two blank tab titles, one for each page returned by getFragments.
        String[] strings = new String[]{"", ""};
        vTabLayout.setTables(strings);
        // Tab taps reach tabChange, which moves the pager with a smooth scroll.
        vTabLayout.setupWithViewPager(myVP);
        vTabLayout.setTabChangeListener(this);
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.plat_stati_wait_refund);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    public static PlatStatisticalWaitRefundFragment newInstance(String id, String title) {
        PlatStatisticalWaitRefundFragment fragment = new PlatStatisticalWaitRefundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void tabChange(SimpleTabLayout simpleTabLayout, int oldPosition, int newPosition) {
        myVP.setCurrentItem(newPosition, true);
    }

    @Override
    public boolean canChangePage(int newPosition) {
        return true;
    }

    @OnClick(R.id.action_bar_back)
    public void click(View btn) {
        switch (btn.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    private String mId;

    /**
     * Returns the id read in setViewData, which is null before that or when no arguments were
     * given.
     */
    public String getPlatID() {
        return mId;
    }

    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.wait_refund)
    TextView tvWaitRefund;
    @Bind(R.id.tabLayout)
    SimpleTabLayout vTabLayout;
    @Bind(R.id.already_refund)
    TextView tvAlreadyRefund;

    ForegroundColorSpan orangeSp = new ForegroundColorSpan(0xfff65e2f);
    ForegroundColorSpan blueSp = new ForegroundColorSpan(0xff2fb2f6);
    /**
     * Each prefix is three characters long, two characters plus a space. fillPlatInfo relies on
     * that length to cut and colour only the amount.
     */
    SpannableStringBuilder waitRefundSp = new SpannableStringBuilder("待收 ");
    SpannableStringBuilder alreadyRefundSp = new SpannableStringBuilder("已收 ");

    /**
     * The builders are reused on every call. The old amount after index 3 is deleted, the new one
     * appended, and the colour span set over it. For example, a waitRefund of "120.00" gives a
     * text of length 9 with the span covering 3 to 9.
     */
    public void fillPlatInfo(String waitRefund
            , String alreadyRefund) {
        waitRefundSp.delete(3, waitRefundSp.length());
        waitRefundSp.append(waitRefund);
        waitRefundSp.setSpan(orangeSp, 3, waitRefundSp.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvWaitRefund.setText(waitRefundSp);
        alreadyRefundSp.delete(3, alreadyRefundSp.length());
        alreadyRefundSp.append(alreadyRefund);
        alreadyRefundSp.setSpan(blueSp, 3, alreadyRefundSp.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAlreadyRefund.setText(alreadyRefundSp);
    }

    private ActionSheetPopup mPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    private PlatStatiRefundResult.RefundBean mClickEntity;

    @Override
    public void clickItem(PlatStatiRefundResult.RefundBean refundBean, int pos) {
        // The clicked record is kept because getActionItems and clickOtherBtn both work on it
        // after the sheet closes.
        mClickEntity = refundBean;
        if (mPopup == null) {
            mPopup = new ActionSheetPopup(getActivity());
        }
        // Items are rebuilt on every click because the allowed actions depend on the status of the
        // record just clicked.
        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(vTabLayout, this);
    }

    /**
     * The four items are created once and cached. Each call then returns a fresh array of the ones
     * that fit mClickEntity's status, or null when no branch matches. The tags UN_BACKED and
     * BACKED are sent to the server as the new status, while Modify and Show are handled locally.
     */
    ActionSheetPopup.ActionItem[] getActionItems() {
        if (mActionItems == null) {
            mActionItems = new ActionSheetPopup.ActionItem[4];
            ActionSheetPopup.ActionItem item = new ActionSheetPopup.ActionItem("未回款", "UN_BACKED");
            mActionItems[0] = item;
            item = new ActionSheetPopup.ActionItem("已回款", "BACKED");
            mActionItems[1] = item;
            item = new ActionSheetPopup.ActionItem("修改", "Modify");
            mActionItems[2] = item;
            item = new ActionSheetPopup.ActionItem("查看详情", "Show");
            mActionItems[3] = item;
        }
        //未回款或坏账的，可以设置为已回款、修改、查看详情；提前回款或已转让的，只能修改、查看详情；已回款的，可以设置为未回款、修改、查看详情
        ActionSheetPopup.ActionItem[] actionItems;
        if (mClickEntity.isUnBacked() || mClickEntity.isBadDebts()) {
            actionItems = new ActionSheetPopup.ActionItem[3];
            actionItems[0] = mActionItems[1];
            actionItems[1] = mActionItems[2];
            actionItems[2] = mActionItems[3];
        } else if (mClickEntity.isAheadRefund == 1 || mClickEntity.isTransfered()) {
            actionItems = new ActionSheetPopup.ActionItem[2];
            actionItems[0] = mActionItems[2];
            actionItems[1] = mActionItems[3];
        } else if (mClickEntity.isBacked()) {
            actionItems = new ActionSheetPopup.ActionItem[3];
            actionItems[0] = mActionItems[0];
            actionItems[1] = mActionItems[2];
            actionItems[2] = mActionItems[3];

        } else {
            actionItems = null;
        }
        return actionItems;
    }

    @Override
    public void clickCancenBtn() {

    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem actionItem) {
        if (mClickEntity == null) return;
        if (mClickEntity == null) return;
        if ("Show".equals(actionItem.mTag)) {
            // Opens the detail activity, keyed by the record's investRecordID.
            ActivityManager.StartActivity(RefundDetailActivity.class,
                    RefundDetailActivity.createParams(mClickEntity.investRecordID));
        } else if ("Modify".equals(actionItem.mTag)) {
            // The record's fields are copied into a new bean and parked in EntityFactory.
            // setUserVisibleHint removes it later and, if it is still there, sends the modify
            // request. refundRecordID becomes a String by concatenation.
            WaitRefundDetailResult.WaitRefundDetailBean entity = new WaitRefundDetailResult.WaitRefundDetailBean();
            entity.platName = mClickEntity.platName;
            entity.principal = mClickEntity.principal;
            entity.dueInterest = mClickEntity.dueInterest;
            entity.returnDate = mClickEntity.returnDate;
            entity.refundRecordID = mClickEntity.refundRecordID + "";
            entity.deductCash = mClickEntity.deductCash;
            EntityFactory.AddEntity(entity);
            ActivityManager.OpenFragmentUp((BaseAppCompatActivity) getActivity(), new ModifyRefundFragment());
        } else {
            // The status on the local bean changes at once, before the server replies. The reply
            // returns to loadSuccess under the tag changeTodayRefundStatus.
            mClickEntity.status = actionItem.mTag;
            getNewApi()
                    .changeTodayRefundStatus(getUser().getUuid(), new String[]{mClickEntity.refundRecordID + ""}
                            , actionItem.mTag, this);
        }
        mPopup.dismiss();
    }

    @Override
    public void loadSuccess(String tag, String msg) {
        // These guards stop work once the fragment is invalid or its views have been unbound,
        // since unbind nulls vTabLayout.
        if (invalidSelf()) return;
        if (vTabLayout == null) return;
        if ("changeTodayRefundStatus".equals(tag)) {
            HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
            if (result == null) return;
            if (result.bizSuccess) {
                // The visible page is refreshed now. The flag leaves the other page to be
                // refreshed when it is next selected.
                isRefundData = true;
                BaseFragment fragment = (BaseFragment) getShowFragment();
                if (fragment != null) {
                    // Any page that is not PlatStatiPage1Fragment is cast to
                    // PlatStatiPage2Fragment, which holds because getFragments creates only those
                    // two.
                    if (fragment instanceof PlatStatiPage1Fragment) {
                        ((PlatStatiPage1Fragment) fragment).requestRefreshData(true);
                    } else {
                        ((PlatStatiPage2Fragment) fragment).requestRefreshData(true);
                    }
                }
            } else {
                // A business-level failure is reported through the same hint popup as a request
                // failure, using the server's errorMsg.
                loadFaile(tag, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String s, String msg) {
        if (invalidSelf()) return;
        if (vTabLayout == null) return;
        HintPopup.showHint(vTabLayout, msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {

    }

    /**
     * Set when page data is known to be stale. onPageSelected clears it after refreshing the page
     * that was switched to.
     */
    private boolean isRefundData;

    @Override
    public void onPageSelected(int position) {
        // The flag is used up on the first page switch, so only one switch refreshes.
        if (isRefundData) {
            isRefundData = false;
            BaseFragment fragment = (BaseFragment) getShowFragment();
            if (fragment != null) {
                if (fragment instanceof PlatStatiPage1Fragment) {
                    ((PlatStatiPage1Fragment) fragment).requestRefreshData(false);
                } else {
                    ((PlatStatiPage2Fragment) fragment).requestRefreshData(false);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the fragment is attached, and it can also change to hidden;
        // neither case has any work to do.
        if (getActivity() == null) return;
        if (!isVisibleToUser) return;
        // Removing the bean uses up the hand-off from the Modify action. When one is present, the
        // modify request is sent instead of a refresh, and its success lands in
        // changeReocrdSuccess.
        WaitRefundDetailResult.WaitRefundDetailBean entity = EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);
        if (entity != null) {
            TallyPresenterImpl.getInstance()
                    .modifyConstantRefundRecord(getUser().getUuid(), entity.interest, entity.returnDate
                            , entity.principal, entity.refundRecordID, this);
        } else {
            //这里刷新数据
            BaseFragment fragment = (BaseFragment) getShowFragment();
            if (fragment != null) {
                if (fragment instanceof PlatStatiPage1Fragment) {
                    ((PlatStatiPage1Fragment) fragment).requestRefreshData(false);
                } else {
                    ((PlatStatiPage2Fragment) fragment).requestRefreshData(false);
                }
            }
            // After the visible page is refreshed, the flag makes the other page refresh on the
            // next switch too.
            isRefundData = true;
        }
    }

    /**
     * Called after modifyConstantRefundRecord succeeds, with this fragment as its view. It
     * refreshes only the visible page and leaves isRefundData untouched.
     */
    @Override
    public void changeReocrdSuccess() {
        if (invalidSelf()) return;
        if (vTabLayout == null) return;
        BaseFragment fragment = (BaseFragment) getShowFragment();
        if (fragment != null) {
            if (fragment instanceof PlatStatiPage1Fragment) {
                ((PlatStatiPage1Fragment) fragment).requestRefreshData(false);
            } else {
                ((PlatStatiPage2Fragment) fragment).requestRefreshData(false);
            }
        }
    }
}
