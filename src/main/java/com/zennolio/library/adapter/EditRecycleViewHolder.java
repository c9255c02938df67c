/*
 * RecyclerView holder with a check box (R.id.check_box_id) that mirrors the adapter's selected
 * set. bindData shows the box in edit mode and restores its state, and check changes add or remove
 * the bound entity and recolor the row. Subclasses supply the selected background color.
 */
package com.zennolio.library.adapter;

import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zennolio.library.R;

public abstract class EditRecycleViewHolder<Adapter extends EditStickyRecyclerAdapter, Data> extends RecycleViewHolder<Adapter, Data>
		implements CompoundButton.OnCheckedChangeListener {
	protected Data currEntity;

	public EditRecycleViewHolder(View itemView, Adapter adapter) {
		super(itemView, adapter);
		// The layout must contain check_box_id, otherwise the next line throws a
		// NullPointerException.
		mCheckBox = findView(R.id.check_box_id);
		mCheckBox.setOnCheckedChangeListener(this);
	}

	private final CheckBox mCheckBox;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// This fires for user taps and switchCheck; bindData detaches it while it sets the state.
		if (isChecked) {
			mAdapter.addSelectData(currEntity);
			itemView.setBackgroundColor(getSelectBgColor());
		} else {
			mAdapter.removeSelectData(currEntity);
			itemView.setBackgroundColor(getUnselectBgColor());
		}
	}

	protected abstract int getSelectBgColor();

	protected int getUnselectBgColor() {
		return Color.WHITE;
	}

	@Override
	@CallSuper
	public void bindData(Data entity, int position) {
		// Set here, because the check listener adds or removes currEntity on later taps.
		currEntity = entity;
		if (isEditMode()) {
			boolean isSelect = mAdapter.isSelectData(entity);
			mCheckBox.setVisibility(View.VISIBLE);
			mCheckBox.setOnCheckedChangeListener(null);
			mCheckBox.setChecked(isSelect);
			mCheckBox.setOnCheckedChangeListener(this);
			// The background follows the stored selection, matching what onCheckedChanged would
			// set.
			if (isSelect) {
				itemView.setBackgroundColor(getSelectBgColor());
			} else {
				itemView.setBackgroundColor(getUnselectBgColor());
			}
		} else {
			// Outside edit mode the box is hidden but keeps its last checked state; only the color
			// is reset.
			mCheckBox.setVisibility(View.GONE);
			itemView.setBackgroundColor(getUnselectBgColor());
		}
	}

	protected boolean isEditMode() {
		return mAdapter.isEditMode();
	}

	protected void switchCheck() {
		// toggle fires onCheckedChanged, so the selection and the background update as they would
		// for a tap.
		mCheckBox.toggle();
	}
}
