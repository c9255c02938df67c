/*
 * Lists the user's shareable investment activities page by page and lets the user share one. A row
 * tap opens the share popup and, unless a key request is already running, requests a share key for
 * that row. The key and the chosen platform may arrive in either order, and clickPosition shares
 * once both are present. mRequestBean, mClickBean, mSharedID and mClickPositon carry this state
 * between the tap, the key reply and the platform choice. Share callbacks show and hide a progress
 * popup.
 */
package com.velsanor.app.ui.Fragment.NewUser;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.InvestActivityResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.ui.Adapter.InvestActivityAdapter;
import com.velsanor.app.ui.Fragment.RecyclerSimpleFragment;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.adapter.callback.ClickItemListener;
import com.zennolio.library.utils.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InvestActivityFragment extends RecyclerSimpleFragment<InvestActivityAdapter>
        implements NewBaseView ,ClickItemListener<InvestActivityResult.ActivityInvestBean> ,SharedPopup.clickPosition, PopupWindow.OnDismissListener,UMShareListener {

    @Bind(R.id.empty_image)
    ImageView vEmptyImg;
    @Bind(R.id.empty_text)
    TextView vEmptyText;

    User mUser;
    public void setViewData() {
        super.setViewData();
        mUser =getUser();
        // Without a user no list request can be built, so loading is skipped, and dismissing the
        // hint closes the screen through onDismiss.
        if(mUser==null){
            HintPopup.showHint(mRootView,"程序内部错误，请退出再试！");
            HintPopup.setDimissListener(this);
            return;
        }
        onRefresh();
        mAdapter = new InvestActivityAdapter(getActivity());
        mAdapter.setItemClickListener(this);
        final int margin = ViewUtils.DIP2PX(getActivity(),10);
        // Every row gets a full-width layout with a 10dp top margin, which spaces the rows apart.
        vRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.topMargin = margin;
                return lp;
            }
        });
        vRecyclerView.setAdapter(mAdapter);
        vRecyclerView.setBackgroundColor(-0xa0a0b);
        vEmptyImg = findView(R.id.empty_image);
        vEmptyImg.setBackgroundResource(R.mipmap.empty_invest_activity_bg);
        final int h = ViewUtils.DIP2PX(getActivity(),60);
        // The empty image keeps a width of 1.42 times its height. If h comes out as 120 px, w is
        // (int)170.4 = 170 px.
        int w = (int) (h* 1.42F);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vEmptyImg.getLayoutParams();
        // Layout params are created only when the view has none. Otherwise the existing ones are
        // resized in place and a layout pass is requested.
        if(lp==null){
            lp =new RelativeLayout.LayoutParams(w,h);
            vEmptyImg.setLayoutParams(lp);
        }else{
            lp.width =w;
            lp.height =h;
            vEmptyImg.requestLayout();
        }
        vEmptyText = findView(R.id.empty_text);
        vEmptyText.setText("您还没有可分享的活动哦");
    }

    @Override
    public void loadListData(){
        // Pages are keyed by the user's uuid and the current page number, and setViewData only
        // starts loading once mUser is set.
        getNewApi().getInvestActivity(mUser.getUuid() ,getCurrPage(), this);
    }

    @Override
    public View getContentView() {
        return View.inflate(getActivity(),R.layout.activity_list,null);
    }

    @OnClick({R.id.action_bar_back})
    public void click(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
        }
    }
    @Override
    public void loadFaile(String methodTag, String result) {
        // A failed key request frees the slot so the next row tap can request again. A failed page
        // only resets the list status, and only while the view is alive.
        if("getSharedID".equals(methodTag)){
            mRequestBean =null;
        }else if(!invalidSelf() && vRecyclerView != null){
            setNomarlStatus();
        }

    }

    @Override
    public void loadSuccess(String methodTag, String data) {
        if (invalidSelf() || vRecyclerView == null) {
            return;
        }
        if("getInvestActivity".equals(methodTag)){
            InvestActivityResult result = InvestActivityResult.parseObject(data,InvestActivityResult.class);
            // A reply with bizSuccess false goes to loadFaile with the raw reply as its message.
            if(!result.bizSuccess){
                loadFaile(methodTag, data);
                return;
            }
            // A refresh drops old rows. The empty views are hidden when the first page has items
            // and shown again when it has none.
            if(isRefresh()){
                mAdapter.clearData();
                if(result.activityInvestList.size()>0){
                    ViewUtils.hideView(vEmptyImg,true);
                    ViewUtils.hideView(vEmptyText,true);
                }else{
                    vEmptyImg.setVisibility(View.VISIBLE);
                    vEmptyText.setVisibility(View.VISIBLE);
                }
            }
            handlerHasMoreData(result.activityInvestList);
            mAdapter.append(result.activityInvestList);
            mAdapter.notifyDataSetChanged();
            setNomarlStatus();
        }else if("getSharedID".equals(methodTag)){
            InvestActivityResult.ActivityInvestBean requested =mRequestBean;
            mRequestBean =null;
            // A key for an item other than the last tapped one is dropped and the current one is requested.
            if(requested!=mClickBean){
                mRequestBean =mClickBean;
                getNewApi().getSharedID(mUser.getUuid(),String.valueOf(mClickBean.uuid),this);
                return;
            }
            JSONObject json;
            try {
                json =new JSONObject(data);
                if(json.getBoolean("bizSuccess")){
                    mSharedID =json.getString("key");
                    // A platform chosen before the key arrived is shared now, and -1 means the
                    // user has not chosen yet.
                    if(mClickPositon!=-1){
                        clickPosition(mClickPositon);
                    }
                }else{
                    loadFaile(methodTag ,"errorMsg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    private String mSharedID;

    /**
     * Item whose share key request is in flight, null when none.
     */
    private InvestActivityResult.ActivityInvestBean mRequestBean;

    private InvestActivityResult.ActivityInvestBean mClickBean;
    @Override
    public  void clickItem(InvestActivityResult.ActivityInvestBean bean ,int position){
        // Only one key request runs at a time. A tap during a request just changes mClickBean, and
        // the reply handler catches up.
        if(mRequestBean==null){
            mRequestBean =bean;
            getNewApi().getSharedID(mUser.getUuid(),String.valueOf(bean.uuid),this);
        }
        // Clearing the old key and choice keeps the previous row's key from being shared with this
        // row.
        mSharedID="";
        mClickPositon=-1;
        if(mSharedPopup==null){
            mSharedPopup =new SharedPopup(getActivity(),this);
        }
        mSharedPopup.showPopup(vRecyclerView);
        mClickBean =bean;
    }

    SharedPopup mSharedPopup;

    private int mClickPositon =-1;
    @Override
    public void clickPosition(int position) {
        // Remember the choice; sharing happens once the share key has arrived
        mClickPositon =position;
        // With both present, the row's title, content and image are shared with a link built from
        // gotoUrl plus a key query parameter. The share goes through the application's share
        // handler, with this fragment as the share listener.
        if(mClickBean!=null&&!TextUtils.isEmpty(mSharedID)){
            InvestActivityResult.ActivityInvestBean bean =mClickBean;
            String title =bean.title;
            String content =bean.content;
            String userHeader =bean.imgUrl;
            String url =bean.gotoUrl+"?key="+mSharedID;
            ((myApplication)getActivity().getApplication()).handlerSelectAndSharedContent
                    (position,getActivity(),this,userHeader,title,content,url);
            ProgressPopup.show(mRootView);
        }
    }
    @Override
    public boolean autoFindView() {
        return true;
    }

    @Override
    public boolean isDarkStyle(){
        return true;
    }

    @Override
    public void onDismiss() {
        // Registered in setViewData as the hint's dismiss listener, so closing the missing-user
        // hint closes the screen.
        finish();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // onResult, onError and onCancel each hide the progress popup shown at share start, and
        // onError first lets UmengHelper check the failed platform.
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(getActivity(),share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }

}
