/*
 * Builds a POST to the shared gateway whose body gets the express alias and appId as defaults plus
 * the common parameters. Its parser hands back the raw response text for callers to decode.
 */
package com.jd.mrd.jdhelp.express3pl.bean;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.express3pl.util.Express3plConstants;
import com.jd.mrd.network_common.Interface.IHttpParseObject;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.view.CommonLoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Set up like EsignHttpRequestBean, except that the alias comes from
 * Express3plConstants.getExpressAlias() instead of getEsignAlias().
 */
public class ExpressHttpRequestBean<T> extends HttpRequestBean<T> implements IHttpParseObject<String> {

	public ExpressHttpRequestBean() {
		setUrl(BaseConstants.getRequestUrl());
		setMethod(NetworkConstant.HttpMethod.POST);
		setType(101);
		setUrl(BaseConstants.getRequestUrl());
		setHeaderMap(BaseConstants.getHeaderMap());
		setShowLog(CommonBase.isDevelopMode());
		// The dialog is set through a static call on NetworkConstant rather than on this bean, so
		// each construction sets it again.
		NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
		setParseObject(this);
	}
	
	@Override
	public void setBodyMap(HashMap<String, String> map) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("alias", Express3plConstants.getExpressAlias());
		hashMap.put("appId", BaseConstants.getAppId());
		// Caller entries replace alias and appId. Entries from BaseConstants.getCommonParams() are
		// merged last and win.
		hashMap.putAll(map);
		hashMap.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(hashMap);
	}

	/**
	 * Plain Map overload that copies into a HashMap. The copy's static type makes the call resolve
	 * to the HashMap override above, so the same merging applies.
	 */
	public void setBodyMap(Map<String, String> map) {
		setBodyMap(new HashMap<String, String>(map));
	}

	
	 @Override public String parseObject(String s) {
		 return s;
	 }
}
