package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class QrPayInfoDto implements Serializable {

	private String qrCode;

	public String getQrCode() {
		return qrCode;
	}

	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}
}
