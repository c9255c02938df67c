/*
 * Reports each entry's getType() as its view type, so the three delegates registered in
 * NewsAdapter take types 1, 2 and 3.
 */
package com.velsanor.app.ui.Adapter.NewsAdapter;

import android.support.annotation.NonNull;

import com.velsanor.app.entity.NewsEntity;
import com.zennolio.library.adapter.recyclerAdapterDelegate.AdapterDelegatesManager;

import java.util.List;

public class NewsAdapterDelegatesManager extends AdapterDelegatesManager<List<NewsEntity>>
{
	@Override
	public int getItemViewType(@NonNull List<NewsEntity> items, int position)
	{
		return items.get(position).getType();
	}
}
