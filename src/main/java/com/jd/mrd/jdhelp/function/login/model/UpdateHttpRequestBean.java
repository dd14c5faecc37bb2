/*
 * Builds a request to the upgrade address, the same value as RoleConstants.URL_ROLE_UPDATE_STRING,
 * and sets the shared loading dialog. Unlike the role request, it adds no header and no parser.
 */
package com.jd.mrd.jdhelp.function.login.model;

import com.jd.mrd.network_common.view.CommonLoadingDialog;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;

import java.util.HashMap;

public class UpdateHttpRequestBean<T> extends HttpRequestBean<T> {
	public UpdateHttpRequestBean() {
		setUrl("http://updates.example/download/upgradeClient");
		NetworkConstant.setDialog(CommonLoadingDialog.getInstanceDialog());
	}

	@Override
	public void setBodyMap(HashMap<String, String> bodyMap) {
		// Copies the given map before passing it on, so the caller's later edits leave the body
		// unchanged.
		HashMap<String, String> map = new HashMap();
		map.putAll(bodyMap);
		super.setBodyMap(map);
	}
}
