/*
 * Lists national-debt holdings per bank between a fixed header view and a fixed footer view. Each
 * ItemHolder sets up an InvestDetailView once, with three labelled columns for pending principal,
 * pending interest and annualised rate. bindData then only fills those columns by index, so the
 * column order in the constructor and in bindData must match. The bank logo is loaded by Glide
 * into one target per holder, and onException puts in a default image when the load fails.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.NationalDebtResult;
import com.velsanor.app.ui.widget.NewView.DetailItem;
import com.velsanor.app.ui.widget.NewView.InvestDetailView;
import com.zennolio.library.adapter.RecycleViewHolder;
import com.zennolio.library.adapter.RecyclerHeaderFooterAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NationalDebtAdapter extends RecyclerHeaderFooterAdapter<RecycleViewHolder, NationalDebtResult.Bean>
{
	private final HeaderFooterViewHolder mHeaderHolder,mFooterHolder;
	private final int tableSize,valueSize;
	public ClickItemListener mItemClickListener;
	int grayColor	=-6710887;
	int blackColor	=-12961222;

	public NationalDebtAdapter(Context context, View header, View footer)
	{
		super(context);
		// Both views are detached from any previous parent so the list can host them; each holder
		// is created once and returned on every request.
		ViewUtils.removeSelfFromParent(header);
		ViewUtils.removeSelfFromParent(footer);
		mHeaderHolder = new HeaderFooterViewHolder(header);
		mFooterHolder = new HeaderFooterViewHolder(footer);
		setHasHeader();
		setHasFooter();
		// Text sizes are converted from dp once: 12 dp for column labels and 14 dp for values.
		tableSize = ViewUtils.DIP2PX(context, 12);
		valueSize = ViewUtils.DIP2PX(context, 14);
	}

	@Override
	public HeaderFooterViewHolder onCreateHeaderViewHolder()
	{
		return mHeaderHolder;
	}

	@Override
	public HeaderFooterViewHolder onCreateFooterViewHolder()
	{
		return mFooterHolder;
	}

	public void setItemClickListener(ClickItemListener clickitem)
	{
		mItemClickListener = clickitem;
	}

	@Override
	public RecycleViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		return new ItemHolder(View.inflate(mContext, R.layout.national_debt_item, null), this);
	}

	@Override
	public void onBindItemViewHolder(RecycleViewHolder holder, int position)
	{

		holder.bindData(getItem(position), position);
	}

	public static class ItemHolder extends RecycleViewHolder<NationalDebtAdapter, NationalDebtResult.Bean>
		implements View.OnClickListener,RequestListener<String,GlideDrawable>
	{
		private NationalDebtResult.Bean entity;
		TextView name;
		ImageView img;
		InvestDetailView detail;
		/**
		 * One target per holder, reused on every bind, so a new load replaces the previous one for
		 * this row. The loaded logo is set as the image view's background.
		 */
		private final SimpleTarget<GlideDrawable> logoTarget = new SimpleTarget<GlideDrawable>(){
				@Override
				public void onResourceReady(GlideDrawable bitmap, GlideAnimation<? super GlideDrawable> glideAnimation)
				{
					DrawableUtils.setBackground(img, bitmap);
				}
			};

		public ItemHolder(View itemView, NationalDebtAdapter adapter)
		{
			super(itemView, adapter);
			ButterKnife.bind(this,itemView);
			itemView.setOnClickListener(this);
			name = findView(R.id.name);
			img = findView(R.id.bank_img);
			detail = findView(R.id.detail);
			detail.setTableSize(mAdapter.tableSize);
			detail.setValueSize(mAdapter.valueSize);
			detail.setTableColor(mAdapter.grayColor);
			DetailItem item;
			List<DetailItem> list=new ArrayList<>();
			// The column labels read pending principal, pending interest and overall annualised
			// rate. Their width fractions, 0.33, 0.34 and 0.33, add up to the full width.
			item = new DetailItem("待收本金", mAdapter.blackColor,0.33f,3);
			list.add(item);
			item = new DetailItem("待收利息", mAdapter.blackColor,0.34f);
			list.add(item);
			item = new DetailItem("综合年化", mAdapter.blackColor,0.33f,5);
			list.add(item);
			detail.setItems(list);
			detail.drawReverse();
			detail.setHeight(0, 0.26f);
			detail.setHeight(1, 0.7f);
		}

		@Override
		public void bindData(NationalDebtResult.Bean entity, int position)
		{
			super.bindData(entity, position);
			this.entity = entity;
			name.setText(entity.bankName);
			DrawableTypeRequest<String> request=Glide.with(mAdapter.mContext).load(entity.bankLogo);
			request.listener(this);
			request.into(logoTarget);
			// Indices 0, 1 and 2 are the columns added in the constructor, in that order;
			// invalidate redraws the view with the new values.
			List<DetailItem> list=detail.getItems();
			DetailItem item = list.get(0);
			item.setValue(entity.totalPricipal);
			item = list.get(1);
			item.setValue(entity.totalInterest);
			item = list.get(2);
			item.setValue(entity.yearRate);
			detail.invalidate();
		}

		@Override
		public void onClick(View v)
		{
			// setItemClickListener must have been called before a row is tapped.
			mAdapter.mItemClickListener.clickItem(entity, 0);
		}

		int getColor(String value)
		{
			// Picks a colour from the sign prefix: "+5" gets the first, "-5" the second, and
			// anything else, such as "5", the third.
			return value.startsWith("+") ? -3129299 : value.startsWith("-") ? -15224770 : -10722455;
		}

		@Override
		public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource)
		{
			// When the load fails, the logo falls back to the default bank image; returning false
			// lets Glide go on with its own handling.
			if(img!=null){
				img.setBackgroundResource(R.mipmap.bank_deposit_default_bg);
			}
			return false;
		}

		@Override
		public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
		{
			return false;
		}
	} 
}
