package com.quanotor.payment.generalflow.counter.protocol;

public class JDPQueryPaymentOrderParam implements java.io.Serializable {
	public java.lang.Object appSource;
	public java.lang.Object payResultExtra;
	public java.lang.Object counterProcessor;
	public boolean payResponse;
	public java.lang.Object needPayConfirm;
	public java.lang.Object payFinished;
	public java.lang.Object url;
	public java.lang.Object certInfo;
	private java.lang.String mode;
	private java.lang.String sessionKey;
	private java.lang.String data;
	private com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam orderPayParam;
	private java.lang.Object signInfo;
	private java.lang.Object payStatus;

	public void setMode(java.lang.String session_mode) {
		this.mode = session_mode;
	}

	public void setSessionKey(java.lang.String session_key) {
		this.sessionKey = session_key;
	}

	public void setData(java.lang.String encryptedKey) {
		this.data = encryptedKey;
	}

	public com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam getOrderPayParam() {
		return orderPayParam;
	}

	public java.lang.Object getSignInfo() {
		return signInfo;
	}

	public java.lang.Object getPayStatus() {
		return payStatus;
	}

	public void clearCrossBorderNeedRealName() {
	}
}
