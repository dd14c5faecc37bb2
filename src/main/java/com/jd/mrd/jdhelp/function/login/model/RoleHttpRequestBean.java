/*
 * Builds a request to the address held in RoleConstants.URL_ROLE_STRING, sending JdHelpApp.wsKey
 * under the tgt header. It registers itself as the parser, so the reply body comes back unchanged
 * as a String.
 */
package com.jd.mrd.jdhelp.function.login.model;

import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.parse.ObjectParser;

import java.util.HashMap;

public class RoleHttpRequestBean<T> extends HttpRequestBean<T> implements ObjectParser<String> {
	public RoleHttpRequestBean() {
		// The URL is read when the bean is built, so changing URL_ROLE_STRING only affects beans
		// built afterwards.
		setUrl(RoleConstants.URL_ROLE_STRING);
		HashMap<String, String> heardMap = new HashMap();
		heardMap.put("tgt", JdHelpApp.wsKey);
		setHeaderMap(heardMap);
		NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
		setParseObject(this);
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		// Copies the caller's map, so later edits to that map leave this body as it was; a null
		// map throws in putAll.
		HashMap<String, String> map = new HashMap();
		map.putAll(bodyMap);
		super.setBodyMap(map);
	}

	@Override
	public String parseObject(String bean) {
		return bean;
	}
}
