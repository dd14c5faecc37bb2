/*
 * Holds the two lists and the message produced by SignDataUpload.send. Both lists start empty and
 * non-null, but the setters accept any list, including null. msg stays null when send had nothing
 * to upload.
 */
package cn.com.belnovio.pki.api.android.ext.upload;

import cn.com.belnovio.pki.api.android.ext.handwrite.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次上传的结果：成功与失败的订单（失败订单的 resultCode 为返回码）及提示信息
 */
public class UploadResult {
	private String msg;
	private List<OrderInfo> succList = new ArrayList<OrderInfo>();
	private List<OrderInfo> errorList = new ArrayList<OrderInfo>();

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<OrderInfo> getSuccList() {
		return succList;
	}

	public void setSuccList(List<OrderInfo> succList) {
		this.succList = succList;
	}

	public List<OrderInfo> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<OrderInfo> errorList) {
		this.errorList = errorList;
	}
}
