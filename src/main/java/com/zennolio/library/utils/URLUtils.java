/*
 * Takes the text from the last dot in url, else ".jpg".
 */
package com.zennolio.library.utils;

public class URLUtils {


    public static String getImageSuffix(String url) {
        return  url.contains(".") ? url.substring(url.lastIndexOf(".")) : ".jpg";
    }

}
