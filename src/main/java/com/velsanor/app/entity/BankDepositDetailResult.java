/*
 * Response model for a bank deposit detail call: HttpResult's fields plus a list of beans whose
 * values are all kept as strings. NONPRIVATE_FIELDS maps each non-private field under its own
 * name, which is why the mapper keys match the field names.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class BankDepositDetailResult extends HttpResult{
    public List<BankRegularBean> appBankRegularList;
    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class BankRegularBean{
        public String bankRegularID;
        public String color;
        public String endDate;
        public String interest;
        public String principal;
        public String projectType;
        public String projectTypeShow;
        public String status;
        public String statusShow;
        public String typeColor;
        public String valueDate;
    }
}
