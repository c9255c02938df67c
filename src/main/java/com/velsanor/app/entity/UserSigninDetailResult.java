/*
 * Holds a list of sign-in records, each a date string and a detail string, on top of BaseResult.
 */
package com.velsanor.app.entity;

import java.util.List;

public class UserSigninDetailResult extends BaseResult {

    /**
     * Null until setSignInList runs; the getter returns the stored list itself.
     */
    private List<SignInBean> signInList;

    public List<SignInBean> getSignInList() {
        return signInList;
    }

    public void setSignInList(List<SignInBean> signInList) {
        this.signInList = signInList;
    }

    public static class SignInBean{
        private String signInDate;
        private String signInDetail;

        public String getSignInDate() {
            return signInDate;
        }

        public void setSignInDate(String signInDate) {
            this.signInDate = signInDate;
        }

        public String getSignInDetail() {
            return signInDetail;
        }

        public void setSignInDetail(String signInDetail) {
            this.signInDetail = signInDetail;
        }
    }
}
