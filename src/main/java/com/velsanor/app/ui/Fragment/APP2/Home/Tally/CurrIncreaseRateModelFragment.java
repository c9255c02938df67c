/*
 * Shows a list of rate models in a RecyclerView and returns the one the user picks. setViewData
 * starts the load for the current user's uuid and sets up the adapter, divider and empty-state
 * view. The response comes back through loadSuccess or loadFaile. Tapping a row posts its model on
 * the default EventBus and closes the page, and the back button also closes it.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.entity.IncreaseRateModelResult;
import com.velsanor.app.ui.Adapter.New2.Tally.IncreaseRateModelAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import de.greenrobot.event.EventBus;

/**
 * 提高收益率页面
 */
public class CurrIncreaseRateModelFragment extends SimpleFragment implements NewBaseView, ClickItemListener<IncreaseRateModelResult.Model> {
    IncreaseRateModelAdapter mAdapter;

    @Override
    public void setViewData() {
        // This fragment is passed as the callback, so the result arrives in loadSuccess or
        // loadFaile below.
        getNewApi().loadIncreaseRateModel(getUser().getUuid(), this);
        mAdapter = new IncreaseRateModelAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        // The override gives each row full width and a content-wrapped height.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        rv.addItemDecoration(new RecyclerDivider(getActivity(), 1).setBgColor(0x88CCCCCC));
        rv.setAdapter(mAdapter);
        ivEmpty.setBackgroundResource(R.mipmap.empty_search_platfrom_icon);
        // This sizes the empty-state image to 60dp square, converted to pixels, and requestLayout
        // applies the new size.
        ViewGroup.LayoutParams params = ivEmpty.getLayoutParams();
        params.width = ViewUtils.DIP2PX(getActivity(), 60.0F);
        params.height = ViewUtils.DIP2PX(getActivity(), 60.0F);
        ivEmpty.requestLayout();
        String emptyText = "该平台还没有历史记录!";
        tvEmpty.setText(emptyText);

    }


    @Override
    public View getContentView() {
        return inflateView(R.layout.curr_increase_rate_model_layout);
    }


    @Bind(R.id.empty_layout)
    View vEmptyLayout;
    @Bind(R.id.empty_image)
    ImageView ivEmpty;
    @Bind(R.id.empty_text)
    TextView tvEmpty;

    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.recycler_id)
    RecyclerView rv;

    @OnClick({R.id.action_bar_back})
    public void click(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.action_bar_back:
                finish();
                break;
        }
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // The null check and invalidSelf return early once the views are gone or the fragment is
        // no longer valid, so a late response cannot touch released views.
        if(rv !=null) {
            if (invalidSelf()) {
                return;
            }
            IncreaseRateModelResult result = IncreaseRateModelResult.parseObject(msg, IncreaseRateModelResult.class);
            // A response with no model list returns here, leaving the list and the empty view as
            // they were.
            if (result == null || result.modelList == null) {
                return;
            }
            // append adds to any rows already present rather than replacing them.
            mAdapter.append(result.modelList);
            mAdapter.notifyDataSetChanged();
            // The empty layout is shown only when this response's list has zero items.
            ViewUtils.showView(vEmptyLayout, result.modelList.size() == 0);
        }

    }

    @Override
    public void loadFaile(String type, String msg) {
        // The failure message is shown in a popup anchored on the list.
        HintPopup.showHint(rv,msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(IncreaseRateModelResult.Model entity, int position) {
        // Subscribers to the model type receive the chosen entry, and then the page closes.
        EventBus.getDefault().post(entity);
        finish();
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
}
