package com.zennolio.library.utils;

public class URLUtils {


    public static String getImageSuffix(String url) {
        String imageUrl = url;
        // The suffix starts at the last dot, dot included. A url with no dot gives ".jpg".
        return  imageUrl.contains(".") ? imageUrl.substring(imageUrl.lastIndexOf(".")) : ".jpg";
    }

}
