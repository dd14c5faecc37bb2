package com.jd.mrd.jdhelp.deliveryfleet.base;

/**
 * MVP 视图层公共接口
 */
public interface BaseIView {
}
