/*
 * Gson target for a cashier reply. HttpRequest.dispatch reads its code, message and control info
 * to pick the callback.
 */
package com.quanotor.payment.generalflow.net.response;

import com.quanotor.payment.generalflow.counter.entity.ControlInfo;

/**
 * 服务端应答：{"resultCode":0,"resultMsg":"","resultData":{},"resultCtrl":{}}，resultCode 为 0 表示成功
 */
public class JdpayResponse {
	/**
	 * Starts at -1, so a reply without resultCode is never taken as success.
	 */
	private int resultCode = -1;
	private String resultMsg;
	private Object resultData;
	private ControlInfo resultCtrl;

	public boolean isSuccess() {
		return resultCode == 0;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public Object getResultData() {
		return resultData;
	}

	public ControlInfo getResultCtrl() {
		return resultCtrl;
	}
}
