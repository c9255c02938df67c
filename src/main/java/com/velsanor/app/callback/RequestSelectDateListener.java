/*
 * One-method callback taking a java.util.Calendar, so a lambda or method reference can implement
 * it.
 */
package com.velsanor.app.callback;

import java.util.Calendar;

/**
 * 请求选择日期,参数为当前选中的日期
 */
public interface RequestSelectDateListener {
    void requestSelectDate(Calendar param);
}
