/*
 * Serializable store record from the server, holding the store name and code, vendor name,
 * customer address, contact name and phone as plain strings.
 */
package com.jd.mrd.jdhelp.deliveryfleet.function.recyclingBox.bean;

import java.io.Serializable;

/**
 * 接口数据对象（字段与服务端 json 字段同名）
 */
public class BaseStoreDto implements Serializable {

	/**
	 * Shares its name with the sourceStoreName filter in BaseStoreQueryDto, so query and result
	 * use the same json key.
	 */
	private String sourceStoreName;
	private String sourceVendorName;
	private String sourceStoreCode;
	private String customerAddress;
	private String contacts;
	private String phone;

	public String getSourceStoreName() {
		return sourceStoreName;
	}

	public void setSourceStoreName(String sourceStoreName) {
		this.sourceStoreName = sourceStoreName;
	}

	public String getSourceVendorName() {
		return sourceVendorName;
	}

	public void setSourceVendorName(String sourceVendorName) {
		this.sourceVendorName = sourceVendorName;
	}

	public String getSourceStoreCode() {
		return sourceStoreCode;
	}

	public void setSourceStoreCode(String sourceStoreCode) {
		this.sourceStoreCode = sourceStoreCode;
	}

	public String getCustomerAddress() {
		return customerAddress;
	}

	public void setCustomerAddress(String customerAddress) {
		this.customerAddress = customerAddress;
	}

	public String getContacts() {
		return contacts;
	}

	public void setContacts(String contacts) {
		this.contacts = contacts;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
