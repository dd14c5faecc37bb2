package com.branorio.network.protocol;

import java.io.Serializable;

/**
 * 请求参数基类。发送前调用 {@link #encrypt()}，子类在 {@link #onEncrypt()} 中加密敏感字段；
 * {@link #pack(String)} / {@link #unpack(String)} 处理请求体和响应体。
 */
public class RequestParam implements Serializable {
	private static final long serialVersionUID = 1L;

	private transient boolean mEncrypted;

	/**
	 * 只加密一次
	 */
	public final synchronized void encrypt() {
		if (mEncrypted) {
			return;
		}
		mEncrypted = true;
		onEncrypt();
	}

	protected void onEncrypt() {
	}

	public String pack(String data) {
		return data;
	}

	public String unpack(String data) {
		return data;
	}
}
