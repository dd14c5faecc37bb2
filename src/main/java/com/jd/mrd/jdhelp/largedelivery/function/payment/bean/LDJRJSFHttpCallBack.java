/*
 * Wraps a caller's IHttpCallBack for payment gateway requests, unwrapping ResponseBean results and
 * keeping the session key fresh. A response with code 0 passes its data to the wrapped callback.
 * Any other code, and any network error, goes through onFailureCallBack with a fixed retry
 * message. For the six payment methods recognised by name suffix, a success asks the gateway for a
 * new session key and a failure counts down the stored key use count.
 */
package com.jd.mrd.jdhelp.largedelivery.function.payment.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.largedelivery.utils.GatewayUtils;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiverySentRequestControl;
import com.jd.mrd.jdhelp.largedelivery.utils.UserInfoUtil;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 大件收款网络请求返回结果处理
 */
public class LDJRJSFHttpCallBack extends HttpCallBackBase {

	public LDJRJSFHttpCallBack(IHttpCallBack callBack) {
		super(callBack);
	}

	@Override
	public <T> void onSuccessCallBack(T info, String method) {
		// A null wrapped callback or null result is dropped silently, with no key refresh and no
		// failure report.
		if (callback == null || info == null) {
			return;
		}
		getNewSessionKey(method);
		ResponseBean responseBean = (ResponseBean) info;
		if (responseBean.getCode() == 0) {
			callback.onSuccessCallBack(responseBean.getData(), method);
		} else {
			// A non-zero code arrives here after the key refresh above. So the same response both
			// requests a new key and decrements the use count.
			onFailureCallBack("请求服务器失败,请稍后再试", method);
		}

	}

	@Override
	public void onFailureCallBack(String message, String method) {
		super.onFailureCallBack(message, method);
		delKeyCount(method);
	}

	// 检查newsessionkey
	private void getNewSessionKey(String method) {
		// Suffix matching lets the method name carry any prefix before these names.
		if (method.endsWith("queryOrder")
				|| method.endsWith("paymentConfirm")
				|| method.endsWith("queryOrderPayInfo")
				|| method.endsWith("createOrder")
				|| method.endsWith("createQrOrder")
				|| method.endsWith("queryPayInfo")) {
			// 重新获取newsessionkey
			GatewayUtils.requestGatewayKey(
					UserInfoUtil.getNewSessionKeyUrl(), 3, null, null);
		}
	}

	/**
	 * Decrements the stored use count and fetches a new session key when the count reaches 0 or
	 * below, or when the stored key pin no longer matches CommonBase.getInterfaceParam(). For
	 * example, a count of 1 becomes 0, starts a fetch and stores 0. The decremented value is saved
	 * even when a fetch is started.
	 */
	private void delKeyCount(String method) {
		if (method.endsWith("queryOrder")
				|| method.endsWith("paymentConfirm")
				|| method.endsWith("queryOrderPayInfo")
				|| method.endsWith("createOrder")
				|| method.endsWith("createQrOrder")
				|| method.endsWith("queryPayInfo")) {
			// 减去一个次数
			int keyUseTimes = UserInfoUtil.getKeyUseTimes();
			keyUseTimes--;
			if (keyUseTimes <= 0
					|| !UserInfoUtil.getMyKeyPin().equals(
							CommonBase.getInterfaceParam())) {
				LargedeLiverySentRequestControl.fetchSessionKey(
						MrdApplication.getInstance(), 3);
			}
			UserInfoUtil.setKeyUseTimes(keyUseTimes);
		}
	}

	@Override
	public void onError(NetworkError networkError, String errorMsg, String method) {
		onFailureCallBack("请求服务器失败,请稍后再试", method);
	}
}
