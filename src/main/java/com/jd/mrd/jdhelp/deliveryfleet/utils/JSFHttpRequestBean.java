/*
 * Builds the body map for a service request identified by an alias. It stores a wrapped form of
 * the caller's callback instead of the raw one.
 */
package com.jd.mrd.jdhelp.deliveryfleet.utils;

import com.jd.mrd.jdhelp.base.util.BaseConstants;
import com.jd.mrd.jdhelp.deliveryfleet.base.DeliveryFleetHttpCallBack;
import com.jd.mrd.jdhelp.deliveryfleet.bean.MsgResponseInfo;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.HashMap;

/**
 * jsf 服务请求封装，alias 由调用方指定（见 DeliveryFleetSendRequestControl.initJSFParam）
 */
public class JSFHttpRequestBean extends com.jd.mrd.jdhelp.base.bean.BaseRequestBean {

	public JSFHttpRequestBean(Class<? extends MsgResponseInfo> rClazz) {
		super(rClazz);
	}

	/**
	 * 使用指定的 alias 组装请求参数，公共参数最后放入
	 */
	public void setBodyMap(HashMap<String, String> maps, String alias) {
		HashMap<String, String> m = new HashMap<>();
		m.put("alias", alias);
		m.put("appId", BaseConstants.getAppId());
		// The order of the putAll calls sets which value wins. Caller entries overwrite alias and
		// appId, and the common params, added last, overwrite any caller key with the same name.
		m.putAll(maps);
		m.putAll(BaseConstants.getCommonParams());
		super.setBodyMap(m);
	}

	@SuppressWarnings ("rawtypes")
	@Override
	public void setCallBack(IHttpCallBack call) {
		// Stores a DeliveryFleetHttpCallBack built from the given callback rather than the
		// callback itself.
		this.callBack = new DeliveryFleetHttpCallBack(call);
	}
}
