/*
 * A response that adds nothing beyond CommonResponse's code and message. The two-argument
 * constructor sets both; the other leaves them unset.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;

public class AppAdvertisementLastModifyResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public AppAdvertisementLastModifyResponse() {
		super();
	}

	public AppAdvertisementLastModifyResponse(Integer code, String message) {
		super(code, message);
	}

}
