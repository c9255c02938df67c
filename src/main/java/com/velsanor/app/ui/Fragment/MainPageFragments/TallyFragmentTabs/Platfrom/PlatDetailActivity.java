/*
 * Shows one platform's detail page: its name, three headline figures, a grid of thumbnail images
 * that opens a gallery, many labelled values, and a comment input with an emoji panel. onCreate
 * takes the platform entity, asks TallyPresenterImpl for its details by ID, and wires the keyboard
 * and panel switching. The presenter answers through PlatDetailView with loadPlatDetailSuccess or
 * loadFaile. Each detail value is written both as text and as the view's tag, so a later tap in
 * onClick can show that value in a popup. Login state arrives on EventBus through userLogin, under
 * a registration made in onCreate and removed in onDestroy.
 */
package com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.bumptech.glide.Glide;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.entity.Event.RefreshInvestImageEvent;
import com.velsanor.app.entity.NewSelectPlatfromResult;
import com.velsanor.app.entity.PlatDetailResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Fragment.Community.Search.CommunitySearchFragment;
import com.velsanor.app.ui.widget.CustomGroup.GalleryLayout;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.view.PlatDetailView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.view.EditTextExtension;
import com.zennolio.library.view.view.NineGridLayout.NineGridImageViewAdapter;
import com.zennolio.library.view.view.NineGridLayout.NineGridLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class PlatDetailActivity extends BaseAppCompatActivity implements PlatDetailView {
    @Bind(R.id.plat_info1)
    TextView platinfo1;
    @Bind(R.id.plat_info2)
    TextView platinfo2;
    @Bind(R.id.plat_info3)
    TextView platinfo3;
    @Bind(R.id._info1)
    EditTextExtension info1;
    @Bind(R.id._info2)
    EditTextExtension info2;
    @Bind(R.id._info3)
    EditTextExtension info3;
    @Bind(R.id._info4)
    EditTextExtension info4;
    @Bind(R.id._info5)
    EditTextExtension info5;

    @Bind(R.id._info7)
    EditTextExtension info7;
    @Bind(R.id._info8)
    EditTextExtension info8;
    @Bind(R.id._info9)
    EditTextExtension info9;
    @Bind(R.id._info10)
    EditTextExtension info10;
    @Bind(R.id._info11)
    EditTextExtension info11;
    @Bind(R.id._info12)
    EditTextExtension info12;
    @Bind(R.id._info13)
    EditTextExtension info13;

    @Bind(R.id._info20)
    EditTextExtension info20;
    @Bind(R.id._info21)
    EditTextExtension info21;
    @Bind(R.id._info22)
    EditTextExtension info22;
    @Bind(R.id._info23)
    EditTextExtension info23;

    @Bind(R.id._info30)
    EditTextExtension info30;
    @Bind(R.id._info31)
    EditTextExtension info31;
    @Bind(R.id._info32)
    EditTextExtension info32;
    @Bind(R.id._info33)
    EditTextExtension info33;
    @Bind(R.id._info34)
    EditTextExtension info34;

    @Bind(R.id._info40)
    EditTextExtension info40;
    @Bind(R.id._info41)
    EditTextExtension info41;
    @Bind(R.id._info42)
    EditTextExtension info42;
    @Bind(R.id._info43)
    EditTextExtension info43;
    @Bind(R.id._info44)
    EditTextExtension info44;


    @Bind(R.id.comment_layout)
    View vCommentLayout;
    @Bind(R.id.comment_edit)
    EditText vCommentEdit;
    @Bind(R.id.comment_view)
    TextView vShowComment;
    @Bind(R.id.comment_control_layout)
    View vCommentControlLayout;
    @Bind(R.id.comment_send)
    View vSendComment;
    @Bind(R.id.comment_count_text)
    TextView vCommentCountText;
    @Bind(R.id.panel_root)
    KPSwitchPanelLinearLayout mPanelRoot;
    @Bind(R.id.switch_emj)
    ImageView vSwitchEmj;
    @Bind(R.id.emj_viewpager)
    ViewPager vEmjPager;
    @Bind(R.id.action_bar_title)
    TextView actionBarTitle;
    @Bind(R.id.layout1)
    LinearLayout layout1;
    @Bind(R.id.layout2)
    LinearLayout layout2;
    @Bind(R.id.layout3)
    LinearLayout layout3;
    @Bind(R.id.grid_image_layout)
    NineGridLayout vGridImgLayout;
    @Bind(R.id.gallery)
    GalleryLayout vGallery;

    /**
     * Set to false each time the comment input is closed through the comment_layout branch of
     * click.
     */
    private boolean isReplyComment;
    private int mPosition;
    /**
     * Read from EntityFactory in onCreate; when it is null the title is not set, mID stays null
     * and the search action does nothing.
     */
    private NewSelectPlatfromResult.AppPlatForm mPlat;
    private String mID;
    UserPresenterImpl mUserPresenter;
    CommunityPresenterImpl mPresenter;
    User mUser;
    TallyPresenterImpl mTallyPresenter;

    /**
     * Kept so the gallery can be filled lazily from the full-size images on the first grid tap.
     */
    private PlatDetailResult mResult;
    private NineGridImageViewAdapter<String> mNineImageAdapter;

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    @Override
    public boolean isInjectEntity() {
        return false;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every bound id is required, so the layout from getContentView must already be in place
        // when super.onCreate returns, or this bind throws.
        ButterKnife.bind(this);
        getIntent().getExtras();

        mPlat = EntityFactory.RemoveEntity(NewSelectPlatfromResult.AppPlatForm.class);
        if(mPlat != null) {
            mID = mPlat.platID;
            ((TextView)findViewById(R.id.action_bar_title)).setText(mPlat.platName);
        }

        mUserPresenter = UserPresenterImpl.getInstance();
        mPresenter = CommunityPresenterImpl.getInstance();
        mTallyPresenter = TallyPresenterImpl.getInstance();
        mUser = EntityFactory.getEntity(User.class);
        // The result reaches loadPlatDetailSuccess later, which checks isFinishing and
        // vSendComment before touching any view.
        mTallyPresenter.platDetail(mID, this);

        EventBus.getDefault().register(this);
        mPanelRoot.setIgnoreRecommendHeight(true);

        KeyboardUtil.attach(this, mPanelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                // While the keyboard is showing the icon offers the emoji panel; otherwise it
                // offers the keyboard.
                vSwitchEmj.setImageResource(isShowing ? R.mipmap.switch_emj_icon : R.mipmap.switch_key_board_icon);
            }
        });
        // Switching to the panel drops focus from the edit text. Switching back refocuses it and
        // puts the cursor after the existing text, so typing continues at the end.
        KPSwitchConflictUtil.attach(mPanelRoot, vSwitchEmj, vCommentEdit, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    vCommentEdit.clearFocus();
                } else {
                    vCommentEdit.requestFocus();
                    vCommentEdit.setSelection(vCommentEdit.length());
                }
            }
        });
        // Half the screen width goes to info1, info3, info7, info9 and info11; for example, a 1080
        // px wide screen gives each of them 540 px.
        final int width = Constant.Setting.mScreenWidth / 2;
        ViewUtils.setWidth(width, info1, info3, info7, info9, info11);
        mNineImageAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                // Thumbnails load through Glide tied to this activity.
                Glide.with(PlatDetailActivity.this).load(s).into(imageView);
            }

            @Override
            protected void onItemImageClick(Context context, int index, List<String> list) {
                // The gallery is filled only on the first tap, from the full-size images in
                // mResult. The tapped index is passed to show, so the thumbnail and full-size
                // arrays must be in the same order. mResult is set in loadPlatDetailSuccess before
                // the grid gets any images, so it is not null by the time a grid image can be
                // tapped.
                if (!vGallery.existImgs()) {
                    String[] mDetailImages = mResult.getPlatImgs();
                    if (mDetailImages != null) {
                        vGallery.setGalleryImgs(mDetailImages);
                    }
                }
                vGallery.show(index);
            }
        };
        vGridImgLayout.setAdapter(mNineImageAdapter);
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls the view fields, which is what makes a late loadPlatDetailSuccess return
        // early.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    @Override
    public int getStatusBackgroundColor() {
        return 0;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public View getContentView() {
        // The screen's layout is inflated without a parent; the base activity decides where it
        // goes.
        return View.inflate(this, R.layout.plat_detail_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @OnClick({R.id.action_bar_back, R.id.comment_view, R.id.comment_layout, R.id.comment_send,R.id.to_search, R.id.hot_comment})
    public void click(View v) {
        // action_bar_back also reaches onClick, which calls finish a second time on the same tap.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.comment_layout:
                // Closes the input: the edit text is disabled and loses focus, the keyboard hides,
                // and the compact bar with vShowComment returns.
                vCommentEdit.setEnabled(false);
                ViewUtils.clearFocus(vCommentEdit);
                ViewUtils.hideInputMethod(this);
                vCommentControlLayout.setVisibility(View.VISIBLE);
                vCommentLayout.setVisibility(View.GONE);
                isReplyComment = false;
                vCommentEdit.setHint("在此输入留言，马上参与帖子评论......");
                break;
            case R.id.comment_view:
                // With no user, the login screen opens and the input stays closed; mUser is filled
                // later by userLogin.
                if (mUser == null) {
                    requestLogin();
                    return;
                }
                vCommentEdit.setEnabled(true);
                vCommentControlLayout.setVisibility(View.GONE);
                vCommentLayout.setVisibility(View.VISIBLE);
                ViewUtils.requestFocus(vCommentEdit);
                ViewUtils.ShowInput(vCommentEdit);
                break;
            case R.id.comment_send:
                vCommentEdit.getText().toString();
                vCommentEdit.setText("");
                // Reuses the comment_layout branch to close the input after the text is cleared.
                click(vCommentLayout);
                break;
            case R.id.to_search:
                if (mPlat != null) {
                    // Opens the community search seeded with this platform's name.
                    openFragmentLeft(CommunitySearchFragment.newInstance(mPlat.platName));
                }
                break;
        }
    }

    private void requestLogin(){
        UserHelper.openLogin(this);
    }

    /**
     * 用户登陆
     *
     * @param user User
     */
    @Subscribe
    public void userLogin(User user) {
        // Runs for each User posted on EventBus while this activity is registered, so later taps
        // on comment_view open the input instead of the login screen.
        mUser = user;
    }

    @Override
    public void onBackPressed() {
        // An open comment input is closed first; only a back press with the input closed leaves
        // the screen.
        if (vCommentLayout.getVisibility() == View.VISIBLE) {
            click(vCommentLayout);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.action_bar_back
            ,R.id.layout1, R.id.layout2
            ,R.id.layout3
            ,R.id._info1, R.id._info2
            ,R.id._info3, R.id._info4
            ,R.id._info5, R.id._info7
            ,R.id._info8, R.id._info9
            ,R.id._info10, R.id._info11
            ,R.id._info12, R.id._info13
            ,R.id._info20, R.id._info21
            ,R.id._info22, R.id._info23
            ,R.id._info30, R.id._info31
            ,R.id._info32, R.id._info33
            ,R.id._info34, R.id._info40
            ,R.id._info41, R.id._info42
            ,R.id._info43, R.id._info44})
    public void onClick(View view) {
        int viewID = view.getId();
        // Only action_bar_back has a case here; every id, including that one, then falls through
        // to the tag check below.
        switch (viewID){
            case R.id.action_bar_back:
                finish();
                break;
        }
        final Object tag = view.getTag();
        // Only views tagged with a String show a popup, anchored at vSendComment. For example,
        // tapping info41 shows the 400 phone value set by setDataThenTag.
        if(tag != null && tag instanceof String){
            HintPopup.showHint(vSendComment, (String)tag);
        }
    }

    @Override
    public void loadPlatDetailSuccess(PlatDetailResult result) {
        // Guards against a result that arrives after the activity is finishing or after unbind has
        // nulled the view fields.
        if(isFinishing() || vSendComment == null){
            return;
        }
        mResult = result;
        // Thumbnails feed the grid; the full-size images are read from mResult only when the
        // gallery is first opened.
        final String[] images = result.getPlatImgThumbs();
        if(images != null){
            vGridImgLayout.setImagesData(Arrays.asList(images));
        }
        platinfo1.setText(result.getAverageRate());
        platinfo2.setText(result.getLimitTime());
        // The attention count is concatenated to an empty string so that setText receives text.
        platinfo3.setText(result.getAttentionNum()+"");

        setDataThenTag(info1, result.getPlatBackground());
        setDataThenTag(info2, result.getRegisterMoney());
        setDataThenTag(info3, result.getRegArea());
        setDataThenTag(info4, result.getOnlineTime());
        setDataThenTag(info5, result.getPlatUrl());

        // info7 shows the same average rate as platinfo1.
        setDataThenTag(info7, result.getAverageRate());
        setDataThenTag(info8, result.getAutoInvest());
        setDataThenTag(info9, result.getDebtTransfer());
        setDataThenTag(info10, result.getFundTrustee());
        setDataThenTag(info11, result.getInvestGuarantee());
        setDataThenTag(info12, result.getGuaranteeMode());
        setDataThenTag(info13, result.getGuaranteeAgency());

        setDataThenTag(info20, result.getCompanyName());
        setDataThenTag(info21, result.getCorporate());
        setDataThenTag(info22, result.getCompanyType());
        setDataThenTag(info23, result.getICPRecord());
        setDataThenTag(info30, result.getManageFee());
        setDataThenTag(info31, result.getRechargeFee());
        setDataThenTag(info32, result.getWithdrawsFee());
        setDataThenTag(info33, result.getVipFee());
        setDataThenTag(info34, result.getTransferFee());

        setDataThenTag(info40, result.getAddress());
        setDataThenTag(info41, result.getPhone400());
        setDataThenTag(info42, result.getCompanyPhone());
        setDataThenTag(info43, result.getCompanyFax());
        setDataThenTag(info44, result.getServerEmail());
    }

    /**
     * Text and tag get the same value. A null value shows empty text and leaves the tag null, so a
     * tap on that field shows no popup.
     */
    void setDataThenTag(TextView textView , String value){
        textView.setText(value);
        textView.setTag(value);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String reason) {
        // The failure reason appears as a popup anchored at vShowComment.
        HintPopup.showHint(vShowComment, reason);
    }

    @Override
    public boolean isDarkStyle() {
        return false;
    }
    public static final class myWebViewClient extends WebViewClient{
        /**
         * Holds the activity weakly, so this client does not keep a finished activity in memory.
         */
        private final WeakReference<PlatDetailActivity> mActivityReference;
        public myWebViewClient(PlatDetailActivity activity){
            mActivityReference = new WeakReference<PlatDetailActivity>(activity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PlatDetailActivity activity = mActivityReference.get();
            // Once the activity is gone or finishing, the URL gets only the default handling.
            if(activity == null || activity.isFinishing()){
                return super.shouldOverrideUrlLoading(view, url);
            }
            if(url.startsWith("android:getPieUrl:")){
                // Everything after the marker is posted as the image for a
                // RefreshInvestImageEvent; for example "android:getPieUrl:abc" posts "abc".
                // replace removes every occurrence of the marker, not only the leading one.
                String img = url.replace("android:getPieUrl:", "");
                EventBus.getDefault().post(new RefreshInvestImageEvent(img));
            }
            // The event is only a side effect; loading of the URL itself is still left to the
            // default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
