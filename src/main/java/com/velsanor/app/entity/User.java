/*
 * Holds a user profile returned over HTTP, extending HttpResult with public fields that
 * LoganSquare maps under their exact Java names. Getters and setters wrap those fields; noExistPwd
 * and isManager derive flags from isExistPwd and uuid, and copy takes over part of another User's
 * profile.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class User extends HttpResult {
    /**
     * Private, so the nonprivate-field policy leaves it out of JSON; isManager compares uuid
     * against these entries.
     */
    private final static  String mUserManagers[] = {
            "dcca02ade6e24f39b9ff0bc3227351ba",
            "5f1a09d2e45847bb9deee4a90abf4c93",
            "068dfc4509bb4bf79f2860e5c8cd98b2",
            "d515174517ed4ce288be459d3505c27c",
            "aa24807ef90a4b32b59e4d0318fe2714",
            "d77eebb848ad4947859ad1820a1d8f2d",
            "a1f8677283f641b597dd47c49df8c7b8",
            "f88c50d1d624442b9477587b918104de",
    };
    public String uuid;
    public String email;
    public String userHeader;
    public String username;
    public String mobile;
    public  int coins;
    public  int userCredit;

    public int getUserCredit() {
        return userCredit;
    }

    public void setUserCredit(int userCredit) {
        this.userCredit = userCredit;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getEmail() {
        return email;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIntegral() {
        return integral;
    }

    public String getLevel() {
        return level;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public int getUserID() {
        return userID;
    }

    public String getUsername() {
        return username;
    }

    public String idNo;
    public String integral;
    public String level;
    public int userID;
    public String ErrorMsg;
    public String isExistPwd;

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setIsExistPwd(String isExistPwd) {
        this.isExistPwd = isExistPwd;
    }

    public int getCoins() {
        return coins;
    }

    /**
     * True only for the exact string "NO"; null, "no" or any other value gives false.
     */
    public boolean noExistPwd() {
        return "NO".equals(isExistPwd);
    }

    /**
     * Scans from the end, which does not change the result; a null uuid never matches because
     * equals(null) is false.
     */
    public boolean isManager() {
        for (int i = mUserManagers.length - 1; i >= 0; i--) {
            if (mUserManagers[i].equals(uuid))
                return true;
        }
        return false;
    }

    /**
     * Only email, mobile, userHeader, username and uuid are copied; coins, userCredit, userID,
     * level and the rest keep their values, and a null argument changes nothing.
     */
    public void copy(User user) {
        if (user != null) {
            email = user.email;
            mobile = user.mobile;
            userHeader = user.userHeader;
            username = user.username;
            uuid = user.uuid;
        }
    }
}
