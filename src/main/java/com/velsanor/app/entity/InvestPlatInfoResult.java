/*
 * Holds the list of platforms the user has invested in, returned as an HttpResult. The nested Info
 * class is one platform summary entry.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject
public class InvestPlatInfoResult extends HttpResult {
    /**
     * Maps the JSON key platInfolist onto the Java field invests.
     */
    @JsonField(name = "platInfolist")
    public List<Info> invests;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static final class Info {
        public String myplatID;//平台id
        public String myplatLogo;//平台logo url
        public String pinyinLong;//全拼
        public String platHeaderChar;//平台索引
        public String platname;//平台名称
        public String totalInterest;//应回收利息
        public String totalPricipal;//在投金额
        public String totalWaitRefund;//待回收金额
        public String yearRate;//平均年化
    }
}
