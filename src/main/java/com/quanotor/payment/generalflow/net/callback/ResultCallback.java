/*
 * Empty hooks for a cashier call's stages. Cashier calls them, and subclasses override only the
 * outcomes they handle, such as onVerifyFailure for a risk-control reply.
 */
package com.quanotor.payment.generalflow.net.callback;

import com.quanotor.payment.generalflow.counter.entity.ControlInfo;
import com.quanotor.payment.generalflow.net.response.JdpayResponse;

/**
 * 收银台接口回调：成功、风控校验失败、失败、结束
 */
public class ResultCallback {
	public void onStart() {
	}

	public void onSuccess(JdpayResponse response) {
	}

	public void onVerifyFailure(String title, ControlInfo controlInfo) {
	}

	public void onFailure(String code, String msg) {
	}

	public void onFinish() {
	}
}
