/*
 * Builds request bodies with service, alias, method and param keys. The Map<String, Object>
 * overload turns a map of arguments into a JSON array for param, then calls the HashMap overload.
 * That overload takes only service, method and param from its map, and adds the app code as alias,
 * the app id and the common parameters. It then tags the login user id with the method and passes
 * the result to the parent.
 */
package com.jd.mrd.jdhelp.popfurnitureinstall.base;

import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.base.util.CommonBase;
import com.jd.mrd.jdhelp.base.util.CommonUtil;
import com.jd.mrd.jdhelp.popfurnitureinstall.utils.PopfurnitureInstallConstants;
import com.jd.mrd.mrdframework.core.MrdApplication;
import com.jd.mrd.network_common.util.MyJSONUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PopFurnitureInstalledRequestBean<T extends BusinessBean> extends BaseRequestBean {

	public PopFurnitureInstalledRequestBean(Class<? extends BusinessBean> clazz) {
		super(clazz);
	}

	@Override
	public void setBodyMap(HashMap<String, String> paramMap) {
		HashMap<String, String> targetParam = new HashMap<>();
		// remove takes these keys out of the caller's map; any key other than service, method and
		// param is not copied into the body.
		targetParam.put("service", paramMap.remove("service"));
		targetParam.put("alias", PopfurnitureInstallConstants.getAppCode());
		targetParam.put("method", paramMap.remove("method"));
		targetParam.put("appId", BaseConstants.getAppId());
		// The send methods hand in their map raw, so "param" may be a list or a map: those go as JSON.
		Object param = ((HashMap) paramMap).remove("param");
		// A null param stays null, and a String is used as is.
		targetParam.put("param", param == null || param instanceof String ? (String) param : MyJSONUtil.toJSONString(param));
		targetParam.putAll(BaseConstants.getCommonParams());
		if (com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() != null && !"".equals(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId())) {
			String[] users = com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId().split("：");
			if(users.length>=2){
				com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(users[0] + "：" + users[1]);
			}
		}
		com.jd.mrd.security.sdk.LoginKit.setLastLoginUserId(com.jd.mrd.security.sdk.LoginKit.getLatestLoginUserId() + "："
				+ targetParam.get("method"));
		super.setBodyMap(targetParam);
	}

	public void setBodyMap(Map<String, Object> bodyMap) {
		ArrayList<Object> objects = new ArrayList<Object>();
		HashMap<String, String> params = new HashMap<String, String>();
		String method = (String) bodyMap.remove("method");
		params.put("method", method);
		String service = (String) bodyMap.remove("service");
		params.put("service", service);
		// The order of arguments in the array follows the iteration order of the map passed in, so
		// a caller that needs a fixed order must pass an ordered map.
		for (Map.Entry<String, Object> entry : bodyMap.entrySet()) {
			objects.add(entry.getValue());
		}
		objects.add(CommonUtil.getClientInfo(MrdApplication.getInstance()));
		objects.add(CommonBase.getAppUsername());
		String param = MyJSONUtil.toJSONString(objects);
		// For {method: "m", service: "s", a: 1} this gives param as the JSON array [1, client
		// info, user name], with method and service kept as separate keys.
		params.put("param", param);
		// This resolves to the HashMap<String, String> overload because params has exactly that
		// type.
		setBodyMap(params);
	}

}
