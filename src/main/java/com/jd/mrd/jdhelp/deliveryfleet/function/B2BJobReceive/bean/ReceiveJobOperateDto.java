package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class ReceiveJobOperateDto implements Serializable {

	private String receiveJobCode;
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
