/*
 * Address response carrying CommonResponse's code and message plus a listPage of AddressInfo
 * entries. The list is null when never set, so check it before iterating.
 */
package com.jd.transportation.mobile.api.address.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;
import java.util.List;

public class AddressResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AddressInfo> listPage; // 地址列表

	public AddressResponse() {
		super();
	}

	public AddressResponse(Integer code, String message) {
		super(code, message);
	}

	public List<AddressInfo> getListPage() {
		return listPage;
	}

	public void setListPage(List<AddressInfo> listPage) {
		this.listPage = listPage;
	}

}
