package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 同 com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierRsp（这里的页面用这个名字）
 */
public class CourierRsp extends com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierRsp {
}
