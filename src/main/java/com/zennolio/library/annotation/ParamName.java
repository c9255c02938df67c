package com.zennolio.library.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 功能：重新编辑参数名称
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface ParamName {

    /**
     * 参数名称
     *
     * @return
     */
    String name();

    /**
     * 层级 默认为0 自定义层级的话 父级为 0， 依次 1 子级 2......
     *
     * @return
     */

    int level() default 0;

}
