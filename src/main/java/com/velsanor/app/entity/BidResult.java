/*
 * A response that holds a list of remind-rule entries next to the result flags it inherits from
 * BaseResult. Each BidEntity carries platform details, a rule ID and a status string. All values
 * are set only through setters, and the getters return them as stored.
 */
package com.velsanor.app.entity;

import java.util.List;

public class BidResult extends BaseResult {


    /**
     * Stays null until setAppRemindRules is called, so callers must check for null before
     * iterating.
     */
    private List<BidEntity> appRemindRules;

    public void setAppRemindRules(List<BidEntity> appRemindRules) {
        this.appRemindRules = appRemindRules;
    }

    public List<BidEntity> getAppRemindRules() {
        return appRemindRules;
    }

    /**
     * Static nested class, so entries can be created on their own without an enclosing BidResult.
     */
    public static class BidEntity {


        private String description;
        private String name;
        private String platLogo;
        private String platName;
        private String platformID;
        private int remindRuleID;
        private String status;
        private String statusDescript;

        public void setDescription(String description) {
            this.description = description;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlatLogo(String platLogo) {
            this.platLogo = platLogo;
        }

        public void setPlatName(String platName) {
            this.platName = platName;
        }

        public void setPlatformID(String platformID) {
            this.platformID = platformID;
        }

        public void setRemindRuleID(int remindRuleID) {
            this.remindRuleID = remindRuleID;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatusDescript(String statusDescript) {
            this.statusDescript = statusDescript;
        }

        public String getDescription() {
            return description;
        }

        public String getName() {
            return name;
        }

        public String getPlatLogo() {
            return platLogo;
        }

        public String getPlatName() {
            return platName;
        }

        public String getPlatformID() {
            return platformID;
        }

        public int getRemindRuleID() {
            return remindRuleID;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusDescript() {
            return statusDescript;
        }

        /**
         * Exact, case-sensitive match against "ON"; "on", null or any other status gives false,
         * and null causes no exception because the literal is the receiver.
         */
        public boolean isOn(){
          return   "ON".equals(status);
        }
    }
}
