/*
 * Response carrying CommonResponse's code and message plus a listPage of TransferCenterInfo
 * entries. The list is null unless set, so callers should check before iterating.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;
import java.util.List;

public class TransferCenterResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<TransferCenterInfo> listPage; // 转运中心列表

	public TransferCenterResponse() {
		super();
	}

	public TransferCenterResponse(Integer code, String message) {
		super(code, message);
	}

	public List<TransferCenterInfo> getListPage() {
		return listPage;
	}

	public void setListPage(List<TransferCenterInfo> listPage) {
		this.listPage = listPage;
	}

}
