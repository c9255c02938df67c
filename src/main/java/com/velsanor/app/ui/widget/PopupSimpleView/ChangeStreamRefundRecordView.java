/*
 * Side panel for editing only the interest of a refund record; principal and total are shown as
 * read-only text with a " 元" suffix. Submit cancels when the interest text equals the entity's
 * current interest. Otherwise it validates the text, stores it and calls submitOperator(3).
 * obtainParams recomputes the entity's total from its stored principal plus the entered interest.
 */
package com.velsanor.app.ui.widget.PopupSimpleView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.NoReceiveDetailResult;
import com.velsanor.app.ui.Listener.ObtainParamsListener;
import com.velsanor.app.ui.Listener.SimpleOperatorListener;
import com.zennolio.library.utils.ConvertUtils;
import com.zennolio.library.utils.ViewUtils;

public class ChangeStreamRefundRecordView
		extends SimpleView<NoReceiveDetailResult.RefundRecordDetailListEntity>
		implements View.OnClickListener, ObtainParamsListener
{

	private View     mView;
	private TextView vPlatfromName;
	private TextView vRefundPricipal;
	/**
	 * The only editable field. setViewData fills it without a unit suffix, so an untouched value
	 * compares equal on submit.
	 */
	private EditText      vRefundInterest;
	private TextView      vRefundRealMoney;
	private SimpleOperatorListener operatorListener;

	public ChangeStreamRefundRecordView(Context context, RelativeLayout rootView)
	{
		super(context, rootView);
	}

	@Override public void CreateView()
	{
		mView = View.inflate(mContext, R.layout.no_receive_change_stream_record_layout, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getWidth(0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mView.setLayoutParams(layoutParams);
		vPlatfromName = mView.findViewById(R.id.refund_platfrom_name);
		vRefundPricipal = mView.findViewById(R.id.refund_pricipal);
		vRefundInterest = mView.findViewById(R.id.refund_interest);
		vRefundRealMoney = mView.findViewById(R.id.refund_real_money);
		mView.findViewById(R.id.submit_setting).setOnClickListener(this);
		mView.findViewById(R.id.refund_change_record_cancel_table).setOnClickListener(this);
	}

	@Override public void setViewData(NoReceiveDetailResult.RefundRecordDetailListEntity data)
	{
		mEntity = data;
		vPlatfromName.setText(data.getPlatName());
		vRefundPricipal.setText(data.getPricipal() + " 元");
		vRefundInterest.setText(data.getInterest());
		vRefundRealMoney.setText(data.getRefundTotalMoney() + " 元");
	}

	@Override public void ShowView()
	{
		super.ShowView();
		mRootView.setVisibility(View.VISIBLE);
		ViewUtils.safeAddView(mRootView, mView);
	}

	public void setOperatorListener(SimpleOperatorListener operatorListener)
	{
		this.operatorListener = operatorListener;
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
			case R.id.submit_setting:
				String interest = vRefundInterest.getText().toString();
				// This is a plain string comparison, so editing "20.00" to "20" counts as a
				// change.
				if (interest.equals(mEntity.getInterest()))
				{
					operatorListener.cancelOperator();
				}
				else
				{
					try
					{
						// The parsed value is discarded; on NumberFormatException the error is
						// shown and the break skips the submit.
						ConvertUtils.ConvertFloat(interest.replace("元", "").replace(",", ""));
					}
					catch (NumberFormatException e)
					{
						vRefundInterest.setError("请输入有效的利息");
						break;
					}
					// Stored raw here, then replaced by the stripped text in obtainParams.
					mEntity.setInterest(interest);
					operatorListener.submitOperator(3);
				}
				break;
			case R.id.refund_change_record_cancel_table:
				operatorListener.cancelOperator();
				break;
		}
	}

	@Override public Object obtainParams()
	{
		String interestText = vRefundInterest.getText().toString().replace("元", "").replace(",", "");
		// Both default to 0, so an unparsable principal or interest is treated as zero after its
		// stack trace is printed.
		double money = 0, interest = 0;
		try
		{
			// Principal is read from the entity, not the label, with commas removed: "1,000" with
			// interest "20元" gives get2Float(1020.0).
			money = Double.valueOf(mEntity.getPricipal().replace(",", ""));
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		try
		{
			interest = Double.valueOf(interestText);
		}
		catch (NumberFormatException e)
		{
			e.printStackTrace();
		}
		mEntity.setRefundTotalMoney(ConvertUtils.get2Float(money + interest));
		mEntity.setInterest(interestText);
		// Returns the stripped interest, for example "20" for "20元".
		return interestText;
	}
}
