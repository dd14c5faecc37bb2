package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ProductCenterResponseDto extends MsgResponseInfo implements Serializable {

	private List functionItemRuleDtoList;

	public List getFunctionItemRuleDtoList() {
		return functionItemRuleDtoList;
	}

	public void setFunctionItemRuleDtoList(List functionItemRuleDtoList) {
		this.functionItemRuleDtoList = functionItemRuleDtoList;
	}
}
