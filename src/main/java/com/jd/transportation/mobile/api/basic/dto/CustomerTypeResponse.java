/*
 * Response adding customer and user type values to CommonResponse. Unlike the boxed fields
 * elsewhere, these are primitive ints: an unset type reads as 0 and cannot be told apart from a
 * real 0.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;

public class CustomerTypeResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private int customerType; // 客户类型
	private int userType; // 用户类型

	public CustomerTypeResponse() {
		super();
	}

	public CustomerTypeResponse(Integer code, String message) {
		super(code, message);
	}

	public int getCustomerType() {
		return customerType;
	}

	public void setCustomerType(int customerType) {
		this.customerType = customerType;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

}
