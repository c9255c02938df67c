/*
 * Draws news entries of type 2 as rows with one thumbnail sized to the adapter's smallImageWidth.
 * The structure matches the type 1 delegate: the delegate claims type 2, inflates news_item_type2
 * and passes itself to each ViewHolder. The holder reads the parent adapter's flag and width and
 * forwards clicks to it. The time and the comment count compete for space depending on whether
 * tags are shown.
 */
package com.velsanor.app.ui.Adapter.NewsAdapter;

import android.app.Activity;
import android.content.Context;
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

public class NewsAdapterDelegate2 extends AbsAdapterDelegate<List<NewsEntity>>
{
	public NewsAdapterDelegate2(Activity activity,NewsAdapter adapter)
	{
		super(2);
		mContext = activity;
		inflater = activity.getLayoutInflater();
		mSuperAdapter = adapter;
	}

	private LayoutInflater inflater;
	private Context mContext;
	private final NewsAdapter mSuperAdapter;

	@Override
	public boolean isForViewType(@NonNull List<NewsEntity> items, int position)
	{
		// Must match the 2 passed to super and the manager's getItemViewType.
		return items.get(position).getType() == 2;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new ViewHolder(inflater.inflate(R.layout.news_item_type2, parent, false),this);
	}

	@Override
	public void onBindViewHolder(@NonNull List<NewsEntity> items, int position, @NonNull RecyclerView.ViewHolder holder)
	{
		ViewHolder vh = (ViewHolder) holder;
		NewsEntity entity = items.get(position);
		vh.fillData(entity);
	}
	
	static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

		private final TextView NewsTitle;
		private final TextView TagText;
		private final TextView SourceText;
		private final TextView TimeText;
		private final TextView CommentText;
		private final ScaleImageView CoverImage;
		
		private NewsEntity mEntity;
		NewsAdapterDelegate2 mAdapter;
		public ViewHolder(View itemView,NewsAdapterDelegate2 adapter)
		{
			super(itemView);
			mAdapter = adapter;
			NewsTitle = itemView.findViewById(R.id.news_title);
			TagText = itemView.findViewById(R.id.news_tag_text);
			SourceText = itemView.findViewById(R.id.news_source_text);
			TimeText = itemView.findViewById(R.id.news_time_text);
			CoverImage = itemView.findViewById(R.id.news_image);
			CommentText = itemView.findViewById(R.id.news_comment_count);
			// Set once per holder because the width depends only on the adapter, not on the bound
			// entry.
			CoverImage.setCustomWidth(mAdapter.mSuperAdapter.smallImageWidth);
			itemView.setOnClickListener(this);
			if (mAdapter.mSuperAdapter.mHideTag)
				TagText.setVisibility(View.GONE);
		}
		
		void fillData(NewsEntity entity)
		{
			mEntity = entity;
			SourceText.setText(entity.source);
			TimeText.setText(entity.publishTime);
			NewsTitle.setText(entity.title);
			// With tags shown, the comment count replaces the time. A count of 5 shows "评论 5" and
			// hides the time, while a count of 0 shows the time and hides the comment label.
			if (!mAdapter.mSuperAdapter.mHideTag)
			{
				if (entity.tagColor == 0)
				{
					TagText.setVisibility(View.GONE);
				}
				else
				{
					TagText.setVisibility(View.VISIBLE);
					TagText.setTextColor(entity.tagColor);
					TagText.setText(entity.tagName);
				}
				if (mEntity.commentCount > 0)
				{
					CommentText.setText("评论 " + mEntity.commentCount);
					CommentText.setVisibility(View.VISIBLE);
					TimeText.setVisibility(View.GONE);
				}
				else
				{
					TimeText.setVisibility(View.VISIBLE);
					CommentText.setVisibility(View.GONE);
				}
			}
			else
			{
				// With tags hidden, only the comment label is toggled. The time view's visibility
				// is not set in this branch.
				if (mEntity.commentCount > 0)
				{
					CommentText.setText("评论 " + mEntity.commentCount);
					CommentText.setVisibility(View.VISIBLE);
				}
				else
					CommentText.setVisibility(View.GONE);
			}
			// Only the first image is used. A null or empty array hides the thumbnail.
			if (entity.images != null && entity.images.length > 0)
			{
				CoverImage.setVisibility(View.VISIBLE);
				Glide.with(myApplication.Instance).load(entity.images[0]).into(CoverImage);
			}
			else
			{
				CoverImage.setVisibility(View.GONE);
			}
			// Unlike type 1, there is no isOtherType() check, so any read entry shows as selected.
			NewsTitle.setSelected(entity.isRead);
		}

		@Override
		public void onClick(View v)
		{
			// Marks the title selected for unread entries before the adapter's listener runs.
			// isRead itself is left unchanged.
			if (!mEntity.isRead)
			{
				NewsTitle.setSelected(true);
			}
			mAdapter.mSuperAdapter.clickNews(mEntity);
		}
	}
}
