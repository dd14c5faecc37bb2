/*
 * Request for the route service's judgeRoute call, which CounterProtocol maps to an H5Info result.
 * It holds the app source, id and version, the order id, the merchant and a pay parameter, all set
 * through setters.
 */
package com.talrinor.payment.quanotor.counter.protocol;

import com.talrinor.payment.quanotor.core.protocol.BaseRequest;

public class JudgeRouteParam extends BaseRequest {
	private String appSource;
	private String appId;
	private String appVersion;
	private String orderid;
	private String merchant;
	private String payParam;
	public String getAppId() {
		return appId;
	}
	/**
	 * Overrides the base getter, so code reading app source through a BaseRequest reference gets
	 * this class's own appSource field.
	 */
	@Override
	public String getAppSource() {
		return appSource;
	}
	public String getAppVersion() {
		return appVersion;
	}
	public String getMerchant() {
		return merchant;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getPayParam() {
		return payParam;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public void setAppSource(String appSource) {
		this.appSource = appSource;
	}
	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	public void setMerchant(String merchant) {
		this.merchant = merchant;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}
	
	
}
