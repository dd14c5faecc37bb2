/*
 * One evidence record for one order, serialized to JSON by fastjson inside
 * SaveEvidenceListRequest. fastjson reads it through the getters, so each getter name fixes the
 * JSON field the evidence service receives, and renaming one changes the wire format.
 * SignDataUpload builds one of these per order and sends it alone in a request.
 */
package cn.com.belnovio.pki.android.ra.webservice.message;

import java.io.Serializable;

/**
 * 一条签收电子见证：订单信息、签名图片数字信封、订单摘要及其签名、证书申请（P10）
 */
public class EvidenceJaxws implements Serializable {
	private static final long serialVersionUID = -2981765371526934337L;

	private String appId;
	private String orderId;
	private String receipter;
	/**
	 * Primitive, so an unset time is sent as 0, while unset String fields are left out of the
	 * JSON.
	 */
	private long receipterTime;
	private String terminalId;
	private String signatureImage;
	private String ordersHash;
	private String digestKey;
	private String hashSign;
	private String p10;

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getReceipter() {
		return receipter;
	}

	public void setReceipter(String receipter) {
		this.receipter = receipter;
	}

	public long getReceipterTime() {
		return receipterTime;
	}

	public void setReceipterTime(long receipterTime) {
		this.receipterTime = receipterTime;
	}

	public String getTerminalId() {
		return terminalId;
	}

	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}

	public String getSignatureImage() {
		return signatureImage;
	}

	public void setSignatureImage(String signatureImage) {
		this.signatureImage = signatureImage;
	}

	public String getOrdersHash() {
		return ordersHash;
	}

	public void setOrdersHash(String ordersHash) {
		this.ordersHash = ordersHash;
	}

	public String getDigestKey() {
		return digestKey;
	}

	public void setDigestKey(String digestKey) {
		this.digestKey = digestKey;
	}

	public String getHashSign() {
		return hashSign;
	}

	public void setHashSign(String hashSign) {
		this.hashSign = hashSign;
	}

	public String getP10() {
		return p10;
	}

	public void setP10(String p10) {
		this.p10 = p10;
	}
}
