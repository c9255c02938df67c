/*
 * Holds a sign-in response, with a day count, success code and message, user credit and a list of
 * banners, on top of BaseResult. Each banner's openType string is tested by small predicates that
 * pick how the banner is opened.
 */
package com.velsanor.app.entity;

import java.util.List;

public class SigninResult extends BaseResult {

    /**
     * An int, so it reads 0 when never set.
     */
    private int days;
    private String successCode;
    private String successMsg;
    private int userCredit;
    /**
     * Null until set; the getter returns this same list.
     */
    private List<SignInAdBannerEntity> signInAdBannerList;

    public void setDays(int days) {
        this.days = days;
    }

    public void setSuccessCode(String successCode) {
        this.successCode = successCode;
    }

    public void setSuccessMsg(String successMsg) {
        this.successMsg = successMsg;
    }

    public void setUserCredit(int userCredit) {
        this.userCredit = userCredit;
    }

    public void setSignInAdBannerList(List<SignInAdBannerEntity> signInAdBannerList) {
        this.signInAdBannerList = signInAdBannerList;
    }

    public int getDays() {
        return days;
    }

    public String getSuccessCode() {
        return successCode;
    }

    public String getSuccessMsg() {
        return successMsg;
    }

    public int getUserCredit() {
        return userCredit;
    }

    public List<SignInAdBannerEntity> getSignInAdBannerList() {
        return signInAdBannerList;
    }

    public static class SignInAdBannerEntity {

        private String gotoUrl;
        private String imgUrl;
        private String newsID;
        private String openType;
        private String title;

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setNewsID(String newsID) {
            this.newsID = newsID;
        }

        public void setOpenType(String openType) {
            this.openType = openType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNewsID() {
            return newsID;
        }

        public String getOpenType() {
            return openType;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Requires openType to be non-null, or length() throws. It is true for any value of two or
         * more characters, so "BROWSER" (7) is also true; only "" and one-character values give
         * false.
         */
        public boolean isOtherType() {
            return openType.length() > 1;
        }

        public boolean isActivityType() {
            // The constant is on the left, so a null openType gives false here instead of
            // throwing; the other type checks work the same way.
            return "APP_ACTIVITY".equals(openType);
        }

        public boolean isAppInsideType() {
            return "APP_INSIDE".equals(openType);
        }

        public boolean isAppOutsideType() {
            return "APP_OUTSIDE".equals(openType);
        }

        public boolean isBrowserType() {
            return "BROWSER".equals(openType);
        }

        public boolean isDownloadType() {
            return "APP_DOWNLOAD".equals(openType);
        }
    }
}
