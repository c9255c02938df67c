/*
 * Shows one news article in a WebView and lets the user comment on it, collect it, share it and
 * browse its images. onCreate reads the article id from the intent extras and asks the presenter
 * for the collect status. It then loads the page URL built from the user's uuid and that id, and
 * registers the inner bridge object under the name "android". When the page reports it has loaded,
 * the bridge asks it for its images and share info; the answers fill the bridge's fields and feed
 * the gallery and the share popup. A login event on the bus replaces the held user, retries
 * opening the comment box and rechecks the collect status.
 */
package com.velsanor.app.ui.Fragment.News;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.entity.User;
import com.velsanor.app.helper.URLHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.NewApiPresenterImpl;
import com.velsanor.app.presenter.impl.NewsPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.CustomGroup.GalleryLayout;
import com.velsanor.app.ui.widget.KeyBoard.AndroidBug;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.ProgressPopup;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.view.GetCollectStatusView;
import com.velsanor.app.view.NewBaseView;
import com.velsanor.app.view.NewsCommentView;
import com.velsanor.app.view.NewsInfoView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseAppCompatActivity;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseAppCompatActivity implements View.OnClickListener, NewsInfoView, SharedPopup.clickPosition, UMShareListener, NewsCommentView, GetCollectStatusView, NewBaseView {
    CommunityPresenterImpl mCommunityPresenter;
    TextView vCommentCountText;
    private NewsPresenterImpl mPresenter;
    private WebView mWebView;
    private EditText vCommentEdit;
    private View vSendComment, vCommentLayout, vCommentControlLayout, vBack, vRightMenu;
    private View vSharedView;
    private TextView vShowComment;
    private ImageButton vCommentCountImage, vCollectImg;
    /**
     * Article id from the "Bnewid" extra; switchNews replaces it, and the page URL, share URL and
     * presenter calls all use the current value.
     */
    private int newsID;
    private AndroidJavascript mAndroidJavaScript;
    private User mUser;
    /**
     * Comment count from the "Bcommentcount" extra; the label shows it only when it is above zero.
     */
    private int mCommentCount;
    /**
     * Collect flag, set from the server status and flipped on each tap before the switch request
     * is sent.
     */
    private boolean mNewsCollect;
    GalleryLayout vGallery;
    UserPresenterImpl mUserPresenter;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug.assistActivity(this);
        vGallery = findViewById(R.id.gallery);

        vCommentCountText = findViewById(R.id.comment_count_text);
        vCommentCountImage = findViewById(R.id.comment_count_image);
        vCommentCountImage.setOnClickListener(this);

        vCollectImg = findViewById(R.id.collect_dynamic_image);
        vCollectImg.setOnClickListener(this);

        vBack = findViewById(R.id.action_bar_layout);
        vBack.setOnClickListener(this);

        mPresenter = NewsPresenterImpl.getInstance();
        mUserPresenter = UserPresenterImpl.getInstance();
        mCommunityPresenter = CommunityPresenterImpl.getInstance();
        // Null when no user entity is stored; guarded calls then send an empty uuid or open the
        // login screen.
        mUser = (User) EntityFactory.getEntity(User.class);
        // Without extras there is no article id, so setup stops here and none of the views below
        // are looked up.
        if (getIntent() == null || getIntent().getExtras() == null) {
            HintPopup.showHint(vCommentEdit, "系统异常请退出再试!");
            return;
        }
        newsID = getIntent().getExtras().getInt("Bnewid");

        // The status answer arrives later in getCollectStatusSuccess, which sets the collect icon.
        checkCollect();

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && getIntent().getExtras().containsKey("Bcommentcount")) {
                mCommentCount = getIntent().getExtras().getInt("Bcommentcount");
                if (mCommentCount > 0) {
                    vCommentCountText.setVisibility(View.VISIBLE);
                    vCommentCountText.setText(mCommentCount + "");
                }
            }
        }

        mWebView = findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The URL is the detail prefix followed by the presenter-built parameters; with no user
        // the uuid part is an empty string.
        mWebView.loadUrl(URLHelper.getNewsDetailHttpSuffix() + mPresenter.generateParamNews((mUser == null ? "" : mUser.getUuid()), newsID));

        mAndroidJavaScript = new AndroidJavascript();
        // The page reaches the bridge as window.android, and only its JavascriptInterface methods
        // are callable from script.
        mWebView.addJavascriptInterface(mAndroidJavaScript, "android");

        vCommentEdit = findViewById(R.id.comment_edit);
        vCommentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled exactly while the box holds at least one character, so an empty
                // comment cannot be sent.
                if (s.length() > 0) {
                    vSendComment.setEnabled(true);
                    vSendComment.setClickable(true);
                } else {
                    vSendComment.setEnabled(false);
                    vSendComment.setClickable(false);
                }
            }
        });
        vShowComment = findViewById(R.id.comment_view);
        vShowComment.setOnClickListener(this);
        vCommentLayout = findViewById(R.id.comment_layout);
        vSendComment = findViewById(R.id.comment_send);
        vSendComment.setOnClickListener(this);
        vSharedView = findViewById(R.id.shared_btn);
        vSharedView.setOnClickListener(this);
        // Starts disabled because the box is empty until the watcher first fires.
        vSendComment.setEnabled(false);
        vSendComment.setClickable(false);
        vCommentLayout.setOnClickListener(this);
        vCommentControlLayout = findViewById(R.id.comment_control_layout);

        vRightMenu = findViewById(R.id.right_menu);
        vRightMenu.setOnClickListener(this);
    }

    /**
     * Does nothing when no user is held; the answer comes back to this activity as a
     * GetCollectStatusView.
     */
    private void checkCollect() {
        if (mUser != null)
            mUserPresenter.getCollectStatus(mUser.getUuid(), 0, 0, newsID, this);

    }

    @Override
    public boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean useSuperCreate() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on so the share SDK can complete a share that went through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Opening the box needs a login; otherwise the login screen opens and loginSuccess later
        // repeats this click.
        if (v == vShowComment) {
            if (checkUserLogin()) {
                vCommentEdit.setEnabled(true);
                vCommentControlLayout.setVisibility(View.GONE);
                vCommentLayout.setVisibility(View.VISIBLE);
                ViewUtils.requestFocus(vCommentEdit);
                ViewUtils.ShowInput(vCommentEdit);
            }
        } else if (v == vCommentLayout) {
            // Tapping the overlay closes the box: the edit is disabled, focus and keyboard are
            // dropped, and the control bar comes back.
            vCommentEdit.setEnabled(false);
            ViewUtils.clearFocus(vCommentEdit);
            ViewUtils.hideInputMethod(this);
            vCommentControlLayout.setVisibility(View.VISIBLE);
            vCommentLayout.setVisibility(View.GONE);
        } else if (v == vBack) {
            finish();
        } else if (v == vSendComment) {
            // The text is read before the box is cleared, then handed both to the page's
            // add-comment function and to the presenter.
            String content = vCommentEdit.getText().toString();
            vCommentEdit.setText("");
            // mUser is set here because the send button sits in the box that only the logged-in
            // branch opens.
            mAndroidJavaScript.appAjaxAddNewsComment(mUser.getUuid(), content);
            // Reuses the overlay branch to close the box and hide the keyboard.
            onClick(vCommentLayout);
            mPresenter.newsComment(mUser.getUuid(), newsID, content, this);
        } else if (v == vSharedView || v == vRightMenu) {
            ((myApplication) getApplication()).showSharedPopup(this, v, this);
        } else if (v == vCommentCountImage) {
            // Runs the page's roll2Comment function.
            mAndroidJavaScript.roll2Comment();
        } else if (v == vCollectImg) {
            if (checkUserLogin()) {
                // The flag flips and the icon changes before the request, so the icon shows the
                // new state while the request is in flight.
                mNewsCollect = !mNewsCollect;
                changeCollectUI();
                mCommunityPresenter.switchCollectStatus(mUser.getUuid(), newsID, 0, mNewsCollect);
            }
        }
    }

    /**
     * Returns true when a user is held; otherwise starts login and returns false.
     */
    boolean checkUserLogin() {
        if (mUser == null) {
            requestLogin();
            return false;
        }
        return true;
    }

    void requestLogin() {
        UserHelper.openLogin(this);
    }

    @Override
    public void loadSuccess(String type, String msg) {
        // Only the share-award answer is handled: msg is JSON, and a true bizSuccess shows the
        // success toast; bad JSON is only logged.
        if (vBack != null && "addUserAwardBySharedSuccess".equals(type)) {
            try {
                JSONObject info = new JSONObject(msg);
                if (info.getBoolean("bizSuccess")) {
                    ToastUtil.showMessage("分享成功");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void loadFaile(String type, String msg) {
        // Every typed failure ends up as a hint popup showing its message.
        loadFaile(msg);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void loadFaile(String msg) {
        HintPopup.showHint(vBack, msg);
    }

    @Override
    public void newsHtml(String html) {

    }

    @Override
    public void clickPosition(int position) {
        if (mAndroidJavaScript != null) {
            // Title and summary stay null until the page has answered getShareInfo; the image
            // argument is always empty.
            String sharedTitle = mAndroidJavaScript.sharedTitle;
            String content = mAndroidJavaScript.sharedSummary;
            String headImath = "";
            String clicTarget = mAndroidJavaScript.sharedURL;
            ((myApplication) getApplication()).handlerSelectAndSharedContent(position, this, this, headImath, sharedTitle, content, clicTarget);
            // The progress popup stays up until onResult, onError or onCancel hides it.
            ProgressPopup.show(mRootView);
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        ProgressPopup.show(mRootView);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Once the activity is destroyed, neither the award request nor the popup hide runs; the
        // award answer comes back through loadSuccess.
        if (!AndroidUtils.isActivityDestory(this)) {
            if (mUser != null)
                NewApiPresenterImpl.getInstance().addUserAwardBySharedSuccess(mUser.getUuid(), 6, this);
            ProgressPopup.hide();
        }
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
    public boolean isInjectEntity() {
        return false;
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
        // The whole screen comes from this layout, which the base class uses as content.
        return View.inflate(this, R.layout.news_details_layout, null);
    }

    @Override
    public boolean isShowStatusView() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 重新载入一条新闻
     *
     * @param newsID
     */
    public void switchNews(int newsID) {
        // Loads another article in place: the id, share URL and page change, the comment text is
        // cleared and the box closed. Title and summary stay as they were until the new page sends
        // its share info.
        this.newsID = newsID;
        mAndroidJavaScript.sharedURL = URLHelper.getNewsDetailHttpSuffix() + "?newsID=" + newsID;
        mWebView.loadUrl(URLHelper.getNewsDetailHttpSuffix() + mPresenter.generateParamNews((mUser == null ? "" : mUser.getUuid()), newsID));
        vCommentEdit.setText("");
        onClick(vCommentLayout);
    }

    @Override
    public void getCollectStatusSuccess(int type, boolean collectStatus, boolean gzStatus, boolean likeStatus) {
        mNewsCollect = collectStatus;
        changeCollectUI();
    }

    void changeCollectUI() {
        // Picks the filled or the empty collect icon from the current flag.
        vCollectImg.setBackgroundResource(mNewsCollect ? R.mipmap.dynamic_already_collect_img : R.mipmap.dynamic_add_collect_img);
    }

    @Override
    public boolean isDarkStyle() {
        return true;
    }

    private void initViewPager() {
    }

    /**
     * Two-way bridge with the page. The page calls the JavascriptInterface methods on a thread
     * other than the UI thread, so the ones that touch views post to the UI thread; callJavaScript
     * goes the other way by loading a javascript: URL.
     */
    class AndroidJavascript {

        private String sharedImagePath;
        private String sharedSummary;
        private String sharedTitle;
        /**
         * Built when this object is created in onCreate from the newsID read from the intent,
         * and rebuilt by switchNews. The page's share info never replaces it.
         */
        private String sharedURL = URLHelper.getNewsDetailHttpSuffix() + "?newsID=" + newsID;
        /**
         * Written by imageClick and read later by clickImageRun on the UI thread.
         */
        private int clickImageIndex;
        private String[] imageArray;

        @JavascriptInterface
        public void getImages(final String images) {
            try {
                // The string holds ";"-separated image addresses, so "a.jpg;b.jpg" gives two
                // entries. A string of only separators splits to nothing and returns early; null
                // or a single character keeps the previous array, which is still posted to the
                // gallery.
                if (images != null && images.length() > 1) {
                    imageArray = images.split(";");
                    if (imageArray.length == 0) {
                        return;
                    }
                }
                AndroidUtil.runUIOperator(new Runnable() {
                    @Override
                    public void run() {
                        vGallery.setGalleryImgs(imageArray);
                    }
                });

            } catch (Exception e) {
                imageArray = null;
            }
        }

        void roll2Comment() {
            callJavaScript("roll2Comment()");
        }

        @JavascriptInterface
        public void loadedNotify() {
            // WebView calls must run on the UI thread, so the two page functions are run from a
            // posted task.
            AndroidUtil.runUIOperator(new Runnable() {
                @Override
                public void run() {
                    callJavaScript("androidGetImages()");
                    callJavaScript("androidGetShareInfo()");
                }
            });
        }

        @JavascriptInterface
        public void addCommentStep() {
            AndroidUtil.runUIOperator(new Runnable() {
                @Override
                public void run() {
                    HintPopup.showHint(mWebView, "评论成功");
                }
            });
        }

        @JavascriptInterface
        public void getShareInfo(String info) {
            // Each key is optional and a missing key keeps the earlier value; malformed JSON is
            // only logged and changes nothing.
            if (!EmptyUtils.isEmpty(info)) {
                try {
                    JSONObject json = new JSONObject(info);
                    if (json.has("imgPath")) {
                        sharedImagePath = json.getString("imgPath");
                    }
                    if (json.has("summary")) {
                        sharedSummary = json.getString("summary");
                    }
                    if (json.has("title")) {
                        sharedTitle = json.getString("title");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @JavascriptInterface
        public void appAjaxAddNewsComment(String uuid, String comment) {
            // arguments are quoted as JS string literals so user text cannot break out of the call
            callJavaScript("appAjaxAddNewsComment(" + JSONObject.quote(uuid) + "," + JSONObject.quote(comment) + ")");
        }

        @JavascriptInterface
        public void imageClick(String value) {
            try {
                // The page's index starts at 1, so "3" opens image 2; "0" also opens the first
                // image, a negative value opens nothing, and a non-number is only logged.
                clickImageIndex = Integer.valueOf(value);
                if (clickImageIndex > 0) {
                    clickImageIndex--;
                }
                if (clickImageIndex >= 0)
                    AndroidUtil.runUIOperator(clickImageRun);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }

        Runnable clickImageRun = new Runnable() {
            @Override
            public void run() {
                vGallery.show(clickImageIndex);
            }
        };

        /**
         * Runs the given script in the page, so methodName must be a complete call such as
         * "roll2Comment()".
         */
        void callJavaScript(String methodName) {
            mWebView.loadUrl("javascript:" + methodName);
        }
    }

    @Subscribe
    public void loginSuccess(User user) {
        mUser = user;
        onClick(vShowComment);
        checkCollect();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open gallery first; only when the gallery is hidden does the key reach
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && vGallery.getVisibility() == View.VISIBLE) {
            vGallery.hide();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void returnSelf() {
        super.returnSelf();
        ViewUtils.softInputAdjustResize(this);
    }
}
