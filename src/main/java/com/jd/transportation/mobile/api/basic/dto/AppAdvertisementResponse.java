/*
 * A response adding no fields to CommonResponse. Both constructors only delegate; the two-argument
 * one sets code and message.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;

public class AppAdvertisementResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public AppAdvertisementResponse() {
		super();
	}

	public AppAdvertisementResponse(Integer code, String message) {
		super(code, message);
	}

}
