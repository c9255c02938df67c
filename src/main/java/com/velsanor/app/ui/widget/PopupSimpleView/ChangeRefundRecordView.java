/*
 * Side panel for editing one refund record's return date, principal and interest. setViewData
 * fills the widgets from the entity, so CreateView must have run first. Tapping the date row asks
 * the RequestSelectDateListener for a date, which comes back through selectDate. Submit either
 * cancels when nothing changed or validates the interest, writes both texts to the entity and
 * calls submitOperator(2). obtainParams then normalizes the two amounts and recomputes the
 * entity's total. The same entity object is changed in place throughout.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.callback.RequestSelectDateListener;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.velsanor.app.ui.Listener.ObtainParamsListener;
import com.velsanor.app.ui.Listener.SimpleOperatorListener;
import com.velsanor.app.ui.Listener.responseDateListener;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.Calendar;

public class ChangeRefundRecordView extends SimpleView<NoReceiveDetailResult.RefundRecordDetailListEntity> implements View.OnClickListener, responseDateListener, ObtainParamsListener<String[]>
{

	private View            mView;
	private TextView        vPlatfromName;
	private TextView        vRefundDateDetail;
	private EditText        vRefundMoney;
	private EditText        vRefundInterest;
	private TextView        vRefundRealMoney;
	private RequestSelectDateListener selectDataListener;
	private SimpleOperatorListener operatorListener;

	public ChangeRefundRecordView(Context context, RelativeLayout rootView)
	{
		super(context, rootView);
	}

	public void setEntity(NoReceiveDetailResult.RefundRecordDetailListEntity entity)
	{
		// Only stores the entity; unlike setViewData it does not touch the widgets.
		mEntity = entity;
	}

	public void setRequestDataListener(RequestSelectDateListener dataListener)
	{
		selectDataListener = dataListener;
	}

	@Override public void CreateView()
	{
		mView = View.inflate(mContext, R.layout.no_receive_change_record_layout, null);
		// The panel is sized by getWidth(0.8f) and pinned to the right edge at full height.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mView.setLayoutParams(layoutParams);
		vPlatfromName = mView.findViewById(R.id.refund_platfrom_name);
		vRefundDateDetail = mView.findViewById(R.id.refund_date_detail);
		vRefundMoney = mView.findViewById(R.id.refund_money);
		vRefundInterest = mView.findViewById(R.id.refund_interest);
		vRefundRealMoney = mView.findViewById(R.id.refund_real_money);
		mView.findViewById(R.id.refund_date_layout).setOnClickListener(this);
		mView.findViewById(R.id.submit_setting).setOnClickListener(this);
		mView.findViewById(R.id.refund_change_record_cancel_table).setOnClickListener(this);
	}

	public void setOperatorListener(SimpleOperatorListener operatorListener)
	{
		this.operatorListener = operatorListener;
	}

	@Override public void setViewData(NoReceiveDetailResult.RefundRecordDetailListEntity data)
	{
		mEntity = data;
		vPlatfromName.setText(data.getPlatName());
		vRefundDateDetail.setText(data.getReturnDate());
		vRefundMoney.setText(data.getPricipal());
		vRefundInterest.setText(data.getInterest());
		vRefundRealMoney.setText(data.getRefundTotalMoney() + "元");
	}

	@Override public void ShowView()
	{
		super.ShowView();
		mRootView.setVisibility(View.VISIBLE);
		ViewUtils.safeAddView(mRootView, mView);
	}

	@Override public void RemoveView()
	{
		super.RemoveView();
		mRootView.removeView(mView);
		mRootView.setVisibility(View.GONE);
	}

	@Override public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.refund_date_layout:
				// Before any date is picked mCalendar is null, and that null is passed on.
				selectDataListener.requestSelectDate(mCalendar);
				break;
			case R.id.submit_setting:
				String interest = vRefundInterest.getText().toString();
				String pricipal = vRefundMoney.getText().toString();
				// A non-null mCalendar means a date was picked, which alone counts as a change
				// even if both text fields are untouched.
				if (mCalendar == null && interest.equals(mEntity.getInterest()) && pricipal.equals(mEntity.getPricipal()))
				{
					operatorListener.cancelOperator();
				}
				else
				{
					try
					{
						// This only validates: the parsed value is discarded, and a
						// NumberFormatException shows an error while the break leaves the switch
						// without submitting.
						ConvertUtils.ConvertFloat(interest.replace("元", "").replace(",", ""));
					}
					catch (NumberFormatException e)
					{
						vRefundInterest.setError("请输入有效的利息");
						break;
					}
					// The raw texts, including any "元" or commas, are stored here; obtainParams
					// later rewrites them in normalized form.
					mEntity.setInterest(interest);
					mEntity.setPricipal(pricipal);
					operatorListener.submitOperator(2);
				}
				break;
			case R.id.refund_change_record_cancel_table:
				operatorListener.cancelOperator();
				break;
		}
	}

	@Override public String[] obtainParams()
	{
		// "元" and commas are stripped, so "1,200元" becomes "1200"; the stripped strings, not the
		// get2Float results, are what get returned.
		String moneyStr = vRefundMoney.getText().toString().replace("元", "").replace(",", "");
		String interestStr = vRefundInterest.getText().toString().replace("元", "").replace(",", "");
		String[] params = { moneyStr, interestStr };
		float money = ConvertUtils.ConvertFloat(moneyStr);
		float interest = ConvertUtils.ConvertFloat(interestStr);
		mEntity.setPricipal(ConvertUtils.get2Float(money));
		// The total is recomputed from the edited fields rather than read back: 1200 principal and
		// 35.5 interest give get2Float(1235.5).
		mEntity.setRefundTotalMoney(ConvertUtils.get2Float(money+interest));
		mEntity.setInterest(ConvertUtils.get2Float(interest));
		return params;
	}

	private Calendar mCalendar;

	@Override public void selectDate(Calendar calendar)
	{
		mCalendar = calendar;
		// Two-digit year pattern. The string also goes into the entity, so the entity changes
		// before any submit.
		String date = DateFormat.format("yy-MM-dd", calendar).toString();
		mEntity.setReturnDate(date);
		vRefundDateDetail.setText(date);
	}
}
