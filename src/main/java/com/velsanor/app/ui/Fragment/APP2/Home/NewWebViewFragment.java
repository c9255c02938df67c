/*
 * A fragment with no content view and no data setup, using the light style.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.view.View;

import com.velsanor.app.ui.Fragment.SimpleFragment;

public class NewWebViewFragment extends SimpleFragment{

	@Override
	public void setViewData() {

	}

	@Override
	public View getContentView() {
		return null;
	}

	@Override
	public boolean isDarkStyle() {
		return false;
	}
}
