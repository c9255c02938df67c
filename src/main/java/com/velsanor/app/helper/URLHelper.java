/*
 * Holds the base address of the news-detail page and returns it, falling back to the site root
 * when the field has been cleared.
 */
package com.velsanor.app.helper;

import android.text.TextUtils;

public class URLHelper {
    private URLHelper(){
    }
    public static String NewsDetailBaseHttp = "https://www.news-app.example/app/news/appNewsDetail";
    public static String getNewsDetailHttpSuffix(){
        if(TextUtils.isEmpty(NewsDetailBaseHttp))
          return "https://www.news-app.example/";
        return NewsDetailBaseHttp;
    }
}
