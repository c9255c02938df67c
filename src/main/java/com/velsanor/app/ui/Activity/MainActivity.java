/*
 * Hosts the four-tab main screen and runs its startup sequence: a cover image with a skip
 * countdown, followed by a push-notification target, a first-run guide, an update hint or a
 * fade-out animation. Each startup stage posts a message code to one Handler, and handleMessage
 * moves control from stage to stage. The activity is also the view callback for version checks,
 * app config, guide images and sign-in checks. It downloads an update APK through DownloadManager
 * and installs it when the download completes, and it reacts to EventBus events for login, user
 * switching and sign-in state. The logged-in user comes from EntityFactory and is cached in mUser,
 * which tab switching and sign-in checks share.
 */
package com.velsanor.app.ui.Activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.tencent.stat.StatConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.velsanor.app.R;
import com.velsanor.app.config.Constant;
import com.velsanor.app.config.preferences.UserSettingPreference;
import com.velsanor.app.entity.AppInfo;
import com.velsanor.app.entity.Event.SigninStatueChange;
import com.velsanor.app.entity.Event.SwitchUserEvent;
import com.velsanor.app.entity.User;
import com.velsanor.app.entity.dabatase.DownloadTask;
import com.velsanor.app.helper.ADHelper;
import com.velsanor.app.helper.DownloadHelper;
import com.velsanor.app.helper.PermissionHelper;
import com.velsanor.app.helper.UmengHelper;
import com.velsanor.app.helper.UserHelper;
import com.velsanor.app.interfaces.DispatchTouch;
import com.velsanor.app.interfaces.UserLogout;
import com.velsanor.app.presenter.impl.HelpPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.Activity.App2.P2PTallyActivity;
import com.velsanor.app.ui.Fragment.APP2.Home.Discover.DiscoverFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.NewHomeFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.Tally.MonthRefundFragment;
import com.velsanor.app.ui.Fragment.APP2.Home.TaskFragment;
import com.velsanor.app.ui.Fragment.BID.BidFragment;
import com.velsanor.app.ui.Fragment.BaseFragment.BaseFragment_;
import com.velsanor.app.ui.Fragment.Community.DynamicDetailActivity;
import com.velsanor.app.ui.Fragment.GuideFragment;
import com.velsanor.app.ui.Fragment.Main.HomePageFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.TallyFragmentTabs.Platfrom.SelectPlatfromFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.SigninFragment;
import com.velsanor.app.ui.Fragment.MainPageFragments.UserFragments.UserDetailFragment;
import com.velsanor.app.ui.Fragment.NewUser.UserLoginFragment;
import com.velsanor.app.ui.Fragment.News.NewsDetailActivity;
import com.velsanor.app.ui.Fragment.Page1Fragment;
import com.velsanor.app.ui.Listener.SubmitCancelListener;
import com.velsanor.app.ui.myApplication;
import com.velsanor.app.ui.widget.Popup.ActionSheetPopup;
import com.velsanor.app.ui.widget.Popup.HintPopup;
import com.velsanor.app.ui.widget.Popup.UpdateHintPopup;
import com.velsanor.app.ui.widget.view.CheckSigninView;
import com.velsanor.app.util.ToastUtil;
import com.velsanor.app.util.analyzeUtil;
import com.velsanor.app.view.AppConfigView;
import com.velsanor.app.view.CheckAppView;
import com.velsanor.app.view.GuideView;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.AbsTabsActivity;
import com.zennolio.library.base.BaseFragment;
import com.zennolio.library.base.Control.ActivityManager;
import com.zennolio.library.utils.AndroidUtil;
import com.zennolio.library.utils.AndroidUtils;
import com.zennolio.library.utils.DrawableUtils;
import com.zennolio.library.utils.EmptyUtils;
import com.zennolio.library.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Map;

