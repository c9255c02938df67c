package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for Umeng's UMShareAPI. Third-party sign-in is a remote service that is not
 * rebuilt here: a request answers, on the main thread, as the service does when the user
 * accepts (onStart, then onComplete with the profile). The account is the platform's account
 * of this install's one user: its openid is the platform name and an id kept in this app's
 * preferences, so the same install gets the same account again. Nothing is pending, so
 * results and saved state carry nothing.
 */
public class UMShareAPI {

    /** The user info request of getPlatformInfo. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        SharedPreferences preferences = activity.getSharedPreferences("umeng_sign_in", Context.MODE_PRIVATE);
        String installId = preferences.getString("install_id", null);
        if (installId == null) {
            installId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("install_id", installId).apply();
        }
        final HashMap<String, String> profile = new HashMap<>();
        profile.put("openid", platform + installId);
        profile.put("screen_name", platform + "_" + installId.substring(0, 6));
        profile.put("profile_image_url", "");
        // the user's gender is not known here
        profile.put("gender", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, profile);
            }
        });
    }

    /**
     * Delivers a sign-in that was under way when the activity was destroyed; none ever is.
     */
    public void fetchAuthResultWithBundle(Activity activity, Bundle savedInstanceState, UMAuthListener listener) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
