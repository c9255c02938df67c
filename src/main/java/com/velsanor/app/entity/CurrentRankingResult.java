/*
 * Holds a CurrentRankingResult response: an updateTime text and a list of Bean rows, plus what
 * HttpResult carries, filled and written by the matching mappers through the public fields.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class CurrentRankingResult extends HttpResult {

    /**
     * currentRanking : [{"currentRkID":1,"grade":"5.0","logoUrl":"xx.png","platName":"汇盈普惠","withdrawTime":"T+3","yearRate":"18"},{"currentRkID":1,"grade":"5.0","logoUrl":"xx.png","platName":"拍拍贷","withdrawTime":"T+3","yearRate":"17"}]
     * updateTime : 评测截止时间: 2017-03-15
     */

    public String updateTime;
    /**
     * Null when the key is absent or not an array; it may hold null items.
     */
    public List<Bean> currentRanking;

    /**
     * One row of currentRanking; only currentRkID is numeric.
     */
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Bean {
        /**
         * currentRkID : 1
         * grade : 5.0
         * logoUrl : xx.png
         * platName : 汇盈普惠
         * withdrawTime : T+3
         * yearRate : 18
         */

        public int currentRkID;
        public String grade;
        public String logoUrl;
        public String platName;
        public String withdrawTime;
        public String yearRate;
    }
}
