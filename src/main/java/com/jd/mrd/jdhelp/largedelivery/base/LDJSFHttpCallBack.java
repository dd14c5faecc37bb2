/*
 * Unwraps the results of JSF service calls in two steps: the outer ResponseBean must have code 0,
 * and then the inner LDJSFResponseJson code decides the outcome. Code 0 passes the inner object to
 * the wrapped callback, and code 4 reports that no data was found. Any other inner code, a
 * non-zero outer code or a network error reports a generic retry message through
 * onFailureCallBack.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.HttpCallBackBase;
import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * jsf服务返回结果处理
 */
public class LDJSFHttpCallBack extends HttpCallBackBase
{
	public LDJSFHttpCallBack(IHttpCallBack callback)
	{
		super(callback);
	}

	@Override
	public <T> void onSuccessCallBack(T results, String method)
	{

		// A null callback or a null result is dropped with no callback at all.
		if (callback != null && results != null)
		{
			ResponseBean responseBean = (ResponseBean) results;
			if (responseBean.getCode() == 0)
			{
				LDJSFResponseJson response = (LDJSFResponseJson) responseBean
						.getData();
				LDJSFResponseJson ser = response;
				{
					switch (ser.getCode())
					{
						case 0:
							callback.onSuccessCallBack(responseBean.getData(),
									method);
							break;
						case 4:
							onFailureCallBack("请求成功,该用户没有查询到数据",method);
							break;
						default:
							onFailureCallBack(
									"请求服务器失败,请稍后再试", method);
							break;
					}
				}
			}
			else
			{
				onFailureCallBack(
						"请求服务器失败,请稍后再试",method);
			}
		}
	}

	@Override
	public void onError(NetworkError error, String tag, String method)
	{
		onFailureCallBack(
				"请求服务器失败,请稍后再试",method);
	}
}
