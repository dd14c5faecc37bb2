/*
 * Turns a RequestParam into an HTTP request and its JSON reply into a TypedResult. The endpoint
 * comes from CPProtocolGroup; for REST params it is looked up by the class of the wrapped object.
 * buildRequest combines getUrl and buildBody. parseResult reads resultCode, resultMsg, resultData
 * and resultCtrl using the types named by that action.
 */
package com.branorio.network.protocol;

import android.text.TextUtils;

import com.branorio.network.http.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrinor.maframe.TypedResult;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;

import java.util.Map;

/**
 * 按登记的接口把请求参数组成 HTTP 请求，并把响应
 * {"resultCode":0,"resultMsg":"","resultData":{},"resultCtrl":{}} 解析为 {@link TypedResult}。
 */
public class PayProtocol {
	public static final String CONTENT_TYPE = "application/json;charset=UTF-8";
	public static final int DEFAULT_RETRY = 1;

	private final Gson mGson = new Gson();

	public CPProtocolAction getAction(RequestParam param) {
		// A REST param is looked up by its wrapped object first, falling back to the wrapper's own
		// class when that finds nothing.
		Object target = param instanceof RESTRequestParam ? ((RESTRequestParam) param).param : param;
		CPProtocolAction action = target == null ? null : CPProtocolGroup.getAction(target.getClass());
		if (action == null && param != null) {
			action = CPProtocolGroup.getAction(param.getClass());
		}
		return action;
	}

	public String getUrl(RequestParam param) throws Exception {
		CPProtocolAction action = getAction(param);
		if (action == null || TextUtils.isEmpty(action.url)) {
			throw new Exception("no protocol action for " + (param == null ? "null" : param.getClass().getName()));
		}
		String url = action.url;
		// The method name is joined with exactly one slash: url "api/order" or "api/order/" with
		// bizMethod "query" both give "api/order/query".
		if (param instanceof RESTRequestParam && !TextUtils.isEmpty(((RESTRequestParam) param).bizMethod)) {
			url = url.endsWith("/") ? url + ((RESTRequestParam) param).bizMethod
					: url + "/" + ((RESTRequestParam) param).bizMethod;
		}
		return url;
	}

	/**
	 * 请求体：参数对象的 JSON，经 param.pack 处理
	 */
	public String buildBody(RequestParam param) {
		Object target = param instanceof RESTRequestParam ? ((RESTRequestParam) param).param : param;
		// A null target sends "{}"; pack then transforms the JSON, through the wrapped param for
		// REST requests.
		String json = target == null ? "{}" : mGson.toJson(target);
		return param == null ? json : param.pack(json);
	}

	public Request buildRequest(RequestParam param, RequestParams headParams) throws Exception {
		String url = getUrl(param);
		// Non-null here because getUrl has already thrown when no action was found.
		CPProtocolAction action = getAction(param);
		HttpUriRequest request;
		if (action.isGet) {
			request = new HttpGet(url);
		} else {
			HttpPost post = new HttpPost(url);
			StringEntity entity = new StringEntity(buildBody(param), "UTF-8");
			entity.setContentType(CONTENT_TYPE);
			post.setEntity(entity);
			request = post;
		}
		// Custom headers are set afterwards, so headParams can replace Content-Type and Accept.
		request.setHeader("Content-Type", CONTENT_TYPE);
		request.setHeader("Accept", "application/json");
		if (headParams != null) {
			for (Map.Entry<String, String> e : headParams.getHeaders().entrySet()) {
				request.setHeader(e.getKey(), e.getValue());
			}
		}
		return new Request(request, DEFAULT_RETRY);
	}

	@SuppressWarnings("unchecked")
	public <DataType, MessageType, ControlType> TypedResult<DataType, MessageType, ControlType> parseResult(
			RequestParam param, String content) throws Exception {
		// The response is unpacked before parsing, the reverse of pack on the request body.
		String body = param == null ? content : param.unpack(content);
		if (TextUtils.isEmpty(body)) {
			throw new Exception("content is null");
		}
		CPProtocolAction action = getAction(param);
		// Throws when the body is not a JSON object.
		JsonObject json = JsonParser.parseString(body).getAsJsonObject();
		TypedResult<DataType, MessageType, ControlType> result = new TypedResult<DataType, MessageType, ControlType>();
		// A missing or null resultCode becomes -1.
		result.code = json.has("resultCode") && !json.get("resultCode").isJsonNull() ? json.get("resultCode").getAsInt() : -1;
		JsonElement msg = json.get("resultMsg");
		if (msg != null && !msg.isJsonNull()) {
			// message always keeps the text form, while msg holds the same value converted to the
			// action's message class.
			result.message = msg.isJsonPrimitive() ? msg.getAsString() : msg.toString();
			Class<?> msgClass = action == null ? String.class : action.messageClass;
			result.msg = (MessageType) (msgClass == String.class ? result.message : mGson.fromJson(msg, msgClass));
		}
		JsonElement data = json.get("resultData");
		if (data != null && !data.isJsonNull() && action != null && action.dataClass != null) {
			// With a String data class the raw JSON is kept, so resultData {"id":1} gives obj
			// "{\"id\":1}". Without a registered action, data and ctrl stay unset.
			result.obj = (DataType) (action.dataClass == String.class
					? (data.isJsonPrimitive() ? data.getAsString() : data.toString())
					: mGson.fromJson(data, action.dataClass));
		}
		JsonElement ctrl = json.get("resultCtrl");
		if (ctrl != null && !ctrl.isJsonNull() && action != null && action.controlClass != null) {
			result.ctrl = (ControlType) mGson.fromJson(ctrl, action.controlClass);
		}
		return result;
	}
}
