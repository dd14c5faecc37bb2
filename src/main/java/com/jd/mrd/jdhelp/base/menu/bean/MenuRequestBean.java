/*
 * Builds the body of a menu request from a caller's map. It moves service, method, alias and param
 * into a new map, then adds the app id and the shared common parameters. putBody packs param into
 * a JSON array and then runs the result through setBodyMap.
 */
package com.jd.mrd.jdhelp.base.menu.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;

import java.util.HashMap;

/**
 * 
 * @ClassName: MenuRequestBean
 * @Description: menu请求的基类
 */
public class MenuRequestBean extends BaseRequestBean {

	public MenuRequestBean(Class<? extends BusinessBean> parse) {
		super(parse);
	}

	public void setBodyMap(HashMap<String, String> bodyMap) {
		HashMap<String, String> realBodyMap = new HashMap<String, String>();
		// Keys are removed from the caller's map, so that map is changed, and any keys other than
		// these four are not copied.
		realBodyMap.put("service", bodyMap.remove("service"));
		String lc = bodyMap.remove("alias");
		if (!TextUtils.isEmpty(lc))
			realBodyMap.put("alias", lc);
		else {
			// A missing or empty alias falls back to the configured default.
			realBodyMap.put("alias", BaseConstants.getAlias());
		}
		realBodyMap.put("method", bodyMap.remove("method"));
		realBodyMap.put("appId", BaseConstants.getAppId());
		realBodyMap.put("param", bodyMap.remove("param"));
		// Common parameters go in last, so a common key with the same name replaces the value set
		// above.
		realBodyMap.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(realBodyMap);
	}

	public void putBody(HashMap<String, Object> bodyMap) {
		HashMap<String, String> realBodyMap = new HashMap<String, String>();
		realBodyMap.put("service", (String) bodyMap.remove("service"));
		realBodyMap.put("method", (String) bodyMap.remove("method"));

		String lc = null;

		try {
			// remove runs before the cast, so a non-String alias is dropped, the exception is
			// printed, and the default alias is used.
			lc = (String) bodyMap.remove("alias");
		} catch (Exception ex) {
			ThrowableExtension.printStackTrace(ex);
		}

		if (!TextUtils.isEmpty(lc))
			realBodyMap.put("alias", lc);
		else {
			realBodyMap.put("alias", BaseConstants.getAlias());
		}

		JSONArray params = new JSONArray();
		params.add(bodyMap.remove("param"));
		// For example, a param value of {"a":1} becomes the string [{"a":1}].
		realBodyMap.put("param", params.toString());
		// This calls the overriding setBodyMap above, which copies these entries again and adds
		// appId and the common parameters.
		setBodyMap(realBodyMap);
	}

}
