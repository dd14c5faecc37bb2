/*
 * Adds a BasicNodeDto data payload to MsgResponseInfo, so a response can be deserialized into one
 * typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class BasicNodeResponseDto extends MsgResponseInfo implements Serializable {
	private BasicNodeDto data;

	public BasicNodeDto getData() {
		return data;
	}

	public void setData(BasicNodeDto data) {
		this.data = data;
	}
	
	
}
