/*
 * Builds report request bodies by merging fixed fields with the caller's parameters, and wraps the
 * caller's callback in MyReportHttpCallBack. The merge order is alias and appId first, then the
 * caller's map, then the common params. Because later puts overwrite earlier ones, a caller key
 * can replace alias or appId, and a common param replaces any caller key of the same name.
 */
package com.jd.mrd.jdhelp.integration.myreport.bean;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.integration.util.IntegrationConfig;
import com.jd.mrd.jdhelp.integration.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的报表参数封装
 */
public class MyReportRequestBean extends BaseRequestBean {

	public MyReportRequestBean(Class<? extends MsgResponseInfo> responseInfo) {
		super(responseInfo);
	}

	@Override
	public void setBodyMap(HashMap<String, String> map) {
		// 可按照需求添加公共参数
		HashMap<String, String> bodyMap = new HashMap<String, String>();
		bodyMap.put("alias",
				IntegrationConfig.getEclpVersion());
		bodyMap.put("appId",
				BaseConstants.getAppId());
		bodyMap.putAll(map);
		bodyMap.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(bodyMap);

	}

	/**
	 * Object-valued overload: after the same merge, each value becomes String.valueOf(value), e.g.
	 * Integer 5 becomes "5", while a null value stays null instead of becoming the text "null".
	 */
	public void setBodyMap(Map<String, Object> map) {
		// 可按照需求添加公共参数
		Map<String, Object> bodyMap = new HashMap<String, Object>();
		bodyMap.put("alias",
				IntegrationConfig.getEclpVersion());
		bodyMap.put("appId",
				BaseConstants.getAppId());
		bodyMap.putAll(map);
		bodyMap.putAll(BaseConstants.getCommonParams());
		HashMap<String, String> stringMap = new HashMap<String, String>();
		for (Map.Entry<String, Object> entry : bodyMap.entrySet()) {
			Object value = entry.getValue();
			stringMap.put(entry.getKey(), value == null ? null : String.valueOf(value));
		}
		super.setBodyMap(stringMap);
	}

	/**
	 * 添加自定义的返回值封装
	 */
	@Override
	public void setCallBack(IHttpCallBack callBack) {
		// The wrapper unwraps ResponseBean, so the caller's success callback receives the data
		// payload alone.
		this.callBack = new MyReportHttpCallBack(callBack);
	}
}
