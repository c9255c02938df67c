/*
 * Turns a JSON array of ranking rows into R360Entity objects, one per complete entry, keeping the
 * order of the array.
 */
package com.velsanor.app.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class R360Entity
{

    public String averageIncome;
    public String grade;
    public String platBackground;
    public String platID;
    public String platName;
    public String popularity;
    public String rankDynamic;
    public String rankNo;

    /**
     * A null array gives an empty list. Each entry must be an object with all eight keys. A
     * non-object element makes jsonObject null, and a missing key makes getString throw; either
     * way the exception is caught and the whole entry is dropped. So an array of three objects in
     * which the second lacks grade gives a two-item list.
     */
    public static List<R360Entity> ParseData(JSONArray json)
    {
        int length = json == null ? 0 : json.length();
        List<R360Entity> data = new ArrayList<R360Entity>(length);
        for(int i = 0;i < length;i++)
        {
            R360Entity item = new R360Entity();
            JSONObject jsonObject = json.optJSONObject(i);
            try
            {
                item.averageIncome = jsonObject.getString("averageIncome");
                item.grade = jsonObject.getString("grade");
                item.platBackground = jsonObject.getString("platBackground");
                item.platID = jsonObject.getString("platID");
                item.platName = jsonObject.getString("platName");
                item.popularity = jsonObject.getString("popularity");
                item.rankDynamic = jsonObject.getString("rankDynamic");
                item.rankNo = jsonObject.getString("rankNo");
            } catch (Exception ex)
            {
                // skip entries that are missing or incomplete
                continue;
            }
            data.add(item);
        }
        return data;
    }
}
