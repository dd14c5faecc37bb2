/*
 * Runtime-retained, field-only marker read by reflection; its column attribute defaults to the
 * empty string, as in Column.
 */
package com.jd.mrd.network_common.xutils.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键字段；int/long 类型时自增。
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
    String column() default "";
}
