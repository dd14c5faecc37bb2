/*
 * Request bean that adds the app id and the shared common parameters to the caller's parameters.
 * It also tags the last-login user id with the request's method name, then hands the map to the
 * parent.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;

import java.util.HashMap;

public class BaseCommonRequestBean extends BaseRequestBean {

	public BaseCommonRequestBean(Class<? extends BusinessBean> clazz) {
		super(clazz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> paramMap) {
		HashMap<String, String> targetParam = new HashMap<>();
		targetParam.putAll(paramMap);
		targetParam.put("appId", BaseConstants.getAppId());
		// Added after the caller's map, so a common parameter overwrites a caller key of the same
		// name.
		targetParam.putAll(BaseConstants.getCommonParams());
		if (com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() != null && !"".equals(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId())) {
			String[] users = com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId().split("：");

			if(users.length>=2){
				// Keeps only the first two full-width-colon segments, so "u：a：old" becomes "u：a",
				// and then "u：a：m" once the current method m is appended below.
				com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(users[0] + "：" + users[1]);
			}
		}
		com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() + "："
				+ targetParam.get("method"));
		super.setBodyMap(targetParam);
	}

}
