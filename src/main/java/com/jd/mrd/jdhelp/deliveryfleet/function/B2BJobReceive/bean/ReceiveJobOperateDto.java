/*
 * Request body naming one job by receiveJobCode, together with carrierType and operateUserCode;
 * ReceiveJobSignDto carries the same three fields.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class ReceiveJobOperateDto implements Serializable {

	private String receiveJobCode;
	/**
	 * Primitive int, so an unset carrierType is sent as 0.
	 */
	private int carrierType;
	private String operateUserCode;

	public String getReceiveJobCode() {
		return receiveJobCode;
	}

	public void setReceiveJobCode(String receiveJobCode) {
		this.receiveJobCode = receiveJobCode;
	}

	public int getCarrierType() {
		return carrierType;
	}

	public void setCarrierType(int carrierType) {
		this.carrierType = carrierType;
	}

	public String getOperateUserCode() {
		return operateUserCode;
	}

	public void setOperateUserCode(String operateUserCode) {
		this.operateUserCode = operateUserCode;
	}
}
