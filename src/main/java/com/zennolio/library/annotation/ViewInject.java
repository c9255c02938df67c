package com.zennolio.library.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * ViewInject
 */
@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {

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
    String Click() default "";

    /**
     * 需要返回参数的点击回调方法
     *
     * @return
     */
    String ClickParams() default "";

    /**
     * 长按 处理方法名称
     *
     * @return
     */
    String LongClick() default "";

    /**
     * 背景 资源ID默认为空
     *
     * @return
     */
    int BackgroundID() default -1;

}
