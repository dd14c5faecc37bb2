/*
 * Builds a POST gateway call whose body names a service, a method and a JSON-array param, plus
 * alias, appId and the app headers; login parameters go out as HTTP headers. setCallBack wraps
 * every callback in HttpCallBackBase. parseObject unwraps the gateway's WGResponse into a
 * ResponseBean whose data is decoded into the business class given at construction. putBody packs
 * object params and hands them on to setBodyMap.
 */
package com.jd.mrd.jdhelp.function.tc.bean;

import com.jd.mrd.jdhelp.base.bean.ResponseBean;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.jd.mrd.jdhelp.JdHelpApp;
import com.jd.mrd.jdhelp.constant.ApiConstants;
import com.jd.mrd.jdhelp.function.installAndrepair.base.TypeReferenceHolder;
import com.jd.mrd.jdhelp.function.installAndrepair.bean.WGResponse;
import com.jd.mrd.jdhelp.function.installAndrepair.config.InstallRepairConfig;
import com.jd.mrd.jdhelp.util.JsonUtil;
import com.jd.mrd.jdhelp.util.PreferenceHelper;
import com.jd.mrd.network_common.callback.HttpCallback;
import com.jd.mrd.network_common.callback.ResponseParser;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.request.BaseHttpRequest;

import java.util.HashMap;

public class RequestBean extends BaseHttpRequest<String>
		implements ResponseParser<ResponseBean<BusinessBean>> {

	private Class<? extends BusinessBean> rClazz;

	public RequestBean(Class<? extends BusinessBean> paramClass) {
		setMethod(NetworkConstant.HttpMethod.POST);
		setType(101);
		setUrl(InstallRepairConfig.getUrl());
		setHeaderMap(JdHelpApp.getLoginParams());
		typeReference = new TypeReferenceHolder<String>() {
		};
		// Installs a wrapper around a null callback so a callback object exists before the caller
		// supplies one.
		setCallBack(null);
		this.rClazz = paramClass;
		setShowLog(PreferenceHelper.isShowLog());
		setParseObject(this);


	}

	public void setCallBack(HttpCallback paramPCallBack) {
		super.setCallBack(new HttpCallBackBase(paramPCallBack));
	}

	/**
	 * Removes service, method and param from the caller's map, so that map is changed, and drops
	 * any other keys. The param object becomes a one-element JSON array, so {"a":1} is sent as
	 * [{"a":1}].
	 */
	public void putBody(HashMap<String, Object> paramHashMap) {
		HashMap localHashMap = new HashMap();
		localHashMap.put("service", (String)paramHashMap.remove("service"));
		localHashMap.put("method", (String)paramHashMap.remove("method"));

		JSONArray localJSONArray = new JSONArray();
		localJSONArray.add(paramHashMap.remove("param"));
		localHashMap.put("param", localJSONArray.toString());

		setBodyMap(localHashMap);
	}

	/**
	 * Only service, method and param are taken, each removed from the caller's map. Alias and
	 * appId come from constants, and headers are added last so they win on a clash.
	 */
	public void setBodyMap(HashMap<String, String> paramHashMap) {
		HashMap localHashMap = new HashMap();
		localHashMap.put("service", paramHashMap.remove("service"));
		localHashMap.put("alias",  TcConstants.getAlias());
		localHashMap.put("method", paramHashMap.remove("method"));
		localHashMap.put("appId", ApiConstants.APP_ID);
		localHashMap.put("param", paramHashMap.remove("param"));
		Log.i("info", getTag() + "========" + (String)localHashMap.get("param"));
		localHashMap.putAll(JdHelpApp.getHeaders());
		super.setBodyMap(localHashMap);
	}

	public ResponseBean<BusinessBean> parseObject(String paramString) {
		ResponseBean localObject2Time = new ResponseBean();
		WGResponse localWGResponse = (WGResponse)JsonUtil.fromJson(paramString,
				WGResponse.class);
		localObject2Time.setCode(localWGResponse.getCode());
		localObject2Time.setMsg(localWGResponse.getMsg());
		BusinessBean localbusinessBean = (BusinessBean) JsonUtil.fromJson(
				localWGResponse.getData(), this.rClazz);
		localObject2Time.setData(localbusinessBean);
		localObject2Time.setMsgCode(localWGResponse.getMsgCode());
		return localObject2Time;
	}
}
