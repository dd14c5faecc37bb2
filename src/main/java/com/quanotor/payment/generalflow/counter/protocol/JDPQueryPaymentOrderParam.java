/*
 * Serializable order query state. Loosely typed public fields carry flow flags and data, and
 * private fields hold session mode, session key, data, order params, sign info and pay status.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam;

import java.io.Serializable;

public class JDPQueryPaymentOrderParam implements Serializable {
	public Object appSource;
	public Object payResultExtra;
	public Object counterProcessor;
	/**
	 * Unlike its Object neighbours this is a boolean, so it defaults to false rather than null.
	 */
	public boolean payResponse;
	public Object needPayConfirm;
	public Object payFinished;
	public Object url;
	public Object certInfo;
	private String mode;
	private String sessionKey;
	private String data;
	/**
	 * Read through getOrderPayParam; no setter exists in this class.
	 */
	private CPOrderPayParam orderPayParam;
	private Object signInfo;
	private Object payStatus;

	public void setMode(String session_mode) {
		this.mode = session_mode;
	}

	public void setSessionKey(String session_key) {
		this.sessionKey = session_key;
	}

	public void setData(String encryptedKey) {
		this.data = encryptedKey;
	}

	public CPOrderPayParam getOrderPayParam() {
		return orderPayParam;
	}

	public Object getSignInfo() {
		return signInfo;
	}

	public Object getPayStatus() {
		return payStatus;
	}

	public void clearCrossBorderNeedRealName() {
	}
}
