/*
 * Shared auth request fields: app id, pay param, session key and mode, plus protected signData and
 * bizData written through setters. copyBaseParam carries the session over from a previous step.
 */
package com.quanotor.payment.generalflow.counter.protocol;

import com.quanotor.payment.generalflow.core.params.BaseRequestParam;

/**
 * 实名认证各接口的公共参数：会话信息、签名及加密的业务数据
 */
public class BaseAuthParam extends BaseRequestParam {
	private static final long serialVersionUID = 1L;

	public String appId;
	public String payParam;
	public String sessionKey;
	public String mode;
	protected String signData;
	protected String bizData;

	/**
	 * 从上一步的参数复制会话相关字段
	 */
	public void copyBaseParam(BaseAuthParam base) {
		// A null base leaves every field unchanged.
		if (base == null) {
			return;
		}
		appId = base.appId;
		payParam = base.payParam;
		sessionKey = base.sessionKey;
		mode = base.mode;
		// Also copies the inherited appSource, token, funName and funType. signData and bizData
		// are not copied, so each step must set its own.
		appSource = base.appSource;
		token = base.token;
		funName = base.funName;
		funType = base.funType;
	}

	public void setSignData(String signData) {
		this.signData = signData;
	}

	public void setBizData(String bizData) {
		this.bizData = bizData;
	}
}
