/*
 * Shows one investment record: its summary values, the list of refund terms, a refund status
 * badge, a tag chip and a star. From this screen the user can change a term's status, record an
 * early refund or debt transfer, modify a term, edit the tag, star the record or delete it.
 * setViewData reads the record id from the intent, requests the detail with getInvestDetail, binds
 * the views and builds the list. loadSuccess fills every view from the InvestDetailResult and
 * keeps that result in mResult. Status changes, early refunds and record modifications each end in
 * a fresh getInvestDetail call, which redraws the screen.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.InvestRecordDeleteSuccessEvent;
import com.velsanor.app.entity.Event.ModifyInvestEvent;
import com.velsanor.app.entity.InvestDetailResult;
import com.velsanor.app.entity.InvestRecord_Result;
import com.velsanor.app.entity.TagsResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.WaitRefundDetailResult;
import com.velsanor.app.entity.monthRefundRecordResult;
import com.velsanor.app.entity.todayRefundRecordResult;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Activity.App2.SimpleActivity;
import com.velsanor.app.ui.Adapter.New2.Tally.RefundTermAdapter;
import com.velsanor.app.ui.Fragment.APP2.Home.TagManagerFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.TagPopup;
import com.velsanor.app.ui.widget.Popup.aheadRefundPopup;
import com.velsanor.app.ui.widget.view.GuideView;
import com.velsanor.app.ui.widget.view.RectView;
import com.velsanor.app.ui.widget.view.simpleProgress;
import com.velsanor.app.view.IChangeRefundRecordView;
import com.velsanor.app.view.InvestRecordView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.TodayRefundView;
import com.velsanor.app.view.changeTallyAeadView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class RefundDetailActivity extends SimpleActivity implements NewBaseView ,
                                                SubmitCancelListener,
                                                ClickItemListener<InvestDetailResult.RefundRecordBean>,
                                                ActionSheetPopup.clickItemListener,
                                                PopupListener,
                                                changeTallyAeadView,
                                                TodayRefundView,
                                                InvestRecordView,
                                                IChangeRefundRecordView
{
    /**
     * Set in setViewData only when the intent carries a record id. submitListener checks it for
     * null, but the other callers use it directly.
     */
    TallyPresenterImpl mPresenter;
    /**
     * Every API and presenter call sends this user's uuid.
     */
    private User mUser;
    /**
     * Thirteen detail values. Indices 0..12 line up with the values array in loadSuccess, from
     * investMoney at 0 to repayMentType at 12.
     */
    @Bind({R.id.text1, R.id.text2 , R.id.text3, R.id.text4 ,
            R.id.text5, R.id.text6 , R.id.text7, R.id.text8 ,
            R.id.text9,R.id.text10, R.id.text11,R.id.text12,
            R.id.invest_refund_type})
    TextView[] tvs;
    @Bind(R.id.total_money)TextView tvTotalMoney;
    @Bind(R.id.refund_trem)TextView tvRefundTerm;
    @Bind(R.id.year)TextView tvYear;
    @Bind(R.id.refund_progress)simpleProgress vProgress;
    @Bind(R.id.edit_tag)RectView vEditTag;
    @Bind(R.id.star_hint_text)TextView tvStarHintText;
    @Bind(R.id.header)View vHeader;
    @Bind(R.id.recycler_id)RecyclerView rv;
    @Bind(R.id.refund_status_bg)ImageView ivRefundStatus;
    @Bind(R.id.guide)GuideView vGuide;
    @Bind(R.id.operator_star)ImageView vOperatorStar;
    @Bind(R.id.star_hint_layout) View vStarHintLayout;
    /**
     * Built with vHeader as its header view, so the summary block scrolls together with the refund
     * terms.
     */
    RefundTermAdapter mAdapter;
    @Bind(R.id.action_bar_title)TextView tvTitle;

    /**
     * Created on the first term click and reused for later clicks.
     */
    private ActionSheetPopup mPopup;
    /**
     * Holds the six actions, built once in getActionItems. Each status-specific subset reuses
     * these same objects.
     */
    private ActionSheetPopup.ActionItem[] mActionItems;
    /**
     * Shared by the early-refund and debt-transfer actions. Its style is set again before each
     * showing, so one instance serves both.
     */
    private aheadRefundPopup mAheadRefundPopup;//提前回款UI
    private int mInvestRecordId;
    /**
     * The term the user tapped last. getActionItems, clickOtherBtn and submit read it, so they
     * only work after clickItem has set it.
     */
    private InvestDetailResult.RefundRecordBean mClickEntity;
    /**
     * Must be set before handlerTag runs, because handlerTag sends this id in updateInvestTag.
     */
    private String mTagID;
    private TagPopup mTagPopup;
    /**
     * Null until the first successful detail response. The star and modify actions check it before
     * use.
     */
    private InvestDetailResult mResult;

    @Override
    public void setViewData() {
        super.setViewData();
        Bundle bundle = getIntent().getExtras();
        // Without an investRecordID extra, nothing is bound, loaded or configured, and every bound
        // field stays null.
        if(bundle != null && bundle.containsKey("investRecordID")) {
            mUser = requestUser();
            mInvestRecordId = bundle.getInt("investRecordID");
            // This request is sent before ButterKnife.bind. A response that arrives while tvYear
            // is still null is dropped by loadSuccess.
            getNewApi().getInvestDetail(mUser.getUuid(), mInvestRecordId, this);
            ButterKnife.bind(this);
            // The header is detached from the inflated layout so the adapter can place it as a
            // list row; a view can have only one parent.
            ViewUtils.removeSelfFromParent(vHeader);
            mAdapter = new RefundTermAdapter(this, vHeader);
            mAdapter.setItemClickListener(this);
            // Overridden so that rows without their own layout params fill the width and wrap
            // their height.
            rv.setLayoutManager(new LinearLayoutManager(this){
                @Override
                public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                    return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            });
            rv.setAdapter(mAdapter);
            rv.addItemDecoration(new RecyclerDivider(this, 1).setBgColor(0xffcccccc).filterTop());
            mPresenter =  TallyPresenterImpl.getInstance();
            // Styles vEditTag as the outlined "add tag" button. Its width is the measured text
            // width plus 10dp, and its height is 26dp.
            vEditTag.antLineW = ViewUtils.SP2PX(this, 1);
            vEditTag.setText("添加标签");
            vEditTag.setTextConfig(0xFFCCCCCC, ViewUtils.SP2PX(this, 12));//字体颜色字体大小
            vEditTag.setColor(0xFF4F4F4F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) vEditTag.getLayoutParams();
            params.width = (int) (vEditTag.getMeasureTextWidth() + ViewUtils.DIP2PX(this ,10));
            params.height = ViewUtils.DIP2PX(this ,26);
            vEditTag.setAntLine();
            vEditTag.invalidate();
            // The star guide is shown only while the preference says so. Otherwise it is removed
            // and vGuide is set to null, which click treats as "guide already gone".
            if (UserSettingPreference.showStarGuide(this)) {
                vGuide.createStarGuide();
                vGuide.startAlphaAnim();
            }else{
                ViewUtils.removeSelfFromParent(vGuide);
                vGuide = null;
            }
        }
    }

    @Override
    public boolean isBindEventBusHere() {
        // Returning true is what lets modifyInvestSuccess receive events through EventBus.
        return true;
    }

    @Subscribe
    public void modifyInvestSuccess(ModifyInvestEvent event){
        // Any ModifyInvestEvent closes this screen.
        finish();
    }

    @Override
    public View getContentView() {
        // Inflated without a parent; the base activity decides where the view goes.
        return View.inflate(this, R.layout.new_refund_detail_layout ,null);
    }

    @Override
    protected void onDestroy() {
        if(mAheadRefundPopup != null){
            mAheadRefundPopup = null;
        }
        mPopup = null;
        // Once unbound, tvYear is null, and loadSuccess and changeReocrdSuccess use that to ignore
        // responses that arrive late.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Builds the extras that setViewData expects; the "investRecordID" key must match the one read
     * there.
     */
    public static Bundle createParams(int id){
        Bundle bundle = new Bundle();
        bundle.putInt("investRecordID" , id);
        return bundle;
    }

    @Override
    public void loadSuccess(String type , String msg) {
        // Only getInvestDetail responses are handled here, and only while views are bound;
        // responses of any other type return at once.
        if(tvYear == null || !"getInvestDetail".equals(type))return;
        InvestDetailResult result = InvestDetailResult.parseObject(msg,InvestDetailResult.class);
        mResult = result;
        // A response without bizSuccess goes to loadFaile with the server's errorMsg.
        if(result.bizSuccess){
            // The term list is replaced as a whole, not merged.
            mAdapter.clearData();
            mAdapter.append(result.refundRecordNewList);
            mAdapter.notifyDataSetChanged();
            // Only these four statuses set the badge. Any other status, such as UN_BACKED, leaves
            // whatever background an earlier response set.
            if("BACKED".equals(result.refundStatus) || "AHEAD_REFUND".equals(result.refundStatus)){
                ivRefundStatus.setBackgroundResource(R.mipmap.big_record_backed_status_bg);
            }else if("BAD_DEBTS".equals(result.refundStatus)){
                ivRefundStatus.setBackgroundResource(R.mipmap.big_record_bad_status_bg);
            }else if("TRANSFERED".equals(result.refundStatus)){
                ivRefundStatus.setBackgroundResource(R.mipmap.big_record_transfered_status_bg);
            }
            tvTitle.setText(result.platName);
            String[] values = new String[]{
                    result.investMoney,
                    result.limitTime,
                    result.investDate,
                    result.interest,
                    result.rate,
                    result.valueDate,
                    result.totalIncome,
                    result.investPrize,
                    result.manageFee,
                    result.cashBack,
                    result.deductCash,
                    result.remark,
                    result.repayMentType
            };
            // Runs tvs.length (13) times, so values must have at least 13 entries in the same
            // order as tvs.
            for (int i = 0 , size = tvs.length; size > i ; i++) {
                tvs[i].setText(values[i]);
            }
            // "-" marks an empty value. The row holding tvs[9] is hidden only when both cash back
            // and deduct cash are "-". Otherwise each of the two is drawn grey when "-" and
            // highlighted when it has a value, and the prize in tvs[7] follows the same rule.
            final boolean isEmptyCashBack = "-".equals(result.cashBack);
            final boolean isEmptyDeductCash = "-".equals(result.deductCash);
            final boolean isEmptyPrize =  "-".equals(result.investPrize);
            final boolean isEmptyRemark = "-".equals(result.remark);
            if(isEmptyCashBack && isEmptyDeductCash) {
                ((View)tvs[9].getParent()).setVisibility(View.GONE);
            }else{
                ((View)tvs[9].getParent()).setVisibility(View.VISIBLE);
                tvs[9].setTextColor(isEmptyCashBack ? 0xFF4F4F4F : 0xFFF65E2F);
                tvs[10].setTextColor(isEmptyDeductCash ? 0xFF4F4F4F : 0xFFF65E2F);
            }
            tvs[7].setTextColor(isEmptyPrize ? 0xFF4F4F4F : 0xFFF65E2F);
            //remark 有可能为空
            ViewUtils.hideView(((View)tvs[11].getParent()) , isEmptyRemark);
            tvTotalMoney.setText(result.waitTotalMoney);
            tvRefundTerm.setText(result.currentTerm);
            tvYear.setText(result.totalYearRate);
            // The tag chip is drawn only for a non-empty id other than "0". Because handlerTag
            // also sends updateInvestTag, every reload of a tagged record sends that call again.
            if(!TextUtils.isEmpty(result.investTagID) && !"0".equals(result.investTagID)){
                mTagID = result.investTagID;
                handlerTag(result.tagColor,result.tagName);
            }
            vOperatorStar.setBackgroundResource(result.isStar() ? R.mipmap.yellow_star_select_icon : R.mipmap.gray_star_normal_icon);
            //320/480
            String[] terms = result.currentTerm.split("/");
            // split always returns at least one element, so this check always passes. For "3/12"
            // the progress becomes 3 of 12. A value with no "/" or with a non-numeric part throws
            // inside the try, and the progress stays as it was.
            if(terms != null && terms.length > 0) {
                try {
                    vProgress.setProgress(Integer.valueOf(terms[0]), Integer.valueOf(terms[1]));
                } catch (Exception e) {
                }
            }
        }else {
            loadFaile(type, result.errorMsg);
        }

    }

    /**
     * Shows the tag as a chip at index 0 of vEditTag's parent and sends mTagID to the server. If
     * the first child is vEditTag itself, there is no chip yet, so one is created with a
     * click-to-delete handler. Otherwise the existing chip is recoloured, relabelled and resized.
     * Either way, the vEditTag label then switches to the edit text.
     */
    void handlerTag(String tagColor ,String tagName){
        final ViewGroup layout = (ViewGroup) vEditTag.getParent();
        RectView first = (RectView) layout.getChildAt(0);
        if(first == vEditTag){
            first = new RectView(this);
            first.setColor(tagColor);
            first.setText(tagName);
            first.setTextConfig(0xffffffff, ViewUtils.SP2PX(this, 12));//字体颜色字体大小
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewUtils.DIP2PX(this , 26));
            final int margin = ViewUtils.DIP2PX(this ,8) ;
            final int delW =  ViewUtils.DIP2PX(this ,10);
            first.setDelStyle(delW,margin,ViewUtils.DIP2PX(this,1.3f));
            // The chip's width covers the delete padding three times, plus the text width and the
            // width of the delete mark.
            params.width = (int) (first.mDelPadding * 3 +first.getMeasureTextWidth() + first.mDelW);
            params.rightMargin = delW;
            layout.addView(first , 0 , params);
            // Tapping the chip removes it, asks the server to delete the tag and resets the label
            // to "添加标签". The next edit_tag click then opens the tag popup again. mTagID is left
            // unchanged.
            first.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout.removeViewAt(0);
                    getNewApi().delInvestTag(mUser.getUuid(),"" + mInvestRecordId,RefundDetailActivity.this);
                    vEditTag.setText("添加标签");
                    vEditTag.invalidate();
                }
            });
            getNewApi().updateInvestTag(mUser.getUuid(),mTagID ,""+ mInvestRecordId,this);
        }else{
            first.setColor(tagColor);
            first.setText(tagName);
            ViewGroup.MarginLayoutParams params =  (ViewGroup.MarginLayoutParams) first.getLayoutParams();
            params.width = (int) (first.mDelPadding * 3 +first.getMeasureTextWidth() + first.mDelW);
            first.requestLayout();
            layout.invalidate();
            getNewApi().updateInvestTag(mUser.getUuid(),mTagID ,""+ mInvestRecordId,this);
        }
        vEditTag.setText("编辑标签");
        vEditTag.invalidate();
    }

    @Override
    public void loadFaile(String type ,String msg) {
        // Failure hints are anchored to vProgress.
        HintPopup.showHint(vProgress, msg);
    }

    @OnClick({R.id.action_bar_back , R.id.action_bar_delete ,
               R.id.edit_mode_layout ,R.id.edit_tag ,
               R.id.guide ,
            R.id.operator_star})
    public void click(View view){
        // A single handler for every bound click, chosen by view id.
        switch (view.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.edit_mode_layout:
                ActivityManager.StartActivity(P2PTallyActivity.class ,P2PTallyActivity.createParams(mInvestRecordId));
                break;
            case R.id.action_bar_delete:
                // Asks for confirmation with this activity as listener. The record itself is
                // deleted in submitListener.
                HintPopup.showHint(view ,"确认删除?",this);
                break;
            case R.id.operator_star:
                if(mResult != null) {
                    // switchStarStatus returns a boolean that markStarAnim uses to choose the hint
                    // text and icon. markStarAnim then sends mResult.isStar to the server.
                    markStarAnim(mResult.switchStarStatus());
                    // Using the star dismisses the guide for good, through the preference.
                    if (vGuide != null) {
                        UserSettingPreference.hideStarGuide(this);
                        ViewUtils.removeSelfFromParent(vGuide);
                        vGuide = null;
                    }
                }
                break;
            case R.id.edit_tag:
                if(vEditTag != null){
                    // The choice follows the label text. "添加标签" opens the tag picker; any other
                    // label opens the tag manager. handlerTag and the chip's delete handler must
                    // keep setting exactly these strings.
                    if("添加标签".equals(vEditTag.mText)){
                        if(mTagPopup == null){
                            // The popup is built once. On submit, if nothing is selected the tag
                            // manager opens; otherwise mTagID is set first and then handlerTag
                            // draws and saves the tag.
                            mTagPopup = new TagPopup(this, new PopupListener() {
                                @Override
                                public void submit() {
                                    mTagPopup.dismiss();
                                    TagsResult.Tag tag = mTagPopup.getSelectTag();
                                    if(tag == null){
                                        openFragmentLeft(new TagManagerFragment());
                                    }else{
                                        mTagID = tag.investTagID;
                                        handlerTag(tag.tagColor , tag.tagName);
                                    }
                                }

                                @Override
                                public void cancel() {
                                    
                                }
                            });
                        }
                        mTagPopup.showPopup(tvTitle);
                    }else {
                        openFragmentLeft(new TagManagerFragment());
                    }
                }
                break;
            case R.id.guide:
                // Tapping the guide also hides it for good.
                UserSettingPreference.hideStarGuide(this);
                ViewUtils.removeSelfFromParent(vGuide);
                vGuide = null;
                break;
        }
    }

    @Override
    public void showLoading() {
        
    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(vProgress, msg);
    }

    @Override
    public void clickItem(InvestDetailResult.RefundRecordBean bean , int position) {
        mClickEntity = bean;
        if(mPopup == null){
            mPopup = new ActionSheetPopup(this);
        }
        mPopup.HandlerItem(getActionItems());
        mPopup.ShowPopup(tvTitle , this);
    }

    /**
     * Picks actions by term status. Unbacked gets indices 1–5. Backed gets 0, 2 and 5. Bad debts
     * gets 0, 1 and 5. Transferred or early-refunded terms get only 5 ("修改"). Any other status
     * returns null.
     */
    ActionSheetPopup.ActionItem[] getActionItems(){
        if(mActionItems == null){
            mActionItems = new ActionSheetPopup.ActionItem[6];
            mActionItems[0] = new ActionSheetPopup.ActionItem("未回款","UN_BACKED");
            mActionItems[1] = new ActionSheetPopup.ActionItem("已回款" ,"BACKED");
            mActionItems[2] = new ActionSheetPopup.ActionItem("坏账" ,"BAD_DEBTS");
            mActionItems[3] = new ActionSheetPopup.ActionItem("提前回款" ,"AheadRefund");
            mActionItems[4] = new ActionSheetPopup.ActionItem("债权转让" ,"DebtTransfer");
            mActionItems[5] = new ActionSheetPopup.ActionItem("修改" ,"Modify");
        }
        return mClickEntity.isUnBacked() ?
               new ActionSheetPopup.ActionItem[] {mActionItems[1] , mActionItems[2] ,mActionItems[3] , mActionItems[4] , mActionItems[5]} :
                mClickEntity.isBacked() ? new ActionSheetPopup.ActionItem[] {mActionItems[0] ,mActionItems[2] , mActionItems[5]} :
                mClickEntity.isBadDebts() ? new ActionSheetPopup.ActionItem[] {mActionItems[0] , mActionItems[1] , mActionItems[5]} :
                mClickEntity.isTransfered() || mClickEntity.isAheadRefund() ? new ActionSheetPopup.ActionItem[] {mActionItems[5]}
                : null;
    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        if("AheadRefund".equals(item.mTag)){
            if(mAheadRefundPopup == null){
               mAheadRefundPopup = new aheadRefundPopup(this, getSupportFragmentManager(),this);
            }
            mAheadRefundPopup.setAheadRefundStyle();
            mAheadRefundPopup.showPopup(rv);
        }else if("DebtTransfer".equals(item.mTag)){
            if(mAheadRefundPopup == null){
                mAheadRefundPopup = new aheadRefundPopup(this, getSupportFragmentManager(),this);
            }
            mAheadRefundPopup.setDebtTransferStyle();
            mAheadRefundPopup.showPopup(rv);
        }else if("Modify".equals(item.mTag)){
            if(mResult == null || mClickEntity == null)return;
            // The term is copied into a WaitRefundDetailBean and stored in EntityFactory, where
            // ModifyRefundFragment can reach it. returnSelf later removes it from there.
            WaitRefundDetailResult.WaitRefundDetailBean entity = new WaitRefundDetailResult.WaitRefundDetailBean();
            entity.platName = mResult.platName;
            entity.principal = mClickEntity.pricipal;
            entity.dueInterest = mClickEntity.totalIncome;
            entity.returnDate = mClickEntity.returnTime;
            entity.refundRecordID = mClickEntity.refundRecordID + "";
            entity.deductCash = mClickEntity.deductCash;
            EntityFactory.AddEntity(entity);
            ActivityManager.OpenFragmentUp(this , new ModifyRefundFragment());
        }else{//modify status
            mPresenter.changeTodayRefundStatus(mUser.getUuid(),new String[]{mClickEntity.refundRecordID + ""},item.mTag,this);
            // The local status is set from the action's title right away, so the list shows the
            // change before changeStatusSuccess triggers a reload.
            mClickEntity.setStatus(item.mTitle);
        }
        mAdapter.notifyDataSetChanged();
        mPopup.dismiss();
    }

    @Override
    public void submit() {
        // The amount must parse as a double. "12.5" passes; "abc" shows a hint and nothing is
        // sent.
        String money = mAheadRefundPopup.getInputContent();
        try{
            Double.valueOf(money);
        }catch (NumberFormatException e){
            HintPopup.showHint(vHeader ,"您输入的金额格式有误");
            return;
        }
        // The popup's current style decides which call is sent. Both send the clicked term's
        // refundRecordID and the selected time.
        if(mAheadRefundPopup.isAheadRefundStyle()){
            mPresenter.setAheadfund(mUser.getUuid(),mAheadRefundPopup.getSelecTime(),mClickEntity.refundRecordID,
                                    mAheadRefundPopup.getInputContent(),this);
        }else{
            mPresenter.setDebtTransfer(mUser.getUuid(),mAheadRefundPopup.getSelecTime(),mClickEntity.refundRecordID,
                    mAheadRefundPopup.getInputContent(),this);
        }
    }

    @Override
    public void cancel() {

    }

    @Override
    public void changeTallyAheadSuccess() {
        // Reloads the detail so the terms and totals reflect the early refund or transfer.
        getNewApi().getInvestDetail(mUser.getUuid(), mInvestRecordId, this);
    }

    @Override
    public void changeStatusSuccess() {
        // Reloads the detail so totals and the status badge follow the status change.
        getNewApi().getInvestDetail(mUser.getUuid(), mInvestRecordId, this);
    }

    @Override
    public void loadRefundSuccess(todayRefundRecordResult result) {

    }

    @Override
    public void loadWeekRefundSuccess(monthRefundRecordResult result) {

    }

    @Override
    public void submitListener() {
        if(mPresenter != null){
            // Deletes the whole investment record. Success arrives in deleteInvestRecordSuccess.
            mPresenter.delectInvestRecord(mUser.getUuid(), mInvestRecordId, this);
        }
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void loadInvestRecordSuccess(InvestRecord_Result result) {

    }

    @Override
    public void deleteInvestRecordSuccess() {
        finish();
        // The screen finishes first, then InvestRecordDeleteSuccessEvent is posted to EventBus
        // subscribers.
        EventBus.getDefault().post(new InvestRecordDeleteSuccessEvent());
    }

    @Override
    public void modifyRecordSuccess() {

    }

    @Override
    public void returnSelf() {
        super.returnSelf();
        // RemoveEntity takes the bean out of EntityFactory, so each modification is sent only
        // once. A null result means the Modify branch has not stored anything.
        WaitRefundDetailResult.WaitRefundDetailBean entity = EntityFactory.RemoveEntity(WaitRefundDetailResult.WaitRefundDetailBean.class);
        if(entity != null){
            mPresenter.modifyConstantRefundRecord(mUser.getUuid(),entity.interest,entity.returnDate,entity.principal,
                    entity.refundRecordID , this);
        }
    }

    @Override
    public void changeReocrdSuccess() {
        // Reloads only while the views are still bound.
        if(tvYear != null) {
            getNewApi().getInvestDetail(mUser.getUuid(), mInvestRecordId, this);
        }
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    void markStarAnim(boolean isMark){
        // The hint appears fully opaque. After a 1000 ms delay it fades to transparent over 1600
        // ms, about 2.6 s in total, and is then set to GONE.
        tvStarHintText.setText(isMark ? "已标记星标" : "已取消星标");
        vStarHintLayout.setAlpha(1.0f);
        vStarHintLayout.setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(vStarHintLayout , "alpha" , 1.0f , 0.0f );
        anim.setDuration(1600);
        anim.setStartDelay(1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Views may have been unbound before the fade ends, so the layout is checked for
                // null first.
                if(vStarHintLayout != null){
                    vStarHintLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) { }

            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        anim.start();
        vOperatorStar.setBackgroundResource(isMark ? R.mipmap.yellow_star_select_icon : R.mipmap.gray_star_normal_icon);
        // Requires mResult to be non-null; click checks this before calling.
        getNewApi().setStar(mUser.getUuid(),mResult.isStar ,""+ mInvestRecordId,this);
    }
}
