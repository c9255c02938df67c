/*
 * Holds the detail of one investment, returned as an HttpResult, together with its list of refund
 * records. Most values are kept as text, and the mapper fills each field from the JSON key of the
 * same name. The annotation makes every non-private field part of that mapping. Two small helpers
 * read and flip the star flag, and the nested record class turns its flag and status text into
 * status codes.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class InvestDetailResult extends HttpResult {
    public String account;//投资账号
    public String cashBack;//返现
    public String currentTerm;//当前期限
    public String deductCash;//代垫本金
    public String interest;//应收利息
    public String investDate;//投资日期
    public String investMoney;//投资本金
    public String investPrize;//是否有加息券
    public String investTagID;//标签id
    public String isStar;//是否标注  0未标注，1已标注
    public String limitTime;//可操作截止时间
    public String manageFee;//管理费
    public float maxNum;
    public String platName;//平台名称
    public String platPicUrl;//平台图片url
    public String rate;//年利率
    public List<RefundRecordBean> refundRecordNewList;
    public String refundStatus;//回款进度
    public String remark;//备注
    public String repayMentType;//回款方式
    public String tagColor;//标签颜色
    public String tagName;//标签名称
    public String totalIncome;//总利息
    public String totalPrize;
    public String totalYearRate;//综合年化
    public String valueDate;//投资到期日
    public String waitTotalMoney;

    /**
     * Writes "0" when the flag is "1" and "1" for any other value, null included, then returns the
     * new state. For example, a record whose isStar is null becomes "1" and the call returns true.
     */
    public boolean switchStarStatus() {
        boolean wasStar = isStar();
        this.isStar = wasStar ? "0" : "1";
        return !wasStar;
    }

    /**
     * Only the exact text "1" counts as starred; null, "0" or any other text reads as false.
     */
    public boolean isStar() {
        return "1".equals(isStar);
    }


    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RefundRecordBean {
        public String deductCash;//代垫
        public int isAheadRefund;//是否提前 0否 1是
        public String pricipal;//回款本金
        public int refundRecordID;//id
        public String refundStatus;//状态 未还 已还 坏账 转让
        public String returnDate;//回款日期
        public String returnTime;//回款时期
        public String term;//期次
        public String totalIncome;//收益
        public boolean isAheadRefund() {
            return isAheadRefund == 1;
        }
        /**
         * Checks in a fixed order. The ahead flag wins over any refundStatus, then come "未还", "已还"
         * and "坏账". Every other status, not only "转让", falls through to "TRANSFERED". For example,
         * isAheadRefund 0 with refundStatus "已还" gives "BACKED".
         */
        public String getStatus() {
            return isAheadRefund() ? "提前":isUnBacked() ? "UN_BACKED" : isBacked() ? "BACKED" : isBadDebts() ? "BAD_DEBTS" : "TRANSFERED";
        }
        /**
         * Maps display labels to the stored status text, and a label that matches none of them
         * changes nothing. "提前回款" sets only the ahead flag and leaves refundStatus as it was, and
         * getStatus then reports "提前".
         */
        public void setStatus(String status) {
            if ("未回款".equals(status)) {
                refundStatus = "未还";
            }
            else if ("已回款".equals(status)) {
                refundStatus = "已还";
            }
            else if ("坏账".equals(status)) {
                refundStatus = "坏账";
            }
            else if ("提前回款".equals(status)) {
                isAheadRefund = 1;
            }
            else if ("债权转让".equals(status)) {
                refundStatus = "转让";
            }
        }
        /**
         * These checks compare refundStatus directly, so it must be non-null before they are
         * called, or before getStatus reaches them.
         */
        public boolean isUnBacked() {
            return refundStatus.equals("未还");
        }
        public boolean isBacked() {
            return refundStatus.equals("已还");
        }
        public boolean isBadDebts() {
            return refundStatus.equals("坏账");
        }
        public boolean isTransfered() {
            return refundStatus.equals("转让");
        }
    }
}
