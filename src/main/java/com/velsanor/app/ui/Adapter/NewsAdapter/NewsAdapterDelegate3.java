/*
 * Draws news entries of type 3 as rows with up to three thumbnails, each sized to the adapter's
 * smallImageWidth. The delegate claims type 3, inflates news_item_type3 and passes itself to each
 * ViewHolder. Through that reference the holder reaches the parent adapter for the tag flag, the
 * width and click forwarding. fillData stores the bound entry so onClick can pass it on.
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

public class NewsAdapterDelegate3 extends AbsAdapterDelegate<List<NewsEntity>>
{
	public NewsAdapterDelegate3(Activity activity,NewsAdapter adapter)
	{
		super(3);
		inflater = activity.getLayoutInflater();
		mSuperAdapter = adapter;
	}

	private LayoutInflater inflater;
	private Context mContext;
	private final NewsAdapter mSuperAdapter;

	@Override
	public boolean isForViewType(@NonNull List<NewsEntity> items, int position)
	{
		// Must match the 3 passed to super and the value the manager returns for the entry.
		return items.get(position).getType() == 3;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent)
	{
		return new ViewHolder(inflater.inflate(R.layout.news_item_type3, parent, false), this);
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
		private final TextView NewsTitle;
		private final TextView TagText;
		private final TextView SourceText;
		private final TextView CommentText;
		private final TextView TimeText;
		private final ScaleImageView image1, image2, image3;
		private final NewsAdapterDelegate3 mAdapter;
		
		private NewsEntity mEntity;

		public ViewHolder(View itemView, NewsAdapterDelegate3 adapter)
		{
			super(itemView);
			mAdapter = adapter;
			CommentText = itemView.findViewById(R.id.news_comment_count);
			NewsTitle = itemView.findViewById(R.id.news_title);
			TagText = itemView.findViewById(R.id.news_tag_text);
			SourceText = itemView.findViewById(R.id.news_source_text);
			TimeText = itemView.findViewById(R.id.news_time_text);
			image1 = itemView.findViewById(R.id.news_image1);
			image2 = itemView.findViewById(R.id.news_image2);
			image3 = itemView.findViewById(R.id.news_image3);

			// All three thumbnails get the same width. This row is why the adapter divides the
			// remaining screen width by three.
			image1.setCustomWidth(mAdapter.mSuperAdapter.smallImageWidth);
			image2.setCustomWidth(mAdapter.mSuperAdapter.smallImageWidth);
			image3.setCustomWidth(mAdapter.mSuperAdapter.smallImageWidth);
			itemView.setOnClickListener(this);
			// Hidden once at creation, since fillData skips the tag view while the flag is set.
			if (mAdapter.mSuperAdapter.mHideTag)
				TagText.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v)
		{
			// Shows the title as read immediately. mEntity is only set by fillData, so a click
			// requires a prior bind.
			if (!mEntity.isRead)
			{
				NewsTitle.setSelected(true);
			}
			mAdapter.mSuperAdapter.clickNews(mEntity);
		}

		void fillData(NewsEntity entity)
		{
			mEntity = entity;
			SourceText.setText(entity.source);
			TimeText.setText(entity.publishTime);
			NewsTitle.setText(entity.title);
			// Here the time is always shown alongside the comment count. A count of 7 gives "评论
			// 7", and a count of 0 or below hides the label.
			if (mEntity.commentCount > 0)
			{
				CommentText.setText("评论 " + mEntity.commentCount);
				CommentText.setVisibility(View.VISIBLE);
			}
			else
				CommentText.setVisibility(View.GONE);
			// A tagColor of 0 means no tag. The block is skipped entirely when tags are hidden.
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
			}
			// Any read entry is shown selected, with no isOtherType() check.
			NewsTitle.setSelected(entity.isRead);
			// At most three images are loaded, in order, and entries beyond the third are ignored.
			// Image views without a matching entry are cleared.
			if (entity.images != null && entity.images.length > 0)
			{
				Glide.with(myApplication.Instance).load(entity.images[0]).into(image1);
				if (entity.images.length > 1)
				{
					Glide.with(myApplication.Instance).load(entity.images[1]).into(image2);
					if (entity.images.length > 2)
						Glide.with(myApplication.Instance).load(entity.images[2]).into(image3);
					else
						Glide.with(myApplication.Instance).load((String) null).into(image3);
				}
				else
				{
					Glide.with(myApplication.Instance).load((String) null).into(image2);
					Glide.with(myApplication.Instance).load((String) null).into(image3);
				}
			}
			else
			{
				// A null or empty array clears all three slots.
				Glide.with(myApplication.Instance).load((String) null).into(image1);
				Glide.with(myApplication.Instance).load((String) null).into(image2);
				Glide.with(myApplication.Instance).load((String) null).into(image3);
			}
		}
	}
}
