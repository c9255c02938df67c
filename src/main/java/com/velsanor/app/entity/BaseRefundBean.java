/*
 * Wraps a single status string. Each isX check compares a constant against status with the
 * constant on the left, so a null or unknown status makes all five checks false without throwing.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * 回款记录共有的状态:UN_BACKED 未回款、BACKED 已回款、BAD_DEBTS 坏账、
 * TRANSFERED 已转让、AHEAD_REFUND 提前回款
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BaseRefundBean {

    public String status;

    public boolean isUnBacked() {
        return "UN_BACKED".equals(status);
    }

    public boolean isBacked() {
        return "BACKED".equals(status);
    }

    public boolean isBadDebts() {
        return "BAD_DEBTS".equals(status);
    }

    public boolean isTransfered() {
        return "TRANSFERED".equals(status);
    }

    public boolean isAheadRefund() {
        return "AHEAD_REFUND".equals(status);
    }

    /**
     * 标记为已回款或未回款
     */
    public void setRefundStatus(boolean backed) {
        // Writes only BACKED or UN_BACKED, replacing any earlier value such as BAD_DEBTS.
        status = backed ? "BACKED" : "UN_BACKED";
    }
}
