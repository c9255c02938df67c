/*
 * Carries the settings of one remind rule, together with the result flags from BaseResult. The
 * settings cover platform, bid type, limit-time range, minimum progress, yearly rate, name,
 * remark, rule ID and status. Each value is a plain field behind a getter and setter with no
 * checks. Limit times, progress and rate are kept as strings, so comparing them as numbers means
 * parsing them first.
 */
package com.velsanor.app.entity;

public class ChangeBidData extends BaseResult {


    private String bidType;
    private String maxLimitTime;
    private String minLimitTime;
    private String minProcess;
    private String minYearRate;
    private String name;

    private String platName;
    private String platformID;
    private String remark;
    /**
     * A primitive int, so a rule ID that was never set reads as 0 rather than null.
     */
    private int remindRuleID;
    /**
     * Free text with no helper here, so callers compare the status string themselves.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlatName() {
        return platName;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
    }

    public void setMaxLimitTime(String maxLimitTime) {
        this.maxLimitTime = maxLimitTime;
    }

    public void setMinLimitTime(String minLimitTime) {
        this.minLimitTime = minLimitTime;
    }

    public void setMinProcess(String minProcess) {
        this.minProcess = minProcess;
    }

    public void setMinYearRate(String minYearRate) {
        this.minYearRate = minYearRate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatformID(String platformID) {
        this.platformID = platformID;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemindRuleID(int remindRuleID) {
        this.remindRuleID = remindRuleID;
    }

    public String getBidType() {
        return bidType;
    }

    public String getMaxLimitTime() {
        return maxLimitTime;
    }

    public String getMinLimitTime() {
        return minLimitTime;
    }

    public String getMinProcess() {
        return minProcess;
    }

    public String getMinYearRate() {
        return minYearRate;
    }

    public String getName() {
        return name;
    }

    public String getPlatformID() {
        return platformID;
    }

    public String getRemark() {
        return remark;
    }

    public int getRemindRuleID() {
        return remindRuleID;
    }
}
