package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 同多级配送模块的 SkuDto（字段相同）。
 */
public class SkuDto extends com.jd.mrd.jdhelp.multistage.function.pickup.bean.SkuDto {
}
