/*
 * Lists the user's platform risk levels and lets the user add, modify, delete and reorder them.
 * setViewData builds the adapter and asks the server for the list. Every server reply comes back
 * through loadSuccess or loadFaile, keyed by request name. Tapping a row stores it in
 * mOperatorBean and opens an action sheet. Delete asks for confirmation, and the confirm goes to
 * submitListener, which sends the request. A successful reply removes mDeletingBean and renumbers
 * the rows. A finished drag sends the whole current order as a list of ids.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Platfrom;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.velsanor.app.R;
import com.velsanor.app.callback.IAdapterDrag;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.PlatRiskResult;
import com.velsanor.app.ui.Adapter.New2.Home.MyRiskAdapter;
import com.velsanor.app.ui.Fragment.SimpleFragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.view.EmptyLayout;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;

import java.util.List;

public class myRiskFragment extends SimpleFragment implements ActionSheetPopup.clickItemListener, NewBaseView, ClickItemListener<PlatRiskResult.RiskLevelListBean>, SubmitCancelListener, IAdapterDrag {
    @Bind(R.id.recycler_id)
    RecyclerView rv;
    @Bind(R.id.empty_layout)
    EmptyLayout vEmpty;
    MyRiskAdapter mAdapter;

    private ActionSheetPopup mActionSheetPopup;
    private ActionSheetPopup.ActionItem[] mActionItems;
    /**
     * Row last tapped. Modify and the delete request act on this bean, and each tap replaces it.
     */
    private PlatRiskResult.RiskLevelListBean mOperatorBean;
    /**
     * Row whose delete request was sent; the delete response acts on this bean.
     */
    private PlatRiskResult.RiskLevelListBean mDeletingBean;

    @Override
    public void setViewData() {
        Context ctx = getActivity();
        mAdapter = new MyRiskAdapter(ctx);
        // The adapter reports row taps to clickItem and finished drags to drag through the two
        // listener fields set next.
        mAdapter.initDrag(rv);
        mAdapter.dragListener = this;
        mAdapter.mItemClickListener = this;
        // This override is used when a row has no layout params, so such rows get full width and
        // content height.
        rv.setLayoutManager(new LinearLayoutManager(ctx) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        });
        rv.addItemDecoration(new RecyclerDivider(ctx, 1).setBgColor(Color.LTGRAY));
        rv.setAdapter(mAdapter);
        // The list is also reloaded in setUserVisibleHint whenever the page becomes visible.
        getNewApi().getPlatRiskList(getUser().getUuid(),this);
        vEmpty.setEmptyText("没有风险等级");
        vEmpty.setBackgroundColor(Color.WHITE);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public View getContentView() {
        return inflateView(R.layout.my_risk_layout);
    }

    @Override
    public void clickCancenBtn() {
        mActionSheetPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem itme) {
        // The tags compare against those given to the action items in clickItem.
        if ("delete".equals(itme.mTag)) {
            // Passing this makes the confirm button call submitListener and the cancel button call
            // cancelListener.
            HintPopup.showHint(rv, "确认删除?", this);
        } else if ("modify".equals(itme.mTag)) {
            if (mOperatorBean != null) {
                // Modify opens the same AddRiskFragment as add, after first handing the selected
                // bean to EntityFactory.
                EntityFactory.AddEntity(mOperatorBean);
                openFragmentLeft(new AddRiskFragment());
            }
        }
        // The sheet closes for every choice, including a modify with no selected row.
        clickCancenBtn();
    }

    @OnClick({R.id.action_bar_back, R.id.action_bar_add,R.id.action_bar_sort})
    public void click(View v) {
        ViewUtils.hideInputMethod(getActivity());
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.action_bar_add:
                openFragmentLeft(new AddRiskFragment());
                break;
            case R.id.action_bar_sort:
                mAdapter.switchDragMode();
                break;
        }
    }

    @Override
    public void loadSuccess(String key, String result) {
        // Replies can arrive after the fragment is detached or its views are unbound, and in that
        // case they are dropped.
        if (invalidSelf()||rv==null)return;
        if("deleteRiskLevel".equals(key)){
            if(mDeletingBean!=null) {
                HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
                if (httpResult.bizSuccess) {
                    mAdapter.remove(mDeletingBean);
                    List<PlatRiskResult.RiskLevelListBean> rows = mAdapter.getList();
                    // Renumbers the rows as 1-based strings. Deleting the second of three rows
                    // leaves "1" and "2".
                    for (int i = 0,l=rows.size(); l>i; i++) {
                        rows.get(i).index = (i + 1)+"";
                    }
                    ViewUtils.showView(vEmpty, mAdapter.getList().size() == 0);
                    mAdapter.notifyDataSetChanged();
                }else{
                    // A business failure is shown like a network error, through loadFaile.
                    loadFaile(key, httpResult.errorMsg);
                }
            }
        }else if("getPlatRiskList".equals(key)){
            PlatRiskResult platRiskResult = PlatRiskResult.parseObject(result,PlatRiskResult.class);
            if (platRiskResult.bizSuccess) {
                List<PlatRiskResult.RiskLevelListBean> list = platRiskResult.appRiskLevels;
                for (int i = 0,l=list.size(); l>i; i++) {
                    list.get(i).index = (i + 1)+"";
                }
                ViewUtils.showView(vEmpty, list.size() == 0);
                // The old rows are cleared first, so repeated loads replace the list instead of
                // duplicating it.
                mAdapter.clearData();
                mAdapter.append(list);
                mAdapter.notifyDataSetChanged();
            } else {
                loadFaile(key, platRiskResult.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String key, String errorMsg) {
        if (invalidSelf()||rv==null)return;
        HintPopup.showHint(rv, errorMsg);
        // The empty layout shows only when nothing is loaded, so a failed refresh keeps the rows
        // already shown.
        ViewUtils.showView(vEmpty, mAdapter.getList().size() == 0);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void clickItem(PlatRiskResult.RiskLevelListBean bean, int position) {
        // Each tap replaces the selected row that modify and delete will act on.
        mOperatorBean = bean;
        // The popup and its two items are built once, on the first tap, and reused after that.
        if (mActionSheetPopup == null) {
            mActionSheetPopup = new ActionSheetPopup(getActivity());
            mActionItems = new ActionSheetPopup.ActionItem[2];
            mActionItems[0] = new ActionSheetPopup.ActionItem("修改", "modify");
            mActionItems[1] = new ActionSheetPopup.ActionItem("删除", "delete");
            mActionSheetPopup.HandlerItem(mActionItems);
        }
        mActionSheetPopup.ShowPopup(rv, this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rv is null before binding, so an early visibility change does not start a request.
        if (isVisibleToUser && getActivity() != null && rv != null) {
            getNewApi().getPlatRiskList(getUser().getUuid(),this);
        }
    }

    @Override
    public void submitListener() {
        if(mOperatorBean!=null) {
            // Keeps the row being deleted, so a later tap that changes mOperatorBean cannot change
            // which row the delete reply removes.
            mDeletingBean = mOperatorBean;
            getNewApi().deleteRiskLevel(getUser().uuid,mOperatorBean.riskID,this);
        }
    }

    @Override
    public void cancelListener() {

    }

    // Sends the new order of all risk levels as a comma-separated id list
    @Override
    public void drag(int startPostion, int endPostion) {
        // The positions are ignored, and the adapter's current order is sent as the new order.
        List<PlatRiskResult.RiskLevelListBean> list=mAdapter.getList();
        StringBuilder builder=new StringBuilder();
        for (int i = 0,l=list.size(); l>i ; i++) {
            builder.append(list.get(i).riskID).append(",");
        }
        // An empty list sends nothing. Ids 7, 3 and 9 become "7,3,9" once the trailing comma is
        // dropped.
        if(builder.length()>0){
            String ids=builder.deleteCharAt(builder.length()-1).toString();
            getNewApi().rankRiskLevel(getUser().getUuid(),ids,this);
        }
    }
}
