/*
 * Reply of the evidence service, filled by fastjson in EvidenceListService.post. SignDataUpload
 * compares status as a String against its success codes and shows message on failure.
 */
package cn.com.belnovio.pki.android.ra.webservice.message;

import java.io.Serializable;

/**
 * 见证服务返回：status 为返回码（如 210001 见证成功），message 为说明
 */
public class ReturnObject implements Serializable {
	private static final long serialVersionUID = 1L;

	private String status;
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
