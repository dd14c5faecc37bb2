/*
 * Holds what a real-name screen needs: the identity list, the query parameters under their
 * BaseAuthParam type, the order query state and a payConfig object. create is the only method here
 * that fills the fields; payConfig is not set in this class and stays null.
 */
package com.quanotor.payment.generalflow.counter.ui.auth;

import com.quanotor.payment.generalflow.counter.entity.CounterInfo;
import com.quanotor.payment.generalflow.counter.protocol.BaseAuthParam;
import com.quanotor.payment.generalflow.counter.protocol.CPQueryUserInfoParam;
import com.quanotor.payment.generalflow.counter.protocol.JDPQueryPaymentOrderParam;

/**
 * 实名认证页面所需数据：用户身份列表、会话参数
 */
public class UserInfoFragmentFactory {
	private CounterInfo counterInfo;
	private Object payConfig;
	private BaseAuthParam payParam;
	private JDPQueryPaymentOrderParam payData;

	public CounterInfo getCounterInfo() {
		return counterInfo;
	}

	public Object getPayConfig() {
		return payConfig;
	}

	public BaseAuthParam getPayParam() {
		return payParam;
	}

	public JDPQueryPaymentOrderParam getPayData() {
		return payData;
	}

	public static UserInfoFragmentFactory create(JDPQueryPaymentOrderParam payData, CounterInfo userInfo, CPQueryUserInfoParam param) {
		UserInfoFragmentFactory factory = new UserInfoFragmentFactory();
		factory.payData = payData;
		factory.counterInfo = userInfo;
		// Stored as BaseAuthParam, so getPayParam callers see only the base type.
		factory.payParam = param;
		return factory;
	}
}
