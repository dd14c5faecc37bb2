package com.jd.las.jdams.phone.info;

import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import java.io.Serializable;

/**
 * 手机端接口返回基类：code 为结果码（200 成功），message 为提示信息
 */
public class MsgResponseInfo extends BusinessBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int code; // 200 表示成功
	private String message; // 提示信息

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
