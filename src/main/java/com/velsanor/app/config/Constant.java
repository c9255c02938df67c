/*
 * Static, non-final fields act as shared mutable state: any code may assign them, and readers get
 * 0 or null until then.
 */
package com.velsanor.app.config;

/**
 * 全局常量
 */
public class Constant {

    /**
     * 运行时的屏幕参数,App启动时测量屏幕后写入
     */
    public static class Setting {
        public static int mScreenWidth;
        public static int mScreenHeight;
        // 1dp对应的像素
        public static int OneDp;
        public static int PaddingLeft12dp;
        // 签到入口图片地址,来自App配置
        public static String SignImgURL;
    }
}
