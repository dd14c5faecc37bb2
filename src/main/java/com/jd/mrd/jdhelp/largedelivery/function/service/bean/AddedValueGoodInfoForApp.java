/*
 * Describes one goods item on a waybill: its index, number and name, its list of added-value
 * services, and an integer air-conditioner flag.
 */
package com.jd.mrd.jdhelp.largedelivery.function.service.bean;

import java.io.Serializable;
import java.util.List;

public class AddedValueGoodInfoForApp implements Serializable{
	public int goodIndex;//商品序号，编号
	public String goodNo; //商品编号，商品发货日志同一个编号，用于区分商品
	public String goodName; //实物商品名称
	public List<AddedValueServiceInfoForApp> serviceInfoForAppList; //服务实体
	public int isAirConditioner;//是否为空调。1为空调，0为非空调
}
