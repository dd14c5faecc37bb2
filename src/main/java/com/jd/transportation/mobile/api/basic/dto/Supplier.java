/*
 * A serializable supplier entry pairing a code with a name. It has plain accessors, no validation,
 * and either value may be null.
 */
package com.jd.transportation.mobile.api.basic.dto;

import java.io.Serializable;

public class Supplier implements Serializable {

	private static final long serialVersionUID = 1L;

	private String supplierCode; // 供应商编码
	private String supplierName; // 供应商名称

	public String getSupplierCode() {
		return supplierCode;
	}

	public void setSupplierCode(String supplierCode) {
		this.supplierCode = supplierCode;
	}

	public String getSupplierName() {
		return supplierName;
	}

	public void setSupplierName(String supplierName) {
		this.supplierName = supplierName;
	}

}
