/*
 * Draws news entries of type 1 as rows with one optional cover image. The delegate claims type 1,
 * inflates news_item_type1 and gives each ViewHolder a reference back to itself. Through that
 * reference the holder reaches the parent NewsAdapter for the tag-hiding flag and for forwarding
 * clicks. Binding hands the entry at the position to fillData, which also keeps it for the click
 * handler.
 */
package com.velsanor.app.ui.Adapter.NewsAdapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.entity.NewsEntity;
import com.velsanor.app.ui.myApplication;
import com.zennolio.library.adapter.recyclerAdapterDelegate.AbsAdapterDelegate;
import com.zennolio.library.view.view.ScaleImageView;

import java.util.List;

public class NewsAdapterDelegate1 extends AbsAdapterDelegate<List<NewsEntity>>
{
	public NewsAdapterDelegate1(Activity activity,NewsAdapter adapter)
	{
		super(1);
		inflater = activity.getLayoutInflater();
		mSuperAdapter = adapter;
	}

	private LayoutInflater inflater;
	public final NewsAdapter mSuperAdapter;
	
	@Override
	public boolean isForViewType(@NonNull List<NewsEntity> items, int position)
	{
		// Must agree with the 1 passed to super and with the number NewsAdapterDelegatesManager
		// returns for the entry.
		return items.get(position).getType() == 1;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new ViewHolder(inflater.inflate(R.layout.news_item_type1, parent, false),this);
	}

	@Override
	public void onBindViewHolder(@NonNull List<NewsEntity> items, int position, @NonNull RecyclerView.ViewHolder holder)
	{
		ViewHolder vh = (ViewHolder) holder;
		NewsEntity entity = items.get(position);
		vh.fillData(entity);
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
	{
		NewsAdapterDelegate1 mAdapter;
		private final TextView NewsTitle;
		private final TextView TagText;
		private final TextView TimeText;
		private final TextView SourceText;
		private final TextView CommentText;
		private final ScaleImageView CoverImage;
		
		private NewsEntity mEntity;
		void fillData(NewsEntity entity)
		{
			mEntity = entity;
			SourceText.setText(entity.source);
			NewsTitle.setText(entity.title);
			// Entries for which isOtherType() is true never show the time or comment count.
			if (mEntity.isOtherType())
			{
				TimeText.setVisibility(View.GONE);
				CommentText.setVisibility(View.GONE);
			}
			else
			{
				TimeText.setText(entity.publishTime);
				TimeText.setVisibility(View.VISIBLE);
				
				// A positive count shows as "评论 " plus the number, so 12 becomes "评论 12". Zero or
				// a negative count hides the label. Holders are reused, so every branch sets
				// visibility explicitly and a previous row's state does not carry over.
				if (mEntity.commentCount > 0)
				{
					CommentText.setText("评论 " + mEntity.commentCount);
					CommentText.setVisibility(View.VISIBLE);
				}
				else
				{
					CommentText.setVisibility(View.GONE);
				}
			}
			
			// When tags are hidden, this block is skipped and the tag view keeps the GONE set in
			// the constructor. Otherwise a tagColor of 0 means the entry has no tag.
			if (!mAdapter.mSuperAdapter.mHideTag)
			{
				if(entity.tagColor == 0)
				{
					TagText.setVisibility(View.GONE);
				}
				else
				{
					TagText.setVisibility(View.VISIBLE);
					TagText.setTextColor(entity.tagColor);
					TagText.setText(entity.tagName);
				}
			}
			// A null or empty image array hides the cover. If there are images, only the first one
			// is loaded.
			if (entity.images != null && entity.images.length > 0)
			{
				CoverImage.setVisibility(View.VISIBLE);
				Glide.with(myApplication.Instance).load(entity.images[0]).into(CoverImage);
			}
			else
			{
				CoverImage.setVisibility(View.GONE);
			}
			// The selected state marks read entries. Other-type entries are never shown as read.
			NewsTitle.setSelected(!entity.isOtherType() && entity.isRead);
		}
		
		public ViewHolder(View itemView,NewsAdapterDelegate1 adapter)
		{
			super(itemView);
			mAdapter = adapter;
			NewsTitle = itemView.findViewById(R.id.news_title);
			TagText = itemView.findViewById(R.id.news_tag_text);
			SourceText = itemView.findViewById(R.id.news_source_text);
			CoverImage = itemView.findViewById(R.id.news_image);
			CommentText = itemView.findViewById(R.id.news_comment_count);
			TimeText = itemView.findViewById(R.id.news_time_text);
			itemView.setOnClickListener(this);
			
			// Hidden once here because fillData leaves the tag view alone while the flag is set.
			if (mAdapter.mSuperAdapter.mHideTag)
				TagText.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v)
		{
			// Marks the title as read on screen at once, without changing isRead. mEntity is set
			// only by fillData, so the holder must be bound before it can be clicked.
			if (!mEntity.isOtherType() && !mEntity.isRead)
			{
				NewsTitle.setSelected(true);
			}
			mAdapter.mSuperAdapter.clickNews(mEntity);
		}
	}
}
