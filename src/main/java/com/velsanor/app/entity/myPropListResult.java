/*
 * Holds the user's list of items, each with a deadline, description, logo link, two ids, a name
 * and a status. The status is a string code, and three predicates test it against A_NOT_USED,
 * B_USING and C_USED, giving one check per state.
 */
package com.velsanor.app.entity;

import java.util.List;

public class myPropListResult extends BaseResult {

    /**
     * deadline : 2016-10-30 12:21
     * introducation : 像送快递一样实现两小时计时
     * logoUrl :
     * myPropID : 23
     * propID : 2
     * propName : 收益增强器
     * status : A_NOT_USED
     */

    private List<PropsBean> appMyProps;

    public List<PropsBean> getAppMyProps() {
        return appMyProps;
    }

    public void setAppMyProps(List<PropsBean> appMyProps) {
        this.appMyProps = appMyProps;
    }

    /**
     * One owned item. myPropID and propID are separate ids, as in the sample where they are 23 and
     * 2.
     */
    public static class PropsBean {
        private String deadline;
        private String introducation;
        private String logoUrl;
        private int myPropID;
        private int propID;
        private String propName;
        /**
         * The codes are exact and case-sensitive, so a null or unknown status makes all three
         * predicates below return false.
         */
        private String status;

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getIntroducation() {
            return introducation;
        }

        public void setIntroducation(String introducation) {
            this.introducation = introducation;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getMyPropID() {
            return myPropID;
        }

        public void setMyPropID(int myPropID) {
            this.myPropID = myPropID;
        }

        public int getPropID() {
            return propID;
        }

        public void setPropID(int propID) {
            this.propID = propID;
        }

        public String getPropName() {
            return propName;
        }

        public void setPropName(String propName) {
            this.propName = propName;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        //正在使用
        public boolean isUsing(){
            // Each predicate compares the whole string, so at most one of the three can be true
            // for a given status.
            return "B_USING".equals(status);
        }
        //使用过了
        public boolean isUse(){
            return "C_USED".equals(status);
        }
        //未使用
        public boolean isNoUse(){
            return "A_NOT_USED".equals(status);
        }
    }
}
