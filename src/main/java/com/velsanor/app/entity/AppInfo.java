/*
 * ParseData copies seven JSON keys into public fields; needUpdate, newVersion, okTxt and cancelTxt
 * land in isNeedUpdate, isNewVersion, sumbitText and cancelText.
 */
package com.velsanor.app.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    public String lastestVersion;
    public String sourceUrl;
    public boolean isNeedUpdate;
    public boolean isNewVersion;
    public String message;

    public String sumbitText;
    public String cancelText;


    public static AppInfo ParseData(JSONObject obj) {
        AppInfo info = new AppInfo();
        // All reads share one try, so the first missing key ends the copy; later fields stay null
        // or false and the partial info is still returned.
        try {
            info.lastestVersion = obj.getString("lastestVersion");
            info.sourceUrl = obj.getString("sourceUrl");
            info.isNeedUpdate = obj.getBoolean("needUpdate");
            info.isNewVersion = obj.getBoolean("newVersion");
            info.message = obj.getString("message");
            info.sumbitText = obj.getString("okTxt");
            info.cancelText = obj.getString("cancelTxt");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
