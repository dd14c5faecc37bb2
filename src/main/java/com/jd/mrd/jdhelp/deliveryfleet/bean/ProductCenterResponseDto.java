/*
 * Response wrapper whose payload is a list of FunctionItemRuleDto rules, next to the inherited
 * code and message.
 */
package com.jd.mrd.jdhelp.deliveryfleet.bean;

import com.jd.mrd.bbusinesshalllib.bean.FunctionItemRuleDto;
import java.io.Serializable;
import java.util.List;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ProductCenterResponseDto extends MsgResponseInfo implements Serializable {

	/**
	 * Unlike the data field of the sibling wrappers, this field has its own name, so the JSON key
	 * must match functionItemRuleDtoList.
	 */
	private List<FunctionItemRuleDto> functionItemRuleDtoList;

	public List<FunctionItemRuleDto> getFunctionItemRuleDtoList() {
		return functionItemRuleDtoList;
	}

	public void setFunctionItemRuleDtoList(List<FunctionItemRuleDto> functionItemRuleDtoList) {
		this.functionItemRuleDtoList = functionItemRuleDtoList;
	}
}
