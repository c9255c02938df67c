/*
 * Holds the fields of a bank history response and its two element types, each of which LoganSquare
 * maps through its own mapper class. The detail type also turns its status and operation codes
 * into display labels.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

/**
 * NONPRIVATE_FIELDS maps every non-private field below under its own name, with no annotation on
 * each field.
 */
@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BankHistoryResult extends HttpResult {
    public String consumeMoney;
    public String depositMoney;
    public List<BankCardEntity> jzBankCardList;
    public List<BankHistoryDetailEntity> platFundsDetailList;
    public String totalMoney;
    public String withdrawMoney;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class BankCardEntity {
        public String bankCardDetail;
        public String bankCardName;
        public int jzBankCardID;
    }

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class BankHistoryDetailEntity {
        public String bankCardDetail;
        public String bankCardName;
        public String fee;
        public int jzBankCardID;
        public String money;
        public String operateTime;
        public String operateType;
        public String platAccount;
        public int platFundsDetailID;
        public String platID;
        public String platName;
        public String platUrl;
        public String remark;
        public String status;

        /**
         * Each known status code returns a fixed label. Any other value, including null, is
         * returned unchanged, so callers may get null back.
         */
        public String getStatusDesrc() {
            if ("UN_INVESTED".equals(status)){
                return "未投资";
            }else if ("INVESTED".equals(status)){
                return "已投资";
            }else if ("RECEIVED".equals(status)){
                return "已到账";
            }else if ("UN_RECEIVED".equals(status)){
                return "未到账";
            }
            return status;
        }

        /**
         * Follows the same pattern for DEPOSIT, WITHDRAW and CONSUME, falling back to the raw
         * operateType.
         */
        public String getOperatorTypeDesc() {
            if ("DEPOSIT".equals(operateType)){
                return "充值";
            }else if ("WITHDRAW".equals(operateType)){
                return "提现";
            }else if ("CONSUME".equals(operateType)){
                return "消费";
            }
            return operateType;
        }

        /**
         * The constant is the receiver of equals, so a null operateType gives false instead of
         * throwing.
         */
        public boolean isDeposit() {
            return "DEPOSIT".equals(operateType);
        }

        public boolean isWithdraw() {
            return "WITHDRAW".equals(operateType);
        }

        public boolean isConsume() {
            return "CONSUME".equals(operateType);
        }
    }
}
