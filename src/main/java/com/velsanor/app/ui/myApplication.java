/*
 * Application singleton that sets up app-wide state once in onCreate and then serves as a shared
 * helper for URLs and social sharing. onCreate records itself in Instance, saves the screen size
 * into Constant.Setting, starts the network model, registers a view builder and three presenter
 * singletons with EntityFactory, and starts DBFlow, in that order. The API base comes from a JVM
 * system property with a built-in default. When that property is set, it also rehosts the
 * news-detail base. Each share method builds an Umeng ShareAction, and getSharedPlatform turns a
 * popup position into a platform.
 */
package com.velsanor.app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;

import com.bumptech.glide.Glide;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.velsanor.app.config.Constant;
import com.velsanor.app.helper.URLHelper;
import com.velsanor.app.model.BaseModel;
import com.velsanor.app.presenter.impl.CommunityPresenterImpl;
import com.velsanor.app.presenter.impl.TallyPresenterImpl;
import com.velsanor.app.presenter.impl.UserPresenterImpl;
import com.velsanor.app.ui.widget.Popup.SharedPopup;
import com.zennolio.library.annotation.EntityFactory;
import com.zennolio.library.base.BaseApplication;
import com.zennolio.library.base.Impl.FragmentCreateView;
import com.zennolio.library.utils.AndroidUtil;

/**
 * 应用入口：初始化屏幕参数、网络模型、数据库，并提供分享入口
 */
public class myApplication extends BaseApplication {
    /**
     * 设置项：接口地址，未设置时使用默认地址
     */
    public static final String HTTP_URL_SETTING = "velsanor.http.url";
    /**
     * Static handle to the running Application. It is null until onCreate has run, so it must not
     * be read from code that runs earlier.
     */
    public static myApplication Instance;

    @Override
    public void onCreate() {
        super.onCreate();
        Instance = this;
        AndroidUtil.Init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Read once at launch, so these hold the size for the orientation at start-up and are not
        // updated on rotation.
        Constant.Setting.mScreenWidth = metrics.widthPixels;
        Constant.Setting.mScreenHeight = metrics.heightPixels;
        BaseModel.initModel(this);
        // 由 EntityFactory 取用的视图构建器与 Presenter
        EntityFactory.AddEntity(new FragmentCreateView());
        EntityFactory.AddEntity(UserPresenterImpl.getInstance());
        EntityFactory.AddEntity(TallyPresenterImpl.getInstance());
        EntityFactory.AddEntity(CommunityPresenterImpl.getInstance());
        // DBFlow must be initialised here before any database table is read or written.
        FlowManager.init(this);
        // 设置了接口地址时，资讯详情页也指向该地址（路径不变）
        if (System.getProperty(HTTP_URL_SETTING) != null) {
            // The detail URL's path is absolute, so resolve keeps only the setting's scheme, host
            // and port. Any path in the setting, and any query on the old detail URL, is dropped.
            URLHelper.NewsDetailBaseHttp = java.net.URI.create(getHttpUrl()).resolve(java.net.URI.create(URLHelper.NewsDetailBaseHttp).getPath()).toString();
        }
    }

    /**
     * 启动两秒后再初始化的部分（推送）
     */
    public void delayInit() {
        PushAgent.getInstance(this).enable();
    }

    @Override
    public String getHttpUrl() {
        // Because callers append relative paths directly, a custom value should end with a slash,
        // as the default does.
        return System.getProperty(HTTP_URL_SETTING, "https://www.app-host.example/app/");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Frees Glide's in-memory image cache; its disk cache is left as is.
        Glide.get(this).clearMemory();
    }

    public String getDynamicSharedURL(int dynamicID) {
        // Plain concatenation: with the default base and ID 42 this gives the base followed by
        // "dynamic/shareDynamic?dynamicID=42".
        return getHttpUrl() + "dynamic/shareDynamic?dynamicID=" + dynamicID;
    }

    public void showSharedPopup(Activity activity, View view, SharedPopup.clickPosition listener) {
        new SharedPopup(activity, listener).showPopup(view);
    }

    /**
     * @param isImage 分享的是页面截图
     */
    public void showSharedPopup(Activity activity, View view, SharedPopup.clickPosition listener, boolean isImage) {
        showSharedPopup(activity, view, listener);
    }

    public void handlerSelectAndSharedContent(int position, Activity activity, String image, String title, String content, String url) {
        // Shares with no result listener, so success, failure and cancel are not reported back.
        handlerSelectAndSharedContent(position, activity, null, image, title, content, url);
    }

    /**
     * @param position SharedPopup 的位置：0 QQ，1 微信，2 朋友圈，3 QQ空间
     */
    public void handlerSelectAndSharedContent(int position, Activity activity, UMShareListener listener, String image, String title, String content, String url) {
        // A null image falls back to the library's default share header image. Title, text and URL
        // are passed as given.
        new ShareAction(activity).setPlatform(getSharedPlatform(position)).setCallback(listener)
                .withTitle(title).withText(content).withTargetUrl(url)
                .withMedia(new UMImage(activity, image == null ? com.zennolio.library.config.Constant.Config.ShareHeader : image))
                .share();
    }

    /**
     * 将视图截图后分享
     */
    public void sharedView(View view, int position, Activity activity, UMShareListener listener) {
        // Bitmap.createBitmap throws for a zero width or height, which an unlaid-out view reports,
        // so each side is at least 1 pixel. Such a view yields a blank 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        new ShareAction(activity).setPlatform(getSharedPlatform(position)).setCallback(listener)
                .withMedia(new UMImage(activity, bitmap)).share();
    }

    /**
     * Any position outside 0 to 2, including negative values, maps to QZONE.
     */
    private static SHARE_MEDIA getSharedPlatform(int position) {
        switch (position) {
            case 0:
                return SHARE_MEDIA.QQ;
            case 1:
                return SHARE_MEDIA.WEIXIN;
            case 2:
                return SHARE_MEDIA.WEIXIN_CIRCLE;
            default:
                return SHARE_MEDIA.QZONE;
        }
    }
}
