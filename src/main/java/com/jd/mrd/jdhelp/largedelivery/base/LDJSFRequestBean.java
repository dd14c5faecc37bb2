/*
 * Request bean for the app configuration JSF service: setCallBack wraps the caller's callback in
 * LDJSFHttpCallBack, and setBodyMap adds the service name, alias, app id and common parameters
 * before handing the map on. It also tags LoginKit's last login user id with the method of the
 * current request.
 */
package com.jd.mrd.jdhelp.largedelivery.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.largedelivery.utils.LargedeLiveryConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.security.sdk.LoginKit;

import java.util.HashMap;

/**
 *jsf网络请求
 */
public class LDJSFRequestBean extends BaseRequestBean
{
	public LDJSFRequestBean(Class<? extends LDJSFResponseJson> clazz)
	{
		super(clazz);
	}

	@Override
	public void setCallBack(IHttpCallBack callback)
	{
		this.callBack = new LDJSFHttpCallBack(callback);
		setShowLog(true);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap)
	{
		bodyMap.put("service",
				"com.jd.mrd.delivery.rpc.sdk.appConf.service.AppConfService");

		bodyMap.put("alias", LargedeLiveryConstants.getConfAppName());
		bodyMap.put("appId", BaseConstants.getAppId());
		// Added last, so a common parameter with the same key replaces the values put above.
		bodyMap.putAll(BaseConstants.getCommonParams());

		if( LoginKit.getLatestLoginUserId() != null && !"".equals(LoginKit.getLatestLoginUserId()) ){
			// An id with at least two full-width-colon parts is cut back to its first two, and the
			// current method is then appended. For example, "a：b：oldMethod" becomes "a：b" and then
			// "a：b：newMethod", so the suffix is replaced rather than growing with each request.
			String []dk = LoginKit.getLatestLoginUserId().split("：");
			if( dk.length >= 2 ){
				LoginKit.setLastLoginUserId( dk[0] + "：" + dk[1] );
			}
		}
		LoginKit.setLastLoginUserId(LoginKit.getLatestLoginUserId() + "：" + bodyMap.get("method"));

		super.setBodyMap(bodyMap);
	}
}
