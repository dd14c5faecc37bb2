/*
 * Wraps a payload object together with a method name for PayProtocol. Encryption, pack and unpack
 * are delegated to the payload when it is itself a RequestParam; otherwise encryption does nothing
 * and the data passes through unchanged.
 */
package com.branorio.network.protocol;

/**
 * 把业务方法名拼在所包参数的接口地址后面发送的请求
 */
public class RESTRequestParam extends RequestParam {
	private static final long serialVersionUID = 1L;

	public final String bizMethod;
	/**
	 * May be any object; PayProtocol serializes it as the request body.
	 */
	public final Object param;

	public RESTRequestParam(String bizMethod, Object param) {
		this.bizMethod = bizMethod;
		this.param = param;
	}

	@Override
	protected void onEncrypt() {
		if (param instanceof RequestParam) {
			((RequestParam) param).encrypt();
		}
	}

	@Override
	public String pack(String data) {
		return param instanceof RequestParam ? ((RequestParam) param).pack(data) : data;
	}

	@Override
	public String unpack(String data) {
		return param instanceof RequestParam ? ((RequestParam) param).unpack(data) : data;
	}
}
