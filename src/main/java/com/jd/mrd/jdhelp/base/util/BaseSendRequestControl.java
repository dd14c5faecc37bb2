/*
 * Sends the main framework's own gateway calls through one private send helper. Each public method
 * packs its arguments into a JSON array. send puts that array into a form body with service,
 * alias, method and app id, adds the common body parameters, and starts the request with
 * BaseManagment.perHttpRequest. The method name serves as the tag, and a result class is passed to
 * BaseRequestBean, with null for the driver and task-count calls.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.mrd.jdhelp.base.bean.AuthorityVO;
import com.jd.mrd.jdhelp.base.bean.BaseRequestBean;
import com.jd.mrd.jdhelp.base.bean.BusinessBean;
import com.jd.mrd.jdhelp.base.bean.DownloadVO;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;

import java.util.HashMap;

/**
 * 主框架自己的网关请求：账号权限、升级检查、承运商司机信息、未完成任务数。
 * 请求体为 service、alias、method、appId、param（JSON 数组）加公共参数；
 * 回调的 tag 以 method 结尾，调用方用 endsWith(method) 区分。
 */
public class BaseSendRequestControl {

	public static final String SERVICE = "com.jd.mrd.jdhelp.base.service.JdHelpBaseService";

	public static final String METHOD_AUTHORITY = "getAuthorityByAccountCodeNew";
	public static final String METHOD_CHECK_UPDATE = "checkUpdate";
	public static final String METHOD_CARRIER_DRIVER = "getCarrierDriverInfo";
	public static final String METHOD_UNFINISHED_TASK_COUNT = "getUnfinishedTaskCount";

	private static void send(Context context, IHttpCallBack callBack, String method, JSONArray params,
			Class<? extends BusinessBean> resultClass, boolean showDialog) {
		BaseRequestBean requestBean = new BaseRequestBean(resultClass);
		HashMap<String, String> body = new HashMap<String, String>();
		body.put("service", SERVICE);
		body.put("alias", BaseConstants.getAlias());
		body.put("method", method);
		body.put("appId", BaseConstants.getAppId());
		// param is sent as JSON text; for example, requestAuthority("a1") sends ["a1"].
		body.put("param", params.toJSONString());
		// Added last; their keys (pin, jdAccount and client) do not clash with the five keys set
		// above.
		body.putAll(BaseConstants.getCommonBodyParams());
		requestBean.setBodyMap(body);
		// The tag is the bare method name.
		requestBean.setTag(method);
		requestBean.setShowDialog(showDialog);
		requestBean.setCallBack(callBack);
		BaseManagment.perHttpRequest(requestBean, context);
	}

	/**
	 * 查询账号的权限（各业务菜单），结果为 AuthorityVO
	 */
	public static void requestAuthority(String accountCode, Context context, IHttpCallBack callBack, boolean showDialog) {
		JSONArray params = new JSONArray();
		params.add(accountCode);
		send(context, callBack, METHOD_AUTHORITY, params, AuthorityVO.class, showDialog);
	}

	/**
	 * 同 requestAuthority，参数顺序不同
	 */
	public static void getAuthorityByAccountCode(String accountCode, IHttpCallBack callBack, Context context, boolean showDialog) {
		// Sends the same request as requestAuthority, with the arguments reordered.
		requestAuthority(accountCode, context, callBack, showDialog);
	}

	/**
	 * 升级检查，结果为 DownloadVO。isStrict 为 true 时显示加载框
	 */
	public static void checkUpdate(IHttpCallBack callBack, Context context, boolean isStrict) {
		JSONObject param = new JSONObject();
		// Package name, version code, version name and client type go as one object inside the
		// param array.
		param.put("packageName", context.getPackageName());
		param.put("versionCode", PackageUtil.getVersionCode(context));
		param.put("versionName", PackageUtil.getVersionName(context));
		param.put("client", "android");
		JSONArray params = new JSONArray();
		params.add(param);
		// isStrict doubles as the show-dialog flag.
		send(context, callBack, METHOD_CHECK_UPDATE, params, DownloadVO.class, isStrict);
	}

	/**
	 * 查询承运商司机信息（结果不解析，原样交给回调）
	 */
	public static void sendRequest(String driverCode, String authorityId, int carrierType, IHttpCallBack callBack, Context context) {
		JSONObject param = new JSONObject();
		param.put("driverCode", driverCode);
		param.put("authorityId", authorityId);
		param.put("carrierType", carrierType);
		JSONArray params = new JSONArray();
		params.add(param);
		// No result class and no loading dialog for this call.
		send(context, callBack, METHOD_CARRIER_DRIVER, params, null, false);
	}

	/**
	 * 查询账号在站点下未完成的任务数（结果不解析，原样交给回调）
	 */
	public static void requestUnfinishedTaskCount(String account, String type, int siteCode, IHttpCallBack callBack, Context context) {
		JSONObject param = new JSONObject();
		param.put("account", account);
		param.put("type", type);
		param.put("siteCode", siteCode);
		JSONArray params = new JSONArray();
		params.add(param);
		// Like the driver query, this sends no result class and shows no dialog.
		send(context, callBack, METHOD_UNFINISHED_TASK_COUNT, params, null, false);
	}
}
