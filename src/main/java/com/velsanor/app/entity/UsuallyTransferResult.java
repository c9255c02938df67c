/*
 * Answer listing frequent transfer recipients on top of BaseResult. It holds a list of users, each
 * with a real name and mobile number, read and written through getters and setters.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 常用转账人
 */
public class UsuallyTransferResult extends BaseResult {
    /**
     * Stays null until setUserInfolist is called.
     */
    private List<UserInfoBean> userInfolist;

    public List<UserInfoBean> getUserInfolist() {
        return userInfolist;
    }

    public void setUserInfolist(List<UserInfoBean> userInfolist) {
        this.userInfolist = userInfolist;
    }
    /**
     * One recipient. Both values are stored as given, with no format check.
     */
    public static class UserInfoBean {
        private String realname;
        private String mobile;

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

}
