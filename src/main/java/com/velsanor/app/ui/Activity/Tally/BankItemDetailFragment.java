/*
 * Shows one fixed-deposit record fetched by ID and lets the user take it out, edit it, delete it,
 * or correct its earned interest. toSelf packs the ID and the isLiCai flag into the arguments.
 * setViewData reads them, starts the detail request and builds the three-column summary, and
 * loadSuccess fills every field from the JSON reply. Each action goes through a popup whose
 * callback sends another request. A successful take-out or interest change refetches the detail,
 * while a delete posts a BankOperatorEvent and closes. isRequestModifyInterest records which popup
 * opened last, so submit knows which request to send.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.BankOperatorEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.helper.ColorHelper;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述: 整存整取列表条目详情
 *
 */

public class BankItemDetailFragment extends SimpleFragment implements NewBaseView , ActionSheetPopup.clickItemListener ,  PopupListener , SubmitCancelListener {

    /***
     * 操作详情ID
     */
    private String mId;
    /**
     * Raw JSON of the last successful detail reply, passed whole to the edit screen; the edit
     * button does nothing while this is empty.
     */
    private String mBankInfo;

    @Bind(R.id.action_bar_layout)
    public RelativeLayout mActionBarLayout;
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.info)
    public TextView mInfo;
    @Bind(R.id.total_money)
    public TextView mTotalMoney;
    @Bind(R.id.detail_view)
    public InvestDetailView vDetail;
    @Bind(R.id.date)
    public TextView mDate;
    @Bind(R.id.product_name)
    public TextView mProductName;
    @Bind(R.id.product_name_layout)
    public View vProductNameLayout;
    @Bind(R.id.limit)
    public TextView mLimit;
    @Bind(R.id.number_of_days)
    public TextView mNumberOfDays;
    @Bind(R.id.remark)
    public TextView mRemark;
    @Bind(R.id.status)
    public RoundTextView mStatus;
    @Bind(R.id.record_type_img)
    ImageView vTypeImg;

    /**
     * Created on the first status tap and reused after that.
     */
    private ActionSheetPopup mPopup;
    /**
     * Server status code from the detail reply; the value "FINISHED" keeps the action sheet from
     * opening.
     */
    private String mStatusType;
    private ActionSheetPopup.ActionItem[] mActionItems;
    /**
     * Tag of the chosen action item, sent as the operation type; the only tag offered is
     * "TAKE_OUT".
     */
    private String mModifyType;
    /**
     * A new date popup is built each time an action is chosen.
     */
    private NewPopup mSelectDate;
    /**
     * Interest-edit popup, created on the first tap of the touch area.
     */
    private NewPopup mOperatorPopup;

    /**
     * Read from the arguments; when true, the product name row is shown and filled, and a
     * different type image is used.
     */
    boolean isLiCai;

    /***
     * 是否是修改已赚利息
     */
    private boolean isRequestModifyInterest;

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {

        // Without an "ID" argument no request is sent, and the product row stays visible with no
        // offset applied.
        Bundle bundle = getArguments();

        if (bundle != null && bundle.containsKey("ID")){
            mId = bundle.getString("ID");
            getNewApi().getBankFixedDetail(getUser().uuid ,  mId , this);
            isLiCai = bundle.getBoolean("isLiCai");
            if(!isLiCai) {
                // 隐藏理财产品名称
                vProductNameLayout.setVisibility(View.GONE);
            } else {
                // The product row's height is known only after measurement, so a one-shot pre-draw
                // listener pushes the type image down by that height. For example, a 120 px row
                // and a 40 px top margin give a 160 px margin. The listener removes itself first,
                // so the height is added once rather than on every frame. Returning false skips
                // the current draw so the re-laid-out frame is drawn instead.
                vProductNameLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        vProductNameLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) vTypeImg.getLayoutParams();
                        params.topMargin += vProductNameLayout.getMeasuredHeight();
                        vTypeImg.requestLayout();
                        return false;
                    }
                });
            }
        }

        // Sizes are converted from dp to px: 12 dp for labels and 14 dp for values.
        int fontSize = ViewUtils.DIP2PX(getActivity() , 12);
        vDetail.setTableSize(fontSize);
        int valueSize = ViewUtils.DIP2PX(getActivity() , 14);
        vDetail.setHeight(0, 0.38f);
        vDetail.setHeight(1, 0.76f);
        vDetail.setValueSize(valueSize);
        vDetail.setTableColor(0XFF999999);
        List<DetailItem> items = new ArrayList<>();
        // The three column widths, 0.34 + 0.33 + 0.33, add up to the full width. The order
        // matters: loadSuccess writes principal, interest and rate into items 0, 1 and 2, and
        // click reads item 1 as the current interest.
        DetailItem item = new DetailItem("本金" , 0XFFF65E2F , 0.34f);
        items.add(item);
        item = new DetailItem("到期收益" , 0XFFF65E2F, 0.33f);
        int arrowHeight = ViewUtils.DIP2PX(getActivity() , 18);
        int arrowWidth = ViewUtils.DIP2PX(getActivity() , 21.43f);
        // The pen icon is drawn beside the earned-interest value, scaled to 21.43 by 18 dp.
        Drawable drawable = getResources().getDrawable(R.mipmap.gray_pen_icon);
        drawable.setBounds(new Rect(0,0,arrowWidth,arrowHeight));
        item.setValueBitmap(drawable , 0 );
        items.add(item);
        item = new DetailItem("年化" , 0XFFF65E2F, 0.33f);
        items.add(item);
        vDetail.drawCenterLine(1,0XFFCCCCCC);
        vDetail.setItems(items);
        vDetail.drawReverse();

        // The tap target's left margin and width are both 33% of the screen width. On a 1080 px
        // screen both become 356 px, so it sits over roughly the middle column.
        View touch = findView(R.id.touch);
        ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) touch.getLayoutParams();
        int marginLeft = (int) (Constant.Setting.mScreenWidth * 0.33f);
        param.leftMargin = marginLeft;
        param.width = marginLeft;
        touch.requestLayout();

        DrawableUtils.setBackgroundIgnoreCache(vTypeImg , isLiCai ? R.mipmap.bank_item_detail_2 : R.mipmap.bank_item_detail_1 );
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.fragment_bank_deposit_item_detail);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void loadSuccess(String type, String msg) {
        // Replies that arrive after the view is gone or the fragment is no longer valid are
        // dropped.
        if (mRootView == null || invalidSelf())return;
        // The reply is parsed here only to check bizSuccess. The detail branch parses it again as
        // a JSONObject to read its fields, and a null result shows nothing.
        HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
        if (result != null) {
            if (result.bizSuccess) {
                // After a take-out or interest change, the detail is fetched again instead of
                // patching the shown values.
                if ("operateRegularType".equals(type) || "modifyRegInterest".equals(type)) {
                    getNewApi().getBankFixedDetail(getUser().uuid, mId, this);
                } else if ("delBankRegular".equals(type)) {
                    // operatorType 1 tells other screens about the delete. This fragment's own
                    // handler reacts only to 3.
                    EventBus.getDefault().post(new BankOperatorEvent(1));
                    finish();
                } else if ("getBankFixedDetail".equals(type)) {
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.getBoolean("bizSuccess")) {
                            // The reply is saved only after bizSuccess, so the edit screen always
                            // receives a successful record.
                            mBankInfo = msg;
                            List<DetailItem> items = vDetail.getItems();
                            DetailItem item = items.get(0);
                            item.setValue(jsonObject.getString("principal"));
                            item = items.get(1);
                            String interest = jsonObject.getString("interest");
                            item.setValue(interest);
                            item = items.get(2);
                            // The server rate gets a percent sign, so "3.5" is shown as "3.5%".
                            item.setValue(jsonObject.getString("yearRate") + "%");
                            vDetail.invalidate();

                            mTotalMoney.setText(jsonObject.getString("totalMoney"));

                            String title = jsonObject.getString("bankName");
                            tvTitle.setText(title);
                            mInfo.setText(jsonObject.getString("alisa"));
                            mDate.setText(jsonObject.getString("valueDate") + " ~ " + jsonObject.getString("endDate"));

                            // limitType "D" gives a days suffix and any other value gives months,
                            // so "12" with "M" shows as "12月".
                            mLimit.setText(jsonObject.getString("limitTime") + ("D".equals(jsonObject.getString("limitType")) ? "天" : "月"));
                            mNumberOfDays.setText(jsonObject.getString("dayNum"));

                            // optString returns an empty string when remark is missing, instead of
                            // throwing like getString does.
                            String remark = jsonObject.optString("remark");
                            mRemark.setText(remark);
                            // A remark that fits its view is right-aligned, and a wider one is
                            // left-aligned so it reads from its start. The width used is the
                            // view's last measured width.
                            mRemark.setGravity(mRemark.getPaint().measureText(remark) > mRemark.getMeasuredWidth() ? Gravity.LEFT : Gravity.RIGHT);

                            String status = jsonObject.getString("statusShow");
                            mStatus.setText(status);
                            mStatusType = jsonObject.getString("status");
                            mStatus.getDelegate().setBackgroundColor(ColorHelper.getColorByString(jsonObject.getString("color")));

                            if(isLiCai){
                                mProductName.setText(jsonObject.getString("projectName"));
                            }
                        } else {
                            loadFaile(type, jsonObject.getString("errorMsg"));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON, or any missing key read with getString, ends here with a
                        // generic parse-failure hint.
                        loadFaile(type, "数据解析失败");
                    }
                }
            } else {
                loadFaile(type, result.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Uses the same guard as loadSuccess, then shows the message as a hint over the root view.
        if (mRootView == null || invalidSelf())return;
        HintPopup.showHint(mRootView, msg);
    }

    @Override
    public void showLoading() {}

    /**
     * The argument keys must match the ones setViewData reads.
     */
    public static BankItemDetailFragment toSelf(String id , boolean isLiCai){
        Bundle bundle = new Bundle();
        bundle.putString("ID" ,id);
        bundle.putBoolean("isLiCai" , isLiCai);
        BankItemDetailFragment fragment = new BankItemDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @OnClick({R.id.action_bar_back , R.id.status_layout, R.id.to_edit , R.id.to_delete , R.id.touch})
    public void click(View view) {
        switch (view.getId()){
            case R.id.action_bar_back: finish(); break;
            case R.id.status_layout: {
                // Before the first detail load mStatusType is null, which is not "FINISHED", so
                // the sheet can still open.
                if (!"FINISHED".equals(mStatusType)) {
                    if (mPopup == null) {
                        mPopup = new ActionSheetPopup(getActivity());
                    }
                    mPopup.HandlerItem(getActionItems());
                    mPopup.ShowPopup(mRootView, this);
                }
                break;
            }
            case R.id.to_edit: {
                // Taps before the first successful load are ignored, because mBankInfo is still
                // empty.
                if (!TextUtils.isEmpty(mBankInfo)) openFragmentLeft(BankConverTypeFragment.convertType(mBankInfo));
                break;
            }
            // The hint is given this fragment as its listener, so confirming calls submitListener,
            // which sends the delete.
            case R.id.to_delete: HintPopup.showHint(view ,"确认删除?" ,this); break;

            case R.id.touch: {
                if (mOperatorPopup == null) {
                    mOperatorPopup = new NewPopup(getActivity(), this);
                }
                mOperatorPopup.showPopup(view);
                // The current interest from summary column 1 is pre-filled, and the flag is set so
                // submit sends the interest change.
                mOperatorPopup.setModifyInterest("修改已赚利息" ,  vDetail.getItems().get(1).getValue());
                isRequestModifyInterest = true;
                break;
            }
        }
    }

    /***
     * 取消
     */
    @Override public void clickCancenBtn() { mPopup.dismiss(); }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        // The action sheet is closed before the date popup opens.
        clickCancenBtn();
        mModifyType = item.mTag;
        mSelectDate = new NewPopup(getActivity() ,  this);
        mSelectDate.setBankTakeOut();
        mSelectDate.showPopup(mRootView);
        // The flag is cleared so the next submit sends the take-out operation, not an interest
        // change.
        isRequestModifyInterest = false;
    }

    /**
     * Built once and reused; it holds a single take-out item.
     */
    ActionSheetPopup.ActionItem[] getActionItems(){
        if(mActionItems == null){
            mActionItems = new ActionSheetPopup.ActionItem[]{
                    new ActionSheetPopup.ActionItem("取出" , "TAKE_OUT") ,
            };
        }
        return mActionItems;
    }

    /***
     * 提交修改已赚利息或整存整取操作
     */
    @Override
    public void submit() {
        // The flag set by the last opened popup decides the request. The interest change sends the
        // first value from the interest popup, and the take-out sends the date popup's second
        // value together with the action tag.
        if (isRequestModifyInterest) {
            String[] params = mOperatorPopup.getParams();
            getNewApi().modifyRegInterest(getUser().getUuid(), mId, params[0], this);
        } else {
            getNewApi().operateRegularType(getUser().uuid, mId, mSelectDate.getParams()[1], mModifyType, this);
        }
    }

    @Override
    public void cancel() { }

    @Override
    public boolean isBindEventBusHere() { return true; }

    @SuppressWarnings("unused")
    @Subscribe
    public void handlerAddOperator(BankOperatorEvent event){
        // Only operatorType 3 triggers a refetch; other types, including the 1 this fragment
        // posts, are ignored.
        if (event.operatorType == 3)
            getNewApi().getBankFixedDetail(getUser().uuid, mId, this);
    }

    /**
     * Called when the delete confirmation opened from to_delete is accepted.
     */
    @Override
    public void submitListener() {
        /***
         * 删除整存整取
         */
        getNewApi().delBankRegular(getUser().getUuid(), mId, this);
    }

    @Override public void cancelListener() { }

}
