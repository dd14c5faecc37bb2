/*
 * Holds three String values, code, customerType and message, behind plain getters and setters with
 * no other logic, so each starts null until set.
 */
package com.jd.mrd.jdhelp.function.installAndrepair.function.myservice.modle;

public class TestBean {
	private String code;
	private String customerType;
	private String message;
	public String getCode() {
		return code;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getMessage() {
		return message;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCustomerType(String customerType) {
		this.customerType = customerType;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
