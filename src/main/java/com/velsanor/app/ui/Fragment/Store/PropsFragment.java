/*
 * Lists the logged-in user's props in pages and lets the user use an unused one after confirming.
 * RecyclerFragment drives paging through loadListData, and loadMyPropListSuccess fills
 * PropsAdapter or shows an empty image and text. Tapping an unused item stores it in mClickBean
 * and asks the presenter to confirm. The answer opens a HintPopup whose confirm calls useProp, and
 * requestSuccess then updates that item's status and logo in place from a JSON reply. mClickBean
 * is the state shared across these steps.
 */
package com.velsanor.app.ui.Fragment.Store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsanor.app.R;
import com.velsanor.app.entity.PropDetailResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.myPropListResult;
import com.velsanor.app.presenter.impl.StorePresenterImpl;
import com.velsanor.app.ui.Adapter.Store.PropsAdapter;
import com.velsanor.app.ui.Fragment.BaseFragment.RecyclerFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.PropOperatorView;
import com.velsanor.app.view.RequestStatusView;
import com.velsanor.app.view.myPropListView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PropsFragment extends RecyclerFragment<PropsAdapter>
        implements ClickItemListener<myPropListResult.PropsBean>,myPropListView,SubmitCancelListener
        ,PropOperatorView,RequestStatusView{
    /**
     * Read once when the fragment is created; loadListData calls getUuid on it without a null
     * check.
     */
    User mUser = (User) EntityFactory.getEntity(User.class);
    StorePresenterImpl mPresenter = StorePresenterImpl.SingletonHolder.singleton;
    /**
     * 10dp in pixels, computed in setViewData and used as the top, left and right margin of every
     * default item layout.
     */
    private int marginValue ;
    ImageView vEmptyImg;
    TextView vEmptyText;
    /**
     * The item that the confirm, use and in-place update steps all act on; a new tap replaces it.
     */
    private myPropListResult.PropsBean mClickBean;

    @Override
    public int getContentBackgrColor() {
        return 0;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }
    @Override
    public void loadListData() {
        String name = mUser.getUuid();
        // Requests the page that RecyclerFragment reports as current.
        mPresenter.myPropList(name,getCurrPage(),this);
    }

    @Override
    public void setViewData() {
        super.setViewData();
        onRefresh();
        setPageSize(10);
        marginValue = ViewUtils.DIP2PX(getActivity(),10f);
        vRecyclerView.setBackgroundColor(0xFFF5F5F5);
        // Items that get default layout params fill the width, wrap their height and get margins
        // on top and both sides, leaving a gap between cards.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT ,RecyclerView.LayoutParams.WRAP_CONTENT);
                params.topMargin = marginValue;
                params.leftMargin = marginValue;
                params.rightMargin = marginValue;
                return params;
            }
        });
        mAdapter = new PropsAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        vRecyclerView.setAdapter(mAdapter);
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.no_prop_img);
        // The empty-state image is resized to 170x120 dp in place of its layout size.
        ViewGroup.LayoutParams params = vEmptyImg.getLayoutParams();
        params.width = ViewUtils.DIP2PX(getActivity(),170f);
        params.height = ViewUtils.DIP2PX(getActivity(),120f);
        vEmptyImg.requestLayout();
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有道具");
        findView(R.id.action_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(), R.layout.user_prop_layout,null);
    }

    @Override
    public void clickItem(myPropListResult.PropsBean bean, int position) {
        // Only unused props start the confirm flow; taps on other items are ignored.
        if(bean.isNoUse()){
            mClickBean = bean;
            mPresenter.confirmUseProp(mUser.getUuid(),mClickBean.getMyPropID(),this);
        }
    }

    @Override
    public void loadMyPropListSuccess(myPropListResult result) {
        if(!invalidSelf() && vRecyclerView != null) {
            List<myPropListResult.PropsBean> list = result.getAppMyProps();
            // A null or empty page clears old rows on refresh, shows the empty image and text, and
            // still runs the status and has-more handling.
            if (list == null || list.size() == 0) {
                if (list == null)
                    list = new ArrayList<myPropListResult.PropsBean>();
                if (isRefresh()) {
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                    vEmptyImg.setVisibility(View.VISIBLE);
                    vEmptyText.setVisibility(View.VISIBLE);
                }
                setNomarlStatus();
                handlerHasMoreData(list);
                return;
            }
            // A non-empty page hides any empty-state views left from an earlier empty result.
            vEmptyImg.setVisibility(View.GONE);
            vEmptyText.setVisibility(View.GONE);
            // A refresh replaces the rows; a later page is appended after the ones already shown.
            if (isRefresh())
                mAdapter.clearData();
            ((PropsAdapter) mAdapter).append(list);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
            handlerHasMoreData(list);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(mRootView,msg);
    }

    @Override
    public void submitListener() {
        // Runs after the confirmation shown by confirmUsePropSuccess, so mClickBean is the item
        // that was tapped.
        mPresenter.useProp(mUser.getUuid(),mClickBean.getMyPropID(),this);
    }

    @Override
    public void cancelListener() {

    }

    @Override
    public void getPropDetailSuccess(PropDetailResult result) {

    }

    @Override
    public void propBuySuccess(String msg) {

    }

    @Override
    public void confirmUsePropSuccess(String msg) {
        if(!invalidSelf() && vRecyclerView != null) {
            // This fragment is the popup's listener, so confirming leads to submitListener and
            // useProp.
            HintPopup.showHint(mRootView,msg,"使用","取消",this);
        }
    }

    @Override
    public void requestSuccess(int eventId, String msg) {
        // Only the stored bean is updated, and only if the adapter still holds it; if it was
        // dropped by a refresh, the reply is ignored.
        if(!invalidSelf() && vRecyclerView != null) {
            try {
                if(mClickBean != null) {
                    int position = ((PropsAdapter) mAdapter).indexOf(mClickBean);
                    if (position >= 0) {
                        // The reply must be JSON with "status" and "usedLogo" keys. If "usedLogo"
                        // is missing, the status is already set but the logo and row redraw are
                        // skipped.
                        JSONObject json = new JSONObject(msg);
                        mClickBean.setStatus(json.getString("status"));
                        mClickBean.setLogoUrl(json.getString("usedLogo"));
                        mAdapter.notifyItemChanged(position);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
