/*
 * Holds one page of entries plus a lastTime string, all private and reached through plain getters
 * and setters that store and return references as given. The nested InvestDynamicsBean is static,
 * so entries can be built without an outer result instance, and each entry carries four strings.
 */
package com.velsanor.app.entity;

import java.util.List;

/**
 * 好友记账动态,lastTime 为下一页的起点
 */
public class FrientTallyHistoryResult extends BaseResult {
    private List<InvestDynamicsBean> appInvestDynamics;
    private String lastTime;

    /**
     * Returns the stored list itself, so a caller's edits change this result; it is null until
     * set.
     */
    public List<InvestDynamicsBean> getAppInvestDynamics() {
        return appInvestDynamics;
    }

    public void setAppInvestDynamics(List<InvestDynamicsBean> appInvestDynamics) {
        this.appInvestDynamics = appInvestDynamics;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
    public static class InvestDynamicsBean {
        private String userHeader;
        private String showname;
        private String publishTime;
        private String title;

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }

        public String getShowname() {
            return showname;
        }

        public void setShowname(String showname) {
            this.showname = showname;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

}
