/*
 * Builds a list of WdzjEntity from a JSON array of platform ranking objects, copying ten named
 * string values from each element. Unlike WdtyEntity's parser, it skips non-object elements with
 * an explicit null check. It catches only JSONException and prints its stack trace.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WdzjEntity {
    //发展指数
    public String developIndex;
    //分散度
    public String dispersity;
    //流动性
    public String liquidity;
    //平台id
    public String platID;
    //平台名称
    public String platName;
    //人气
    public String popularity;
    //排名动态
    public String rankDynamic;
    //排名
    public String rankNo;
    //透明度
    public String transparency;
    //成交量
    public String turnover;

    public static List<WdzjEntity> ParseData(JSONArray array) {
        // Null input gives an empty list. Capacity is set to the array length, because at most
        // that many entries are added.
        int length = array == null ? 0 : array.length();
        List<WdzjEntity> entities = new ArrayList<>(length);
        JSONObject object;
        WdzjEntity entity;
        for (int i = 0; i < length; i++) {
            entity = new WdzjEntity();
            object = array.optJSONObject(i);
            // Skips null and non-object entries, such as a number or a nested array, without
            // raising an exception.
            if (object == null) {
                continue;
            }
            // If any key is absent, the element is dropped after its stack trace is printed, along
            // with fields already copied into it. Example: for an array of three objects where the
            // second lacks turnover, the result has two entries.
            try {
                entity.developIndex = object.getString("developIndex");
                entity.dispersity = object.getString("dispersity");
                entity.liquidity = object.getString("liquidity");
                entity.platID = object.getString("platID");
                entity.platName = object.getString("platName");
                entity.popularity = object.getString("popularity");
                entity.rankDynamic = object.getString("rankDynamic");
                entity.rankNo = object.getString("rankNo");
                entity.transparency = object.getString("transparency");
                entity.turnover = object.getString("turnover");
                entities.add(entity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return entities;
    }
}
