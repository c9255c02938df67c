package com.velsanor.app.helper;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

public class UmengHelper {
    static void isQQInstall(Context Context){
        boolean Result = DeviceConfig.isAppInstalled("com.tencent.mobileqq",Context);
        if(!Result)
            Toast.makeText(Context,"请安装QQ客户端",Toast.LENGTH_LONG).show();
    }
    static void isWXInstall(Context Context){
        boolean Result = DeviceConfig.isAppInstalled("com.tencent.mm",Context);
        if(!Result)
            Toast.makeText(Context,"请安装微信客户端",Toast.LENGTH_LONG).show();
    }
    /**
     * Does nothing for a null context or media. Only QQ and WEIXIN are checked, and a toast
     * appears only when that client is not installed.
     */
    public static void checkSharedRequestError(Context Context, SHARE_MEDIA share_media){
        if(Context==null || share_media==null)
            return;
        if("QQ".equals(share_media.name()))
            isQQInstall(Context);
        else if("WEIXIN".equals(share_media.name()))
            isWXInstall(Context);
    }
}
