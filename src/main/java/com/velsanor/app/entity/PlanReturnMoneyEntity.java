/*
 * Builds a list of repayment-plan rows from an org.json array. Each element is read as an object
 * with seven string keys. The fields are public strings, copied from the JSON without conversion
 * or validation.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlanReturnMoneyEntity {
    public String currentTerm;
    public String dueInterest;
    public String manageFee;
    public String principal;
    public String realTotalMoney;
    public String returnDate;
    public String week;

    /**
     * A null array is treated as length 0 and returns an empty list.
     */
    public static List<PlanReturnMoneyEntity> ParseData(JSONArray array) {
        int length = array == null ? 0 : array.length();
        List<PlanReturnMoneyEntity> list = new ArrayList<>(length);
        if (length > 0) {
            // The loop runs while i is at most length. Any exception from getJSONObject or
            // getString ends it and returns the rows read so far.
            for (int i = 0; length >= i; i++) {
                try {
                    JSONObject object = array.getJSONObject(i);
                    PlanReturnMoneyEntity planReturnMoneyEntity = new PlanReturnMoneyEntity();
                    // getString throws when a key is missing, so one incomplete element cuts the
                    // whole result short at that point.
                    planReturnMoneyEntity.currentTerm = object.getString("currentTerm");
                    planReturnMoneyEntity.dueInterest = object.getString("dueInterest");
                    planReturnMoneyEntity.manageFee = object.getString("manageFee");
                    planReturnMoneyEntity.principal = object.getString("principal");
                    planReturnMoneyEntity.realTotalMoney = object.getString("realTotalMoney");
                    planReturnMoneyEntity.returnDate = object.getString("returnDate");
                    planReturnMoneyEntity.week = object.getString("week");
                    list.add(planReturnMoneyEntity);
                } catch (Exception e) {
                    return list;
                }
            }
            return list;
        }
        return list;
    }
}
