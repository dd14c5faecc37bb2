/*
 * Turns a raw server response into success or failure for a wrapped callback. Only an outer code
 * of 0 plus business data whose state code equals successCode reaches the wrapped success handler,
 * and it receives just the data. Every other case goes to onFailureCallBack with a message.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

public class InstallHttpCallBack extends HttpCallBackBase {

	private int successCode = 0;

	public InstallHttpCallBack(IHttpCallBack iHttpCallBack) {
		super(iHttpCallBack);
	}

	public InstallHttpCallBack(IHttpCallBack iHttpCallBack, int successCode) {
		super(iHttpCallBack);
		this.successCode = successCode;
	}

	@Override
	public <T> void onSuccessCallBack(T response, String tag) {

		// A null wrapped callback or null response makes this a silent no-op.
		if (callback != null && response != null) {

			ResponseBean<BusinessBean> bean = (ResponseBean<BusinessBean>) response;
			if (bean.getCode() == 0) {
				if (bean.getData() != null
						&& bean.getData().getStateCode() == successCode) {
					callback.onSuccessCallBack(bean.getData(), tag);
				} else {
					// The business data's message is preferred, and the outer message is used only
					// when data is null.
					onFailureCallBack(bean.getData() != null ? bean.getData()
							.getMsg() : bean.getMsg(), tag);
				}

			} else {
				onFailureCallBack(((ResponseBean) response).getMsg(), tag);
			}
		}

	}
}
