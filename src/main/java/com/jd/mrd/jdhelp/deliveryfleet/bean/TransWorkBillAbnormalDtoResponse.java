package com.jd.mrd.jdhelp.deliveryfleet.bean;

import java.io.Serializable;

// generated-bean
public class TransWorkBillAbnormalDtoResponse extends MsgResponseInfo implements Serializable {

	private TransWorkBillAbnormalDto data;

	public TransWorkBillAbnormalDto getData() {
		return data;
	}

	public void setData(TransWorkBillAbnormalDto data) {
		this.data = data;
	}
}
