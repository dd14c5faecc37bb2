/*
 * Serializable result carrying one list of batch code strings that failed to send. The setter
 * keeps the caller's list reference, and the list is null until set.
 */
package com.jd.etms.vos.dto;

import java.io.Serializable;
import java.util.List;

public class SendCarReturnDto implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> batchCodeFailList; // 发车失败的批次号

	public List<String> getBatchCodeFailList() {
		return batchCodeFailList;
	}

	public void setBatchCodeFailList(List<String> batchCodeFailList) {
		this.batchCodeFailList = batchCodeFailList;
	}

}
