/*
 * Response carrying CommonResponse's code and message plus a listPage of Supplier entries. The
 * list remains null when never set, so callers must guard before iterating.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;
import java.util.List;

public class SupplierCodeListForAdminResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Supplier> listPage; // 供应商列表

	public SupplierCodeListForAdminResponse() {
		super();
	}

	public SupplierCodeListForAdminResponse(Integer code, String message) {
		super(code, message);
	}

	public List<Supplier> getListPage() {
		return listPage;
	}

	public void setListPage(List<Supplier> listPage) {
		this.listPage = listPage;
	}

}
