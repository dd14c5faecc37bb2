/*
 * Response holding CommonResponse's code and message plus a listPage of AppInfoPublishDto items.
 * The list stays null unless set, so guard it before iterating.
 */
package com.jd.transportation.mobile.api.basic.dto;

import com.jd.transportation.mobile.api.common.dto.CommonResponse;
import java.io.Serializable;
import java.util.List;

public class AppInfoPublishResponse extends CommonResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AppInfoPublishDto> listPage; // 发布信息列表

	public AppInfoPublishResponse() {
		super();
	}

	public AppInfoPublishResponse(Integer code, String message) {
		super(code, message);
	}

	public List<AppInfoPublishDto> getListPage() {
		return listPage;
	}

	public void setListPage(List<AppInfoPublishDto> listPage) {
		this.listPage = listPage;
	}

}
