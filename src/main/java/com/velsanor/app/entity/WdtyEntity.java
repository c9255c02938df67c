/*
 * Turns a JSON array of platform rating objects into a list of WdtyEntity, copying ten named
 * values from each element as strings. ParseData holds all the logic, and the fields are public
 * with no accessors.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WdtyEntity {
    public String borrowMoney;
    //长短期资金流向
    public String changduiQuality;
    //平台评级
    public String grade;
    //平台投资指数
    public String invest;
    //平台流动性
    public String liquidity;
    //平台id
    public String platID;
    //平台名称
    public String platName;
    //平台等级动态
    public String rankDynamic;
    //排名
    public String rankNo;
    //网贷天眼评分
    public String score;

    public static List<WdtyEntity> ParseData(JSONArray array) {
        // A null array yields an empty list rather than an exception.
        int length = array == null ? 0 : array.length();
        List<WdtyEntity> entities = new ArrayList<>(length);
        JSONObject object;
        WdtyEntity entity;
        for (int i = 0; i < length; i++) {
            entity = new WdtyEntity();
            // optJSONObject gives null for an element that is not an object. getString on that
            // null throws, the catch below swallows it, and the element is dropped.
            object = array.optJSONObject(i);
            // getString throws if any of the ten keys is missing, and the empty catch discards the
            // whole element. The list can therefore be shorter than the array, with no sign of
            // what was lost.
            try {
                entity.borrowMoney = object.getString("borrowMoney");
                entity.changduiQuality = object.getString("changduiQuality");
                entity.grade = object.getString("grade");
                entity.invest = object.getString("invest");
                entity.liquidity = object.getString("liquidity");
                entity.platID = object.getString("platID");
                entity.platName = object.getString("platName");
                entity.rankDynamic = object.getString("rankDynamic");
                entity.rankNo = object.getString("rankNo");
                entity.score = object.getString("score");
                entities.add(entity);
            } catch (Exception e) {
            }
        }
        return entities;
    }
}
