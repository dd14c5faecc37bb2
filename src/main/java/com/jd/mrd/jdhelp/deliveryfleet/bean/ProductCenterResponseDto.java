package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;
import java.util.List;

// generated-bean
public class ProductCenterResponseDto extends MsgResponseInfo implements Serializable {

	private List functionItemRuleDtoList;

	public List getFunctionItemRuleDtoList() {
		return functionItemRuleDtoList;
	}

	public void setFunctionItemRuleDtoList(List functionItemRuleDtoList) {
		this.functionItemRuleDtoList = functionItemRuleDtoList;
	}
}
