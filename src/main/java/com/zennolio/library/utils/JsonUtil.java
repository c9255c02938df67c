/*
 * Renders values as JSON-like text by type: strings are quoted, floats and doubles go through
 * ConvertUtils.get2Float, arrays and lists become bracketed element lists, and anything else uses
 * toString. List elements go through ReflectUtil.toJson, which calls back here for field values,
 * so nested objects recurse through both classes.
 */
package com.zennolio.library.utils;

import java.util.Arrays;
import java.util.List;

public class JsonUtil {

    public static String toJson(Object object){
        String result;
        if(object instanceof  String){
            result = getJsonStr((String) object);
        }else if(object instanceof Float){
            result = ConvertUtils.get2Float((Float) object);
        }else if(object instanceof  Double){
            result = ConvertUtils.get2Float((Double) object);
        }else if(object.getClass().isArray()){
            List list= Arrays.asList((Object[])object);
            result = ConvertList(list);
        }else if(object instanceof List){
            result = ConvertList((List)object);
        }else {
            result = object.toString();
        }
        return result;
    }

    static String ConvertList(List listStrings) {
        // An empty list yields "" rather than "[]"; two elements give "[{a},{b}]", with a and b
        // coming from ReflectUtil and the last comma deleted.
        String result = "";
        if (listStrings.size() > 0) {
            StringBuilder jsonarray = new StringBuilder();
            jsonarray.append("[");
            for (Object strings : listStrings) {
                jsonarray.append("{");
                jsonarray.append(ReflectUtil.toJson(strings));
                jsonarray.append("}");
                jsonarray.append(',');
            }
            jsonarray.deleteCharAt(jsonarray.length()-1);
            jsonarray.append("]");
            result = jsonarray.toString();
        }
        return result;
    }

    public static String getJsonStr(String str) {
        return "\"" + str + "\"";
    }
}
