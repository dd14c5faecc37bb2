package com.jd.mrd.jdhelp.deliveryfleet.base;

/**
 * MVP 业务层公共接口
 */
public interface BaseIPresent {
}
