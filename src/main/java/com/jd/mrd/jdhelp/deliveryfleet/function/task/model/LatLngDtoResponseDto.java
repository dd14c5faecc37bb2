/*
 * Adds a LatLngDto data payload to MsgResponseInfo, so a coordinate response deserializes into one
 * typed object.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.task.model;

import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;

import java.io.Serializable;

public class LatLngDtoResponseDto extends MsgResponseInfo implements Serializable {
	private LatLngDto data;

	public LatLngDto getData() {
		return data;
	}

	public void setData(LatLngDto data) {
		this.data = data;
	}
}
