/*
 * A form fragment that records a fund purchase as a tally entry, or a buy or redeem trade on a
 * fund passed in through one of the factory methods. setViewData reads the arguments and prepares
 * the views. Choosing a date, or receiving a fund over the event bus, starts a net-value lookup
 * whose reply fills the value and confirmation date. save checks the form and sends addFund or
 * addFundTrade. Both requests answer through loadSuccess and loadFaile, which tell them apart by
 * the type string, and the requestNet flag blocks repeat saves until a failure clears it.
 */
package com.velsanor.app.ui.Activity.Tally;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.Event.TallyEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.SelectFundResult;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.SelectDateDialog;
import com.velsanor.app.ui.widget.view.TallyOptionLayout;
import com.velsanor.app.util.EditViewUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.TimeUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyFundFragment extends SimpleFragment implements NewBaseView, PopupListener, View.OnFocusChangeListener, TextWatcher, PopupWindow.OnDismissListener
{
	private String mFundCode;
	private String mFundName;
	@Bind(R.id.fund_code)
	TextView tvCode;
	@Bind(R.id.select_fund)
	TextView tvFund;

	/**
	 * Marks the bundle as a buy of a preset fund; the caller's bundle is changed in place, and
	 * setViewData reads name, code and fundID from it.
	 */
	public static BuyFundFragment toSimpleBuyFund(Bundle args)
	{
		BuyFundFragment fragment = new BuyFundFragment();
		args.putBoolean("toBuyFund", true);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Same as toSimpleBuyFund but for redemption; setViewData also reads count from the bundle for
	 * the amount hint.
	 */
	public static BuyFundFragment toSellFund(Bundle args)
	{
		BuyFundFragment fragment = new BuyFundFragment();
		args.putBoolean("toSellFund", true);
		fragment.setArguments(args);
		return fragment;
	}


	@Bind(R.id.remark)
	EditText etRemark;
	@Bind(R.id.money)
	EditText tvMoney;
	@Bind(R.id.rate)
	EditText tvRate;
	@Bind(R.id.date)
	TextView tvDate;
	@Bind(R.id.rate_type_layout)
	TallyOptionLayout vLimitTypelayout;

	@Bind(R.id.value)
	TextView tvValue;
	@Bind(R.id.result_date)
	TextView tvResultDate;

	private SelectFundResult.FundInfo mFund;
	private String mFundID;
	private boolean toBuyFund;
	private boolean toSellFund;

	@Override
	public View getContentView()
	{
		return View.inflate(getActivity(), R.layout.fragment_buy_fund, null);
	}

	@Override
	public void setViewData()
	{
		Bundle bundle = getArguments();
		if (bundle != null)
		{
			toBuyFund = bundle.getBoolean("toBuyFund", false);
			toSellFund = bundle.getBoolean("toSellFund", false);
			mFundName = bundle.getString("name");
			mFundCode = bundle.getString("code");
			mFundID = bundle.getString("fundID");
		}
		// With a preset fund the picker only shows the name and code. Otherwise the code view is
		// hidden and the picker text is right-aligned with no top padding, and the fund is chosen
		// later through SelectFundFragment.
		if (toBuyFund || toSellFund)
		{
			tvFund.setText(mFundName);
			tvCode.setText(mFundCode);
			if (toSellFund)
			{
				// Redeem mode relabels the amount as a share count and renames the table rows,
				// with a hint showing the maximum share count passed in.
				tvMoney.setHint("本次最多可赎回" + bundle.getString("count") + "份");
				((TextView) findView(R.id.table2)).setText("赎回份额");
				((TextView) findView(R.id.table3)).setText("赎回确认日");
				((TextView) findView(R.id.table4)).setText("赎回费用");
				((TextView) findView(R.id.table5)).setText("赎回净值");
			}
		} else
		{
			tvFund.setPadding(tvFund.getPaddingLeft(), 0, tvFund.getPaddingRight(), tvFund.getPaddingBottom());
			tvFund.setGravity(Gravity.RIGHT | Gravity.CENTER);
			tvCode.setVisibility(View.GONE);
		}
		myOptionSelectListener listener = new myOptionSelectListener();
		ColorDrawable color = new ColorDrawable(0xffcccccc);
		vLimitTypelayout.setSelectListener(listener);
		vLimitTypelayout.setMiddleDrawable(color);
		// The remark field becomes focusable only on the first pre-draw, after which the listener
		// removes itself; returning false cancels that one drawing pass.
		etRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			@Override
			public boolean onPreDraw()
			{
				etRemark.getViewTreeObserver().removeOnPreDrawListener(this);
				etRemark.setFocusable(true);
				etRemark.setFocusableInTouchMode(true);
				return false;
			}
		});
		// Prefills the fee rate that loadSuccess stored after the last successful save.
		tvRate.setText(UserSettingPreference.getFundRate(getActivity()));
		tvMoney.setOnFocusChangeListener(this);
		tvRate.setOnFocusChangeListener(this);
		tvMoney.addTextChangedListener(this);
		tvRate.addTextChangedListener(this);
		View back = findView(R.id.action_bar_back);
		if (back != null)
			back.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
	}

	private EditText currFocus;
	private SelectDateDialog mSelectDate;

	@OnClick({R.id.save, R.id.date, R.id.select_fund})
	public void click(View v)
	{
		ViewUtils.hideInputMethod(getActivity());
		switch (v.getId())
		{
			case R.id.save:
			{
				// The requestNet check and save run under the fragment's lock, so a second tap
				// while a request is in flight returns at once.
				synchronized (this)
				{
					if (requestNet)
						return;
					save();
				}
				break;
			}
			case R.id.date:
			{
				// The dialog is built once and reused; submit reads the chosen calendar back from
				// this same instance.
				if (mSelectDate == null)
					mSelectDate = new SelectDateDialog(getActivity(), this);
				mSelectDate.showPopup(v);
			}
			break;
			case R.id.select_fund:
			{
				// The fund cannot be changed when the screen was opened through a factory method.
				if (toBuyFund || toSellFund)
					return;
				openFragmentLeft(new SelectFundFragment());
				break;
			}
		}
	}

	private String mFundValue;
	private String publishDate;
	private String tradeStatus;

	boolean requestNet;

	private void save()
	{
		if (mRootView == null)
			return;
		if (mFund == null && TextUtils.isEmpty(mFundName))
		{
			HintPopup.showHint(mRootView, "请选择基金");
			return;
		}
		// Strips the yuan sign that onTextChanged adds, so "¥100" is sent as "100".
		String money = tvMoney.getText().toString().replace("\u00a5", "");
		if (money.length() == 0)
		{
			HintPopup.showHint(mRootView, String.format("请输入%s", toSellFund? "赎回份额" :"申购金额"));
			return;
		}
		if (tvDate.getText().length() == 0)
		{
			HintPopup.showHint(mRootView, String.format("请选择%s日期", toSellFund? "赎回" :"申购"));
			return;
		}
		// Set before the request so later taps are ignored; only loadFaile clears it, because a
		// successful save closes the screen.
		requestNet = true;
		String feeRateType;
		// An open option layout sends fee type Y, otherwise PCT; an empty rate field is sent as
		// "0".
		if (vLimitTypelayout.open())
			feeRateType = "Y";
		else
			feeRateType = "PCT";
		// A plain tally entry calls addFund with the picked fund's id. A factory-opened screen
		// calls addFundTrade with the fundID from the arguments, the amount passed twice, and BUY
		// or REDEEM.
		if (!toSellFund && !toBuyFund)
		{
			analyzeUtil.analyze(getActivity(), "31");
			getNewApi().addFund(getUser().getUuid(), mFund.fundID, money, mFundValue, tvRate.getText().length() == 0 ? "0" : tvRate.getText().toString(),
					feeRateType, tvDate.getText().toString(), tradeStatus, publishDate, etRemark.getText().toString(),
					this);
		} else
			getNewApi().addFundTrade(getUser().getUuid(), mFundID, money, money, mFundValue, tvDate.getText().toString(), tradeStatus, toBuyFund?"BUY":"REDEEM",
					tvRate.getText().length() == 0 ? "0" : tvRate.getText().toString(), feeRateType, publishDate, etRemark.getText().toString(), this);
	}

	@Override
	public void loadSuccess(String type, String msg)
	{
		if (mRootView == null || invalidSelf())
			return;
		// On business failure the reply's error message goes through loadFaile, which shows it and
		// clears requestNet.
		HttpResult result = HttpResult.parseObject(msg, HttpResult.class);
		if (result.bizSuccess)
		{
			if ("getFundValueByTime".equals(type))
			{
				try
				{
					JSONObject json = new JSONObject(msg);
					tradeStatus = json.getString("tradeStatus");
					int color;
					// Status "1" means the value is published: the net value is shown, and the
					// publish date is shown without its first five characters. Any other status
					// shows the value as pending in yellow, hides the date, and keeps "0" and an
					// empty date for the save.
					if ("1".equals(tradeStatus))
					{
						publishDate = json.getString("publishDate");
						mFundValue = json.getString("nav");
						color = getResources().getColor(R.color.black_text);
						tvValue.setText(mFundValue);
						tvResultDate.setText(publishDate.substring(5, publishDate.length()));
						tvResultDate.setVisibility(View.VISIBLE);
					} else
					{
						color = getResources().getColor(R.color.yellow);
						mFundValue = "0";
						tvValue.setText("待确认");
						publishDate = "";
						tvResultDate.setVisibility(View.GONE);
					}
					tvValue.setTextColor(color);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			} else
			{
				// Only a plain tally entry posts a TallyEvent on the bus.
				if (!toSellFund && !toBuyFund)
					EventBus.getDefault().post(new TallyEvent());
				// Stores the rate for the next form, but stores it empty when the option layout is
				// open.
				if (tvRate != null && tvRate.getText().length() > 0)
					UserSettingPreference.setFundRate(getActivity(), vLimitTypelayout.open() ? "" : tvRate.getText().toString());
				FragmentActivity act = getActivity();
				// Inside FundPageAct the activity is told of the success and closed; anywhere else
				// only this fragment finishes.
				if (act != null && act instanceof FundPageAct)
				{
					((FundPageAct) act).addTallySuccess();
					act.finish();
				} else
					finish();
			}
		}else
		{
			loadFaile(type, result.errorMsg);
		}
	}

	@Override
	public void loadFaile(String type, String msg)
	{
		if (mRootView == null || invalidSelf())
			return;
		HintPopup.showHint(mRootView, msg);
		requestNet = false;
	}

	@Override
	public void showLoading()
	{

	}

	@Override
	public void submit()
	{
		// Called back by the date dialog; mSelectDate was set in click before the dialog was
		// shown.
		Calendar calendar = mSelectDate.getCalendarData();
		tvDate.setText(TimeUtils.formatCalendar2(calendar));
		requestFundValue();
	}

	@Override
	public void cancel()
	{

	}

	/**
	 * Tracks which of the money and rate fields has focus and switches their focus style through
	 * EditViewUtil.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		if (hasFocus)
		{
			if (currFocus != null)
				EditViewUtil.handlerFocus((EditText) v, false);
			currFocus = (EditText) v;
			EditViewUtil.handlerFocus(currFocus, true);
		} else
		{
			EditViewUtil.handlerFocus((EditText) v, false);
		}
	}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		EditText editText = null;
		// Changes are handled only for whichever of the two fields has focus.
		if (tvMoney.isFocused())
		{
			if (toSellFund)
				return;
			// Prefix the amount with the yuan sign; clear the field if only the sign is left
			if (s.length() == 1)
			{
				if ('\u00a5' == s.charAt(0))
				{
					tvMoney.setText("");
				} else
				{
					StringBuilder builder = new StringBuilder(2);
					builder.append('\u00a5').append(s);
					tvMoney.setText(builder.toString());
					tvMoney.setSelection(builder.length());
				}
				// setText re-enters this watcher with the prefixed text, so this pass stops here.
				return;
			} else if (s.length() > 1)
				editText = tvMoney;
		} else if (tvRate.isFocused())
			editText = tvRate;
		if (editText != null && editText.getText().length() > 0)
			ViewUtils.limit2Number(editText, s);
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}


	/**
	 * The selected child is styled at 16sp in dark grey, the unselected ones at 12sp in light
	 * grey.
	 */
	public class myOptionSelectListener extends TallyOptionLayout.SelectListener
	{

		@Override
		public void select(TallyOptionLayout view, View child, int index)
		{
			TextView textView = (TextView) child;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			textView.setTextColor(0xff4f4f4f);
		}


		@Override
		public void unSelect(TallyOptionLayout view, View child, int index)
		{
			TextView textView = (TextView) child;
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			textView.setTextColor(0xff999999);
		}
	}

	/**
	 * Finishes the fragment when a popup that reports to it is dismissed, unless the fragment is
	 * no longer valid.
	 */
	@Override
	public void onDismiss()
	{
		if (!invalidSelf())
			finish();
	}

	@Override
	public boolean isDarkStyle()
	{
		return true;
	}

	/**
	 * A fund received over the bus takes precedence over the argument code, which is used only in
	 * factory mode. No request is made until both a code and a date are present. Choosing a date
	 * before a fund therefore waits until receiveFund calls this again.
	 */
	void requestFundValue()
	{
		String code = null;
		if (mFund != null)
			code = mFund.code;
		else if (toSellFund || toBuyFund)
			code = mFundCode;
		if (!TextUtils.isEmpty(code) && tvDate.getText().length() > 0)
			getNewApi().getFundValueByTime(getUser().uuid, tvDate.getText().toString(), code, this);
	}

	@Override
	public boolean isBindEventBusHere()
	{
		return true;
	}

	/**
	 * Stores the posted fund, shows its name and fetches its value for any chosen date. It then
	 * moves the cursor to the end of the amount field, focuses that field and opens the keyboard
	 * after 200 ms.
	 */
	@Subscribe
	public void receiveFund(SelectFundResult.FundInfo fundInfo)
	{
		mFund = fundInfo;
		tvFund.setText(fundInfo.fundName);
		requestFundValue();
		tvMoney.setSelection(tvMoney.getText().length());
		tvMoney.requestFocus();
		AndroidUtil.runDelayOperator(new Runnable()
		{
			@Override
			public void run()
			{
				ViewUtils.ShowInput(tvMoney);
			}
		}, 200);
	}

}
