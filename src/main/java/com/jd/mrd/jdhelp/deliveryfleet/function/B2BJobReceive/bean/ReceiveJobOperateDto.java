package com.jd.mrd.jdhelp.deliveryfleet.function.B2BJobReceive.bean;

import java.io.Serializable;

// generated-bean
public class ReceiveJobOperateDto implements Serializable {

	private String receiveJobCode;

	public String getReceiveJobCode() {
		return receiveJobCode;
	}

	public void setReceiveJobCode(String receiveJobCode) {
		this.receiveJobCode = receiveJobCode;
	}
}
