package com.zennolio.library.utils;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 检测是否为空
 * </pre>
 */
public class EmptyUtils {


    /**
     * 判断 String 是否是空，null OR ""(length = 0)
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 判断 StringBuffer 是否是空，null OR ""(length = 0)
     */
    public static boolean isEmpty(StringBuffer str) {
        return str == null || str.length() == 0;
    }
    /**
     * Description：判断StringBuilder 集合是否为空，true 代表为空，false 代表不为空
     */
    public static boolean isEmpty(StringBuilder mStringBuilder) {
        return (mStringBuilder == null || mStringBuilder.length() == 0 );
    }

    /**
     * 判断 List 是否是空
     */
    public static boolean isEmpty(List list){
        return list == null || list.size() == 0;
    }


    /**
     * 判断 Array 是否是空
     */
    public static <T> boolean isEmpty(T... array) {
        // Overload resolution picks this varargs form only when no fixed-arity overload fits, so a
        // lone Object argument goes to isEmpty(Object) instead. A null array or a zero-length
        // array counts as empty.
        return array == null || array.length == 0;
    }
    /**
     * <pre>map是否为空</pre>
     */
    public static boolean isEmpty(Map map) {
        return map == null || map.size() == 0;
    }

    /** 当其中一个参数为空的时候，返回TRUE */
    public static boolean isExistEmpty(Object... args) {
        int count = 0;
        // A null args array gives a count of 0, so the method returns false.
        count = args == null ? 0 : args.length;
        boolean isExistEmpty = false;
        for (int i = 0; count > i; i++) {
            // args[i] is typed Object, so isEmpty(Object) sees only null; an empty text, List or
            // Map counts as empty too, as the overloads above define it.
            if (isEmpty(args[i]) || args[i] instanceof CharSequence && ((CharSequence) args[i]).length() == 0
                    || args[i] instanceof List && isEmpty((List) args[i]) || args[i] instanceof Map && isEmpty((Map) args[i])) {
                isExistEmpty = true;
                break;
            }
        }
        return isExistEmpty;
    }

    public static boolean isEmpty(Object object){
        return object==null;
    }


    /** 把其清空 */
    public static void setEmpty(List list){
        if (!isEmpty(list)) {
            list.clear();
        }
    }

    /** StringBuilder清空 */
    public static void setEmpty(StringBuilder mStringBuilder){
        if (!isEmpty(mStringBuilder)) {
            mStringBuilder.delete(0, mStringBuilder.length());
        }
    }

    /** StringBuffer清空 */
    public static void setEmpty(StringBuffer mStringBuffer) {
        if (!isEmpty(mStringBuffer)) {
            mStringBuffer.delete(0, mStringBuffer.length());
        }
    }
    /**从后往前返回第一个不为空的值 */
    public static <T> T firstNoEmpty(T... args) {
        // Scans from the last argument back to the first. Only null is skipped, and null is
        // returned when every argument is null or args is empty.
        if (!isEmpty(args)) {
            for (int i = args.length - 1; i >= 0; i--)
                if (!isEmpty(args[i]))
                    return args[i];
        }
        return null;
    }

    public static String getNoEmptyStr(String str) {
        // Lets callers concatenate without a null check. null becomes "".
        return isEmpty(str) ? "" : str;
    }

}
