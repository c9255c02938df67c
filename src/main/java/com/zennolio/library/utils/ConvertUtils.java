/*
 * Formats numbers to fixed decimal places and converts strings, varargs and lists into numbers,
 * lists and arrays.
 */
package com.zennolio.library.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class ConvertUtils {

    public static String get2Float(double value){
        return ConvertUtils.getFloat(2,value);
    }
    public static String get2Float(String value){
        return ConvertUtils.getFloat(2,value);
    }
    public static String get2Float100(double value){
        return ConvertUtils.getFloat(2,value) + "%";
    }
    public static String get2Float(int value){
        return ConvertUtils.getFloat(2,value);
    }


    public static String get1Float(double value){
        return ConvertUtils.getFloat(1,value);
    }
    public static String get1Float(String value){
        return ConvertUtils.getFloat(1,value);
    }
    public static String get1Float(int value){
        return ConvertUtils.getFloat(1,value);
    }

    public static String getFloat(int leng,double value){
        // Builds a pattern such as "%.2f", so getFloat(2, 3.14159) gives "3.14"; the default
        // locale chooses the decimal separator.
        return String.format("%" + "." + leng + "f",value);
    }
    public static String getFloat(int leng,String value){
        // The string is parsed as a float, so a non-numeric value throws NumberFormatException.
        return String.format("%" + "." + leng + "f",Float.valueOf(value));
    }
    public static String getFloat(int leng,int value){
        return String.format("%" + "." + leng + "f",Float.valueOf(value));
    }

    public static int getInt(String str){
        if (str != null && str.length()> 0){
            // Non-numeric text throws NumberFormatException; a parsed "-1" cannot be told apart
            // from the empty result.
            return Integer.valueOf(str);
        }
        return -1;
    }

    public static  <T> List<T> ConvertList(T ... t){
        List<T> datas = null;
        if (!EmptyUtils.isEmpty(t)){
            int len = t.length;
            datas = new ArrayList<T>(len);
            // Adds from last to first, so ConvertList(a, b, c) gives [c, b, a]; empty input
            // returns null, not an empty list.
            for (int i = len -1;i >= 0;i--){
                datas.add(t[i]);
            }
        }
        return datas;
    }

    public static <T> T[] ConvertArray(List<T> datas){
        T[] t = null;
        if (! EmptyUtils.isEmpty(datas)){
            int len = datas.size();
            Class<?> type = null;
            // Walks up from the first non-null element's class until every element is an instance
            // of it, so Integer and Double give Number. Only superclasses are tried, so String
            // with StringBuilder gives Object.
            for (T d : datas){
                if (d == null){
                    continue;
                }
                if (type == null){
                    type = d.getClass();
                }
                while (!type.isInstance(d)){
                    type = type.getSuperclass();
                }
            }
            // The length matches the list size, nulls included; an all-null list yields an Object
            // array.
            t = (T[])Array.newInstance(type == null ? Object.class : type, len);
            for (int i = len - 1;i >= 0;i--){
                t[i] = datas.get(i);
            }
        }
        return t;
    }

    public static float ConvertFloat(String str){
        // Empty input gives 0; text that is not a number throws NumberFormatException.
        return EmptyUtils.isEmpty(str) ? 0 : Float.valueOf(str);
    }

    public static double ConvertDouble(String str){
        // As ConvertFloat, with a double's precision.
        return EmptyUtils.isEmpty(str) ? 0 : Double.valueOf(str);
    }

    public static String ConvertEmpty(String str){
        // Only the exact string "-" becomes empty; everything else, null included, is returned
        // unchanged.
        return "-".equals(str) ? "" : str;
    }
}
