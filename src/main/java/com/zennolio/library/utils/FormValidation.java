/*
 * Input format checks: isMobile trims surrounding spaces and then matches the whole string against
 * the mobile pattern, and null fails.
 */
package com.zennolio.library.utils;

import java.util.regex.Pattern;

/**
 * <b> 类的功能描述</b>
 * <p>该类用于：表单输入的格式校验
 */
public class FormValidation {

    //中国大陆手机号：1 开头的 11 位数字，第二位 3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }
}
