/*
 * After a failed share, checks whether the client for the QQ or WEIXIN share media is installed
 * and, if it is not, shows a long toast asking the user to install it. Other share media, a null
 * context or a null media produce no output.
 */
package com.velsanor.app.helper;

import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

public class UmengHelper {
    static void isQQInstall(Context context){
        boolean installed = DeviceConfig.isAppInstalled("com.tencent.mobileqq",context);
        if(!installed)
            Toast.makeText(context,"请安装QQ客户端",Toast.LENGTH_LONG).show();
    }
    static void isWXInstall(Context context){
        boolean installed = DeviceConfig.isAppInstalled("com.tencent.mm",context);
        if(!installed)
            Toast.makeText(context,"请安装微信客户端",Toast.LENGTH_LONG).show();
    }
    public static void checkSharedRequestError(Context context, SHARE_MEDIA share_media){
        if(context==null || share_media==null)
            return;
        if("QQ".equals(share_media.name()))
            isQQInstall(context);
        else if("WEIXIN".equals(share_media.name()))
            isWXInstall(context);
    }
}
