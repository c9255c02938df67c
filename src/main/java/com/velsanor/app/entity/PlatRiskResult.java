/*
 * Models a risk-level response: the fields inherited from HttpResult plus a list of risk-level
 * entries. Under the non-private detection policy, every public field is mapped unless it is
 * marked ignored.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatRiskResult extends HttpResult {
    /**
     * null when the JSON lacks the array or holds a non-array value. Entries may themselves be
     * null.
     */
    public List<RiskLevelListBean> appRiskLevels;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class RiskLevelListBean {
        public long       createTime;
        public String     level;
        public long       modifyTime;
        public String     remark;
        public String     riskColor;
        public String     riskID;
        public int        userID;
        /**
         * Kept out of JSON in both directions, so after parsing it stays null until code sets it.
         */
        @JsonIgnore
        public String     index;
    }
}