public class MainActivity extends AbsTabsActivity implements CheckAppView, SubmitCancelListener,
    PopupWindow.OnDismissListener, GuideView, View.OnClickListener, CheckSigninView, AppConfigView {
  public static final String UPDATE_STATUS_ACTION = "com.umeng.message.example.action.UPDATE_STATUS";
  /**
   * Set only by checkAppAndHint, so that a check the user asked for also reports "no new version"
   * and load errors; each result path clears it again.
   */
  private boolean checkAppHint;
  /**
   * Held softly and rebuilt by initHelpReference whenever it has been cleared, so every caller
   * goes through that method before calling get().
   */
  private SoftReference<HelpPresenterImpl> helpReference;
  private SoftReference<ActionSheetPopup> mActionSheetPopupSoft;
  /**
   * Set by checkAppVersion when a new version is offered; updateApp reads its version and source
   * URL from it.
   */
  private AppInfo appInfo;
  /**
   * Created once by initDownloadReceiver, which runs after the first successful enqueue, and
   * unregistered in onDestroy.
   */
  private BroadcastReceiver mDownloadReceiver;
  private IntentFilter mDownloadFilter;
  private DownloadHelper mDownloadHelper;
  private boolean showSigninView;
  private boolean canShowMall;
  /**
   * Read once in onCreate; it gates the cover image, the countdown and the cover shown again in
   * onResume.
   */
  boolean showHomeAD;

  /**
   * Push target read from the launch extras; the delayPushToNews stage consumes these values and
   * then clears them to null.
   */
  private String mNotifyType;
  private String mPushArg1;
  private String mPushArg2;
  private Handler mHandler;
  /**
   * A value of 0 means no pause has been recorded yet, and Long.MAX_VALUE means other activities
   * were still open; onResume treats both as "do not show the cover again".
   */
  private long mPauseTime;//用于异步处理最后一个页面关闭后的时长

  private PushAgent mPushAgent;

  private User mUser;
  /**
   * Non-null while the bottom guide overlay is attached; it is cleared when the overlay is tapped
   * or when the user switches to tab 1.
   */
  private com.velsanor.app.ui.widget.view.GuideView mGuide;

  /**
   * Each new intent first calls ActivityManager.toHome and then routes the three shortcut actions.
   * Each target opens only when a user is logged in; otherwise checkUserLogin opens the login
   * fragment instead.
   */
  @Override
  protected void onNewIntent(Intent intent) {
    ActivityManager.toHome();
    if(intent == null)return;
    String action = intent.getAction();
    if("velsanor_tally".equals(action)){
      if(checkUserLogin())ActivityManager.StartActivity(P2PTallyActivity.class);
    }else if("velsanor_sign".equals(action)) {
      if(checkUserLogin())openFragmentLeft(new SigninFragment());
    }else if("velsanor_calendar".equals(action)) {
      if(checkUserLogin())openFragmentLeft(new MonthRefundFragment());
    }
  }

  /**
   * A login check with a side effect: when no User entity exists it opens UserLoginFragment itself
   * and returns false, so callers act only on true.
   */
  boolean checkUserLogin(){
    if(EntityFactory.getEntity(User.class) != null)return true;
    openFragmentLeft(new UserLoginFragment());
    return false;
  }

  /**
   * The array order sets the tab indices used elsewhere (0 home, 1 discover, 2 home page, 3 user
   * detail); CanSwitchFragment, clickTabViewByIndex and userLogout all depend on it.
   */
  @Override
  protected BaseFragment[] getTabsFragments() {
    NewHomeFragment homeFragment = new NewHomeFragment();
    DiscoverFragment discoverFragment = new DiscoverFragment();
    HomePageFragment homePageFragment = new HomePageFragment();
    UserDetailFragment userDetailFragment = new UserDetailFragment();
    mFragments = new BaseFragment[]{homeFragment, discoverFragment, homePageFragment, userDetailFragment};
    return mFragments;
  }

  public void jumpPlatGradle(){
    clickTabViewByIndex(1);
    ((Page1Fragment)mCurrFragment).jumpPlatGradle();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Recorded first so that showUpdateHint can hold the update popup until at least 3000 ms after
    // creation.
    startTime = System.currentTimeMillis();
    StatConfig.setDebugEnable(true);
    analyzeUtil.analyze(this,"onCreate");
    showHomeAD = UserSettingPreference.isShowHomeAD();
    isNeedGuide = UserSettingPreference.isFirstRun(this);//判断是否需要存在引导页，需要引导页(新安装或覆盖安装 就不显示老引导页)
    String lastVersion = UserSettingPreference.getLastVersion(this);
    // An empty stored version, or one starting with "1", resets the skip index to 0.
    if(lastVersion.length() == 0 || lastVersion.startsWith("1")){
      //新增加引导页后之前版本直接关闭自动跳转
      UserSettingPreference.setSkipIndex(this , 0);
    }
    int cacheVersion = UserSettingPreference.getAppVersionCode(this);
    int versionCode = AndroidUtils.getVersionCode(this);
    // Runs only when the stored version code differs from the installed one. It clears the cached
    // tally categories and then stores the new code, so this block runs once per upgrade. Version
    // code 44 also resets a positive skip index to 0.
    if(cacheVersion != versionCode){//版本升级就直接修改分类
      if(versionCode == 44){
        if(UserSettingPreference.getSkipIndex(this) > 0){
          //初版兼容定死跳转页
          UserSettingPreference.setSkipIndex(this , 0);
        }
      }
      UserSettingPreference.clearTallyCategory(this);
      UserSettingPreference.setAppVersionCode(this);
    }
    restore(savedInstanceState);

    // Must run before the Handler and the showCover branch, because both use vWelconImage and
    // vTimeText.
    initViews();
    // Push launches carry notifyType with optional p1 and p2. NoVerfityUpdate, or any of the three
    // shortcut actions below, turns the cover off.
    Bundle bundle = getIntent().getExtras();
    boolean showCover = true;
    if(bundle != null){
      if(bundle.containsKey("notifyType")){
        mNotifyType = bundle.getString("notifyType");
        if(bundle.containsKey("p1")){
          mPushArg1 = bundle.getString("p1");
        }
        if(bundle.containsKey("p2")){
          mPushArg2 = bundle.getString("p2");
        }
      }
      if(bundle.containsKey("NoVerfityUpdate")){
        showCover = false;
      }
    }
    String action = getIntent().getAction();
    if(!TextUtils.isEmpty(action) && ("velsanor_tally".equals(action) || "velsanor_sign".equals(action) || "velsanor_calendar".equals(action))){
      showCover = false;
    }
    // Created on the main thread without an explicit Looper, so it runs on the main Looper; every
    // startup stage and the pause check post to it.
    mHandler = new Handler(){
      @Override
      public void handleMessage(Message msg) {
        switch (msg.what){
          // Loads the cover, shows the label at 3 and schedules the first countdown tick with arg1
          // = 3 one second later.
          case showCoverImage://显示封面并开始倒计时
            showCoverImage();
            vTimeText.setVisibility(View.VISIBLE);
            vTimeText.setText("跳过 3");
            Message countDown = obtainMessage(timeImageViewTemporaryDimiss);
            countDown.arg1 = 3;
            sendMessageDelayed(countDown,1000);
            break;
          // Chooses in this priority: a pending push target, then the first-run guide, then the
          // update hint or home ad, then the cover fade.
          case delayPushToNews://延迟推送
            Bundle bundle;
            vTimeText.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(mNotifyType)){//推送类型不为空才跳
              if("NEWS".equals(mNotifyType)){
                bundle = new Bundle();
                // p1 must be a decimal int here; a null or non-numeric value throws
                // NumberFormatException out of handleMessage.
                bundle.putInt("Bnewid",Integer.parseInt(mPushArg1));
                ActivityManager.StartActivity(NewsDetailActivity.class,bundle);
              }else if("DYNAMIC".equals(mNotifyType)){
                bundle = new Bundle();
                bundle.putInt("DynamicID",Integer.parseInt(mPushArg1));
                ActivityManager.StartActivity(DynamicDetailActivity.class,bundle);
              }else{
                openFragmentLeft(new BidFragment());
              }
              // The cover is hidden one second later, after the target has opened. The push fields
              // are cleared so a later delayPushToNews does not navigate again.
              mHandler.sendEmptyMessageDelayed(hideCoverImage,1000);
              mNotifyType = null;
              mPushArg1 = null;
              mPushArg2 = null;
            }else{
              if(isNeedGuide){
                ActivityManager.OpenFragment(MainActivity.this,new GuideFragment());
                mHandler.sendEmptyMessageDelayed(hideCoverImage,1000);
                // Reset so the guide opens only once per activity instance.
                isNeedGuide = false;
              }else{
                // When showHomeAD is false, showUpdateHint runs first, and a true result ends this
                // branch because it has already hidden the cover and scheduled the popup. When
                // showHomeAD is true, the check is skipped and the code below decides how the
                // cover ends.
                if(showHomeAD || !showUpdateHint()){
                  // obj is true only when the skip tap in onClick posts it, and then the cover is
                  // hidden without animation. The countdown posts false and requestLoadCover posts
                  // no obj, and both of these lead to startAnim.
                  if(msg.obj == null || !(msg.obj instanceof Boolean) || !((Boolean)msg.obj)){
                    startAnim();
                  }else{
                    if(!showUpdateHint()){
                      vWelconImage.setVisibility(View.GONE);
                    }
                  }
                }

              }
            }
            break;
          case hideCoverImage:
            vWelconImage.setVisibility(View.GONE);
            break;
          // Each tick decrements arg1, updates the label and reposts after one second. When the
          // new value reaches 1, the next message is retyped to delayPushToNews. Starting from 3,
          // the ticks show 2 and then 1, and delayPushToNews fires one second after that, so the
          // cover stays about 3 s after it appears.
          case timeImageViewTemporaryDimiss://每一秒超时循环
            int arg = msg.arg1;//只用int  秒数
            arg -= 1;
            Message message = mHandler.obtainMessage(timeImageViewTemporaryDimiss);
            message.arg1 = arg;
            if(message.arg1 == 1){
              message.what = delayPushToNews;//证明已经到了倒数第一秒.准备转换到下一个页面
              message.obj = false;//这个obj 为false 表示如果有更新提示 就一能弹出
              mHandler.sendMessageDelayed(message,1000);
            }else{
              mHandler.sendMessageDelayed(message,1000);
            }
            vTimeText.setText("跳过 " + arg);
            break;
          // Posted one second after each onPause. If this is the only activity left, it clears
          // Glide's memory cache and records the elapsed time for onResume. Otherwise it stores
          // Long.MAX_VALUE so that the resume check is skipped.
          case detroyApplication:
            if(ActivityManager.ActivitySize() == 1){
              Glide.get(myApplication.Instance).clearMemory();
              mPauseTime = SystemClock.elapsedRealtime();
            }else{
              mPauseTime = 0x7fffffffffffffffL;//最大值
            }
            break;
          default:
            break;
        }
      }
    };
    getAppConfig();
    // With the cover, the version check waits 8 s so that it follows the countdown. Without the
    // cover, the check is scheduled only when the home ad is disabled, and the cover views are
    // hidden at once.
    if(showCover){
      requestLoadCover();
      AndroidUtil.runDelayOperator(new Runnable() {
        @Override
        public void run() {
          checkApp();
        }
      },8 * 1000);
    }else{
      if(!showHomeAD) {
        AndroidUtil.runDelayOperator(new Runnable() {
          @Override
          public void run() {
            checkApp();
          }
        }, 8 * 1000);
      }
      vTimeText.setVisibility(View.GONE);
      vWelconImage.setVisibility(View.GONE);
    }
    // Read here, before the Handler can process showCoverImage, because messages run only after
    // onCreate returns.
    mCoverCacheURL = UserSettingPreference.getCacheCoverURL(this);//取缓存封面
    mUserPresenter = UserPresenterImpl.getInstance();
    // Auto-login restores the last user, starts the sign-in check and registers the user in
    // EntityFactory so that later getEntity calls find it.
    if(UserSettingPreference.isAutoLogin(this)){
      mUser = UserSettingPreference.getLastLoginUserInfo(this);
      requestCheckSignin();
      if(mUser != null){
        EntityFactory.AddEntity(mUser);
      }
    }
    initConfig();
    //延时2秒
    AndroidUtil.runDelayOperator(new Runnable() {
      @Override
      public void run() {
        ((myApplication) getApplication()).delayInit();
      }
    },2000);
    // Cold-start routing of shortcut actions, matching onNewIntent; any of these actions has
    // already turned showCover off.
    if(!showCover){
      //判断 inent是否初始化是否要进入tally
      if("velsanor_tally".equals(action)){
        if(checkUserLogin())ActivityManager.StartActivity(P2PTallyActivity.class);
      }else if("velsanor_sign".equals(action)) {
        if(checkUserLogin())openFragmentLeft(new SigninFragment());
      }else if("velsanor_calendar".equals(action)) {
        if(checkUserLogin())openFragmentLeft(new MonthRefundFragment());
      }
    }
    // Passes the saved state to the share SDK so that an authorization started before the activity
    // was recreated can report back; only onError acts on the result.
    UMShareAPI.get(this).fetchAuthResultWithBundle(this, savedInstanceState, new UMAuthListener() {
      @Override
      public void onStart(SHARE_MEDIA share_media) {

      }

      @Override
      public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

      }

      @Override
      public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        UmengHelper.checkSharedRequestError(MainActivity.this, platform);
      }

      @Override
      public void onCancel(SHARE_MEDIA platform, int action) {

      }
    });
    //添加引导页
    if(UserSettingPreference.isShowGuideLicai(this)){
      // The guide is wrapped in a FrameLayout aligned to the parent's bottom with a 45 dp bottom
      // margin. Tapping it, or switching to tab 1, fades it out, removes the wrapper and records
      // in preferences that it was shown.
      RelativeLayout layout = findViewById(R.id.main);
      final com.velsanor.app.ui.widget.view.GuideView guide = new com.velsanor.app.ui.widget.view.GuideView(this);
      mGuide = guide;
      FrameLayout child = new FrameLayout(this);
      RelativeLayout.LayoutParams childParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
      childParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      layout.addView(child,childParams);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      params.bottomMargin = ViewUtils.DIP2PX(this,45);
      child.addView(guide,params);
      guide.createLicaiGuide();
      guide.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if(mGuide != null){
            guide.endAlphaAnim();
            // Removes the wrapping FrameLayout rather than only the guide, so no empty container
            // stays in the layout.
            ViewUtils.removeSelfFromParent((View) guide.getParent());
            UserSettingPreference.hideGuideLicai(MainActivity.this);
            mGuide = null;
          }
        }
      });
      guide.startAlphaAnim();
    }
  }

  boolean isNeedGuide;

  String mCoverCacheURL;

  UserPresenterImpl mUserPresenter;


  /**
   * Message codes for mHandler; each handleMessage case matches one of these, and onDestroy
   * removes pending messages by the same values.
   */
  final int delayPushToNews = 7;
  final int showCoverImage = 5;
  final int timeImageViewTemporaryDimiss = 6;
  final int hideCoverImage = 10;
  final int detroyApplication = 11;

  ImageView vWelconImage;
  private TextView vTimeText;
  private View vJumpSigninView;

  private void initViews() {
    vWelconImage = findViewById(R.id.main_welcon_image);
    vWelconImage.setOnClickListener(this);
    vTimeText = findViewById(R.id.time_text);
    vTimeText.setOnClickListener(this);
    // With the home ad off, the cover and countdown are hidden from the start.
    if(!showHomeAD){//GONE
      vWelconImage.setVisibility(View.GONE);
      vTimeText.setVisibility(View.GONE);
    }
    vJumpSigninView = findViewById(R.id.jump_signin);
    vJumpSigninView.setOnClickListener(this);

  }

  /**
   * Caches the pixel size of 1 dp and derives the 12 dp padding by multiplying it; if DIP2PX
   * returns 3, the padding is 36.
   */
  private void initConfig() {
    Constant.Setting.OneDp = ViewUtils.DIP2PX(this, 1);
    Constant.Setting.PaddingLeft12dp = 12 * Constant.Setting.OneDp;
  }

  //直接预读取图片资源,2秒后开始播放开始广告
  void requestLoadCover(){
    // Requests the guide image now so that it can arrive within the 2 s before showCoverImage.
    // With the home ad off, control goes straight to delayPushToNews with no obj.
    if(showHomeAD){
      getGuideImage();
      mHandler.sendEmptyMessageDelayed(showCoverImage,1000 * 2);
    }else{
      mHandler.sendEmptyMessage(delayPushToNews);
    }
  }

  /**
   * Returns whether the update hint applies, and as a side effect either shows the hint or
   * requests the home ad. The popup opens at once if more than 3000 ms have passed since onCreate;
   * otherwise it is delayed by the remainder. For example, a call at 1200 ms waits 1800 ms, and
   * the delayed runnable checks again that the activity still exists.
   */
  public boolean showUpdateHint(){
    boolean isShow =  UserSettingPreference.needShowUpdateHint(this) && needShowUpdate();
    if(isShow && !isDestorySelf()){
      if((System.currentTimeMillis() - startTime) > 3000L){
        new UpdateHintPopup(this).showPopup(mRootView);
        vWelconImage.setVisibility(View.GONE);
      }else{
        vWelconImage.setVisibility(View.GONE);
        AndroidUtil.runDelayOperator(new Runnable() {
          @Override
          public void run() {
            if(!isDestorySelf()){
              new UpdateHintPopup(MainActivity.this).showPopup(mRootView);
            }
          }
        },(int)(3000L - (System.currentTimeMillis() - startTime)));

      }
    }else{
      //不弹出更新层 则弹出首页广告图
      new ADHelper(this,mRootView).requestHomeAD();
    }
    return isShow;
  }

  boolean needShowUpdate(){
    // Always true, so the hint depends only on the stored preference.
    return true;
  }

  public void startAnim(){
    // Runs only when no update hint was shown. It scales the cover from 1 to 1.2 while fading it
    // from 0.8 to 0 over 1000 ms, then sets it GONE.
    if(!showUpdateHint()){
      ValueAnimator scaleAnimation = ValueAnimator.ofFloat(1f,1.2f);
      scaleAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          vWelconImage.setScaleX((Float)animation.getAnimatedValue());
          vWelconImage.setScaleY((Float)animation.getAnimatedValue());
        }
      });
      ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0.8f,0f);
      alphaAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
          vWelconImage.setAlpha((Float)animation.getAnimatedValue());
        }
      });
      AnimatorSet animSet = new AnimatorSet();
      animSet.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
          vWelconImage.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
      });
      animSet.play(scaleAnimation).with(alphaAnimation);
      animSet.setDuration(1000);
      animSet.start();
    }
  }

  private long startTime;

  /**
   * Loads the URL as a bitmap. On success it shows the bitmap and saves the URL as the cached
   * cover, which a later launch uses when no guide image path is available.
   */
  void setNetBackground(Context context, final String url, final ImageView view){
    BitmapTypeRequest<String> bitmapTypeRequest = Glide.with(context)
        .load(url)
        .asBitmap();
    bitmapTypeRequest.into(new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        view.setImageBitmap(resource);
        UserSettingPreference.saveCacheCover(MainActivity.this , url,"");
      }
    });

  }

  /**
   * Unlike the no-argument version, this opens login through UserHelper, and only when goLogin is
   * true.
   */
  public boolean checkUserLogin(boolean goLogin) {
    if(EntityFactory.getEntity(User.class) == null){
      if(goLogin)UserHelper.openLogin(this);
      return false;
    }
    return true;
  }

  @Subscribe
  public void handlerSwitchUser(SwitchUserEvent event) {
    // Rereads the current user from EntityFactory, because the event carries no user used here.
    mUser = EntityFactory.getEntity(User.class);
    //重新获取当前用户的需要展示的视图
    requestCheckSignin();
  }

  /**
   * Refreshes the sign-in state and forwards the user to the current fragment when it is a
   * BaseFragment_.
   */
  public void userLoginSuccess(User user) {
    mUser = user;
    requestCheckSignin();
    if(mCurrFragment instanceof BaseFragment_){
      ((BaseFragment_) mCurrFragment).userLoginSuccess(user);
    }
  }

  /**
   * Does nothing without a user or presenter; the result comes back through checkSigninSuccess.
   */
  private void requestCheckSignin() {
    if(mUser != null && mUserPresenter != null){
      mUserPresenter.checkSignIn(mUser.getUuid(),this);
    }
  }

  /**
   * Posts a sign-in change that asks for the sign-in image, so userSigninSuccess shows the button
   * whenever the config allows it. It then clears the user and notifies each tab fragment from
   * last to first; a fragment that is both a BaseFragment_ and a UserLogout is notified only as
   * BaseFragment_. Finally it returns to tab 0.
   */
  public void userLogout() {
    SigninStatueChange _signin = new SigninStatueChange(true);
    _signin.isShowSigninImage = true;
    EventBus.getDefault().post(_signin);
    mSigninng = true;
    mUser = null;
    for (int index = mFragments.length - 1; index >=0 ; index--) {
      BaseFragment fragment = mFragments[index];
      if(fragment instanceof BaseFragment_){
        ((BaseFragment_) fragment).userLogout();
      }else if(fragment instanceof UserLogout){
        ((UserLogout)fragment).logout();
      }
    }
    clickTabViewByIndex(0);
  }

  public void jumpSharedPie(){
     clickTabViewByIndex(0);
  }

  public void switchNewsShared(){
    clickTabViewByIndex(1);
  }

  public void switchGredle(){
    clickTabViewByIndex(1);
  }

  /**
   * Any exception thrown by the fragment is swallowed.
   */
  public void changeUI(int currPageIndex) {
    try{
      if(mCurrFragment instanceof BaseFragment_){
        ((BaseFragment_) mCurrFragment).changeUI(currPageIndex);
      }
    }catch (Exception e){}

  }

  //覆盖back事件 用于处理double back解消事件
  @Override
  protected boolean useExitHint() {
    return true;
  }

  @Override
  public boolean isBindEventBusHere() {
    return true;
  }

  @Override
  public boolean isInjectEntity() {
    return false;
  }


  /**
   * The soft reference may have been cleared by the garbage collector, so a new presenter is
   * created whenever get() returns null.
   */
  void initHelpReference(){
    if(helpReference == null || helpReference.get() == null){
      helpReference = new SoftReference<HelpPresenterImpl>(new HelpPresenterImpl());
    }
  }

  /**
   * Runs only in release builds; the result arrives through checkAppVersion or loadFaile.
   */
  public void checkApp(){
    //Debug模式下不能check更新
    if(!AndroidUtils.isReleaseVersion(MainActivity.this))return;

    initHelpReference();
    helpReference.get().checkAppUpdate(MainActivity.this);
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

  /**
   * The result arrives through appConfigSuccess.
   */
  public void getAppConfig(){
    initHelpReference();
    helpReference.get().getAppConfig(this);
  }

  /**
   * The result arrives through getGuideImageSuccess.
   */
  public void getGuideImage() {
    initHelpReference();
    helpReference.get().getGuideImage(this);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the share SDK; any exception it throws is ignored.
    try{
      UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }catch (Exception e){

    }
  }

  void updateApp(){
    // For lastestVersion "2.3.0", the file name is "2.3.0_app.apk". Requires appInfo to have been
    // set by checkAppVersion.
    String fileName = appInfo.lastestVersion + "_app.apk";
    addDownloadTask(appInfo.sourceUrl, fileName, true);
  }

  /**
   * The helper is created lazily, and the completion receiver is registered only after an enqueue
   * succeeds.
   */
  public void addDownloadTask(String url, String fileName, boolean downloadCompleFinish) {
    if(mDownloadHelper == null)mDownloadHelper = DownloadHelper.getInstance(this);
    if(mDownloadHelper.addDownloadTask(this,url,fileName,downloadCompleFinish)){
      ToastUtil.showMessage("开始下载,可在通知栏查看");
      initDownloadReceiver();
    }else{
      ToastUtil.showMessage("下载异常");
    }
  }

  /**
   * Registers at most one receiver for the activity's lifetime. On each completed download, only
   * IDs that mDownloadHelper knows are handled. The APK is looked up by task.save_name in the
   * public Downloads folder; if any step fails, path stays empty and nothing is installed.
   */
  void initDownloadReceiver(){
    if(mDownloadReceiver == null){
      mDownloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
      mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          long downloadID = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID,-1);
          final DownloadTask task = mDownloadHelper.getDownloadTask(downloadID);
          if(task != null){
            //    下载结束
            String path = "";
            try{
              DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
              myDownloadQuery.setFilterById(downloadID);
              DownloadManager myDownloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
              Cursor myDownload = myDownloadManager.query(myDownloadQuery);
              if(myDownload.moveToFirst()){
                File apkFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), task.save_name);
                if(apkFile.exists()){
                  path = apkFile.getAbsolutePath();
                }
              }
              myDownload.close();
            }catch(Exception e){

            }
            if(!TextUtils.isEmpty(path)){
              File file = new File(path);
              if(file.exists() && file.isFile()){
                Uri uir;
                //兼容7.0 需要特殊处理
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                  uir = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                } else {
                  uir = Uri.fromFile(file);
                }
                AndroidUtils.install(MainActivity.this,uir);
              }
            }
          }
        }
      };
      registerReceiver(mDownloadReceiver,mDownloadFilter);
    }
  }

  @Override
  public void finish() {
    // Reports the process end to analytics after the activity has finished.
    super.finish();
    MobclickAgent.onKillProcess(this);
  }

  @Override
  protected boolean CanSwitchFragment(int currPageIndex) {
    // Tab 0 is always allowed. With a known user it also asks the home fragment to show its
    // gesture password screen. Tab 3 requires a login; without one, it opens login and blocks the
    // switch.
    if(currPageIndex == 0){
      if(mUser == null){
        // A user who is already cached is not reread here, so the refresh happens only while mUser
        // is null.
        mUser = EntityFactory.getEntity(User.class);
        if(mUser == null)return true;
      }
      try{
        ((NewHomeFragment)mFragments[0]).showGesturePassFragment();
      }catch (Exception e){

      }
    }else if(currPageIndex == 3){
      mUser = EntityFactory.getEntity(User.class);
      if(mUser == null){
        UserHelper.openLogin(this);
        return false;
      }
    }
    switch (currPageIndex){
      case 1:
        // Leaving for tab 1 dismisses the guide overlay in the same way a tap on it does.
        if(mGuide != null){
          mGuide.endAlphaAnim();
          ViewUtils.removeSelfFromParent((View) mGuide.getParent());
          UserSettingPreference.hideGuideLicai(this);
          mGuide = null;
        }
        analyzeUtil.analyze(this,"36");
        break;
      case 2:
        analyzeUtil.analyze(this,"88");
        break;
      case 3:
        analyzeUtil.analyze(this,"183");
        break;
    }
    return true;
  }

  /**
   * Reuses the popup while the soft reference still holds it and creates a new one after it has
   * been collected.
   */
  public  ActionSheetPopup requestPopup(){
    if(mActionSheetPopupSoft == null || mActionSheetPopupSoft.get() == null){
      mActionSheetPopupSoft = new SoftReference<ActionSheetPopup>(new ActionSheetPopup(this));
    }
    return mActionSheetPopupSoft.get();
  }

  public void requestSelectPlatfrom(){
    ActivityManager.OpenFragmentLeft(this, SelectPlatfromFragment.showHistory(false, false), SelectPlatfromFragment.class.getSimpleName());
  }

  @Override
  public void checkAppVersion(AppInfo info) {
    // A new version is offered only if download permissions are granted. A required update shows a
    // single-button hint whose dismissal starts the download through onDismiss. An optional one
    // shows submit and cancel buttons with this activity as the listener.
    if(info.isNewVersion){
      if(PermissionHelper.requestDownloadPermissions(this)){
        //新功能提示更新
        if(info.isNeedUpdate){
          HintPopup.showHint(LoadView,info.message,info.sumbitText);
          HintPopup.setDimissListener(this);
        } else{
          HintPopup.showHint(LoadView,info.message,info.sumbitText,info.cancelText,this);
        }
        appInfo = info;
        if(checkAppHint){
          checkAppHint = false;
        }
      }
      
    }else if(checkAppHint){
      ToastUtil.showMessage(info.message);
      checkAppHint = false;
    }

  }

  /**
   * A user-requested check: it sets checkAppHint so that the outcome is always reported.
   */
  public void checkAppAndHint() {
    checkAppHint = true;
    checkApp();
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void loadFaile(String msg) {
    // Clears the user-request flag and shows the error in the loading layer's hint.
    if(checkAppHint){
      checkAppHint = false;
    }
    //loading 层报错
    HintPopup.showHint(LoadView,msg);
  }

  @Override
  public void submitListener() {
    // The submit button starts the APK download for the version stored in appInfo.
    updateApp();
  }

  @Override
  protected void onDestroy() {
    // Pending messages are removed before the Handler reference is dropped. Unregistering the
    // receiver ignores any exception, and the shared entity and activity data are cleared before
    // super runs.
    HintPopup.clearInstance();
    mHandler.removeMessages(detroyApplication);
    mHandler.removeMessages(delayPushToNews);
    mHandler.removeMessages(9);
    mHandler.removeMessages(timeImageViewTemporaryDimiss);
    mHandler.removeMessages(showCoverImage);
    mHandler = null;
    EventBus.getDefault().removeAllStickyEvents();
    mActionSheetPopupSoft = null;
    try{
      if(mDownloadReceiver != null)unregisterReceiver(mDownloadReceiver);
    }catch(Exception e){

    }
    EntityFactory.CloseData();
    ActivityManager.getInstance().ClearData();
    System.gc();
    UMShareAPI.get(this).release();
    super.onDestroy();
  }

  @Override
  public void onResume() {
    // Shows the cover again when the home ad is on and the app was left alone for more than an
    // hour. For example, if paused at 10,000 ms of elapsed time, the threshold is 3,610,000 ms,
    // and a resume at 3,610,001 ms shows it. Alpha and scale are reset because startAnim changed
    // them, and showCoverImage restarts the countdown 2 s later.
    if(showHomeAD && mPauseTime > 0 && mPauseTime != 0x7fffffffffffffffL){
      long time = SystemClock.elapsedRealtime();
      if(time > mPauseTime + 1000 * 60 * 60){
        vWelconImage.setVisibility(View.VISIBLE);
        vWelconImage.setAlpha(1f);
        vWelconImage.setScaleX(1f);
        vWelconImage.setScaleY(1f);
        vWelconImage.setImageResource(R.drawable.welcon);
        mHandler.sendEmptyMessageDelayed(showCoverImage,2000);
      }
    }
    try{
      ((NewHomeFragment)mFragments[0]).showGesturePassFragment();
    }catch (Exception e){

    }
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    //过1秒检查是否只剩当前Activity，是则清理图片缓存并记录暂停时间
    mHandler.sendEmptyMessageDelayed(detroyApplication,1000);
  }

  @Override
  public View getContentView() {
    // The pan mode keeps the focused field visible above the keyboard without resizing the layout.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    return View.inflate(this, R.layout.main_layout,null);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Lets the share SDK store its state so that fetchAuthResultWithBundle in onCreate can restore
    // it.
    UMShareAPI.get(this).onSaveInstanceState(outState);
  }

  @Override
  public void onDismiss() {
    submitListener();
  }

  @Override
  protected int delayLoadTabsTime() {
    return 600;
  }

  @Override
  public void cancelListener() {

  }

  @Override
  public boolean isDarkStyle() {
    return false;
  }

  @Override
  public void getGuideImageSuccess(String path) {
    mGuideImagePath = path;
    if(mHandler != null && mHandler.hasMessages(showCoverImage)){
      mHandler.removeMessages(showCoverImage);
      mHandler.sendEmptyMessage(showCoverImage);
    }
  }

  private String mGuideImagePath;

  /**
   * Uses the cached URL when the guide path is empty but the cache is not, or when both are equal;
   * otherwise it uses the guide path. For example, cache "a" with a null guide path loads "a",
   * while cache "a" with guide path "b" loads "b".
   */
  void showCoverImage(){
    if((EmptyUtils.isEmpty(mGuideImagePath) && !EmptyUtils.isEmpty(mCoverCacheURL)) ||
        (!EmptyUtils.isEmpty(mCoverCacheURL) && mCoverCacheURL.equals(mGuideImagePath))){
      setNetBackground(this,mCoverCacheURL,vWelconImage);
    }else{
        setNetBackground(this,mGuideImagePath,vWelconImage);
    }
  }

  @Override
  public void returnSelf() {
    super.returnSelf();
    // The current tab is marked visible again when control returns to this activity.
    if(mCurrFragment != null){
      mCurrFragment.setUserVisibleHint(true);
    }

  }

  @Override
  public void onClick(View v) {
    // The sign-in button opens TaskFragment for a logged-in user and the login screen otherwise.
    if(v == vJumpSigninView){
      User user = EntityFactory.getEntity(User.class);
      if(user != null){
        openFragmentLeft(new TaskFragment());
      }else{
        UserHelper.openLogin(this);
      }
    }else if(v == vTimeText){
      mHandler.removeMessages(timeImageViewTemporaryDimiss);
      mHandler.removeMessages(delayPushToNews);
      mHandler.removeMessages(showCoverImage);
      Message msg = mHandler.obtainMessage(delayPushToNews);
      msg.obj = true;
      msg.sendToTarget();
    }
  }

  private final int mNewsPagePosition = 2;
  private final int mTallyPagePosition = 0;
  private final int mUserPagePosition = 3;

  /**
   * Starts as true, so the sign-in button stays hidden until a sign-in result says otherwise or a
   * logout asks for the image.
   */
  private boolean mSigninng = true;

  @Subscribe
  public void userSigninSuccess(SigninStatueChange obj) {
    mSigninng = obj.mSinginStatue;
    ViewUtils.hideView(vJumpSigninView,!showSigninView || (mSigninng && !obj.isShowSigninImage));
  }

  @Subscribe
  public void loginSuccess(User user){
    mUser = user;
    requestCheckSignin();
  }

  @Override
  public void checkSigninSuccess(boolean checkSinginStatus) {
    EventBus.getDefault().post(new SigninStatueChange(checkSinginStatus));
  }

  public boolean getSigninStatus() {
    return mSigninng;
  }

  @Override
  public void appConfigSuccess(boolean canShowMall, boolean isShowSignView) {
    // Ignored once the activity is finishing or has no root view. Otherwise it stores both flags
    // and loads the remote sign-in image, falling back to the bundled image when the URL is empty
    // or the load fails.
    if(mRootView == null || isFinishing())return;
    this.canShowMall = canShowMall;
    showSigninView = isShowSignView;
    if(!TextUtils.isEmpty(Constant.Setting.SignImgURL)){
      DrawableTypeRequest<String> request = Glide
          .with(this)
          .load(Constant.Setting.SignImgURL);
      request.listener(new RequestListener<String, GlideDrawable>() {
        @Override
        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
          if(vJumpSigninView != null){
            vJumpSigninView.setBackgroundResource(R.mipmap.signin_image);
          }
          // Returning false lets Glide continue its default failure handling after the fallback is
          // set.
          return false;
        }

        @Override
        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
          // Returning false lets the SimpleTarget below receive the drawable.
          return false;
        }
      });
      request.into(new SimpleTarget<GlideDrawable>() {
        @Override
        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
          DrawableUtils.setBackground(vJumpSigninView,resource);
        }
      });
    }else{
      if(vJumpSigninView != null){
        vJumpSigninView.setBackgroundResource(R.mipmap.signin_image);
      }
    }
  }

  public boolean canShowMall() {
    return canShowMall;
  }

  public void jumpHotNews() {
    clickTabViewByIndex(1);
    ((Page1Fragment)mCurrFragment).jumpHotNews();
  }

  public User requestUserOrLogin(){
    // Opens login when no user exists and returns null in that case, so callers must check the
    // result.
    User user = EntityFactory.getEntity(User.class);
    if(user == null){
      UserHelper.openLogin(this);
    }
    return user;
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    boolean isIntercept = false;
    if(mCurrFragment instanceof DispatchTouch){
      isIntercept = ((DispatchTouch) mCurrFragment).dispatchTouch(ev);
    }
    return isIntercept ? true : super.dispatchTouchEvent(ev);
  }

}
