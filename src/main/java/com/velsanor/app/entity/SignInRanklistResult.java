/*
 * Holds a ranked list of sign-in entries on top of BaseResult, exposed only through plain getters
 * and setters.
 */
package com.velsanor.app.entity;

import java.util.List;

public class SignInRanklistResult extends BaseResult {

    /**
     * Null until set; the getter returns this same list, not a copy, so changes through it affect
     * this object.
     */
    private List<SignRanksBean> appSignRanks;

    public List<SignRanksBean> getAppSignRanks() {
        return appSignRanks;
    }

    public void setAppSignRanks(List<SignRanksBean> appSignRanks) {
        this.appSignRanks = appSignRanks;
    }

    /**
     * Static, so entries can be created without an enclosing result object.
     */
    public static class SignRanksBean {

        private String creditLevel;
        /**
         * Like signInCount and userID, this int reads 0 if never set, so a zero rank can't be told
         * apart from an absent one.
         */
        private int rank;
        private String showname;
        private int signInCount;
        private String userHeader;
        private int userID;

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public int getSignInCount() {
            return signInCount;
        }

        public void setSignInCount(int signInCount) {
            this.signInCount = signInCount;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }
    }
}
