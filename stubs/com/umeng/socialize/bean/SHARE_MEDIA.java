package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's SHARE_MEDIA (the Umeng share SDK is not served by any registry):
 * the platforms that the app shares to and signs in with.
 */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
