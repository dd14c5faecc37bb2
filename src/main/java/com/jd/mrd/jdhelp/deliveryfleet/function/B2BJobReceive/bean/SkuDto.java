/*
 * Json-shaped line of goods. The receive viewholders show goodName, skuCode, goodCount and
 * realCount, and report edited counts through IReceiveUpdateListener.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class SkuDto implements Serializable {

	public String skuCode;
	public String snCode;
	public int codeType;
	public String goodName;
	public String remark;
	public int snManage;
	public int goodCount;
	public int realCount;
	public List<String> codes;

}
