/*
 * Runtime retention and the FIELD target let mapping code read this by reflection on fields; both
 * attributes default to the empty string.
 */
package com.jd.mrd.network_common.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 存入数据库的字段及其列名（没有 column 时用字段名）。只有标了 @Column 或 @Id 的字段才存储。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    String column() default "";

    String defaultValue() default "";
}
