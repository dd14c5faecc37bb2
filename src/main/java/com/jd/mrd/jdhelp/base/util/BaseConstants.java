/*
 * Static holder for gateway settings and login parameters. The URL and app id getters delegate to
 * ApiConstants. Login parameters live in an in-memory map guarded by the class lock;
 * setLoginParams replaces that map and persists it as a JSON string, and getLoginParams loads it
 * lazily from preferences on first use. The other accessors build on a fresh copy of that map,
 * adding app id and client for headers, or pin, account and client for body parameters.
 */
package com.jd.mrd.jdhelp.base.util;

import android.content.SharedPreferences;

import com.jd.mrd.jdhelp.constant.ApiConstants;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 网关请求的公共部分：请求地址、应用标识、登录后得到的 pin 与 wsKey（A2），
 * 以及由它们组成的请求头和公共业务参数。
 * 登录参数由 setLoginParams 存入（同时写入偏好设置，进程重启后仍可用）。
 * 所有返回 Map 的方法都返回新的副本，调用方可以随意修改。
 */
public class BaseConstants {

	/**
	 * Preference key for the JSON text of the saved login parameters.
	 */
	private static final String PREF_LOGIN_PARAMS = "login_params";

	/**
	 * Null until it is set or first loaded; after that it is only replaced as a whole, never
	 * changed in place, and it is only touched under the class lock.
	 */
	private static HashMap<String, String> loginParams;

	/**
	 * 应用在网关上的标识
	 */
	public static String getAppId() {
		return ApiConstants.getAppId();
	}

	/**
	 * 默认服务别名
	 */
	public static String getAlias() {
		return ApiConstants.getAlias();
	}

	/**
	 * 网关地址（“设置网关”里选定的地址）
	 */
	public static String getGatewayUrl() {
		return ApiConstants.getGatewayUrl();
	}

	/**
	 * The request, base, wg and upload URLs all equal the gateway URL.
	 */
	public static String getRequestUrl() {
		return getGatewayUrl();
	}

	public static String getBaseUrl() {
		return getGatewayUrl();
	}

	public static String getMrdWgUrl() {
		return getGatewayUrl();
	}

	/**
	 * 文件上传地址（与网关同一主机）
	 */
	public static String getUploadFileUrl() {
		return getGatewayUrl();
	}

	/**
	 * 保存登录后得到的参数（pin、wsKey 等），替换之前保存的
	 */
	public static synchronized void setLoginParams(Map<String, String> params) {
		// Copies the input, so later changes to the caller's map do not reach the saved
		// parameters; null clears them.
		HashMap<String, String> map = new HashMap<String, String>();
		if (params != null) {
			map.putAll(params);
		}
		loginParams = map;
		JSONObject json = new JSONObject();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			try {
				// In Android's org.json, put with a null value removes the name, so entries with
				// null values stay in memory but are not persisted.
				json.put(entry.getKey(), entry.getValue());
			} catch (JSONException e) {
				// key 为 null 时跳过
			}
		}
		try {
			// The in-memory map is assigned before this write, so it takes effect even if the
			// write throws.
			CommonBase.getSharedPreferences2().edit().putString(PREF_LOGIN_PARAMS, json.toString()).commit();
		} catch (RuntimeException e) {
			// 应用还未初始化时只保留在内存里
		}
	}

	private static synchronized HashMap<String, String> getLoginParams() {
		// Loaded from preferences only once; later calls use the cached map.
		if (loginParams == null) {
			HashMap<String, String> map = new HashMap<String, String>();
			try {
				SharedPreferences sp = CommonBase.getSharedPreferences2();
				// A missing entry parses as {}, giving an empty map.
				JSONObject json = new JSONObject(sp.getString(PREF_LOGIN_PARAMS, "{}"));
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					map.put(key, json.optString(key));
				}
			} catch (JSONException e) {
				// 保存的内容损坏时按未登录处理
			} catch (RuntimeException e) {
				// On a runtime error the empty map is returned without being cached, so the next
				// call tries the preferences again.
				return map;
			}
			// After a JSONException from unreadable text, the empty map is cached, so the broken
			// data is not parsed again.
			loginParams = map;
		}
		// Callers get a copy, so changing it never alters the cache.
		return new HashMap<String, String>(loginParams);
	}

	/**
	 * 登录信息：pin 与 wsKey
	 */
	public static HashMap<String, String> getAccountInfo() {
		return getLoginParams();
	}

	/**
	 * 请求头：登录参数加上应用标识和客户端类型
	 */
	public static HashMap<String, String> getHeaderMap() {
		HashMap<String, String> map = getLoginParams();
		// appId and client are put after the login entries, so they override any saved login keys
		// with the same names.
		map.put("appId", getAppId());
		map.put("client", "android");
		return map;
	}

	public static HashMap<String, String> getHeaderParams() {
		return getHeaderMap();
	}

	public static HashMap<String, String> getRequestHeaderMap() {
		return getHeaderMap();
	}

	public static HashMap<String, String> getGatewayHeaders() {
		return getHeaderMap();
	}

	public static HashMap<String, String> getCommonHeaders() {
		return getHeaderMap();
	}

	/**
	 * 附加在请求头里的登录参数（pin、wsKey）
	 */
	public static HashMap<String, String> getExtraHeaderMap() {
		return getLoginParams();
	}

	/**
	 * 每个业务请求都带的参数：登录用户的 pin 与账号、客户端类型
	 */
	public static HashMap<String, String> getCommonParams() {
		HashMap<String, String> map = new HashMap<String, String>();
		String pin = getLoginParams().get("pin");
		// Falls back to CommonBase's pin when no pin was saved at login.
		map.put("pin", pin != null ? pin : CommonBase.getPin());
		map.put("jdAccount", CommonBase.getJdAccount());
		map.put("client", "android");
		return map;
	}

	public static HashMap<String, String> getCommonBodyParams() {
		return getCommonParams();
	}

	public static HashMap<String, String> getCommonBodyMap() {
		return getCommonParams();
	}

	public static HashMap<String, String> getCommonParamMap() {
		return getCommonParams();
	}

	public static HashMap<String, String> getUserMap() {
		return getCommonParams();
	}

	/**
	 * 票据与 pin：ticket 即登录得到的 wsKey
	 */
	public static HashMap<String, String> getTicketAndPinParams() {
		HashMap<String, String> login = getLoginParams();
		HashMap<String, String> map = new HashMap<String, String>();
		// Missing login entries are stored as null values rather than left out.
		map.put("ticket", login.get("wsKey"));
		map.put("pin", login.get("pin"));
		return map;
	}
}
