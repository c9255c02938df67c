/*
 * Refund search criteria where type, date range, platform ID, account and early-refund flag are
 * fixed at construction, while remark and the money range stay mutable.
 */
package com.velsanor.app.entity.Event;

public class SearchRefundParam {
    public final String startDate;
    public final String endDate;
    public final String platID;
    public final String account;
    public final boolean isAheadRefund;
    public String remark;
    /**
     * The constructor never sets minMoney or maxMoney, so both stay null until assigned.
     */
    public String minMoney;
    public String maxMoney;
    public final String types;

    public SearchRefundParam(String types, String startDate, String endDate, String platID, String account, boolean isAheadRefund, String remark) {
        this.types = types;
        this.startDate = startDate;
        this.endDate = endDate;
        this.platID = platID;
        this.account = account;
        this.isAheadRefund = isAheadRefund;
        this.remark = remark;
    }
}
