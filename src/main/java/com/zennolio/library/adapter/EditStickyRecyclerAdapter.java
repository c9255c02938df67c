/*
 * Sticky-header recycler adapter that holds the selected-items list and the edit-mode flag read by
 * EditRecycleViewHolder.
 */
package com.zennolio.library.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class EditStickyRecyclerAdapter<VH extends EditRecycleViewHolder, Data> extends StickyRecyclerAdapter<VH, Data> {

	private ArrayList<Data> selectData = new ArrayList<>();

	public EditStickyRecyclerAdapter(Context context) {
		super(context);
	}

	public void addSelectData(Data data) {
		selectData.add(data);
	}

	public void removeSelectData(Data data) {
		selectData.remove(data);
	}

	public boolean existSelectItem() {
		return selectData.size() > 0;
	}

	public List<Data> getSelectData() {
		return selectData;
	}

	public boolean isSelectData(Data entity) {
		return selectData.contains(entity);
	}

	boolean useEditMode;

	public boolean isEditMode() {
		return useEditMode;
	}

	public void switchEditMode() {
		// Entering edit mode clears old selections, while leaving it keeps them so getSelectData
		// can still be read afterwards. notifyDataSetChanged then rebinds every row so the check
		// boxes show or hide.
		useEditMode = !useEditMode;
		if (useEditMode) {
			selectData.clear();
		}
		notifyDataSetChanged();
	}
}
