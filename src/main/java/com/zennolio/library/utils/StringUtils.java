/*
 * String helpers: a loose emptiness check that also treats the text null as empty, and money
 * cleanup that strips the yuan sign and thousands commas.
 */
package com.zennolio.library.utils;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：字符串的常用判断与处理
 */
public class StringUtils {

    /**
     * 宽松的判空：null、只有空白字符、或后台返回的 "null" 字符串都算空
     */
    public static boolean isEmptyLD(String str) {
        if (str == null) return true;
        String s = str.trim();
        // The comparison ignores case and runs after trimming, so " NULL " counts as empty too.
        return s.length() == 0 || "null".equalsIgnoreCase(s);
    }

    /**
     * 去掉金额中的人民币符号和千分位逗号，如 "¥1,234.50" -> "1234.50"；null 返回 ""
     */
    public static String filterMoney(String strMoney) {
        if (strMoney == null || strMoney.length() == 0) {
            return "";
        }
        return strMoney.replace("\u00a5", "").replace(",", "").trim();
    }
}
