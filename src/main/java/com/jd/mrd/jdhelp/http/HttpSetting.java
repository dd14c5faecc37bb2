/*
 * Gathers the pieces of one HTTP call (endpoint parts, flags, timeouts and parameters) and builds
 * its request URL. Callers fill it through setters and putJsonParam or putMapParams. creatFinalUrl
 * then fills in a missing host and url and, for GET, appends the JSON parameters as an encoded
 * body query value. RequestManager reads isPost, isImgrequest, getUrl and getJsonParams to pick
 * and build a Volley request. clone gives the copy its own jsonParams, while every other field,
 * the maps included, still refers to the same objects.
 */
package com.jd.mrd.jdhelp.http;

import android.text.TextUtils;

import com.jd.mrd.jdhelp.config.NetworkConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSetting implements Cloneable {
	/** 尝试几次？ */
	private int attempts = 0;

	/**
	 * Read and written only through its accessors; creatBody builds its text from jsonParams, not
	 * from this field.
	 */
	private String body;

	/**
	 * 连接超时
	 */
	private int connectTimeout;
	/**
	 * 最终的URL
	 */
	private String finalUrl;
	/**
	 * 接口method
	 */

	private String functionId;
	private String host;

	/**
	 * 判断是否需要加密请求数据
	 */
	private boolean NeedEncrypt;
	/**
	 * Json格式
	 */
	private JSONObject jsonParams;

	/**
	 * 是否是post请求，默认为false
	 */
	private boolean post = false;
	/**
	 * Map格式
	 */
	private Map<String, String> mapParams;

	/**
	 * 获取图片数据，默认否
	 */
	private boolean imgrequest = false;
	/** json请求内容实体 */
	private com.alibaba.fastjson.JSONObject requestJsonObject;
	/**
	 * 数据读取超时
	 */
	private int readTimeout;

	private String url;

	/** 是否使用cookies */
	private boolean isUseCookies = true;
	/** 是否使用gw地址 */
	private boolean isUseGW = true;
	/** 是否接口日志上报 */
	private boolean reportUserInfoFlag = true;

	/** 是否使用https */
	private boolean isUseHttps = false;

	private String postParams;

	private String TAG = "HttpSetting";


	public void appendOneAttempts() {
		this.attempts++;
	}

	/**
	 * 浅复制，jsonParams 另行深复制
	 */
	@Override
	public Object clone() {
		HttpSetting obj = null;
		try {
			obj = (HttpSetting) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		// setJsonParams rebuilds the object from its string form, so the clone's jsonParams is a
		// separate object; getJsonParams first gives the original an empty one if it had none.
		if (obj != null)
			obj.setJsonParams(getJsonParams());
		if (obj != null)
			obj.mapParams = obj.getMapParams();
		return obj;
	}

	public String creatBody() {
		// getJsonParams never returns null, so an empty parameter set yields "{}" rather than an
		// empty string.
		return getJsonParams() != null ? getJsonParams().toString() : "";
	}

	// 创建最终访问的URL
	public String creatFinalUrl() {
		if (getHost() == null) {
			setHost(NetworkConfig.getValue("host"));
		}
		if (getFunctionId() != null && getUrl() == null) {
			if (isUseHttps()) {
				setUrl("https://gateway.example/client.action?functionId=" + getFunctionId());
			} else {
				if (!isUseGW) {
					setUrl("http://" + getHost() + "/" + getFunctionId());
				} else {
					setUrl(NetworkConfig.gatewayUrl + "?functionId=" + getFunctionId());
				}

			}
		}

		final StringBuilder strBuilder = new StringBuilder(getUrl());
		String body = creatBody();
		// Only GET puts parameters in the URL. Example: gateway URL G, functionId getList and
		// params {"a":1} give G?functionId=getList&body=%7B%22a%22%3A1%7D; a url without "?" gets
		// "?body=" instead.
		if (!TextUtils.isEmpty(body) && !isPost()) {
			if (strBuilder.indexOf("?") > -1) {
				strBuilder.append("&");
			}else{
				strBuilder.append("?");
			}
			strBuilder.append("body=" + encodeBody(body));
		}
		return strBuilder.toString();
	}

	
	// 创建最终访问的URL
	public String creatFinalUrl(boolean rhino) {
		// Runs the same host, url and body steps as creatFinalUrl().
		if (getHost() == null) {
			setHost(NetworkConfig.getValue("host"));
		}
		if (getFunctionId() != null && getUrl() == null) {
			if (isUseHttps()) {
				setUrl("https://gateway.example/client.action?functionId=" + getFunctionId());
			} else {
				if (!isUseGW) {
					setUrl("http://" + getHost() + "/" + getFunctionId());
				} else {
					setUrl(NetworkConfig.gatewayUrl + "?functionId=" + getFunctionId());
				}

			}
		}

		final StringBuilder strBuilder = new StringBuilder(getUrl());
		String body = creatBody();
		if (!TextUtils.isEmpty(body) && !isPost()) {
			if (strBuilder.indexOf("?") > -1) {
				strBuilder.append("&");
			}else{
				strBuilder.append("?");
			}
			strBuilder.append("body=" + encodeBody(body));
		}
		return strBuilder.toString();
	}
	
	/**
	 * Form-encodes the text, so spaces become "+"; if UTF-8 were unsupported, the body would go
	 * out unencoded.
	 */
	private static String encodeBody(String body) {
		try {
			return URLEncoder.encode(body, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return body;
		}
	}
	
	public int getAttempts() {
		return attempts;
	}

	public String getBody() {
		return body;
	}

	public int getConnectTimeout() {
		return connectTimeout;
	}

	public String getFinalUrl() {
		return finalUrl;
	}

	public String getFunctionId() {
		return functionId;
	}

	public String getHost() {
		return host;
	}

	public JSONObject getJsonParams() {
		if (jsonParams == null)
			jsonParams = new JSONObject();
		return jsonParams;
	}

	public Map<String, String> getMapParams() {
		return mapParams;
	}

	public String getPostParams() {
		return postParams;
	}

	public int getReadTimeout() {
		return readTimeout;
	}

	/**
	 * 获取json请求参数
	 */
	public com.alibaba.fastjson.JSONObject getRequestJsonParams() {
		if (requestJsonObject == null)
			requestJsonObject = new com.alibaba.fastjson.JSONObject();
		return requestJsonObject;
	}

	public String getUrl() {
		return url;
	}

	public boolean isImgrequest() {
		return imgrequest;
	}

	public boolean isNeedEncrypt() {
		return NeedEncrypt;
	}

	public boolean isPost() {
		return post;
	}

	public boolean isUseCookies() {
		return isUseCookies;
	}

	public boolean isUseGW() {
		return isUseGW;
	}

	public boolean isUseHttps() {
		return isUseHttps;
	}

	public void putJsonParam(String key, Object value) {
		if (jsonParams == null) {
			jsonParams = new JSONObject();
		}
		// org.json removes the key when value is null, and a JSONException, for example for a
		// non-finite number, is swallowed, so nothing is added.
		try {
			jsonParams.put(key, value);
		} catch (JSONException e) {
		}
	}

	public void putMapParams(String key, String value) {
		if (mapParams == null) {
			// Keeps insertion order; putting an existing key replaces its value but keeps its
			// first position.
			mapParams = new java.util.LinkedHashMap<String, String>();
		}
		mapParams.put(key, value);
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setFinalUrl(String finalUrl) {
		this.finalUrl = finalUrl;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public void setImgrequest(boolean imgrequest) {
		this.imgrequest = imgrequest;
	}

	@Deprecated
	/**
	 * 深复制，不要调用
	 */
	public void setJsonParams(JSONObject json) {
		// Null is ignored; otherwise the object is copied through its string form, and if that
		// fails the previous jsonParams stays.
		if (json != null)
			try {
				jsonParams = new JSONObject(json.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	@Deprecated
	/**
	 * 深复制，不要调用
	 */
	public void setMapParams(Map<String, String> params) {
		// Merges into the existing map via putMapParams instead of replacing it; null is ignored.
		if (params != null)
			for (String p : params.keySet()) {
				putMapParams(p, params.get(p));
			}
	}

	public void setNeedEncrypt(boolean needEncrypt) {
		this.NeedEncrypt = needEncrypt;
	}

	public void setPost(boolean post) {
		this.post = post;
	}

	public void setPostParams(String postParams) {
		this.postParams = postParams;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setRequestJsonParams(com.alibaba.fastjson.JSONObject json) {
		// Null leaves the current object in place; otherwise the given instance itself is stored,
		// not a copy.
		if (json != null) {
			this.requestJsonObject = json;
		}
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUseCookies(boolean isUseCookies) {
		this.isUseCookies = isUseCookies;
	}

	public void setUseGW(boolean isUseGW) {
		this.isUseGW = isUseGW;
	}

	public void setUseHttps(boolean isUseHttps) {
		this.isUseHttps = isUseHttps;
	}

}
