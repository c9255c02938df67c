/*
 * App-wide configuration constants: server base addresses, HTTP timeouts, cache folder names and
 * size, an error hint, and session time limits.
 */
package com.zennolio.library.config;

public class Constant {
    public static final class Config {

        public static final String Base_HTTP = "https://www.service.example/";//配置域名
        public static final String HTTP_URL = Base_HTTP + "app/";//AIP接口部分
        public static final String HTTPS_URL = Base_HTTP;//web接口 部分
        public static final int HTTP_CONNECT_TIMEOUT = 20000;//OKHTTP 获取链接超时
        public static final int HTTP_READ_TIMEOUT = 10000;//OKHTTP 读超时
        public static final String HTTP_CACHE = "OkHttpCache";//OKHTTP 缓存文件夹
        public static final String IMAGE_CACHE = "Image";//Glide 缓存文件夹
        public static final String ErrorHint = "程序内部错误，请退出再试！";//错误提示
        /**
         * 50 × 1024 × 1024 = 52,428,800.
         */
        public static final int DISK_CACHE_SIZE = 50 * 1024 * 1024;
        public static final String ShareHeader = "http://static.service.example/theme/app/images/logo-90.png";//分享头部
        public static final String CheckImgUrl = Base_HTTP + "servlet/RandCheckCode?key=";//验证码
        /**
         * 1000 × 60 × 60 × 24 × 2 = 172,800,000 milliseconds, which is two days and still fits in
         * an int.
         */
        public static final int AUTO_LOGIN_TIME = 1000 * 60 * 60 * 24 * 2;//两天用户超时
        /**
         * 1000 × 60 × 60 × 2 = 7,200,000 milliseconds, which is two hours.
         */
        public static final int AUTHORIZATION_VALID_TIME = 1000 * 60 * 60 * 2;//两小时操作超时提示
    }
}
