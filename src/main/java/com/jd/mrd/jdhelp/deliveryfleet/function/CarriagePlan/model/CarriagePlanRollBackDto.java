/*
 * Request body for rolling back a carriage plan, which names the plan by code and gives the time
 * of the operation through plain getters and setters.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.CarriagePlan.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class CarriagePlanRollBackDto implements Serializable {

	private Date operateTime;
	private String carriagePlanCode;

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public String getCarriagePlanCode() {
		return carriagePlanCode;
	}

	public void setCarriagePlanCode(String carriagePlanCode) {
		this.carriagePlanCode = carriagePlanCode;
	}
}
