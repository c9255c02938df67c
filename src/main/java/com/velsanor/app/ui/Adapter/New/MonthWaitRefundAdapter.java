/*
 * Shows pending monthly repayments in a recycler list, grouped under sticky headers by return
 * date, with a fixed header view on top and a built-in empty-state footer. When items are
 * appended, handlerAppendSticky records in the shared sticky SparseArray the adapter position
 * where each new date starts. getStickyId and onBindStickyViewHolder use those keys to find the
 * group that covers a position. ItemHolder draws each bean's platform icon or name, amounts, term
 * and refund status, and sends taps either to edit-mode selection or to the listener set by
 * setItemClickListener.
 */
package com.velsanor.app.ui.Adapter.New;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.velsanor.app.R;
import com.velsanor.app.entity.MonthWaitRefundResult;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.EditRecycleViewHolder;
import com.zennolio.library.adapter.EditStickyRecyclerAdapter;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.StringUtils;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.ImageTextView;

import java.util.List;

public class MonthWaitRefundAdapter extends EditStickyRecyclerAdapter<MonthWaitRefundAdapter.ItemHolder,MonthWaitRefundResult.MonthWaitRefundsBean>
{
	private final HeaderViewHolder mHeader;
	public ClickItemListener mItemClickListener;
	/**
	 * Span objects shared by every row through mAdapter: the amount line is enlarged 1.3 times
	 * and, for unbacked entries, also turned orange.
	 */
	RelativeSizeSpan enlargeSp		=new RelativeSizeSpan(1.3f);
	ForegroundColorSpan orangeSp=new ForegroundColorSpan(0xfff65e2f);

	public MonthWaitRefundAdapter(Context context, View headerView)
	{
		super(context);
		// The header view is detached from its current parent so the list can host it, and the one
		// holder built here is returned on every header request. setHasHeader puts the header at
		// position 0, which is why the group keys below are shifted by one.
		mHeader =new HeaderViewHolder(headerView);
		ViewUtils.removeSelfFromParent(headerView);
		setHasHeader();
	}
	
	@Override
	public HeaderFooterViewHolder onCreateHeaderViewHolder()
	{
		return mHeader;
	}
	public void setItemClickListener(ClickItemListener clickitem)
	{
		mItemClickListener=clickitem;
	}

	@Override
	public MonthWaitRefundAdapter.ItemHolder onCreateItemViewHolder(ViewGroup parent, int viewType)
	{
		return new ItemHolder(View.inflate(mContext, R.layout.month_refund_item, null),this);
	}

	@Override
	public void onBindItemViewHolder(MonthWaitRefundAdapter.ItemHolder holder, int position)
	{
		holder.bindData(getItem(position),position);
	}

	// Records the adapter position at which each new return date group starts
	@Override
	protected void handlerAppendSticky(List<MonthWaitRefundResult.MonthWaitRefundsBean> list)
	{
		// Sets where new group keys start. With no groups yet, counting starts at the first row.
		// Otherwise it continues after the current list size, and the batch is compared with the
		// last recorded date, so a date carried over from the previous batch does not open a new
		// group.
		String lastCategory="";
		int lastPosition=0;
		SparseArray<String> categorys=getStickyCategroy();
		int size=categorys.size();
		if (size>0)
		{
			int maxPositon=size-1;
			lastCategory=categorys.valueAt(maxPositon);
			lastPosition=getList().size();
		}
		// The header takes position 0, so every key moves down one. Example with no groups and a
		// header: dates A, A, B are stored as key 1 for A and key 3 for B.
		if (isHasHeader())
		{
			lastPosition++;
		}
		size=list.size();
		MonthWaitRefundResult.MonthWaitRefundsBean bean;
		for (int i=0;size>i;i++)
		{
			bean=list.get(i);
			if (!lastCategory.equals(bean.returnDate))
			{
				categorys.put(lastPosition + i, bean.returnDate);
				lastCategory=bean.returnDate;
			}
		}
	}
	
