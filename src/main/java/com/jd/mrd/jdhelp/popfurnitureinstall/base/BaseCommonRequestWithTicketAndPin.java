/*
 * Builds the request body like the common request bean, except that the extra parameters are the
 * ticket-and-pin set. It copies the caller's map, adds the app id, and tags the last-login user id
 * with the method name.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;

import java.util.HashMap;

public class BaseCommonRequestWithTicketAndPin extends BaseRequestBean {

	public BaseCommonRequestWithTicketAndPin(
			Class<? extends BusinessBean> clazz) {
		super(clazz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> paramMap) {
		HashMap<String, String> targetParam = new HashMap<>();
		targetParam.putAll(paramMap);
		targetParam.put("appId", BaseConstants.getAppId());
		// Put last, so ticket and pin values overwrite any caller key of the same name.
		targetParam.putAll(BaseConstants.getTicketAndPinParams());
		if (com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() != null && !"".equals(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId())) {
			String[] users = com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId().split("：");
			if(users.length>=2){
				com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(users[0] + "：" + users[1]);
			}
		}
		// Appends the method name after the id was cut to its first two segments, so "u：a：old"
		// ends as "u：a：m".
		com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() + "："
				+ targetParam.get("method"));
		super.setBodyMap(targetParam);
	}

}
