/*
 * Holds one request's result: its HttpRequestSetting plus raw content, parsed JSON and a bitmap,
 * all filled in through setters. The no-argument constructor is private, so code outside the class
 * must supply the request.
 */
package com.jd.mrd.common.http;

import android.graphics.Bitmap;

import org.json.JSONObject;

public class HttpResponse {

	private HttpRequestSetting request = null;
	/*json对象*/
	private JSONObject json;
	/*内容*/
	private String content;
	// 图片
	private Bitmap bitmap = null;

	@SuppressWarnings("unused")
	private HttpResponse() {
	}

	public HttpResponse(HttpRequestSetting request) {
		super();
		this.request = request;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setJson(JSONObject json) {
		this.json = json;
	}

}
