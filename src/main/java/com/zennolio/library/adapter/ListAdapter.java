/*
 * ListView adapter that creates row holders by reflection. The constructor reads the first generic
 * argument of the subclass's superclass as the holder class. getView inflates getAdapterLayoutID,
 * creates that holder and reuses it through the row's tag on recycled views. Each row's id is set
 * to its position, so the optional root click handler can report which row was tapped.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * adapter基类
 * 
 * @param <ViewHolder>
 * @param <Data>
 */
public abstract class ListAdapter<ViewHolder extends BaseViewHolder, Data>
		extends AbsBaseAdapter<Data> implements View.OnClickListener {

	Class<ViewHolder> ViewHolderClass;

	public ListAdapter(Context context, ListView listView, List data) {
		super(context, listView, data);
		// 设置默认类型
		ParameterizedType type = (ParameterizedType) (getChildClass() == null ? this
				.getClass() : getChildClass()).getGenericSuperclass();
		Type[] types = type.getActualTypeArguments();
		ViewHolderClass = (Class<ViewHolder>) types[0];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			try {
				convertView = mLayoutInflater.inflate(getAdapterLayoutID(),
						null);
				// Needs an accessible no-argument constructor; any failure is rethrown unchecked.
				holder = ViewHolderClass.newInstance();
				holder.InitView(convertView, this);
				if (UseClickRoot()) {
					convertView.setOnClickListener(this);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Overwrites the row view's id with its position, which onClick reads back as p.
		convertView.setId(position);
		holder.fillData(position);
		return convertView;
	}

	public boolean UseClickRoot() {
		return false;
	}

	@Override
	public void onClick(View v) {
		int p = v.getId();
		ClickItem(v, p);
	}

	protected void ClickItem(View v, int position) {
	}

	protected abstract int getAdapterLayoutID();

}
