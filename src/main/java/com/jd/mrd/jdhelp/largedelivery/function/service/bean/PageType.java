package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

/**
 * ServiceAdapter uses the ordinals as view types, so reordering the constants changes those
 * values.
 */
public enum PageType {
    TYPE_WAYBILL,//运单
    TYPE_GOODS_UNSERVE,//未服务商品
    TYPE_GOODS_SERVED,//已服务商品
    TYPE_FOOTER;//footerView
}
