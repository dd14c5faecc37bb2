/*
 * Bundles the keys for looking up a work or work item, together with the carrier type and the
 * driver code. Accessors only.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class TransWorkItemQueryDto implements Serializable {

	private String transWorkCode;
	private String transWorkItemCode;
	/**
	 * This is an int, so it is 0 until set. Its type matches DeliveryFleetBase.getCarrierType, and
	 * carrierDriverCode's type matches getDriverCode.
	 */
	private int carrierType;
	private String carrierDriverCode;

	public String getTransWorkCode() {
		return transWorkCode;
	}

	public void setTransWorkCode(String transWorkCode) {
		this.transWorkCode = transWorkCode;
	}

	public String getTransWorkItemCode() {
		return transWorkItemCode;
	}

	public void setTransWorkItemCode(String transWorkItemCode) {
		this.transWorkItemCode = transWorkItemCode;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getCarrierDriverCode() {
		return carrierDriverCode;
	}

	public void setCarrierDriverCode(String carrierDriverCode) {
		this.carrierDriverCode = carrierDriverCode;
	}
}
