/*
 * Response model that adds a banner list and a loan list to HttpResult. Its public fields are read
 * and written directly by the LoanResult JSON mappers, and a list is null when its field is absent
 * from the input or is not an array.
 */
package com.velsanor.app.entity;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

@JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
public class LoanResult extends HttpResult {

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Banners {
        public String gotoUrl;
        public String imgUrl;
        public String target;
        public String title;
    }
    public List<Banners> licaiLoanBannersList;

    @JsonObject(fieldDetectionPolicy = JsonObject.FieldDetectionPolicy.NONPRIVATE_FIELDS)
    public static class Loan {
        public String describe;
        public String gotoUrl;
        public String imgUrl;
        public String title;
    }
    public List<Loan> licaiLoanList;
}
