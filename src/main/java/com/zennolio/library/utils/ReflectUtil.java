/*
 * Builds the body of a JSON object from the fields declared on an object's own class that carry
 * ToJson, pairing each quoted key with JsonUtil.toJson of the field's value. The caller adds the
 * surrounding braces; classes in java., javax. and android. packages produce an empty string.
 */
package com.zennolio.library.utils;

import com.zennolio.library.annotation.ToJson;

import java.lang.reflect.Field;

public class ReflectUtil {

    public static String toJson(Object object ){
        String result = "";
        String clzname = object.getClass().getName();
        if(!clzname.startsWith("java.")
                && !clzname.startsWith("javax.")
                && !clzname.startsWith("android.")){
            Field[] fields = object.getClass().getDeclaredFields();
            StringBuilder stringBuilder = new StringBuilder();
            // Fields are visited from the last array index down; getDeclaredFields guarantees no
            // order, and it returns no inherited fields.
            for (int size = fields.length-1; size >= 0; size --) {
                Field field = fields[size];
                field.setAccessible(true);
                ToJson toJson = field.getAnnotation(ToJson.class);
                if(toJson!=null){
                    try {
                        Object o = field.get(object);
                        String  key = toJson.name().length() == 0? field.getName():toJson.name();
                        // Null values are skipped, as is any field whose read throws
                        // IllegalAccessException.
                        if (o!= null) {
                            stringBuilder.append(JsonUtil.getJsonStr(key));
                            stringBuilder.append(":");
                            stringBuilder.append(JsonUtil.toJson(o));
                            stringBuilder.append(",");
                        }
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (stringBuilder.length() == 0) return "";
            result = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();

        }
        return result;
    }


}
