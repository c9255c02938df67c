/*
 * Models one platform's statistics detail: the fields inherited from HttpResult plus five values
 * stored as strings, so numbers keep the textual form the parser returns.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class PlatStatisticalDetailResult extends HttpResult {
    public String earnInterest; // 预计赚到的利息
    public String earnPrize;    // 预计赚到的奖励
    public String platName;     // 平台名字
    public String totalIncome;  // 总预期收入
    public String yearRate;     // 利率
}
