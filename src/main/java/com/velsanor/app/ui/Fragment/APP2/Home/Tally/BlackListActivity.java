/*
 * Shows a searchable list of exposed platforms with a share action. setViewData requests the list
 * and binds the views, then sets up the keyboard panel, the list and the search field. loadSuccess
 * fills the header text and the adapter, and onTextChanged filters the stored result into the
 * adapter as the user types. Touching the search field slides the hint and shrinks the content's
 * top margin, then focuses the field; hiding the keyboard runs the reverse. Sharing goes from the
 * share button through the app's share popup to clickPosition, and the Umeng callbacks send an
 * award request whose reply returns to loadSuccess.
 */
package com.velsanor.app.ui.Fragment.APP2.Home.Tally;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.BlackListResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.ui.Activity.App2.SimpleActivity;
import com.velsanor.app.ui.Adapter.New2.Tally.BlackListAdapter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.NewBaseView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.ImageTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListActivity extends SimpleActivity implements NewBaseView, TextWatcher,Runnable, ValueAnimator.AnimatorUpdateListener,SharedPopup.clickPosition,UMShareListener{
    @Bind(R.id.search_edit)
    EditText etSearch;
    @Bind(R.id.search_hint)
    ImageTextView tvHint;

    @Bind(R.id.black_list_info)
    ImageTextView tvInfo;

    @Bind(R.id.empty_layout)
    View vEmpty;

    @Bind(R.id.panel_root)
    KPSwitchPanelLinearLayout vPanelRoot;

    @Bind(R.id.recycler_id)
    RecyclerView vRecycler;
    @Bind(R.id.content_layout)
    View vRootLayout;
    @Bind(R.id.shared)
    View vShared;

    BlackListAdapter mAdapter;

    /**
     * Holds the last parsed list reply, kept even when bizSuccess is false; onTextChanged filters
     * its proPlatList and does nothing while it is null.
     */
    private BlackListResult mResult;

    /**
     * Reused buffer for filter matches, cleared before each search.
     */
    private ArrayList<BlackListResult.Bean> searchList=new ArrayList<>(10);

    /**
     * contentMarginBottom is the content's original top margin, and contentMarginTop is that
     * margin minus the info row's height; the animations move the top margin between the two.
     */
    private int contentMarginBottom,contentMarginTop;
    /**
     * The hint's resting X offset in pixels, set once the hint is measured.
     */
    private int left;
    /**
     * This is the same params object the content view holds, so writing topMargin and then
     * requesting layout moves the content.
     */
    private ViewGroup.MarginLayoutParams rootLayoutParams;
    @Override
    public boolean isDarkStyle() {
        return false;
    }

    @Override
    public void setViewData() {
        super.setViewData();
        // The list request goes out before the views are bound, and its reply is handled in
        // loadSuccess.
        getNewApi().getBlackList(this);
        ButterKnife.bind(this);
        vShared.setVisibility(View.VISIBLE);
        vPanelRoot.setIgnoreRecommendHeight(true);
        // Keyboard-hide callbacks drive the collapse animation; showing needs no action because
        // the touch listener has already run the expand.
        KeyboardUtil.attach(this, vPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (!isShowing){
                    handlerHideKeyBoard();
                }
            }
        });
        mAdapter=new BlackListAdapter(this);
        vRecycler.setLayoutManager(new LinearLayoutManager(this){
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
        vRecycler.setAdapter(mAdapter);
        // The field starts unfocusable so the first tap reaches the touch listener and plays the
        // expand animation instead of opening the keyboard at once.
        etSearch.setFocusable(false);
        etSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on a press while the field is unfocusable; once run() makes it
                // focusable, later taps skip this block until the keyboard hides.
                if (event.getAction()== MotionEvent.ACTION_DOWN && !etSearch.isFocusable()){
                    // Slides only when the hint still sits at its resting offset, so a hint that
                    // has already moved is not restarted.
                    if (tvHint.getTranslationX()==left) {
                        ObjectAnimator.ofFloat(tvHint, "TranslationX", left, 0).setDuration(300).start();
                    }
                    ValueAnimator anim =ObjectAnimator.ofInt(contentMarginBottom,contentMarginTop).setDuration(300);
                    anim.addUpdateListener(BlackListActivity.this);
                    anim.start();
                    // Hands this activity, whose run() focuses the field and opens the keyboard,
                    // to the delay helper with 300, the animation length.
                    AndroidUtil.runDelayOperator(BlackListActivity.this, 300);
                }
                // Returning false leaves the event to the EditText's own handling.
                return false;
            }
        });
        rootLayoutParams= (ViewGroup.MarginLayoutParams) vRootLayout.getLayoutParams();
        // Read here, before the first draw, so that onPreDraw can derive contentMarginTop from it.
        contentMarginBottom=rootLayoutParams.topMargin;
        tvHint.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed at once so the offsets are computed only on the first draw.
                tvHint.getViewTreeObserver().removeOnPreDrawListener(this);
                // Centres the hint across the screen width, then pulls it 24dp to the left. For
                // example, a 1080 px screen, a 300 px hint and 24dp as 72 px give (1080 - 300) / 2
                // - 72 = 318.
                left= (Constant.Setting.mScreenWidth-tvHint.getMeasuredWidth())/2-ViewUtils.DIP2PX(BlackListActivity.this,24);
                tvHint.setTranslationX(left);
                contentMarginTop=contentMarginBottom-tvInfo.getMeasuredHeight();
                // Returning false skips this frame, so the hint is not drawn before its offset is
                // applied.
                return false;
            }
        });
        etSearch.addTextChangedListener(this);
        vRecycler.addItemDecoration(new RecyclerDivider(this,LinearLayoutManager.VERTICAL).setBgColor(0xFFCCCCCC));
    }

    @Override
    public View getContentView() {
        return View.inflate(this, R.layout.black_list_layout,null);
    }

    @Override
    protected void onDestroy() {
        // Clears the bound fields; later callbacks check those fields for null and return early.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @OnClick({R.id.action_bar_back,R.id.shared})
    public void click(View v){
        switch (v.getId()){
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.shared:
                User user = EntityFactory.getEntity(User.class);
                // Sharing needs a logged-in user; without one the login screen opens and no popup
                // shows.
                if (user==null){
                    UserHelper.openLogin(this);
                    return;
                }
                analyzeUtil.analyze(this,"42");
                ((myApplication)getApplication()).showSharedPopup(this,v,this,true);
                break;
        }
    }
    @Override
    public void finish() {
        // While the search field has focus, the keyboard is hidden first and the real finish waits
        // 160 ms, with the views' animations cleared just before it. When etSearch is null, this
        // call does nothing.
        if (etSearch != null){
            if (etSearch.hasFocus()){
                ViewUtils.hideInputMethod(this);
                etSearch.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tvHint.clearAnimation();
                        vRootLayout.clearAnimation();
                        BlackListActivity.super.finish();
                    }
                }, 160);
            }else {
                super.finish();
            }
        }
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // A null vRootLayout means the views are unbound, so late replies are dropped.
        if (vRootLayout != null){
            // Award replies and list replies share this callback and are told apart by type.
            if ("addUserAwardBySharedSuccess".equals(type)){
                try {
                    JSONObject object=new JSONObject(msg);
                    if (object.getBoolean("bizSuccess")){
                        ToastUtil.showMessage("分享成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                final BlackListResult result = BlackListResult.parseObject(msg,BlackListResult.class);
                mResult=result;
                if (result.bizSuccess){
                    SpannableStringBuilder sp=new SpannableStringBuilder();
                    sp.append("截至");
                    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                    // The header date is the first platform's badTime, or today's date as
                    // yyyy-MM-dd when the list is empty.
                    sp.append(result.proPlatList.size()>0?result.proPlatList.get(0).badTime:format.format(Calendar.getInstance().getTime()));
                    sp.append("　累计曝光平台").append(result.proPlatCount).append("家");
                    // The prefix is two characters and a yyyy-MM-dd date is ten, so index 12
                    // starts the dark colour at the full-width space and covers the count text to
                    // the end.
                    sp.setSpan(new ForegroundColorSpan(0xFF3A3A3A),12,sp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvInfo.setText(sp);
                    // The list is appended on top of whatever the adapter already holds.
                    mAdapter.append(result.proPlatList);
                    mAdapter.notifyDataSetChanged();
                }else {
                    loadFaile(type,result.errorMsg);
                }
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        if (vRecycler!=null){
            HintPopup.showHint(vRecycler,msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text restores the full list; any other text filters it.
        boolean isSearch =s.length()>0;
        tvHint.setText(isSearch ? "":"搜索平台");
        if (mResult != null){
            ArrayList<BlackListResult.Bean> list=mResult.proPlatList;
            if (isSearch){
                searchList.clear();
                String params=s.toString();
                int len=list.size();
                for (int i=0;len>i;i++){
                    BlackListResult.Bean bean=list.get(i);
                    // A name matches when it contains the typed text anywhere, case-sensitively;
                    // typing "ab" matches "xaby" but not "AB".
                    if (bean.platName.startsWith(params) || bean.platName.contains(params)){
                        searchList.add(bean);
                    }
                }
                mAdapter.clearData();
                mAdapter.append(searchList);
                mAdapter.notifyDataSetChanged();
                // The empty view shows only when no name matched.
                ViewUtils.showView(vEmpty, searchList.size() == 0);
            }else {
                vEmpty.setVisibility(View.GONE);
                mAdapter.clearData();
                mAdapter.append(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        ViewUtils.ShowInput(etSearch);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (vRootLayout != null) {
            rootLayoutParams.topMargin = (Integer) animation.getAnimatedValue();
            vRootLayout.requestLayout();
        }
    }
    /**
     * Collapses the search: the margin animates back to the original over 200 ms. The hint returns
     * to its offset only when the field is empty and the hint sits at 0. The field is made
     * unfocusable so the next tap replays the expand.
     */
    void handlerHideKeyBoard(){
        ValueAnimator anim =ObjectAnimator.ofInt(contentMarginTop, contentMarginBottom).setDuration(200);
        anim.addUpdateListener(this);
        anim.start();
        if (etSearch.length() == 0 && tvHint.getTranslationX() == 0){
            ObjectAnimator.ofFloat(tvHint, "TranslationX", 0, left).setDuration(300).start();
        }
        etSearch.setFocusable(false);
    }
    /**
     * Starts this activity through the activity manager, with a "shared" flag set to true in the
     * bundle.
     */
    public static void jumpShared(){
        Bundle bundle=new Bundle();
        bundle.putBoolean("shared", true);
        ActivityManager.StartActivity(BlackListActivity.class, bundle);
    }
    @Override
    public void clickPosition(int shareType) {
        if (vShared != null){
            ProgressPopup.show(vRecycler);
            vShared.setVisibility(View.GONE);
            ((myApplication)getApplication()).sharedView(findViewById(R.id.black_list_root_layout),shareType,this,this);
            vShared.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onActivityResult(int resquestCode, int resultCode, Intent data) {
        // Forwards results to the Umeng share API, which needs them to deliver its share
        // callbacks.
        super.onActivityResult(resquestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(resquestCode, resultCode, data);
    }
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(vRecycler);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        User user = EntityFactory.getEntity(User.class);
        getNewApi().addUserAwardBySharedSuccess(user.getUuid(),5,this);
        ProgressPopup.hide();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        UmengHelper.checkSharedRequestError(this, share_media);
        ProgressPopup.hide();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        ProgressPopup.hide();
    }
}
