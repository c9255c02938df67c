/*
 * Shows one community post ("dynamic") with its gallery, header and paged comment list, and
 * handles commenting, replying, praising, collecting, following, sharing and moderator actions.
 * onCreate reads the post id, gets the presenters and starts a refresh. loadListData then asks for
 * comments, using lastTime as the paging cursor, and getDynamicDetailCommentSuccess fills the
 * header, gallery, list and counter. Clicks and adapter callbacks call presenter methods, and
 * their replies come back through the implemented view interfaces. Fields such as mOperatorEntity
 * and mPosition carry request context from the call to its success callback. mUser is replaced by
 * the login event, and a WebView client feeds refreshed images back through an EventBus event.
 */
package com.velsanor.app.ui.Fragment.Community;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.callback.PopupListener;
import com.velsanor.app.entity.DynamicDetailCommentResult;
import com.velsanor.app.entity.Event.RefreshInvestImageEvent;
import com.velsanor.app.entity.HttpResult;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.RecyclerActivity;
import com.velsanor.app.ui.Adapter.tieziAdapter.DynamicCommentAdapter;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.CustomGroup.GalleryLayout;
import com.velsanor.app.ui.widget.CustomGroup.KeyBoardLayout;
import com.velsanor.app.ui.widget.KeyBoard.AndroidBug;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.ProhibitReasonPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.DynamicCommentView;
import com.velsanor.app.view.DynamicDetailCommentView;
import com.velsanor.app.view.DynamicManagerOperatorView;
import com.velsanor.app.view.GetCollectStatusView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.PraizeDynamicView;
import com.velsanor.app.view.addOrSubAttentionView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.utils.ViewUtils;
import com.zennolio.library.view.RecyclerDivider;
import com.zennolio.library.view.view.IconTextView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:动态详情界面
 */

