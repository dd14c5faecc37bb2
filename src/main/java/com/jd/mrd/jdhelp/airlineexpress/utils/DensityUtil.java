package com.jd.mrd.jdhelp.airlineexpress.utils;

/**
 * 同 com.jd.mrd.jdhelp.largedelivery.utils.DensityUtil（这里的页面用这个名字）
 */
public class DensityUtil extends com.jd.mrd.jdhelp.largedelivery.utils.DensityUtil {
}
