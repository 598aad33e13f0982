package com.bramerel.sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定接口返回的 data 里取哪个字段，例如 data 为 {"list":[...],"pages":3} 时
 * {@code @GsonPath(dataFiled = "list", object2List = true)} 把 data.list 解析成声明的 List。
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GsonPath {

    /**
     * data 中的字段名
     */
    String dataFiled();

    /**
     * 声明的返回类型是 List：字段缺失时得到空列表，字段是单个对象时包成一个元素的列表
     */
    boolean object2List() default false;
}
