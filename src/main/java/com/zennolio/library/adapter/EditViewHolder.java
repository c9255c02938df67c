/*
 * ListView holder whose check box is bound to EditModeAdapter's selected list. Edit mode is one
 * static flag shared by all holders and set by openEditMode and cancelEditMode. setViewData shows
 * the box and sets its state from the adapter, and check changes update the selection and the row
 * background. InitView must run before setViewData, because it is where the box is found.
 */
package com.zennolio.library.adapter;

import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.zennolio.library.R;
import com.zennolio.library.utils.ViewUtils;

/**
 * Description: 编辑模式下的ViewHolder
 */
public class EditViewHolder<Data, Adapter extends EditModeAdapter> extends BaseViewHolder<Data, Adapter>
		implements CompoundButton.OnCheckedChangeListener {
	static boolean useEditMode;

	public static void openEditMode() {
		useEditMode = true;
	}

	public static void cancelEditMode() {
		useEditMode = false;
	}

	protected boolean isEditMode() {
		return useEditMode;
	}

	protected Data currEntity;
	protected CheckBox mCheckBox;
	protected View rootLayout;
	protected int mCheckMaxX;

	@Override
	public void loadImage(int position) {

	}

	@Override
	@CallSuper
	protected void InitView(View this_convertView) {
		if (mCheckMaxX == 0) {
			mCheckMaxX = ViewUtils.DIP2PX(this_convertView.getContext(), 46);
		}
		rootLayout = this_convertView;
		mCheckBox = this_convertView.findViewById(R.id.check_box_id);
		mCheckBox.setOnCheckedChangeListener(this);
	}

	@CallSuper
	public void setViewData(Data entityItem) {
		currEntity = entityItem;
		ViewUtils.showView(mCheckBox, useEditMode);
		if (isEditMode()) {
			// The listener stays attached, so when the state changes here onCheckedChanged runs
			// for the new currEntity and recolors the row.
			mCheckBox.setChecked(isSelectCheckBox());
		} else {
			mCheckBox.setChecked(false);
		}
	}

	protected boolean isSelectCheckBox() {
		return mAdapter.isSelectCheckBox(currEntity);
	}

	@CallSuper
	protected void selectCheckBox() {
		rootLayout.setBackgroundColor(0xffe9f0fa);
	}

	@CallSuper
	protected void cancelSelectCheckBox() {
		rootLayout.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			// Guards against duplicates, since setViewData can check a box for an entity that is
			// already selected.
			if (!mAdapter.isSelectCheckBox(currEntity)) {
				mAdapter.addSelectItem(currEntity);
			}
			selectCheckBox();
		} else {
			mAdapter.removeSelectItem(currEntity);
			cancelSelectCheckBox();
		}
	}

	/**
	 * 如果正处于编辑模式中,那么点击item可以用作点击复选框
	 * 
	 * @param x
	 * @return 是否处于编辑模式
	 */
	public boolean isClickCheckBoxRect(int x) {

		// In edit mode a tap anywhere on the row flips the box, which goes through
		// onCheckedChanged; the return value tells whether edit mode is on.
		if (isEditMode()) {
			mCheckBox.setChecked(!mCheckBox.isChecked());
		}
		return isEditMode();
	}

}