	// Id of the group containing the position; -1 for the header or when there are no groups
	@Override
	public long getStickyId(int position)
	{
		// SparseArray returns its keys in ascending order, so the first group whose next group
		// starts beyond the position is the one that contains it. A position past the last start
		// falls to the final group. With keys 1 (A) and 3 (B), position 2 gets A's id and position
		// 5 gets B's. The id is the absolute hash of the date string, so all rows of one date
		// share a header.
		SparseArray<String> categorys=getStickyCategroy();
		int size=categorys.size()-1;
		if (size==-1 || position==0)
			return -1;
		for (int i=0;size>i;i++)
		{
			if (categorys.keyAt(i + 1) > position)
			{
				return Math.abs(categorys.valueAt(i).hashCode());
			}
		}
		return Math.abs(categorys.valueAt(size).hashCode());
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateStickyViewHolder(ViewGroup parent)
	{
		// Inflated with the application context and no root. RecyclerView.ViewHolder is abstract,
		// hence the empty anonymous subclass.
		View view = View.inflate(myApplication.Instance, R.layout.select_platfrom_category_layout, null);
		view.setBackgroundColor(0xfff5f5f5);
		return new RecyclerView.ViewHolder(view)
		{

		};
	}
	@Override
	public void onBindStickyViewHolder(RecyclerView.ViewHolder viewholder, int position)
	{
		// Uses the same group lookup as getStickyId, without the header check, and writes the
		// group's date into category_name.
		SparseArray<String> categorys=getStickyCategroy();
		int size=categorys.size()-1;
		if (size==-1)return ;
		for (int i=0;size>i;i++)
		{
			if (categorys.keyAt(i + 1) > position)
			{
				((TextView) viewholder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(i));
				return;
			}
		}
		((TextView) viewholder.itemView.findViewById(R.id.category_name)).setText(categorys.valueAt(size));
	}

	private HeaderFooterViewHolder mFooterHolder;
	@Override
	public HeaderFooterViewHolder onCreateFooterViewHolder()
	{
		// The empty-state footer is built once and cached: a 100 by 82 dp icon above the text
		// "暂无相关项目" (no related items), in 15 sp grey, with 66 dp margins above and below.
		if (mFooterHolder==null)
		{
			LinearLayout emptyLayout=new LinearLayout(mContext);
			emptyLayout.setBackgroundColor(Color.WHITE);
			emptyLayout.setOrientation(LinearLayout.VERTICAL);
			emptyLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			int imageW=ViewUtils.DIP2PX(mContext, 100);
			int imageH=ViewUtils.DIP2PX(mContext, 82);
			int margin=ViewUtils.DIP2PX(mContext, 66);
			int padding=ViewUtils.DIP2PX(mContext, 10);
			int color=0xff828282;
			int size=15;
			Resources resources=mContext.getResources();
			ImageTextView text=new ImageTextView(mContext);
			text.setDrawableWidthHeight(imageW, imageH);
			text.setTopImageNoRounde(BitmapFactory.decodeResource(resources, R.mipmap.plat_statistical_empty_icon));
			text.setText("暂无相关项目");
			text.setGravity(Gravity.CENTER_HORIZONTAL);
			text.setCompoundDrawablePadding(padding);
			text.setTextColor(color);
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
			LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = params.bottomMargin = margin;
			emptyLayout.addView(text, params);
			mFooterHolder = new HeaderFooterViewHolder(emptyLayout);
		}
		return mFooterHolder;
	}
	public static class ItemHolder extends EditRecycleViewHolder<MonthWaitRefundAdapter,MonthWaitRefundResult.MonthWaitRefundsBean>
	implements View.OnClickListener,RequestListener<String,Bitmap>
	{
		@Bind(R.id.plat_img)
		ImageTextView platImg;
		@Bind(R.id.left_text)
		TextView tvLeft;
		@Bind(R.id.right_text)
		TextView tvRight;
		@Bind(R.id.already_refund_img)
		ImageView ivAlredayRefund;
		private MonthWaitRefundResult.MonthWaitRefundsBean mEntity;
		private Target<Bitmap> mIconTarget;
		SpannableStringBuilder spLeft=new SpannableStringBuilder();
		SpannableStringBuilder spRight=new SpannableStringBuilder();
		
		public ItemHolder(View itemView, MonthWaitRefundAdapter adapter)
		{
			super(itemView, adapter);
			itemView.setOnClickListener(this);
			ButterKnife.bind(this, itemView);
		}

		@Override
		public void bindData(MonthWaitRefundResult.MonthWaitRefundsBean entity, int position)
		{
			super.bindData(entity, position);
			mEntity = entity;
			// A recycled holder may still have a load running for its previous bean; clearing it
			// keeps that old icon from landing on this row.
			if (mIconTarget != null) Glide.clear(mIconTarget);
			mIconTarget = null;
			// With no icon URL, the platform name is shown as text on a drawable background. With
			// one, the bitmap is set as the top image on white, and onException puts the name back
			// if the load fails.
			if (StringUtils.isEmptyLD(entity.platIco))
			{
				platImg.removeCompundDrawables();
				platImg.setText(entity.platName);
				platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
			}
			else
			{
				BitmapTypeRequest<String> bitmapRequest=Glide.with(myApplication.Instance).load(entity.platIco).asBitmap();
				bitmapRequest.listener(this);
				mIconTarget = bitmapRequest.into(new SimpleTarget<Bitmap>(){
						@Override
						public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
						{
							platImg.setTopImageNoRounde(bitmap);
						}
					});
				platImg.setBackgroundColor(Color.WHITE);
				platImg.setText("");
			}
			boolean isUNBacked=entity.isUnBacked();
			// The builders are reused by each holder, so they are emptied on every bind. The left
			// column shows principal, interest, then "第x期/共y期" (term x of y).
			spLeft.delete(0, spLeft.length());
			spLeft.append("本金:").append(entity.principal).append("\n");
			spLeft.append("收益:").append(entity.interest).append("\n");
			spLeft.append("第" + entity.currentTerm + "期/共" + entity.totalTerm + "期");
			tvLeft.setText(spLeft);

			spRight.delete(0, spRight.length());
			spRight.append("¥").append(entity.totalRealMoney).append("\n");
			// The spans are set before the account and remark are appended. With
			// SPAN_EXCLUSIVE_EXCLUSIVE, text added at the end is not covered, so only the "¥"
			// amount line is enlarged and, when unbacked, orange.
			spRight.setSpan(mAdapter.enlargeSp,0,spRight.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			if (isUNBacked)
			{
				spRight.setSpan(mAdapter.orangeSp,0,spRight.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			spRight.append(entity.platAccount).append("\n");
			String remark=entity.remark;
			// A remark over 18 characters keeps its first 17 plus "...", so 25 characters become
			// 20. The remark must not be null here.
			if (remark.length() > 18)remark = remark.substring(0, 17) + "...";
			spRight.append(remark);
			tvRight.setText(spRight);
			// Unbacked entries show no status badge. Other entries show the transferred badge when
			// isTransfered is true, and the already-refunded icon otherwise.
			if (isUNBacked)ivAlredayRefund.setVisibility(View.GONE);
			else
			{
				if (entity.isTransfered())
				{
					ivAlredayRefund.setVisibility(View.VISIBLE);
					ivAlredayRefund.setBackgroundResource(R.mipmap.big_record_transfered_status_bg);
				}	
				else
				{
					ivAlredayRefund.setVisibility(View.VISIBLE);
					ivAlredayRefund.setBackgroundResource(R.mipmap.already_refund_icon);
				}
			}
		}
		@Override
		protected int getSelectBgColor()
		{
			return 0xffe9f0fa;
		}
		@Override
		public void onClick(View v)
		{
			// In edit mode a tap toggles the row's check state. Otherwise currEntity from the base
			// holder goes to the listener with index 0, so setItemClickListener must have been
			// called before any tap.
			if (mAdapter.isEditMode())
			{
				switchCheck();
			}
			else
			{
				mAdapter.mItemClickListener.clickItem(currEntity, 0);
			}
		}

		@Override
		public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource)
		{
			// When the load fails, the row falls back to the name-on-background look. Returning
			// false leaves Glide's own failure handling to run.
			platImg.removeCompundDrawables();
			platImg.setText(mEntity.platName);
			platImg.setBackgroundResource(R.drawable.select_platfrom_image_bg);
			return false;
		}

		@Override
		public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource)
		{
			// Returning false lets Glide deliver the bitmap to the SimpleTarget set in bindData.
			return false;
		}
	}
	
	public static class HeaderViewHolder extends HeaderFooterViewHolder
	{

		public HeaderViewHolder(View itemview)
		{
			super(itemview);
		}
	}
}
