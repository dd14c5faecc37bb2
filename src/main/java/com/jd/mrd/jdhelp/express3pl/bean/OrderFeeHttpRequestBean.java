package com.jd.mrd.jdhelp.express3pl.bean;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.mrdAndroidlogin.util.LoginUtils;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;

/**
 * Posts to the same gateway address as the other request beans, but unlike them no alias or appId
 * is added, and the body is just a copy of the map.
 */
public class OrderFeeHttpRequestBean<T> extends HttpRequestBean<T> implements IHttpParseObject<String> {

	public OrderFeeHttpRequestBean() {
		setUrl(BaseConstants.getRequestUrl());

		// Pin and ticket are read once here. A later login change does not reach an existing
		// request.
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("pin", LoginUtils.getLoginHelper(MrdApplication.getInstance()).getPin());
		hashMap.put("tgt", LoginUtils.getLoginHelper(MrdApplication.getInstance()).getA2());
		hashMap.put("accountSource", "jd");

		setHeaderMap(hashMap);

		NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
		setParseObject(this);
	}
	
	@Override
	public void setBodyMap(HashMap<String, String> map) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.putAll(map);
		super.setBodyMap(hashMap);
	}

	 @Override public String parseObject(String s) {
		 return s;
	 }
}
