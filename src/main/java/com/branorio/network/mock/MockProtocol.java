/*
 * Base for offline responses: subclasses answer each request in execute and can build the reply
 * string with resultContent.
 */
package com.branorio.network.mock;

import com.branorio.network.protocol.RequestParam;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * 模拟协议：不联网，按请求直接给出响应内容
 */
public abstract class MockProtocol {
	private static final Gson GSON = new Gson();

	/**
	 * @return 请求的响应内容；不支持的请求返回 null
	 */
	public abstract String execute(RequestParam request);

	/**
	 * 按 {"resultCode":..,"resultMsg":..,"resultData":..} 组成响应
	 */
	public String resultContent(int code, String msg, Object data) {
		return resultContent(code, msg, data, null);
	}

	/**
	 * Serializes data and ctrl through Gson and leaves each out when it is null; resultContent(0,
	 * "ok", null) gives {"resultCode":0,"resultMsg":"ok"}.
	 */
	public String resultContent(int code, String msg, Object data, Object ctrl) {
		JsonObject json = new JsonObject();
		json.addProperty("resultCode", code);
		json.addProperty("resultMsg", msg);
		if (data != null) {
			json.add("resultData", GSON.toJsonTree(data));
		}
		if (ctrl != null) {
			json.add("resultCtrl", GSON.toJsonTree(ctrl));
		}
		return json.toString();
	}
}
