/*
 * Builds the request body for a service call. putBody gathers service, method and alias, and
 * serializes the call arguments into "param". setBodyMap then repacks these with the app id and
 * common parameters for the base class. setCallBack wraps the callback with the current success
 * code, so setSuccessCode must come first.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.bean;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

public class InstallRequestBean extends BaseRequestBean {

	private int successCode = 0;

	public InstallRequestBean(Class<? extends BusinessBean> mClassType) {
		super(mClassType);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {

		HashMap<String, String> hashMap = new HashMap<>();

		// remove yields null for an absent key, so a missing alias is stored as null, and any
		// other keys in the input map are dropped.
		hashMap.put("service", bodyMap.remove("service"));
		hashMap.put("alias", bodyMap.remove("alias"));
		hashMap.put("method", bodyMap.remove("method"));
		hashMap.put("appId", BaseConstants.getAppId());
		hashMap.put("param", bodyMap.remove("param"));

		// Common parameters are added last, so one sharing a key overwrites the value above.
		hashMap.putAll(BaseConstants.getCommonParams());

		super.setBodyMap(hashMap);
	}

	public void putBody(HashMap<String, String> data, Object... params) {
		HashMap<String, String> hashMap = new HashMap<>();

		hashMap.put("service", data.remove("service"));
		hashMap.put("method", data.remove("method"));
		hashMap.put("alias", data.remove("alias"));

		JSONArray array = new JSONArray();

		// Each argument becomes one array element in order, and calling with no arguments yields
		// "[]".
		for (Object param : params) {
			array.add(param);
		}

		hashMap.put("param", array.toString());

		setBodyMap(hashMap);
	}

	/**
	 * 获取成功码
	 */
	public int getSuccessCode() {
		return successCode;
	}

	/**
	 * 设置成功码
	 */
	public void setSuccessCode(int successCode) {
		this.successCode = successCode;
	}

	@Override
	public void setCallBack(IHttpCallBack i) {
		// The success code is copied now, so later setSuccessCode calls do not affect this
		// callback.
		callBack = new InstallHttpCallBack(i, successCode);
	}

}
