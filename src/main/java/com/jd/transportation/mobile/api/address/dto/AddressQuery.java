/*
 * An address request that adds no fields; only what it inherits from CommonRequest is sent.
 */
package com.jd.transportation.mobile.api.address.dto;

import com.jd.transportation.mobile.api.common.dto.CommonRequest;
import java.io.Serializable;

public class AddressQuery extends CommonRequest implements Serializable {

	private static final long serialVersionUID = 1L;

}
