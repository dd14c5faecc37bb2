/*
 * Configures a network request for site features. The constructor points it at the base API URL,
 * sends the login parameters as headers, sets the loading dialog and registers itself as the
 * parser, so callers receive the raw response string. Every body map passed in is wrapped with the
 * service alias, the app id and the common header parameters before it is stored.
 */
package com.jd.mrd.jdhelp.function.site.sign.bean;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.function.site.bean.SiteConstants;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.bean.BaseRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.callback.ParseCallback;
import com.jd.mrd.common.log.Logger;
import com.jd.mrd.jdhelp.constant.ApiConstants;

import java.util.HashMap;

/**
 * 站点 网络请求
 */
public class SiteHttpRequestBean<T> extends BaseRequestBean<T> implements
		ParseCallback<String> {
	public SiteHttpRequestBean() {
		setUrl(ApiConstants.BASE_URL);
		// wsKey 为登录凭证，不写入日志
		Logger.log("TCHttpRequestBean", "==头信息==pin："
				+ JdHelpApp.getLoginParams().get("pin") + "===="
				+ "wsKey:***");
		setHeaderMap(JdHelpApp.getLoginParams());
		NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
		setParseObject(this);
	}

	@Override
	public String parseObject(String response) {
		return response;
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("alias", SiteConstants.SERVICE_ALIAS);
		map.put("appId", ApiConstants.APP_ID);
		// Order decides precedence because putAll overwrites. Caller keys replace alias and appId,
		// and common headers replace both. For example, a caller's appId wins over
		// ApiConstants.APP_ID unless getHeaders also holds appId. A null bodyMap makes putAll
		// throw.
		map.putAll(bodyMap);
		// 公用头参
		map.putAll(JdHelpApp.getHeaders());
		super.setBodyMap(map);
	}
}
