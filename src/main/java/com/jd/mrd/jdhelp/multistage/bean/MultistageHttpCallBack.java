/*
 * Filters multistage responses before they reach the caller's callback. A transport-level
 * ResponseBean with code 0 is unwrapped, and the result code of its BaseResponseJson decides
 * whether the caller gets success with the data, a failure message, or nothing.
 */
package com.jd.mrd.jdhelp.multistage.bean;

import com.jd.mrd.jdhelp.http.BaseResponseJson;
import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class MultistageHttpCallBack extends HttpCallBackBase {
	public MultistageHttpCallBack(IHttpCallBack callBack) {
		super(callBack);
	}

	@Override
	public <T> void onSuccessCallBack(T t, String apiName) {
		if (callback == null || t == null) {
			return;
		}
		ResponseBean responseBean = (ResponseBean) t;
		if (responseBean.getCode().intValue() == 0) {
			// Expects the data to be a BaseResponseJson; any other type makes this cast throw
			// ClassCastException.
			BaseResponseJson baseResponseJson = (BaseResponseJson) responseBean.getData();
			int resultCode = baseResponseJson.getResultCode();
			switch (resultCode) {
				case 1:
					callback.onSuccessCallBack(responseBean.getData(), apiName);
					break;
				case -3:
					// 不回调
					break;
				default:
					// Any result code other than 1 or -3 becomes a failure, using the server's own
					// error message.
					onFailureCallBack(baseResponseJson.getErrorMessage(), apiName);
					break;
			}
		} else {
			onFailureCallBack(responseBean.getMsg(), apiName);
		}
	}
}
