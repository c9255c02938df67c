/*
 * ListView adapter that keeps a list of selected items for edit mode; holders call its add, remove
 * and contains helpers from their check boxes.
 */
package com.zennolio.library.adapter;

import android.content.Context;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 可以处于编辑模式下的adapter
 */
public abstract class EditModeAdapter<VH extends EditViewHolder, Data> extends ListAdapter<VH, Data> {
	protected List<Data> mSelectList = new ArrayList<>();

	public EditModeAdapter(Context context, ListView lv, List<Data> data) {
		super(context, lv, data);
		// Edit mode is a static flag in EditViewHolder, so creating any such adapter switches it
		// off for every holder.
		EditViewHolder.cancelEditMode();

	}

	public boolean isSelectCheckBox(Data currEntity) {
		return mSelectList.contains(currEntity);
	}

	public void addSelectItem(Data currEntity) {
		// No duplicate check here; EditViewHolder checks before adding.
		mSelectList.add(currEntity);
	}

	public void removeSelectItem(Data currEntity) {
		mSelectList.remove(currEntity);
	}

	public void clearSelectItems() {
		mSelectList.clear();
	}

	public List<Data> getSelectItems() {
		return mSelectList;
	}

	public boolean existSelectItem() {
		return mSelectList.size() > 0;
	}

}
