package com.jd.mrd.jdhelp.deliveryfleet.utils;

/** 尺寸换算：即 largedelivery 的 DensityUtil */
public class DensityUtil extends com.jd.mrd.jdhelp.largedelivery.utils.DensityUtil {
}
