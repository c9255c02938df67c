package com.zennolio.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：设置Click 相应！
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface clickInject {

    /**
     * 控件唯一Id
     *
     * @return
     */
    int[] id();

    /**
     * 单击 处理事件  方法名称
     *
     * @return
     */
    String Click();
}
