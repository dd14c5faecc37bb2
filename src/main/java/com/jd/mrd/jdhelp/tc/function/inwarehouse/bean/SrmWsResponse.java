/*
 * Response body of the inbound supplier-number query, holding the warehouse result on top of the
 * common message fields.
 */
package com.jd.mrd.jdhelp.tc.function.inwarehouse.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.jd.mrd.jdhelp.tc.base.MsgResponseBean;

/**
 * 入库供应商编号查询返回结果
 */
public class SrmWsResponse extends MsgResponseBean {

	private WareHouseResult wareHouseResult;

	public WareHouseResult getWareHouseResult()
	{
		return wareHouseResult;
	}
	
	

	/**
	 * The annotation on the setter makes fastjson fill this field from the JSON member named
	 * "data".
	 */
	@JSONField(name = "data")
	public void setWareHouseResult(WareHouseResult wareHouseResult)
	{
		this.wareHouseResult = wareHouseResult;
	}
}
