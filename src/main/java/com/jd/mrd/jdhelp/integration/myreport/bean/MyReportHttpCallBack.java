/*
 * Wraps an IHttpCallBack so that report requests hand their callers only the data payload of a
 * successful ResponseBean and turn anything else into a failure.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

/**
 * 我的报表返回值封装
 */
public class MyReportHttpCallBack extends HttpCallBackBase {

	public MyReportHttpCallBack(IHttpCallBack httpCallBack) {
		super(httpCallBack);
	}

	@Override
	public <T> void onSuccessCallBack(T object, String methodTag) {
		if (callback != null && object != null) {
			ResponseBean baseBean = (ResponseBean) object;
			// 以下为普通请求结果封装
			if (baseBean.getCode() == 0) {
				if (baseBean.getData() != null) {
					callback.onSuccessCallBack(baseBean.getData(), methodTag);
				} else {
					onFailureCallBack(baseBean.getMsg(), methodTag);
				}
			} else {
				onFailureCallBack(baseBean.getMsg(), methodTag);
			}
		}

	}
}
