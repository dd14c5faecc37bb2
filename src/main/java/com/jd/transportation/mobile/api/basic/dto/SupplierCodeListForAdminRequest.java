/*
 * A request type with no fields of its own beyond CommonRequest.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class SupplierCodeListForAdminRequest extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

}
