/*
 * Shows one fund trade record. Header values come from the arguments bundle built by to(), and the
 * step flow and detail rows come from a getFundTrade request whose JSON reply arrives in
 * loadSuccess. The record type ("申购", "定投", "赎回", "分红" or "拆分") decides which rows stay visible,
 * which steps are added to vFlowLayout and which edit controls remain. Deleting a record and
 * switching the dividend mode go through a HintPopup confirmation; count, fee and remark edits go
 * through a NewPopup whose submit() picks the request by its style. Every successful edit
 * re-requests getFundTrade so the page redraws, while a successful delete flags the shared
 * FundTrade entity and closes the fragment.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.FundDetailResult;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.NewPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FundOperatorDetailFragment extends SimpleFragment
        implements SubmitCancelListener, NewBaseView, PopupListener
{
    /**
     * tvTitle also acts as a liveness check in loadSuccess and loadFaile: once unbind has nulled
     * it, late replies are dropped.
     */
    @Bind(R.id.action_bar_title)       TextView tvTitle;

    @Bind(R.id.name)                   TextView tvName;
    @Bind(R.id.money)                  TextView tvMoney;
    @Bind(R.id.code)                   TextView tvCode;
    @Bind(R.id.type)                   RoundTextView tvType;

    /**
     * tv1 to tv7 are value cells; their parent views are the rows that loadSuccess shows or hides
     * per type, and tv3 to tv6 receive realCost, fundShare, nav and fee.
     */
    @Bind(R.id.text1)                  TextView tv1;
    @Bind(R.id.text2)                  TextView tv2;
    @Bind(R.id.text3)                  TextView tv3;
    @Bind(R.id.text4)                  TextView tv4;
    @Bind(R.id.text5)                  TextView tv5;
    @Bind(R.id.text6)                  TextView tv6;
    @Bind(R.id.text7)                  TextView tv7;
    @Bind(R.id.modify_type)            View vModifyType;
    @Bind(R.id.flow_layout)            LinearLayout vFlowLayout;
    @Bind(R.id.submit_time)            TextView tvSubmitTime;
    @Bind(R.id.modify_count)           View vModifyCount;
    @Bind(R.id.modify_fee)             View vModifyFee;

    /**
     * mRecordID comes from the "id" argument and identifies the trade in every request this
     * fragment sends.
     */
    String mRecordID ;
    String mFundCode ;
    String mFundName ;

    private String mType;
    /**
     * Read from the "dividendType" argument, then flipped locally after each successful
     * modifyTradeType, because the reload never reads a dividend mode from the reply.
     */
    private String mDividendType;
    /**
     * Created in setViewData and used only by inflate, so no flow rows can be added before
     * setViewData has run.
     */
    private LayoutInflater factory;
    /**
     * Created once by ensurePopup and reused for count, fee and remark edits; submit() reads its
     * mStyle to tell which edit was confirmed.
     */
    private NewPopup mPopup;

    @Override
    public boolean isDarkStyle()
    {
        return false;
    }

    /**
     * Fills the header from the bundle, sets the type badge and starts the record request. When
     * the bundle is null the ids and types stay null and the badge falls through to the default
     * color.
     */
    @Override
    public void setViewData()
    {
        Context ctx = getActivity();
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            mRecordID = bundle.getString("id");
            mFundCode = bundle.getString("code");
            mFundName = bundle.getString("name");
            tvMoney.setText(bundle.getString("money"));
            tvCode.setText(mFundCode);
            tvName.setText(mFundName);
            mDividendType = bundle.getString("dividendType");
            mType = bundle.getString("type");
        }

        this.factory = LayoutInflater.from(ctx);
        // The inflater is assigned before this request because the reply handler calls inflate to
        // build the flow rows.
        getNewApi().getFundTrade(getUser().getUuid(), mRecordID, this);

        tvType.setText(mType);
        // Only the three listed types get their own color; every other value, including "定投", "拆分"
        // and null, falls to the last one.
        int color;
        if ("分红".equals(mType))
            color = 0xFFFF5500;
        else if ("申购".equals(mType))
            color = 0xFFF47A4A;
        else if ("赎回".equals(mType))
            color = 0xFF5093DE;
        else
            color = 0xFFFFB12A;

        // The badge's outline and its text share the same color.
        tvType.getDelegate().setStrokeColor(color);
        tvType.setTextColor(color);
    }

    /**
     * Appends one flow step to vFlowLayout: img is the icon's drawable resource, and desrc and
     * date fill the two texts. When end is true the row's divider is removed, so the last step has
     * no trailing connector; rows appear in call order.
     */
    void inflate(int img, String desrc, String date, boolean end)
    {
        // With a null parent the row root's own layout attributes are not applied, so addView
        // gives it the LinearLayout's default params.
        View view = factory.inflate(R.layout.fund_operator_flow_layout, null);
        ((TextView)view.findViewById(R.id.operator_desrc)).setText(desrc);
        ((TextView)view.findViewById(R.id.date)).setText(date);
        view.findViewById(R.id.operator_img).setBackgroundResource(img);

        if (end)
            ViewUtils.removeSelfFromParent(view.findViewById(R.id.divider));

        vFlowLayout.addView(view);
    }

    @Override
    public View getContentView()
    {
        return inflateView(R.layout.fragment_fund_operator_layout);
    }

    /**
     * Hides the keyboard, then dispatches on the clicked id. Delete passes this fragment as the
     * confirmation listener, so a confirmed delete ends in submitListener. Changing the dividend
     * mode uses its own listener instead, so confirming it cannot trigger the delete.
     */
    @OnClick({R.id.action_bar_back,
            R.id.action_bar_delete,
            R.id.modify_type,
            R.id.modify_count,
            R.id.modify_fee,
            R.id.text7})
    public void click(View v)
    {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId())
        {
            case R.id.action_bar_delete:
            {
                HintPopup.showHint(v,"确认删除?", this);
                break;
            }
            case R.id.action_bar_back:
            {
                finish();
                break;
            }
            case R.id.modify_type:
            {
                // The prompt names the opposite of the current mode: "现金分红" yields "红利复投", and any
                // other value, including null, yields "现金分红".
                HintPopup
                        .showHint(v,
                                String.format("将分红方式修改为%s",
                                        "现金分红".equals(mDividendType) ? "红利复投" : "现金分红"),
                                new SubmitCancelListener()
                                {
                                    @Override
                                    public void submitListener()
                                    {
                                        getNewApi().modifyTradeType(getUser().uuid,mRecordID,FundOperatorDetailFragment.this);
                                    }

                                    @Override
                                    public void cancelListener()
                                    {

                                    }
                                });
                break;
            }
            case R.id.modify_count:
            {
                // The popup is shown first and then given the current value; for example, a tv4 of
                // "1,234.56份" becomes "1234.56" once the comma and the unit are stripped.
                ensurePopup();
                mPopup.showPopup(v);
                mPopup.setModifyCount(tv4.getText().toString()
                        .replace(",","")
                        .replace("份",""));
                break;
            }
            case R.id.modify_fee:
            {
                ensurePopup();
                mPopup.showPopup(v);
                // The same stripping applies to the fee, for example "1,000.00元" becomes
                // "1000.00".
                mPopup.setModifyManagerFee(tv6.getText().toString()
                        .replace(",","")
                        .replace("元", ""));
                break;
            }
            case R.id.text7:
            {
                ensurePopup();
                mPopup.showPopup(v);
                // Strips the "img" placeholder that loadSuccess appends after the remark to carry
                // the edit icon.
                mPopup.setModifyRemark(tv7.getText().toString().replace("img",""));
                break;
            }
        }
    }

    /**
     * Passing this as the PopupListener routes the popup's confirm and cancel to submit() and
     * cancel().
     */
    void ensurePopup()
    {
        if (mPopup == null)
        {
            mPopup = new NewPopup(getActivity(),this);
        }
    }

    /**
     * Reached only from the delete confirmation, because the dividend-mode confirmation supplies
     * its own listener.
     */
    @Override
    public void submitListener()
    {
        getNewApi().delFundTrade(getUser().getUuid(),mRecordID,this);
    }

    @Override
    public void cancelListener()
    {
    }

    /**
     * Packs the strings under the keys that setViewData reads. The entity is stored in
     * EntityFactory so that loadSuccess can look it up by class after a delete and set its
     * isDelete flag for whoever passed it in.
     */
    public static FundOperatorDetailFragment to(String fundName, String fundCode,
                                                String id,
                                                String type,
                                                String money,
                                                String dividendType,
                                                FundDetailResult.FundTrade entity)
    {
        FundOperatorDetailFragment fragment = new FundOperatorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("name", fundName);
        bundle.putString("code", fundCode);
        bundle.putString("money", money);
        bundle.putString("id", id);
        bundle.putString("type", type);
        bundle.putString("dividendType", dividendType);
        fragment.setArguments(bundle);
        EntityFactory.AddEntity(entity);

        return fragment;
    }

    /**
     * Dispatches on the request name. getFundTrade replies are parsed as raw JSON; every other
     * reply goes through HttpResult. Replies that arrive after the views are unbound, or while
     * invalidSelf() reports true, are ignored.
     */
    @Override
    public void loadSuccess(String name ,final String result)
    {
        if (tvTitle == null || invalidSelf())
            return;

        if ("getFundTrade".equals(name))
        {
            try
            {
                JSONObject json = new JSONObject(result);
                if (json != null)
                {
                    if (json.getBoolean("bizSuccess"))
                    {
                        // A status of "0" selects the pending icons and empty dates; any other
                        // value selects the completed icons, the trade dates and the navTime
                        // submit line.
                        String type = json.getString("status");
                        String dateStr = "";

                        // Cleared first because every successful edit reloads the record, and
                        // without this the steps would stack up on each reload.
                        vFlowLayout.removeAllViews();

                        // These three types share a three-step flow; only "赎回" also hides the
                        // share-count edit.
                        if ("申购".equals(mType)
                                || "定投".equals(mType)
                                || "赎回".equals(mType))
                        {
                            int step1, step2;
                            String date;
                            String date2;

                            if ("赎回".equals(mType))
                            {
                                vModifyCount.setVisibility(View.GONE);
                            }

                            if ("0".equals(type))
                            {
                                step1 = R.mipmap.green_flow_1;
                                step2 = R.mipmap.gray_comple_status;
                                date = date2 = "";
                            } else {
                                // dateStr is only set in the non-"0" branches, so the submit-time
                                // line stays empty while a record is pending and always stays
                                // empty for "拆分".
                                dateStr = "(" + json.getString("navTime") + ")";
                                step1 = R.mipmap.gray_flow_1;
                                step2 = R.mipmap.green_comple_status;
                                // The middle and last steps show the same date, joined to its
                                // label with a full-width space.
                                date = date2 = json.getString("tradeTime") + "　" + json.getString("tradeTimeShow");
                            }

                            inflate(step1, "申请已受理","", false);
                            // The middle row is always gray. "申购" and "定投" get the share-confirmation
                            // text; "赎回" gets the sell-amount text.
                            inflate(R.mipmap.gray_sell_status,
                                    "赎回".equals(mType) ? "卖出金额确认" : "份额确认、开始计算收益",
                                    date,
                                    false);
                            inflate(step2,"已完成", date2,true);

                            ((View)tv1.getParent()).setVisibility(View.GONE);
                            ((View)tv2.getParent()).setVisibility(View.GONE);

                            // Every getString throws JSONException when its key is missing; the
                            // catch below then leaves whatever rows were already filled.
                            tv3.setText(json.getString("realCost"));
                            tv4.setText(json.getString("fundShare"));
                            tv5.setText(json.getString("nav"));
                            tv6.setText(json.getString("fee"));

                            // The dividend mode cannot be changed for these types.
                            vModifyType.setVisibility(View.GONE);

                            if ("定投".equals(mType))
                            {
                                ((View)tv7.getParent()).setVisibility(View.GONE);
                            } else {
                                // remark followed by an edit icon drawn over the trailing "img" placeholder
                                SpannableStringBuilder builder = new SpannableStringBuilder(json.getString("remark"));
                                Drawable d = getResources().getDrawable(R.mipmap.min_current_change_icon);
                                d.setBounds(0, 0,
                                        (int)(d.getIntrinsicWidth() * 0.88f),
                                        (int)(d.getIntrinsicHeight() * 0.88f));
                                builder.append("img");
                                // The span covers exactly the last three characters, which are the
                                // "img" just appended, and leaves the remark text itself
                                // untouched.
                                builder.setSpan(new ImageSpan(d), builder.length()- 3, builder.length(), 256);

                                tv7.setText(builder);
                            }

                        }
                        else if ("分红".equals(mType))
                        {
                            String date;
                            String date2;

                            int step1, step2;
                            // Dividend records cannot edit the count or the fee. tv1 shows
                            // mDividendType, so after a mode switch it reflects the locally
                            // flipped value.
                            vModifyCount.setVisibility(View.GONE);
                            vModifyFee.setVisibility(View.GONE);

                            ((View)tv1.getParent()).setVisibility(View.VISIBLE);
                            ((View)tv2.getParent()).setVisibility(View.VISIBLE);

                            tv1.setText(mDividendType);
                            tv2.setText(json.getString("netWorth"));

                            // "现金分红" hides the share, nav, fee and cost rows; any other mode shows
                            // and fills them.
                            if ("现金分红".equals(mDividendType))
                            {
                                ((View)tv3.getParent()).setVisibility(View.GONE);
                                ((View)tv4.getParent()).setVisibility(View.GONE);
                                ((View)tv5.getParent()).setVisibility(View.GONE);
                                ((View)tv6.getParent()).setVisibility(View.GONE);

                            } else {
                                ((View)tv3.getParent()).setVisibility(View.VISIBLE);
                                ((View)tv4.getParent()).setVisibility(View.VISIBLE);
                                ((View)tv5.getParent()).setVisibility(View.VISIBLE);
                                ((View)tv6.getParent()).setVisibility(View.VISIBLE);

                                tv3.setText(json.getString("realCost"));
                                tv4.setText(json.getString("fundShare"));
                                tv5.setText(json.getString("nav"));
                                tv6.setText(json.getString("fee"));
                            }

                            // Two-step flow: the record date and the payout date, with the payout
                            // step last and undivided.
                            if ("0".equals(type))
                            {
                                step1 = R.mipmap.green_flow_1;
                                step2 = R.mipmap.gray_money_status;
                                date = date2 = "";
                            } else {
                                dateStr = "(" + json.getString("navTime") + ")";
                                step1 = R.mipmap.gray_flow_1;
                                step2 = R.mipmap.green_money_status;
                                date = json.getString("tradeTime") + "　" + json.getString("tradeTimeShow");
                                date2 = json.getString("giveOutTime") + "　"+ json.getString("giveOutTimeShow");
                            }

                            inflate(step1, "权益登记日", date,false);
                            inflate(step2, "红利发放日", date2,true);

                            ((View)tv7.getParent()).setVisibility(View.GONE);
                        } else if ("拆分".equals(mType))
                        {
                            // "拆分" gets a single step that is always green and always dated,
                            // whatever its status, plus a relabeled table header; only the tv1 and
                            // tv2 rows remain visible.
                            vModifyType.setVisibility(View.GONE);

                            ((TextView)findView(R.id.table1)).setText("拆分折算");

                            inflate(R.mipmap.green_flow_1,
                                    "拆分折算日",
                                    json.getString("tradeTime") + "　"+ json.getString("tradeTimeShow"),
                                    true);
                            ((View)tv3.getParent()).setVisibility(View.GONE);
                            ((View)tv4.getParent()).setVisibility(View.GONE);
                            ((View)tv5.getParent()).setVisibility(View.GONE);
                            ((View)tv6.getParent()).setVisibility(View.GONE);
                            ((View)tv7.getParent()).setVisibility(View.GONE);
                            tv1.setText(mType);
                            tv2.setText(json.getString("netWorth"));
                        }
                        // Runs for every type, including those that match no branch, in which case
                        // the submit line is cleared.
                        tvSubmitTime.setText(dateStr);

                        // The amount from the bundle is replaced by realCost only while the shown
                        // text ends with "元"; any other format is kept as passed in.
                        if (tvMoney.getText().toString().endsWith("元"))
                            tvMoney.setText(json.getString("realCost"));
                    } else {
                        // When bizSuccess is false, the server's errorMsg is shown through the
                        // same hint path as other failures.
                        loadFaile(name,json.getString("errorMsg"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // If parsing yields null, nothing is shown and no reload is sent.
            HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
            if (httpResult != null)
            {
                if (httpResult.bizSuccess)
                {
                    if ("delFundTrade".equals(name))
                    {
                        // The entity may be missing from EntityFactory, in which case only the
                        // fragment closes.
                        FundDetailResult.FundTrade entity = (FundDetailResult.FundTrade) EntityFactory.getEntity(FundDetailResult.FundTrade.class);
                        if (entity != null)
                            entity.isDelete = true;

                        finish();
                    }
                    else if ("modifyTradeType".equals(name))
                    {
                        // Flipped before the reload because the getFundTrade handling reads the
                        // mode only from this field, both for tv1 and for the next prompt.
                        mDividendType = "现金分红".equals(mDividendType) ? "红利复投" : "现金分红" ;
                        getNewApi().getFundTrade(getUser().getUuid(), mRecordID, this);
                    } else if ("modifyFundManagerFee".equals(name))
                    {
                        // The fee, remark and count edits all reload the record so that the
                        // reformatted values come back from the server.
                        getNewApi().getFundTrade(getUser().getUuid(), mRecordID, this);
                    } else if ("modifyFundRemark".equals(name))
                    {
                        getNewApi().getFundTrade(getUser().getUuid(), mRecordID, this);

                    } else if ("modifyFundCount".equals(name))
                    {
                        getNewApi().getFundTrade(getUser().getUuid(), mRecordID, this);
                    }
                } else {
                    loadFaile(name,httpResult.errorMsg);
                }
            }
        }
    }

    /**
     * Uses the same liveness guard as loadSuccess and anchors the error hint to the title.
     */
    @Override
    public void loadFaile(String name, String errorMsg)
    {
        if (tvTitle == null || invalidSelf())
            return;

        HintPopup.showHint(tvTitle,errorMsg);
    }

    @Override
    public void showLoading()
    {

    }

    /**
     * Called by the popup, so mPopup already exists through ensurePopup(). Styles other than 7, 8 and
     * 9 are ignored. getParams()[0] holds the edited value.
     */
    @Override
    public void submit()
    {
        // popup style: 7 = manager fee, 8 = remark, 9 = share count
        switch (mPopup.mStyle)
        {
            case 7:
            {
                // Each reply comes back through loadSuccess under its request name, which then
                // reloads the record.
                getNewApi().modifyFundManagerFee(getUser().getUuid(),mRecordID,mPopup.getParams()[0] ,this);
                break;
            }
            case 8:
            {
                getNewApi().modifyFundRemark(getUser().getUuid(),mRecordID,mPopup.getParams()[0] ,this);
                break;
            }
            case 9:
            {
                getNewApi().modifyFundCount(getUser().getUuid(),mRecordID,mPopup.getParams()[0] ,this);
                break;
            }
        }
    }

    /**
     * Nothing is sent before submit(), so a cancel has no state to roll back.
     */
    @Override
    public void cancel()
    {

    }
}
