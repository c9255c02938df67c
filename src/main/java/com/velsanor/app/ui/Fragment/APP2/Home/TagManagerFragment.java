/*
 * Lists the user's investment tags in a recycler view, reloading them through getTags when the
 * view is set up and whenever the fragment becomes visible. Adapter item callbacks either open an
 * editor for a tag or ask to confirm deleting it. Confirming sends delTag, and a successful
 * response removes the remembered tag from the adapter. The add controls open an empty
 * EditTagFragment and the back control finishes.
 */
package com.velsanor.app.ui.Fragment.APP2.Home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.TagsResult;
import com.velsanor.app.ui.Adapter.New.TagManagerAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.view.RecyclerDivider;

public class TagManagerFragment extends SimpleFragment implements NewBaseView,ClickItemListener<TagsResult.Tag>,SubmitCancelListener {
	TagManagerAdapter mAdapter;
	@Bind(R.id.recycler_id)RecyclerView vRecycler;
	@Override
	public boolean isDarkStyle() {
		return false;
	}

	@Override
	public void setViewData() {
		Context ctx = getActivity();
		mAdapter = new TagManagerAdapter(ctx,(View)findView(R.id.add_tag).getParent());
		mAdapter.mItemClickListener = this;
		// The default layout params make each row match the recycler's width and wrap its height.
		vRecycler.setLayoutManager(new LinearLayoutManager(ctx){
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}

		});
		// The divider colour is ARGB: a half-transparent light grey.
		vRecycler.addItemDecoration(new RecyclerDivider(ctx,1).setBgColor(0x88CCCCCC).filterBottom());
		vRecycler.setAdapter(mAdapter);
		getNewApi().getTags(getUser().getUuid(),this);
	}

	@Override
	public View getContentView() {
		return inflateView(R.layout.fragment_tag_manager);
	}
	@OnClick({R.id.action_bar_back,R.id.add_tag,R.id.add_tag_menu})
	public void click(final View v){
		switch (v.getId()) {
			case R.id.action_bar_back:
				finish();
				break;
			case R.id.add_tag_menu:
			case R.id.add_tag: openFragmentLeft(new EditTagFragment());break;
		}
	}
	/**
	 * Tag awaiting delete confirmation. It is set in clickItem and read by submitListener and the
	 * delTag response.
	 */
	private TagsResult.Tag mOperatorTag;
	@Override
	public void loadSuccess(final String type, final String msg) {
		if (vRecycler==null||invalidSelf()){
			return;
		}
		// A delTag response removes the remembered tag. Any other type is parsed as a tag list
		// that replaces the adapter's contents, and a list result without bizSuccess leaves the
		// list unchanged.
		if ("delTag".equals(type)){
			HttpResult result = HttpResult.parseObject(msg,HttpResult.class);
			if (result!=null) {
				if (result.bizSuccess) {
					mAdapter.remove(mOperatorTag);
					mAdapter.notifyDataSetChanged();
				} else {
					loadFaile(type,result.errorMsg);
				}
			}
		}else {
			final TagsResult result = TagsResult.parseObject(msg, TagsResult.class);
			if (result != null) {
				if (result.bizSuccess) {
					mAdapter.clearData();
					mAdapter.append(result.appInvestTags);
					mAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void loadFaile(String type, String msg) {
		if (vRecycler==null||invalidSelf()){
			return;
		}
		HintPopup.showHint(vRecycler,msg);
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Requests are only sent once an activity is attached.
		if (isVisibleToUser&&getActivity()!=null) {
			getNewApi().getTags(getUser().getUuid(), this);
		}
	}

	@Override
	public void clickItem(final TagsResult.Tag o,final int position) {
		// The adapter signals the action by position: -1 asks to delete, -2 opens the editor, and
		// other values are ignored.
		if (position==-1){
			mOperatorTag = o;
			HintPopup.showHint(vRecycler,"是否删除标签",this);
		}else if (position==-2){
			openFragmentLeft(EditTagFragment.toEdit(o));
		}
	}

	@Override
	public void submitListener() {
		// Deletes the tag stored by the most recent -1 click.
		getNewApi().delTag(getUser().getUuid(),mOperatorTag.investTagID,this);
	}

	@Override
	public void cancelListener() {

	}
}
