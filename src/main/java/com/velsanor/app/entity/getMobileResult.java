/*
 * Holds a phone number and an int status that its getter turns into a boolean.
 */
package com.velsanor.app.entity;

public class getMobileResult extends BaseResult{
    private int authMobileStatus;
    private String mobile;

    public boolean getAuthMobileStatus() {
        // Only 1 gives true; 0, 2 or any other value gives false.
        return authMobileStatus==1?true:false;
    }

    public void setAuthMobileStatus(int authMobileStatus) {
        this.authMobileStatus = authMobileStatus;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