public class DynamicDetailActivity extends RecyclerActivity<DynamicCommentAdapter> implements
        DynamicDetailCommentView,
        SharedPopup.clickPosition,
        DynamicCommentView,
        PraizeDynamicView,
        DynamicCommentAdapter.DynamicOperator,
        DynamicManagerOperatorView,
        DynamicCommentAdapter.ImageClickListener,
        DynamicCommentAdapter.ReplyComment,
        GetCollectStatusView,
        addOrSubAttentionView,
        UMShareListener,
        NewBaseView,
        ActionSheetPopup.clickItemListener,
        PopupListener {
    /**
     * Intent extra key for the post's int id. When the extra is missing, mDynamicID stays 0 and
     * that id is still requested.
     */
    public static final String DynamicID = "DynamicID";

    private int mDynamicID;
    /**
     * Paging cursor copied from each successful load. loadListData sends it for every non-refresh
     * load, while a refresh sends an empty string instead.
     */
    private String lastTime;

    CommunityPresenterImpl mPresenter;
    UserPresenterImpl mUserPresenter;
    User mUser;
    /**
     * Reply mode: set together with mReplyCommentEntity by replyComment, and cleared together with
     * it by the comment_layout click case.
     */
    private boolean isReplyComment;

    @Bind(R.id.comment_layout)
    KeyBoardLayout vCommentLayout;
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
    @Bind(R.id.action_bar_title)
    TextView tvTitle;
    @Bind(R.id.community_detail_ding)
    IconTextView vDing;
    @Bind(R.id.gallery)
    GalleryLayout vGallery;
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.switch_emj)
    ImageView vSwitchEmj;
    @Bind(R.id.emj_viewpager)
    ViewPager vEmjPager;
    @Bind(R.id.collect_dynamic_image)
    ImageButton vCollectDynamic;

    private DynamicDetailCommentResult.DynamicCommentEntity mReplyCommentEntity;
    private DynamicDetailCommentResult mResult;
    private ActionSheetPopup mPopup;
    /**
     * Context of the single pending comment deletion, set by deleteDynamicCommentOperator and read
     * by deleteDynamicCommentSuccess. A second delete before the first reply overwrites it.
     */
    private int mPosition;
    private DynamicDetailCommentResult.DynamicCommentEntity mDynamicCommentEntity;
    /**
     * Header entity whose top, elite or recommend flag was requested. The matching success
     * callback writes the flipped value back into this same object.
     */
    private DynamicDetailCommentResult mOperatorEntity;
    /**
     * Follow and collect states are flipped locally on click before the server answers, and
     * replaced by getCollectStatusSuccess when the status query returns.
     */
    private boolean mAttentionUser;
    private boolean mCollectDynamic;
    private ProhibitReasonPopup mProhibitReasonPopup;
    private RecyclerDivider mDivider;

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
        AndroidBug.assistActivity(this);

        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();

        if (bundle != null && bundle.containsKey(DynamicID)) {
            mDynamicID = bundle.getInt(DynamicID);
        }
        mPresenter = CommunityPresenterImpl.getInstance();
        mUserPresenter = UserPresenterImpl.getInstance();
        mUser = (User) EntityFactory.getEntity(User.class);

        onRefresh();
        mAdapter = new DynamicCommentAdapter(this);
        mAdapter.setReplyCommentListener(this);
        mAdapter.setImageClickListener(this);
        vRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerView.setAdapter(mAdapter);

        // The divider is opaque light grey and inset 56 dp, converted to pixels, from the left.
        // getDynamicDetailCommentSuccess turns its background drawing off when the first page has
        // no comments.
        mDivider = new RecyclerDivider(this, 1)
                .setBgColor(0xFFCCCCCC)
                .filterTop()
                .marginLeft(ViewUtils.DIP2PX(this, 56));
        vRecyclerView.addItemDecoration(mDivider);
        // isManager also rewrites the title to show the post id for managers, so this call needs
        // the views already bound above.
        mAdapter.setUserManager(isManager());
        mAdapter.setDynamicOperator(this);
        EventBus.getDefault().register(this);
        // With the icon disabled and not clickable, touches are handled by the
        // community_detail_ding_layout listener instead. The icon's selected state records that
        // the post has been praised.
        vDing.setEnabled(false);
        vDing.setFocusable(false);
        vDing.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        // Stops userLogin and refreshInvestImg from receiving events once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView = null;
        }
        super.onDestroy();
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
        return View.inflate(this, R.layout.dynamic_detail_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    public void loadListData() {
        // A refresh starts from the newest comments with an empty cursor. Later pages pass the
        // lastTime returned by the previous load.
        if (isRefresh()) {
            mPresenter.getDynamicDetailComment(mDynamicID, "", this);
        } else {
            mPresenter.getDynamicDetailComment(mDynamicID, lastTime, this);
        }
    }

    @OnClick({
            R.id.action_bar_back,
            R.id.shared_menu,
            R.id.comment_layout,
            R.id.comment_view,
            R.id.collect_dynamic_image,
            R.id.community_detail_ding_layout,
            R.id.comment_count_image,
            R.id.comment_send})
    public void click(View v) {
        // All bound clicks arrive here and are told apart by view id. Some cases are also called
        // directly with a bound view to reuse their behaviour.
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                break;
            case R.id.shared_menu:
                ((myApplication) getApplication()).showSharedPopup(this, v, this);
                break;
            case R.id.comment_layout:
                // Closes the input bar and shows the control bar again, and leaves reply mode.
                // Sending a comment and pressing back both reuse this case through
                // click(vCommentLayout).
                vCommentControlLayout.setVisibility(View.VISIBLE);
                vCommentLayout.setVisibility(View.GONE);
                isReplyComment = false;
                mReplyCommentEntity = null;
                break;
            case R.id.comment_view:
                // Writing requires login. Without a user, the login screen opens and the input
                // stays hidden.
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
            case R.id.comment_count_image:
                try {
                    // Jumps so that item 1 sits below the comment table header, using the
                    // adapter's measured height as the offset. Any exception from the scroll is
                    // swallowed.
                    mRecyclerLayoutManager.scrollToPositionWithOffset(1, mAdapter.getCommentTableHeight());
                } catch (Exception e) {
                }
                break;
            case R.id.collect_dynamic_image:
                if (mUser != null) {
                    // The icon is updated before the request is sent. When no user is logged in,
                    // the tap does nothing.
                    mCollectDynamic = !mCollectDynamic;
                    changeCollectDynamicUI();
                    mPresenter.switchCollectStatus(mUser.getUuid(), mDynamicID, 1, mCollectDynamic);
                }
                break;
            case R.id.community_detail_ding_layout:
                // Once vDing is selected, by a successful or duplicate praise, further taps send
                // nothing.
                if (!vDing.isSelected()) {
                    if (mUser == null) {
                        requestLogin();
                        return;
                    }
                    mPresenter.praizeDynamic(mUser.getUuid(), mDynamicID, this);
                }
                break;
            case R.id.comment_send:
                // The text is read before the field is cleared. In reply mode, nothing is sent
                // unless a reply target is stored. The final click call closes the input and
                // resets reply mode either way.
                String content = vCommentEdit.getText().toString();
                vCommentEdit.setText("");
                if (isReplyComment) {
                    if (mReplyCommentEntity != null) {
                        mPresenter.addDynamicComment(mUser.getUuid(), mDynamicID, content, "REPLY", mReplyCommentEntity.getCommentUserID(), this);
                    }
                } else {
                    mPresenter.addDynamicComment(mUser.getUuid(), mDynamicID, content, "COMMENT",0, this);
                }
                click(vCommentLayout);
                break;
        }

    }

    private void requestLogin() {
        UserHelper.openLogin(this);
    }

    @Override
    public void getDynamicDetailCommentSuccess(DynamicDetailCommentResult result) {
        // vCommentCountText is nulled by unbind in onDestroy, so a reply that arrives after the
        // screen is gone is ignored.
        if (isFinishing() || vCommentCountText == null) {
            return;
        }
        List<DynamicDetailCommentResult.DynamicCommentEntity> commentList = result.getDynamicCommentList();
        mResult = result;
        // Re-queries follow and collect status on every load, including later pages.
        checkCollect();
        if (isRefresh()) {
            mAdapter.setHeaderData(result, vGallery);
            // The gallery is filled only while it holds no images; later loads of the same dynamic
            // leave it unchanged.
            if (!vGallery.existImgs()) {
                String images[];
                // An invest-group post shows only its single image. The refresh-image control
                // appears for its author or a manager, and only when someone is logged in.
                if (result.isInvestGroup()) {
                    if (mUser != null)
                        if (result.getUserID() == mUser.getUserID() || isManager()) {
                            mAdapter.showRefreshImgView();
                        }
                    images = new String[]{result.getImgUrl()};
                } else {
                    // Other posts show initImgUrlList copied into an array. A null list gives an
                    // empty array, which still resets the gallery.
                    ArrayList<String> list = result.initImgUrlList;
                    int imgSize;
                    if (list == null) {
                        imgSize = 0;
                    } else {
                        imgSize = list.size();
                    }
                    images = new String[imgSize];
                    for (int i = 0; imgSize > i; i++) {
                        images[i] = list.get(i);
                    }
                }

                vGallery.setGalleryImgs(images);
                // Loads a page with JavaScript enabled. myWebViewClient catches its special URL
                // and posts RefreshInvestImageEvent, which refreshInvestImg applies to the header.
                if (result.needRefreshImage()) {
                    mWebView.getSettings().setJavaScriptEnabled(true);
                    mWebView.loadUrl(createRefreshImgUrl());
                    mWebView.setWebViewClient(new myWebViewClient(DynamicDetailActivity.this));
                }
            }
            // An empty first page shows the adapter's footer and hides the divider background.
            // Otherwise the list is replaced by this page.
            if (commentList.size() == 0) {
                mAdapter.setHasFooter();
                mDivider.setDrawBg(false);
            } else {
                mAdapter.setNoFooter();
                ((DynamicCommentAdapter) mAdapter).clearThenAppend(commentList);
                mDivider.setDrawBg(true);
            }
        } else {
            ((DynamicCommentAdapter) mAdapter).append(commentList);
        }
        handlerHasMoreData(commentList);
        mAdapter.notifyDataSetChanged();
        setNomarlStatus();
        lastTime = result.getLastTime();
        // The counter is hidden when the count is 0 or negative, and shows the number otherwise.
        // For example, a count of 12 displays "12".
        if (result.getCommentCount() > 0) {
            vCommentCountText.setVisibility(View.VISIBLE);
            vCommentCountText.setText("" + result.getCommentCount());
        } else {
            vCommentCountText.setVisibility(View.GONE);
        }
    }

    String createRefreshImgUrl() {
        // The username parameter is added only for a logged-in user. Otherwise the query carries
        // just the post id and the fixed client fields.
        String name = mUser == null ? "" : "&username=" + mUser.getUuid();
        String url = "https://www.app-host.example/invest/appUserWaitReturnSummaryPieTest?" +
                "investorDynamicID=" + mDynamicID +
                name +
                "&source=ANDROID" +
                "&user.os=ANDROID" +
                "&user.os.version=7.1&" +
                "client.version=1.0.0";
        return url;
    }

    void checkCollect() {
        // Skipped for one's own post or before login or data. Type 2 asks about following the
        // author and type 1 about collecting this post, and getCollectStatusSuccess tells the
        // replies apart by the same type.
        if (mUser != null && mResult != null && mUser.getUserID() != mResult.getUserID()) {
            String uuid = mUser.getUuid();
            mUserPresenter.getCollectStatus(uuid, 2, mResult.getUserID(), 0, this);
            mUserPresenter.getCollectStatus(uuid, 1, 0, mResult.getDynamicID(), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the Umeng share SDK so it can finish a share returned from
        // another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void loadSuccess(String api, String result) {
        if (vRecyclerView == null) return;
        // Only two api names are handled. A share-reward reply shows a toast when bizSuccess is
        // true, and a pushDynamic reply with bizSuccess false is shown through loadFaile with its
        // error message.
        if ("addUserAwardBySharedSuccess".equals(api)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getBoolean("bizSuccess")) {
                    ToastUtil.showMessage("分享成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if ("pushDynamic".equals(api)) {
            HttpResult httpResult = HttpResult.parseObject(result, HttpResult.class);
            if (httpResult != null && !httpResult.bizSuccess) {
                loadFaile(api, httpResult.errorMsg);
            }
        }
    }

    @Override
    public void loadFaile(String api, String result) {
        if (vRecyclerView == null) return;
        HintPopup.showHint(vRecyclerView, result);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void loadFaile(String error) {
        if (vRecyclerView == null) return;
        HintPopup.showHint(vCommentEdit, error);
    }

    @Subscribe
    public void userLogin(User user) {
        mUser = user;
        mAdapter.setUserManager(isManager());
        checkCollect();
    }

    boolean isManager() {
        boolean manager = false;
        // Returns false before login. A true result also sets the title to the post id, so every
        // call has that side effect.
        if (mUser != null) {
            manager = mUser.isManager();
        }
        if (manager) {
            ((TextView) findViewById(R.id.action_bar_title)).setText("帖子ID:".concat("" + mDynamicID));
        }
        return manager;
    }

    @Override
    public void clickPosition(int position) {
        // Sharing needs the loaded post. The image is always empty, and the progress popup shown
        // here is hidden by onResult, onError or onCancel.
        if (mResult == null) return;
        String title = mResult.getTitle();
        String content = mResult.getContent();
        String img = "";
        String link = ((myApplication) getApplication()).getDynamicSharedURL(mResult.getDynamicID());

        ((myApplication) getApplication()).handlerSelectAndSharedContent(position, this, this, img, title, content, link);
        ProgressPopup.show(mRootView);
    }

    @Override
    public void dynamicCommentSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        // Reloads from the first page, so the new comment appears and the counter updates.
        showRefreshView();
        onRefresh();

    }

    @Override
    public void praizeDynamicSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        vDing.setSelected(true);

    }

    @Override
    public void dynamicAlreadyPraize(String error) {
        if (isFinishing() || vCommentEdit == null) return;
        HintPopup.showHint(vCommentEdit, error);
        // A server reply that the post was already praised still marks the icon as praised, after
        // showing the message.
        vDing.setSelected(true);
    }

    @Override
    public void deleteDynamicOperator(DynamicDetailCommentResult entity) {
        if (mUser == null) {
            requestLogin();
        } else {
            mPresenter.deleteDynamic(mUser.getUuid(), entity.getDynamicID(), this);
        }
    }

    @Override
    public void switchTopDynamicOperator(DynamicDetailCommentResult entity) {
        if (mUser == null) {
            requestLogin();
        } else {
            mOperatorEntity = entity;
            // The switched value is sent, and switchTopDynamicSuccess applies switchGlobalTop
            // again to the same entity. Both calls must see the same starting flag.
            mPresenter.setTopDynamic(mUser.getUuid(), entity.getDynamicID(), entity.switchGlobalTop(), this);
        }
    }

    @Override
    public void switchEssenceDynamicOperator(DynamicDetailCommentResult entity) {
        if (mUser == null) {
            requestLogin();
        } else {
            mOperatorEntity = entity;
            mPresenter.setDynamicElite(mUser.getUuid(), entity.getDynamicID(), entity.switchElite(), this);
        }
    }

    @Override
    public void deleteDynamicCommentOperator(DynamicDetailCommentResult.DynamicCommentEntity commentEntity, int position) {
        if (mUser == null) {
            requestLogin();
        } else {
            mDynamicCommentEntity = commentEntity;
            mPosition = position;
            // The entity and adapter position are kept until deleteDynamicCommentSuccess removes
            // that row.
            mPresenter.deleteDynamicComment(mUser.getUuid(), commentEntity.getDynamicCommentID(), this);
        }
    }

    @Override
    public void prohibitCommentOperator() {
        if (mUser == null) {
            requestLogin();
        } else {
            // The ban flow is ProhibitReasonPopup, then submit, which shows the duration sheet,
            // then clickOtherBtn, which sends the request, and finally prohibitCommentSuccess. The
            // reason popup is created once and reused.
            if (mProhibitReasonPopup == null) {
                mProhibitReasonPopup = new ProhibitReasonPopup(this, this);
            }
            mProhibitReasonPopup.showPopup(vRecyclerView);
        }
    }

    @Override
    public void recommentDynamic(DynamicDetailCommentResult entity) {
        if (mUser == null) {
            requestLogin();
        } else {
            mOperatorEntity = entity;
            mPresenter.recommentDynamic(mUser.getUuid(), entity.getDynamicID(), entity.switchRecomment(), this);
        }
    }

    @Override
    public void pushDynamic(DynamicDetailCommentResult entity) {
        // Unlike the other operators, this one has no login check. A failed reply reaches
        // loadSuccess with api "pushDynamic".
        NewApiPresenterImpl.getInstance().pushDynamic(mUser.getUuid(), "" + entity.getDynamicID(), this);
    }

    @Override
    public void deleteDynamicSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        finish();
    }

    @Override
    public void switchTopDynamicSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        mOperatorEntity.setIsGlobalTop(mOperatorEntity.switchGlobalTop());
        mAdapter.notifyHeaderViewHolder();
    }

    @Override
    public void switchEssenceDynamicSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        mOperatorEntity.setIsElite(mOperatorEntity.switchElite());
        mAdapter.notifyHeaderViewHolder();
    }

    @Override
    public void deleteDynamicCommentSuccess() {
        if (isFinishing() || vCommentEdit == null) return;
        // When the adapter reports two items, the deleted comment is treated as the last one. The
        // data is cleared and the empty footer shown instead of removing one row.
        if (mAdapter.getItemCount() == 2) {
            mAdapter.clearData();
            mAdapter.setHasFooter();
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.notifyItemRemoved(mPosition);
            ((DynamicCommentAdapter) mAdapter).remove(mDynamicCommentEntity);
            mDynamicCommentEntity = null;
        }
    }

    @Override
    public void prohibitCommentSuccess() {
        if (isFinishing() || vRecyclerView == null || mResult == null) return;
        // The ban is shown by setting the flag on the cached result and rebinding the header.
        mResult.isProhibit=true;
        mAdapter.setHeaderData(mResult, vGallery);
        HintPopup.showHint(vRecyclerView, "禁言成功");
    }

    @Override
    public void recommentDynamicSuccess() {
        if (mAdapter != null) {
            if (mOperatorEntity != null) {
                // Unlike the other success callbacks, this one has no isFinishing or unbind guard.
                // It relies only on mAdapter and mOperatorEntity being non-null.
                mOperatorEntity.isRecommended = mOperatorEntity.switchRecomment();
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the main thread because the event is posted from the WebView client. The new image
     * URL replaces the cached header image before the list is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshInvestImg(RefreshInvestImageEvent result) {
        if (mResult != null && result.mImage != null) {
            mResult.setImgUrl(result.mImage);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void clickImage(int type, Object object, int position) {
        // 2147483645: follow / unfollow the author
        if (type == 2147483645) {
            if (mUser == null) {
                requestLogin();
                return;
            }
            mAttentionUser = !mAttentionUser;
            changeAttentionUserUI();

            mPresenter.addOrSubAttention(mUser.getUuid(), position, mAttentionUser ? 0 : 1, this);
        } else if (position == Integer.MAX_VALUE) {

            openFragmentLeft(RefreshInvestImageFragment.newFragment(createRefreshImgUrl()));
        } else if (type == 0) {
            vGallery.show(position);
        } else if (type == 1 && object != null) {
            String userID = "" + ((DynamicDetailCommentResult) object).getUserID();
            openFragmentLeft(UserDynamicDetailFragment.newFragment(userID));
        } else if (type == 2 && object != null) {
            String userID = "" + ((DynamicDetailCommentResult.DynamicCommentEntity) object).getCommentUserID();
            openFragmentLeft(UserDynamicDetailFragment.newFragment(userID));
        }
    }

    @Override
    public void replyComment(DynamicDetailCommentResult.DynamicCommentEntity entity) {
        isReplyComment = true;
        mReplyCommentEntity = entity;
        // The hint names the user being replied to. Going through click(vShowComment) reuses the
        // login check and opens the keyboard.
        vCommentEdit.setHint("回复" + entity.getCommentUserName() + ":");
        click(vShowComment);
    }

    @Override
    public void getCollectStatusSuccess(int type, boolean collectStatus, boolean gzStatus, boolean likeStatus) {
        if (isFinishing() || vCollectDynamic == null) return;
        // The type matches the one passed in checkCollect: 1 reads collectStatus and 2 reads
        // gzStatus. likeStatus and other types are ignored.
        switch (type) {
            case 1:
                mCollectDynamic = collectStatus;
                changeCollectDynamicUI();
                break;
            case 2:
                mAttentionUser = gzStatus;
                changeAttentionUserUI();
                break;
        }
    }

    void changeAttentionUserUI() {
        mAdapter.setUserAttention(mAttentionUser);
    }

    void changeCollectDynamicUI() {
        vCollectDynamic.setBackgroundResource(mCollectDynamic ? R.mipmap.dynamic_already_collect_img : R.mipmap.dynamic_add_collect_img);
    }

    @Override
    public void addOrSubAttentionSuccess() {
    }

    @Override
    public void onBackPressed() {
        // While the comment input is open, back closes it instead of leaving the screen.
        if (vCommentLayout.getVisibility() == View.VISIBLE) {
            click(vCommentLayout);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // The share reward is requested for the user stored at that moment, not mUser. Its reply
        // is handled in loadSuccess.
        User user = (User) EntityFactory.getEntity(User.class);
        if (user != null) {
            NewApiPresenterImpl.getInstance().addUserAwardBySharedSuccess(user.getUuid(), 7, this);
        }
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

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void clickCancenBtn() {
        mPopup.dismiss();
    }

    @Override
    public void clickOtherBtn(ActionSheetPopup.ActionItem item) {
        clickCancenBtn();
        // The sheet is closed first. The selected item's tag and the reason from
        // ProhibitReasonPopup are then sent for the post's author.
        mPresenter.setProhibitComment(mUser.getUuid(), mResult.getUserID(), mProhibitReasonPopup.getProhibitReason(), item.mTag, this);
    }

    /**
     * Loads another dynamic in place; the refresh starts from the first page, so the old lastTime
     * is not sent, and the emptied gallery is filled with the new dynamic's images.
     */
    public void switchDynamic(int dynamicID) {
        mDynamicID = dynamicID;
        vGallery.setGalleryImgs(null);
        onRefresh();
    }

    @Override
    public void submit() {
        // The duration sheet is built once: a title item followed by three choices whose tags are
        // passed on as item.mTag.
        if (mPopup == null) {
            mPopup = new ActionSheetPopup(this);
            ActionSheetPopup.ActionItem titleItem = new ActionSheetPopup.ActionItem("禁言时间", "");
            titleItem.setIsTitle();
            mPopup.HandlerItem(new ActionSheetPopup.ActionItem[]{
                    titleItem,
                    new ActionSheetPopup.ActionItem("一周", "7"),
                    new ActionSheetPopup.ActionItem("一月", "30"),
                    new ActionSheetPopup.ActionItem("永久", "0")
            });
        }
        mPopup.ShowPopup(tvTitle, DynamicDetailActivity.this);
    }

    @Override
    public void returnSelf() {
        super.returnSelf();
        ViewUtils.softInputAdjustResize(this);
    }

    @Override
    public void updateNetConnection(boolean isConnection) {

    }

    /**
     * Holds the activity only weakly, so a WebView that outlives it doesn't keep it in memory. A
     * URL with the special prefix has the prefix removed and the rest posted as a
     * RefreshInvestImageEvent. Whatever super returns is passed back, so the WebView handles the
     * URL as usual.
     */
    public static final class myWebViewClient extends WebViewClient {
        private final WeakReference<DynamicDetailActivity> mActivityReference;

        public myWebViewClient(DynamicDetailActivity xiangQingActivity) {
            mActivityReference = new WeakReference<DynamicDetailActivity>(xiangQingActivity);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DynamicDetailActivity mActivity = mActivityReference.get();
            if (mActivity != null && !mActivity.isFinishing()) {
                if (url.startsWith("android:getPieUrl:")) {
                    String img = url.replace("android:getPieUrl:", "");
                    EventBus.getDefault().post(new RefreshInvestImageEvent(img));
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
