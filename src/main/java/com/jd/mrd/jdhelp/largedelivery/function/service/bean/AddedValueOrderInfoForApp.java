/*
 * Groups the goods list under one waybill code. Unlike its goods, this class is not Serializable.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.util.List;

public class AddedValueOrderInfoForApp{
	public String waybillCode; //运单号
	public List<AddedValueGoodInfoForApp> goodInfoForAppList; //商品实体
}
