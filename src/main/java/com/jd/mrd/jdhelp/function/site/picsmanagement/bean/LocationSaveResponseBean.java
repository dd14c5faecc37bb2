/*
 * Response bean whose payload is a LocationResponseInfo, carried alongside the MsgResponseInfo
 * fields. The payload stays null until set, and the bean reuses FileUploadResponseBean's
 * serialVersionUID value.
 */
package com.jd.mrd.jdhelp.function.site.picsmanagement.bean;

import com.jd.las.jdams.phone.info.MsgResponseInfo;
import com.jd.las.jdams.phone.info.common.LocationResponseInfo;

import java.io.Serializable;

public class LocationSaveResponseBean extends MsgResponseInfo implements
		Serializable {
	private static final long serialVersionUID = -2066475414064495580L;
	private LocationResponseInfo data;

	public LocationResponseInfo getData() {
		return data;
	}

	public void setData(LocationResponseInfo data) {
		this.data = data;
	}
}
