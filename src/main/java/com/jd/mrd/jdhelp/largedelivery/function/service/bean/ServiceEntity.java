/*
 * Describes one row of ServiceAdapter. dataType drives the row's view type and defaults to
 * TYPE_WAYBILL, while goods and waybillCode carry the row's data.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.io.Serializable;

/**
 * 增值服务相关的BeanModel
 */

public class ServiceEntity implements Serializable{

    public PageType dataType = PageType.TYPE_WAYBILL;
    public AddedValueGoodInfoForApp goods;
    public String waybillCode;//运单号 UI自用，代表第一个UI的运单对象

}
