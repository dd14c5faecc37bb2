/*
 * Request base that builds the site request body and installs SiteNewHttpCallBack for result
 * checking. Callers pass only their own parameters; the environment alias, app id and common
 * fields are added here.
 */
package com.jd.mrd.jdhelp.site.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.site.bean.MsgResponseInfo;
import com.jd.mrd.jdhelp.site.utils.SiteConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class SiteNewRequestBean<T> extends BaseRequestBean {

	public SiteNewRequestBean(
			Class<? extends MsgResponseInfo> classParameterType) {
		super(classParameterType);
	}

	@Override
	public void setBodyMap(HashMap<String, String> hashMap) {
		// A new map is built, so the caller's map is read but not changed.
		HashMap<String, String> top_hashMap = new HashMap<String, String>();
		top_hashMap.put("alias", SiteConstants.getEnvironmentName());
		top_hashMap.put("appId", BaseConstants.getAppId());
		// Later puts overwrite earlier ones: a caller-supplied alias or appId replaces the
		// defaults above.
		top_hashMap.putAll(hashMap);
		// Added last, so any key in the common body map wins over the caller's value for the same
		// key.
		top_hashMap.putAll(BaseConstants.getCommonBodyMap());
		super.setBodyMap(top_hashMap);
	}

	@Override
	public void setCallBack(IHttpCallBack callBack) {
		// Wraps the listener so that it only sees data whose stateCode is 0 as success.
		this.callBack = new SiteNewHttpCallBack(callBack);
	}

}
