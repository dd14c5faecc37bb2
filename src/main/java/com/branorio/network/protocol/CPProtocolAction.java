/*
 * Immutable description of one endpoint: its URL, GET or POST, and the classes used to parse
 * resultData, resultMsg and resultCtrl.
 */
package com.branorio.network.protocol;

/**
 * 一个接口：地址、请求方式和结果的数据/消息/控制类型
 */
public class CPProtocolAction {
	public final String url;
	/**
	 * true 为 GET，否则 POST
	 */
	public final boolean isGet;
	public final Class<?> dataClass;
	public final Class<?> messageClass;
	public final Class<?> controlClass;

	public CPProtocolAction(String url, Class<?> dataClass) {
		// The short forms default to POST, a String message class and no control class, so
		// PayProtocol then leaves resultCtrl unparsed.
		this(url, false, dataClass, String.class, null);
	}

	public CPProtocolAction(String url, Boolean isGet, Class<?> dataClass) {
		this(url, isGet, dataClass, String.class, null);
	}

	public CPProtocolAction(String url, Boolean isGet, Class<?> dataClass, Class<?> messageClass,
			Class<?> controlClass) {
		this.url = url;
		this.isGet = isGet != null && isGet;
		this.dataClass = dataClass;
		this.messageClass = messageClass == null ? String.class : messageClass;
		this.controlClass = controlClass;
	}
}
