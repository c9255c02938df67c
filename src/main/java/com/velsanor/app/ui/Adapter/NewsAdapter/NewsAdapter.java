/*
 * Feeds a list of news entries to a RecyclerView, drawing each row with one of three delegates
 * chosen by the entry's type number. The delegates read the tag-hiding flag and thumbnail width
 * from this adapter and send row clicks back through clickNews to the listener.
 */
package com.velsanor.app.ui.Adapter.NewsAdapter;

import android.app.Activity;

import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.NewsEntity;
import com.zennolio.library.adapter.recyclerAdapterDelegate.ListDelegationAdapter;
import com.zennolio.library.utils.ViewUtils;

import java.util.List;

public class NewsAdapter extends ListDelegationAdapter<List<NewsEntity>>
{
	public interface NewsItemClick
	{
		public void clickNews(NewsEntity mEntity);
	}
	
	public NewsAdapter(Activity activity,List<NewsEntity> items,boolean hideTag,NewsItemClick listener)
	{
		super(new NewsAdapterDelegatesManager());
		delegatesManager.addDelegate(new NewsAdapterDelegate1(activity,this));
		delegatesManager.addDelegate(new NewsAdapterDelegate2(activity,this));
		delegatesManager.addDelegate(new NewsAdapterDelegate3(activity,this));
		setItems(items);
		mListener = listener;
		mHideTag = hideTag;
		// Width shared by the thumbnails of type 2 and 3 rows: screen width minus
		// ViewUtils.DIP2PX(activity, 46), split in three with integer division; with 1080 and 138
		// that gives (1080 - 138) / 3 = 314.
		smallImageWidth = (Constant.Setting.mScreenWidth - ViewUtils.DIP2PX(activity, 46.0F)) / 3;
	}

	public boolean mHideTag = false;
	public NewsItemClick mListener;
	public int smallImageWidth;
	
	public void clickNews(NewsEntity mEntity)
	{
		mListener.clickNews(mEntity);
	}
}
