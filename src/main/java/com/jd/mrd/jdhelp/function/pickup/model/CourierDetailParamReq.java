/*
 * Request bean for the courier detail query. The courier number comes from the multistage parent,
 * and this class adds the operator's id and name as plain properties.
 */
package com.jd.mrd.jdhelp.function.pickup.model;

/**
 * 查询配送员详情的请求：配送员编号（继承自多级配送模块的 CourierDetailParamReq），
 * 另带操作人编号和姓名。
 */
public class CourierDetailParamReq extends com.jd.mrd.jdhelp.multistage.function.pickup.bean.CourierDetailParamReq {

	/**
	 * An Integer, so an unset operator id stays null instead of 0.
	 */
	private Integer operatorId;
	private String operatorName;

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}
}
